/*
 * Renders the person-search block as a composable lambda with two modes chosen by classId. Mode 0
 * wraps a mode-1 copy in a SectionCard with a fixed title. Mode 1 shows a text field bound to
 * queryState and a row holding a search Button and a hint. Below that come an error line when
 * errorState is non-null and one pick row per entry in resultsState. The keyboard Done action and
 * the Button each get a callback built from the same state holders, the coroutine scope and the
 * view model. searchingState disables the Button while true, and the selection and primary-id
 * holders are shared with the pick rows' callbacks.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CardKt
import androidx.compose.material3.`FloatingActionButtonMenuKt$$ExternalSyntheticLambda19`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.`TimePickerKt$$ExternalSyntheticLambda4`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.lanrito.mpvex.dlna.DlnaSheetContextAction
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.PersonRef
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every input both modes need, so mode 0 can pass each of them unchanged to the mode-1
 * instance it creates.
 */
class PersonSearchSection(
  @JvmField val searchControlState: MutableState<*>,
  @JvmField val scope: CoroutineScope,
  @JvmField val viewModel: EmbyViewModel,
  @JvmField val queryState: MutableState<String>,
  @JvmField val errorState: MutableState<String?>,
  @JvmField val searchingState: MutableState<Boolean>,
  @JvmField val resultsState: MutableState<List<PersonRef>>,
  @JvmField val server: EmbyServer,
  @JvmField val merging: Boolean,
  @JvmField val context: Context,
  @JvmField val selectedPersonsState: MutableState<Map<String, PersonRef>>,
  @JvmField val primaryIdState: MutableState<String?>,
  classId: Byte,
) : Function3<Any?, Any?, Any?, Any?> {
  // 0: section card around the search block, otherwise: the search block itself
  @JvmField val classId: Byte = classId

  @Suppress("UNCHECKED_CAST")
  override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
    when (classId.toInt()) {
      0 -> {
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        // Same skip rule as the inner branch: the card is emitted only when shouldExecute agrees,
        // otherwise the previous output is kept.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          PagingFooterKt.SectionCard(
            "\u641c\u7d22\u6f14\u5458",
            Expect_jvmKt.rememberComposableLambda(
              -973588989,
              PersonSearchSection(
                searchControlState,
                scope,
                viewModel,
                queryState,
                errorState,
                searchingState,
                resultsState,
                server,
                merging,
                context,
                selectedPersonsState,
                primaryIdState,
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
          val query = queryState.value
          val companion = Modifier.Companion
          val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
          val options = KeyboardOptions(0, 3, 119)
          // Only searchControlState, scope and viewModel decide whether the remembered Done
          // callback is rebuilt; the other holders captured in it are not part of that check.
          val searchChanged = composer.changed(searchControlState) or
            composer.changedInstance(scope) or
            composer.changedInstance(viewModel)
          var onDone = composer.rememberedValue()
          val empty = Composer.Companion.Empty
          if (searchChanged || onDone === empty) {
            onDone = `FloatingActionButtonMenuKt$$ExternalSyntheticLambda19`(
              searchControlState,
              queryState,
              errorState,
              searchingState,
              resultsState,
              viewModel,
              scope,
            )
            composer.updateRememberedValue(onDone)
          }
          // Only the third slot of KeyboardActions gets a callback; the other two stay null.
          val actions = KeyboardActions(null, null, onDone as Function1<Any?, Unit>, 47)
          var onValueChange = composer.rememberedValue()
          // The value-change callback has no key, so it is created once on first composition and
          // then reused for as long as this group stays in the composition.
          if (onValueChange === empty) {
            onValueChange = EmbyPersonScreenStateSetter(queryState, 11)
            composer.updateRememberedValue(onValueChange)
          }
          // The field shows the current query, and the trailing content lambda receives the search
          // and result holders together with viewModel and scope.
          CardKt.OutlinedTextField(
            query, onValueChange as Function1<Any?, Unit>, modifier, false, false, null,
            PagingFooterKt.searchFieldLabel, null, null,
            Expect_jvmKt.rememberComposableLambda(
              676340524,
              `TimePickerKt$$ExternalSyntheticLambda4`(
                searchControlState,
                searchingState,
                queryState,
                errorState,
                resultsState,
                viewModel,
                scope,
              ),
              composer,
            ),
            null, null, false, null, options,
            actions, true, 0, 0, null, null, composer, 806879664, 12779520, 8158648,
          )
          OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
          val vertical = Alignment.Companion.CenterVertically
          // The row is built by hand from a start-aligned, vertically centred measure policy plus
          // the key hash, the local scope and a modifier, all captured before the node opens.
          val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, vertical, composer, 48)
          val hashCode = composer.compositeKeyHashCode.hashCode()
          val localMap = composer.currentCompositionLocalScope()
          val rowModifier = AbsoluteAlignment.materializeModifier(composer, companion)
          val constructor = ComposeUiNode.Companion.Constructor
          // Opening a reusable node and then creating it on first insert, or reusing the existing
          // node otherwise, keeps one layout node across passes. The Updater calls must follow in
          // this order, before any child is emitted.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          Updater.set_impl(composer, rowPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
          Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
          Updater.init_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
          Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
          Updater.set_impl(composer, rowModifier, ComposeUiNode.Companion.SetModifier)
          // The Button callback uses the same three-input reuse check as the Done action, but it
          // is stored in its own remembered slot.
          val searchChanged2 = composer.changed(searchControlState) or
            composer.changedInstance(scope) or
            composer.changedInstance(viewModel)
          var onSearch = composer.rememberedValue()
          if (searchChanged2 || onSearch === empty) {
            onSearch = PersonSearchAction(
              scope,
              searchControlState,
              queryState,
              errorState,
              viewModel,
              searchingState,
              resultsState,
              0,
            )
            composer.updateRememberedValue(onSearch)
          }
          // The enabled argument is the inverse of searchingState, so the Button cannot be pressed
          // again while a search is marked as running.
          CardKt.Button(
            onSearch as Function0<Unit>, null, !searchingState.value, null, null, null, null, null,
            Expect_jvmKt.rememberComposableLambda(
              132588847,
              EmbyHomeScreenStateContent(searchingState, 5),
              composer,
            ),
            composer,
            805306368, 506,
          )
          OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 12.0f))
          val local = MaterialThemeKt._localMaterialTheme
          val labelSmall = (composer.consume(local) as MaterialTheme.Values).typography.labelSmall
          val onSurfaceVariant = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant
          // The weight of 1 lets the hint take the row width left after the Button and the 12 dp
          // gap.
          TextKt.Text_Nvy7gAk(
            "\u957f\u6309\u4efb\u610f\u884c\u53ef\u590d\u5236\u540d\u5b57\uff1b\u70b9\u300c\u5e76\u5165 / \u8bbe\u4e3a\u4e3b\u6761\u76ee\u300d\u628a\u5b83\u52a0\u8fdb\u4e0b\u9762\u7684\u9009\u62e9\u533a\u3002",
            LayoutWeightElement(1.0f, true), onSurfaceVariant, 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, labelSmall, composer, 6, 0, 131064,
          )
          // end(true) closes the node opened by startReusableNode, so the row's children stop here
          // and the error and results render below the row.
          composer.end(true)
          val error = errorState.value
          // A null error still opens and closes an empty group with its own key, so the group
          // layout stays stable when the error appears or clears.
          if (error == null) {
            composer.startReplaceGroup(-274145667)
            composer.end(false)
          } else {
            composer.startReplaceGroup(-274145666)
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
            val bodySmall = (composer.consume(local) as MaterialTheme.Values).typography.bodySmall
            TextKt.Text_Nvy7gAk(
              error, null,
              (composer.consume(local) as MaterialTheme.Values).colorScheme.error, 0L, null, null,
              null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066,
            )
            composer.end(false)
          }
          if (!resultsState.value.isEmpty()) {
            composer.startReplaceGroup(-273832039)
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
            CardKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, composer, 0, 7)
            for (ref in resultsState.value) {
              // The selection map and primary id are read inside the loop and passed to each pick
              // row, so every row reflects the current selection.
              val selected = selectedPersonsState.value
              val primaryId = primaryIdState.value
              // Three remembered slots are used per result, in fixed order: pick, set primary,
              // long press. The first two are rebuilt when the result instance changes; the
              // long-press one also depends on context.
              val refChanged = composer.changedInstance(ref)
              var onPick = composer.rememberedValue()
              if (refChanged || onPick === empty) {
                onPick = PersonRefAction(ref, selectedPersonsState, primaryIdState, 0)
                composer.updateRememberedValue(onPick)
              }
              val pickAction = onPick as Function0<Unit>
              val refChanged1 = composer.changedInstance(ref)
              var onSetPrimary = composer.rememberedValue()
              if (refChanged1 || onSetPrimary === empty) {
                // The same two holders are passed as for the pick callback, but in swapped order,
                // with the primary-id holder first and mode 1.
                onSetPrimary = PersonRefAction(ref, primaryIdState, selectedPersonsState, 1)
                composer.updateRememberedValue(onSetPrimary)
              }
              val setPrimaryAction = onSetPrimary as Function0<Unit>
              val contextChanged = composer.changedInstance(context) or composer.changedInstance(ref)
              var onLongPress = composer.rememberedValue()
              if (contextChanged || onLongPress === empty) {
                onLongPress = DlnaSheetContextAction(context, ref, 11)
                composer.updateRememberedValue(onLongPress)
              }
              val longPressAction = onLongPress as Function0<Unit>
              PagingFooterKt.PersonPickRow(
                ref, server, selected, primaryId, merging, pickAction, setPrimaryAction,
                longPressAction, composer, 0,
              )
            }
            composer.end(false)
          } else {
            // When there are no results, an empty group with a separate key stands in for the
            // list.
            composer.startReplaceGroup(-273211233)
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
