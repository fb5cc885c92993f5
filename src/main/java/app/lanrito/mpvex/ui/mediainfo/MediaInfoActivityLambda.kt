/*
 * Provides one Function3 that Compose calls as a composable lambda, with classId choosing among
 * eleven bodies. Each public constructor packs its typed arguments into the seven untyped slots,
 * first through seventh, in a fixed arrangement, and the matching invoke branch casts those same
 * slots back, so a constructor and its branch must agree on slot positions. Every branch first
 * uses the changed bits to decide whether to emit UI or skip to the group end. Callbacks are kept
 * in the composer's remembered slots, so within a branch the order of rememberedValue, changed and
 * node calls must stay the same on every recomposition.
 */
package app.lanrito.mpvex.ui.mediainfo

import android.content.Context
import androidx.activity.compose.`ActivityResultRegistryKt$$ExternalSyntheticLambda1`
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.animation.core.`Animatable$stop$2`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.`FloatingActionButtonMenuKt$$ExternalSyntheticLambda19`
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.`SheetDefaultsKt$$ExternalSyntheticLambda13`
import androidx.compose.material3.TextKt
import androidx.compose.material3.internal.`TextFieldImplKt$$ExternalSyntheticLambda2`
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.`GapComposer$$ExternalSyntheticLambda0`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.core.os.`BundleKt$$ExternalSyntheticOutline0`
import androidx.core.view.`WindowInsetsControllerCompat$Impl26`
import androidx.navigation3.runtime.NavBackStack
import app.lanrito.mpvex.`App$$ExternalSyntheticLambda0`
import app.lanrito.mpvex.dlna.`DlnaSheetKt$$ExternalSyntheticLambda4`
import app.lanrito.mpvex.domain.dislike.`DislikeStore$$ExternalSyntheticLambda4`
import app.lanrito.mpvex.domain.emby.EmbyDownloadStatus
import app.lanrito.mpvex.domain.emby.EmbyDownloadTask
import app.lanrito.mpvex.preferences.AdvancedPreferences
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.preferences.SettingsManager
import app.lanrito.mpvex.ui.browser.MainScreenKt
import app.lanrito.mpvex.ui.browser.emby.`EmbyHomeScreenKt$$ExternalSyntheticLambda59`
import app.lanrito.mpvex.ui.browser.emby.`EmbyPersonScreen$$ExternalSyntheticLambda2`
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import app.lanrito.mpvex.ui.browser.emby.PagingFooterKt
import app.lanrito.mpvex.ui.browser.emby.components.EmbyImageKt
import app.lanrito.mpvex.ui.browser.emby.components.EmbyMediaCardKt
import app.lanrito.mpvex.ui.browser.emby.discover.`EmbyDiscoverScreen$$ExternalSyntheticLambda2`
import app.lanrito.mpvex.ui.browser.emby.discover.SimilarRecommendationViewModel
import app.lanrito.mpvex.ui.browser.networkstreaming.NetworkBrowserScreen
import app.lanrito.mpvex.ui.browser.networkstreaming.NetworkBrowserScreenKt
import app.lanrito.mpvex.ui.browser.networkstreaming.`NetworkBrowserScreenKt$$ExternalSyntheticLambda3`
import app.lanrito.mpvex.ui.browser.networkstreaming.NetworkBrowserViewModel
import app.lanrito.mpvex.ui.player.`GsyPlayerActivity$$ExternalSyntheticLambda28`
import kotlinx.coroutines.CoroutineScope
import me.zhanghai.compose.preference.Icons
import my.nanihadesuka.compose.ScrollbarSettings
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda1`
import org.slf4j.helpers.Util

// Shared holder for several composable lambdas; classId selects which body runs.
@Suppress("UNCHECKED_CAST")
class MediaInfoActivityLambda private constructor(
  @JvmField val classId: Byte,
  @JvmField val first: Any?,
  @JvmField val second: Any?,
  @JvmField val third: Any?,
  @JvmField val fourth: Any?,
  @JvmField val fifth: Any?,
  @JvmField val sixth: Any?,
  @JvmField val seventh: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

  /**
   * Builds the classId 9 holder, and the slots do not follow parameter order: firstLauncher goes
   * to third, scope to fourth, backStack to fifth, settingsManager to sixth and secondLauncher to
   * seventh. Branch 9 of invoke reads them back in exactly that arrangement.
   */
  constructor(
    context: Context,
    preferences: AdvancedPreferences,
    scope: CoroutineScope,
    firstLauncher: ManagedActivityResultLauncher<*, *>,
    settingsManager: SettingsManager,
    secondLauncher: ManagedActivityResultLauncher<*, *>,
    backStack: NavBackStack,
  ) : this(9, context, preferences, firstLauncher, scope, backStack, settingsManager, secondLauncher)

  /**
   * Builds the classId 2 holder. secondList lands in fourth, callback in fifth, firstList in sixth
   * and viewModel in seventh. Branch 2 casts the slots in that arrangement, so reordering one side
   * without the other makes the casts throw during composition.
   */
  constructor(
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    viewModel: EmbyViewModel,
    firstList: List<*>,
    secondList: List<*>,
    callback: Function1<*, *>,
  ) : this(2, firstState, secondState, thirdState, secondList, callback, firstList, viewModel)

  /**
   * Builds the classId 0 holder, whose slots follow parameter order one to one, matching the reads
   * in branch 0.
   */
  constructor(
    loadingState: MutableState<*>,
    errorState: MutableState<*>,
    resultState: MutableState<*>,
    scope: CoroutineScope,
    activity: MediaInfoActivity,
    firstExtraState: MutableState<*>,
    secondExtraState: MutableState<*>,
  ) : this(0, loadingState, errorState, resultState, scope, activity, firstExtraState, secondExtraState)

  /**
   * Builds the classId 4 holder: firstExtraState in first, createDialogState in second,
   * secondExtraState in third, backStack in fourth, loadingState in fifth, collectionsState in
   * sixth and viewModel in seventh. Branch 4 reads collectionsState and loadingState back as plain
   * State, which the MutableState arguments satisfy.
   */
  constructor(
    collectionsState: MutableState<*>,
    firstExtraState: MutableState<*>,
    viewModel: EmbyViewModel,
    backStack: NavBackStack,
    loadingState: MutableState<*>,
    createDialogState: MutableState<*>,
    secondExtraState: MutableState<*>,
  ) : this(4, firstExtraState, createDialogState, secondExtraState, backStack, loadingState, collectionsState, viewModel)

  /**
   * Builds the classId 3 holder: selectionState in first, itemsState in second, viewModel in
   * third, headerState in fourth, headerAction in fifth, callback in sixth and
   * recommendationViewModel in seventh, mirroring the casts in branch 3.
   */
  constructor(
    itemsState: State<*>,
    viewModel: EmbyViewModel,
    selectionState: MutableState<*>,
    callback: Function1<*, *>,
    recommendationViewModel: SimilarRecommendationViewModel,
    headerState: State<*>,
    headerAction: Function0<*>,
  ) : this(3, selectionState, itemsState, viewModel, headerState, headerAction, callback, recommendationViewModel)

  /**
   * Builds the classId 7 holder: browserState in first, screen in second, viewModel in third,
   * loadingState in fourth, textState in fifth, backStack in sixth and filesState in seventh,
   * which is how branch 7 expects them.
   */
  constructor(
    screen: NetworkBrowserScreen,
    browserState: MutableState<*>,
    viewModel: NetworkBrowserViewModel,
    backStack: NavBackStack,
    filesState: MutableState<*>,
    loadingState: MutableState<*>,
    textState: MutableState<*>,
  ) : this(7, browserState, screen, viewModel, loadingState, textState, backStack, filesState)

  /**
   * Untyped entry that takes classId last and its slots in the order first, second, third, sixth,
   * seventh, fourth, fifth, then passes them to the primary constructor in slot order. That
   * parameter order is also the top-to-bottom order of the seven fields in invokeEditFields, so
   * when this constructor builds a classId 6 holder, its arguments appear on screen in the order
   * given.
   */
  constructor(
    first: Any?,
    second: Any?,
    third: Any?,
    sixth: Any?,
    seventh: Any?,
    fourth: Any?,
    fifth: Any?,
    classId: Byte,
  ) : this(classId, first, second, third, fourth, fifth, sixth, seventh)

  /**
   * Variant of the untyped entry whose parameter types require seventh to be a function and first
   * to be a MutableState. The other slots stay untyped and are reordered the same way as in the
   * previous constructor.
   */
  constructor(
    second: Any?,
    third: Any?,
    sixth: Any?,
    seventh: Function<*>,
    fourth: Any?,
    fifth: Any?,
    first: MutableState<*>,
    classId: Byte,
  ) : this(classId, first, second, third, fourth, fifth, sixth, seventh)

  // Scrollable column of seven outlined text fields, each bound to its own state.
  private fun invokeEditFields(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
    // On screen the fields read first, second, third, sixth, seventh, fourth, fifth. Each state's
    // value is later cast to non-null String, so a null or non-String value throws during
    // composition.
    val firstField = first as MutableState<*>
    val secondField = second as MutableState<*>
    val thirdField = third as MutableState<*>
    val fourthField = sixth as MutableState<*>
    val fifthField = seventh as MutableState<*>
    val sixthField = fourth as MutableState<*>
    val seventhField = fifth as MutableState<*>
    val composer = composerArg as GapComposer
    val changed = changedArg as Int
    // shouldExecute receives the force bit (changed and 1) and whether the 0x11 bits differ from
    // 16. For example, changed 16 yields false, while changed 17 sets the force bit. When
    // shouldExecute returns false, the branch calls skipToGroupEnd and the previously emitted
    // fields stay as they were.
    if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
      val companion = `Modifier$Companion`.`$$INSTANCE`
      // Full width, with heightIn capping the column at 420 dp and leaving the minimum defaulted
      // (mask 1), then verticalScroll over a remembered scroll state. Once the seven fields are
      // taller than 420 dp, the extra height scrolls instead of growing the layout.
      val modifier = ImageKt.`verticalScroll$default`(
        SizeKt.`heightIn_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, 420.0f, 1),
        ImageKt.rememberScrollState(composer), false, 14
      )
      // Column with Top arrangement and Start alignment. The steps through the SetModifier update
      // are the standard layout-node emission: take the policy, locals, key hash and materialized
      // modifier, create or reuse the node, then push each value into it.
      val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, `Alignment$Companion`.Start, composer, 0)
      val keyHash = composer.compositeKeyHashCode.hashCode()
      val locals = composer.currentCompositionLocalScope()
      val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
      val constructor = `ComposeUiNode$Companion`.Constructor
      composer.startReusableNode()
      // inserting is true when this slot is composed for the first time. Later passes must call
      // useNode so the existing node is updated rather than a second one created.
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      Updater.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
      Updater.set_impl(composer, locals, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
      Updater.init_impl(composer, keyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
      Updater.reconcile_impl(composer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
      Updater.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
      val firstValue = firstField.value as String
      val firstModifier = SizeKt.fillMaxWidth(companion, 1.0f)
      // The change callback is remembered with no key, so it is built once for this slot and keeps
      // writing to the firstField instance it first captured. A different MutableState passed in
      // later would not be the one this callback updates.
      var onFirstChange = composer.rememberedValue()
      val empty = `Composer$Companion`.Empty
      if (onFirstChange === empty) {
        onFirstChange = `EmbyPersonScreen$$ExternalSyntheticLambda2`(firstField, 22.toByte())
        composer.updateRememberedValue(onFirstChange)
      }
      // Each field gets its own label composable from EmbyImageKt. The trailing integers are
      // Compose's packed changed and default masks for this OutlinedTextField overload.
      CardKt.OutlinedTextField(
        firstValue, onFirstChange as Function1<Any?, Unit>, firstModifier, false, false, null,
        EmbyImageKt.`_lambda$_2007817132`, null, null, null, null, null, false, null, null, null, true, 0, 0,
        null, null, composer, 1573296, 12582912, 8257464
      )
      // The remaining fields repeat the same pattern, each with its own state, its own remembered
      // callback in the next slot and its own label. The callbacks differ only in the byte passed
      // with the state, 22 through 28.
      val secondValue = `BundleKt$$ExternalSyntheticOutline0`.m(companion, 8.0f, composer, secondField) as String
      val secondModifier = SizeKt.fillMaxWidth(companion, 1.0f)
      var onSecondChange = composer.rememberedValue()
      if (onSecondChange === empty) {
        onSecondChange = `EmbyPersonScreen$$ExternalSyntheticLambda2`(secondField, 23.toByte())
        composer.updateRememberedValue(onSecondChange)
      }
      CardKt.OutlinedTextField(
        secondValue, onSecondChange as Function1<Any?, Unit>, secondModifier, false, false, null,
        EmbyImageKt.`lambda$1655473597`, null, null, null, null, null, false, null, null, null, true, 0, 0,
        null, null, composer, 1573296, 12582912, 8257464
      )
      val thirdValue = `BundleKt$$ExternalSyntheticOutline0`.m(companion, 8.0f, composer, thirdField) as String
      val thirdModifier = SizeKt.fillMaxWidth(companion, 1.0f)
      var onThirdChange = composer.rememberedValue()
      if (onThirdChange === empty) {
        onThirdChange = `EmbyPersonScreen$$ExternalSyntheticLambda2`(thirdField, 24.toByte())
        composer.updateRememberedValue(onThirdChange)
      }
      CardKt.OutlinedTextField(
        thirdValue, onThirdChange as Function1<Any?, Unit>, thirdModifier, false, false, null,
        EmbyImageKt.`lambda$2140110428`, null, null, null, null, null, false, null, null, null, true, 0, 0,
        null, null, composer, 1573296, 12582912, 8257464
      )
      val fourthValue = `BundleKt$$ExternalSyntheticOutline0`.m(companion, 8.0f, composer, fourthField) as String
      val fourthModifier = SizeKt.fillMaxWidth(companion, 1.0f)
      var onFourthChange = composer.rememberedValue()
      if (onFourthChange === empty) {
        onFourthChange = `EmbyPersonScreen$$ExternalSyntheticLambda2`(fourthField, 25.toByte())
        composer.updateRememberedValue(onFourthChange)
      }
      CardKt.OutlinedTextField(
        fourthValue, onFourthChange as Function1<Any?, Unit>, fourthModifier, false, false, null,
        EmbyImageKt.`_lambda$_1670220037`, null, null, null, null, null, false, null, null, null, true, 0, 0,
        null, null, composer, 1573296, 12582912, 8257464
      )
      val fifthValue = `BundleKt$$ExternalSyntheticOutline0`.m(companion, 8.0f, composer, fifthField) as String
      val fifthModifier = SizeKt.fillMaxWidth(companion, 1.0f)
      var onFifthChange = composer.rememberedValue()
      if (onFifthChange === empty) {
        onFifthChange = `EmbyPersonScreen$$ExternalSyntheticLambda2`(fifthField, 26.toByte())
        composer.updateRememberedValue(onFifthChange)
      }
      CardKt.OutlinedTextField(
        fifthValue, onFifthChange as Function1<Any?, Unit>, fifthModifier, false, false, null,
        EmbyImageKt.`_lambda$_1185583206`, null, null, null, null, null, false, null, null, null, true, 0, 0,
        null, null, composer, 1573296, 12582912, 8257464
      )
      val sixthValue = `BundleKt$$ExternalSyntheticOutline0`.m(companion, 8.0f, composer, sixthField) as String
      val sixthModifier = SizeKt.fillMaxWidth(companion, 1.0f)
      var onSixthChange = composer.rememberedValue()
      if (onSixthChange === empty) {
        onSixthChange = `EmbyPersonScreen$$ExternalSyntheticLambda2`(sixthField, 27.toByte())
        composer.updateRememberedValue(onSixthChange)
      }
      CardKt.OutlinedTextField(
        sixthValue, onSixthChange as Function1<Any?, Unit>, sixthModifier, false, false, null,
        EmbyImageKt.`_lambda$_700946375`, null, null, null, null, null, false, null, null, null, true, 0, 0,
        null, null, composer, 1573296, 12582912, 8257464
      )
      val seventhValue = `BundleKt$$ExternalSyntheticOutline0`.m(companion, 8.0f, composer, seventhField) as String
      val seventhModifier = SizeKt.fillMaxWidth(companion, 1.0f)
      var onSeventhChange = composer.rememberedValue()
      if (onSeventhChange === empty) {
        onSeventhChange = `EmbyPersonScreen$$ExternalSyntheticLambda2`(seventhField, 28.toByte())
        composer.updateRememberedValue(onSeventhChange)
      }
      // The last field passes false, 0 and 4 where the other six pass true, 0 and 0 in the same
      // argument positions, and it also uses different mask values. It is therefore configured
      // unlike the rest.
      CardKt.OutlinedTextField(
        seventhValue, onSeventhChange as Function1<Any?, Unit>, seventhModifier, false, false, null,
        EmbyImageKt.`_lambda$_216309544`, null, null, null, null, null, false, null, null, null, false, 0, 4,
        null, null, composer, 1573296, 805306368, 7864248
      )
      // end(true) closes the Column node opened by startReusableNode. It has to pair with that
      // call, or the node tree goes out of balance.
      composer.end(true)
    } else {
      composer.skipToGroupEnd()
    }
    return Unit
  }

  /**
   * Single entry point for every classId. receiver carries PaddingValues for branches 4, 7, 9 and
   * the default branch and is ignored elsewhere. composerArg must be the GapComposer driving
   * composition, and changedArg holds the packed change bits. The modifier companion and the Empty
   * sentinel are fetched once here and shared by the branches.
   */
  override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
    val companion = `Modifier$Companion`.`$$INSTANCE`
    val empty = `Composer$Companion`.Empty
    // classId values 0 through 9 pick a branch. Any other value, including a negative byte, falls
    // into the default branch, which expects the slots to hold a back stack, four lists and two
    // preference objects.
    when (classId.toInt()) {
      0 -> {
        val loadingState = first as MutableState<*>
        val errorState = second as MutableState<*>
        val resultState = third as MutableState<*>
        val scope = fourth as CoroutineScope
        val activity = fifth as MediaInfoActivity
        val firstExtraState = sixth as MutableState<*>
        val secondExtraState = seventh as MutableState<*>
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          // The action row appears only when loading is false, errorState is null and resultState
          // holds a String. Any other combination opens and closes an empty replace group under
          // its own key, so the slot table stays consistent when the condition flips.
          if (!(loadingState.value as Boolean) && errorState.value as String? == null &&
            resultState.value as String? != null
          ) {
            composer.startReplaceGroup(2038816034)
            // Only end padding of 12 dp is given. Mask 11 is binary 1011, which marks start, top
            // and bottom as defaulted.
            val modifier = OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 12.0f, 0.0f, 11)
            val measurePolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, `Alignment$Companion`.Top, composer, 0)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val locals = composer.currentCompositionLocalScope()
            val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
            val constructor = `ComposeUiNode$Companion`.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
              composer.createNode(constructor)
            } else {
              composer.useNode()
            }
            Updater.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
            Updater.set_impl(composer, locals, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
            Updater.init_impl(composer, keyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
            Updater.reconcile_impl(composer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
            Updater.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
            // The non-short-circuit or is needed because each changedInstance call records its
            // argument in the slot table, so both must run on every pass. The click lambda is
            // rebuilt whenever scope or activity becomes a different instance, and otherwise the
            // remembered one is reused.
            val firstChanged = composer.changedInstance(scope) or composer.changedInstance(activity)
            var onFirstClick = composer.rememberedValue()
            if (firstChanged || onFirstClick === empty) {
              onFirstClick = `GapComposer$$ExternalSyntheticLambda0`(
                scope, activity, resultState, firstExtraState, 10.toByte()
              )
              composer.updateRememberedValue(onFirstClick)
            }
            val firstAction = onFirstClick as Function0<Unit>
            val local = MaterialThemeKt._localMaterialTheme
            // Both buttons take their container and content colours from the theme's
            // secondaryContainer and onSecondaryContainer, and their icons come from
            // ComposableSingletons$MediaInfoActivityKt.
            CardKt.FilledTonalIconButton(
              firstAction, null, false, null,
              MaterialTheme.filledTonalIconButtonColors_ro_MJ88(
                (composer.consume(local) as `MaterialTheme$Values`).colorScheme.secondaryContainer,
                (composer.consume(local) as `MaterialTheme$Values`).colorScheme.onSecondaryContainer,
                composer
              ), null, `ComposableSingletons$MediaInfoActivityKt`.`_lambda$_50372075`,
              composer, 1572864, 46
            )
            OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 8.0f))
            // The second callback checks the same two instances but also captures
            // secondExtraState. It lives in its own remembered slot right after the first one,
            // which keeps the two lambdas apart across recompositions.
            val secondChanged = composer.changedInstance(scope) or composer.changedInstance(activity)
            var onSecondClick = composer.rememberedValue()
            if (secondChanged || onSecondClick === empty) {
              onSecondClick = `DislikeStore$$ExternalSyntheticLambda4`(
                scope, activity, resultState, firstExtraState, secondExtraState, 19.toByte()
              )
              composer.updateRememberedValue(onSecondClick)
            }
            CardKt.FilledTonalIconButton(
              onSecondClick as Function0<Unit>, null, false, null,
              MaterialTheme.filledTonalIconButtonColors_ro_MJ88(
                (composer.consume(local) as `MaterialTheme$Values`).colorScheme.secondaryContainer,
                (composer.consume(local) as `MaterialTheme$Values`).colorScheme.onSecondaryContainer,
                composer
              ), null, `ComposableSingletons$MediaInfoActivityKt`.`lambda$547905996`,
              composer, 1572864, 46
            )
            // end(true) closes the Row node, then end(false) closes the replace group opened for
            // the visible case, in that order.
            composer.end(true)
            composer.end(false)
          } else {
            composer.startReplaceGroup(2040292130)
            composer.end(false)
          }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      1 -> {
        // first must hold an EmbyDownloadTask, and the other six slots hold click actions. The
        // names given here decide which button below receives which slot.
        val task = first as EmbyDownloadTask
        val pauseAction = second as Function0<Unit>
        val queueAction = third as Function0<Unit>
        val cancelAction = sixth as Function0<Unit>
        val resumeAction = seventh as Function0<Unit>
        val removeAction = fourth as Function0<Unit>
        val openAction = fifth as Function0<Unit>
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          // The outer column has 14 dp horizontal and 12 dp vertical padding and spaces its
          // children 8 dp apart. It stays open until the final end(true) of this branch.
          val modifier = OffsetKt.padding_VpY3zN4(companion, 14.0f, 12.0f)
          val spacing = `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())
          val arrangement = `Arrangement$SpacedAligned`(8.0f, true, spacing)
          val start = `Alignment$Companion`.Start
          val columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, start, composer, 6)
          val columnHash = composer.compositeKeyHashCode.hashCode()
          val columnLocals = composer.currentCompositionLocalScope()
          val columnModifier = AbsoluteAlignment.materializeModifier(composer, modifier)
          val constructor = `ComposeUiNode$Companion`.Constructor
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
          Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
          val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
          Updater.set_impl(composer, columnLocals, setLocals)
          val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
          Updater.init_impl(composer, columnHash, setKeyHash)
          val deactivatedAssertion = `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion
          Updater.reconcile_impl(composer, deactivatedAssertion)
          val setModifier = `ComposeUiNode$Companion`.SetModifier
          Updater.set_impl(composer, columnModifier, setModifier)
          val centerVertically = `Alignment$Companion`.CenterVertically
          // A vertically centred Row holds the weighted text column and the optional completion
          // icon.
          val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, centerVertically, composer, 48)
          val rowHash = composer.compositeKeyHashCode.hashCode()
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
          `Key$$ExternalSyntheticOutline0`.m(rowHash, composer, setKeyHash, composer, deactivatedAssertion)
          Updater.set_impl(composer, rowModifier, setModifier)
          // Weight 1 with fill lets the text column take all the width left after the icon. Long
          // file names then stay within that space instead of pushing the icon out.
          val weight = LayoutWeightElement(1.0f, true)
          val textColumnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, start, composer, 0)
          val textColumnHash = composer.compositeKeyHashCode.hashCode()
          val textColumnLocals = composer.currentCompositionLocalScope()
          val textColumnModifier = AbsoluteAlignment.materializeModifier(composer, weight)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          Updater.set_impl(composer, textColumnPolicy, setMeasurePolicy)
          Updater.set_impl(composer, textColumnLocals, setLocals)
          `Key$$ExternalSyntheticOutline0`.m(textColumnHash, composer, setKeyHash, composer, deactivatedAssertion)
          Updater.set_impl(composer, textColumnModifier, setModifier)
          val fileName = task.fileName
          val status = task.status
          val local = MaterialThemeKt._localMaterialTheme
          val titleSmall = (composer.consume(local) as `MaterialTheme$Values`).typography.titleSmall
          TextKt.Text_Nvy7gAk(
            fileName, null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L,
            2, false, 2, 0, titleSmall, composer, 1572864, 24960, 110526
          )
          val totalBytes = task.totalBytes
          val speedBps = task.speedBps
          val message = task.message
          val downloadedBytes = task.downloadedBytes
          val progressFraction: Number? = task.progressFraction
          // progressFraction is scaled and truncated, so 0.456 becomes 45.6 and then 45. A null
          // fraction leaves percent null, which drops the percentage from the ordinal 1 and 2
          // texts.
          val percent: Int? = if (progressFraction != null) {
            (progressFraction.toFloat() * 100.0f).toInt()
          } else {
            null
          }
          // Status line: queued, downloading, paused, completed, failed (by ordinal).
          val statusText: String = when (status.ordinal) {
            // Ordinal 0 appends downloaded and total sizes only when totalBytes is positive. With
            // a total of 0, only the bare label is shown.
            0 -> if (totalBytes > 0L) {
              `BundleKt$$ExternalSyntheticOutline0`.m(
                "\u6392\u961f\u4e2d \u00b7 ",
                PagingFooterKt.formatBytes(downloadedBytes), " / ",
                PagingFooterKt.formatBytes(totalBytes)
              )
            } else {
              "\u6392\u961f\u4e2d"
            }
            // Ordinal 1 builds its text in stages: the head with or without percent, then sizes
            // when the total is known, then speed when it is positive, then an estimate of the
            // time left.
            1 -> {
              val head = if (percent != null) "\u4e0b\u8f7d\u4e2d " + percent + "%" else "\u4e0b\u8f7d\u4e2d"
              val builder = StringBuilder(head)
              if (totalBytes > 0L) {
                builder.append(
                  " \u00b7 " + PagingFooterKt.formatBytes(downloadedBytes) + " / " +
                    PagingFooterKt.formatBytes(totalBytes)
                )
              }
              if (speedBps > 0L) {
                builder.append(" \u00b7 " + PagingFooterKt.formatBytes(speedBps) + "/s")
              }
              // Time left uses whole-second integer division. For example, 6,000,000 bytes
              // remaining at 50,000 B/s gives 120 s, so remainingMinutes is 2 and remainingSeconds
              // % 60 is 0, which produces the minutes-plus-seconds form. A 45 s remainder gives 0
              // minutes and the seconds-only form. No estimate is appended when the result is 0 s
              // or above 86,400 s, or when the remainder is not positive.
              val remainingBytes = totalBytes - downloadedBytes
              val remainingText: String?
              if (remainingBytes > 0L && speedBps > 0L) {
                val remainingSeconds = remainingBytes / speedBps
                if (remainingSeconds > 0L && remainingSeconds <= 86400L) {
                  val remainingMinutes = remainingSeconds / 60L
                  remainingText = if (remainingMinutes > 0L) {
                    `IntIntPair$$ExternalSyntheticOutline0`.m(
                      remainingSeconds % 60L, "\u79d2",
                      `Key$$ExternalSyntheticOutline0`.m("\u7ea6\u5269 ", remainingMinutes, "\u5206")
                    )
                  } else {
                    "\u7ea6\u5269 " + remainingSeconds + "\u79d2"
                  }
                } else {
                  remainingText = null
                }
              } else {
                remainingText = null
              }
              if (remainingText != null) {
                builder.append(" \u00b7 " + remainingText)
              }
              builder.toString()
            }
            // Ordinal 2 appends percent, sizes and the task message, each only when it is
            // available.
            2 -> {
              val builder = StringBuilder("\u5df2\u6682\u505c")
              if (percent != null) {
                builder.append(" \u00b7 " + percent + "%")
              }
              if (totalBytes > 0L) {
                builder.append(
                  " \u00b7 " + PagingFooterKt.formatBytes(downloadedBytes) + " / " +
                    PagingFooterKt.formatBytes(totalBytes)
                )
              }
              if (message != null) {
                builder.append(" \u00b7 " + message)
              }
              builder.toString()
            }
            // Ordinal 3 appends locationLabel, or the literal Download when it is null.
            3 -> {
              val locationLabel = task.locationLabel
              "\u5df2\u4fdd\u5b58\u5230 " + (locationLabel ?: "Download")
            }
            // Ordinal 4 appends the task message, or a fixed fallback text when the message is
            // null.
            4 -> "\u4e0b\u8f7d\u5931\u8d25\uff1a" + (message ?: "\u672a\u77e5\u9519\u8bef")
            else -> {
              `_UtilJvmKt$$ExternalSyntheticLambda1`.m()
              return null
            }
          }
          val bodySmall = (composer.consume(local) as `MaterialTheme$Values`).typography.bodySmall
          val statusColor: Long
          // Each colour choice gets its own keyed replace group so the slot table stays stable.
          // FAILED uses the theme error colour, and every other status uses onSurfaceVariant.
          if (status == EmbyDownloadStatus.FAILED) {
            composer.startReplaceGroup(140092243)
            statusColor = (composer.consume(local) as `MaterialTheme$Values`).colorScheme.error
            composer.end(false)
          } else {
            composer.startReplaceGroup(140159048)
            statusColor = (composer.consume(local) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant
            composer.end(false)
          }
          TextKt.Text_Nvy7gAk(
            statusText, null, statusColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0,
            bodySmall, composer, 0, 24960, 110586
          )
          // Closes the text column. The completion icon below is still inside the Row.
          composer.end(true)
          // The check-circle icon, in the primary colour, is drawn only for COMPLETED. Otherwise
          // an empty group with its own key is emitted.
          if (status == EmbyDownloadStatus.COMPLETED) {
            composer.startReplaceGroup(-1131647635)
            IconKt.Icon_ww6aTOc_2(
              Util.getCheckCircle(), null, null,
              (composer.consume(local) as `MaterialTheme$Values`).colorScheme.primary, composer, 48, 4
            )
            composer.end(false)
          } else {
            composer.startReplaceGroup(-1131469850)
            composer.end(false)
          }
          // Closes the Row, so the progress bar and the button row stack beneath it in the outer
          // column.
          composer.end(true)
          // Receives task.progressFraction unchanged, including when it is null.
          PagingFooterKt.DownloadProgressBar(task.progressFraction, composer, 0)
          val buttonSpacing = `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())
          val buttonRowPolicy = RowKt.rowMeasurePolicy(
            `Arrangement$SpacedAligned`(8.0f, true, buttonSpacing), `Alignment$Companion`.Top, composer, 6
          )
          val buttonRowHash = composer.compositeKeyHashCode.hashCode()
          val buttonRowLocals = composer.currentCompositionLocalScope()
          val buttonRowModifier = AbsoluteAlignment.materializeModifier(composer, companion)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          Updater.set_impl(composer, buttonRowPolicy, setMeasurePolicy)
          Updater.set_impl(composer, buttonRowLocals, setLocals)
          `Key$$ExternalSyntheticOutline0`.m(buttonRowHash, composer, setKeyHash, composer, deactivatedAssertion)
          Updater.set_impl(composer, buttonRowModifier, setModifier)
          when (status.ordinal) {
            0, 1 -> {
              composer.startReplaceGroup(1498667126)
              CardKt.OutlinedButton(
                pauseAction, null, false, null, null, null, null,
                PagingFooterKt.`_lambda$_1343554243`, composer, 805306368, 510
              )
              if (status == EmbyDownloadStatus.QUEUED) {
                composer.startReplaceGroup(1498822560)
                CardKt.TextButton(
                  queueAction, null, false, null, null, null,
                  PagingFooterKt.`lambda$767062307`, composer, 805306368, 510
                )
                composer.end(false)
              } else {
                composer.startReplaceGroup(1498898479)
                composer.end(false)
              }
              CardKt.TextButton(
                cancelAction, null, false, null, null, null,
                PagingFooterKt.`_lambda$_1762760824`, composer, 805306368, 510
              )
              composer.end(false)
            }
            2 -> {
              composer.startReplaceGroup(1499016031)
              CardKt.OutlinedButton(
                resumeAction, null, false, null, null, null, null,
                PagingFooterKt.`_lambda$_599273050`, composer, 805306368, 510
              )
              CardKt.TextButton(
                queueAction, null, false, null, null, null,
                PagingFooterKt.`lambda$270128433`, composer, 805306368, 510
              )
              CardKt.TextButton(
                cancelAction, null, false, null, null, null,
                PagingFooterKt.`lambda$1103753192`, composer, 805306368, 510
              )
              composer.end(false)
            }
            3 -> {
              composer.startReplaceGroup(1499472537)
              val targetUri = task.targetUri
              if (targetUri != null && targetUri.startsWith("content://")) {
                composer.startReplaceGroup(1499535622)
                CardKt.TextButton(
                  openAction, null, false, null, null, null,
                  PagingFooterKt.`_lambda$_1360888118`, composer, 805306368, 510
                )
                composer.end(false)
              } else {
                composer.startReplaceGroup(1499605775)
                composer.end(false)
              }
              CardKt.TextButton(
                removeAction, null, false, null, null, null,
                PagingFooterKt.`_lambda$_1569427473`, composer, 805306368, 510
              )
              composer.end(false)
            }
            4 -> {
              composer.startReplaceGroup(1499291559)
              CardKt.OutlinedButton(
                resumeAction, null, false, null, null, null, null,
                PagingFooterKt.`_lambda$_1519051003`, composer, 805306368, 510
              )
              CardKt.TextButton(
                removeAction, null, false, null, null, null,
                PagingFooterKt.`_lambda$_649649520`, composer, 805306368, 510
              )
              composer.end(false)
            }
            else -> throw `Key$$ExternalSyntheticOutline0`.m(-782941894, composer, false)
          }
          // The first end(true) closes the button Row, and the second closes the outer column
          // opened at the start of this branch.
          composer.end(true)
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      2 -> {
        val firstList = sixth as List<*>
        val viewModel = seventh as EmbyViewModel
        val firstState = first as MutableState<*>
        val secondList = fourth as List<*>
        val callback = fifth as Function1<*, *>
        val secondState = second as MutableState<*>
        val thirdState = third as MutableState<*>
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          // A header comes first, then a horizontally scrolling row. The header's 10 dp top
          // padding comes from mask 13 (binary 1101), which marks start, end and bottom as
          // defaulted.
          EmbyMediaCardKt.EmbySectionHeader(
            "\u5a92\u4f53\u5e93",
            OffsetKt.`padding_qDBjuR0$default`(`Modifier$Companion`.`$$INSTANCE`, 0.0f, 10.0f, 0.0f, 0.0f, 13),
            null, composer, 54, 4
          )
          // Content padding is 16 dp on each horizontal side, with vertical defaulted by mask 2,
          // and items are spaced 12 dp apart.
          val contentPadding = OffsetKt.`PaddingValues_YgX7TsA$default`(16.0f, 0.0f, 2)
          val spacing = `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())
          val arrangement = `Arrangement$SpacedAligned`(12.0f, true, spacing)
          // The row content lambda is rebuilt when either list, the viewModel, firstState or
          // callback changes. changed compares by equality and changedInstance by identity, and
          // all five checks run every time because or does not short-circuit.
          val captureChanged = composer.changedInstance(firstList) or composer.changedInstance(viewModel) or
            composer.changed(firstState) or composer.changedInstance(secondList) or composer.changed(callback)
          var content = composer.rememberedValue()
          if (captureChanged || content === empty) {
            val rowContent = `FloatingActionButtonMenuKt$$ExternalSyntheticLambda19`(
              firstState, secondState, thirdState, viewModel, firstList, secondList, callback
            )
            composer.updateRememberedValue(rowContent)
            content = rowContent
          }
          // LazyRow receives the remembered lambda as its content, so the row content is recreated
          // only when one of the keys above changes.
          androidx.compose.ui.geometry.SizeKt.LazyRow(
            null, null, contentPadding, arrangement, null, null, false, null,
            content as Function1<Any?, Unit>, composer, 24960, 491
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      3 -> {
        val itemsState = second as State<*>
        val viewModel = third as EmbyViewModel
        val selectionState = first as MutableState<*>
        val callback = sixth as Function1<*, *>
        val recommendationViewModel = seventh as SimilarRecommendationViewModel
        val headerState = fourth as State<*>
        val headerAction = fifth as Function0<*>
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          // The header's trailing content is wrapped by rememberComposableLambda under a fixed
          // key. The same lambda object is reused, and on recomposition only its captured values
          // are refreshed.
          EmbyMediaCardKt.EmbySectionHeader(
            "\u968f\u4fbf\u770b\u770b", null,
            Expect_jvmKt.rememberComposableLambda(
              -471058477,
              `TextFieldImplKt$$ExternalSyntheticLambda2`(
                selectionState, recommendationViewModel, headerState, headerAction, 10.toByte()
              ),
              composer
            ),
            composer, 390, 2
          )
          val contentPadding = OffsetKt.`PaddingValues_YgX7TsA$default`(16.0f, 0.0f, 2)
          val spacing = `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())
          val arrangement = `Arrangement$SpacedAligned`(12.0f, true, spacing)
          // The keys here are itemsState, viewModel, selectionState and callback.
          // recommendationViewModel, headerState and headerAction feed only the header lambda
          // above.
          val captureChanged = composer.changed(itemsState) or composer.changedInstance(viewModel) or
            composer.changed(selectionState) or composer.changed(callback)
          var content = composer.rememberedValue()
          if (captureChanged || content === empty) {
            val rowContent = `EmbyHomeScreenKt$$ExternalSyntheticLambda59`(
              itemsState, viewModel, callback, selectionState, 0.toByte()
            )
            composer.updateRememberedValue(rowContent)
            content = rowContent
          }
          androidx.compose.ui.geometry.SizeKt.LazyRow(
            null, null, contentPadding, arrangement, null, null, false, null,
            content as Function1<Any?, Unit>, composer, 24960, 491
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      4 -> {
        val collectionsState = sixth as State<*>
        val firstExtraState = first as MutableState<*>
        val viewModel = seventh as EmbyViewModel
        val backStack = fourth as NavBackStack
        val loadingState = fifth as State<*>
        val createDialogState = second as MutableState<*>
        val secondExtraState = third as MutableState<*>
        // receiver is the content padding, and bits under mask 6 hold its change state. When the
        // caller left them unset, the branch asks the composer itself: 4 means changed and 2 means
        // unchanged. For example, changed 16 with unchanged padding becomes 18, and 18 and 0x13 is
        // 18, so the body may skip. With changed padding it becomes 20, and 20 and 0x13 is 16, so
        // the body runs.
        val padding = receiver as PaddingValues
        val composer = composerArg as GapComposer
        var changed = changedArg as Int
        if ((changed and 6) == 0) {
          changed = changed or if (composer.changed(padding)) 4 else 2
        }
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
          // The states are checked in priority order. A skeleton grid shows while loading with no
          // collections yet. An empty-state panel with a create action shows when the list is
          // empty and loading is false. Otherwise the list is shown, and a non-empty list stays
          // visible even while loading continues.
          if ((loadingState.value as Boolean) && (collectionsState.value as List<*>).isEmpty()) {
            composer.startReplaceGroup(-899082805)
            EmbyImageKt.EmbySkeletonGrid(0, 0.0f, 0, false, OffsetKt.padding(companion, padding), composer, 0, 15)
            composer.end(false)
          } else if ((collectionsState.value as List<*>).isEmpty()) {
            composer.startReplaceGroup(-898837967)
            // The create action is remembered once with no keys and captures only
            // createDialogState.
            var onCreate = composer.rememberedValue()
            if (onCreate === empty) {
              onCreate = `EmbyDiscoverScreen$$ExternalSyntheticLambda2`(createDialogState, 6.toByte())
              composer.updateRememberedValue(onCreate)
            }
            PagingFooterKt.EmbyEmptyState(
              "\u8fd8\u6ca1\u6709\u5408\u96c6\u3002\u5408\u96c6\u53ef\u4ee5\u628a\u540c\u4e00\u90e8\u4f5c\u54c1\u7684\u4e0d\u540c\u7248\u672c\u6536\u5728\u4e00\u8d77\u3002",
              "\u65b0\u5efa\u5408\u96c6", onCreate as Function0<Unit>, OffsetKt.padding(companion, padding),
              composer, 438, 0
            )
            composer.end(false)
          } else {
            composer.startReplaceGroup(-898570685)
            // The list fills the whole size inside the padding and adds 8 dp above and below its
            // items, with horizontal padding defaulted by mask 1.
            val modifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, padding)
            val contentPadding = OffsetKt.`PaddingValues_YgX7TsA$default`(0.0f, 8.0f, 1)
            // The list content is rebuilt when collectionsState, firstExtraState, the viewModel or
            // the backStack changes. secondExtraState is captured but is not among the keys
            // checked.
            val captureChanged = composer.changed(collectionsState) or composer.changed(firstExtraState) or
              composer.changedInstance(viewModel) or composer.changedInstance(backStack)
            var content = composer.rememberedValue()
            if (captureChanged || content === empty) {
              content = `ActivityResultRegistryKt$$ExternalSyntheticLambda1`(
                collectionsState, backStack, firstExtraState, viewModel, secondExtraState, 13.toByte()
              )
              composer.updateRememberedValue(content)
            }
            // LazyColumn gets the padded full-size modifier and the remembered content lambda.
            // Everything inside the list comes from that lambda.
            androidx.compose.ui.geometry.SizeKt.LazyColumn(
              modifier, null, contentPadding, null, null, null, false, null,
              content as Function1<Any?, Unit>, composer, 384, 506
            )
            composer.end(false)
          }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      5 -> {
        val label = second as String?
        val checked = third as Boolean?
        val toggleAction = sixth as Function0<Unit>?
        val optionalAction = seventh as Function0<Unit>?
        val namedAction = fourth as Function0<Unit>
        val name = fifth as String?
        val menuState = first as MutableState<*>
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          val local = MaterialThemeKt._localMaterialTheme
          val labelMedium = (composer.consume(local) as `MaterialTheme$Values`).typography.labelMedium
          val onSurfaceVariant = (composer.consume(local) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant
          // A label text heads the menu, with 12 dp horizontal and 8 dp vertical padding, drawn in
          // labelMedium and onSurfaceVariant.
          TextKt.Text_Nvy7gAk(
            label, OffsetKt.padding_VpY3zN4(companion, 12.0f, 8.0f), onSurfaceVariant, 0L,
            null, null, null, 0L, null, null, 0L, 2, false, 1, 0, labelMedium, composer, 48, 24960, 110584
          )
          // The toggle item needs both checked and toggleAction. If either is null, no item is
          // drawn. Its leading content is a remembered composable built from checked and name.
          if (checked != null && toggleAction != null) {
            composer.startReplaceGroup(-1093393681)
            AndroidMenu_androidKt.DropdownMenuItem(
              Expect_jvmKt.rememberComposableLambda(
                1220676871, `GsyPlayerActivity$$ExternalSyntheticLambda28`(checked, name, 8.toByte()), composer
              ),
              toggleAction, null, EmbyImageKt.`lambda$602706954`, null, false, null, null, composer, 3078, 500
            )
            composer.end(false)
          } else {
            composer.startReplaceGroup(-1093181114)
            composer.end(false)
          }
          // The optionalAction item is shown only when that action is non-null, and its text and
          // icon are fixed composables from EmbyImageKt.
          if (optionalAction != null) {
            composer.startReplaceGroup(-1093135699)
            AndroidMenu_androidKt.DropdownMenuItem(
              EmbyImageKt.`lambda$799777982`, optionalAction, null,
              EmbyImageKt.`_lambda$_363825407`, null, false, null, null, composer, 3078, 500
            )
            composer.end(false)
          } else {
            composer.startReplaceGroup(-1092951962)
            composer.end(false)
          }
          // This item is drawn whenever the body runs. Its text is built from name, and
          // namedAction runs on click.
          AndroidMenu_androidKt.DropdownMenuItem(
            Expect_jvmKt.rememberComposableLambda(
              315837292, `SheetDefaultsKt$$ExternalSyntheticLambda13`(name, 20.toByte()), composer
            ),
            namedAction, null, EmbyImageKt.`lambda$1955015215`, null, false, null, null, composer, 3078, 500
          )
          val lastItemText = EmbyImageKt.`_lambda$_1167663645`
          // The last item's click lambda is remembered once with no keys and captures menuState.
          var onLastItem = composer.rememberedValue()
          if (onLastItem === empty) {
            onLastItem = `EmbyDiscoverScreen$$ExternalSyntheticLambda2`(menuState, 11.toByte())
            composer.updateRememberedValue(onLastItem)
          }
          AndroidMenu_androidKt.DropdownMenuItem(
            lastItemText, onLastItem as Function0<Unit>, null,
            EmbyImageKt.`lambda$2124290022`, null, false, null, null, composer, 3126, 500
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      // Branch 6 is handled by its own method, which receives the same receiver, composer and
      // change bits.
      6 -> return invokeEditFields(receiver, composerArg, changedArg)
      7 -> {
        val screen = second as NetworkBrowserScreen
        val browserState = first as MutableState<*>
        val viewModel = third as NetworkBrowserViewModel
        val backStack = sixth as NavBackStack
        val filesState = seventh as State<*>
        val loadingState = fourth as State<*>
        val textState = fifth as State<*>
        val padding = receiver as PaddingValues
        val composer = composerArg as GapComposer
        var changed = changedArg as Int
        if ((changed and 6) == 0) {
          changed = changed or if (composer.changed(padding)) 4 else 2
        }
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
          val files = filesState.value as List<*>
          val connectionId = screen.connectionId
          val connectionName = screen.connectionName
          // The loading flag sent on is true only while loading and before any file has arrived.
          // Once files exist, they are shown even if loading continues.
          val showLoading = (loadingState.value as Boolean) && (filesState.value as List<*>).isEmpty()
          val text = textState.value as String?
          val modelChanged = composer.changedInstance(viewModel)
          // Three callbacks occupy three consecutive remembered slots. The first is keyed on the
          // viewModel instance, the second on backStack identity and screen equality, and the
          // third again on the viewModel. Their order must not change between recompositions.
          var loadAction = composer.rememberedValue()
          if (modelChanged || loadAction === empty) {
            loadAction = `Animatable$stop$2`(viewModel, null, 3.toByte())
            composer.updateRememberedValue(loadAction)
          }
          val onLoad = loadAction as Function1<Any?, Unit>
          val navigationChanged = composer.changedInstance(backStack) or composer.changed(screen)
          var navigateAction = composer.rememberedValue()
          if (navigationChanged || navigateAction === empty) {
            navigateAction = `DlnaSheetKt$$ExternalSyntheticLambda4`(backStack, screen, 21.toByte())
            composer.updateRememberedValue(navigateAction)
          }
          val onNavigate = navigateAction as Function1<Any?, Unit>
          val modelChangedAgain = composer.changedInstance(viewModel)
          var modelAction = composer.rememberedValue()
          if (modelChangedAgain || modelAction === empty) {
            modelAction = `App$$ExternalSyntheticLambda0`(viewModel, 29.toByte())
            composer.updateRememberedValue(modelAction)
          }
          // The padding from receiver is applied as a modifier on the content rather than passed
          // on as PaddingValues.
          NetworkBrowserScreenKt.NetworkBrowserContent(
            files, connectionId, connectionName, showLoading, browserState,
            text, onLoad, onNavigate, modelAction as Function1<Any?, Unit>, OffsetKt.padding(companion, padding),
            composer, 24576
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      8 -> {
        val listState = second as LazyListState
        val alphaState = third as State<*>
        val firstItems = sixth as ArrayList<*>
        val firstCallback = seventh as Function1<*, *>
        val secondItems = fourth as ArrayList<*>
        val secondCallback = fifth as Function1<*, *>
        val selectionState = first as MutableState<*>
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          // The bottom padding equals the value of LocalNavigationBarHeight, and mask 7 marks
          // start, top and end as defaulted. The same value is also handed to the list content
          // below.
          val bottomPadding = (composer.consume(MainScreenKt.LocalNavigationBarHeight) as Dp).value
          val modifier = OffsetKt.`padding_qDBjuR0$default`(SizeKt.FillWholeMaxSize, 0.0f, 0.0f, 0.0f, bottomPadding, 7)
          val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
          val keyHash = composer.compositeKeyHashCode.hashCode()
          val locals = composer.currentCompositionLocalScope()
          val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
          val constructor = `ComposeUiNode$Companion`.Constructor
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          Updater.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
          Updater.set_impl(composer, locals, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
          Updater.init_impl(composer, keyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
          Updater.reconcile_impl(composer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
          Updater.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
          val local = MaterialThemeKt._localMaterialTheme
          val primary = (composer.consume(local) as `MaterialTheme$Values`).colorScheme.primary
          // Both scrollbar colours derive from primary scaled by the alpha state: the first at 0.4
          // times alpha and the second at alpha. With alpha 0.5 that gives 0.2 and 0.5, and with 0
          // both are fully transparent.
          val dimColor = Color.`copy_wmQWz5c$default`((alphaState.value as Number).toFloat() * 0.4f, primary)
          val primaryAgain = (composer.consume(local) as `MaterialTheme$Values`).colorScheme.primary
          val fullColor = Color.`copy_wmQWz5c$default`((alphaState.value as Number).toFloat(), primaryAgain)
          // listState is given to the scrollbar and also captured by the content lambda, together
          // with both item lists, their callbacks and selectionState.
          `WindowInsetsControllerCompat$Impl26`.LazyColumnScrollbar(
            listState, null,
            ScrollbarSettings(dimColor, fullColor),
            Expect_jvmKt.rememberComposableLambda(
              731199479,
              `NetworkBrowserScreenKt$$ExternalSyntheticLambda3`(
                bottomPadding, listState, firstItems, firstCallback, secondItems, secondCallback, selectionState
              ),
              composer
            ),
            composer, 24576
          )
          // Closes the Box node opened above.
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      9 -> {
        val context = first as Context
        val preferences = second as AdvancedPreferences
        val scope = fourth as CoroutineScope
        val firstLauncher = third as ManagedActivityResultLauncher<*, *>
        val settingsManager = sixth as SettingsManager
        val secondLauncher = seventh as ManagedActivityResultLauncher<*, *>
        val backStack = fifth as NavBackStack
        val padding = receiver as PaddingValues
        val composer = composerArg as GapComposer
        var changed = changedArg as Int
        // Uses the same padding change-bit handling as branch 4, so the body reruns when the
        // padding differs from the previous pass.
        if ((changed and 6) == 0) {
          changed = changed or if (composer.changed(padding)) 4 else 2
        }
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
          // The content runs inside Icons.ProvidePreferenceLocals. Its inner lambda is kept under
          // a fixed key and captures the padding together with all seven slots.
          Icons.ProvidePreferenceLocals(
            null, null,
            Expect_jvmKt.rememberComposableLambda(
              1545695320,
              `MediaInfoActivity$$ExternalSyntheticLambda6`(
                context, preferences, scope, padding, firstLauncher, settingsManager, secondLauncher, backStack
              ),
              composer
            ),
            composer, 384, 3
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      else -> {
        // The default branch handles any classId outside 0 to 9. It follows the same pattern as
        // branch 9 but captures a back stack, four lists, and appearance and player preferences.
        val backStack = first as NavBackStack
        val firstList = second as List<*>
        val secondList = third as List<*>
        val thirdList = sixth as List<*>
        val fourthList = seventh as List<*>
        val appearancePreferences = fourth as AppearancePreferences
        val playerPreferences = fifth as PlayerPreferences
        val padding = receiver as PaddingValues
        val composer = composerArg as GapComposer
        var changed = changedArg as Int
        if ((changed and 6) == 0) {
          changed = changed or if (composer.changed(padding)) 4 else 2
        }
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
          // This branch uses a different rememberComposableLambda key from branch 9, so the two
          // inner lambdas are kept as separate groups.
          Icons.ProvidePreferenceLocals(
            null, null,
            Expect_jvmKt.rememberComposableLambda(
              -1093604862,
              `MediaInfoActivity$$ExternalSyntheticLambda6`(
                padding, backStack, firstList, secondList, thirdList, fourthList,
                appearancePreferences, playerPreferences
              ),
              composer
            ),
            composer, 384, 3
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
