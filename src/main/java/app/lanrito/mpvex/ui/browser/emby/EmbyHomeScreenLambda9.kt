/*
 * Callback for search-field actions that hides the software keyboard, if a controller is given,
 * and starts a coroutine on scope that works with repository. Because of the launch, invoke
 * returns before that coroutine body runs.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

import app.lanrito.mpvex.database.repository.SearchHistoryRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Search callback. classId 0 and 1 hide the keyboard and record the query as it stands. Any other
 * classId treats the argument as a submitted query.
 */
internal class EmbyHomeScreenLambda9(
    private val controller: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val repository: SearchHistoryRepository,
    private val state: MutableState<String>,
    private val classId: Byte,
) : (Any?) -> Unit {
    /**
     * The state and repository arguments come in the reverse order of the primary constructor.
     * classId is fixed to 2, which selects the submitted-query branch.
     */
    constructor(
        controller: SoftwareKeyboardController?,
        scope: CoroutineScope,
        state: MutableState<String>,
        repository: SearchHistoryRepository,
    ) : this(
        controller,
        scope,
        repository,
        state,
        2.toByte(),
    )

    override fun invoke(p1: Any?) {
        when (classId.toInt()) {
            0 -> {
                controller?.hide()
                // The argument is ignored here. The launched call gets state itself, so it reads
                // whatever the field holds when the coroutine runs.
                scope.launch { embyLibraryScreenContent811(repository, state) }
            }

            1 -> {
                controller?.hide()
                scope.launch { embyLibraryScreenContent811(repository, state) }
            }

            else -> {
                // The cast throws for any non-String argument. The state is set first, so the
                // field shows the submitted text. The coroutine is given p1 itself; for example,
                // "cats" is used even if state changes before the coroutine runs.
                p1 as String
                state.value = p1
                controller?.hide()
                scope.launch { embyLibraryScreenContent8151(0, repository, p1) }
            }
        }
    }

}
