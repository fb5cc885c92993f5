/*
 * Wraps two click handlers in one function object chosen by kind. Kind 1 launches an orphan scan
 * job for the current server. Kind 0 and any other value run PersonMergeScreen.doSearch with the
 * same states, model and scope.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.EmbyServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The primary constructor takes scope first and model between the second and third states; the
 * secondary one orders its arguments differently and always sets kind 1.
 */
class PersonMergeSearchAction(
    private val scope: CoroutineScope,
    private val serverState: MutableState<EmbyServer?>,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val model: EmbyViewModel,
    private val thirdState: MutableState<*>,
    private val fourthState: MutableState<*>,
    private val kind: Byte
) : () -> Unit {

    /** Scans the current server for orphans without the follow-up flag. */
    constructor(
        serverState: MutableState<EmbyServer?>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        model: EmbyViewModel,
        scope: CoroutineScope
    ) : this(scope, serverState, firstState, secondState, model, thirdState, fourthState, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind.toInt()) {
            0 -> PersonMergeScreen.doSearch(serverState, firstState, secondState, thirdState, fourthState, model, scope)
            1 -> {
                val server = serverState.value
                // With no server selected, nothing is launched and no state changes.
                if (server != null) {
                    // The first argument is false here; PersonMergeScanAction passes true.
                    val job = PersonMergeScreenContentScanOrphansJob(
                        false, model, server, firstState, secondState, thirdState, fourthState, null
                    )
                    scope.launch(block = job as suspend CoroutineScope.() -> Unit)
                }
            }
            else -> PersonMergeScreen.doSearch(serverState, firstState, secondState, thirdState, fourthState, model, scope)
        }
    }
}
