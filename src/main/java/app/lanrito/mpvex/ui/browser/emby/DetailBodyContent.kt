/*
 * Packs the thirty values DetailBody needs into one object, so the detail screen body can be
 * passed around and later invoked as a (GapComposer, Int) callback. Calling it forwards every
 * captured value plus the composer to DetailBody and computes nothing itself. Because the values
 * are fixed at construction, the object must be rebuilt whenever any of them should change.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

import app.lanrito.mpvex.domain.emby.EmbyDownloadStatus
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer

class DetailBodyContent(
  private val item: EmbyItem,
  private val server: EmbyServer,
  private val backdropUrl: String?,
  private val posterUrl: String?,
  private val onToggleFlag: (String, Boolean) -> Unit,
  private val onBack: () -> Unit,
  private val onSelect: (EmbyItem?) -> Unit,
  private val onPlay: () -> Unit,
  private val onResume: () -> Unit,
  private val onRestart: () -> Unit,
  private val onShuffle: () -> Unit,
  private val onTrailer: () -> Unit,
  private val onDownload: () -> Unit,
  private val onCancelDownload: () -> Unit,
  private val onDeleteDownload: () -> Unit,
  private val onShare: () -> Unit,
  private val onPlayItem: (EmbyItem, Long?, Boolean) -> Unit,
  private val onOpenPerson: (String, String) -> Unit,
  private val subtitle: String?,
  private val downloadStatus: EmbyDownloadStatus?,
  private val downloadProgress: Float?,
  private val isFavorite: Boolean,
  private val isPlayed: Boolean,
  private val onSelectTab: (String) -> Unit,
  private val isLoading: Boolean,
  private val onRetry: () -> Unit,
  private val showRecommendations: Boolean,
  private val viewModel: EmbyViewModel,
  private val isOffline: Boolean,
  private val onOpenItem: (String, String) -> Unit,
) : (GapComposer, Int) -> Unit {
  override fun invoke(c: GapComposer, x: Int) {
    // The incoming int x is ignored and the flags always come from the same constant, so
    // DetailBody gets identical flags on every call whatever the caller passes.
    val i = Updater.updateChangedFlags(100663305)
    // Arguments are positional and must stay in DetailBody's parameter order. Many neighbours
    // share a type, such as onBack and the () -> Unit callbacks from onPlay to onShare, so
    // swapping two of them would still compile but would wire the wrong action.
    DetailBody(
      item, server, backdropUrl, posterUrl, onToggleFlag, onBack, onSelect, onPlay, onResume, onRestart,
      onShuffle, onTrailer, onDownload, onCancelDownload, onDeleteDownload, onShare, onPlayItem, onOpenPerson,
      subtitle, downloadStatus, downloadProgress, isFavorite, isPlayed, onSelectTab, isLoading, onRetry,
      showRecommendations, viewModel, isOffline, onOpenItem, c, i,
    )
  }
}
