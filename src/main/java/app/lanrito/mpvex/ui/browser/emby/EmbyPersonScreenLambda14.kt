/*
 * Holds the content bodies of several Emby screens behind one Function3, so a single class can
 * serve a person screen's toolbar, a history-style action row, a merge dialog's buttons and form,
 * a playlist screen body, and two preference screens. Each of the seven constructors stores a
 * different set of eight captured values in the same eight slots and sets `$r8$classId`. invoke
 * switches on that id and casts each slot back to the type that constructor stored. Every body
 * follows the same Compose pattern: a skip check, callbacks cached in the composer's slot table,
 * and explicitly opened and closed layout nodes and groups.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListStateKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ChipKt
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.saveable.`RememberSaveableKt$$ExternalSyntheticLambda2`
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.core.os.`BundleKt$$ExternalSyntheticOutline0`
import androidx.lifecycle.compose.`LifecycleEffectKt$$ExternalSyntheticLambda1`
import androidx.navigation3.runtime.NavBackStack
import app.lanrito.mpvex.MainActivityLambda11
import app.lanrito.mpvex.dlna.DlnaSheetLambda11
import app.lanrito.mpvex.domain.dislike.DislikeStoreLambda4
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.ui.browser.emby.components.EmbyImageKt
import app.lanrito.mpvex.ui.browser.emby.components.EmbyLogoKt
import app.lanrito.mpvex.ui.browser.emby.discover.EmbyDiscoverScreenLambda2
import app.lanrito.mpvex.ui.browser.emby.discover.SimilarAlgorithm
import app.lanrito.mpvex.ui.browser.emby.playlist.EmbyPlaylistScreenLambda15
import app.lanrito.mpvex.ui.browser.emby.playlist.EmbyPlaylistViewModel
import app.lanrito.mpvex.ui.browser.videolist.VideoListScreenKtLambda9
import app.lanrito.mpvex.ui.preferences.AboutScreenLambda10
import app.lanrito.mpvex.ui.preferences.CardPreferencesKt
import app.lanrito.mpvex.ui.preferences.DislikePreferencesScreenLambda7
import app.lanrito.mpvex.ui.preferences.GesturePreferencesScreenLambda16
import java.util.ArrayList
import kotlin.text.`Regex$$ExternalSyntheticLambda0`
import kotlin.text.`StringsKt__StringsKt$$ExternalSyntheticLambda1`
import kotlinx.coroutines.CoroutineScope
import me.zhanghai.compose.preference.Icons
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda1`
import okio.`Options$Companion`

/**
 * Composable content lambdas of several Emby screens; `$r8$classId` selects which body runs
 * and how the captured values are read.
 */
