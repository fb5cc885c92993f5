/*
 * Runs a reload of the history page when invoked. It launches load in the given CoroutineScope
 * with the view model, the paged list, the loader, the loading and error states and the resume
 * items, all captured at construction.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import app.lanrito.mpvex.domain.emby.EmbyItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches a reload of the history page; every classId performs the same load.
class EmbyHistoryScreenLambda5(
    val scope: CoroutineScope,
    val viewModel: EmbyViewModel,
    val historyPage: PagedList<EmbyItem>,
    val historyLoader: suspend (Int, Int) -> PagedResult<EmbyItem>,
    val isLoadingDelegate: MutableState<Boolean>,
    val errorDelegate: MutableState<String?>,
    val resumeItems: SnapshotStateList<EmbyItem>,
    val classId: Byte,
) : Function0<Any> {
    override operator fun invoke(): Any {
        when(classId.toInt()) {
        0 -> {
            // launch returns at once, so invoke gives back Unit before load finishes. load then
            // runs in scope and stops if that scope is cancelled.
            scope.launch {
                load(viewModel, historyPage, historyLoader, isLoadingDelegate, errorDelegate, resumeItems)
            }
            return Unit
        }
        1 -> {
            scope.launch {
                load(viewModel, historyPage, historyLoader, isLoadingDelegate, errorDelegate, resumeItems)
            }
            return Unit
        }
        else -> {
            scope.launch {
                load(viewModel, historyPage, historyLoader, isLoadingDelegate, errorDelegate, resumeItems)
            }
            return Unit
        }
    }
    }

}
