/*
 * Shows the snackbar host for the Emby favorites screen, with its layout chosen by the classId
 * byte given at construction.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.lanrito.mpvex.ui.browser.LocalNavigationBarHeight

class EmbyFavoritesScreenKtExternalSyntheticLambda1(
    private val snackbarHostState: SnackbarHostState,
    private val classId: Byte,
) {
    @Composable
    operator fun invoke() {
        // With classId 0, the host is padded at the bottom by LocalNavigationBarHeight plus the
        // system navigation-bar insets. Any other value, such as 1, shows the host with no
        // modifier.
        when (classId.toInt()) {
            // Keeps the snackbar above the navigation bar.
            0 -> SnackbarHost(
                snackbarHostState,
                Modifier.padding(bottom = LocalNavigationBarHeight.current).navigationBarsPadding(),
            )
            else -> SnackbarHost(snackbarHostState)
        }
    }
}
