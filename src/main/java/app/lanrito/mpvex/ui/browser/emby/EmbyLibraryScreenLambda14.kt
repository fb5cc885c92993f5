/*
 * Renders, inside a Compose composition, an icon button that appears only while the search query
 * holds text. Each call first checks the caller's change flags to decide whether to run or skip.
 * It then compares the captured states, lists, strings, flags, repository, view model, screen and
 * grid state against the values recorded at the previous composition. When any of them differs, or
 * nothing has been recorded yet, it builds a fresh EmbyLibraryScreenLambda27 from the same
 * captures and caches it in the composer; otherwise the cached instance is reused as the button's
 * click handler.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState

import app.lanrito.mpvex.database.repository.SearchHistoryRepository

import kotlinx.coroutines.CoroutineScope

/**
 * Captures the screen's filter states, search query, lists, labels, flags, scope, repository, view
 * model and grid state so a composable slot can run later with a composer; every capture is
 * forwarded to the click handler it builds.
 */
class EmbyLibraryScreenLambda14(
    private val lazyGridState: LazyGridState,
    private val filter1State: MutableState<out Any?>,
    private val filter2State: MutableState<out Any?>,
    private val filter3State: MutableState<out Any?>,
    private val filter4State: MutableState<out Any?>,
    private val filter5State: MutableState<out Any?>,
    private val filter6State: MutableState<out Any?>,
    private val filter7State: MutableState<out Any?>,
    private val filter8State: MutableState<out Any?>,
    private val filter9State: MutableState<out Any?>,
    private val filter10State: MutableState<out Any?>,
    private val filter11State: MutableState<out Any?>,
    private val filter12State: MutableState<out Any?>,
    private val filter13State: MutableState<out Any?>,
    private val filter14State: MutableState<out Any?>,
    private val filter15State: MutableState<out Any?>,
    private val filter16State: MutableState<out Any?>,
    private val filter17State: MutableState<out Any?>,
    private val filter18State: MutableState<out Any?>,
    private val filter21State: MutableState<out Any?>,
    private val searchQuery: MutableState<out Any?>,
    private val filter22State: MutableState<out Any?>,
    private val filter23State: MutableState<out Any?>,
    private val filter26State: MutableState<out Any?>,
    private val filter24State: ParcelableSnapshotMutableIntState,
    private val filter25State: ParcelableSnapshotMutableIntState,
    private val repository: SearchHistoryRepository,
    private val screen: EmbyLibraryScreen,
    private val model: EmbyViewModel,
    private val selectedFlag: Boolean?,
    private val label: String,
    private val subtitle: String,
    private val items: List<out Any?>,
    private val items1: List<out Any?>,
    private val items2: List<out Any?>,
    private val items3: List<out Any?>,
    private val scope: CoroutineScope,
    private val flag: Boolean,
) : Function2<Composer, Int, Unit> {

    // Called by the composition with the current composer and a bit mask of change flags; it emits
    // either the search button or an empty group and returns nothing.
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The low two bits of changed report whether the caller's inputs changed; when they equal
        // 2 the composer may report that nothing needs running, and the body is bypassed through
        // skipToGroupEnd below.
        if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
            // The query is read through a cast, so searchQuery must hold a non-null String, since
            // a null or any other type throws here; an empty string takes the else branch and
            // shows no button.
            if ((searchQuery.value as String).isNotEmpty()) {
                // Opens a replaceable group under a key distinct from the else branch's key, so
                // switching between an empty and a non-empty query replaces the group instead of
                // matching one layout against the other.
                composer.startReplaceGroup(-1897888841)
                // Each check compares one input with the value recorded at the last composition
                // and records the new one, so the checks must run in the same order every time;
                // changedInstance is used for object references, changed for states, strings and
                // flags.
                var invalid = composer.changedInstance(scope)
                // The non-short-circuit or lets every later check run even once invalid is already
                // true, which keeps the recorded values aligned between compositions.
                invalid =
                    composer.changedInstance(model) or
                        invalid
                invalid =
                    composer.changed(filter1State) or
                        invalid
                invalid =
                    composer.changed(filter2State) or
                        invalid
                invalid =
                    composer.changed(filter3State) or
                        invalid
                invalid =
                    composer.changed(filter4State) or
                        invalid
                invalid =
                    composer.changedInstance(screen) or
                        invalid
                invalid =
                    composer.changed(filter5State) or
                        invalid
                invalid =
                    composer.changed(filter6State) or
                        invalid
                invalid =
                    composer.changed(filter7State) or
                        invalid
                invalid =
                    composer.changed(filter8State) or
                        invalid
                invalid =
                    composer.changed(filter9State) or
                        invalid
                invalid =
                    composer.changed(filter10State) or
                        invalid
                invalid =
                    composer.changed(filter11State) or
                        invalid
                invalid =
                    composer.changed(filter12State) or
                        invalid
                invalid =
                    composer.changed(filter13State) or
                        invalid
                invalid =
                    composer.changed(filter14State) or
                        invalid
                invalid =
                    composer.changed(filter15State) or
                        invalid
                invalid =
                    composer.changed(filter16State) or
                        invalid
                invalid =
                    composer.changed(filter17State) or
                        invalid
                invalid =
                    composer.changedInstance(items) or
                        invalid
                invalid =
                    composer.changedInstance(items1) or
                        invalid
                invalid =
                    composer.changedInstance(items2) or
                        invalid
                invalid =
                    composer.changed(label) or
                        invalid
                invalid =
                    composer.changed(flag) or
                        invalid
                invalid =
                    composer.changedInstance(items3) or
                        invalid
                invalid =
                    composer.changed(selectedFlag) or
                        invalid
                invalid =
                    composer.changed(filter18State) or
                        invalid
                invalid =
                    composer.changed(filter24State) or
                        invalid
                invalid =
                    composer.changed(filter25State) or
                        invalid
                invalid =
                    composer.changed(subtitle) or
                        invalid
                invalid =
                    composer.changed(filter21State) or
                        invalid
                invalid =
                    composer.changedInstance(repository) or
                        invalid
                invalid =
                    composer.changed(lazyGridState) or
                        invalid
                // Fetches the click handler cached at this position by an earlier composition, or
                // Composer.Empty when none has been stored yet.
                var remembered = composer.rememberedValue()
                // A new handler is built on first composition or when a checked input differs;
                // otherwise the cached one is kept, so IconButton receives the same instance
                // across recompositions.
                if (invalid || remembered ===
                    Composer.Empty
                ) {
                    // Builds the click handler from the same captures, in the order
                    // EmbyLibraryScreenLambda27's constructor takes them; what happens on click is
                    // decided by that class.
                    val onClick =
                        EmbyLibraryScreenLambda27(
                            lazyGridState,
                            searchQuery,
                            filter22State,
                            filter1State,
                            filter23State,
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
                            filter13State,
                            filter14State,
                            filter15State,
                            filter16State,
                            filter17State,
                            filter18State,
                            filter21State,
                            filter26State,
                            filter24State,
                            filter25State,
                            repository,
                            screen,
                            model,
                            selectedFlag,
                            label,
                            subtitle,
                            items,
                            items1,
                            items2,
                            items3,
                            scope,
                            flag,
                        )
                    remembered = onClick
                    // Stores the handler in the slot read by rememberedValue, so the next
                    // composition can compare against it and reuse it.
                    composer.updateRememberedValue(onClick)
                }
                // The remembered value is cast back to a no-argument function before being passed
                // as the click action.
                IconButton(
                    onClick = remembered as () -> Unit,
                    content = PagingFooterKt.iconButtonContent,
                )
                // Closes the group opened above; each startReplaceGroup needs its matching end
                // before invoke returns.
                composer.endReplaceGroup()
            } else {
                // An empty group under its own key keeps the no-query case present in the
                // composition structure, so the two branches stay distinguishable.
                composer.startReplaceGroup(-1897657240)
                composer.endReplaceGroup()
            }
        } else {
            // Tells the composer the group's contents are unchanged, so it keeps what was emitted
            // last time.
            composer.skipToGroupEnd()
        }
    }
}
