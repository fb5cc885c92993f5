package app.lanrito.mpvex.ui.browser.emby

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.lanrito.mpvex.database.entities.DownloadedMediaEntity
import app.lanrito.mpvex.domain.emby.DownloadedMediaRepository
import app.lanrito.mpvex.domain.emby.EmbyDownloadManager
import app.lanrito.mpvex.utils.network.NetworkMonitor

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

import org.koin.java.KoinJavaComponent.inject

/**
 * View-model for the Emby offline downloads screens.
 *
 * Exposes the persisted [DownloadedMediaEntity] rows, their total size and the
 * current connectivity state. Play / download / delete operations go through
 * [manager].
 */
class EmbyOfflineViewModel(
  application: Application,
) : AndroidViewModel(application) {
  /**
   * Koin's inject is lazy, but the flows below read repository during construction, so it resolves
   * when the view-model is built.
   */
  private val repository: DownloadedMediaRepository by inject(DownloadedMediaRepository::class.java)
  val manager: EmbyDownloadManager by inject(EmbyDownloadManager::class.java)
  private val networkMonitor: NetworkMonitor by inject(NetworkMonitor::class.java)

  /**
   * WhileSubscribed() stops the query as soon as the last collector leaves. Until the first
   * emission this is empty, which looks the same as having no downloads.
   */
  val downloaded: StateFlow<List<DownloadedMediaEntity>> =
    repository.observeDownloads().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

  /**
   * Reads 0 until the first size arrives.
   */
  val totalBytes: StateFlow<Long> =
    repository.observeTotalSize().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), 0L)

  /**
   * Whether the device is currently online. Starts as `true` so the first
   * frame doesn't show an offline state before the real value arrives.
   */
  val isOnline: StateFlow<Boolean> =
    networkMonitor.observe()
      .distinctUntilChanged()
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), true)
}
