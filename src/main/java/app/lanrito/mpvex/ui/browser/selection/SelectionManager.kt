/*
 * Selection is kept as keys in a Compose state list, so reading it during composition recomposes
 * when it changes. Each query re-reads the current items, so a stored key whose item has left the
 * list is neither counted nor returned.
 */
package app.lanrito.mpvex.ui.browser.selection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The items a list has selected, kept by [key] so that a reloaded list keeps its selection.
 * [onDeleteItems] deletes what [deleteSelected] hands it; the second argument is unused by the
 * handlers the code gives.
 */
class SelectionManager<T, K>(
  private val items: () -> List<T>,
  private val key: (T) -> K,
  private val scope: CoroutineScope,
  private val onDeleteItems: (suspend (List<T>, Boolean) -> Any?)? = null,
) {
  private val selectedKeys = mutableStateListOf<K>()

  val selectedItems: List<T> get() = items().filter { key(it) in selectedKeys }

  val selectedCount: Int get() = selectedItems.size

  fun isInSelectionMode(): Boolean = selectedCount > 0

  fun isSingleSelection(): Boolean = selectedCount == 1

  fun isSelected(item: T): Boolean = key(item) in selectedKeys

  fun toggle(item: T) {
    val k = key(item)
    // remove returns false when the key is absent, so one call either unselects the item or
    // selects it.
    if (!selectedKeys.remove(k)) selectedKeys.add(k)
  }

  fun selectAll() {
    selectedKeys.clear()
    selectedKeys.addAll(items().map(key))
  }

  fun clear() = selectedKeys.clear()

  fun invert() {
    val was = selectedKeys.toSet()
    selectedKeys.clear()
    // Keys of items no longer in the list are dropped here.
    selectedKeys.addAll(items().map(key).filter { it !in was })
  }

  fun deleteSelected() {
    val handler = onDeleteItems ?: return
    val selected = selectedItems
    // The items are captured before launch, and the selection is cleared only after the handler
    // returns.
    scope.launch {
      handler(selected, false)
      clear()
    }
  }
}

@Composable
fun <T, K> rememberSelectionManager(
  items: List<T>,
  key: (T) -> K,
  onDeleteItems: (suspend (List<T>, Boolean) -> Any?)? = null,
): SelectionManager<T, K> {
  val scope = rememberCoroutineScope()
  val current = rememberUpdatedState(items)
  // remember has no keys, so the first key and onDeleteItems are kept for good.
  // rememberUpdatedState keeps the items current.
  return remember { SelectionManager({ current.value }, key, scope, onDeleteItems) }
}
