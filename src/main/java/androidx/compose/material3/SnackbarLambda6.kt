/*
 * Packs two unrelated composable bodies into one class, and the constructor used fixes which one
 * runs. The five-argument-with-flags constructor sets id 1, which renders a NavigationBar from a
 * modifier, two colors, window insets and content. The other constructor sets id 0, which provides
 * the snackbar text style and composes the two captured functions through SnackbarLambda8. The
 * fields primary and secondary hold different types for each id, and invoke casts them to match.
 */
package androidx.compose.material3

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.tokens.SnackbarTokens
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

class SnackbarLambda6 : Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors: 1 for the navigation bar and 0 for the snackbar layout.
     */
    val id: Byte
    /**
     * Holds a Modifier when id is 1, or the first captured function when id is 0.
     */
    val primary: Any?
    val firstColor: Long
    /**
     * Passed on unchanged as the second color argument in both branches.
     */
    val secondColor: Long
    /**
     * Holds WindowInsets when id is 1, or the second captured function when id is 0.
     */
    val secondary: Any?
    val content: ComposableLambdaImpl

    constructor(modifier: Modifier, firstColor: Long, secondColor: Long, windowInsets: WindowInsets, content: ComposableLambdaImpl, changed: Int) {
        this.id = 1
        this.primary = modifier
        this.firstColor = firstColor
        this.secondColor = secondColor
        this.secondary = windowInsets
        this.content = content
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        val second = secondary
        val first = primary
        when (id.toInt()) {
            0 -> {
                val function = first as Function2<*, *, *>
                val function1 = second as Function2<*, *, *>
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Reads the supporting-text and action-label styles from the snackbar tokens.
                    // The first becomes LocalTextStyle for everything inside, and the second is
                    // handed to SnackbarLambda8.
                    val value: TextStyle = TypographyKt.getValue(SnackbarTokens.SupportingTextFont, composer)
                    val value2: TextStyle = TypographyKt.getValue(SnackbarTokens.ActionLabelTextFont, composer)
                    Updater.CompositionLocalProvider(TextKt.LocalTextStyle.`defaultProvidedValue$runtime`(value), Expect_jvmKt.rememberComposableLambda(969655473, SnackbarLambda8(function, content, function1, value2, firstColor, secondColor), composer), composer, 56)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val modifier = first as Modifier
                val insets = second as WindowInsets
                val composer = composerArg as GapComposer
                // Uses a fixed flags value instead of the incoming Int, which this branch never
                // reads.
                val updateChangedFlags = Updater.updateChangedFlags(196609)
                NavigationBarKt.NavigationBar_HsRjFd4(modifier, firstColor, secondColor, insets, content, composer, updateChangedFlags)
                return unit
            }
        }
    }

    /**
     * This constructor is used for the snackbar branch; the other constructor's changed parameter
     * is not stored.
     */
    constructor(function: Function2<*, *, *>, content: ComposableLambdaImpl, function1: Function2<*, *, *>, firstColor: Long, secondColor: Long) {
        this.id = 0
        this.primary = function
        this.content = content
        this.secondary = function1
        this.firstColor = firstColor
        this.secondColor = secondColor
    }
}
