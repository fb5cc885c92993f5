/*
 * Packs four Compose content bodies into one two-argument function type and picks among them by a
 * byte fixed in each constructor. Byte 0 shows the file operation progress dialog, 1 lays out a
 * row of five tonal icon buttons, 2 shows the folder sort dialog, and any other value draws a
 * playlist grid item. The slots f$0 to f$5 hold different types from case to case, so each
 * constructor fills them in the order its own case in invoke casts them back. Three cases only
 * forward captured values to another composable; case 1 builds its row directly against the
 * composer.
 */
package app.lanrito.mpvex.ui.browser.dialogs;

import android.content.Context;

import androidx.compose.foundation.MarqueeSpacing$Companion$$ExternalSyntheticLambda0;
import androidx.compose.foundation.layout.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;

import app.lanrito.mpvex.preferences.FolderSortType;
import app.lanrito.mpvex.preferences.SortOrder;
import app.lanrito.mpvex.ui.browser.components.BrowserTopBarKt;
import app.lanrito.mpvex.ui.browser.folderlist.FolderListScreenKt;
import app.lanrito.mpvex.ui.player.controls.components.sheets.LRUBitmapCache;
import app.lanrito.mpvex.ui.player.controls.components.sheets.MoreSheetKt;
import app.lanrito.mpvex.ui.player.controls.components.sheets.PlaylistItem;
import app.lanrito.mpvex.utils.media.CopyPasteOps$FileOperationProgress;
import app.lanrito.mpvex.utils.media.CopyPasteOps$OperationType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CopyPasteDialogKt$$ExternalSyntheticLambda5 implements Function2 {
    /**
     * Set only by the four constructors, to 0, 1, 2 or 3. Value 3 falls into the default branch,
     * which is the playlist item case.
     */
    public final byte $r8$classId;
    public final boolean f$0;
    /**
     * f$1, f$2, f$4 and f$5 are typed Object because their contents differ per case. Each read
     * must cast to the type that the matching constructor stored, or a ClassCastException follows.
     */
    public final Object f$1;
    public final Object f$2;
    /**
     * Every constructor stores a Function0 here, so all four cases read it without a cast.
     */
    public final Function0 f$3;
    public final Object f$4;
    public final Object f$5;

    /**
     * Builds the playlist grid item variant (classId 3): f$1 gets the item, f$2 the context, f$4
     * the bitmap cache, f$3 the action, f$0 the highlight flag and f$5 the modifier.
     */
    public CopyPasteDialogKt$$ExternalSyntheticLambda5(PlaylistItem playlistItem, Context context, LRUBitmapCache bitmapCache, Function0 function0, boolean highlighted, Modifier modifier, int changed) {
        this.$r8$classId = 3;
        this.f$1 = playlistItem;
        this.f$2 = context;
        this.f$4 = bitmapCache;
        this.f$3 = function0;
        this.f$0 = highlighted;
        this.f$5 = modifier;
    }

    // $r8$classId selects which of the merged lambda bodies runs
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        byte b = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            // Slot layout comes from the constructor that takes visible and operationType: f$0
            // visible, f$1 operation type, f$2 progress, f$3 and f$4 the two actions, f$5 the
            // modifier.
            case 0: {
                CopyPasteOps$OperationType operationType = (CopyPasteOps$OperationType) this.f$1;
                CopyPasteOps$FileOperationProgress progress = (CopyPasteOps$FileOperationProgress) this.f$2;
                Function0 function0 = (Function0) this.f$4;
                Modifier modifier = (Modifier) this.f$5;
                GapComposer gapComposer = (GapComposer) composerObject;
                ((Integer) changedObject).getClass();
                // A fixed mask goes through updateChangedFlags in place of the incoming changed
                // value, so this replay does not depend on what the caller passes.
                int updateChangedFlags = Updater.updateChangedFlags(3073);
                SortDialogKt.FileOperationProgressDialog(this.f$0, operationType, progress, this.f$3, function0, modifier, gapComposer, updateChangedFlags);
                return unit;
            }
            // The five actions come from f$3, f$4, f$1, f$2 and f$5, in the order their buttons
            // appear in the row. f$0 sets the enabled state of the third button only.
            case 1: {
                Function0 function0 = (Function0) this.f$4;
                Function0 function1 = (Function0) this.f$1;
                Function0 function2 = (Function0) this.f$2;
                Function0 function3 = (Function0) this.f$5;
                GapComposer gapComposer = (GapComposer) composerObject;
                int changed = (Integer) changedObject;
                // The body runs only when shouldExecute reports that the changed bits require it.
                // Otherwise skipToGroupEnd below keeps the row emitted last time.
                if (gapComposer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
                    // The row is padded by 12 both horizontally and vertically.
                    Modifier paddedModifier = OffsetKt.padding_VpY3zN4(companion, 12.0f, 12.0f);
                    // Children of the row are spaced 8 apart.
                    Arrangement$SpacedAligned arrangement = new Arrangement$SpacedAligned(8.0f, true, new MarqueeSpacing$Companion$$ExternalSyntheticLambda0((byte) 4));
                    RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement, Alignment$Companion.Top, gapComposer, 6);
                    // The key hash, the current composition locals and the materialized modifier
                    // are read before the node starts, because the Updater calls below write
                    // exactly these values into the new or reused node.
                    int compositeKeyHash = Long.hashCode(gapComposer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap currentCompositionLocalScope = gapComposer.currentCompositionLocalScope();
                    Modifier materializeModifier = AbsoluteAlignment.materializeModifier(gapComposer, paddedModifier);
                    ComposeUiNode.Companion_2.getClass();
                    LayoutNode$Companion$Constructor$1 nodeConstructor = ComposeUiNode$Companion.Constructor;
                    // startReusableNode must come before createNode or useNode and is closed by
                    // end(true) after the last button, so all five buttons are placed inside this
                    // row node.
                    gapComposer.startReusableNode();
                    // During a fresh composition a new layout node is created from the
                    // constructor; on recomposition the existing node is reused.
                    if (gapComposer.inserting) {
                        gapComposer.createNode(nodeConstructor);
                    } else {
                        gapComposer.useNode();
                    }
                    // set_impl writes a value only when it differs from the one already stored,
                    // while init_impl writes the key hash only when the node is first created.
                    Updater.set_impl(gapComposer, rowMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(gapComposer, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Updater.init_impl(gapComposer, compositeKeyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(gapComposer, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
                    Updater.set_impl(gapComposer, materializeModifier, ComposeUiNode$Companion.SetModifier);
                    // Each button is a 50 by 50 square. The first two take the secondary container
                    // and on-secondary-container colors from the theme.
                    Modifier buttonSize = SizeKt.size_3ABfNKs(companion, 50.0f);
                    IconButtonColors secondaryColors = MaterialTheme.filledTonalIconButtonColors_ro_MJ88(MaterialTheme.getColorScheme(gapComposer).secondaryContainer, MaterialTheme.getColorScheme(gapComposer).onSecondaryContainer, gapComposer);
                    ComposableLambdaImpl composableLambdaImpl = BrowserTopBarKt._lambda$_1784726061;
                    CardKt.FilledTonalIconButton(this.f$3, buttonSize, true, null, secondaryColors, null, composableLambdaImpl, gapComposer, 1572912, 40);
                    CardKt.FilledTonalIconButton(function0, SizeKt.size_3ABfNKs(companion, 50.0f), true, null, MaterialTheme.filledTonalIconButtonColors_ro_MJ88(MaterialTheme.getColorScheme(gapComposer).secondaryContainer, MaterialTheme.getColorScheme(gapComposer).onSecondaryContainer, gapComposer), null, BrowserTopBarKt.lambda$1393627274, gapComposer, 1572912, 40);
                    Modifier buttonSize2 = SizeKt.size_3ABfNKs(companion, 50.0f);
                    IconButtonColors secondaryColors2 = MaterialTheme.filledTonalIconButtonColors_ro_MJ88(MaterialTheme.getColorScheme(gapComposer).secondaryContainer, MaterialTheme.getColorScheme(gapComposer).onSecondaryContainer, gapComposer);
                    // The third button takes its enabled state from f$0; every other button passes
                    // true.
                    CardKt.FilledTonalIconButton(function1, buttonSize2, this.f$0, null, secondaryColors2, null, BrowserTopBarKt._lambda$_516899381, gapComposer, 1572912, 40);
                    // The fourth button uses the theme's default filled tonal colors instead of an
                    // explicit secondary pair.
                    CardKt.FilledTonalIconButton(function2, SizeKt.size_3ABfNKs(companion, 50.0f), true, null, MaterialTheme.getDefaultFilledTonalIconButtonColors$material3(((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme), null, BrowserTopBarKt.lambda$1867541260, gapComposer, 1572912, 40);
                    // The last button uses the error container color pair, which sets it apart
                    // from the four before it.
                    CardKt.FilledTonalIconButton(function3, SizeKt.size_3ABfNKs(companion, 50.0f), true, null, MaterialTheme.filledTonalIconButtonColors_ro_MJ88(MaterialTheme.getColorScheme(gapComposer).errorContainer, MaterialTheme.getColorScheme(gapComposer).onErrorContainer, gapComposer), null, BrowserTopBarKt._lambda$_42985395, gapComposer, 1572912, 40);
                    // Closes the row node opened by startReusableNode.
                    gapComposer.end(true);
                } else {
                    // Reached when shouldExecute declines, so none of the buttons are re-emitted.
                    gapComposer.skipToGroupEnd();
                }
                return unit;
            }
            // Slots come from the constructor that takes folderSortType: f$0 visible, f$3 action,
            // f$1 sort type, f$2 sort order, and f$4 and f$5 the two one-argument callbacks,
            // passed to FolderSortDialog in that parameter order.
            case 2: {
                FolderSortType folderSortType = (FolderSortType) this.f$1;
                SortOrder sortOrder = (SortOrder) this.f$2;
                Function1 function1 = (Function1) this.f$4;
                Function1 function12 = (Function1) this.f$5;
                GapComposer gapComposer = (GapComposer) composerObject;
                ((Integer) changedObject).getClass();
                // A constant 1 is passed through updateChangedFlags instead of the incoming
                // changed value.
                int updateChangedFlags = Updater.updateChangedFlags(1);
                FolderListScreenKt.FolderSortDialog(this.f$0, this.f$3, folderSortType, sortOrder, function1, function12, gapComposer, updateChangedFlags);
                return unit;
            }
            // Handles classId 3. The item, context and bitmap cache are read from f$1, f$2 and
            // f$4, and the modifier from f$5.
            default: {
                PlaylistItem playlistItem = (PlaylistItem) this.f$1;
                Context context = (Context) this.f$2;
                LRUBitmapCache bitmapCache = (LRUBitmapCache) this.f$4;
                Modifier modifier = (Modifier) this.f$5;
                GapComposer gapComposer = (GapComposer) composerObject;
                ((Integer) changedObject).getClass();
                int updateChangedFlags = Updater.updateChangedFlags(1);
                // The action f$3 and the highlight flag f$0 go in between the cache and the
                // modifier, matching PlaylistTrackGridItem's parameter order.
                MoreSheetKt.PlaylistTrackGridItem(playlistItem, context, bitmapCache, this.f$3, this.f$0, modifier, gapComposer, updateChangedFlags);
                return unit;
            }
        }
    }

    /**
     * Builds the button row variant (classId 1). Arguments map to buttons in order: the first goes
     * to f$3, the second to f$4, the third to f$1 (the one gated by enabled), the fourth to f$2
     * and the fifth to f$5.
     */
    public CopyPasteDialogKt$$ExternalSyntheticLambda5(Function0 function0, Function0 function02, Function0 function03, boolean enabled, Function0 function04, Function0 function05) {
        this.$r8$classId = 1;
        this.f$3 = function0;
        this.f$4 = function02;
        this.f$1 = function03;
        this.f$0 = enabled;
        this.f$2 = function04;
        this.f$5 = function05;
    }

    /**
     * Builds the progress dialog variant (classId 0), storing the arguments in slot order f$0
     * through f$5.
     */
    public CopyPasteDialogKt$$ExternalSyntheticLambda5(boolean visible, CopyPasteOps$OperationType operationType, CopyPasteOps$FileOperationProgress progress, Function0 function0, Function0 function02, Modifier modifier, int changed) {
        this.$r8$classId = 0;
        this.f$0 = visible;
        this.f$1 = operationType;
        this.f$2 = progress;
        this.f$3 = function0;
        this.f$4 = function02;
        this.f$5 = modifier;
    }

    /**
     * Builds the folder sort dialog variant (classId 2). The first action goes to f$3, and the
     * sort type and order go to f$1 and f$2, matching what case 2 reads.
     */
    public CopyPasteDialogKt$$ExternalSyntheticLambda5(boolean visible, Function0 function0, FolderSortType folderSortType, SortOrder sortOrder, Function1 function1, Function1 function12, int changed) {
        this.$r8$classId = 2;
        this.f$0 = visible;
        this.f$3 = function0;
        this.f$1 = folderSortType;
        this.f$2 = sortOrder;
        this.f$4 = function1;
        this.f$5 = function12;
    }
}