class EmbyPersonScreenLambda14 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Written by exactly one constructor and read only by invoke. Ids 0 to 5 each have their own
     * branch. Any other value falls into the else branch, and the constructor that sets 6 relies
     * on that.
     */
    @JvmField val `$r8$classId`: Byte
    /**
     * Every constructor puts a MutableState here, so the field can be typed State<*>. What it
     * means depends on the id: the tracked state for id 0, the server state for id 4, the second
     * switch for id 5.
     */
    @JvmField val `f$1`: State<*>
    /**
     * Untyped slot. For ids 0, 1 and 2 it holds the CoroutineScope. For ids 3 and 4 it holds an
     * error state, and for id 5 a switch state. invoke must cast it the same way the matching
     * constructor filled it.
     */
    @JvmField val `f$5`: Any
    @JvmField val `f$4`: Any
    /**
     * Like `f$1`, every constructor stores a MutableState here, for example the busy flag for id 2
     * and the create-dialog state for id 4.
     */
    @JvmField val `f$7`: State<*>
    /**
     * Holds the list, item, back stack or state that each constructor puts first. Branch 0 casts
     * it to ArrayList, branch 1 to PagedList, branch 3 to EmbyItem, and branch 4 to NavBackStack.
     */
    @JvmField val `f$0`: Any
    @JvmField val `f$2`: Any
    @JvmField val `f$3`: Any
    @JvmField val `f$6`: Any

    /**
     * Sets up the id 2 body, the two outlined buttons. The model goes into `f$4` and the scope
     * into `f$5`, and the six states fill the other slots in exactly the layout that branch 2
     * reads back.
     */
    constructor(
        primaryState: MutableState<*>, busyState: MutableState<*>, secondState: MutableState<*>,
        thirdState: MutableState<*>, fourthState: MutableState<*>, lastState: MutableState<*>,
        model: EmbyViewModel, scope: CoroutineScope
    ) {
        `$r8$classId` = 2
        `f$1` = primaryState
        `f$5` = scope
        `f$4` = model
        `f$7` = busyState
        `f$0` = secondState
        `f$2` = thirdState
        `f$3` = fourthState
        `f$6` = lastState
    }

    /**
     * receiver is read only by branch 4 and the else branch, which take the PaddingValues given to
     * a scaffold-style content lambda. composerArg is always cast to GapComposer and changedArg to
     * the Int change bitmask. The other branches ignore receiver.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Starting point for every modifier chain built below.
        val companion = `Modifier$Companion`.`$$INSTANCE`
        // Composer.Empty is the sentinel that rememberedValue returns for a slot that holds
        // nothing yet. Every "=== policy" test below therefore means "first composition of this
        // slot".
        val policy = `Composer$Companion`.Empty
        // Dispatches on the id fixed at construction. A given instance always runs the same
        // branch.
        when (`$r8$classId`.toInt()) {
            0 -> {
                val list = `f$0` as ArrayList<*>
                val trackedState = `f$1` as MutableState<*>
                val preferences = `f$2` as BrowserPreferences
                val context = `f$3` as Context
                val model = `f$4` as EmbyViewModel
                val scope = `f$5` as CoroutineScope
                val screen = `f$6` as EmbyPersonScreen
                val personState: State<*> = `f$7` as MutableState<*>
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // The body runs when the force bit (changed and 1) is set or the masked bits
                // differ from 16. Otherwise shouldExecute may let the composer skip. For example,
                // changed = 16 gives 16 and 0x11 = 16, so nothing is reported changed. changed =
                // 17 sets the force bit and the body runs.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Enables the first button. An empty list disables it.
                    val hasItems = !list.isEmpty()
                    // Boolean `or` evaluates every operand, unlike `||`. Each
                    // changed/changedInstance call reads and updates its own slot, so every call
                    // must run on every composition, or the slot reads that follow would shift.
                    val invalid = composer.changed(trackedState) or composer.changedInstance(preferences) or
                        composer.changedInstance(list) or composer.changedInstance(context) or
                        composer.changedInstance(model)
                    // Reads the next slot. These remember sequences must run in the same order on
                    // every recomposition for the cached values to line up.
                    var onClick = composer.rememberedValue()
                    // Builds a new callback on first composition or when any key changed.
                    // Otherwise the same instance is reused, so IconButton receives an unchanged
                    // onClick.
                    if (invalid || onClick === policy) {
                        val lambda = DislikeStoreLambda4(preferences, list, context, model, trackedState, 9.toByte())
                        composer.updateRememberedValue(lambda)
                        onClick = lambda
                    }
                    // The trailing default mask 58 leaves bit 2 clear, so the enabled argument
                    // hasItems is actually used. The null modifier and other null arguments fall
                    // back to defaults.
                    CardKt.IconButton(
                        onClick as Function0<Unit>, null, hasItems, null, null,
                        PagingFooterKt.`_lambda$_304091952`, composer, 1572864, 58
                    )
                    // isFavorite comes out false when there is no person or when the person has no
                    // UserData. Only an existing UserData with IsFavorite true makes it true.
                    val person = personState.value as EmbyItem?
                    val userData = person?.UserData
                    val isFavorite = userData != null && userData.IsFavorite
                    // The second button is enabled only once a person value is present. While it
                    // is null, the favorite toggle cannot be pressed.
                    val hasPerson = (personState.value as EmbyItem?) != null
                    // screen is compared by equality through changed, while scope, model and
                    // context are compared by instance. personState is captured by the callback
                    // but is not a key.
                    val favoriteInvalid = composer.changed(trackedState) or composer.changedInstance(scope) or
                        composer.changedInstance(model) or composer.changedInstance(context) or
                        composer.changed(screen)
                    var onToggleFavorite = composer.rememberedValue()
                    if (favoriteInvalid || onToggleFavorite === policy) {
                        onToggleFavorite = `RememberSaveableKt$$ExternalSyntheticLambda2`(
                            scope, personState, trackedState, model, context, screen, 6.toByte()
                        )
                        composer.updateRememberedValue(onToggleFavorite)
                    }
                    // The icon content is stored under a fixed key and receives the current
                    // isFavorite. The icon therefore follows the favorite flag read in this
                    // composition.
                    CardKt.IconButton(
                        onToggleFavorite as Function0<Unit>, null, hasPerson, null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1853923385, DlnaSheetLambda11(11.toByte(), isFavorite), composer
                        ),
                        composer, 1572864, 58
                    )
                } else {
                    // Parameters are unchanged, so the previous output of this group is kept as it
                    // is.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Row of action buttons. It holds a paged-list action button, a download entry, a
            // maintain button and one more stack-driven button.
            1 -> {
                val scope = `f$5` as CoroutineScope
                val model = `f$4` as EmbyViewModel
                val list = `f$0` as PagedList<*>
                val function = `f$2` as Function3<*, *, *, *>
                val stack = `f$3` as NavBackStack
                val firstState = `f$1` as MutableState<*>
                val secondState = `f$7` as MutableState<*>
                val snapshotList = `f$6` as SnapshotStateList<*>
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Only scope, model, list and function are keys. firstState, secondState and
                    // snapshotList are captured but not compared, so replacing only those keeps
                    // the earlier callback.
                    val invalid = composer.changedInstance(scope) or composer.changedInstance(model) or
                        composer.changedInstance(list) or composer.changedInstance(function)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === policy) {
                        val lambda = EmbyHistoryScreenKtLambda5(
                            scope, model, list, function, firstState, secondState, snapshotList, 1.toByte()
                        )
                        composer.updateRememberedValue(lambda)
                        onClick = lambda
                    }
                    // The default mask 62 sets bit 2, so the enabled slot takes its default and
                    // the false passed here is not the value used. Compare mask 58 in branch 0.
                    CardKt.IconButton(
                        onClick as Function0<Unit>, null, false, null, null,
                        PagingFooterKt.`lambda$1985751161`, composer, 1572864, 62
                    )
                    // Draws the download entry with no captured inputs. The only argument besides
                    // the composer is 0.
                    PagingFooterKt.EmbyDownloadEntryButton(0, composer)
                    // Two separate remember slots are each keyed on the stack. Each holds its own
                    // callback built from the same stack with a different selector byte.
                    val stackChanged = composer.changedInstance(stack)
                    var onMaintain = composer.rememberedValue()
                    if (stackChanged || onMaintain === policy) {
                        onMaintain = MainActivityLambda11(stack, 14.toByte())
                        composer.updateRememberedValue(onMaintain)
                    }
                    // The maintain button receives the cached stack callback from the slot above.
                    EmbyLogoKt.EmbyMaintainButton(onMaintain as Function0<Unit>, composer, 0)
                    val stackChanged1 = composer.changedInstance(stack)
                    var onNavigate = composer.rememberedValue()
                    if (stackChanged1 || onNavigate === policy) {
                        onNavigate = MainActivityLambda11(stack, 15.toByte())
                        composer.updateRememberedValue(onNavigate)
                    }
                    // Uses mask 62 again, so the enabled default applies here as well.
                    CardKt.IconButton(
                        onNavigate as Function0<Unit>, null, false, null, null,
                        PagingFooterKt.`lambda$1203515056`, composer, 1572864, 62
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Pair of outlined buttons for a confirm action and a second action. Both are disabled
            // while busyState is true.
            2 -> {
                val primaryState = `f$1` as MutableState<*>
                val scope = `f$5` as CoroutineScope
                val model = `f$4` as EmbyViewModel
                val busyState = `f$7` as MutableState<*>
                val secondState = `f$0` as MutableState<*>
                val thirdState = `f$2` as MutableState<*>
                val fourthState = `f$3` as MutableState<*>
                val lastState = `f$6` as MutableState<*>
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The confirm callback is rebuilt only when primaryState, scope or model
                    // changes. busyState and the other three states are captured but are not keys.
                    val invalid = composer.changed(primaryState) or composer.changedInstance(scope) or
                        composer.changedInstance(model)
                    var onConfirm = composer.rememberedValue()
                    if (invalid || onConfirm === policy) {
                        val lambda = PersonMergeScreenLambda67(
                            primaryState, busyState, secondState, thirdState, fourthState, model, scope
                        )
                        composer.updateRememberedValue(lambda)
                        onConfirm = lambda
                    }
                    // The default mask 506 leaves bit 2 clear, so the enabled value !busy is used.
                    // busyState.value must be a Boolean, because a null would fail the cast.
                    CardKt.OutlinedButton(
                        onConfirm as Function0<Unit>, null, !(busyState.value as Boolean), null, null, null,
                        null, PagingFooterKt.`_lambda$_443486329`, composer, 805306368, 506
                    )
                    // Has no keys. The callback is built once on the first composition and keeps
                    // the lastState seen then, even if this object is later rebuilt with another
                    // state.
                    var onOther = composer.rememberedValue()
                    if (onOther === policy) {
                        onOther = EmbyHomeScreenKtLambda6(lastState, 28.toByte())
                        composer.updateRememberedValue(onOther)
                    }
                    // Shares the busy gate with the confirm button, so neither button can be
                    // pressed while an operation runs.
                    CardKt.OutlinedButton(
                        onOther as Function0<Unit>, null, !(busyState.value as Boolean), null, null, null,
                        null, PagingFooterKt.`_lambda$_339411472`, composer, 805306374, 506
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Scrollable form for an item, with an optional path line, a hint, five text fields,
            // an optional error, and a spinner overlay while loading.
            3 -> {
                val item = `f$0` as EmbyItem
                val firstFieldState = `f$1` as MutableState<*>
                val secondFieldState = `f$7` as MutableState<*>
                val thirdFieldState = `f$2` as MutableState<*>
                val fourthFieldState = `f$3` as MutableState<*>
                val fifthFieldState = `f$4` as MutableState<*>
                val errorState = `f$5` as MutableState<*>
                val loadingState: State<*> = `f$6` as MutableState<*>
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Outer box: form column with an optional loading overlay on top
                    val boxModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // TopStart alignment inside the outer box. The column below starts at the
                    // top-left, and the overlay later sets its own Center alignment.
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
                    val boxHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalScope()
                    val boxMaterialized = AbsoluteAlignment.materializeModifier(composer, boxModifier)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    // Node protocol: startReusableNode, then createNode on first insertion or
                    // useNode to reuse the existing node. After that the Updater calls set the
                    // measure policy, composition locals, key hash and modifier. Each node opened
                    // this way must be closed by end(true), here at the very end of the branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
                    Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
                    Updater.set_impl(composer, boxLocals, setLocals)
                    val setHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    Updater.init_impl(composer, boxHash, setHash)
                    val deactivatedAssertion = `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, deactivatedAssertion)
                    val setModifier = `ComposeUiNode$Companion`.SetModifier
                    Updater.set_impl(composer, boxMaterialized, setModifier)
                    // Fills the width and caps the height at 420. Default mask 1 leaves the
                    // minimum height at its default. The vertical scroll lets longer content
                    // scroll inside that cap.
                    val columnModifier = ImageKt.`verticalScroll$default`(
                        SizeKt.`heightIn_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, 420.0f, 1),
                        ImageKt.rememberScrollState(composer), false, 14
                    )
                    // Top arrangement and Start alignment, so fields stack from the top without
                    // extra spacing. The gaps come from the 8-unit value passed with each field
                    // below.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, `Alignment$Companion`.Start, composer, 0)
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnMaterialized = AbsoluteAlignment.materializeModifier(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnLocals, setLocals)
                    `Key$$ExternalSyntheticOutline0`.m(columnHash, composer, setHash, composer, deactivatedAssertion)
                    Updater.set_impl(composer, columnMaterialized, setModifier)
                    // A blank path is treated as absent. For example, "   " becomes null and
                    // produces the empty group below.
                    var path: String? = item.Path
                    if (path == null || path.isBlank()) {
                        path = null
                    }
                    if (path == null) {
                        // The two branches use distinct group keys. Switching between "no path"
                        // and "path" therefore replaces the group's contents instead of matching
                        // slots from the other branch.
                        composer.startReplaceGroup(-400835150)
                        composer.end(false)
                    } else {
                        // Path case: the text is a fixed label followed by the path, in bodySmall
                        // with the onSurfaceVariant color, then a 10-unit spacer.
                        composer.startReplaceGroup(-400835149)
                        val pathText = "\u8def\u5f84\uff1a" + path
                        val local = MaterialThemeKt._localMaterialTheme
                        val bodySmall = (composer.consume(local) as `MaterialTheme$Values`).typography.bodySmall
                        TextKt.Text_Nvy7gAk(
                            pathText, null,
                            (composer.consume(local) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0,
                            131066
                        )
                        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 10.0f))
                        composer.end(false)
                    }
                    // This local is looked up once here and reused further down, including by the
                    // error text.
                    val local = MaterialThemeKt._localMaterialTheme
                    val bodySmall = (composer.consume(local) as `MaterialTheme$Values`).typography.bodySmall
                    // Fixed hint text shown on every composition, above the fields, in the same
                    // small muted style as the path line.
                    TextKt.Text_Nvy7gAk(
                        "\u7559\u7a7a\u7684\u5916\u90e8 ID \u4e0d\u53c2\u4e0e\u5339\u914d\uff1b\u586b\u4e86 ID \u4f1a\u4f18\u5148\u6309 ID \u7cbe\u786e\u5339\u914d\u3002",
                        null, (composer.consume(local) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 6, 0, 131066
                    )
                    // The field's current text is the String result of this call, which receives
                    // firstFieldState. A value of any other type would fail the cast.
                    val firstText = `BundleKt$$ExternalSyntheticOutline0`.m(companion, 8.0f, composer, firstFieldState) as String
                    val firstModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // No key is checked, so each of the five change callbacks is built on first
                    // composition and then reused. Each callback writes to the state captured at
                    // that time.
                    var onFirstChange = composer.rememberedValue()
                    if (onFirstChange === policy) {
                        onFirstChange = EmbyPersonScreenLambda2(firstFieldState, 17.toByte())
                        composer.updateRememberedValue(onFirstChange)
                    }
                    CardKt.OutlinedTextField(
                        firstText, onFirstChange as Function1<Any?, Unit>, firstModifier, false, false, null,
                        EmbyImageKt.`lambda$1211276427`, null, null, null, null, null, false, null, null, null,
                        true, 0, 0, null, null, composer, 1573296, 12582912, 8257464
                    )
                    // Second field, with the same pattern as the first: text read through the
                    // state, a callback cached once, full width.
                    val secondText = `BundleKt$$ExternalSyntheticOutline0`.m(companion, 8.0f, composer, secondFieldState) as String
                    val secondModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    var onSecondChange = composer.rememberedValue()
                    if (onSecondChange === policy) {
                        onSecondChange = EmbyPersonScreenLambda2(secondFieldState, 18.toByte())
                        composer.updateRememberedValue(onSecondChange)
                    }
                    CardKt.OutlinedTextField(
                        secondText, onSecondChange as Function1<Any?, Unit>, secondModifier, false, false, null,
                        EmbyImageKt.`_lambda$_1057612158`, null, null, null, null, null, false, null, null, null,
                        true, 0, 0, null, null, composer, 1573296, 12582912, 8257464
                    )
                    // Third field, built the same way with its own state and label content.
                    val thirdText = `BundleKt$$ExternalSyntheticOutline0`.m(companion, 8.0f, composer, thirdFieldState) as String
                    val thirdModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    var onThirdChange = composer.rememberedValue()
                    if (onThirdChange === policy) {
                        onThirdChange = EmbyPersonScreenLambda2(thirdFieldState, 19.toByte())
                        composer.updateRememberedValue(onThirdChange)
                    }
                    CardKt.OutlinedTextField(
                        thirdText, onThirdChange as Function1<Any?, Unit>, thirdModifier, false, false, null,
                        EmbyImageKt.`_lambda$_1516247677`, null, null, null, null, null, false, null, null, null,
                        true, 0, 0, null, null, composer, 1573296, 12582912, 8257464
                    )
                    // Fourth field, built the same way.
                    val fourthText = `BundleKt$$ExternalSyntheticOutline0`.m(companion, 8.0f, composer, fourthFieldState) as String
                    val fourthModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    var onFourthChange = composer.rememberedValue()
                    if (onFourthChange === policy) {
                        onFourthChange = EmbyPersonScreenLambda2(fourthFieldState, 20.toByte())
                        composer.updateRememberedValue(onFourthChange)
                    }
                    CardKt.OutlinedTextField(
                        fourthText, onFourthChange as Function1<Any?, Unit>, fourthModifier, false, false, null,
                        EmbyImageKt.`_lambda$_1974883196`, null, null, null, null, null, false, null, null, null,
                        true, 0, 0, null, null, composer, 1573296, 12582912, 8257464
                    )
                    // Fifth field, the last of the form inputs.
                    val fifthText = `BundleKt$$ExternalSyntheticOutline0`.m(companion, 8.0f, composer, fifthFieldState) as String
                    val fifthModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    var onFifthChange = composer.rememberedValue()
                    if (onFifthChange === policy) {
                        onFifthChange = EmbyPersonScreenLambda2(fifthFieldState, 21.toByte())
                        composer.updateRememberedValue(onFifthChange)
                    }
                    CardKt.OutlinedTextField(
                        fifthText, onFifthChange as Function1<Any?, Unit>, fifthModifier, false, false, null,
                        EmbyImageKt.`lambda$1861448581`, null, null, null, null, null, false, null, null, null,
                        true, 0, 0, null, null, composer, 1573296, 12582912, 8257464
                    )
                    // The error text is nullable. Null produces an empty group. A message is drawn
                    // in the theme's error color, under its own group key.
                    val error = `BundleKt$$ExternalSyntheticOutline0`.m(companion, 8.0f, composer, errorState) as String?
                    if (error == null) {
                        composer.startReplaceGroup(-399191871)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-399191870)
                        val errorStyle = (composer.consume(local) as `MaterialTheme$Values`).typography.bodySmall
                        TextKt.Text_Nvy7gAk(
                            error, null,
                            (composer.consume(local) as `MaterialTheme$Values`).colorScheme.error, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, errorStyle, composer, 0, 0, 131066
                        )
                        composer.end(false)
                    }
                    // Closes the column node before the overlay starts. The overlay is therefore a
                    // sibling of the column inside the outer box, not a child of the scrolling
                    // content.
                    composer.end(true)
                    // The overlay is emitted after the column, so it draws on top. matchParentSize
                    // makes it exactly as large as the box, whose size is set by the column, and
                    // the spinner is centered in it.
                    if (loadingState.value as Boolean) {
                        composer.startReplaceGroup(-151834891)
                        val overlayModifier = BoxScopeInstance.INSTANCE.matchParentSize()
                        val overlayPolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.Center, false)
                        val overlayHash = composer.compositeKeyHashCode.hashCode()
                        val overlayLocals = composer.currentCompositionLocalScope()
                        val overlayMaterialized = AbsoluteAlignment.materializeModifier(composer, overlayModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, overlayPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, overlayLocals, setLocals)
                        `Key$$ExternalSyntheticOutline0`.m(overlayHash, composer, setHash, composer, deactivatedAssertion)
                        Updater.set_impl(composer, overlayMaterialized, setModifier)
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                            null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63
                        )
                        // Closes the overlay node first, then its replace group, in the reverse of
                        // the order they were opened.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-151663833)
                        composer.end(false)
                    }
                    // Closes the outer box opened at the start of the branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Playlist screen body placed inside scaffold padding. It shows exactly one of:
            // no-server state, loading skeleton, error, empty list, or the list itself.
            4 -> {
                val stack = `f$0` as NavBackStack
                val serverState = `f$1` as MutableState<*>
                val model = `f$2` as EmbyPlaylistViewModel
                val playlistsState = `f$3` as State<*>
                val loadingState = `f$4` as State<*>
                val errorState = `f$5` as State<*>
                val createState = `f$7` as MutableState<*>
                val listActionState = `f$6` as MutableState<*>
                val values = receiver as PaddingValues
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                val alignment = `Alignment$Companion`.Center
                // A zero in bits 1–2 means the caller did not report the padding's status.
                // changed(values) then adds 4 for changed or 2 for same.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(values)) 4 else 2
                }
                // Example: an incoming 16 with the same padding becomes 18, and 18 and 0x13 = 18,
                // so skipping is allowed. If the padding differs, the result is 20, and 20 and
                // 0x13 = 16, so the body runs.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val element = SizeKt.FillWholeMaxSize
                    // Default mask 7 leaves start, top and end at their defaults. Only the
                    // scaffold's bottom padding is applied.
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(
                        element, 0.0f, 0.0f, 0.0f, values.calculateBottomPadding_D9Ej5fM(), 7
                    )
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, boxPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    Updater.set_impl(composer, locals, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, hashCode, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
                    // The server check comes first. Without a server, none of the playlist states
                    // are read.
                    val server = serverState.value as EmbyServer?
                    val instance = BoxScopeInstance.INSTANCE
                    if (server == null) {
                        composer.startReplaceGroup(295333334)
                        val stackChanged = composer.changedInstance(stack)
                        var onAddServer = composer.rememberedValue()
                        // The add-server callback is rebuilt only when the back stack instance
                        // changes.
                        if (stackChanged || onAddServer === policy) {
                            onAddServer = AboutScreenLambda10(stack, 1.toByte())
                            composer.updateRememberedValue(onAddServer)
                        }
                        PagingFooterKt.EmbyEmptyState(
                            "\u8fd8\u6ca1\u6709\u6dfb\u52a0 Emby \u670d\u52a1\u5668",
                            "\u6dfb\u52a0\u670d\u52a1\u5668", onAddServer as Function0<Unit>,
                            instance.align(companion, alignment), composer, 54, 0
                        )
                        composer.end(false)
                    } else if ((loadingState.value as Boolean) && (playlistsState.value as List<*>).isEmpty()) {
                        composer.startReplaceGroup(295341781)
                        EmbyImageKt.EmbySkeletonList(8, null, composer, 6, 2)
                        composer.end(false)
                    } else if ((errorState.value as String?) != null && (playlistsState.value as List<*>).isEmpty()) {
                        composer.startReplaceGroup(295344692)
                        val error = errorState.value as String?
                        val message = error ?: "\u8bfb\u53d6\u5931\u8d25"
                        // Retry is keyed on the server state and the model, so a new server or
                        // model gives a fresh retry callback.
                        val invalid = composer.changed(serverState) or composer.changedInstance(model)
                        var onRetry = composer.rememberedValue()
                        if (invalid || onRetry === policy) {
                            onRetry = EmbyPlaylistScreenLambda15(model, serverState, 0.toByte())
                            composer.updateRememberedValue(onRetry)
                        }
                        PagingFooterKt.EmbyEmptyState(
                            message, "\u91cd\u8bd5", onRetry as Function0<Unit>,
                            instance.align(companion, alignment), composer, 48, 0
                        )
                        composer.end(false)
                    } else if ((playlistsState.value as List<*>).isEmpty()) {
                        composer.startReplaceGroup(295354913)
                        // The create callback has no key. It is built once around the
                        // create-dialog state.
                        var onCreate = composer.rememberedValue()
                        if (onCreate === policy) {
                            onCreate = EmbyDiscoverScreenLambda2(createState, 23.toByte())
                            composer.updateRememberedValue(onCreate)
                        }
                        PagingFooterKt.EmbyEmptyState(
                            "\u8fd8\u6ca1\u6709\u64ad\u653e\u5217\u8868\u3002\u53ef\u4ee5\u5728 Emby \u7f51\u9875\u7aef\u6216 App \u91cc\u5efa\u4e00\u4e2a\uff0c\u6216\u70b9\u53f3\u4e0b\u89d2\u300c\u65b0\u5efa\u300d\u3002",
                            "\u65b0\u5efa", onCreate as Function0<Unit>, instance.align(companion, alignment), composer,
                            438, 0
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(566338436)
                        // The scroll position is remembered in the composer, so it survives
                        // recomposition while this branch stays selected.
                        val listState = LazyListStateKt.rememberLazyListState(0, 0, composer, 3)
                        // Default mask 7 leaves start, top and end at zero, giving 96 units of
                        // bottom padding inside the list.
                        val contentPadding = OffsetKt.`PaddingValues_a9UjIt4$default`(0.0f, 0.0f, 0.0f, 96.0f, 7)
                        // The item content is rebuilt when the playlist state or the stack
                        // changes. listActionState is captured but not compared.
                        val invalid = composer.changed(playlistsState) or composer.changedInstance(stack)
                        var content = composer.rememberedValue()
                        if (invalid || content === policy) {
                            content = `LifecycleEffectKt$$ExternalSyntheticLambda1`(
                                playlistsState, stack, listActionState, 27.toByte()
                            )
                            composer.updateRememberedValue(content)
                        }
                        // The list fills the whole box, and the cached content lambda supplies its
                        // items.
                        androidx.compose.ui.geometry.SizeKt.LazyColumn(
                            element, listState, contentPadding, null, null, null,
                            false, null, content as Function1<Any?, Unit>, composer, 390, 504
                        )
                        composer.end(false)
                    }
                    // Closes the box node that wraps whichever branch ran.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Preference list. It has switches, an algorithm chooser with a description, an
            // exclude-played switch, a slider and two more switches, separated by dividers.
            5 -> {
                val preferences = `f$2` as BrowserPreferences
                val firstSwitchState = `f$0` as State<*>
                val secondSwitchState = `f$1`
                val thirdSwitchState = `f$7`
                val fourthSwitchState = `f$3` as State<*>
                val sliderState = `f$4` as State<*>
                val fifthSwitchState = `f$5` as State<*>
                val sixthSwitchState = `f$6` as State<*>
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Each switch follows the same pattern: read the checked value from its state,
                    // cache a preferences-keyed callback, and pass both to SwitchPreference.
                    val firstChecked = firstSwitchState.value as Boolean
                    val firstChanged = composer.changedInstance(preferences)
                    var onFirst = composer.rememberedValue()
                    if (firstChanged || onFirst === policy) {
                        onFirst = VideoListScreenKtLambda9(preferences, 11.toByte())
                        composer.updateRememberedValue(onFirst)
                    }
                    Icons.SwitchPreference(
                        firstChecked, onFirst as Function1<Any?, Unit>, CardPreferencesKt.`_lambda$_1888986259`,
                        null, false, CardPreferencesKt.`_lambda$_832902799`, composer, 1573248, 56
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val secondChecked = secondSwitchState.value as Boolean
                    val secondChanged = composer.changedInstance(preferences)
                    var onSecond = composer.rememberedValue()
                    if (secondChanged || onSecond === policy) {
                        onSecond = VideoListScreenKtLambda9(preferences, 14.toByte())
                        composer.updateRememberedValue(onSecond)
                    }
                    Icons.SwitchPreference(
                        secondChecked, onSecond as Function1<Any?, Unit>, CardPreferencesKt.`lambda$1536472868`,
                        null, false, CardPreferencesKt.`_lambda$_1474571224`, composer, 1573248, 56
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val thirdChecked = thirdSwitchState.value as Boolean
                    val thirdChanged = composer.changedInstance(preferences)
                    var onThird = composer.rememberedValue()
                    if (thirdChanged || onThird === policy) {
                        onThird = VideoListScreenKtLambda9(preferences, 15.toByte())
                        composer.updateRememberedValue(onThird)
                    }
                    Icons.SwitchPreference(
                        thirdChecked, onThird as Function1<Any?, Unit>, CardPreferencesKt.`lambda$1895887205`,
                        null, false, CardPreferencesKt.`_lambda$_1115156887`, composer, 1573248, 56
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    // Both states are obtained before the column opens and are read inside it and
                    // after it. Keeping them here keeps their slot positions fixed.
                    val algorithmState = `Options$Companion`.collectAsState(preferences.embySimilarAlgorithm, composer)
                    val excludePlayedState = `Options$Companion`.collectAsState(preferences.embySimilarExcludePlayed, composer)
                    // Fills the width with 16 horizontal and 12 vertical padding around the
                    // algorithm section.
                    val modifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 16.0f, 12.0f)
                    // Column children are spaced 4 units apart, so title, chips and description
                    // sit close together.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        `Arrangement$SpacedAligned`(4.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())),
                        `Alignment$Companion`.Start, composer, 6
                    )
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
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
                    Updater.set_impl(composer, locals, setLocals)
                    val setHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    Updater.init_impl(composer, hashCode, setHash)
                    val deactivatedAssertion = `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, deactivatedAssertion)
                    val setModifier = `ComposeUiNode$Companion`.SetModifier
                    Updater.set_impl(composer, materialized, setModifier)
                    TextKt.Text_Nvy7gAk(
                        "\u63a8\u8350\u7b97\u6cd5", null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).typography.bodyLarge,
                        composer, 6, 0, 131070
                    )
                    // The chips are laid out in a row 8 units apart, aligned to the top.
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        `Arrangement$SpacedAligned`(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())),
                        `Alignment$Companion`.Top, composer, 6
                    )
                    val rowHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowMaterialized = AbsoluteAlignment.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, rowLocals, setLocals)
                    `Key$$ExternalSyntheticOutline0`.m(rowHash, composer, setHash, composer, deactivatedAssertion)
                    Updater.set_impl(composer, rowMaterialized, setModifier)
                    // The loop runs inside its own replace group, so its variable number of
                    // remember slots stays apart from the slots that follow.
                    composer.startReplaceGroup(-201300214)
                    // One chip per SimilarAlgorithm entry. A chip is selected when the stored
                    // value is the same entry instance.
                    for (algorithm in SimilarAlgorithm.entries) {
                        val selected = (algorithmState.value as SimilarAlgorithm) === algorithm
                        // Keyed on preferences and the entry's ordinal, so each chip's select
                        // callback stays tied to its own algorithm.
                        val invalid = composer.changedInstance(preferences) or composer.changed(algorithm.ordinal)
                        var onSelect = composer.rememberedValue()
                        if (invalid || onSelect === policy) {
                            onSelect = `Regex$$ExternalSyntheticLambda0`(preferences, algorithm, 3.toByte())
                            composer.updateRememberedValue(onSelect)
                        }
                        ChipKt.FilterChip(
                            selected, onSelect as Function0<Unit>,
                            Expect_jvmKt.rememberComposableLambda(
                                25271481,
                                `StringsKt__StringsKt$$ExternalSyntheticLambda1`(algorithm, 10.toByte()), composer
                            ),
                            null, false, null, null, null, null, null, null, null, composer, 384, 16376
                        )
                    }
                    composer.end(false)
                    composer.end(true)
                    // The description follows the selected ordinal. Ordinal 0 gets the first fixed
                    // text and ordinal 1 the second, both drawn in the outline color.
                    val ordinal = (algorithmState.value as SimilarAlgorithm).ordinal
                    val description: String
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            `_UtilJvmKt$$ExternalSyntheticLambda1`.m()
                            return null
                        }
                        description = "\u7531\u672c\u673a\u6309\u7c7b\u578b / \u5e74\u4ee3 / \u8bc4\u5206 / \u9635\u5bb9\u6253\u5206\u6392\u5e8f\uff1b\u4e0d\u4f9d\u8d56\u670d\u52a1\u7aef\uff0c\u5e93\u91cc\u8fd8\u6709\u522b\u7684\u5185\u5bb9\u5c31\u4e00\u5b9a\u6709\u7ed3\u679c"
                    } else {
                        description = "\u8c03\u7528 Emby \u81ea\u5e26\u7684\u63a8\u8350\u7b97\u6cd5\uff0c\u7ed3\u679c\u66f4\u51c6\uff1b\u4f46\u9700\u8981\u670d\u52a1\u7aef\u652f\u6301\u4e14\u5143\u6570\u636e\u5df2\u522e\u524a\uff0c\u5426\u5219\u8be5\u670d\u52a1\u5668\u53ef\u80fd\u8fd4\u56de\u7a7a"
                    }
                    val local = MaterialThemeKt._localMaterialTheme
                    val bodySmall = (composer.consume(local) as `MaterialTheme$Values`).typography.bodySmall
                    TextKt.Text_Nvy7gAk(
                        description, null,
                        (composer.consume(local) as `MaterialTheme$Values`).colorScheme.outline, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066
                    )
                    // Closes the algorithm column node opened above.
                    composer.end(true)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    // The exclude-played switch reads the second state collected before the
                    // column.
                    val excludePlayed = excludePlayedState.value as Boolean
                    val excludeChanged = composer.changedInstance(preferences)
                    var onExclude = composer.rememberedValue()
                    if (excludeChanged || onExclude === policy) {
                        onExclude = VideoListScreenKtLambda9(preferences, 4.toByte())
                        composer.updateRememberedValue(onExclude)
                    }
                    Icons.SwitchPreference(
                        excludePlayed, onExclude as Function1<Any?, Unit>, CardPreferencesKt.`_lambda$_2039665754`,
                        null, false, CardPreferencesKt.`_lambda$_755742550`, composer, 1573248, 56
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val fourthChecked = fourthSwitchState.value as Boolean
                    val fourthChanged = composer.changedInstance(preferences)
                    var onFourth = composer.rememberedValue()
                    if (fourthChanged || onFourth === policy) {
                        onFourth = VideoListScreenKtLambda9(preferences, 5.toByte())
                        composer.updateRememberedValue(onFourth)
                    }
                    Icons.SwitchPreference(
                        fourthChecked, onFourth as Function1<Any?, Unit>, CardPreferencesKt.`_lambda$_1680251417`,
                        null, false, CardPreferencesKt.`_lambda$_396328213`, composer, 1573248, 56
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    // The stored number is made an Int and then a Float. For example, 4 becomes
                    // 4.0f.
                    val sliderValue = (sliderState.value as Number).toInt().toFloat()
                    val sliderChanged = composer.changedInstance(preferences)
                    var onSliderChange = composer.rememberedValue()
                    if (sliderChanged || onSliderChange === policy) {
                        onSliderChange = VideoListScreenKtLambda9(preferences, 6.toByte())
                        composer.updateRememberedValue(onSliderChange)
                    }
                    val function = onSliderChange as Function1<Any?, Unit>
                    // Read again for the second value argument of the slider preference, from the
                    // same state.
                    val sliderValue1 = (sliderState.value as Number).toInt().toFloat()
                    val sliderChanged1 = composer.changedInstance(preferences)
                    var onSliderFinished = composer.rememberedValue()
                    if (sliderChanged1 || onSliderFinished === policy) {
                        onSliderFinished = VideoListScreenKtLambda9(preferences, 7.toByte())
                        composer.updateRememberedValue(onSliderFinished)
                    }
                    // Range 2 to 6 with 3 steps gives five positions: 2, 3, 4, 5 and 6. The change
                    // and finished callbacks are distinct cached lambdas. The value label content
                    // receives sliderState.
                    Icons.SliderPreference(
                        sliderValue, function, sliderValue1, onSliderFinished as Function1<Any?, Unit>,
                        CardPreferencesKt.`lambda$741342492`, null, 2.0f..6.0f, 3, false,
                        Expect_jvmKt.rememberComposableLambda(
                            -268304401, GesturePreferencesScreenLambda16(sliderState, 3.toByte()), composer
                        ),
                        composer, 12607488, 2848
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    // The last two switches follow the same read, cache and draw pattern as the
                    // first three.
                    val fifthChecked = fifthSwitchState.value as Boolean
                    val fifthChanged = composer.changedInstance(preferences)
                    var onFifth = composer.rememberedValue()
                    if (fifthChanged || onFifth === policy) {
                        onFifth = VideoListScreenKtLambda9(preferences, 12.toByte())
                        composer.updateRememberedValue(onFifth)
                    }
                    Icons.SwitchPreference(
                        fifthChecked, onFifth as Function1<Any?, Unit>, CardPreferencesKt.`_lambda$_1320837080`,
                        null, false, CardPreferencesKt.`_lambda$_36913876`, composer, 1573248, 56
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val sixthChecked = sixthSwitchState.value as Boolean
                    val sixthChanged = composer.changedInstance(preferences)
                    var onSixth = composer.rememberedValue()
                    if (sixthChanged || onSixth === policy) {
                        onSixth = VideoListScreenKtLambda9(preferences, 13.toByte())
                        composer.updateRememberedValue(onSixth)
                    }
                    Icons.SwitchPreference(
                        sixthChecked, onSixth as Function1<Any?, Unit>, CardPreferencesKt.`_lambda$_961422743`,
                        null, false, CardPreferencesKt.`lambda$322500461`, composer, 1573248, 56
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Else branch (id 6): scaffold content that only forwards its padding and captured
                // values into a nested content lambda.
                val firstState = `f$0` as State<*>
                val preferences = `f$2` as BrowserPreferences
                val map = `f$4` as Map<*, *>
                val context = `f$3` as Context
                val thirdState = `f$5` as State<*>
                val stack = `f$6` as NavBackStack
                val fourthState = `f$1` as MutableState<*>
                val values = receiver as PaddingValues
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                // Same padding status computation as in branch 4. Bit 4 means changed and bit 2
                // means same.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(values)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Wraps the content in ProvidePreferenceLocals. The inner lambda is stored
                    // under a fixed key and receives `f$7` without a cast.
                    Icons.ProvidePreferenceLocals(
                        null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1141273270,
                            DislikePreferencesScreenLambda7(
                                values, firstState, preferences, `f$7`,
                                map, context, thirdState, stack, fourthState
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

    /**
     * Sets up id 6. The second state goes into `f$7` and is forwarded uncast by the else branch.
     */
    constructor(
        firstState: MutableState<*>, preferences: BrowserPreferences, secondState: MutableState<*>,
        map: Map<*, *>, context: Context, thirdState: MutableState<*>, stack: NavBackStack,
        fourthState: MutableState<*>
    ) {
        `$r8$classId` = 6
        `f$0` = firstState
        `f$2` = preferences
        `f$7` = secondState
        `f$4` = map
        `f$3` = context
        `f$5` = thirdState
        `f$6` = stack
        `f$1` = fourthState
    }

    /**
     * Sets up id 4, the playlist body. The stack, server state, view model and three list states
     * go into `f$0` to `f$5`, and the create and list-action states into `f$7` and `f$6`.
     */
    constructor(
        stack: NavBackStack, serverState: MutableState<*>, model: EmbyPlaylistViewModel,
        playlistsState: MutableState<*>, loadingState: MutableState<*>, errorState: MutableState<*>,
        createState: MutableState<*>, listActionState: MutableState<*>
    ) {
        `$r8$classId` = 4
        `f$0` = stack
        `f$1` = serverState
        `f$2` = model
        `f$3` = playlistsState
        `f$4` = loadingState
        `f$5` = errorState
        `f$7` = createState
        `f$6` = listActionState
    }

    /**
     * Sets up id 3, the form. The item goes into `f$0`, and the five field states, the error state
     * and the loading state fill the remaining slots in the order branch 3 casts them.
     */
    constructor(
        item: EmbyItem, firstFieldState: MutableState<*>, secondFieldState: MutableState<*>,
        thirdFieldState: MutableState<*>, fourthFieldState: MutableState<*>, fifthFieldState: MutableState<*>,
        errorState: MutableState<*>, loadingState: MutableState<*>
    ) {
        `$r8$classId` = 3
        `f$0` = item
        `f$1` = firstFieldState
        `f$7` = secondFieldState
        `f$2` = thirdFieldState
        `f$3` = fourthFieldState
        `f$4` = fifthFieldState
        `f$5` = errorState
        `f$6` = loadingState
    }

    /**
     * Sets up id 5. The preferences go into `f$2`, and the switch and slider states fill the other
     * seven slots.
     */
    constructor(
        preferences: BrowserPreferences, firstSwitchState: MutableState<*>, secondSwitchState: MutableState<*>,
        thirdSwitchState: MutableState<*>, fourthSwitchState: MutableState<*>, sliderState: MutableState<*>,
        fifthSwitchState: MutableState<*>, sixthSwitchState: MutableState<*>
    ) {
        `$r8$classId` = 5
        `f$2` = preferences
        `f$0` = firstSwitchState
        `f$1` = secondSwitchState
        `f$7` = thirdSwitchState
        `f$3` = fourthSwitchState
        `f$4` = sliderState
        `f$5` = fifthSwitchState
        `f$6` = sixthSwitchState
    }

    /**
     * Sets up id 0, the person toolbar. The list, the tracked state, preferences, context, model,
     * scope, screen and person state go in that order into `f$0` to `f$7`.
     */
    constructor(
        list: ArrayList<*>, trackedState: MutableState<*>, preferences: BrowserPreferences, context: Context,
        model: EmbyViewModel, scope: CoroutineScope, screen: EmbyPersonScreen, personState: MutableState<*>
    ) {
        `$r8$classId` = 0
        `f$0` = list
        `f$1` = trackedState
        `f$2` = preferences
        `f$3` = context
        `f$4` = model
        `f$5` = scope
        `f$6` = screen
        `f$7` = personState
    }

    /**
     * Sets up id 1, the action row. scope and model share the `f$5`/`f$4` slots used by id 2, and
     * the list, function and stack go into `f$0`, `f$2` and `f$3`.
     */
    constructor(
        scope: CoroutineScope, model: EmbyViewModel, list: PagedList<*>, function: Function3<*, *, *, *>,
        stack: NavBackStack, firstState: MutableState<*>, secondState: MutableState<*>,
        snapshotList: SnapshotStateList<*>
    ) {
        `$r8$classId` = 1
        `f$5` = scope
        `f$4` = model
        `f$0` = list
        `f$2` = function
        `f$3` = stack
        `f$1` = firstState
        `f$7` = secondState
        `f$6` = snapshotList
    }
}
