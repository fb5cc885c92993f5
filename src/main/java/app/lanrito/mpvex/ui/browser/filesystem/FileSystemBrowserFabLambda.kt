/*
 * Builds the browser's floating action button in two layers, chosen by classId. Mode 0 wraps a
 * tooltip box around a remembered mode-1 instance, and mode 1 draws a ToggleFloatingActionButton
 * checked by its isSearching field. The two constructors take the same three values in different
 * orders, and that order alone picks the mode. Visibility depends on showPlayAllFab, a selection
 * state and MainScreen's permission-denied flag, and changes to it are animated.
 */
package app.lanrito.mpvex.ui.browser.filesystem

import androidx.compose.material3.CardKt
import androidx.compose.material3.FloatingActionButtonMenuKt
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier

import app.lanrito.mpvex.ui.browser.MainScreen
import me.zhanghai.compose.preference.`TextFieldPreferenceKt$$ExternalSyntheticLambda10`

// Mode 0 draws the tooltip box around the FAB, mode 1 draws the toggle FAB itself.
class FileSystemBrowserFabLambda private constructor(
    private val classId: Byte,
    private val isSelectionMode: MutableState<Boolean>,
    private val showPlayAllFab: Boolean,
    private val isSearching: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {

    /**
     * Mode 0 factory, the tooltip wrapper.
     */
    constructor(
        isSelectionMode: MutableState<Boolean>,
        showPlayAllFab: Boolean,
        isSearching: MutableState<Boolean>
    ) : this(0, isSelectionMode, showPlayAllFab, isSearching)

    /**
     * Mode 1 factory. The leading Boolean gives it a different signature from the mode 0
     * constructor.
     */
    constructor(
        showPlayAllFab: Boolean,
        isSelectionMode: MutableState<Boolean>,
        isSearching: MutableState<Boolean>
    ) : this(1, isSelectionMode, showPlayAllFab, isSearching)

    override fun invoke(p0: Composer, p1: Int) {
        when (classId.toInt()) {
            0 -> {
                val composer = p0 as GapComposer
                if (composer.shouldExecute(p1 and 1, (p1 and 3) != 2)) {
                    // The first argument takes one value outside selection mode and another inside
                    // it, so the tooltip placement follows isSelectionMode.
                    val positionProvider = TooltipDefaults.rememberTooltipPositionProvider_Hu5FAss(
                        if (!isSelectionMode.value) 1 else 5, 0, composer
                    )
                    val tooltipState = TooltipKt.rememberTooltipState(composer)
                    // The inner FAB receives the two states in swapped order.
                    val fabContent = Expect_jvmKt.rememberComposableLambda(
                        -330706367,
                        FileSystemBrowserFabLambda(showPlayAllFab, isSearching, isSelectionMode),
                        composer
                    )
                    // The remembered mode-1 lambda is the tooltip's anchor content, so the button
                    // is drawn inside the box that shows the tooltip.
                    TooltipKt.TooltipBox(positionProvider, `lambda$191771993`, tooltipState, null, false, fabContent,
                        composer, 100663344, 248)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p0 as GapComposer
                if (composer.shouldExecute(p1 and 1, (p1 and 3) != 2)) {
                    // visible stays true only when showPlayAllFab is false, isSelectionMode is set
                    // and permission is not denied. For example, false, true and not denied shows
                    // the button, while a true showPlayAllFab hides it whatever the other values
                    // are.
                    var visible = true
                    if (!showPlayAllFab && isSelectionMode.value) {
                        if (MainScreen._isPermissionDenied.value) {
                            visible = false
                        }
                    } else {
                        visible = false
                    }
                    val modifier = CardKt.`animateFloatingActionButton$default`(Modifier, visible)
                    val checked = isSearching.value
                    // This is remembered with no keys, so the callback made on the first pass
                    // keeps the isSearching state it captured. A different state object passed in
                    // later is not picked up.
                    var onCheckedChange = composer.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        onCheckedChange = `TextFieldPreferenceKt$$ExternalSyntheticLambda10`(isSearching, 5.toByte())
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    FloatingActionButtonMenuKt.ToggleFloatingActionButton(checked,
                        onCheckedChange as Function1<*, *>, modifier, null, null, null, null,
                        `_lambda$_491225285`, composer, 12582960)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
