/*
 * Packs up to five captured objects, one Boolean and one Int into a single two-argument function.
 * Its invoke switches on classId and treats p1 as the composer. Cases 0 through 5 and the fallback
 * branch cast the shared fields back to their types and forward them to one composable, passing
 * the stored Int with its low bit set. Case 6 composes a whole sheet inline: a padded column of
 * headings, a flow row of quality choices and a row of duration filter chips. Below them come a
 * progress bar, status text and cancel button while recording, or a start button otherwise. Each
 * secondary constructor fixes classId and decides which argument lands in which field.
 */
package androidx.compose.material3

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuUiKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.`PagerStateKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.internal.ShapeUtilKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.SizeKt
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.window.PopupPositionProvider
import app.cineisle.player.R
import app.lanrito.mpvex.dlna.`DlnaSheetKt$$ExternalSyntheticLambda1`
import app.lanrito.mpvex.ui.browser.`MainScreen$$ExternalSyntheticLambda4`
import app.lanrito.mpvex.ui.browser.fab.FabScrollHelper
import app.lanrito.mpvex.ui.player.GifRecorder
import app.lanrito.mpvex.ui.player.controls.components.sheets.`GifRecordSheetKt$$ExternalSyntheticLambda4`
import app.lanrito.mpvex.ui.player.controls.components.sheets.MoreSheetKt
import app.lanrito.mpvex.ui.theme.SpacingKt
import kotlin.io.TextStreamsKt
import kotlinx.coroutines.CoroutineScope
import me.zhanghai.compose.preference.Icons

// Shared composable lambda; classId selects which call invoke performs with the captured values.
class `SliderKt$$ExternalSyntheticLambda9` private constructor(
    @JvmField val classId: Byte,
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val flag: Boolean, @JvmField val third: Any?, @JvmField val fourth: Any?, @JvmField val fifth: Any?, @JvmField val number: Int
) : Function2<Any?, Any?, Unit> {
  /**
   * Sets classId 7, which no branch names, so invoke reaches the fallback branch; impl goes to
   * fourth and onClick to fifth, matching the order in which that branch reads them back.
   */
  constructor(impl: ComposableLambdaImpl, modifier: Modifier, enabled: Boolean, function: Function2<*, *, *>, function1: Function2<*, *, *>, onClick: Function0<*>, changed: Int) :
    this(7.toByte(), modifier, function, enabled, function1, impl, onClick, changed)

  /**
   * The only constructor that takes classId from the caller; invoke reads it as case 0 or case 3,
   * whose field types differ (SliderState and MutableInteractionSourceImpl versus Function0 and
   * Shape), so the classId must match the arguments given or the casts in invoke throw
   * ClassCastException.
   */
  constructor(modifier: Modifier, second: Any?, enabled: Boolean, third: Any?, fourth: Any?, content: Function2<*, *, *>, changed: Int, classId: Byte) :
    this(classId, modifier, second, enabled, third, fourth, content, changed)

  /**
   * Stores content in fourth and state in fifth; case 4 reads fifth before fourth, so TooltipPopup
   * receives state ahead of content, the reverse of this constructor's parameter order.
   */
  constructor(provider: PopupPositionProvider, tooltipState: TooltipStateImpl, scope: CoroutineScope, enableUserInput: Boolean, state: MutableState<*>, content: ComposableLambdaImpl, changed: Int) :
    this(4.toByte(), provider, tooltipState, enableUserInput, scope, content, state, changed)

  /**
   * Keeps the call's argument order except enabled, which moves to flag; case 5 passes it back
   * after visibleState.
   */
  constructor(helper: FabScrollHelper, listState: LazyListState, gridState: LazyGridState, visibleState: MutableState<*>, enabled: Boolean, onVisibilityChanged: Function1<*, *>, changed: Int) :
    this(5.toByte(), helper, listState, enabled, gridState, visibleState, onVisibilityChanged, changed)

  /**
   * Label goes to second and modifier to first; case 1 reorders them so ContextMenuItem gets the
   * label first and the modifier fourth.
   */
  constructor(label: String, enabled: Boolean, colors: ContextMenuColors, modifier: Modifier, leadingIcon: Function3<*, *, *, *>, onClick: Function0<*>, changed: Int) :
    this(1.toByte(), modifier, label, enabled, colors, leadingIcon, onClick, changed)

  constructor(enabled: Boolean, state: ToggleableState, modifier: Modifier, colors: CheckboxColors, checkmarkStroke: Stroke, outlineStroke: Stroke, changed: Int) :
    this(2.toByte(), modifier, state, enabled, colors, checkmarkStroke, outlineStroke, changed)

  /**
   * Here number holds the selected quality rather than change flags, and flag holds recording;
   * case 6 therefore reads its change flags from p2 instead.
   */
  constructor(recording: Boolean, onCancel: Function0<*>, progress: Float?, onStart: Function1<*, *>, quality: Int, onQualitySelected: Function1<*, *>, durationState: ParcelableSnapshotMutableIntState) :
    this(6.toByte(), onCancel, progress, recording, onStart, onQualitySelected, durationState, quality)

  /**
   * p1 is always cast to GapComposer, while p2 is read only by case 6. The other cases build their
   * flags as number or 1: for example 6 becomes 7 and 7 stays 7, setting the same low bit that
   * case 6 tests with changedFlags and 1.
   */
  override fun invoke(p1: Any?, p2: Any?) {
    when (classId) {
      0.toByte() -> {
        SliderKt.SliderImpl(
          first as Modifier,
          second as SliderState,
          flag,
          third as MutableInteractionSourceImpl,
          fourth as ComposableLambdaImpl,
          fifth as ComposableLambdaImpl,
          p1 as GapComposer,
          Updater.updateChangedFlags(number or 1)
        )
      }

      1.toByte() -> {
        ContextMenuUiKt.ContextMenuItem(
          second as String,
          flag,
          third as ContextMenuColors,
          first as Modifier,
          fourth as Function3<*, *, *, *>,
          fifth as Function0<*>,
          p1 as GapComposer,
          Updater.updateChangedFlags(number or 1)
        )
      }

      2.toByte() -> {
        CardKt.CheckboxImpl(
          flag,
          second as ToggleableState,
          first as Modifier,
          third as CheckboxColors,
          fourth as Stroke,
          fifth as Stroke,
          p1 as GapComposer,
          Updater.updateChangedFlags(number or 1)
        )
      }

      3.toByte() -> {
        CardKt.IconButtonImpl(
          first as Modifier,
          second as Function0<*>,
          flag,
          third as Shape,
          fourth as IconButtonColors,
          fifth as Function2<*, *, *>,
          p1 as GapComposer,
          Updater.updateChangedFlags(number or 1)
        )
      }

      4.toByte() -> {
        ShapeUtilKt.TooltipPopup(
          first as PopupPositionProvider,
          second as TooltipStateImpl,
          third as CoroutineScope,
          flag,
          fifth as MutableState<*>,
          fourth as ComposableLambdaImpl,
          p1 as GapComposer,
          Updater.updateChangedFlags(number or 1)
        )
      }

      5.toByte() -> {
        (first as FabScrollHelper).trackScrollForFabVisibility(
          second as LazyListState,
          third as LazyGridState,
          fourth as MutableState<*>,
          flag,
          fifth as Function1<*, *>,
          p1 as GapComposer,
          Updater.updateChangedFlags(number or 1)
        )
      }

      6.toByte() -> {
        val onCancel = first as Function0<*>
        val progress = second as Float?
        val onStart = third as Function1<*, *>
        val onQualitySelected = fourth as Function1<*, *>
        val durationState = fifth as ParcelableSnapshotMutableIntState
        val composer = p1 as GapComposer
        val changedFlags = p2 as Int
        // The body runs only when shouldExecute agrees, given the low bit of p2 and whether its
        // two low bits differ from 2 (a p2 of 2 yields false there); otherwise skipToGroupEnd
        // keeps what was composed before.
        if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
          val recording = flag
          // Hands recording and onCancel to BackHandler on every composition, before any layout
          // node is emitted.
          SizeKt.BackHandler(recording, onCancel, composer, 0, 0)
          val companion = Modifier.Companion
          val fillMaxWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0f)
          SpacingKt.getSpacing(composer)
          // The column fills the width with 16 of padding on every side; its children are spaced
          // 12 apart and aligned to the start.
          val padding = OffsetKt.padding_3ABfNKs(fillMaxWidth, 16.0f)
          SpacingKt.getSpacing(composer)
          val columnPolicy = ColumnKt.columnMeasurePolicy(
            Arrangement.SpacedAligned(12.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())),
            Alignment.Companion.Start,
            composer,
            0
          )
          // Key hash, composition locals and materialized modifier are gathered before the node is
          // started, then applied to it by the Updater calls below.
          val columnKeyHash = composer.compositeKeyHashCode.hashCode()
          val columnLocals = composer.currentCompositionLocalScope()
          val columnModifier = AbsoluteAlignment.materializeModifier(composer, padding)
          val constructor = ComposeUiNode.Companion.Constructor
          composer.startReusableNode()
          // A new layout node is created only while the composer is inserting; on recomposition
          // useNode takes the existing node, and the setters that follow update it in place.
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
          Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
          val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
          Updater.set_impl(composer, columnLocals, setLocals)
          val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
          Updater.init_impl(composer, columnKeyHash, setKeyHash)
          val deactivatedAssertion = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
          Updater.reconcile_impl(composer, deactivatedAssertion)
          val setModifier = ComposeUiNode.Companion.SetModifier
          Updater.set_impl(composer, columnModifier, setModifier)
          // Title, hint and quality label are plain texts stacked by the column; the title uses
          // headlineSmall with the default colour, while the hint and label use the
          // onSurfaceVariant colour.
          TextKt.Text_Nvy7gAk(
            TextStreamsKt.stringResource(R.string.player_gif_title, composer), null, 0L,
            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            MaterialTheme.getTypography(composer).headlineSmall, composer, 0, 0, 131070
          )
          val hint = TextStreamsKt.stringResource(R.string.player_gif_hint, composer)
          val bodySmall = MaterialTheme.getTypography(composer).bodySmall
          TextKt.Text_Nvy7gAk(
            hint, null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L, null,
            null, null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066
          )
          val qualityLabel = TextStreamsKt.stringResource(R.string.player_gif_quality, composer)
          val labelLarge = MaterialTheme.getTypography(composer).labelLarge
          TextKt.Text_Nvy7gAk(
            qualityLabel, null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L, null,
            null, null, 0L, null, null, 0L, 0, false, 0, 0, labelLarge, composer, 0, 0, 131066
          )
          SpacingKt.getSpacing(composer)
          val horizontalArrangement = Arrangement.SpacedAligned(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte()))
          SpacingKt.getSpacing(composer)
          // Quality choices come from a remembered composable lambda holding number (the current
          // quality), recording and onQualitySelected; FlowRow wraps them with 8 of spacing both
          // horizontally and vertically.
          OffsetKt.FlowRow(
            null,
            horizontalArrangement,
            Arrangement.SpacedAligned(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())),
            null,
            0,
            0,
            Expect_jvmKt.rememberComposableLambda(
              334727925,
              `GifRecordSheetKt$$ExternalSyntheticLambda4`(number, recording, onQualitySelected),
              composer
            ),
            composer,
            1572864,
            57
          )
          SpacingKt.getSpacing(composer)
          // The duration chips sit in a row, 8 apart and top-aligned, on a bare Modifier.
          val rowPolicy = RowKt.rowMeasurePolicy(
            Arrangement.SpacedAligned(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())),
            Alignment.Companion.Top,
            composer,
            0
          )
          val rowKeyHash = composer.compositeKeyHashCode.hashCode()
          val rowLocals = composer.currentCompositionLocalScope()
          val rowModifier = AbsoluteAlignment.materializeModifier(composer, companion)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
          Updater.set_impl(composer, rowLocals, setLocals)
          // Applies the row's key hash and deactivated-node assertion through one helper, instead
          // of the separate init_impl and reconcile_impl calls used for the column.
          `Key$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, setKeyHash, composer, deactivatedAssertion)
          Updater.set_impl(composer, rowModifier, setModifier)
          // The replace group wraps the loop so that a change in how many chips are emitted stays
          // inside it; end(false) below closes this group and end(true) then closes the row node.
          composer.startReplaceGroup(108152842)
          val empty = Composer.Companion.Empty
          val iterator = GifRecorder.DURATIONS.iterator()
          while (iterator.hasNext()) {
            // Each entry is read as a Number and converted to Int. A chip is selected when it
            // equals durationState.intValue, so with the state at 5 only the chip for 5 shows
            // selected. Every chip is disabled while recording.
            val duration = (iterator.next() as Number).toInt()
            val selected = durationState.intValue == duration
            val enabled = !recording
            // The onClick lambda is remembered per chip slot and rebuilt only when this slot's
            // duration changed or nothing has been remembered yet (Empty); it captures duration
            // and durationState.
            val changed = composer.changed(duration)
            var onClick = composer.rememberedValue()
            if (changed || onClick === empty) {
              onClick = `PagerStateKt$$ExternalSyntheticLambda0`(duration, durationState, 3.toByte())
              composer.updateRememberedValue(onClick)
            }
            // The chip label is a remembered composable lambda under a fixed key that captures
            // duration.
            ChipKt.FilterChip(
              selected,
              onClick as Function0<*>,
              Expect_jvmKt.rememberComposableLambda(1404215935, `MainScreen$$ExternalSyntheticLambda4`(3.toByte(), duration), composer),
              null,
              enabled,
              null, null, null, null, null, null, null,
              composer,
              384,
              16360
            )
          }
          composer.end(false)
          composer.end(true)
          // Recording and idle states open replace groups with different keys, so toggling
          // recording swaps the whole block instead of reusing slots across the two branches.
          if (recording) {
            composer.startReplaceGroup(1548122088)
            // progress is a nullable Float; the provider lambda is rebuilt only when changed
            // reports a new progress value, and LinearProgressIndicator reads progress through
            // that function.
            val changed = composer.changed(progress)
            var progressProvider = composer.rememberedValue()
            if (changed || progressProvider === empty) {
              progressProvider = `KoinJavaComponent$$ExternalSyntheticLambda0`(progress, 17.toByte())
              composer.updateRememberedValue(progressProvider)
            }
            ProgressIndicatorKt.LinearProgressIndicator_GJbTh5U(
              progressProvider as Function0<*>,
              androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0f),
              0L,
              0L,
              0,
              0.0f,
              null,
              composer,
              48,
              124
            )
            val recordingText = TextStreamsKt.stringResource(R.string.player_gif_recording, composer)
            val local = MaterialThemeKt._localMaterialTheme
            // Typography and primary colour here are taken by consuming _localMaterialTheme and
            // casting to MaterialTheme.Values, rather than through the MaterialTheme getters used
            // above.
            val bodyMedium = (composer.consume(local) as MaterialTheme.Values).typography.bodyMedium
            TextKt.Text_Nvy7gAk(
              recordingText,
              null,
              (composer.consume(local) as MaterialTheme.Values).colorScheme.primary,
              0L,
              null,
              null,
              null,
              0L,
              null,
              null,
              0L,
              0,
              false,
              1,
              0,
              bodyMedium,
              composer,
              0,
              24576,
              114682
            )
            // onCancel is passed unwrapped as the click handler; it is the same callback handed to
            // BackHandler.
            CardKt.TextButton(
              onCancel,
              null,
              false,
              null,
              null,
              null,
              MoreSheetKt.`_lambda$_1970087192`,
              composer,
              805306368,
              510
            )
            composer.end(false)
          } else {
            composer.startReplaceGroup(1548605254)
            // The start handler is remembered keyed on onStart only; durationState is captured as
            // the state object, not its current value, so a new duration needs no rebuild.
            val changed = composer.changed(onStart)
            var onClick = composer.rememberedValue()
            if (changed || onClick === empty) {
              onClick = `DlnaSheetKt$$ExternalSyntheticLambda1`(onStart, durationState, 27.toByte())
              composer.updateRememberedValue(onClick)
            }
            // The start button spans the full width; its label comes from a shared lambda in
            // MoreSheetKt.
            CardKt.Button(
              onClick as Function0<*>,
              androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0f),
              false,
              null,
              null,
              null,
              null,
              null,
              MoreSheetKt.`_lambda$_1433413084`,
              composer,
              805306416,
              508
            )
            composer.end(false)
          }
          // Closes the column node opened before the title text.
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
      }

      else -> {
        // Reached for classId 7 from the first constructor, or for any value not matched above.
        Icons.BasicPreference(
          fourth as ComposableLambdaImpl,
          first as Modifier,
          flag,
          second as Function2<*, *, *>,
          third as Function2<*, *, *>,
          fifth as Function0<*>,
          p1 as GapComposer,
          Updater.updateChangedFlags(number or 1)
        )
      }
    }
  }
}
