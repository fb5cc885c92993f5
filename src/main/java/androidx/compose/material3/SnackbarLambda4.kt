/*
 * Acts as a no-argument callback that ends a snackbar's wait. Id 0 resumes the snackbar's
 * continuation with ActionPerformed, and any other id resumes it with Dismissed. The state check
 * before each resume means only the first callback settles the result; later calls change nothing.
 */
package androidx.compose.material3

import kotlinx.coroutines.NotCompleted

class SnackbarLambda4(
    val snackbarData: SnackbarHostState.SnackbarDataImpl,
    val id: Byte
) : Function0<Any?> {

    override fun invoke(): Any? {
        val snackbarDataImpl = snackbarData
        when (id.toInt()) {
            0 -> {
                val continuation = snackbarDataImpl.continuation
                // Resume only if the snackbar has not been resolved yet
                if (continuation.`getState$kotlinx_coroutines_core`() is NotCompleted) {
                    continuation.resumeWith(Result.success(SnackbarResult.ActionPerformed))
                }
                return Unit
            }
            else -> {
                val continuation = snackbarDataImpl.continuation
                // Uses the same guard as the action path, so dismissing after an action was taken
                // still leaves ActionPerformed as the result.
                if (continuation.`getState$kotlinx_coroutines_core`() is NotCompleted) {
                    continuation.resumeWith(Result.success(SnackbarResult.Dismissed))
                }
                // The dismiss path returns true rather than Unit.
                return true
            }
        }
    }
}
