/*
 * Builds the content of a dropdown menu as a composable lambda that takes a scope, a composer and
 * change flags. It emits a toggle item, an item shown only when showOptionalItem is set, and five
 * more items whose labels are read from PagingFooterKt. Each item's click handler is kept in a
 * composer slot and rebuilt only when setExpanded or that item's callback changes; the toggle also
 * rebuilds when toggled changes. The slot reads must therefore happen in the same order on every
 * recomposition. Each non-toggle handler wraps setExpanded together with that item's own callback.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import app.lanrito.mpvex.dlna.DlnaSheetLambda11
import app.lanrito.mpvex.ui.player.PlayerAudioFocusLambda7

/** Content of the detail screen's dropdown menu. */
class EmbyDetailScreenLambda23(
    @JvmField val setExpanded: Function1<Any?, Any?>,
    @JvmField val onToggle: Function1<Any?, Any?>,
    @JvmField val toggled: Boolean,
    @JvmField val showOptionalItem: Boolean,
    @JvmField val onOptionalItemClick: Function0<Any?>,
    @JvmField val onThirdItemClick: Function0<Any?>,
    @JvmField val onFourthItemClick: Function0<Any?>,
    @JvmField val onFifthItemClick: Function0<Any?>,
    @JvmField val onSixthItemClick: Function0<Any?>,
    @JvmField val onSeventhItemClick: Function0<Any?>,
    @JvmField val optionalItemState: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        // When the flags masked with 0x11 equal 16, the composer may skip the body; bit 0 forces
        // the body to run.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val toggled = this.toggled
            // rememberComposableLambda keeps one label instance under this fixed key and gives it
            // the new DlnaSheetLambda11 built around toggled.
            val toggleLabel = Expect_jvmKt.rememberComposableLambda(
                -1110000019,
                DlnaSheetLambda11(5.toByte(), toggled), composer
            )
            val setExpanded = this.setExpanded
            val setExpandedChanged = composer.changed(setExpanded)
            val onToggle = this.onToggle
            // The non-short-circuit or makes every changed() call run, so each one records its
            // slot every time. Short-circuiting would skip slots and shift all later reads.
            val toggleChanged = setExpandedChanged or composer.changed(onToggle) or composer.changed(toggled)
            var toggleClick = composer.rememberedValue()
            val empty = Composer.Empty
            // On first composition the slot holds Composer.Empty, so a handler is created even
            // when no input reports a change.
            if (toggleChanged || toggleClick === empty) {
                toggleClick = PlayerAudioFocusLambda7(setExpanded, onToggle, toggled)
                composer.updateRememberedValue(toggleClick)
            }
            AndroidMenu_androidKt.DropdownMenuItem(
                toggleLabel, toggleClick as Function0<Unit>, null, null, null, false, null, null, composer,
                6, 508
            )
            // Each branch opens its own replace group with its own key, so the slots of later
            // items stay aligned whether or not the optional item is shown. The else branch opens
            // an empty group for the same reason.
            if (showOptionalItem) {
                composer.startReplaceGroup(-1406855620)
                // The optional item's label is built from optionalItemState, not from toggled.
                val optionalLabel = Expect_jvmKt.rememberComposableLambda(
                    1860776456,
                    DlnaSheetLambda11(6.toByte(), optionalItemState), composer
                )
                val optionalExpandedChanged = composer.changed(setExpanded)
                val onOptionalItemClick = this.onOptionalItemClick
                val optionalChanged = optionalExpandedChanged or composer.changed(onOptionalItemClick)
                var optionalClick = composer.rememberedValue()
                if (optionalChanged || optionalClick === empty) {
                    // Byte tags 0 to 5 given to EmbyDetailScreenLambda39 tell the six non-toggle
                    // items apart, and each tag is paired with one callback.
                    optionalClick = EmbyDetailScreenLambda39(setExpanded, onOptionalItemClick, 0.toByte())
                    composer.updateRememberedValue(optionalClick)
                }
                AndroidMenu_androidKt.DropdownMenuItem(
                    optionalLabel, optionalClick as Function0<Unit>, null, null, null, false, null, null,
                    composer, 6, 508
                )
                // end(false) closes the replace group opened at the top of this branch.
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1406570203)
                composer.end(false)
            }
            // The third to seventh items repeat the same remember pattern with fixed labels. Their
            // slot reads always happen, so their slot positions do not depend on showOptionalItem.
            val thirdLabel = PagingFooterKt.thirdMenuItemLabel
            val thirdExpandedChanged = composer.changed(setExpanded)
            val onThirdItemClick = this.onThirdItemClick
            val thirdChanged = thirdExpandedChanged or composer.changed(onThirdItemClick)
            var thirdClick = composer.rememberedValue()
            if (thirdChanged || thirdClick === empty) {
                thirdClick = EmbyDetailScreenLambda39(setExpanded, onThirdItemClick, 1.toByte())
                composer.updateRememberedValue(thirdClick)
            }
            AndroidMenu_androidKt.DropdownMenuItem(
                thirdLabel, thirdClick as Function0<Unit>, null, null, null, false, null, null, composer,
                6, 508
            )
            val fourthLabel = PagingFooterKt.fourthMenuItemLabel
            val fourthExpandedChanged = composer.changed(setExpanded)
            val onFourthItemClick = this.onFourthItemClick
            val fourthChanged = fourthExpandedChanged or composer.changed(onFourthItemClick)
            var fourthClick = composer.rememberedValue()
            if (fourthChanged || fourthClick === empty) {
                fourthClick = EmbyDetailScreenLambda39(setExpanded, onFourthItemClick, 2.toByte())
                composer.updateRememberedValue(fourthClick)
            }
            AndroidMenu_androidKt.DropdownMenuItem(
                fourthLabel, fourthClick as Function0<Unit>, null, null, null, false, null, null, composer,
                6, 508
            )
            val fifthLabel = PagingFooterKt.fifthMenuItemLabel
            val fifthExpandedChanged = composer.changed(setExpanded)
            val onFifthItemClick = this.onFifthItemClick
            val fifthChanged = fifthExpandedChanged or composer.changed(onFifthItemClick)
            var fifthClick = composer.rememberedValue()
            if (fifthChanged || fifthClick === empty) {
                fifthClick = EmbyDetailScreenLambda39(setExpanded, onFifthItemClick, 3.toByte())
                composer.updateRememberedValue(fifthClick)
            }
            AndroidMenu_androidKt.DropdownMenuItem(
                fifthLabel, fifthClick as Function0<Unit>, null, null, null, false, null, null, composer,
                6, 508
            )
            val sixthLabel = PagingFooterKt.sixthMenuItemLabel
            val sixthExpandedChanged = composer.changed(setExpanded)
            val onSixthItemClick = this.onSixthItemClick
            val sixthChanged = sixthExpandedChanged or composer.changed(onSixthItemClick)
            var sixthClick = composer.rememberedValue()
            if (sixthChanged || sixthClick === empty) {
                sixthClick = EmbyDetailScreenLambda39(setExpanded, onSixthItemClick, 4.toByte())
                composer.updateRememberedValue(sixthClick)
            }
            AndroidMenu_androidKt.DropdownMenuItem(
                sixthLabel, sixthClick as Function0<Unit>, null, null, null, false, null, null, composer,
                6, 508
            )
            // The seventh item is the last in the menu and uses tag 5, the highest tag passed
            // here.
            val seventhLabel = PagingFooterKt.seventhMenuItemLabel
            val seventhExpandedChanged = composer.changed(setExpanded)
            val onSeventhItemClick = this.onSeventhItemClick
            val seventhChanged = seventhExpandedChanged or composer.changed(onSeventhItemClick)
            var seventhClick = composer.rememberedValue()
            if (seventhChanged || seventhClick === empty) {
                seventhClick = EmbyDetailScreenLambda39(setExpanded, onSeventhItemClick, 5.toByte())
                composer.updateRememberedValue(seventhClick)
            }
            AndroidMenu_androidKt.DropdownMenuItem(
                seventhLabel, seventhClick as Function0<Unit>, null, null, null, false, null, null, composer,
                6, 508
            )
        } else {
            // Skipping keeps every remembered handler and every emitted item as they were.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
