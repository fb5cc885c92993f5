package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.lanrito.mpvex.domain.emby.EmbyItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 进入 ON_RESUME 时，若当前条目不为空则启动协程：报告播放停止并重新加载 */
class EmbyDetailScreenLambda18(
    val scope: CoroutineScope,
    val it: MutableState<EmbyItem?>,
    val model: EmbyViewModel,
    val screen: EmbyDetailScreen,
    val state: MutableState<Boolean>,
    val secondState: MutableState<String?>,
) : LifecycleEventObserver {
    /**
     * Only ON_RESUME does anything; every other lifecycle event returns at once.
     */
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        if (event != Lifecycle.Event.ON_RESUME) return
        val value = this.it.value
        // A null item launches nothing, so a resume that comes before the item loads has no
        // effect.
        if (value == null) {
            return
        }
        // Each resume launches a new coroutine on scope; earlier ones are not cancelled here.
        // Back from the player: the server learns where the play stopped, then the page shows it.
        this.scope.launch {
            model.reportPlaybackStopped()
            embyDetailReload(model, screen, state, it, secondState)
        }
    }
}
