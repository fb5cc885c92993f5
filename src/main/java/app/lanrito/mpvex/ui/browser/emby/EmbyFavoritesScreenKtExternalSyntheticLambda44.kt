/*
 * Shows two pieces of selection and deletion UI from the same selected and total counts. Variant 0
 * shows a one-line counter such as "已选 3 / 10". The other variant shows a centred column with a
 * spinner, a progress line such as "正在删除 3/10" and a smaller warning about deleting the server's
 * source files. Both variants skip their body when the changed flags allow it.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.node.`ComposeUiNode$Companion`

/**
 * selected and total are shown exactly as passed, with no clamping. classId 0 gives the counter,
 * and any other value gives the progress column.
 */
class EmbyFavoritesScreenKtExternalSyntheticLambda44(
    val selected: Int,
    val total: Int,
    val classId: Byte,
) : (Any?, Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        val composer = p1 as GapComposer
        // p2 carries the changed flags; (changed and 3) == 2 lets the composer skip, for example
        // when changed is 2.
        val changed = p2 as Int
        when (classId.toInt()) {
            0 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "已选 $selected / $total", null, 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Deletion progress: spinner, counter and warning text in a centered column.
                    val companion = `Modifier$Companion`.`$$INSTANCE`
                    // The column is padded by 24 on every side, and its children stack from the
                    // top, centred horizontally.
                    val modifier = OffsetKt.padding_3ABfNKs(companion, 24.0f)
                    val horizontal = `Alignment$Companion`.CenterHorizontally
                    val policy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, horizontal, composer, 48)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    // The column node is opened here, created on first composition and reused
                    // afterwards. Its properties are set before the spinner and texts are emitted
                    // as children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, hashCode, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
                    // The spinner is drawn with all of its default arguments. The 16-unit spacer
                    // below separates it from the progress text.
                    ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
                    // For example, 4 items deleted out of 9 reads "正在删除 4/9".
                    val text = "正在删除 $selected/$total"
                    val local = MaterialThemeKt._localMaterialTheme
                    TextKt.Text_Nvy7gAk(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(local) as `MaterialTheme$Values`).typography.titleMedium, composer, 0, 0,
                        131070,
                    )
                    // The theme is read again for the warning's smaller style and muted colour, so
                    // the warning stands below the titleMedium progress line.
                    val bodySmall = (composer.consume(local) as `MaterialTheme$Values`).typography.bodySmall
                    val onSurfaceVariant = (composer.consume(local) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant
                    // The warning gets a top padding of 4, with the other sides left at 0.
                    TextKt.Text_Nvy7gAk(
                        "删除的是服务器上的源文件，请勿退出",
                        OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 4.0f, 0.0f, 0.0f, 13),
                        onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall,
                        composer, 54, 0, 131064,
                    )
                    // Closes the column node opened by startReusableNode. It must be reached on
                    // every non-skipped path to keep the composer balanced.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
