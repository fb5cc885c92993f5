package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches a reload of the history page; every classId performs the same load.
class EmbyHistoryScreenLambda5(
    val scope: CoroutineScope,
    val viewModel: EmbyViewModel,
    val historyPage: PagedList,
    val historyLoader: Function3<*, *, *, *>?,
    val isLoadingDelegate: MutableState<*>?,
    val errorDelegate: MutableState<*>?,
    val resumeItems: SnapshotStateList<*>?,
    val classId: Byte,
) : Function0<Any> {
    /**
     * launch returns at once and the load runs inside scope. If scope is already cancelled, the
     * load never starts.
     */
    override operator fun invoke(): Any {
        // All branches make the same call, so classId does not change behaviour here.
        when(classId.toInt()) {
        0 -> {
            scope.launch({
                `EmbyHistoryScreen$load`(viewModel, historyPage, historyLoader, isLoadingDelegate, errorDelegate, resumeItems)
            })
            return Unit
        }
        1 -> {
            scope.launch({
                `EmbyHistoryScreen$load`(viewModel, historyPage, historyLoader, isLoadingDelegate, errorDelegate, resumeItems)
            })
            return Unit
        }
        else -> {
            scope.launch({
                `EmbyHistoryScreen$load`(viewModel, historyPage, historyLoader, isLoadingDelegate, errorDelegate, resumeItems)
            })
            return Unit
        }
    }
    }

}
