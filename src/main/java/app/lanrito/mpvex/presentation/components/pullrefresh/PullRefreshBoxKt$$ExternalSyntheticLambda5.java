/*
 * Two composable bodies that share a pull-to-refresh state and a MutableState read as a Boolean.
 * Selector 0 draws the indicator box, aligned top-center on the surfaceContainer color, and builds
 * a selector 1 instance as its content. Selector 1 draws a loading indicator in the primary color.
 * It picks one of two indicator calls depending on whether the Boolean is true, and the false
 * branch feeds a remembered function built from the pull state.
 */
package app.lanrito.mpvex.presentation.components.pullrefresh;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import org.koin.java.KoinJavaComponent$$ExternalSyntheticLambda0;

public final /* synthetic */ class PullRefreshBoxKt$$ExternalSyntheticLambda5 implements Function3 {
    public final /* synthetic */ byte $r8$classId;
    public final /* synthetic */ PullToRefreshStateImpl f$0;
    public final /* synthetic */ MutableState f$1;

    /**
     * Taking the MutableState first selects body 1. The other argument order selects body 0, so
     * swapping the arguments changes what is drawn.
     */
    public /* synthetic */ PullRefreshBoxKt$$ExternalSyntheticLambda5(MutableState mutableState, PullToRefreshStateImpl pullToRefreshStateImpl) {
        this.$r8$classId = 1;
        this.f$1 = mutableState;
        this.f$0 = pullToRefreshStateImpl;
    }

    public /* synthetic */ PullRefreshBoxKt$$ExternalSyntheticLambda5(PullToRefreshStateImpl pullToRefreshStateImpl, MutableState mutableState) {
        this.$r8$classId = 0;
        this.f$0 = pullToRefreshStateImpl;
        this.f$1 = mutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte b = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        // Both bodies cast this state's value to Boolean, so it must hold a Boolean or the cast
        // throws.
        MutableState mutableState = this.f$1;
        switch (b) {
            case 0:
                BoxScope boxScope = (BoxScope) obj;
                GapComposer gapComposer = (GapComposer) obj2;
                int intValue = ((Integer) obj3).intValue();
                boxScope.getClass();
                // When the caller gave no change info for boxScope (bits 1 and 2 clear), it is
                // worked out here: 4 if the scope changed, 2 if not.
                if ((intValue & 6) == 0) {
                    intValue |= gapComposer.changed(boxScope) ? 4 : 2;
                }
                // With flags of 18, the masked value equals 18, so the body may be skipped and the
                // earlier output kept.
                if (gapComposer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    PullToRefreshDefaults pullToRefreshDefaults = PullToRefreshDefaults.INSTANCE;
                    // The Boolean is read during composition, so it is passed as the second
                    // argument to IndicatorBox.
                    boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                    Modifier align = boxScope.align(Modifier$Companion.$$INSTANCE, Alignment$Companion.TopCenter);
                    long j = ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.surfaceContainer;
                    // The nested body is wrapped through rememberComposableLambda under a fixed
                    // key, so the composer can keep the same wrapper across passes. It gets this
                    // instance's pull state and MutableState, in the order that selects body 1.
                    pullToRefreshDefaults.IndicatorBox_1CPYgEU(this.f$0, booleanValue, align, 0.0f, null, j, 0.0f, Expect_jvmKt.rememberComposableLambda(161930497, new PullRefreshBoxKt$$ExternalSyntheticLambda5(mutableState, this.f$0), gapComposer), gapComposer, 12582912, 88);
                    return unit;
                }
                gapComposer.skipToGroupEnd();
                return unit;
            default:
                BoxScope boxScope2 = (BoxScope) obj;
                GapComposer gapComposer2 = (GapComposer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                boxScope2.getClass();
                // Same skip rule as body 0, but with a mask of 17 and no scope check. Flags of 16
                // allow skipping.
                if (gapComposer2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // A true value takes the indicator call with no function argument. A false
                    // value takes the one fed by the remembered function.
                    if (((Boolean) mutableState.getValue()).booleanValue()) {
                        gapComposer2.startReplaceGroup(823282691);
                        CardKt.LoadingIndicator_3IgeMak(null, ((MaterialTheme$Values) gapComposer2.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary, null, gapComposer2, 0, 5);
                        gapComposer2.end(false);
                    } else {
                        gapComposer2.startReplaceGroup(823448169);
                        // The function is built again only when f$0 has changed or nothing has
                        // been remembered yet. Empty marks that nothing is stored at this slot.
                        boolean changed = gapComposer2.changed(this.f$0);
                        Object rememberedValue = gapComposer2.rememberedValue();
                        if (changed || rememberedValue == Composer$Companion.Empty) {
                            // Wraps f$0 with selector 5 and stores the result, so later passes
                            // with the same state reuse this instance.
                            rememberedValue = new KoinJavaComponent$$ExternalSyntheticLambda0(this.f$0, (byte) 5);
                            gapComposer2.updateRememberedValue(rememberedValue);
                        }
                        // The remembered object is passed as the first argument, cast to
                        // Function0.
                        CardKt.LoadingIndicator_cf5BqRc((Function0) rememberedValue, null, ((MaterialTheme$Values) gapComposer2.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary, null, gapComposer2, 0);
                        gapComposer2.end(false);
                    }
                } else {
                    gapComposer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
