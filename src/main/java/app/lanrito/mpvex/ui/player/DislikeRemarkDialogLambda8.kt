/*
 * Supplies five scoped composable bodies, each taking a scope object that goes unused, the
 * composer and change bits; classId picks the body and one flag varies it. Kinds 0 and 1 are
 * button labels, kind 2 is a padded column holding a permission explanation, kind 3 is a play or
 * pause icon, and the catch-all shows a 32 dp progress spinner or a camera icon. Every body runs
 * only when the composer's skip check allows it and otherwise keeps its previous output.
 */
package app.lanrito.mpvex.ui.player

import android.os.Build
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.RectKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import kotlin.math.MathKt
import org.koin.core.instance.NoClass

// classId picks the body: 0 save label, 1 delete label, 2 permission text, 3 play/pause icon, other capture icon.
class DislikeRemarkDialogLambda8(
  classId: Byte,
  flag: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
  /**
   * Values 0 to 3 select their own branch; any other value falls through to the capture icon.
   */
  val classId: Byte = classId
  val flag: Boolean = flag

  override fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
  ): Any? {
    // This is the shared base for the padding and size modifiers built below.
    val companion = Modifier.Companion
    when (classId.toInt()) {
      0 -> {
        val composer = p2 as GapComposer
        val changed = p3 as Int
        // The skip test here masks with 0x11 rather than the 3 used in the two-argument bodies.
        // The body is skipped only when that masked value equals 16 and the composer permits
        // skipping.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          // flag picks one of two save labels; DislikeRemarkDialogLambda1 kind 0 passes in its own
          // flag.
          TextKt.Text_Nvy7gAk(
            if (flag) "保存" else "保存并标记",
            null, 0L, 0L, null,
            null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, composer, 0, 0, 262142,
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      1 -> {
        val composer = p2 as GapComposer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          val bold = FontWeight.Bold
          val color: Long
          // With flag true the delete label uses the theme's error colour; otherwise it uses
          // onSurface at 0.38 alpha, which dims it. Each branch has its own replace-group key, so
          // the composer keeps their slots separate when flag changes.
          if (flag) {
            composer.startReplaceGroup(2053143087)
            color = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.error
            composer.end(false)
          } else {
            composer.startReplaceGroup(2053210295)
            color = Color.`copy_wmQWz5c$default`(
              0.38f,
              (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface,
            )
            composer.end(false)
          }
          TextKt.Text_Nvy7gAk(
            "删除", null, color, 0L, null, bold, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, composer, 1572864, 0, 262074,
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      2 -> {
        val composer = p2 as GapComposer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          // The column gets 20 dp padding on every side, and its children are spaced 12 dp apart.
          val modifier = OffsetKt.padding_3ABfNKs(companion, 20.0f)
          val measurePolicy: ColumnMeasurePolicy =
            ColumnKt.columnMeasurePolicy(
              Arrangement.SpacedAligned(
                12.0f,
                true,
                `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte()),
              ),
              Alignment.Companion.Start,
              composer,
              6,
            )
          val keyHash = composer.compositeKeyHashCode.hashCode()
          val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
          val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
          val constructor = ComposeUiNode.Companion.Constructor
          // Creates the column node on the first composition and reuses it afterwards;
          // composer.end(true) below closes it.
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
          // flag true gives a media-permission message whose wording depends on the API level: 33
          // and above names photos and videos, and lower levels name storage. flag false gives the
          // all-files-access explanation.
          val message =
            if (flag) {
              if (Build.VERSION.SDK_INT >= 33) {
                "mpvEx requires \"Photos and videos\" permission to access and play your video files stored on your device."
              } else {
                "mpvEx requires \"Storage\" permission to access and play your media files stored on your device."
              }
            } else {
              "mpvEx requires \"All file access\" permission to discover media and subtitles on your device due to a change in security policy in Android 11 and later versions."
            }
          val local = MaterialThemeKt._localMaterialTheme
          val bodyLarge: TextStyle = (composer.consume(local) as MaterialTheme.Values).typography.bodyLarge
          TextKt.Text_Nvy7gAk(
            message,
            null,
            (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface,
            0L,
            null,
            null,
            null,
            0L,
            null,
            TextAlign(3),
            0L,
            0,
            false,
            0,
            0,
            bodyLarge,
            composer,
            0,
            0,
            130042,
          )
          // Closes the column node opened above.
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      3 -> {
        val composer = p2 as GapComposer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          // flag true shows play and false shows pause, at 32 dp, with no content description.
          IconKt.Icon_ww6aTOc_2(
            if (flag) NoClass.getPlayArrow() else RectKt.getPause(),
            null,
            SizeKt.size_3ABfNKs(companion, 32.0f),
            0L,
            composer,
            432,
            8,
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      else -> {
        val composer = p2 as GapComposer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          // flag true shows a 32 dp spinner with stroke width 2 in the onPrimary colour instead of
          // the camera icon; the two branches use separate replace-group keys.
          if (flag) {
            composer.startReplaceGroup(792962187)
            ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
              SizeKt.size_3ABfNKs(companion, 32.0f),
              (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onPrimary,
              2.0f,
              0L,
              0,
              0.0f,
              composer,
              390,
              56,
            )
            composer.end(false)
          } else {
            composer.startReplaceGroup(793138267)
            IconKt.Icon_ww6aTOc_2(
              MathKt.getCameraAlt(),
              null,
              SizeKt.size_3ABfNKs(companion, 32.0f),
              0L,
              composer,
              432,
              8,
            )
            composer.end(false)
          }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
