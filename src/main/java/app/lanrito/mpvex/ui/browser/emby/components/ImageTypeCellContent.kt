/*
 * A composable lambda that draws one ImageTypeCell from the captured fields, passing the composer
 * and change flags through.
 */
package app.lanrito.mpvex.ui.browser.emby.components

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

private class ImageTypeCellContent(
  private val apiName: String,
  private val label: String,
  private val description: String,
  private val selected: Boolean,
  private val enabled: Boolean,
  private val onClick: () -> Unit,
  private val onEdit: () -> Unit,
  private val onDelete: () -> Unit,
  `$$changed`: Int,
) : Function2<GapComposer, Int, kotlin.Unit> {

  override fun invoke(composer: GapComposer, changed: Int) {
    // The flags passed on are always derived from the constant 1, whatever was captured or passed
    // in.
    val updateChangedFlags = Updater.updateChangedFlags(1)
    ImageTypeCell(apiName, label, description, selected, enabled, onClick, onEdit, onDelete, composer, updateChangedFlags)
  }
}
