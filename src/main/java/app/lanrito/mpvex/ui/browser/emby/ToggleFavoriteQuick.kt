/*
 * Favourite toggling for library cards with an optimistic update. The entry in items is changed
 * locally first, then the server call runs in a coroutine. On failure the local flag is set back
 * and a toast shows the reason. A shared toast state lets each new failure cancel the previous
 * toast. Applying a remote search result to a server item also lives here: it runs on the IO
 * dispatcher and calls its callbacks only on success.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyRemoteSearchResult
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.EmbyUserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 切换收藏（失败时回滚本地状态）。 */
internal suspend fun toggleFavoriteQuick(
  viewModel: EmbyViewModel,
  srv: EmbyServer,
  item: EmbyItem,
  target: Boolean,
  id: String,
  quickFavoriteToast: MutableState<android.widget.Toast?>,
  context: Context,
  items: MutableState<List<EmbyItem>>,
) {
  val r = viewModel.toggleFavorite(srv, item, target)
  if (r.isFailure) {
    // 失败：回滚本地乐观更新（把收藏状态恢复为 toggle 前）
    contentToggleFavoriteQuickApplyLocal(id, items, !target)
    // This is the fallback text used when the failure carries no message.
    val msg = r.exceptionOrNull()?.message ?: "操作失败"
    // 取消上一个 Toast，避免连环操作时堆叠显示
    quickFavoriteToast.value?.cancel()
    val toast = android.widget.Toast.makeText(
        context,
        msg,
        android.widget.Toast.LENGTH_SHORT,
    )
    toast.show()
    // The toast is stored so the next failure can cancel it before showing its own.
    quickFavoriteToast.value = toast
  }
}

/** A card's heart: shows [item]'s favourite switched at once, then asks the server in [scope]. */
internal fun toggleFavoriteQuick(
  context: Context,
  items: MutableState<List<EmbyItem>>,
  quickFavoriteToast: MutableState<android.widget.Toast?>,
  item: EmbyItem,
  srv: EmbyServer,
  viewModel: EmbyViewModel,
  scope: CoroutineScope,
) {
  // Items without an Id are skipped, since both the local update and the rollback match entries by
  // id.
  val id = item.Id ?: return
  // A missing UserData or IsFavorite counts as not favourite. So null gives a target of true, and
  // true gives false.
  val target = item.UserData?.IsFavorite != true
  // The list changes before the launch so the heart flips at once. The coroutine undoes this only
  // if the server call fails.
  contentToggleFavoriteQuickApplyLocal(id, items, target)
  // The launched call captures item, target and id from this moment, so the rollback restores
  // exactly the state seen here.
  scope.launch { toggleFavoriteQuick(viewModel, srv, item, target, id, quickFavoriteToast, context, items) }
}

/** Sets the favourite flag of the item [id] in [items] as shown, before or without the server. */
internal fun contentToggleFavoriteQuickApplyLocal(id: String, items: MutableState<List<EmbyItem>>, favorite: Boolean) {
  // Each entry with this id is replaced by a copy, and a missing UserData becomes a fresh
  // EmbyUserData() carrying the flag. Assigning a new list gives the state holder a new value.
  items.value = items.value.map { item ->
    if (item.Id == id) item.copy(UserData = (item.UserData ?: EmbyUserData()).copy(IsFavorite = favorite)) else item
  }
}

/** 将远程识别结果应用到服务器上的条目。 */
internal suspend fun toggleFavoriteQuickRemote(
  viewModel: EmbyViewModel,
  srv: EmbyServer,
  id: String,
  result: EmbyRemoteSearchResult,
  target: Boolean,
  context: Context,
  onApplied: () -> Unit,
  onRefresh: () -> Unit,
) {
  // Only the apply call runs on the IO dispatcher. The toast and the callbacks below run back on
  // the caller's context.
  val ok = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
    viewModel.applySearchResult(srv, id, result, target)
  }
  android.widget.Toast.makeText(
      context,
      if (ok) "已应用识别结果，服务器正在刷新元数据" else "应用失败，可能需要管理员权限",
      android.widget.Toast.LENGTH_LONG,
  ).show()
  // The callbacks run only on success, with onApplied before onRefresh.
  if (ok) {
    onApplied()
    onRefresh()
  }
}
