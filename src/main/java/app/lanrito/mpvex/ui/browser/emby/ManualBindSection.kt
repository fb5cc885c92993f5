/*
 * Renders the manual-binding block of a person merge view as a composable lambda with two modes
 * chosen by classId. Mode 0 puts a fresh copy of itself in mode 1 inside a SectionCard with a
 * fixed title, passing on the same server, flag and state holders. Mode 1 reads the
 * selected-person map and the primary id from the shared MutableState holders. It splits them into
 * one primary entry and the rest, then shows either a hint when no primary resolves, or the
 * primary row, a removable list of the others, a FlowRow of actions and a closing note. The merge
 * job, error and result holders are only read here to be forwarded to the FlowRow content.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.`TextFieldKt$$ExternalSyntheticLambda4`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.PersonRef

/**
 * Implementing Function3 lets an instance be handed to rememberComposableLambda; its three untyped
 * arguments are the scope, the composer and the changed flags, which invoke casts itself.
 */
class ManualBindSection(
  @JvmField val server: EmbyServer,
  @JvmField val selectedPersonsState: MutableState<Map<String, PersonRef>>,
  @JvmField val primaryIdState: MutableState<String?>,
  @JvmField val merging: Boolean,
  @JvmField val mergeJobState: MutableState<*>,
  @JvmField val mergeErrorState: MutableState<*>,
  @JvmField val mergeResultState: MutableState<*>,
  classId: Byte,
) : Function3<Any?, Any?, Any?, Any?> {
  // 0: section card around the binding block, otherwise: the binding block itself
  @JvmField val classId: Byte = classId

  @Suppress("UNCHECKED_CAST")
  override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
    // Any classId other than 0 takes the else branch, so 1 and every other value render the inner
    // block.
    when (classId.toInt()) {
      0 -> {
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        // The body runs only when composer.shouldExecute agrees, given bit 1 of changed and
        // whether the 0x11 bits differ from 16; otherwise skipToGroupEnd keeps the output of the
        // earlier pass.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          // The fixed integer key given to rememberComposableLambda lets the composer keep the
          // same inner lambda across recompositions. The child gets classId 1 so it renders
          // content instead of another card.
          PagingFooterKt.SectionCard(
            "\u624b\u52a8\u7ed1\u5b9a\uff08\u53ef\u8de8\u4e0d\u540c\u540d\u5b57\uff09",
            Expect_jvmKt.rememberComposableLambda(
              2091150330,
              ManualBindSection(
                server,
                selectedPersonsState,
                primaryIdState,
                merging,
                mergeJobState,
                mergeErrorState,
                mergeResultState,
                1,
              ),
              composer,
            ),
            composer,
            54,
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      else -> {
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          val selected = selectedPersonsState.value
          // The primary is looked up by primaryIdState.value in the map, so a null id, or an id
          // not in the map, yields null and the hint branch. For example, with selection {a: A, b:
          // B} and primary id "b", primary is B and others is [A].
          val primary = selected[primaryIdState.value]
          // every selected entry except the primary one
          val others = ArrayList<PersonRef>()
          for (candidate in selectedPersonsState.value.values) {
            // Entries are compared by their id field, not by map key; others is only shown when
            // primary is non-null.
            if (candidate.id != primary?.id) {
              others.add(candidate)
            }
          }
          if (primary == null) {
            // Each branch opens a replace group with its own key, so switching between hint and
            // content discards the other branch's slots; every start is closed by end(false).
            composer.startReplaceGroup(-1040970841)
            val local = MaterialThemeKt._localMaterialTheme
            val bodyMedium = (composer.consume(local) as MaterialTheme.Values).typography.bodyMedium
            TextKt.Text_Nvy7gAk(
              "\u8fd8\u6ca1\u6709\u9009\u4e3b\u6761\u76ee\uff1a\u5728\u4e0a\u9762\u7684\u641c\u7d22\u7ed3\u679c\u91cc\u70b9\u300c\u8bbe\u4e3a\u4e3b\u6761\u76ee\u300d\uff0c\u6216\u76f4\u63a5\u70b9\u67d0\u4e2a\u7ec4\u7684\u300c\u5408\u5e76\u2026\u300d\u3002",
              null, (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
              0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer, 6,
              0, 131066,
            )
            composer.end(false)
          } else {
            composer.startReplaceGroup(-1040653246)
            val labelMedium = MaterialTheme.getTypography(composer).labelMedium
            TextKt.Text_Nvy7gAk(
              "\u4e3b\u6761\u76ee\uff08\u4fdd\u7559\u5b83\uff09", null,
              MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L, null, null, null, 0L,
              null, null, 0L, 0, false, 0, 0, labelMedium, composer, 6, 0, 131066,
            )
            val companion = Modifier.Companion
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4.0f))
            // The primary row gets true and a null callback, while the rows below get false and a
            // removal callback.
            PagingFooterKt.PersonSummaryRow(primary, server, true, null, false, composer, 384, 24)
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 10.0f))
            // The heading over the list is built from others.size and two fixed text pieces, so it
            // tracks how many entries will be merged in.
            val countLabel = `IntIntPair$$ExternalSyntheticOutline0`.m(
              others.size,
              "\u8981\u5e76\u5165\u7684\u6761\u76ee\uff08", "\uff09",
            )
            val labelMedium1 = MaterialTheme.getTypography(composer).labelMedium
            TextKt.Text_Nvy7gAk(
              countLabel, null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L,
              null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelMedium1, composer, 0, 0,
              131066,
            )
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4.0f))
            val empty = others.isEmpty()
            val isMerging = merging
            if (empty) {
              composer.startReplaceGroup(-1040016134)
              val bodySmall = MaterialTheme.getTypography(composer).bodySmall
              TextKt.Text_Nvy7gAk(
                "\u8fd8\u6ca1\u6709\u52fe\u9009\u4efb\u4f55\u8981\u5e76\u5165\u7684\u6761\u76ee\u3002",
                null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 6, 0, 131066,
              )
              composer.end(false)
            } else {
              composer.startReplaceGroup(-1039784812)
              // Each pass through the loop takes the next remembered slot, so the callback for a
              // row is rebuilt only when that row's entry instance changed or no value was stored
              // yet.
              for (other in others) {
                val otherChanged = composer.changedInstance(other)
                var onRemove = composer.rememberedValue()
                if (otherChanged || onRemove === Composer.Companion.Empty) {
                  onRemove = PersonRefAction(other, selectedPersonsState, primaryIdState, 2)
                  composer.updateRememberedValue(onRemove)
                }
                PagingFooterKt.PersonSummaryRow(
                  other, server, false, onRemove as Function0<Unit>, isMerging, composer, 0,
                  4,
                )
              }
              composer.end(false)
            }
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 10.0f))
            // Both arrangements space items 8 dp apart, horizontally and between wrapped lines.
            // The content lambda receives the merging flag, the others list and every state
            // holder, including the merge job, error and result holders.
            OffsetKt.FlowRow(
              SizeKt.fillMaxWidth(companion, 1.0f),
              Arrangement.SpacedAligned(
                8.0f, true,
                `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4),
              ),
              Arrangement.SpacedAligned(
                8.0f, true,
                `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4),
              ),
              null, 0, 0,
              Expect_jvmKt.rememberComposableLambda(
                -1495547631,
                `TextFieldKt$$ExternalSyntheticLambda4`(
                  isMerging,
                  others,
                  selectedPersonsState,
                  primaryIdState,
                  mergeJobState,
                  mergeErrorState,
                  mergeResultState,
                ),
                composer,
              ),
              composer, 1573302, 56,
            )
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 6.0f))
            val local = MaterialThemeKt._localMaterialTheme
            val labelSmall = (composer.consume(local) as MaterialTheme.Values).typography.labelSmall
            TextKt.Text_Nvy7gAk(
              "\u5408\u5e76\u4f1a\u5199\u5165\u670d\u52a1\u5668\u5143\u6570\u636e\uff08\u6240\u6709\u5ba2\u6237\u7aef\u751f\u6548\uff09\uff0c\u4e4b\u540e\u53ef\u64a4\u9500\u3002",
              null, (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
              0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelSmall, composer, 6,
              0, 131066,
            )
            // Closes the replace group opened for the non-null primary branch.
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
