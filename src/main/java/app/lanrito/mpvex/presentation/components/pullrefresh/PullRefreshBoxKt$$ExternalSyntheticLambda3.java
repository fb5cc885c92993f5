package app.lanrito.mpvex.presentation.components.pullrefresh;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class PullRefreshBoxKt$$ExternalSyntheticLambda3 implements Function2 {
    public final /* synthetic */ MutableState f$0;
    public final /* synthetic */ Function1 f$1;
    public final /* synthetic */ Modifier f$2;
    public final /* synthetic */ boolean f$3;
    public final /* synthetic */ LazyListState f$4;
    public final /* synthetic */ short f$5;
    public final /* synthetic */ ComposableLambdaImpl f$6;
    public final /* synthetic */ int f$7;
    public final /* synthetic */ byte f$8;
    private final long f$9;

    public /* synthetic */ PullRefreshBoxKt$$ExternalSyntheticLambda3(MutableState mutableState, Function1 function1, Modifier modifier, boolean z, LazyListState lazyListState, long j, ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
        this.f$0 = mutableState;
        this.f$1 = function1;
        this.f$2 = modifier;
        this.f$3 = z;
        this.f$4 = lazyListState;
        // f$5 keeps only the low 16 bits of j. For example, 65536 is stored as 0 and 40000 as
        // -25536. The full value is kept in f$9.
        this.f$5 = (short) j;
        this.f$9 = j;
        this.f$6 = composableLambdaImpl;
        this.f$7 = i;
        this.f$8 = (byte) i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The full 64-bit value is passed on, not the truncated short.
        long j = this.f$9;
        GapComposer gapComposer = (GapComposer) obj;
        ((Integer) obj2).getClass();
        // Sets the low bit as in the other restart lambdas, so PullRefreshBox is executed rather
        // than skipped.
        int updateChangedFlags = Updater.updateChangedFlags(this.f$7 | 1);
        CloseableKt.PullRefreshBox(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, j, this.f$6, gapComposer, updateChangedFlags, this.f$8);
        return Unit.INSTANCE;
    }
}
