/*
 * Re-runs the Snackbar composable with every parameter captured at the first call, so the runtime
 * can repeat that call on its own with only a composer. The Int argument is ignored, and the saved
 * changedFlags are used instead.
 */
package androidx.compose.material3

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

class SnackbarLambda3(
    val snackbarData: SnackbarHostState.SnackbarDataImpl,
    val modifier: Modifier,
    val shape: Shape,
    val containerColor: Long,
    val contentColor: Long,
    val actionContentColor: Long,
    val dismissActionContentColor: Long,
    val actionColor: Long,
    val changedFlags: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as GapComposer
        // ORs bit 0 into the saved flags and lets updateChangedFlags adjust the result before the
        // call.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        ScrimKt.Snackbar_sDKtq54(snackbarData, modifier, shape, containerColor, contentColor, actionContentColor, dismissActionContentColor, actionColor, composer, updateChangedFlags)
        return Unit
    }
}
