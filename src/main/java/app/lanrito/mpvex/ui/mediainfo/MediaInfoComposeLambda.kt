/*
 * Holds the Compose body for MediaInfoActivity, and the constructor used picks which of two
 * screens it draws. With id 0 it reads the dark-mode preference as state and resolves it against
 * the system theme. It then keeps a remembered lambda that reports that choice and passes it to
 * enableEdgeToEdge for the status bar. Last, it wraps MediaInfoThemeContentLambda in MpvexTheme.
 * With id 1 it hands off to the activity's LoadingContent.
 */
package app.lanrito.mpvex.ui.mediainfo

import android.content.res.Resources
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.ImageKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.lanrito.mpvex.ui.theme.DarkMode
import app.lanrito.mpvex.ui.theme.MpvexTheme
import okio.Options

/**
 * Compose body of [MediaInfoActivity]: id 0 sets up edge-to-edge and the themed screen,
 * id 1 shows the loading content.
 */
class `MediaInfoComposeLambda` private constructor(
    val classId: Byte,
    val activity: MediaInfoActivity,
) : (GapComposer, Int) -> Unit {
    /**
     * Selects branch 0, the themed edge-to-edge screen.
     */
    constructor(activity: MediaInfoActivity) : this(0, activity)

    /**
     * The Int argument is never read; it only gives a distinct signature that selects branch 1.
     */
    constructor(activity: MediaInfoActivity, unused: Int) : this(1, activity)

    override operator fun invoke(composer: GapComposer, changed: Int) {
        when (classId.toInt()) {
            0 -> {
                // When the two low bits of changed equal 2, the second argument is false and the
                // composer may skip this body.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val darkMode = Options.Companion.collectAsState(activity.appearancePreferences.darkMode, composer)
                    val isSystemInDarkTheme = ImageKt.isSystemInDarkTheme(composer)

                    // Dark forces dark and System follows the device, so any other preference
                    // value gives a light theme.
                    val useDarkTheme = when (darkMode.value) {
                        DarkMode.Dark -> true
                        DarkMode.System -> isSystemInDarkTheme
                        else -> false
                    }

                    // These are passed to SystemBarStyle.auto as the light and dark scrim colors.
                    val lightScrim = Color.White.toArgb()
                    val darkScrim = Color.Transparent.toArgb()

                    // Remembered dark-mode detector, recreated when the theme choice changes
                    val themeChanged = composer.changed(useDarkTheme)
                    var detectDarkMode = composer.rememberedValue()
                    // On first composition the slot holds Composer.Empty, so a lambda is stored
                    // then, and again whenever useDarkTheme changes. The status bar therefore
                    // follows the app's theme choice rather than the Resources it is given.
                    if (themeChanged || detectDarkMode === Composer.Empty) {
                        detectDarkMode = { _: Resources -> useDarkTheme }
                        composer.updateRememberedValue(detectDarkMode)
                    }

                    // rememberedValue returns an untyped value, so a cast to the lambda type is
                    // needed.
                    @Suppress("UNCHECKED_CAST")
                    activity.enableEdgeToEdge(
                        statusBarStyle = SystemBarStyle.auto(
                            lightScrim,
                            darkScrim,
                            detectDarkMode as (Resources) -> Boolean
                        )
                    )

                    // The inner content gets the same useDarkTheme that drives the status bar
                    // style, so the bars and the screen agree.
                    MpvexTheme(
                        rememberComposableLambda(
                            1377948293,
                            MediaInfoThemeContentLambda(activity, useDarkTheme, 0),
                            composer
                        ),
                        composer,
                        6
                    )
                } else {
                    // Skipping leaves the content already composed for this group in place.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Runs for any classId other than 0. It passes fresh flags from
                // updateChangedFlags(1) instead of the caller's changed value.
                activity.LoadingContent(Updater.updateChangedFlags(1), composer)
            }
        }
    }
}
