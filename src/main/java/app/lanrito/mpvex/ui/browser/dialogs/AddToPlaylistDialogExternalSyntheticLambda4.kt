/*
 * Packs two click actions and a variant byte into a two-argument composable body that, given a
 * GapComposer and an int of change flags, emits one of four UI pieces chosen by classId: a
 * primary-colored button, an error-colored button, a full-height row of two swipe action buttons,
 * or an add-track row. Every branch first asks the composer whether to run and otherwise skips to
 * the group end, keeping the earlier output. primaryAction and secondaryAction are the only state,
 * and branches 0 and 1 keep a click handler built from both in the composition's remembered slot.
 */
package app.lanrito.mpvex.ui.browser.dialogs

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.internal.`TextFieldImplKt$$ExternalSyntheticLambda20`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.RectKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.compose.ui.node.ComposeUiNode
import androidx.versionedparcelable.ParcelUtils
import app.cineisle.player.R
import app.lanrito.mpvex.ui.browser.dislike.PlayFromManageKt
import app.lanrito.mpvex.ui.player.controls.components.SeekbarKtExternalSyntheticLambda8
import app.lanrito.mpvex.ui.player.controls.components.sheets.MoreSheetKt
import kotlin.io.TextStreamsKt

class AddToPlaylistDialogExternalSyntheticLambda4(
    @JvmField val primaryAction: Function0<Unit>,
    @JvmField val secondaryAction: Function0<Unit>,
    classId: Byte
) : Function2<Any?, Any?, Any?> {
    /**
     * Read on every invoke: 0, 1 and 2 pick their own branches, and any other value falls through
     * to the add-track row.
     */
    @JvmField val classId: Byte = classId

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        val empty = Composer.Empty
        val function = primaryAction
        val function1 = secondaryAction
        val unit = Unit
        return when (classId.toInt()) {
            0 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                // Only the low two bits of the flags feed the second argument: for 2 it is false,
                // and for 0, 1 or 3 it is true. When the composer declines to execute,
                // skipToGroupEnd leaves the earlier output in place.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val contentPadding: PaddingValuesImpl = ButtonDefaults.ContentPadding
                    val local = MaterialThemeKt._localMaterialTheme
                    val colors: ButtonColors = ButtonDefaults.buttonColors_ro_MJ88(
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.primary,
                        0L, 0L, 0L, composer, 14)
                    // Colors and the extraLarge corner shape are read by consuming the material
                    // theme local on each run rather than being held, so a theme change reaches
                    // the button on recomposition.
                    val extraLarge: RoundedCornerShape = (composer.consume(local) as MaterialTheme.Values).shapes.extraLarge
                    // The non-short-circuit or evaluates both changed calls, so the composer sees
                    // both checks in the same order on every run; with || a true first result
                    // would skip the second check.
                    val changed = composer.changed(function) or composer.changed(function1)
                    var onClick = composer.rememberedValue()
                    // The handler is rebuilt only when either action instance changed or nothing
                    // is stored yet (Empty). Otherwise the stored object is reused, so Button gets
                    // a stable onClick across recompositions.
                    if (changed || onClick === empty) {
                        onClick = SeekbarKtExternalSyntheticLambda8(function, function1, 1.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    // The button's label content is the shared SortDialogKt.primaryButtonContent
                    // rather than being built here.
                    CardKt.Button(onClick as Function0<Unit>, null, false, extraLarge, colors, null, null, null,
                        SortDialogKt.primaryButtonContent, composer, 805306368, 486)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            1 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val contentPadding: PaddingValuesImpl = ButtonDefaults.ContentPadding
                    val local = MaterialThemeKt._localMaterialTheme
                    val colors: ButtonColors = ButtonDefaults.buttonColors_ro_MJ88(
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.error,
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.onError, 0L, 0L, composer,
                        12)
                    val extraLarge: RoundedCornerShape = (composer.consume(local) as MaterialTheme.Values).shapes.extraLarge
                    val changed = composer.changed(function) or composer.changed(function1)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        onClick = SeekbarKtExternalSyntheticLambda8(function, function1, 2.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.Button(onClick as Function0<Unit>, null, false, extraLarge, colors, null, null, null,
                        SortDialogKt.errorButtonContent, composer, 805306368, 486)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            2 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // This branch emits a layout node directly: a full-height Row measured from
                    // the start with top alignment, whose children are the two swipe buttons.
                    val modifier = SizeKt.fillMaxHeight(Modifier, 1.0f)
                    val measurePolicy: RowMeasurePolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, Alignment.Top,
                        composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val materializedModifier = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // The node must be started, then created when inserting or reused otherwise,
                    // before the Updater calls write the measure policy, composition locals, key
                    // hash and modifier into it. composer.end(true) below closes it, and dropping
                    // either end would unbalance the composer's groups.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
                    // Builds the auto-mirrored undo icon once and caches it.
                    var vector: ImageVector? = ParcelUtils._undo
                    if (vector == null) {
                        val builder = ImageVector.Builder("AutoMirrored.Filled.Undo", 24.0f,
                            24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                        val color = SolidColor(Color.Black)
                        val pathBuilder = `Key$$ExternalSyntheticOutline0`.m(12.5f, 8.0f)
                        pathBuilder.curveToRelative(-2.65f, 0.0f, -5.05f, 0.99f, -6.9f, 2.6f)
                        `Key$$ExternalSyntheticOutline0`.`m$3`(pathBuilder, 2.0f, 7.0f, 9.0f, 9.0f)
                        pathBuilder.lineToRelative(-3.62f, -3.62f)
                        pathBuilder.curveToRelative(1.39f, -1.16f, 3.16f, -1.88f, 5.12f, -1.88f)
                        pathBuilder.curveToRelative(3.54f, 0.0f, 6.55f, 2.31f, 7.6f, 5.5f)
                        pathBuilder.lineToRelative(2.37f, -0.78f)
                        pathBuilder.curveTo(21.08f, 11.03f, 17.15f, 8.0f, 12.5f, 8.0f)
                        pathBuilder.close()
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, pathBuilder.namesAndValues, 0, color,
                            1.0f, null, 1.0f, 0, 2, 1.0f, 14336)
                        vector = builder.build()
                        ParcelUtils._undo = vector
                    }
                    val local = MaterialThemeKt._localMaterialTheme
                    // First child: a labeled button that uses the undo vector on primaryContainer
                    // colors and is wired to primaryAction.
                    PlayFromManageKt.SwipeActionButton_Y0xEhic("取消标记", vector,
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.primaryContainer,
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.onPrimaryContainer, function,
                        null, composer, 6)
                    // Second child: a labeled button that uses the delete icon on error-container
                    // colors and is wired to secondaryAction.
                    PlayFromManageKt.SwipeActionButton_Y0xEhic("删除影片", RectKt.getDelete(),
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.errorContainer,
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.onErrorContainer, function1,
                        null, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            else -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // In the fallback branch, the row's label is the player_sheets_add_ext_audio
                    // string resource and its click goes to primaryAction; secondaryAction is
                    // reached only through the trailing content.
                    val label = TextStreamsKt.stringResource(R.string.player_sheets_add_ext_audio, composer)
                    // The trailing lambda is remembered under a fixed key, so the composer keeps
                    // one lambda object for this call site and wraps secondaryAction in it.
                    val trailingContent: ComposableLambdaImpl = Expect_jvmKt.rememberComposableLambda(-1628954854,
                        `TextFieldImplKt$$ExternalSyntheticLambda20`(function1, 2.toByte()), composer)
                    MoreSheetKt.AddTrackRow(label, function, null, trailingContent, composer, 3072)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
        }
    }
}
