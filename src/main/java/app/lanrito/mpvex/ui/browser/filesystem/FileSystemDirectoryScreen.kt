/*
 * A serializable screen destination that holds a directory path and shows the file-system browser
 * for that path.
 */
package app.lanrito.mpvex.ui.browser.filesystem

import androidx.compose.runtime.Composable
import app.lanrito.mpvex.presentation.Screen
import kotlinx.serialization.Serializable

@Serializable
data class FileSystemDirectoryScreen(
  val path: String,
) : Screen {
  @Composable
  override fun Content() {
    FileSystemBrowserScreen(path)
  }
}
