package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.EmbyPerson

/**
 * Lightweight lambda: updates a specific person's name or role at the given index in the persons list.
 * A blank role is stored as null.
 */
internal class EmbyDetailScreenPersonUpdater(
  private val state: MutableState<List<EmbyPerson>>,
  private val index: Int,
  private val editsRole: Boolean,
) : (String) -> Unit {
  override fun invoke(value: String) {
    // A fresh list is assigned so observers see a change; an out-of-range index throws.
    val list = state.value.toMutableList()
    list[index] = if (editsRole) {
      list[index].copy(
        Role = value.takeIf { value.isNotBlank() },
      )
    } else {
      list[index].copy(
        Name = value,
      )
    }
    state.value = list
  }
}
