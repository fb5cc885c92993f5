/*
 * Provides a composable body whose output depends on id: id 0 draws the snackbar's message as
 * plain text, and any other id passes the same snackbar data to a shared lambda held on CardKt.
 * Both paths cast the arguments to a composer and an Int of changed flags.
 */
package androidx.compose.material3

import androidx.compose.runtime.GapComposer

class SnackbarLambda2(
    val snackbarData: SnackbarHostState.SnackbarDataImpl,
    val id: Byte
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        val snackbarDataImpl = snackbarData
        when (id.toInt()) {
            0 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                // Passes bit 0 of the flags and whether bits 0–1 differ from 2. For example,
                // changed = 2 gives (0, false), which lets the composer skip, and then
                // skipToGroupEnd runs.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(snackbarDataImpl.visuals.message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // The shared lambda gets the snackbar data and a changed value of 0.
                val lambda = CardKt.`_lambda$_1548712596`
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    lambda.invoke(snackbarDataImpl, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
