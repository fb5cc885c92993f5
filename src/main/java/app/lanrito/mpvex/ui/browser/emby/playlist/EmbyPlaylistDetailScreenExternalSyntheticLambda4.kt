/*
 * Draws two parts of the Emby playlist detail screen from one Function3, picked by the variant
 * byte that each constructor fixes. Variant 0 takes the scaffold padding and fills a Box. By
 * priority it shows a prompt when no server is set, a loading skeleton, an error state with an
 * action, an empty-playlist notice with an action, or the item LazyColumn. Variant 1 shows a
 * spinner while its loading flag is true, otherwise a caption above a fixed-height two-column
 * LazyVerticalGrid. The fields are shared slots whose types depend on the variant, so invoke only
 * works with the constructor that matches. Callbacks and list or grid content sit in remembered
 * slots and are rebuilt only when the inputs they are keyed on change.
 */
package app.lanrito.mpvex.ui.browser.emby.playlist

import android.content.Context
import android.content.res.Configuration

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import androidx.navigation3.runtime.NavBackStack

import app.lanrito.mpvex.MainActivityNavigation
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.EmbyFavoritesScreenKtListContent
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import app.lanrito.mpvex.ui.browser.emby.PagingFooterKt
import app.lanrito.mpvex.ui.browser.emby.components.EmbyImageKt
import app.lanrito.mpvex.ui.browser.emby.components.EmbyMediaActionDialogKtGridContent

/**
 * Composable content shared by two call sites: variant 0 renders the playlist body inside
 * the scaffold padding, any other variant renders the image grid section of a column.
 */
