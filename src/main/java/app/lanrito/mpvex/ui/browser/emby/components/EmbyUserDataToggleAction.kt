/*
 * Click handler that toggles an Emby item's favorite or played flag. It starts the library action
 * with a status message, closes the menu and reports an updated copy of the item. The two public
 * constructors take the same parameters in a different order, and that order alone sets the
 * variant.
 */
package app.lanrito.mpvex.ui.browser.emby.components

import android.content.Context

import kotlinx.coroutines.CoroutineScope

import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.EmbyUserData
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel

class EmbyUserDataToggleAction private constructor(
  private val variant: Byte,
  private val context: Context,
  private val scope: CoroutineScope,
  private val server: EmbyServer,
  private val item: EmbyItem,
  private val itemName: String,
  private val isOn: Boolean,
  private val onDismiss: () -> Unit,
  private val onItemChanged: (EmbyItem) -> Unit,
  private val viewModel: EmbyViewModel,
) : Function0<Unit> {
  constructor(
    context: Context,
    scope: CoroutineScope,
    server: EmbyServer,
    item: EmbyItem,
    itemName: String,
    isOn: Boolean,
    onDismiss: () -> Unit,
    onItemChanged: (EmbyItem) -> Unit,
    viewModel: EmbyViewModel,
  ) : this(
    variant = 0,
    context = context,
    scope = scope,
    server = server,
    item = item,
    itemName = itemName,
    isOn = isOn,
    onDismiss = onDismiss,
    onItemChanged = onItemChanged,
    viewModel = viewModel,
  )

  /**
   * Putting item first is what selects variant 1, the played toggle.
   */
  constructor(
    item: EmbyItem,
    context: Context,
    scope: CoroutineScope,
    server: EmbyServer,
    itemName: String,
    isOn: Boolean,
    onDismiss: () -> Unit,
    onItemChanged: (EmbyItem) -> Unit,
    viewModel: EmbyViewModel,
  ) : this(
    variant = 1,
    context = context,
    scope = scope,
    server = server,
    item = item,
    itemName = itemName,
    isOn = isOn,
    onDismiss = onDismiss,
    onItemChanged = onItemChanged,
    viewModel = viewModel,
  )

  // Variant 0 toggles the favorite flag, any other variant toggles the played flag.
  override fun invoke() {
    when (variant) {
      0.toByte() -> {
        val id = item.Id
        // The message depends on isOn and wraps the item name in corner brackets. The server call
        // receives the negated flag, and getOrThrow turns a failed Result into an exception inside
        // the action lambda.
        runEmbyLibraryAction(this.context, this.scope, this.server, id, this.itemName, buildString {
          append(if (isOn) "已取消收藏「" else "已收藏「")
          append(this@EmbyUserDataToggleAction.itemName)
          append("」")
        }) { viewModel.toggleFavorite(server, item, !isOn).getOrThrow() }
        onDismiss()
        // A missing UserData is replaced by a default EmbyUserData before the flag is set, so with
        // isOn false the reported copy has IsFavorite true.
        onItemChanged(item.copy(UserData = (item.UserData ?: EmbyUserData()).copy(IsFavorite = !isOn)))
      }
      else -> {
        val id = item.Id
        // Without an Id, the played toggle does nothing at all, not even closing the menu.
        if (id == null) {
          return
        }
        runEmbyLibraryAction(this.context, this.scope, this.server, id, this.itemName, if (isOn) "已标记为未播放" else "已标记为已播放") { viewModel.setPlayed(server, id, !isOn).getOrThrow() }
        onDismiss()
        // As in the favorite branch, the copy carries the inverted flag, so with isOn true the
        // reported item has Played false.
        onItemChanged(item.copy(UserData = (item.UserData ?: EmbyUserData()).copy(Played = !isOn)))
      }
    }
  }
}
