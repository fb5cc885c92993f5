/*
 * Draws a placeholder card: a full-width Column whose first child is a shimmering box clipped to
 * rounded corners, followed by two shimmering lines of different widths with small gaps between
 * them. The column node is emitted by hand through the composer. It is created or reused, its
 * measure policy, composition locals, key hash and modifier are applied, the children are
 * composed, and end(true) closes the node. The aspect ratio and the shared Shimmer come from the
 * constructor.
 */
package app.lanrito.mpvex.ui.browser.emby.components;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class EmbySkeletonCardContent implements Function4 {
    /**
     * The box's width divided by its height; for example, 0.5 on a 120 dp wide card gives 240 dp
     * of height, because the width fills the column and the height follows.
     */
    public final float aspectRatio;
    public final Shimmer shimmer;

    public EmbySkeletonCardContent(float f, Shimmer shimmer) {
        this.aspectRatio = f;
        this.shimmer = shimmer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ((Number) obj2).intValue();
        GapComposer composer = (GapComposer) obj3;
        int intValue = ((Number) obj4).intValue();
        // Mask 129 takes bits 0 and 7; when only bit 7 is set, the body is skipped and the earlier
        // output stays.
        if (composer.shouldExecute(intValue & 1, (intValue & 129) != 128)) {
            Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(companion, 1.0f);
            ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment$Companion.Start, composer, 0);
            int compoundKeyHash = Long.hashCode(composer.compositeKeyHashCode);
            PersistentCompositionLocalHashMap localScope = composer.currentCompositionLocalScope();
            Modifier materializeModifier = AbsoluteAlignment.materializeModifier(composer, fillMaxWidth);
            ComposeUiNode.Companion_2.getClass();
            LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
            // Emit the Column layout node holding the card
            composer.startReusableNode();
            // A first composition has no node to reuse, so one is created; on recomposition the
            // existing node is taken in place.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // These updates must run after the node is created or reused and before its children
            // are composed, so the column lays out with the current policy, locals and modifier.
            Updater.set_impl(composer, columnMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
            Updater.set_impl(composer, localScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            Updater.init_impl(composer, compoundKeyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(composer, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
            Updater.set_impl(composer, materializeModifier, ComposeUiNode$Companion.SetModifier);
            // The corner radius comes from the LocalEmbyAppearance composition local, and the
            // shimmer is applied on top of the clipped, ratio-sized box.
            Modifier cardModifier = ClipKt.clip(OffsetKt.aspectRatio(SizeKt.fillMaxWidth(companion, 1.0f), this.aspectRatio, false), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(((EmbyAppearance) composer.consume(EmbyMediaCardKt.LocalEmbyAppearance)).corner));
            BoxKt.Box(EmbyImageKt.shimmer(cardModifier, this.shimmer), composer, 0);
            composer.startReplaceGroup(347180532);
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 6.0f));
            EmbyImageKt.SkeletonLine_6a0pyJM(this.shimmer, 0.78f, 0.0f, composer, 48, 4);
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4.0f));
            EmbyImageKt.SkeletonLine_6a0pyJM(this.shimmer, 0.48f, 9.0f, composer, 432, 0);
            composer.end(false);
            // end(false) closes the replace group and end(true) closes the column node opened by
            // startReusableNode; swapping or dropping either call unbalances the composer's
            // groups.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
