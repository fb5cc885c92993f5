/*
 * Starts the detail loading work for the current item and server, then clears state13. If the item
 * or the server is null, nothing is launched, but state13 is still set to false. The view model,
 * the context and the thirteen states from state through state12 go into the block launched on
 * scope.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 条目与服务器都存在时启动加载协程，之后把 state13 置为 false */
class EmbyDetailScreenLambda19(
    val item: EmbyItem?,
    val server: EmbyServer?,
    val scope: CoroutineScope,
    val it: EmbyViewModel,
    val context: Context,
    val state: MutableState<List<Int>?>,
    val state1: MutableState<Boolean>,
    val state2: MutableState<List<Int>?>,
    val state3: MutableState<List<Int>?>,
    val state4: MutableState<List<Int>?>,
    val state5: MutableState<Boolean>,
    val state6: MutableState<List<Int>?>,
    val state7: MutableState<Boolean>,
    val state8: MutableState<List<Int>?>,
    val state9: MutableState<String>,
    val state10: MutableState<List<Int>?>,
    val state11: MutableState<Int>,
    val state12: MutableState<Int>,
    val state13: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke(): Unit {
        // The properties are copied into locals so that the null checks can smart-cast them.
        var currentItem = this.item
        if (currentItem != null) {
            var currentServer = this.server
            if (currentServer != null) {
                // launch returns at once, so the block may still be running, or not yet started,
                // when state13 is written below.
                this.scope.launch(
                    block =
                        EmbyDetailScreen_Content_11_1_1_1(
                            this.it,
                            currentServer,
                            currentItem,
                            this.context,
                            this.state,
                            this.state1,
                            this.state2,
                            this.state3,
                            this.state4,
                            this.state5,
                            this.state6,
                            this.state7,
                            this.state8,
                            this.state9,
                            this.state10,
                            this.state11,
                            this.state12,
                            null,
                        ),
                )
            }
        }
        // This line runs on every call, so state13 turns false even when no load was started.
        this.state13.value = false
        return Unit
    }
}
