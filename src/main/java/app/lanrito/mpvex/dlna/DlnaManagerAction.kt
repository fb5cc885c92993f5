/*
 * Runs one of three manager actions chosen by classId: discovery, an IO-coroutine call to
 * startEmbyCast, or a full stop that tears down polling, the cast connection and the published
 * state.
 */
package app.lanrito.mpvex.dlna

import com.obterel.upnpcast.DLNACast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 按 classId 分支：0 开始发现设备，1 在 IO 协程中启动任务，其余停止轮询、断开连接并复位为 Idle。
internal class DlnaManagerAction(
    private val classId: Byte,
    private val manager: DlnaCastManager,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0.toByte() -> manager.startDiscovery()
            1.toByte() -> manager.scope.launch(Dispatchers.IO) { manager.startEmbyCast() }
            else -> {
                manager.pollJob?.cancel()
                manager.pollJob = null
                // 在 IO 协程中断开连接
                manager.scope.launch(Dispatchers.IO) { DLNACast.disconnect() }
                // Idle and the empty device list are published without waiting for the disconnect
                // launched above.
                manager._uiState.value = DlnaCastManager.UiState.Idle
                manager._devices.value = emptyList()
            }
        }
    }
}
