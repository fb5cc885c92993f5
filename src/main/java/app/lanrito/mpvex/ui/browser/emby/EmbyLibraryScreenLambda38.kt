/*
 * Holds a Compose content lambda whose constructor overload picks its behavior: the
 * single-argument form shows the screen title, and the two-argument form recomposes
 * EmbyLibraryScreen.Content.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Variant 0 recomposes the screen content; variant 1 shows the screen title on a single line.
 */
class EmbyLibraryScreenLambda38 : (Composer, Int) -> Unit {
    val variant: Byte
    val screen: EmbyLibraryScreen

    constructor(screen: EmbyLibraryScreen) {
        variant = 1
        this.screen = screen
    }

    constructor(screen: EmbyLibraryScreen, changed: Int) {
        variant = 0
        this.screen = screen
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (variant.toInt()) {
            0 -> screen.Content(composer, updateChangedFlags(1))
            else -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                Text(text = screen.title, maxLines = 1)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
