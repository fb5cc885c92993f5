/*
 * Acts as a no-argument click handler that works on the model, a possibly null server and the
 * shared state. Which action runs is chosen by classId. With 0, it makes server the repository's
 * current server and starts a follow-up coroutine. With any other value, it starts a coroutine on
 * server and then clears the state.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelKt

import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.player.PlayerViewModelAddAudio1

import kotlinx.coroutines.DelayKt

class EmbyHomeScreenKtExternalSyntheticLambda47(model: EmbyViewModel, server: EmbyServer?, state: MutableState<*>, classId: Byte) : () -> Any? {
    @JvmField val classId: Byte = classId
    @JvmField val model: EmbyViewModel = model
    @JvmField val server: EmbyServer? = server
    @JvmField val state: MutableState<*> = state

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val unit = Unit
        val state = this.state as MutableState<Any?>
        val server = this.server
        val model = this.model
        when (classId.toInt()) {
            0 -> {
                // The order is fixed: state goes false first, then server becomes current, then
                // the coroutine starts. server must not be null here, or !! throws
                // NullPointerException.
                state.value = false
                model.getRepository().setCurrentServer(server!!)
                DelayKt.`launch$default`(ViewModelKt.getViewModelScope(model), null, EmbyViewModel1(model, null, 1.toByte()), 3)
                return unit
            }
            else -> {
                // The coroutine is only started here. state is set to null right after, without
                // waiting for the coroutine to finish.
                DelayKt.`launch$default`(ViewModelKt.getViewModelScope(model), null, PlayerViewModelAddAudio1(model, server, null, 7.toByte()), 3)
                state.value = null
                return unit
            }
        }
    }
}
