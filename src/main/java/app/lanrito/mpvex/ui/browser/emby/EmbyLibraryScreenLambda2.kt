/*
 * Applies one filter edit on the Emby library screen when invoked, with the edit chosen by a byte
 * code fixed at construction. Each branch first writes a new value into filter0State, or in the
 * reset branch into all thirteen filter states, then passes the thirteen states together with
 * preferences and screen to EmbyLibraryScreen.Content$persistFilter. That call takes its states by
 * position, so each branch decides where the edited state lands in the argument list, and the
 * other states shift around it. Changing a branch's argument order therefore changes which slot
 * receives the edited value.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState

import app.lanrito.mpvex.preferences.BrowserPreferences

/**
 * classId picks the branch invoke runs: values 0 to 11 each have their own case, and any other
 * value falls to the final one. filter0State is the state each branch writes, while filter1State
 * to filter12State are passed along for saving and are written only by the reset branch.
 */
class EmbyLibraryScreenLambda2(
    private val filter0State: MutableState<Any?>,
    private val screen: EmbyLibraryScreen,
    private val filter1State: MutableState<Any?>,
    private val filter2State: MutableState<Any?>,
    private val filter3State: MutableState<Any?>,
    private val filter4State: MutableState<Any?>,
    private val filter5State: MutableState<Any?>,
    private val filter6State: MutableState<Any?>,
    private val filter7State: MutableState<Any?>,
    private val filter8State: MutableState<Any?>,
    private val filter9State: MutableState<Any?>,
    private val filter10State: MutableState<Any?>,
    private val filter11State: MutableState<Any?>,
    private val filter12State: MutableState<Any?>,
    private val preferences: BrowserPreferences,
    private val classId: Byte,
) : Function0<Unit>
{

    /**
     * Fixes classId to 1, so an instance built this way always runs the branch that resets every
     * filter; it also takes screen last and moves it to second place for the primary constructor.
     */
    constructor(
        filter0State: MutableState<Any?>,
        filter1State: MutableState<Any?>,
        filter2State: MutableState<Any?>,
        filter3State: MutableState<Any?>,
        filter4State: MutableState<Any?>,
        filter5State: MutableState<Any?>,
        filter6State: MutableState<Any?>,
        filter7State: MutableState<Any?>,
        filter8State: MutableState<Any?>,
        filter9State: MutableState<Any?>,
        filter10State: MutableState<Any?>,
        filter11State: MutableState<Any?>,
        filter12State: MutableState<Any?>,
        preferences: BrowserPreferences,
        screen: EmbyLibraryScreen,
    ) : this(
        filter0State,
        screen,
        filter1State,
        filter2State,
        filter3State,
        filter4State,
        filter5State,
        filter6State,
        filter7State,
        filter8State,
        filter9State,
        filter10State,
        filter11State,
        filter12State,
        preferences,
        1,
    )

    /**
     * Performs the action once per call; calling it again repeats the same write and save, which
     * for the toggle branch moves one more step around its cycle.
     */
    override fun invoke() {
        // The byte is widened to Int for matching, so a classId of 12, or any negative or larger
        // value, reaches the else branch.
        when (classId.toInt()) {
            // Tracing the toggle: true or null becomes false, and false becomes null, so repeated
            // calls alternate between false and null once true has been left.
            0 ->
                {
                    // Tri-state toggle: false becomes unset, anything else becomes false
                    filter0State.value = if (filter0State.value != false) false else null
                    // filter0State is passed seventh, the same position branch 4 uses when it
                    // clears its filter to null.
                    EmbyLibraryScreen.`Content$persistFilter`(
                        filter1State,
                        filter2State,
                        filter3State,
                        filter4State,
                        filter5State,
                        filter6State,
                        filter0State,
                        filter7State,
                        filter8State,
                        filter9State,
                        filter10State,
                        filter11State,
                        filter12State,
                        preferences,
                        screen,
                    )
                }
            // Clears every filter at once: set-valued filters get empty sets, nullable ones get
            // null, and filter5State and filter12State go back to false.
            1 ->
                {
                    // All thirteen writes happen before the single save call, so the save reads
                    // the fully cleared state rather than a half-reset one.
                    filter0State.value = emptySet<Any>()
                    filter1State.value = emptySet<Any>()
                    filter2State.value = emptySet<Any>()
                    filter3State.value = emptySet<Any>()
                    filter4State.value = null
                    filter5State.value = false
                    filter6State.value = emptySet<Any>()
                    filter7State.value = emptySet<Any>()
                    filter8State.value = null
                    filter9State.value = null
                    filter10State.value = null
                    filter11State.value = null
                    filter12State.value = false
                    // The arguments are reordered to match the slots the single-filter branches
                    // use: the six emptied sets fill slots one to six, filter8State to
                    // filter11State fill seven to ten, filter4State goes twelfth where branch 8
                    // also writes null, and the two false values take slots eleven and thirteen.
                    EmbyLibraryScreen.`Content$persistFilter`(
                        filter0State,
                        filter1State,
                        filter2State,
                        filter3State,
                        filter6State,
                        filter7State,
                        filter8State,
                        filter9State,
                        filter10State,
                        filter11State,
                        filter12State,
                        filter4State,
                        filter5State,
                        preferences,
                        screen,
                    )
                }
            // Empties one set-valued filter; filter0State goes fifth in the save call, right after
            // filter1State to filter4State.
            2 ->
                {
                    filter0State.value = emptySet<Any>()
                    EmbyLibraryScreen.`Content$persistFilter`(
                        filter1State,
                        filter2State,
                        filter3State,
                        filter4State,
                        filter0State,
                        filter5State,
                        filter6State,
                        filter7State,
                        filter8State,
                        filter9State,
                        filter10State,
                        filter11State,
                        filter12State,
                        preferences,
                        screen,
                    )
                }
            // Same as branch 2, except the emptied set goes sixth, after filter5State.
            3 ->
                {
                    filter0State.value = emptySet<Any>()
                    EmbyLibraryScreen.`Content$persistFilter`(
                        filter1State,
                        filter2State,
                        filter3State,
                        filter4State,
                        filter5State,
                        filter0State,
                        filter6State,
                        filter7State,
                        filter8State,
                        filter9State,
                        filter10State,
                        filter11State,
                        filter12State,
                        preferences,
                        screen,
                    )
                }
            // Unsets one nullable filter; it takes slot seven, the slot the toggle in branch 0
            // also writes.
            4 ->
                {
                    filter0State.value = null
                    EmbyLibraryScreen.`Content$persistFilter`(
                        filter1State,
                        filter2State,
                        filter3State,
                        filter4State,
                        filter5State,
                        filter6State,
                        filter0State,
                        filter7State,
                        filter8State,
                        filter9State,
                        filter10State,
                        filter11State,
                        filter12State,
                        preferences,
                        screen,
                    )
                }
            // Unsets a nullable filter saved in slot eight, after filter1State to filter7State.
            5 ->
                {
                    filter0State.value = null
                    EmbyLibraryScreen.`Content$persistFilter`(
                        filter1State,
                        filter2State,
                        filter3State,
                        filter4State,
                        filter5State,
                        filter6State,
                        filter7State,
                        filter0State,
                        filter8State,
                        filter9State,
                        filter10State,
                        filter11State,
                        filter12State,
                        preferences,
                        screen,
                    )
                }
            // Slot nine receives the unset value here.
            6 ->
                {
                    filter0State.value = null
                    EmbyLibraryScreen.`Content$persistFilter`(
                        filter1State,
                        filter2State,
                        filter3State,
                        filter4State,
                        filter5State,
                        filter6State,
                        filter7State,
                        filter8State,
                        filter0State,
                        filter9State,
                        filter10State,
                        filter11State,
                        filter12State,
                        preferences,
                        screen,
                    )
                }
            // Slot ten receives the unset value here.
            7 ->
                {
                    filter0State.value = null
                    EmbyLibraryScreen.`Content$persistFilter`(
                        filter1State,
                        filter2State,
                        filter3State,
                        filter4State,
                        filter5State,
                        filter6State,
                        filter7State,
                        filter8State,
                        filter9State,
                        filter0State,
                        filter10State,
                        filter11State,
                        filter12State,
                        preferences,
                        screen,
                    )
                }
            // The unset filter goes twelfth, after filter10State and filter11State, leaving
            // filter12State last in slot thirteen.
            8 ->
                {
                    filter0State.value = null
                    EmbyLibraryScreen.`Content$persistFilter`(
                        filter1State,
                        filter2State,
                        filter3State,
                        filter4State,
                        filter5State,
                        filter6State,
                        filter7State,
                        filter8State,
                        filter9State,
                        filter10State,
                        filter11State,
                        filter0State,
                        filter12State,
                        preferences,
                        screen,
                    )
                }
            // Empties the set saved in the first slot; together with branches 10, 11 and the else
            // branch, this covers slots one to four for set-valued filters.
            9 ->
                {
                    filter0State.value = emptySet<Any>()
                    EmbyLibraryScreen.`Content$persistFilter`(
                        filter0State,
                        filter1State,
                        filter2State,
                        filter3State,
                        filter4State,
                        filter5State,
                        filter6State,
                        filter7State,
                        filter8State,
                        filter9State,
                        filter10State,
                        filter11State,
                        filter12State,
                        preferences,
                        screen,
                    )
                }
            // Empties the set saved in the second slot, just after filter1State.
            10 ->
                {
                    filter0State.value = emptySet<Any>()
                    EmbyLibraryScreen.`Content$persistFilter`(
                        filter1State,
                        filter0State,
                        filter2State,
                        filter3State,
                        filter4State,
                        filter5State,
                        filter6State,
                        filter7State,
                        filter8State,
                        filter9State,
                        filter10State,
                        filter11State,
                        filter12State,
                        preferences,
                        screen,
                    )
                }
            // Empties the set saved in the third slot.
            11 ->
                {
                    filter0State.value = emptySet<Any>()
                    EmbyLibraryScreen.`Content$persistFilter`(
                        filter1State,
                        filter2State,
                        filter0State,
                        filter3State,
                        filter4State,
                        filter5State,
                        filter6State,
                        filter7State,
                        filter8State,
                        filter9State,
                        filter10State,
                        filter11State,
                        filter12State,
                        preferences,
                        screen,
                    )
                }
            else ->
                {
                    // Empties the set saved in the fourth slot; this branch also runs for any
                    // classId outside 0 to 11.
                    filter0State.value = emptySet<Any>()
                    EmbyLibraryScreen.`Content$persistFilter`(
                        filter1State,
                        filter2State,
                        filter3State,
                        filter0State,
                        filter4State,
                        filter5State,
                        filter6State,
                        filter7State,
                        filter8State,
                        filter9State,
                        filter10State,
                        filter11State,
                        filter12State,
                        preferences,
                        screen,
                    )
                }
        }
    }
}
