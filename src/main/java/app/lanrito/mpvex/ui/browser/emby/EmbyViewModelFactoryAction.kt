/*
 * Builds ViewModels from the Application, picking the class by a byte selector. It ignores the
 * CreationExtras and covers the Emby home, download, offline, collection, similar recommendation,
 * playlist and subtitle search models.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.app.Application
import androidx.lifecycle.viewmodel.CreationExtras
import app.lanrito.mpvex.ui.browser.emby.collection.EmbyCollectionViewModel
import app.lanrito.mpvex.ui.browser.emby.discover.SimilarRecommendationViewModel
import app.lanrito.mpvex.ui.browser.emby.playlist.EmbyPlaylistViewModel
import app.lanrito.mpvex.ui.browser.emby.subtitle.SubtitleSearchViewModel
import app.lanrito.mpvex.ui.browser.networkstreaming.NetworkStreamingViewModel

class EmbyViewModelFactoryAction(private val application: Application, private val classId: Byte) : Function1<CreationExtras, Any?> {
  /**
   * Each call returns a new instance, and nothing is kept between calls.
   */
  override fun invoke(extras: CreationExtras) : Any? {
    when(classId) {
      0.toByte() -> {
        return EmbyViewModel(application)
      } 
      1.toByte() -> {
        return EmbyDownloadViewModel(application)
      } 
      2.toByte() -> {
        return EmbyOfflineViewModel(application)
      } 
      3.toByte() -> {
        return EmbyCollectionViewModel(application)
      } 
      4.toByte() -> {
        return SimilarRecommendationViewModel(application)
      } 
      5.toByte() -> {
        return EmbyPlaylistViewModel(application)
      } 
      6.toByte() -> {
        return SubtitleSearchViewModel(application)
      }
    }
    // Every selector outside 0 to 6 builds a NetworkStreamingViewModel, so a new case must be
    // added above this fallback.
    return NetworkStreamingViewModel(application)
  }
}
