/*
 * Renders the Emby image-editing dialog as a composable function object that keeps all of the
 * dialog's arguments as fields.
 */
package app.lanrito.mpvex.ui.browser.emby.components

import androidx.compose.runtime.Composable

import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel

class EmbyEditImagesDialogContent(
  private val server: EmbyServer,
  private val item: EmbyItem,
  private val viewModel: EmbyViewModel,
  private val onDismiss: () -> Unit,
  private val onConfirm: () -> Unit,
  private val variant: Byte,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    when (variant) {
      // Each variant value renders EmbyEditImagesDialog with the same captured arguments, so the
      // variant makes no visible difference here.
      0.toByte() -> EmbyEditImagesDialog(this.server, this.item, this.viewModel, this.onDismiss, this.onConfirm)
      else -> EmbyEditImagesDialog(this.server, this.item, this.viewModel, this.onDismiss, this.onConfirm)
    }
  }
}
