/*
 * Draws the title content of the favorites screen. With no tab it shows only the "收藏" text. With a
 * tab it lays out a vertically centred row that holds the text, a 10-unit spacer and the tab
 * switch wired to onSelect. classId is set by the chosen constructor and picks the body that
 * invoke runs.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.node.`ComposeUiNode$Companion`

/**
 * Called with a composer and an Int of changed flags. Both constructors store tab and onSelect
 * unchanged; only classId differs between them, 0 for the title row and 1 for the bare tab switch.
 */
class EmbyFavoritesScreenKtExternalSyntheticLambda33 private constructor(
    val classId: Byte,
    val tab: FavoriteTab?,
    val onSelect: (FavoriteTab) -> Unit,
) : (Any?, Any?) -> Unit {
    // Title row: the "收藏" label, followed by the tab switch when a tab is given.
    constructor(tab: FavoriteTab?, onSelect: (FavoriteTab) -> Unit) : this(0, tab, onSelect)

    // Restarts the tab switch on its own.
    constructor(tab: FavoriteTab?, onSelect: (FavoriteTab) -> Unit, flags: Int) : this(1, tab, onSelect)

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        // p1 must be the composer; any other type fails this cast with a ClassCastException before
        // anything is drawn.
        val composer = p1 as GapComposer
        // Any classId other than 0 falls to the else branch. There the switch is called with
        // freshly derived changed flags instead of p2.
        when (classId.toInt()) {
            0 -> {
                val changed = p2 as Int
                // These are the Compose changed bits. If changed is 2, (2 and 3) == 2 makes the
                // second argument false, so the composer may skip the body and jump to the group
                // end. If changed is 0 or 1, the body always runs.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The null and non-null cases each open a replace group with its own key. When
                    // tab flips between null and a value, the old subtree is replaced rather than
                    // having its slots reused for different content.
                    if (tab == null) {
                        composer.startReplaceGroup(-1354289284)
                        TextKt.Text_Nvy7gAk(
                            "收藏", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 6, 0, 262142,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1354249542)
                        val vertical = `Alignment$Companion`.CenterVertically
                        // The measure policy places children from the start and centres them
                        // vertically, so the text and the switch share one baseline height.
                        val policy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, vertical, composer, 48)
                        val hashCode = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalScope()
                        val companion = `Modifier$Companion`.`$$INSTANCE`
                        val modifier = AbsoluteAlignment.materializeModifier(composer, companion)
                        val constructor = `ComposeUiNode$Companion`.Constructor
                        // The row node must be opened before any Updater call. On first
                        // composition a new node is created; on recomposition the existing node is
                        // reused.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        // The measure policy, composition locals, key hash and modifier are pushed
                        // onto the node that was just opened. The children below are emitted
                        // inside it only after this setup.
                        Updater.set_impl(composer, policy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                        Updater.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                        Updater.init_impl(composer, hashCode, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
                        Updater.set_impl(composer, modifier, `ComposeUiNode$Companion`.SetModifier)
                        TextKt.Text_Nvy7gAk(
                            "收藏", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 6, 0, 262142,
                        )
                        OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 10.0f))
                        PagingFooterKt.FavoriteTabSwitch(tab, onSelect, composer, 0)
                        // end(true) closes the row node opened by startReusableNode, and
                        // end(false) then closes the replace group opened above. Swapping or
                        // dropping either call unbalances the composer's group stack.
                        composer.end(true)
                        composer.end(false)
                    }
                } else {
                    // Reached only when shouldExecute allows skipping. The previous output is then
                    // kept as is.
                    composer.skipToGroupEnd()
                }
            }
            else -> PagingFooterKt.FavoriteTabSwitch(
                tab,
                onSelect,
                composer,
                Updater.updateChangedFlags(1),
            )
        }
    }
}
