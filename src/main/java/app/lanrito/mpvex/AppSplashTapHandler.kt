/*
 * Swallows taps on the splash screen by running Compose's tap detector with an empty onTap
 * callback.
 */
package app.lanrito.mpvex

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Consumes taps on the splash screen.
object AppSplashTapHandler : PointerInputEventHandler {
    /**
     * detectTapGestures suspends and keeps detecting until the pointer scope is cancelled, so taps
     * stay consumed while this handler is attached.
     */
    override suspend fun PointerInputScope.invoke() =
        detectTapGestures(
            onTap =
                { },
        )
}
