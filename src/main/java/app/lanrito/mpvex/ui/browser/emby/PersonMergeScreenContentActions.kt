/*
 * Handlers that each act on one MutableState supplied as a context parameter, so callers need that
 * state in scope.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.ui.browser.emby.components.EmbyImageLoader

/**
 * Small state handlers run from the merge screen's effects.
 */
public class PersonMergeScreenContentActions {
  context(mergeConfirmOpenState: MutableState<Boolean>)
  public fun closeMergeConfirm() {
    mergeConfirmOpenState.value = false
  }

  context(pendingActionState: MutableState<() -> Unit>)
  public fun runMergeConfirmAction() {
    // Invokes the stored lambda without clearing it, so it can run again.
    pendingActionState.value()
  }

  context(diskCacheSizeState: MutableState<Long>)
  public fun refreshDiskCacheSize() {
    diskCacheSizeState.value = EmbyImageLoader.diskCacheSizeBytes()
  }

}
