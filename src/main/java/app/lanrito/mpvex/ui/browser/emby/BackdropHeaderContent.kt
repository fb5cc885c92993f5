/*
 * Wraps a BackdropHeader call as a (GapComposer, Int) callback. Invoking it renders the header
 * with the captured item, URLs, title and height, and it ignores the incoming int.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

import app.lanrito.mpvex.domain.emby.EmbyItem

class BackdropHeaderContent(
  private val item: EmbyItem,
  private val backdropUrl: String?,
  private val title: String?,
  private val h: Float,
  changed: Int,
) : (GapComposer, Int) -> Unit {
  /**
   * Held as a Short, so only the low 16 bits survive, and toInt later sign-extends them: 0x8001
   * comes back as 0xFFFF8001.
   */
  private val changed: Short = changed.toShort()

  override fun invoke(c: GapComposer, x: Int) {
    val i = Updater.updateChangedFlags(changed.toInt() or 1)
    BackdropHeader(item, backdropUrl, title, h, c, i)
  }
}
