/*
 * Builds a no-argument callback that launches one EmbyLibraryScreenContentSearchJob in the
 * captured coroutine scope each time it is invoked. The captured values go to the job's
 * constructor with a trailing job index from 0 to 3 chosen by variant. These include the search
 * text state, many other screen states, lists, the search history repository and the grid state.
 * Only variant 1 writes state itself, clearing it before the launch. The launched Job is not kept,
 * so repeated calls start independent coroutines and nothing here cancels an earlier one.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.database.repository.SearchHistoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the library search job in the coroutine scope; [variant] selects which form of the job runs.
 */
class EmbyLibraryScreenLambda27(
    val scope: CoroutineScope,
    val viewModel: EmbyViewModel,
    val screen: EmbyLibraryScreen,
    val state: MutableState<String>,
    val state1: MutableState<*>,
    val state2: MutableState<*>,
    val state3: MutableState<*>,
    val state4: MutableState<*>,
    val state5: MutableState<*>,
    val list: List<*>,
    val list1: List<*>,
    val list2: List<*>,
    val text: String,
    val flag: Boolean,
    val list3: List<*>,
    val optionalFlag: Boolean?,
    val state6: MutableState<*>,
    val state7: MutableState<*>,
    val state8: MutableState<*>,
    val state9: MutableState<*>,
    val state10: MutableState<*>,
    val state11: MutableState<*>,
    val state12: MutableState<*>,
    val state13: MutableState<*>,
    val state14: MutableState<*>,
    val state15: MutableState<*>,
    val state16: MutableState<*>,
    val state17: MutableState<*>,
    val state18: MutableState<*>,
    val state19: MutableState<*>,
    val state20: MutableState<*>,
    val intState: MutableIntState,
    val intState1: MutableIntState,
    val text1: String,
    val state21: MutableState<*>,
    val state22: MutableState<*>,
    val repository: SearchHistoryRepository,
    val gridState: LazyGridState,
    val variant: Byte,
) : () -> Unit {

    /**
     * Secondary constructor that takes the same values in a different order, with the grid state
     * first and the scope and flag last. It reorders them into the primary constructor and always
     * fixes variant to 1, so callers using it always get the clear-then-search branch.
     */
    constructor(
        gridState: LazyGridState,
        state: MutableState<String>,
        state1: MutableState<*>,
        state2: MutableState<*>,
        state3: MutableState<*>,
        state4: MutableState<*>,
        state5: MutableState<*>,
        state6: MutableState<*>,
        state7: MutableState<*>,
        state8: MutableState<*>,
        state9: MutableState<*>,
        state10: MutableState<*>,
        state11: MutableState<*>,
        state12: MutableState<*>,
        state13: MutableState<*>,
        state14: MutableState<*>,
        state15: MutableState<*>,
        state16: MutableState<*>,
        state17: MutableState<*>,
        state18: MutableState<*>,
        state19: MutableState<*>,
        state20: MutableState<*>,
        state21: MutableState<*>,
        state22: MutableState<*>,
        intState: MutableIntState,
        intState1: MutableIntState,
        repository: SearchHistoryRepository,
        screen: EmbyLibraryScreen,
        viewModel: EmbyViewModel,
        optionalFlag: Boolean?,
        text: String,
        text1: String,
        list: List<*>,
        list1: List<*>,
        list2: List<*>,
        list3: List<*>,
        scope: CoroutineScope,
        flag: Boolean,
    ) : this(
        scope, viewModel, screen, state, state1, state2, state3, state4, state5, list, list1, list2, text, flag,
        list3, optionalFlag, state6, state7, state8, state9, state10, state11, state12, state13, state14, state15,
        state16, state17, state18, state19, state20, intState, intState1, text1, state21, state22, repository,
        gridState, 1,
    )

    /**
     * Each call builds a fresh job object from the current field values; because the fields are
     * vals, the same references are passed on every call and only the contents of the states may
     * differ.
     */
    override fun invoke() {
        // The Byte variant is widened to Int and mapped to the job's trailing index: 0, 1 and 2
        // pass through unchanged, and any other value, for example 7, falls into else and passes
        // 3.
        when (variant.toInt()) {
            // Variants 0 and 2 and the else branch build the job with identical arguments in the
            // same slot order and differ only in the trailing index; the null before it is passed
            // the same way in all four branches.
            0 -> scope.launch(
                block = EmbyLibraryScreenContentSearchJob(
                    viewModel, screen, state, state1, state2, state3, scope, state4, state5, list, list1, list2,
                    text, flag, list3, optionalFlag, state6, state7, state8, state9, state10, state11, state12,
                    state13, state14, state15, state16, state17, state18, state19, state20, intState, intState1,
                    text1, state21, state22, repository, gridState, null, 0,
                ) as suspend CoroutineScope.() -> Unit,
            )
            // The assignment below runs before launch is called, so the job is built with state
            // already holding the empty string, whereas the other branches pass state in the first
            // slot with its current text.
            1 -> {
                // Clears the text before relaunching; the cleared state moves to the third state slot.
                state.value = ""
                scope.launch(
                    block = EmbyLibraryScreenContentSearchJob(
                        viewModel, screen, state1, state2, state, state3, scope, state4, state5, list, list1, list2,
                        text, flag, list3, optionalFlag, state6, state7, state8, state9, state10, state11, state12,
                        state13, state14, state15, state16, state17, state18, state19, state20, intState, intState1,
                        text1, state21, state22, repository, gridState, null, 1,
                    ) as suspend CoroutineScope.() -> Unit,
                )
            }
            2 -> scope.launch(
                block = EmbyLibraryScreenContentSearchJob(
                    viewModel, screen, state, state1, state2, state3, scope, state4, state5, list, list1, list2,
                    text, flag, list3, optionalFlag, state6, state7, state8, state9, state10, state11, state12,
                    state13, state14, state15, state16, state17, state18, state19, state20, intState, intState1,
                    text1, state21, state22, repository, gridState, null, 2,
                ) as suspend CoroutineScope.() -> Unit,
            )
            else -> scope.launch(
                block = EmbyLibraryScreenContentSearchJob(
                    viewModel, screen, state, state1, state2, state3, scope, state4, state5, list, list1, list2,
                    text, flag, list3, optionalFlag, state6, state7, state8, state9, state10, state11, state12,
                    state13, state14, state15, state16, state17, state18, state19, state20, intState, intState1,
                    text1, state21, state22, repository, gridState, null, 3,
                ) as suspend CoroutineScope.() -> Unit,
            )
        }
    }
}
