/*
 * Turns a device tap into a cast attempt: it either posts an error state or sets Connecting and
 * passes the device and payload to connectAndCast on an IO coroutine.
 */
package app.lanrito.mpvex.dlna

import com.obterel.upnpcast.DLNACast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 点击设备时：有待投屏的媒体则进入连接状态并在 IO 协程中连接投屏，否则报错。
internal class DlnaConnectAction(
    private val manager: DlnaCastManager,
    private val dev: DLNACast.Device,
) : () -> Unit {
    override fun invoke() {
        // The payload is read once, so the launched coroutine casts this value even if the field
        // changes later.
        val pendingPayload = manager.pendingPayload
        if (pendingPayload == null) {
            manager._uiState.value = DlnaCastManager.UiState.Error("没有可投屏的媒体，请先打开要投屏的视频。")
        } else {
            manager._uiState.value = DlnaCastManager.UiState.Connecting(dev)
            manager.scope.launch(Dispatchers.IO) { manager.connectAndCast(dev, pendingPayload) }
        }
    }
}
