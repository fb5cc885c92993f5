/*
 * A serializable singleton navigation destination that draws the dislike management screen.
 * Content reads the back stack from a composition local and wraps it in a callback. It remembers
 * that callback so it is rebuilt only when the back stack instance changes, then hands it to
 * DislikeManageContent. The serializer is built lazily on first use and shared afterwards.
 */
package app.lanrito.mpvex.ui.browser.dislike;

import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.navigation3.runtime.NavBackStack;
import androidx.navigation3.scene.SinglePaneScene$$ExternalSyntheticLambda0;

import app.lanrito.mpvex.MainActivity$$ExternalSyntheticLambda11;
import app.lanrito.mpvex.presentation.Screen;
import app.lanrito.mpvex.ui.browser.MainScreen$$ExternalSyntheticLambda10;
import app.lanrito.mpvex.ui.utils.CompositionLocalesKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class DislikeManageRoute implements Screen {
    public static final DislikeManageRoute INSTANCE = new DislikeManageRoute();

    /**
     * PUBLICATION mode lets several threads race to build the serializer, but only the first
     * stored value is returned to every caller.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            new MainScreen$$ExternalSyntheticLambda10((byte) 14));

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    @Override // app.lanrito.mpvex.presentation.Screen
    public final void Content(int i, GapComposer gapComposer) {
        gapComposer.startRestartGroup(-2043731330);
        int i2 = i & 1;
        // The low bit of i carries the change flags; when the group may be skipped, the body is
        // not run and skipToGroupEnd keeps the slot table aligned.
        if (gapComposer.shouldExecute(i2, i2 != 0)) {
            NavBackStack navBackStack = (NavBackStack) gapComposer.consume(CompositionLocalesKt.LocalBackStack);
            boolean changedInstance = gapComposer.changedInstance(navBackStack);
            Object rememberedValue = gapComposer.rememberedValue();
            // The callback is rebuilt when the back stack instance differs or nothing has been
            // remembered yet; otherwise the same lambda is reused, so DislikeManageContent
            // receives a stable argument.
            if (changedInstance || rememberedValue == Composer$Companion.Empty) {
                rememberedValue = new MainActivity$$ExternalSyntheticLambda11(navBackStack, (byte) 6);
                gapComposer.updateRememberedValue(rememberedValue);
            }
            PlayFromManageKt.DislikeManageContent((Function0) rememberedValue, gapComposer, 0);
        } else {
            gapComposer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = gapComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // This restart block lets Compose call Content again with the same flags when this
            // scope is invalidated.
            endRestartGroup.block = new SinglePaneScene$$ExternalSyntheticLambda0(this, i, (byte) 4);
        }
    }
}
