/*
 * Builds parts of the Emby discover screen with Jetpack Compose: a poster grid that splits items
 * into equal-width rows, a dialog for picking a seed, and a row showing the seed and the name of
 * the similarity algorithm. Each composable opens a restart group and compares its inputs through
 * the composer to decide whether to run its body or skip it. It then emits layout nodes and, on
 * closing, hands its arguments to the restart scope. For each card, the grid asks nextUpProgress
 * for a watched fraction, taken from a play percentage or from playback and run-time ticks. The
 * static ComposableLambdaImpl fields supply fixed content, and the seed dialog uses one of them.
 */
package app.lanrito.mpvex.ui.browser.emby.discover;

import androidx.compose.foundation.MarqueeSpacing$Companion$$ExternalSyntheticLambda0;
import androidx.compose.foundation.layout.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.compose.ui.text.TextStyle;
import androidx.lifecycle.compose.LifecycleEffectKt$$ExternalSyntheticLambda0;

import app.lanrito.mpvex.domain.emby.EmbyItem;
import app.lanrito.mpvex.domain.emby.EmbyMediaSource;
import app.lanrito.mpvex.domain.emby.EmbyServer;
import app.lanrito.mpvex.domain.emby.EmbyUserData;
import app.lanrito.mpvex.ui.browser.emby.ComposableSingletons$PersonMergeScreenKt$$ExternalSyntheticLambda3;
import app.lanrito.mpvex.ui.browser.emby.EmbyDetailScreenKt$$ExternalSyntheticLambda15;
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel;
import app.lanrito.mpvex.ui.browser.emby.components.EmbyCardStyle;
import app.lanrito.mpvex.ui.browser.emby.components.EmbyMediaCardKt;
import app.lanrito.mpvex.ui.browser.emby.playlist.EmbyPlaylistDetailScreen$$ExternalSyntheticLambda23;
import app.lanrito.mpvex.ui.mediainfo.MediaInfoActivity$$ExternalSyntheticLambda15;
import app.lanrito.mpvex.ui.player.GsyPlayerActivity$$ExternalSyntheticLambda28;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import me.zhanghai.compose.preference.FooterPreferenceKt$$ExternalSyntheticLambda1;

import okhttp3.internal._UtilJvmKt$$ExternalSyntheticLambda1;

public abstract class EmbyDiscoverScreenKt {
    public static final ComposableLambdaImpl _lambda$_1022144920;
    public static final ComposableLambdaImpl lambda$1767614216;
    public static final ComposableLambdaImpl lambda$296075125;
    public static final ComposableLambdaImpl lambda$166286622;
    public static final ComposableLambdaImpl _lambda$_1172169431;
    public static final ComposableLambdaImpl _lambda$_2068054176;
    public static final ComposableLambdaImpl _lambda$_1168458990;
    public static final ComposableLambdaImpl lambda$350416224;
    public static final ComposableLambdaImpl lambda$633111407;
    public static final ComposableLambdaImpl _lambda$_554679469;
    public static final ComposableLambdaImpl _lambda$_1183952247;
    public static final ComposableLambdaImpl lambda$2649128;
    public static final ComposableLambdaImpl lambda$1479752047;

    static {
        // Each field pairs a fixed group key with a content lambda built with its own byte
        // argument, so the same key and instance are seen on every composition.
        _lambda$_1022144920 = new ComposableLambdaImpl(-1022144920, false, new EmbyPlaylistDetailScreen$$ExternalSyntheticLambda23((byte) 5));
        lambda$1767614216 = new ComposableLambdaImpl(1767614216, false, new EmbyPlaylistDetailScreen$$ExternalSyntheticLambda23((byte) 7));
        lambda$296075125 = new ComposableLambdaImpl(296075125, false, new EmbyPlaylistDetailScreen$$ExternalSyntheticLambda23((byte) 8));
        lambda$166286622 = new ComposableLambdaImpl(166286622, false, new EmbyPlaylistDetailScreen$$ExternalSyntheticLambda23((byte) 9));
        _lambda$_1172169431 = new ComposableLambdaImpl(-1172169431, false, new ComposableSingletons$PersonMergeScreenKt$$ExternalSyntheticLambda3((byte) 27));
        _lambda$_2068054176 = new ComposableLambdaImpl(-2068054176, false, new ComposableSingletons$PersonMergeScreenKt$$ExternalSyntheticLambda3((byte) 28));
        _lambda$_1168458990 = new ComposableLambdaImpl(-1168458990, false, new ComposableSingletons$PersonMergeScreenKt$$ExternalSyntheticLambda3((byte) 29));
        lambda$350416224 = new ComposableLambdaImpl(350416224, false, new ComposableSingletons$PersonMergeScreenKt$$ExternalSyntheticLambda3((byte) 22));
        lambda$633111407 = new ComposableLambdaImpl(633111407, false, new ComposableSingletons$PersonMergeScreenKt$$ExternalSyntheticLambda3((byte) 23));
        _lambda$_554679469 = new ComposableLambdaImpl(-554679469, false, new ComposableSingletons$PersonMergeScreenKt$$ExternalSyntheticLambda3((byte) 24));
        _lambda$_1183952247 = new ComposableLambdaImpl(-1183952247, false, new ComposableSingletons$PersonMergeScreenKt$$ExternalSyntheticLambda3((byte) 25));
        lambda$2649128 = new ComposableLambdaImpl(2649128, false, new ComposableSingletons$PersonMergeScreenKt$$ExternalSyntheticLambda3((byte) 26));
        lambda$1479752047 = new ComposableLambdaImpl(1479752047, false, new EmbyPlaylistDetailScreen$$ExternalSyntheticLambda23((byte) 6));
    }

