/*
 * Holds the dislike state of the video now playing as one process-wide object and exposes it to
 * the UI through StateFlows. bind sets the current key, reads its mark from the DislikeRepository
 * (taken from Koin, or null if it can't be resolved) and starts a metadata job. A loop on the IO
 * scope re-reads the mark every 500 ms, so the flows follow the store even when it changes outside
 * these methods. toggle and saveRemark write to the store, post a toast text and refresh at once.
 * The dialog calls pair up: onDislikePressed records whether playback was running and pauses, and
 * dismiss or submit resume only in that case.
 */
package app.lanrito.mpvex.ui.player

import app.lanrito.mpvex.domain.dislike.DislikeKey
import app.lanrito.mpvex.domain.dislike.DislikeMark
import app.lanrito.mpvex.domain.dislike.DislikeRepository
import app.lanrito.mpvex.ui.player.engine.PlayerLib

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.java.KoinJavaComponent

object DislikePlayerActions {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

  /**
   * True only when a mark exists and is active; false with no key, no repository or no mark.
   */
  private val _isMarked = MutableStateFlow(false)
  val isMarked: StateFlow<Boolean> = _isMarked.asStateFlow()

  internal val _currentMark = MutableStateFlow<DislikeMark?>(null)
  
  internal val _currentKey = MutableStateFlow<DislikeKey?>(null)
  val currentKey: StateFlow<DislikeKey?> = _currentKey.asStateFlow()

  internal val _toast = MutableStateFlow<String?>(null)
  val toast: StateFlow<String?> = _toast.asStateFlow()

  /**
   * Title and image handed to store.mark; both are reset on every key change.
   */
  var pendingTitle: String = ""
    internal set
  var pendingImage: String? = null
    internal set
  /**
   * Only the latest enrichment job is kept; it is cancelled before another is launched.
   */
  private var metaJob: Job? = null

  init {
    // 定期从 store 同步当前标记状态
    scope.launch {
      while (true) {
        val key = _currentKey.value
        // A missing repository gives a null mark here, which shows as not marked.
        val mark = key?.let { repoOrNull()?.markOf(it) }
        if (mark != _currentMark.value) {
          _currentMark.value = mark
          _isMarked.value = mark?.active ?: false
        }
        kotlinx.coroutines.delay(500) // 定期检查
      }
    }
  }

  fun bind(key: DislikeKey?, title: String = "") {
    // Binding the same key again does nothing, so the pending title survives and no job restarts.
    if (key != _currentKey.value) {
      pendingTitle = title
      pendingImage = null
      _currentKey.value = key
      refreshFromStore()
      // pendingImage was just set to null, so this holds for every new non-null key; for example,
      // bind(k, "Title") still launches enrichment.
      if (key != null && (pendingTitle.isBlank() || pendingImage == null)) {
        metaJob?.cancel()
        metaJob =
          scope.launch {
            DislikeKeyResolver.enrichMetadata(key, pendingTitle, pendingImage)
          }
      }
    }
  }

  fun clear() {
    _currentKey.value = null
    _currentMark.value = null
    _isMarked.value = false
    pendingTitle = ""
    pendingImage = null
  }

  private fun refreshFromStore() {
    val key = _currentKey.value
    if (key == null) {
      _currentMark.value = null
      _isMarked.value = false
      return
    }
    val store = repoOrNull()
    val mark = store?.markOf(key)
    _currentMark.value = mark
    _isMarked.value = mark?.active ?: false
  }

  /**
   * runCatching turns a failed Koin lookup into null, and callers then return quietly without a
   * toast.
   */
  internal fun repoOrNull(): DislikeRepository? =
    runCatching { KoinJavaComponent.get<DislikeRepository>(DislikeRepository::class.java) }.getOrNull()

  fun toggle() {
    val key = _currentKey.value
    if (key == null) {
      _toast.value = "当前视频没有可标记的来源，无法标记不喜欢"
      return
    }
    val store = repoOrNull() ?: return
    // Decides from the store, not from the cached _isMarked, which may lag by up to one poll.
    if (store.isDisliked(key)) {
      store.unmark(key)
      _toast.value = "已取消标记"
    } else {
      store.mark(
        key = key,
        title = pendingTitle,
        reason = null,
        imageUrl = pendingImage,
      )
      _toast.value = "已标记为不喜欢"
    }
    // Refreshes now rather than waiting up to 500 ms for the loop.
    refreshFromStore()
  }

  fun saveRemark(remark: String) {
    val key = _currentKey.value ?: run {
      _toast.value = "当前视频没有可标记的来源，无法标记不喜欢"
      return
    }
    val store = repoOrNull() ?: return
    // A blank remark still marks: "  " trims to "", is saved as the reason and gets the plain
    // marked message.
    val trimmed = remark.trim()
    store.mark(
      key = key,
      title = pendingTitle,
      reason = trimmed,
      imageUrl = pendingImage,
    )
    _toast.value = if (trimmed.isEmpty()) "已标记为不喜欢" else "备注已保存"
    refreshFromStore()
  }

  // Whether playback goes on when the remark dialog closes: it pauses while the dialog is open.
  private var resumeAfterDialog = false

  // The dislike button of the mpv player opens the remark dialog over the paused video.
  fun onDislikePressed(viewModel: PlayerViewModel) {
    // With no key only the toast is set; the pause still happens, and a later saveRemark rejects
    // the save.
    if (_currentKey.value == null) _toast.value = "当前视频没有可标记的来源，无法标记不喜欢"
    // Only the exact string "no" counts as playing; any other value, null included, means no
    // resume.
    resumeAfterDialog = PlayerLib.getPropertyString("pause") == "no"
    viewModel.pause()
  }

  fun dismiss(viewModel: PlayerViewModel) {
    if (resumeAfterDialog) viewModel.unpause()
    // Cleared so that a second dismiss can't unpause again.
    resumeAfterDialog = false
  }

  fun submit(viewModel: PlayerViewModel, remark: String) {
    // Saves before resuming; playback resumes even when the save was skipped.
    saveRemark(remark)
    dismiss(viewModel)
  }
}
