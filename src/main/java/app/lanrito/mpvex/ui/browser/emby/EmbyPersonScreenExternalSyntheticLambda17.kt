/*
 * Listens to lifecycle events and reacts only to ON_RESUME. On resume it starts a coroutine in the
 * given scope, and only while the boolean state is true. That coroutine block receives the view
 * model, the screen, four other states and the same boolean state. All other events are ignored.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EmbyPersonScreenExternalSyntheticLambda17(private val scope: CoroutineScope, private val state: MutableState<Boolean>, private val model: EmbyViewModel, private val screen: EmbyPersonScreen, private val state1: MutableState<*>, private val state2: MutableState<*>, private val state3: MutableState<*>, private val state4: MutableState<*>) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // A false flag skips the launch entirely, so resuming does nothing until the flag is
            // set again.
            if (state.value) {
                scope.launch(block = `PersonMergeScreen$Content$4$1`(model, screen, state1, state2, state3, state4, state, null))
            }
        }
    }
}
