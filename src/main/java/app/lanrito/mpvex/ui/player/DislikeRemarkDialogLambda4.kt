/*
 * Holds four composable bodies that share one flag and one MutableState, chosen by classId. Kind 0
 * emits a full-width column with a hint line, whose wording depends on flag, above an outlined
 * text field bound to the state. Kind 1 emits a column with a bold title, the state's folder text
 * or a fallback prompt, and an error line shown only when flag is set. Kinds 2 and 3 render the
 * numeric state as a seconds or milliseconds label, prefixed with a Custom marker when flag is
 * true. Each body skips itself when the composer reports no relevant change.
 */
package app.lanrito.mpvex.ui.player

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.cineisle.player.R
import kotlin.io.TextStreamsKt
import me.zhanghai.compose.preference.`TextFieldPreferenceKt$$ExternalSyntheticLambda10`

// classId picks the body: 0 remark input, 1 folder summary, 2 seconds label, other milliseconds label.
class DislikeRemarkDialogLambda4(
  flag: Boolean,
  state: MutableState<*>,
  classId: Byte,
) : Function2<Any?, Any?, Any?> {
  /**
   * Values 0, 1 and 2 choose their own branch; any other value falls through to the milliseconds
   * label.
   */
  val classId: Byte = classId
  val flag: Boolean = flag
  /**
   * Kinds 0 and 1 read this as String?, and the two label kinds read it as Number, so the state's
   * type must match the kind that was chosen.
   */
  val state: MutableState<*> = state

  override fun invoke(
    p1: Any?,
    p2: Any?,
  ): Any? {
    when (classId.toInt()) {
      0 -> {
        val composer = p1 as GapComposer
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          val companion = Modifier.Companion
          val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
          // Children stack from the top and align to the start edge.
          val measurePolicy: ColumnMeasurePolicy =
            ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composer, 0)
          val keyHash = composer.compositeKeyHashCode.hashCode()
          val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
          val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
          val constructor = ComposeUiNode.Companion.Constructor
          // Opens the column node: on the first composition a new layout node is created, and
          // later passes reuse the existing one. The Updater calls below write the measure policy,
          // locals, key hash and modifier into it, and composer.end(true) closes it after the
          // children.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
          Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
          Updater.init_impl(composer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
          Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
          Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
          // flag chooses between two fixed hint strings.
          val hint =
            if (flag) "写一句原因，方便以后回想为什么不想看它。"
            else "写一句原因（可不填）。保存即标记为不喜欢。"
          val local = MaterialThemeKt._localMaterialTheme
          val bodyMedium: TextStyle = (composer.consume(local) as MaterialTheme.Values).typography.bodyMedium
          val onSurfaceVariant = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant
          TextKt.Text_Nvy7gAk(
            hint,
            OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 0.0f, 12.0f, 7),
            onSurfaceVariant,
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
            0,
            0,
            bodyMedium,
            composer,
            48,
            0,
            131064,
          )
          // A null state value is passed straight to the text field.
          val value = state.value as String?
          val fieldModifier = SizeKt.fillMaxWidth(companion, 1.0f)
          val stateChanged = composer.changed(state)
          var onValueChange = composer.rememberedValue()
          // The change handler is cached per state object; a new MutableState, or the Empty
          // sentinel on the first pass, causes it to be rebuilt.
          if (stateChanged || onValueChange === Composer.Companion.Empty) {
            // A helper from the preference library, bound to state with tag 12, serves as the
            // field's change handler.
            onValueChange = `TextFieldPreferenceKt$$ExternalSyntheticLambda10`(state, 12.toByte())
            composer.updateRememberedValue(onValueChange)
          }
          CardKt.OutlinedTextField(
            value,
            onValueChange as Function1<*, *>,
            fieldModifier,
            false,
            false,
            null,
            null,
            MpvDiskCache.`lambda$289272800`,
            null, null, null, null, false, null, null, null,
            false,
            4,
            0,
            null,
            null,
            composer,
            12583296,
            113246208,
            7995256,
          )
          // Closes the column node opened by startReusableNode above.
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      1 -> {
        val composer = p1 as GapComposer
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Children are spaced 8 dp apart and aligned to the start edge.
          val measurePolicy: ColumnMeasurePolicy =
            ColumnKt.columnMeasurePolicy(
              Arrangement.SpacedAligned(
                8.0f,
                true,
                `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte()),
              ),
              Alignment.Companion.Start,
              composer,
              6,
            )
          val keyHash = composer.compositeKeyHashCode.hashCode()
          val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
          val companion = Modifier.Companion
          val materialized = AbsoluteAlignment.materializeModifier(composer, companion)
          val constructor = ComposeUiNode.Companion.Constructor
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
          Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
          Updater.init_impl(composer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
          Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
          Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
          // The title text is loaded from a string resource, so it follows the device locale.
          val title = TextStreamsKt.stringResource(R.string.i18n_select_folder, composer)
          val local = MaterialThemeKt._localMaterialTheme
          val headlineMedium: TextStyle = (composer.consume(local) as MaterialTheme.Values).typography.headlineMedium
          val bold = FontWeight.Bold
          TextKt.Text_Nvy7gAk(
            title,
            null,
            0L,
            0L,
            null,
            bold,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            headlineMedium,
            composer,
            1572864,
            0,
            131006,
          )
          val value = state.value as String?
          val location = value ?: "Select a storage location"
          val bodyMedium: TextStyle = (composer.consume(local) as MaterialTheme.Values).typography.bodyMedium
          val medium = FontWeight.Medium
          val onSurfaceVariant = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant
          TextKt.Text_Nvy7gAk(
            location,
            OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 4.0f, 0.0f, 0.0f, 13),
            onSurfaceVariant,
            0L,
            null,
            medium,
            null,
            0L,
            null,
            null,
            0L,
            2,
            false,
            2,
            0,
            bodyMedium,
            composer,
            1572912,
            24960,
            110520,
          )
          // When flag is set, a bold line in the error colour appears below the location. The two
          // branches use different replace-group keys so their slots stay apart, and the empty
          // else group keeps the slot layout stable when flag toggles.
          if (flag) {
            composer.startReplaceGroup(265772491)
            val sameFolder = TextStreamsKt.stringResource(R.string.i18n_folder_same, composer)
            val errorStyle: TextStyle = (composer.consume(local) as MaterialTheme.Values).typography.bodyMedium
            val error = (composer.consume(local) as MaterialTheme.Values).colorScheme.error
            TextKt.Text_Nvy7gAk(
              sameFolder,
              OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 4.0f, 0.0f, 0.0f, 13),
              error,
              0L,
              null,
              bold,
              null,
              0L,
              null,
              null,
              0L,
              0,
              false,
              0,
              0,
              errorStyle,
              composer,
              1572912,
              0,
              131000,
            )
            composer.end(false)
          } else {
            composer.startReplaceGroup(266055335)
            composer.end(false)
          }
          // Closes the column node opened above.
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      2 -> {
        val composer = p1 as GapComposer
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Number.toInt truncates, so a state of 2.7 reads "2s", or "Custom (2s)" with flag set.
          // The text is drawn in the theme's outline colour.
          TextKt.Text_Nvy7gAk(
            if (flag) {
              "Custom (${(state.value as Number).toInt()}s)"
            } else {
              "${(state.value as Number).toInt()}s"
            },
            null,
            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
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
            0,
            0,
            null,
            composer,
            0,
            0,
            262138,
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      else -> {
        val composer = p1 as GapComposer
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Works like the seconds label but with an " ms" suffix and the default colour; for
          // example, 250 with flag set shows "Custom (250 ms)".
          TextKt.Text_Nvy7gAk(
            if (flag) {
              "Custom (${(state.value as Number).toInt()} ms)"
            } else {
              "${(state.value as Number).toInt()} ms"
            },
            null, 0L, 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
