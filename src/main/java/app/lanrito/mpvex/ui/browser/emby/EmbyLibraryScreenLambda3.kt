/*
 * Provides a no-argument callback that first clears focus and then launches one playback job in
 * the captured coroutine scope. Variants 0 and 1 build
 * EmbyLibraryScreenContentStartRandomPlaybackJob and differ only in the Boolean passed second,
 * while every other variant builds EmbyLibraryScreenContentStartFeedPlaybackJob. Both job types
 * receive the view model, the context, the ArrayList, browser preferences, the four lists and
 * fourteen states, but screen sits at a different position for each job type. The launched Job is
 * not kept, so nothing here cancels an earlier playback launch.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.lanrito.mpvex.preferences.BrowserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Clears focus and starts playback: random order (variant 0), random with the flag set (variant 1)
 * or feed playback (variant 2).
 */
class EmbyLibraryScreenLambda3(
    val focusManager: FocusManager,
    val scope: CoroutineScope,
    val viewModel: EmbyViewModel,
    val context: Context,
    val arrayList: ArrayList<*>,
    val preferences: BrowserPreferences,
    val list: List<*>,
    val screen: EmbyLibraryScreen,
    val list1: List<*>,
    val list2: List<*>,
    val list3: List<*>,
    val state: MutableState<*>,
    val state1: MutableState<*>,
    val state2: MutableState<*>,
    val state3: MutableState<*>,
    val state4: MutableState<*>,
    val state5: MutableState<*>,
    val state6: MutableState<*>,
    val state7: MutableState<*>,
    val state8: MutableState<*>,
    val state9: MutableState<*>,
    val state10: MutableState<*>,
    val state11: MutableState<*>,
    val state12: MutableState<*>,
    val state13: MutableState<*>,
    val variant: Byte,
) : () -> Unit {

    /**
     * Secondary constructor that takes screen before the ArrayList, reorders the values into the
     * primary constructor and always fixes variant to 2, which selects feed playback.
     */
    constructor(
        focusManager: FocusManager,
        scope: CoroutineScope,
        viewModel: EmbyViewModel,
        context: Context,
        screen: EmbyLibraryScreen,
        arrayList: ArrayList<*>,
        preferences: BrowserPreferences,
        list: List<*>,
        list1: List<*>,
        list2: List<*>,
        list3: List<*>,
        state: MutableState<*>,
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
    ) : this(
        focusManager, scope, viewModel, context, arrayList, preferences, list, screen, list1, list2, list3, state,
        state1, state2, state3, state4, state5, state6, state7, state8, state9, state10, state11, state12, state13, 2,
    )

    override fun invoke() {
        // Any variant other than 0 or 1, such as the 2 set by the secondary constructor, reaches
        // the else branch.
        when (variant.toInt()) {
            0 -> {
                // Focus is cleared before the launch in every branch, so it is already cleared
                // whether the job later succeeds, fails or is cancelled.
                focusManager.clearFocus()
                scope.launch(
                    block = EmbyLibraryScreenContentStartRandomPlaybackJob(
                        viewModel, false, context, arrayList, preferences, list, screen, list1, list2, list3, state,
                        state1, state2, state3, state4, state5, state6, state7, state8, state9, state10, state11,
                        state12, state13, null,
                    ) as suspend CoroutineScope.() -> Unit,
                )
            }
            1 -> {
                focusManager.clearFocus()
                scope.launch(
                    block = EmbyLibraryScreenContentStartRandomPlaybackJob(
                        viewModel, true, context, arrayList, preferences, list, screen, list1, list2, list3, state,
                        state1, state2, state3, state4, state5, state6, state7, state8, state9, state10, state11,
                        state12, state13, null,
                    ) as suspend CoroutineScope.() -> Unit,
                )
            }
            else -> {
                focusManager.clearFocus()
                // Unlike the random job, the feed job receives no Boolean and takes screen third,
                // right after the context.
                scope.launch(
                    block = EmbyLibraryScreenContentStartFeedPlaybackJob(
                        viewModel, context, screen, arrayList, preferences, list, list1, list2, list3, state, state1,
                        state2, state3, state4, state5, state6, state7, state8, state9, state10, state11, state12,
                        state13, null,
                    ) as suspend CoroutineScope.() -> Unit,
                )
            }
        }
    }
}
