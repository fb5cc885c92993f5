package app.lanrito.mpvex.ui.browser.dislike

import androidx.compose.runtime.Composable
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.serialization.Serializable

// The dislike manager as a page of the app; its back arrow returns to where it was opened.
@Serializable
object DislikeManageRoute : Screen {
  @Composable
  override fun Content() {
    val backStack = LocalBackStack.current
    DislikeManageContent(onBack = { backStack.removeLastOrNull() })
  }
}
