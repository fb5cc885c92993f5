/*
 * Draws the content of an animated switcher: a horizontal row, clipped to fully rounded ends, that
 * holds a previous button and then a next button. The row's layout node is emitted by hand through
 * the composer. Each button gets a click callback, remembered against the PlayerViewModel
 * instance, and a boolean captured at construction. The first constructor flag goes to the
 * previous button and the last flag goes to the next button.
 */
package app.lanrito.mpvex.ui.player;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.MarqueeSpacing$Companion$$ExternalSyntheticLambda0;
import androidx.compose.foundation.layout.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;

import app.lanrito.mpvex.dlna.DlnaSheetKt$$ExternalSyntheticLambda11;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class FloatingPlaylistSwitcherKt$$ExternalSyntheticLambda0 implements Function3 {
    public final boolean f$0;
    public final PlayerViewModel f$1;
    public final boolean f$2;

    public FloatingPlaylistSwitcherKt$$ExternalSyntheticLambda0(boolean showPrevious, PlayerViewModel model, boolean showNext) {
        this.f$0 = showPrevious;
        this.f$1 = model;
        this.f$2 = showNext;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) scopeObject;
        GapComposer composer = (GapComposer) composerObject;
        ((Integer) changedObject).intValue();
        // The visibility scope is otherwise unused; getClass only forces a NullPointerException if
        // it is null.
        animatedVisibilityScope.getClass();
        // A percent of 50 rounds each end by half the shape's smaller side, which gives a pill
        // outline.
        RoundedCornerShape roundedCornerShape = RoundedCornerShapeKt.RoundedCornerShape(50);
        Modifier clippedModifier = ClipKt.clip(Modifier$Companion.$$INSTANCE, roundedCornerShape);
        MarqueeSpacing$Companion$$ExternalSyntheticLambda0 spacingAlignment = new MarqueeSpacing$Companion$$ExternalSyntheticLambda0((byte) 4);
        // Children are spaced 1.5 apart and centred vertically within the row.
        RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(new Arrangement$SpacedAligned(1.5f, true, spacingAlignment), Alignment$Companion.CenterVertically, composer, 54);
        // The composite key hash, the current composition locals and the materialized modifier are
        // read before the node starts, so they can be written into it below.
        int hashCode = Long.hashCode(composer.compositeKeyHashCode);
        PersistentCompositionLocalHashMap currentCompositionLocalScope = composer.currentCompositionLocalScope();
        Modifier materializeModifier = AbsoluteAlignment.materializeModifier(composer, clippedModifier);
        ComposeUiNode.Companion_2.getClass();
        LayoutNode$Companion$Constructor$1 nodeConstructor = ComposeUiNode$Companion.Constructor;
        // On the first composition a new layout node is created. On later passes the existing node
        // is reused, and the setters below update only what changed.
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(nodeConstructor);
        } else {
            composer.useNode();
        }
        // Measure policy, locals, key hash and modifier are written onto the node in this order.
        // init_impl sets the hash only when the node is new.
        Updater.set_impl(composer, rowMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
        Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
        Updater.init_impl(composer, hashCode, ComposeUiNode$Companion.SetCompositeKeyHash);
        Updater.reconcile_impl(composer, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
        Updater.set_impl(composer, materializeModifier, ComposeUiNode$Companion.SetModifier);
        PlayerViewModel playerViewModel = this.f$1;
        // The callback is rebuilt only when the view model instance changes or nothing is
        // remembered yet. Otherwise the same Function0 is reused, which avoids needless
        // recomposition of the button. The tag 1 here and 2 below select the two different
        // actions.
        boolean changedInstance = composer.changedInstance(playerViewModel);
        Object rememberedValue = composer.rememberedValue();
        NeverEqualPolicy empty = Composer$Companion.Empty;
        if (changedInstance || rememberedValue == empty) {
            rememberedValue = new PlayerViewModel$$ExternalSyntheticLambda0(playerViewModel, (byte) 1);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 onPreviousClick = (Function0) rememberedValue;
        boolean showPrevious = this.f$0;
        // The button's content lambda is remembered under its own key and also captures the same
        // boolean flag.
        MpvDiskCache.SwitcherButton(showPrevious, onPreviousClick, Expect_jvmKt.rememberComposableLambda(-415865892, new DlnaSheetKt$$ExternalSyntheticLambda11((byte) 18, showPrevious), composer), composer, 384);
        // The remember pattern repeats independently for the next button, in the slot after the
        // previous one. Changing the call order would shift which remembered value each button
        // reads.
        boolean changedInstanceNext = composer.changedInstance(playerViewModel);
        Object rememberedValueNext = composer.rememberedValue();
        if (changedInstanceNext || rememberedValueNext == empty) {
            rememberedValueNext = new PlayerViewModel$$ExternalSyntheticLambda0(playerViewModel, (byte) 2);
            composer.updateRememberedValue(rememberedValueNext);
        }
        Function0 onNextClick = (Function0) rememberedValueNext;
        boolean showNext = this.f$2;
        MpvDiskCache.SwitcherButton(showNext, onNextClick, Expect_jvmKt.rememberComposableLambda(99409043, new DlnaSheetKt$$ExternalSyntheticLambda11((byte) 19, showNext), composer), composer, 384);
        // Closes the node opened by startReusableNode. Without this paired call, the composer's
        // group structure would be left unbalanced.
        composer.end(true);
        return Unit.INSTANCE;
    }
}
