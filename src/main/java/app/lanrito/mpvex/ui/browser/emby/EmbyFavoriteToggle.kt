/*
 * Applies a favorite toggle by asking the view model for the new state. It then writes the
 * resulting flag into the item state and the library cache, clears the busy flag and shows a toast
 * with the outcome.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.widget.Toast

import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.EmbyUserData

/**
 * 切换 [current] 的收藏状态至 [target]：调用 Emby API 后，
 *  - 更新本地 UI（仅改收藏字段；失败时保持原收藏状态）
 *  - 同步库缓存中的收藏状态；
 *  - 提示操作结果。
 */
internal suspend fun embyFavoriteToggle(
  viewModel: EmbyViewModel,
  currentServer: EmbyServer,
  current: EmbyItem,
  target: Boolean,
  wasFavorite: Boolean,
  context: android.content.Context,
  item: androidx.compose.runtime.MutableState<EmbyItem?>,
  favoriteBusy: androidx.compose.runtime.MutableState<Boolean>,
) {
    val result =
      viewModel.toggleFavorite(currentServer, current, target)
    // A failed call leaves finalValue null, so wasFavorite is used instead. For example, a failed
    // target=true on an unfavorited item keeps IsFavorite false in both the UI and the cache.
    val finalValue = result.getOrNull()
    // A missing UserData is replaced by a default instance so the favorite flag can still be set
    // on the copy.
    val ud = current.UserData ?: EmbyUserData()
    item.value =
      current.copy(
        UserData =
          ud.copy(
            IsFavorite = finalValue ?: wasFavorite,
          ),
      )
    favoriteBusy.value = false
    current.Id?.let { id ->
      EmbyLibraryCache
        .updateFavorite(id, finalValue ?: wasFavorite)
    }
    Toast.makeText(
      context,
      result.fold(
        onSuccess = { if (it) "已加入收藏" else "已取消收藏" },
        onFailure = { "收藏失败：${it.message ?: "未知错误"}" },
      ),
      Toast.LENGTH_SHORT,
    ).show()
}
