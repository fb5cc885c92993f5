package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.presentation.Screen
import kotlinx.serialization.Serializable

/**
 * Detail screen for a single Emby item.
 */
@Serializable
data class EmbyDetailScreen(
  val itemId: String,
  val title: String,
) : Screen {

  @androidx.compose.runtime.Composable
  override fun Content() {
  }

}
