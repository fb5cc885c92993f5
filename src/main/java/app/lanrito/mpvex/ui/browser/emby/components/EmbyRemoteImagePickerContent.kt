/*
 * A composable lambda that draws EmbyRemoteImagePickerDialog. It forwards the captured server,
 * item, image type and callbacks together with the composer and recomputed change flags.
 */
package app.lanrito.mpvex.ui.browser.emby.components

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

import app.lanrito.mpvex.domain.emby.EmbyRemoteImageInfo
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel

private class EmbyRemoteImagePickerContent(
  private val server: EmbyServer,
  private val itemId: String,
  private val picking: String,
  private val viewModel: EmbyViewModel,
  private val onDismiss: () -> Unit,
  private val onSelected: (EmbyRemoteImageInfo) -> Unit,
  private val `$$changed`: Int,
) : Function2<GapComposer, Int, kotlin.Unit> {

  override fun invoke(composer: GapComposer, changed: Int) {
    // The flags come from the captured $$changed with its lowest bit forced on, not from the
    // changed argument.
    val updateChangedFlags = Updater.updateChangedFlags(`$$changed` or 1)
    EmbyRemoteImagePickerDialog(server, itemId, picking, viewModel, onDismiss, onSelected, composer, updateChangedFlags)
  }
}
