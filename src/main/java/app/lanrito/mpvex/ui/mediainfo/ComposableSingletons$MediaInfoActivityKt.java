/*
 * Builds three composable lambdas once, when the class is first loaded, and keeps them in static
 * fields so every use shares the same instances rather than allocating new ones per composition.
 * Each wraps a PlayerPanelsKt$$ExternalSyntheticLambda4 created with its own byte tag (6, 7 and 8)
 * and paired with its own fixed key.
 */
package app.lanrito.mpvex.ui.mediainfo;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.lanrito.mpvex.ui.player.controls.PlayerPanelsKt$$ExternalSyntheticLambda4;

public abstract class ComposableSingletons$MediaInfoActivityKt {
    public static final ComposableLambdaImpl lambda$744536523;
    public static final ComposableLambdaImpl _lambda$_50372075;
    public static final ComposableLambdaImpl lambda$547905996;

    static {
        PlayerPanelsKt$$ExternalSyntheticLambda4 firstContent = new PlayerPanelsKt$$ExternalSyntheticLambda4((byte) 6);
        lambda$744536523 = new ComposableLambdaImpl(744536523, false, firstContent);
        PlayerPanelsKt$$ExternalSyntheticLambda4 secondContent = new PlayerPanelsKt$$ExternalSyntheticLambda4((byte) 7);
        _lambda$_50372075 = new ComposableLambdaImpl(-50372075, false, secondContent);
        PlayerPanelsKt$$ExternalSyntheticLambda4 thirdContent = new PlayerPanelsKt$$ExternalSyntheticLambda4((byte) 8);
        lambda$547905996 = new ComposableLambdaImpl(547905996, false, thirdContent);
    }
}
