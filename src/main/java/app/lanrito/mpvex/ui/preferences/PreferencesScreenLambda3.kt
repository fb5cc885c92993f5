/*
 * Draws a timer picker dialog and its card shell, or delegates to a random play count dialog, with
 * id picking the part. Id 1 builds a fixed-width surface whose content is a second instance of
 * this class with id 2 and the same fields, so the two ids together form the full dialog. Id 2
 * lays out a scrollable column with a header, an hour and minute input seeded from totalSeconds, a
 * flow of preset choices and a bottom row of buttons. onPresetPicked and onDismiss are only handed
 * on to child lambdas and buttons, and the picker state is shared between the input and the
 * confirm button's handler.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.`FloatingActionButtonMenuKt$$ExternalSyntheticLambda16`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.`TextKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.`TimePickerKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.TimePickerStateImpl
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.`Updater$$ExternalSyntheticLambda1`
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.saveable.SaverKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.platform.WeakCache

import app.cineisle.player.R
import app.lanrito.mpvex.ui.browser.emby.`EmbyDetailScreenKt$$ExternalSyntheticLambda39`
import app.lanrito.mpvex.ui.player.controls.components.sheets.MoreSheetKt
import app.lanrito.mpvex.ui.theme.SpacingKt

import kotlin.io.TextStreamsKt
import okhttp3.internal.connection.`ConnectPlan$$ExternalSyntheticLambda0`

// Several composable lambdas share this class; id picks which one runs.
class PreferencesScreenLambda3(
    @JvmField val totalSeconds: Int,
    @JvmField val onPresetPicked: Function1<*, *>,
    @JvmField val onDismiss: Function0<*>,
    @JvmField val id: Byte,
) : Function2<GapComposer, Int, Unit> {

    // Always builds the variant with id 0; the last argument is ignored.
    constructor(i: Int, function1: Function1<*, *>, function0: Function0<*>, flags: Int) :
        this(i, function1, function0, 0.toByte())

    /**
     * Fields are copied to locals first because id 1 passes them unchanged into the nested id 2
     * instance.
     */
    override fun invoke(composer: GapComposer, i: Int) {
        val function1 = onPresetPicked
        val function0 = onDismiss
        val i2 = totalSeconds
        when (id.toInt()) {
            0 -> {
                // This branch runs without a skip check and ignores the incoming flags i, passing
                // fixed flags instead.
                CardPreferencesKt.RandomPlayCountDialog(i2, function1, function0, composer, Updater.updateChangedFlags(385))
            }
            1 -> {
                // shouldExecute reads the low bits of i to decide whether this group must run;
                // otherwise skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute(i and 1, (i and 3) != 2)) {
                    val local = MaterialThemeKt._localMaterialTheme
                    // Shape and container colour both come from the current Material theme, so the
                    // card follows theme changes.
                    val extraLarge = (composer.consume(local) as `MaterialTheme$Values`).shapes.extraLarge
                    val surfaceContainerHigh = (composer.consume(local) as `MaterialTheme$Values`).colorScheme.surfaceContainerHigh
                    val modifier = SizeKt.width_3ABfNKs(`Modifier$Companion`.`$$INSTANCE`, 360.0f)
                    composer.consume(SpacingKt.LocalSpacing)
                    // The content lambda is a new instance with id 2, which renders the picker
                    // body inside this 360 dp wide surface padded by 16 dp.
                    SurfaceKt.Surface_T9BRK9s(OffsetKt.padding_3ABfNKs(modifier, 16.0f), extraLarge, surfaceContainerHigh, 0L, 6.0f, 0.0f, null, Expect_jvmKt.rememberComposableLambda(1223031772, PreferencesScreenLambda3(i2, function1, function0, 2.toByte()), composer), composer, 12607488, 104)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Every node below is opened in order and must be closed in reverse; the header
                // and preset columns close inside this branch, the rest at its end.
                if (composer.shouldExecute(i and 1, (i and 3) != 2)) {
                    val rememberScrollState = ImageKt.rememberScrollState(composer)
                    val companion = `Modifier$Companion`.`$$INSTANCE`
                    // The vertical scroll wraps the whole body, so on a short screen the buttons
                    // scroll into view instead of being cut off; 24 dp padding sits inside the
                    // scroll area.
                    val paddedScroll = OffsetKt.padding_3ABfNKs(ImageKt.`verticalScroll$default`(companion, rememberScrollState, false, 14), 24.0f)
                    val centerHorizontally = `Alignment$Companion`.CenterHorizontally
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(`Arrangement$SpacedAligned`(16.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())), centerHorizontally, composer, 54)
                    // The key hash and local scope are read before the node starts, because the
                    // setters below attach them to that new node.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    val materializeModifier = AbsoluteAlignment.materializeModifier(composer, paddedScroll)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    // On first composition inserting is true and a layout node is created; on
                    // later passes the existing node is reused, and the setters only write values
                    // that changed.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
                    Updater.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
                    val setResolvedCompositionLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
                    Updater.set_impl(composer, currentCompositionLocalScope, setResolvedCompositionLocals)
                    val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    Updater.init_impl(composer, hashCode, setCompositeKeyHash)
                    val applyOnDeactivatedNodeAssertion = `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, applyOnDeactivatedNodeAssertion)
                    val setModifier = `ComposeUiNode$Companion`.SetModifier
                    Updater.set_impl(composer, materializeModifier, setModifier)
                    // The header column fills the width and centres the title and prompt texts.
                    val fillMaxWidth = SizeKt.fillMaxWidth(companion, 1.0f)
                    val vertical = OffsetKt.Top
                    val columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(vertical, centerHorizontally, composer, 48)
                    val hashCode2 = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope2 = composer.currentCompositionLocalScope()
                    val materializeModifier2 = AbsoluteAlignment.materializeModifier(composer, fillMaxWidth)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnMeasurePolicy2, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope2, setResolvedCompositionLocals)
                    `Key$$ExternalSyntheticOutline0`.m(hashCode2, composer, setCompositeKeyHash, composer, applyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materializeModifier2, setModifier)
                    val title = TextStreamsKt.stringResource(R.string.timer_title, composer)
                    val labelMedium = MaterialTheme.getTypography(composer).labelMedium
                    TextKt.Text_Nvy7gAk(title, null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelMedium, composer, 0, 0, 131066)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                    val enterTimer = TextStreamsKt.stringResource(R.string.timer_picker_enter_timer, composer)
                    val headlineSmall = MaterialTheme.getTypography(composer).headlineSmall
                    TextKt.Text_Nvy7gAk(enterTimer, null, MaterialTheme.getColorScheme(composer).onSurface, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, headlineSmall, composer, 0, 0, 131066)
                    // Closes the header column; the following siblings belong to the outer scroll
                    // column again.
                    composer.end(true)
                    // Hours and minutes come from totalSeconds by integer division, and leftover
                    // seconds are dropped: 5400 gives 1 h 30 min, 3725 gives 1 h 2 min. A negative
                    // value yields negative parts, since division truncates toward zero: -90 gives
                    // 0 h -1 min.
                    val i3 = i2 / 3600
                    val i4 = i2 % 3600 / 60
                    val separatorWidth = TimePickerKt.DisplaySeparatorWidth
                    val inputs = arrayOfNulls<Any>(0)
                    val saver = WeakCache(`Updater$$ExternalSyntheticLambda1`(3.toByte()), false, `TextKt$$ExternalSyntheticLambda0`(16.toByte()), 16.toByte())
                    // Both parts are compared with their previous values, so the initial-state
                    // factory is rebuilt only when the hour or minute changes.
                    val changed = composer.changed(i3) or composer.changed(i4)
                    var rememberedValue = composer.rememberedValue()
                    val empty = `Composer$Companion`.Empty
                    if (changed || rememberedValue === empty) {
                        rememberedValue = `TimePickerKt$$ExternalSyntheticLambda1`(i3, i4, 0.toByte())
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // The picker state is created through rememberSaveable with the factory above
                    // and the given saver, and is shared by TimeInput and by the confirm handler
                    // further down.
                    val timePickerStateImpl = SaverKt.`rememberSaveable$1`(inputs, saver, rememberedValue as Function0<*>, composer, 0) as TimePickerStateImpl
                    TimePickerKt.TimeInput(0, null, timePickerStateImpl, composer, null)
                    val start = `Alignment$Companion`.Start
                    val fillMaxWidth2 = SizeKt.fillMaxWidth(companion, 1.0f)
                    // The preset column is start-aligned, unlike the centred header, so the label
                    // and chips line up on the left.
                    val columnMeasurePolicy3 = ColumnKt.columnMeasurePolicy(vertical, start, composer, 48)
                    val hashCode3 = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope3 = composer.currentCompositionLocalScope()
                    val materializeModifier3 = AbsoluteAlignment.materializeModifier(composer, fillMaxWidth2)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnMeasurePolicy3, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope3, setResolvedCompositionLocals)
                    `Key$$ExternalSyntheticOutline0`.m(hashCode3, composer, setCompositeKeyHash, composer, applyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materializeModifier3, setModifier)
                    val quickPresets = TextStreamsKt.stringResource(R.string.i18n_quick_presets, composer)
                    val labelSmall = MaterialTheme.getTypography(composer).labelSmall
                    val primary = MaterialTheme.getColorScheme(composer).primary
                    // The label gets 8 dp bottom padding to separate it from the preset chips.
                    TextKt.Text_Nvy7gAk(quickPresets, OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 0.0f, 8.0f, 7), primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelSmall, composer, 48, 0, 131064)
                    // Preset content is a remembered lambda built from onPresetPicked and
                    // onDismiss; chips are spaced 8 dp apart on both axes and wrap onto new lines.
                    OffsetKt.FlowRow(
                        null,
                        `Arrangement$SpacedAligned`(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())),
                        `Arrangement$SpacedAligned`(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())),
                        null, 0, 0,
                        Expect_jvmKt.rememberComposableLambda(-1003029100, `FloatingActionButtonMenuKt$$ExternalSyntheticLambda16`(function1, function0, 3.toByte()), composer),
                        composer, 1573296, 57
                    )
                    // Closes the preset column before the button row opens.
                    composer.end(true)
                    val spaceBetween = OffsetKt.SpaceBetween
                    val centerVertically = `Alignment$Companion`.CenterVertically
                    val fillMaxWidth3 = SizeKt.fillMaxWidth(companion, 1.0f)
                    // SpaceBetween with the weighted spacer below pushes the left button to the
                    // start and the button group to the end.
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54)
                    val hashCode4 = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope4 = composer.currentCompositionLocalScope()
                    val materializeModifier4 = AbsoluteAlignment.materializeModifier(composer, fillMaxWidth3)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope4, setResolvedCompositionLocals)
                    `Key$$ExternalSyntheticOutline0`.m(hashCode4, composer, setCompositeKeyHash, composer, applyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materializeModifier4, setModifier)
                    // This left-hand handler captures both callbacks and is rebuilt when either
                    // instance changes.
                    val changed2 = composer.changed(function1) or composer.changed(function0)
                    var rememberedValue2 = composer.rememberedValue()
                    if (changed2 || rememberedValue2 === empty) {
                        rememberedValue2 = `EmbyDetailScreenKt$$ExternalSyntheticLambda39`(function1, function0, 12.toByte())
                        composer.updateRememberedValue(rememberedValue2)
                    }
                    CardKt.TextButton(rememberedValue2 as Function0<*>, null, false, null, null, null, MoreSheetKt.`_lambda$_590130011`, composer, 805306368, 510)
                    // The weighted spacer takes up all free width between the left button and the
                    // right-hand group.
                    OffsetKt.Spacer(composer, LayoutWeightElement(1.0f, true))
                    val rowMeasurePolicy2 = RowKt.rowMeasurePolicy(`Arrangement$SpacedAligned`(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())), `Alignment$Companion`.Top, composer, 6)
                    val hashCode5 = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope5 = composer.currentCompositionLocalScope()
                    val materializeModifier5 = AbsoluteAlignment.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowMeasurePolicy2, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope5, setResolvedCompositionLocals)
                    `Key$$ExternalSyntheticOutline0`.m(hashCode5, composer, setCompositeKeyHash, composer, applyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materializeModifier5, setModifier)
                    // This button calls onDismiss directly, so no handler needs to be remembered.
                    CardKt.TextButton(function0, null, false, null, null, null, MoreSheetKt.`lambda$1807128449`, composer, 805306368, 510)
                    // The confirm handler captures the picker state as well, so it is rebuilt when
                    // the state object changes, not only when the callbacks do; it reads the
                    // current hour and minute when clicked.
                    val z = composer.changed(function1) or composer.changedInstance(timePickerStateImpl) or composer.changed(function0)
                    var rememberedValue3 = composer.rememberedValue()
                    if (z || rememberedValue3 === empty) {
                        rememberedValue3 = `ConnectPlan$$ExternalSyntheticLambda0`(function1, timePickerStateImpl, function0, 7.toByte())
                        composer.updateRememberedValue(rememberedValue3)
                    }
                    CardKt.Button(rememberedValue3 as Function0<*>, null, false, null, null, null, null, null, MoreSheetKt.`lambda$911846638`, composer, 805306368, 510)
                    // Three nodes are still open at this point: the inner button row, the bottom
                    // row and the outer scroll column.
                    `Key$$ExternalSyntheticOutline0`.m(composer, true, true, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