@Suppress("UNCHECKED_CAST")
class EmbyPlaylistDetailScreenContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke: 0 comes from the constructor taking a NavBackStack, 1 from the
     * one taking a Context, and any value other than 0 runs the grid branch.
     */
    @JvmField val variant: Byte
    /**
     * Holds the NavBackStack in variant 0 and the id String in variant 1; invoke casts it back, so
     * a slot filled by the other constructor would throw ClassCastException.
     */
    @JvmField val backStackOrId: Any?
    @JvmField val embyViewModel: EmbyViewModel
    /**
     * An EmbyPlaylistViewModel in variant 0, an EmbyServer in variant 1.
     */
    @JvmField val viewModelOrServer: Any?
    @JvmField val itemsState: MutableState<*>
    /**
     * The EmbyPlaylistDetailScreen in variant 0, used as a remember key and passed to the action
     * callbacks; the activity result launcher in variant 1.
     */
    @JvmField val screenOrLauncher: Any?
    @JvmField val listStateOrScope: Any?
    @JvmField val loadingOrContext: Any?
    @JvmField val errorOrCallback: Any?
    @JvmField val serverOrLoadingState: MutableState<*>
    /**
     * extraState1 to extraState4 are never read here; they are only handed on to the list or grid
     * content builders.
     */
    @JvmField val extraState1: MutableState<*>
    @JvmField val extraState2: MutableState<*>
    @JvmField val extraState3: MutableState<*>
    @JvmField val extraState4: MutableState<*>

    /**
     * Builds the grid variant: state feeds itemsState, state1 becomes the loading flag, and state2
     * to state5 fill the extra slots.
     */
    constructor(
        context: Context, launcher: ManagedActivityResultLauncher<*, *>,
        state: MutableState<*>, state1: MutableState<*>, state2: MutableState<*>, state3: MutableState<*>,
        state4: MutableState<*>, state5: MutableState<*>, scope: CloseableCoroutineScope, server: EmbyServer,
        model: EmbyViewModel, id: String, callback: Function0<*>
    ) {
        variant = 1
        backStackOrId = id
        embyViewModel = model
        viewModelOrServer = server
        itemsState = state
        screenOrLauncher = launcher
        listStateOrScope = scope
        loadingOrContext = context
        errorOrCallback = callback
        serverOrLoadingState = state1
        extraState1 = state2
        extraState2 = state3
        extraState3 = state4
        extraState4 = state5
    }

    /**
     * Takes the content parameter, the composer and the changed-flags int; the first is
     * PaddingValues only in variant 0 and is ignored in variant 1.
     */
    override fun invoke(arg: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        val unit = Unit
        // Marker found in a remember slot that holds no value yet; comparing against it tells the
        // first composition apart from a kept value.
        val empty = Composer.Empty
        when (variant.toInt()) {
            0 -> {
                val backStack = backStackOrId as NavBackStack
                val playlistModel = viewModelOrServer as EmbyPlaylistViewModel
                val screen = screenOrLauncher as EmbyPlaylistDetailScreen
                val listState = listStateOrScope as LazyListState
                val loadingState = loadingOrContext as State<*>
                val errorState = errorOrCallback as State<*>
                val values = arg as PaddingValues
                val composer = composerArg as GapComposer
                var intValue = flagsArg as Int
                val alignment = Alignment.Center
                // When the padding bits (mask 6) carry no information, they are filled in here: 4
                // if the composer sees a different padding, 2 if it is unchanged.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if (!composer.changed(values)) 2 else 4)
                }
                // The body may be skipped only when the masked flags equal 18, that is padding
                // unchanged (2) plus bit 0x10; e.g. flags 0x10 with the same padding become 0x12
                // and may skip, while a new padding gives 0x14, masked 0x10 = 16, so the body
                // runs.
                if (composer.shouldExecute(intValue and 1, (intValue and 0x13) != 18)) {
                    val element: FillElement = SizeKt.FillWholeMaxSize
                    // Only the bottom inset of the scaffold padding is applied; the other three
                    // sides keep their default of zero.
                    val modifier: Modifier = OffsetKt.`padding_qDBjuR0$default`(element, 0.0f, 0.0f, 0.0f,
                            values.calculateBottomPadding_D9Ej5fM(), 7)
                    // Top-start Box without propagated minimum constraints; each child places
                    // itself with align(Center) below.
                    val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val locals: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val materialized: Modifier = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val factory = ComposeUiNode.Constructor
                    // Opens a reusable layout node, creating it on first insertion and reusing it
                    // otherwise. The updaters then push measure policy, locals, key hash and
                    // modifier into it, and the node stays open until end(true).
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // The server is checked first, and with no server set no other state is read.
                    val server = serverOrLoadingState.value as EmbyServer?
                    val companion = Modifier
                    val boxScope = BoxScopeInstance
                    if (server == null) {
                        // Each branch opens its own replace group with a distinct key and closes
                        // it with end(false), so switching branches replaces the group instead of
                        // mixing slots.
                        composer.startReplaceGroup(-1494480906)
                        // The navigation callback is rebuilt only when the back stack instance
                        // changes or on first composition.
                        val changedInstance = composer.changedInstance(backStack)
                        var remembered: Any? = composer.rememberedValue()
                        if (changedInstance || remembered === empty) {
                            remembered = MainActivityNavigation(backStack, 28.toByte())
                            composer.updateRememberedValue(remembered)
                        }
                        PagingFooterKt.EmbyEmptyState("\u8fd8\u6ca1\u6709\u6dfb\u52a0 Emby \u670d\u52a1\u5668",
                                "\u6dfb\u52a0\u670d\u52a1\u5668", remembered as Function0<Unit>,
                                boxScope.align(companion, alignment), composer, 54, 0)
                        composer.end(false)
                    } else {
                        // The order of checks matters: loading with no items wins over an error,
                        // and any non-empty list skips all three placeholders, even while loading
                        // or after an error.
                        val loading = loadingState.value as Boolean
                        val items = itemsState
                        if (loading && (items.value as List<*>).isEmpty()) {
                            composer.startReplaceGroup(-1494472523)
                            // Shows 8 skeleton rows as the loading placeholder.
                            EmbyImageKt.EmbySkeletonList(8, null, composer, 6, 2)
                            composer.end(false)
                        } else if ((errorState.value as String?) != null && (items.value as List<*>).isEmpty()) {
                            composer.startReplaceGroup(-1494469744)
                            val error = errorState.value as String?
                            val message = error ?: "\u8bfb\u53d6\u5931\u8d25"
                            // The error action is rebuilt when the playlist model instance, server
                            // or screen changes; it is built with mode byte 0, while the
                            // empty-list action below uses 1.
                            val changed = composer.changedInstance(playlistModel) or composer.changed(server) or
                                    composer.changed(screen)
                            var remembered: Any? = composer.rememberedValue()
                            if (changed || remembered === empty) {
                                remembered = EmbyPlaylistDetailScreenReload(playlistModel, server, screen, 0.toByte())
                                composer.updateRememberedValue(remembered)
                            }
                            PagingFooterKt.EmbyEmptyState(message, "\u91cd\u8bd5", remembered as Function0<Unit>,
                                    boxScope.align(companion, alignment), composer, 48, 0)
                            composer.end(false)
                        } else if ((items.value as List<*>).isEmpty()) {
                            composer.startReplaceGroup(-1494461691)
                            val changed = composer.changedInstance(playlistModel) or composer.changed(server) or
                                    composer.changed(screen)
                            var remembered: Any? = composer.rememberedValue()
                            if (changed || remembered === empty) {
                                remembered = EmbyPlaylistDetailScreenReload(playlistModel, server, screen, 1.toByte())
                                composer.updateRememberedValue(remembered)
                            }
                            PagingFooterKt.EmbyEmptyState("\u8fd9\u4e2a\u64ad\u653e\u5217\u8868\u8fd8\u662f\u7a7a\u7684\u3002\u5230\u5a92\u4f53\u5e93\u6216\u8be6\u60c5\u9875\u7528\u300c\u52a0\u5165\u64ad\u653e\u5217\u8868\u300d\u5f80\u91cc\u52a0\u7247\u5b50\u3002",
                                    "\u5237\u65b0", remembered as Function0<Unit>, boxScope.align(companion, alignment),
                                    composer, 54, 0)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(916747732)
                            // Only the bottom gets padding, 96 dp, so the last item can scroll up
                            // past the lower edge; the other sides stay 0.
                            val contentPadding: PaddingValuesImpl = OffsetKt.`PaddingValues_a9UjIt4$default`(0.0f, 0.0f,
                                    0.0f, 96.0f, 7)
                            // The list content builder is rebuilt when the items state, back
                            // stack, EmbyViewModel, server, list state or loading state changes.
                            val changed = composer.changed(items) or composer.changedInstance(backStack)
                            val embyModel = embyViewModel
                            val changedAll = changed or composer.changedInstance(embyModel) or composer.changed(server) or
                                    composer.changed(listState) or composer.changed(loadingState)
                            var remembered: Any? = composer.rememberedValue()
                            if (changedAll || remembered === empty) {
                                remembered = EmbyFavoritesScreenKtListContent(items, backStack, extraState1, extraState2,
                                        extraState3, embyModel, server, listState, extraState4, loadingState)
                                composer.updateRememberedValue(remembered)
                            }
                            // The LazyColumn fills the Box and scrolls with the passed listState,
                            // so scroll position persists for as long as the caller keeps the same
                            // state.
                            androidx.compose.ui.geometry.SizeKt.LazyColumn(element, listState, contentPadding, null, null,
                                    null, false, null, remembered as Function1<Any?, Unit>, composer, 390, 504)
                            composer.end(false)
                        }
                    }
                    // Closes the Box node opened above; it must come after the branch group's
                    // end(false) so the groups nest correctly.
                    composer.end(true)
                } else {
                    // The flags allowed skipping and nothing relevant changed, so the previous
                    // output is kept.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Grid variant: the same slots are cast to the values the Context constructor
                // stored.
                val id = backStackOrId as String
                val server = viewModelOrServer as EmbyServer
                val launcher = screenOrLauncher as ManagedActivityResultLauncher<*, *>
                val scope = listStateOrScope as CloseableCoroutineScope
                val context = loadingOrContext as Context
                val callback = errorOrCallback as Function0<*>
                val composer = composerArg as GapComposer
                val intValue = flagsArg as Int
                // Only bit 0 and bit 0x10 are tested here: flags 0x10 mask to 16 and the composer
                // may skip, while 0x11 mask to 17 and the body runs.
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    val loadingState = serverOrLoadingState
                    val loading = loadingState.value as Boolean
                    val companion = Modifier
                    // While loading, a centred spinner replaces the whole section, caption
                    // included.
                    if (loading) {
                        composer.startReplaceGroup(323202197)
                        // Full width with 24 dp of padding above and below the spinner.
                        val modifier: Modifier = OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f),
                                0.0f, 24.0f, 1)
                        val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        val hashCode = composer.compositeKeyHashCode.hashCode()
                        val locals: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                        val materialized: Modifier = AbsoluteAlignment.materializeModifier(composer, modifier)
                        val factory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set_impl(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater.init_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(null, 0L, 0.0f, 0L, 0, 0.0f, composer,
                                0, 63)
                        // end(true) closes the Box node, then end(false) closes the replace group;
                        // the reverse order would leave the composer unbalanced.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(323440277)
                        // The caption style is titleSmall from the current Material theme, with 8
                        // dp of space below the caption.
                        val titleSmall: TextStyle = (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).typography.titleSmall
                        TextKt.Text_Nvy7gAk("\u56fe\u7247",
                                OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 0.0f, 8.0f, 7), 0L, 0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, titleSmall, composer, 54, 0,
                                131068)
                        // Two columns of 2:3 posters plus room for the caption below each one.
                        val gridHeight = ((composer.consume(AndroidCompositionLocals_androidKt.LocalConfiguration) as Configuration).screenWidthDp
                                - 44) / 2.0f * 1.5f + 76.0f
                        // For a 400 dp screen width the height above is (400 − 44) / 2 × 1.5 + 76
                        // = 343 dp; the fixed two-column count here matches the division by 2 in
                        // that formula.
                        val columns = GridCells.Fixed(2)
                        val modifier: Modifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), gridHeight)
                        // Both arrangements give 12 dp gaps built the same way; one goes to each
                        // spacing parameter of the grid.
                        val spacing = Arrangement.SpacedAligned(12.0f, true,
                                `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte()))
                        val gridSpacing = Arrangement.SpacedAligned(12.0f, true,
                                `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte()))
                        // Grid content is rebuilt when the id, model instance, server, items,
                        // launcher, scope, context or callback changes.
                        val changedId = composer.changed(id)
                        val model = embyViewModel
                        val changed = changedId or composer.changedInstance(model) or composer.changed(server)
                        val items = itemsState
                        val changedAll = changed or composer.changed(items) or composer.changedInstance(launcher) or
                                composer.changedInstance(scope) or composer.changedInstance(context) or
                                composer.changed(callback)
                        var remembered: Any? = composer.rememberedValue()
                        if (changedAll || remembered === empty) {
                            val content = EmbyMediaActionDialogKtGridContent(context,
                                    launcher, items, extraState1, extraState2, extraState3, extraState4, loadingState,
                                    scope, server, model, id, callback)
                            composer.updateRememberedValue(content)
                            remembered = content
                        }
                        // The grid takes the fixed height computed above rather than sizing itself
                        // to its content.
                        ModifierLocal.LazyVerticalGrid(columns, modifier, null, null, gridSpacing, spacing, null, false,
                                null, remembered as Function1<Any?, Unit>, composer, 1769472, 924)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Both branches return Unit, which the Function3 signature requires.
        return unit
    }

    /**
     * Builds the list-body variant: state2 becomes the loading flag, state3 the nullable server
     * and state4 the error message, matching the casts in invoke.
     */
    constructor(
        backStack: NavBackStack, model: EmbyPlaylistViewModel, screen: EmbyPlaylistDetailScreen,
        state: LazyListState, state1: MutableState<*>, model1: EmbyViewModel, state2: MutableState<*>,
        state3: MutableState<*>, state4: MutableState<*>, state5: MutableState<*>, state6: MutableState<*>,
        state7: MutableState<*>, state8: MutableState<*>
    ) {
        variant = 0
        backStackOrId = backStack
        viewModelOrServer = model
        screenOrLauncher = screen
        listStateOrScope = state
        itemsState = state1
        embyViewModel = model1
        loadingOrContext = state2
        serverOrLoadingState = state3
        errorOrCallback = state4
        extraState1 = state5
        extraState2 = state6
        extraState3 = state7
        extraState4 = state8
    }
}
