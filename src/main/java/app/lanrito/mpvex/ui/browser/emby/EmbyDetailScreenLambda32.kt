/*
 * Wraps one call to PlaySection as a Function2<Composer, Int, Unit>. It carries the item, the
 * content lambda, three playback callbacks, the title, the download status, an optional progress
 * value and two flags, all captured when it is built.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.lanrito.mpvex.domain.emby.EmbyDownloadStatus
import app.lanrito.mpvex.domain.emby.EmbyItem

class EmbyDetailScreenLambda32(
  private val item: EmbyItem,
  private val detailContent: Function2<Composer, Int, Unit>,
  private val onPlay: Function0<Unit>,
  private val onResume: Function0<Unit>,
  private val onRestart: Function0<Unit>,
  private val titleText: String,
  private val downloadStatus: EmbyDownloadStatus,
  private val downloadProgress: Float?,
  private val streamReady: Boolean,
  private val trailerVisible: Boolean,
  changed: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The changed value given to invoke is ignored, and PlaySection always gets
    // updateChangedFlags(9); downloadProgress may be passed through as null.
    PlaySection(
      item,
      detailContent,
      onPlay,
      onResume,
      onRestart,
      titleText,
      downloadStatus,
      downloadProgress,
      streamReady,
      trailerVisible,
      composer,
      updateChangedFlags(9),
    )
  }
}
