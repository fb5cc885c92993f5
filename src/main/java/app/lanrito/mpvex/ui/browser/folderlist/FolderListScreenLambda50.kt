/*
 * Clears the boolean flag and then launches a storage-roots task in the given scope, with classId
 * choosing task variant 2 or 1.
 */
package app.lanrito.mpvex.ui.browser.folderlist

import android.content.Context
import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.repository.MediaFileRepositoryGetStorageRoots2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FolderListScreenLambda50(
    private val state: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val context: Context,
    // Selects which storage task variant is launched
    private val classId: Byte
) : () -> Unit {
  /**
   * Any classId other than 0 uses variant 1. The flag is set to false before launch, so it is
   * already false when the coroutine starts.
   */
  override fun invoke() {
    when (classId) {
      0.toByte() -> {
        state.value = false
        scope.launch(block = MediaFileRepositoryGetStorageRoots2(context, null, 2))
      }
      else -> {
        state.value = false
        scope.launch(block = MediaFileRepositoryGetStorageRoots2(context, null, 1))
      }
    }
  }
}