    /**
     * Lays out list as a column of rows of at most i items (clamped to 2..6). embyServer may be
     * null, and then no image URLs are built. function1 receives the item whose card was clicked,
     * and i2 carries the caller's change bits.
     */
    public static final void EmbyChunkedPosterGrid(List list, int i, EmbyServer embyServer, EmbyViewModel embyViewModel, Function1 function1, GapComposer gapComposer, int i2) {
        gapComposer.startRestartGroup(1008767856);
        // Each parameter owns a 3-bit slot in the dirty mask: 4, 32, 256, 2048 and 16384 mark
        // list, i, server, model and callback as changed. 2, 16, 128, 1024 and 8192 mark them as
        // unchanged, and all are OR'ed onto the caller's bits in i2.
        int dirty = i2 | (gapComposer.changedInstance(list) ? 4 : 2) | (gapComposer.changed(i) ? 32 : 16);
        boolean serverChanged = gapComposer.changed(embyServer);
        int dirtyWithModel = dirty | (serverChanged ? 256 : 128) | (gapComposer.changedInstance(embyViewModel) ? 2048 : 1024);
        int dirtyFlags = dirtyWithModel | (gapComposer.changedInstance(function1) ? 16384 : 8192);
        // Mask 9363 is bit 1 plus the low bit of every slot. The body is skipped only when the
        // masked value is exactly 9362, meaning all five read as unchanged and bit 1 is clear; any
        // changed slot or forced bit runs it.
        if (gapComposer.shouldExecute(dirtyFlags & 1, (dirtyFlags & 9363) != 9362)) {
            // The column count is clamped to 2..6: a request of 1 gives 2, 8 gives 6 and 4 stays
            // 4. The same value sets the chunk size and the number of padding spacers.
            int coerceIn = RangesKt.coerceIn(i, 2, 6);
            Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
            float widthFraction = 1.0f;
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(companion, 1.0f);
            // The outer column stacks rows 12 dp apart, aligned to the start.
            ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(new Arrangement$SpacedAligned(12.0f, true, new MarqueeSpacing$Companion$$ExternalSyntheticLambda0((byte) 4)), Alignment$Companion.Start, gapComposer, 6);
            int hashCode = Long.hashCode(gapComposer.compositeKeyHashCode);
            PersistentCompositionLocalHashMap currentCompositionLocalScope = gapComposer.currentCompositionLocalScope();
            Modifier materializeModifier = AbsoluteAlignment.materializeModifier(gapComposer, fillMaxWidth);
            ComposeUiNode.Companion_2.getClass();
            LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
            // A node is created only while inserting, and is reused on recomposition. Measure
            // policy, composition locals, key hash and modifier are then pushed into it in this
            // order.
            gapComposer.startReusableNode();
            if (gapComposer.inserting) {
                gapComposer.createNode(constructor);
            } else {
                gapComposer.useNode();
            }
            Updater.set_impl(gapComposer, columnMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
            Updater.set_impl(gapComposer, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            Updater.init_impl(gapComposer, hashCode, ComposeUiNode$Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(gapComposer, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
            Updater.set_impl(gapComposer, materializeModifier, ComposeUiNode$Companion.SetModifier);
            // This replace group wraps the row loop, so the composer can follow a changing number
            // of rows when the list or the column count changes.
            gapComposer.startReplaceGroup(-291627292);
            // chunked makes rows of coerceIn items, and only the last can be shorter: 14 items
            // with 6 columns give rows of 6, 6 and 2. An empty list gives no rows and an empty
            // column.
            Iterator it = CollectionsKt.chunked(list, coerceIn).iterator();
            while (it.hasNext()) {
                List row = (List) it.next();
                Modifier fillMaxWidth2 = SizeKt.fillMaxWidth(companion, widthFraction);
                // Each row spaces its cards 8 dp apart, aligned to the top, and is emitted with
                // the same node steps as the column.
                RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(new Arrangement$SpacedAligned(8.0f, true, new MarqueeSpacing$Companion$$ExternalSyntheticLambda0((byte) 4)), Alignment$Companion.Top, gapComposer, 6);
                int hashCode2 = Long.hashCode(gapComposer.compositeKeyHashCode);
                PersistentCompositionLocalHashMap currentCompositionLocalScope2 = gapComposer.currentCompositionLocalScope();
                Modifier materializeModifier2 = AbsoluteAlignment.materializeModifier(gapComposer, fillMaxWidth2);
                ComposeUiNode.Companion_2.getClass();
                LayoutNode$Companion$Constructor$1 rowConstructor = ComposeUiNode$Companion.Constructor;
                gapComposer.startReusableNode();
                if (gapComposer.inserting) {
                    gapComposer.createNode(rowConstructor);
                } else {
                    gapComposer.useNode();
                }
                Updater.set_impl(gapComposer, rowMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                Updater.set_impl(gapComposer, currentCompositionLocalScope2, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                Updater.init_impl(gapComposer, hashCode2, ComposeUiNode$Companion.SetCompositeKeyHash);
                Updater.reconcile_impl(gapComposer, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
                Updater.set_impl(gapComposer, materializeModifier2, ComposeUiNode$Companion.SetModifier);
                gapComposer.startReplaceGroup(-2056615452);
                // Cards are emitted in list order inside their own replace group, so rows of
                // different lengths recompose without confusing the slots.
                for (EmbyItem embyItem : (List<EmbyItem>) row) {
                    String displayTitle = EmbyViewModel.displayTitle(embyItem);
                    Integer num = embyItem.ProductionYear;
                    String subtitle;
                    // The subtitle is the production year as text when one is set; otherwise it
                    // falls back to the item's Type string.
                    if (num == null || (subtitle = String.valueOf(num.intValue())) == null) {
                        subtitle = embyItem.Type;
                    }
                    // Both URLs ask the view model for size 480, one for the Primary image and one
                    // for the Thumb image. With a null server both stay null, and the view model
                    // is not called.
                    String posterUrl = embyServer != null ? embyViewModel.imageUrl(embyServer, embyItem, "Primary", 480) : null;
                    String thumbUrl = embyServer != null ? embyViewModel.imageUrl(embyServer, embyItem, "Thumb", 480) : null;
                    // The watched fraction is null for items with no partial progress; see
                    // nextUpProgress.
                    Float nextUpProgress = nextUpProgress(embyItem);
                    EmbyUserData embyUserData = embyItem.UserData;
                    // The favourite flag defaults to false when the item has no UserData.
                    boolean isFavorite = embyUserData != null && embyUserData.IsFavorite;
                    if (!(1.0f > 0.0f)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                    }
                    // Weight 1 on every card, and on the padding spacers below, splits each row's
                    // width evenly into coerceIn slots.
                    LayoutWeightElement layoutWeightElement = new LayoutWeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true);
                    // 57344 masks the callback's slot, and a result of 16384 means the callback
                    // changed. The click lambda is rebuilt and stored when the item instance or
                    // the callback changed, or when nothing is remembered yet. Otherwise the
                    // stored instance is reused, so the card receives a stable lambda.
                    boolean invalid = gapComposer.changedInstance(embyItem) | ((57344 & dirtyFlags) == 16384);
                    Object rememberedValue = gapComposer.rememberedValue();
                    if (invalid || rememberedValue == Composer$Companion.Empty) {
                        rememberedValue = new EmbyDiscoverScreenKt$$ExternalSyntheticLambda4(function1, embyItem, (byte) 1);
                        gapComposer.updateRememberedValue(rememberedValue);
                    }
                    // Each card is drawn in POSTER style with the item's title, subtitle, both
                    // image URLs, progress, favourite flag and the remembered click lambda, and is
                    // weighted to its slot.
                    EmbyMediaCardKt.EmbyMediaCard(displayTitle, subtitle, posterUrl, nextUpProgress, isFavorite, (Function0) rememberedValue, layoutWeightElement, EmbyCardStyle.POSTER, null, thumbUrl, true, null, null, null, false, null, gapComposer, 12582912, 6, 63744);
                }
                gapComposer.end(false);
                gapComposer.startReplaceGroup(-2056591734);
                // Pad the last row with spacers so its cards keep the same width
                int size = coerceIn - row.size();
                // A 6-column row holding 2 items gets 4 spacers, and a full row gets none.
                for (int i3 = 0; i3 < size; i3++) {
                    if (!(1.0f > 0.0f)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                    }
                    OffsetKt.Spacer(gapComposer, new LayoutWeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true));
                }
                gapComposer.end(false);
                // end(false) closes the spacer replace group, and end(true) then closes the row's
                // layout node opened by startReusableNode.
                gapComposer.end(true);
            }
            // This closes the rows replace group and then the outer column node, in the reverse
            // order of opening.
            gapComposer.end(false);
            gapComposer.end(true);
        } else {
            // Nothing changed and no run was forced, so the body is skipped and the existing nodes
            // stay as they are.
            gapComposer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = gapComposer.endRestartGroup();
        // When a restart scope exists, it gets a block holding the same six arguments, so this
        // grid can be recomposed alone.
        if (endRestartGroup != null) {
            endRestartGroup.block = new LifecycleEffectKt$$ExternalSyntheticLambda0(list, i, embyServer, embyViewModel, function1, i2);
        }
    }

    /**
     * Shows an alert dialog for choosing a seed item. The list and function1 are captured by the
     * text content, function0 is the dismiss request handler and is also captured by the confirm
     * button content, and i holds the caller's change bits.
     */
    public static final void SeedPickerDialog(ArrayList arrayList, Function1 function1, Function0 function0, GapComposer gapComposer, int i) {
        gapComposer.startRestartGroup(1757662243);
        // Only the list is compared here, by instance. The slots for the two callbacks (16/32 and
        // 128/256) get bits only from the caller's i.
        int dirty = i | (gapComposer.changedInstance(arrayList) ? 4 : 2);
        // Mask 147 covers bit 1 and the three low slot bits. The body runs unless the masked value
        // equals 146, the all-unchanged case.
        if (gapComposer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // rememberComposableLambda keeps one lambda per key across recompositions and
            // refreshes what it captured, so the dialog's slots stay stable.
            ComposableLambdaImpl confirmButton = Expect_jvmKt.rememberComposableLambda(-1413409685, new MediaInfoActivity$$ExternalSyntheticLambda15(function0, (byte) 21), gapComposer);
            ComposableLambdaImpl textContent = Expect_jvmKt.rememberComposableLambda(-2091924816, new GsyPlayerActivity$$ExternalSyntheticLambda28(arrayList, function1, (byte) 10), gapComposer);
            // function0 is passed first, as the dismiss request. The static lambda$1479752047
            // fills the slot just before the text content, and the remaining slots are given nulls
            // and zeros.
            CardKt.AlertDialog_Oix01E0(function0, confirmButton, null, null, null, lambda$1479752047, textContent, null, 0L, 0L, 0L, 0L, 0.0f, null, gapComposer, 1769526, 0, 16284);
        } else {
            gapComposer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = gapComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block gets the same list, callbacks and change bits, so the dialog can
            // recompose alone.
            endRestartGroup.block = new FooterPreferenceKt$$ExternalSyntheticLambda1(arrayList, function1, function0, i, (byte) 2);
        }
    }

    /**
     * Shows a padded column holding a text button, whose content is built from embyItem and which
     * calls function0 on tap, followed by a small label naming the similarity algorithm.
     */
    public static final void SeedRow(EmbyItem embyItem, SimilarAlgorithm similarAlgorithm, Function0 function0, GapComposer gapComposer, int i) {
        gapComposer.startRestartGroup(-570220080);
        // The item is compared by instance and the algorithm by its ordinal. function0's slot gets
        // bits only from the caller's i.
        int dirty = i | (gapComposer.changedInstance(embyItem) ? 4 : 2) | (gapComposer.changed(similarAlgorithm.ordinal()) ? 32 : 16);
        if (gapComposer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // The column is full width with 16 dp of horizontal and 4 dp of vertical padding, and
            // its children are 6 dp apart.
            Modifier modifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(Modifier$Companion.$$INSTANCE, 1.0f), 16.0f, 4.0f);
            ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(new Arrangement$SpacedAligned(6.0f, true, new MarqueeSpacing$Companion$$ExternalSyntheticLambda0((byte) 4)), Alignment$Companion.Start, gapComposer, 6);
            int hashCode = Long.hashCode(gapComposer.compositeKeyHashCode);
            PersistentCompositionLocalHashMap currentCompositionLocalScope = gapComposer.currentCompositionLocalScope();
            Modifier materializeModifier = AbsoluteAlignment.materializeModifier(gapComposer, modifier);
            ComposeUiNode.Companion_2.getClass();
            LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
            gapComposer.startReusableNode();
            if (gapComposer.inserting) {
                gapComposer.createNode(constructor);
            } else {
                gapComposer.useNode();
            }
            Updater.set_impl(gapComposer, columnMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
            Updater.set_impl(gapComposer, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            Updater.init_impl(gapComposer, hashCode, ComposeUiNode$Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(gapComposer, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
            Updater.set_impl(gapComposer, materializeModifier, ComposeUiNode$Companion.SetModifier);
            CardKt.TextButton(function0, null, false, null, null, null, Expect_jvmKt.rememberComposableLambda(-348222211, new EmbyDetailScreenKt$$ExternalSyntheticLambda15(embyItem, (byte) 1), gapComposer), gapComposer, 805306374, 510);
            // Ordinal 0 and ordinal 1 each pick one of the two label strings. Any other ordinal
            // takes the call below and leaves the method early.
            int ordinal = similarAlgorithm.ordinal();
            String algorithmName;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    _UtilJvmKt$$ExternalSyntheticLambda1.m();
                    return;
                }
                algorithmName = "本地";
            } else {
                algorithmName = "服务端";
            }
            // The label is the fixed prefix joined to the chosen name. It is drawn in labelSmall
            // and coloured onSurfaceVariant, both read from the current MaterialTheme.
            String label = "算法：".concat(algorithmName);
            StaticProvidableCompositionLocal localTheme = MaterialThemeKt._localMaterialTheme;
            TextStyle textStyle = ((MaterialTheme$Values) gapComposer.consume(localTheme)).typography.labelSmall;
            TextKt.Text_Nvy7gAk(label, null, ((MaterialTheme$Values) gapComposer.consume(localTheme)).colorScheme.onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, gapComposer, 0, 0, 131066);
            // This closes the column node opened above.
            gapComposer.end(true);
        } else {
            gapComposer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = gapComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block keeps the item, algorithm, callback and change bits, so the row
            // can recompose alone.
            endRestartGroup.block = new FooterPreferenceKt$$ExternalSyntheticLambda1(embyItem, similarAlgorithm, function0, i, (byte) 3);
        }
    }

    /** Watched fraction in [0, 1] of a partly played item, or null. */
    public static final Float nextUpProgress(EmbyItem item) {
        // Without UserData, or with the Played flag set, there is no partial progress, and null is
        // returned before any percentage or tick math.
        EmbyUserData embyUserData = item.UserData;
        if (embyUserData == null || embyUserData.Played) {
            return null;
        }
        Double fraction = null;
        Number number = embyUserData.PlayedPercentage;
        // A percentage counts only when strictly between 0 and 100: 37.5 gives 0.375. A value of 0
        // or 100 is dropped and the tick-based fallback is used.
        if (number != null) {
            double doubleValue = number.doubleValue();
            if (!(doubleValue > 0.0d) || !(doubleValue < 100.0d)) {
                number = null;
            }
            if (number != null) {
                fraction = Double.valueOf(number.doubleValue() / 100.0d);
            }
        }
        if (fraction != null) {
            return Float.valueOf((float) fraction.doubleValue());
        }
        // The fallback divides the playback position by the run time, and both are measured in
        // ticks.
        long positionTicks = embyUserData.PlaybackPositionTicks;
        List list = item.MediaSources;
        Long runTimeTicks = null;
        if (list != null) {
            // The run time comes from the first media source. If the list is missing or empty, or
            // that source has no RunTimeTicks, the item's own RunTimeTicks is used; with neither,
            // the result is null.
            EmbyMediaSource embyMediaSource = (EmbyMediaSource) CollectionsKt.firstOrNull(list);
            if (embyMediaSource != null) {
                runTimeTicks = embyMediaSource.RunTimeTicks;
            }
        }
        if (runTimeTicks == null) {
            Long itemRunTimeTicks = item.RunTimeTicks;
            if (itemRunTimeTicks == null) {
                return null;
            }
            runTimeTicks = itemRunTimeTicks;
        }
        long longValue = runTimeTicks.longValue();
        // A position or run time of zero or below gives null, so unstarted items show no progress
        // and nothing is divided by zero.
        if (positionTicks <= 0 || longValue <= 0) {
            return null;
        }
        // The ratio is clamped to [0, 1]. Position 3,000,000,000 of 6,000,000,000 ticks gives 0.5,
        // and a position past the run time gives 1.0.
        return Float.valueOf((float) RangesKt.coerceIn((double) positionTicks / longValue, 0.0d, 1.0d));
    }
}
