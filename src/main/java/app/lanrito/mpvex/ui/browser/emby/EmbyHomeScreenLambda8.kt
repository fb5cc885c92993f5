/*
 * Composes a top-bar row: a main-menu button, a Box holding an overflow button and its dropdown,
 * EmbyDownloadEntryButton and EmbyMaintainButton, a second Box holding a library-menu button and
 * its dropdown, and a search button. Each dropdown's expanded flag is a MutableState shared with
 * its open click and dismiss handlers, so writing the flag shows or hides that menu on the next
 * recomposition. Click handlers are cached in composer slots on first composition. Each Box node
 * opened with startReusableNode must be closed with end(true) before the next sibling is emitted.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.`AndroidMenu_androidKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

import app.lanrito.mpvex.ui.browser.cards.FolderCardKtExternalSyntheticLambda3
import app.lanrito.mpvex.ui.browser.emby.components.EmbyLogoKt

internal class EmbyHomeScreenLambda8(
    private val onRefresh: () -> Unit,
    private val onSearch: () -> Unit,
    private val showMainMenu: MutableState<Boolean?>,
    private val showSort: MutableState<Boolean?>,
    private val showFilter: MutableState<Boolean?>,
    private val showView: MutableState<Boolean?>,
    private val showExtra: MutableState<Boolean?>,
    private val showOverflow: MutableState<Boolean?>,
    private val homeState: State<*>,
    private val viewModel: EmbyViewModel,
    private val selectedState: MutableState<Boolean?>,
    private val showLibraryMenu: MutableState<Boolean?>,
    private val onEdit: () -> Unit,
    private val onDelete: () -> Unit,
    private val onShare: () -> Unit,
) : (RowScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        intValue: Int,
    ) {
        composer as GapComposer
        // Runs the body unless the change bits report nothing changed and skipping is allowed;
        // otherwise it jumps to the group end and keeps the previous output.
        if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
            val empty = Composer.Empty
            // rememberedValue returns Composer.Empty only when the slot is new. The lambda is then
            // built once and stored, so later recompositions pass the same instance to IconButton.
            var mainMenuClick = composer.rememberedValue()
            if (mainMenuClick === empty) {
                // Gets the main-menu flag plus the sort, filter, view and extra flags, so one
                // click can write all five.
                val lambda = EmbyHomeScreenLambda31(
                    showMainMenu,
                    showSort,
                    showFilter,
                    showView,
                    showExtra,
                    0.toByte(),
                )
                composer.updateRememberedValue(lambda)
                mainMenuClick = lambda
            }
            CardKt.IconButton(
                mainMenuClick as Function0<Unit>,
                null,
                false,
                null,
                null,
                Expect_jvmKt.rememberComposableLambda(
                    999132885,
                    `AndroidMenu_androidKt$$ExternalSyntheticLambda0`(showMainMenu, 13.toByte()),
                    composer,
                ),
                composer,
                1572870,
                62,
            )

            // Overflow menu box
            val alignment = Alignment.TopStart
            // A TopStart box with propagateMinConstraints false. The dropdown is placed inside the
            // same box as its button, so it anchors to that button.
            val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val compositionLocals = composer.currentCompositionLocalScope()
            val modifier = AbsoluteAlignment.materializeModifier(composer, Modifier)
            val constructor = ComposeUiNode.Constructor
            // On first composition the node is created. On later passes the existing node is
            // reused, and the Updater calls below only apply values that changed.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
            val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set_impl(composer, compositionLocals, setCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash goes through init_impl rather than set_impl, so it is meant to be
            // written only when the node is first created.
            Updater.init_impl(composer, keyHash, setCompositeKeyHash)
            val applyOnDeactivated = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater.reconcile_impl(composer, applyOnDeactivated)
            val setModifier = ComposeUiNode.SetModifier
            Updater.set_impl(composer, modifier, setModifier)
            var overflowClick = composer.rememberedValue()
            if (overflowClick === empty) {
                // Built once with byte 27 over showOverflow. The dismiss handler below uses byte
                // 28 on the same state.
                overflowClick = EmbyDetailScreenLambda2(showOverflow, 27.toByte())
                composer.updateRememberedValue(overflowClick)
            }
            CardKt.IconButton(
                overflowClick as Function0<Unit>,
                null,
                false,
                null,
                null,
                PagingFooterKt.`_lambda$_1156519153`,
                composer,
                1572870,
                62,
            )
            // Precondition: showOverflow must hold true or false here. A null value makes the cast
            // throw.
            val overflowExpanded = showOverflow.value as Boolean
            var overflowDismiss = composer.rememberedValue()
            if (overflowDismiss === empty) {
                overflowDismiss = EmbyDetailScreenLambda2(showOverflow, 28.toByte())
                composer.updateRememberedValue(overflowDismiss)
            }
            // The menu content is remembered under a fixed key. It receives onRefresh, homeState,
            // showOverflow, viewModel and selectedState, so menu actions can refresh, read home
            // data and close the overflow menu.
            AndroidMenu_androidKt.DropdownMenu_IlH_yew(
                overflowExpanded,
                overflowDismiss as Function0<Unit>,
                null,
                0L,
                null,
                null,
                null,
                0L,
                0.0f,
                Expect_jvmKt.rememberComposableLambda(
                    -522988760,
                    FolderCardKtExternalSyntheticLambda3(
                        onRefresh,
                        homeState,
                        showOverflow,
                        viewModel,
                        selectedState,
                        2.toByte(),
                    ),
                    composer,
                ),
                composer,
                48,
            )
            // Closes the overflow Box node. Leaving it open would make the following buttons
            // children of the box instead of the row.
            composer.end(true)
            // These two calls sit between the boxes, so in the row they appear after the overflow
            // button and before the library-menu button.
            PagingFooterKt.EmbyDownloadEntryButton(0, composer)
            EmbyLogoKt.EmbyMaintainButton(onRefresh, composer, 0)

            // Library menu box
            val measurePolicy1 = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
            val keyHash1 = composer.compositeKeyHashCode.hashCode()
            val compositionLocals1 = composer.currentCompositionLocalScope()
            val modifier1 = AbsoluteAlignment.materializeModifier(composer, Modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, measurePolicy1, setMeasurePolicy)
            Updater.set_impl(composer, compositionLocals1, setCompositionLocals)
            Updater.init_impl(composer, keyHash1, setCompositeKeyHash)
            Updater.reconcile_impl(composer, applyOnDeactivated)
            Updater.set_impl(composer, modifier1, setModifier)
            var libraryMenuClick = composer.rememberedValue()
            if (libraryMenuClick === empty) {
                // Opens the library menu through showLibraryMenu with byte 29. It is cached like
                // the other handlers.
                libraryMenuClick = EmbyDetailScreenLambda2(showLibraryMenu, 29.toByte())
                composer.updateRememberedValue(libraryMenuClick)
            }
            CardKt.IconButton(
                libraryMenuClick as Function0<Unit>,
                null,
                false,
                null,
                null,
                PagingFooterKt.`_lambda$_161020872`,
                composer,
                1572870,
                62,
            )
            // Same precondition as the overflow flag: showLibraryMenu must be non-null when read.
            val libraryMenuExpanded = showLibraryMenu.value as Boolean
            var libraryMenuDismiss = composer.rememberedValue()
            if (libraryMenuDismiss === empty) {
                // EmbyHomeScreenLambda6 with classId 1 sets the flag to false. Dismissing
                // therefore leaves a non-null value for the cast above on the next pass.
                libraryMenuDismiss = EmbyHomeScreenLambda6(showLibraryMenu, 1.toByte())
                composer.updateRememberedValue(libraryMenuDismiss)
            }
            AndroidMenu_androidKt.DropdownMenu_IlH_yew(
                libraryMenuExpanded,
                libraryMenuDismiss as Function0<Unit>,
                null,
                0L,
                null,
                null,
                null,
                0L,
                0.0f,
                Expect_jvmKt.rememberComposableLambda(
                    -1223669231,
                    EmbyHomeScreenLambda38(
                        onEdit,
                        onDelete,
                        onShare,
                        showLibraryMenu,
                        0.toByte(),
                    ),
                    composer,
                ),
                composer,
                48,
            )
            // Closes the library Box node, so the search button below becomes a direct child of
            // the row.
            composer.end(true)
            // onSearch is passed directly rather than remembered, so the same instance reaches
            // IconButton only if the caller keeps it stable.
            CardKt.IconButton(
                onSearch,
                null,
                false,
                null,
                null,
                PagingFooterKt.`lambda$1246350974`,
                composer,
                1572864,
                62,
            )
        } else {
            // Taken when nothing changed, so none of the remember slots or nodes above are
            // touched.
            composer.skipToGroupEnd()
        }
    }
}
