/*
 * Deletes marked items from their Emby servers one at a time, publishing progress through shared
 * state that it clears when done. Only marks whose server delete returned without error leave the
 * dislike store, and a single toast then reports the counts.
 */
package app.lanrito.mpvex.ui.browser.dislike

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import app.lanrito.mpvex.domain.dislike.DislikeMark
import app.lanrito.mpvex.domain.dislike.DislikeRepository
import app.lanrito.mpvex.domain.emby.EmbyRepository

/**
 * 逐条在服务器上删除标记对应的条目：
 *
 * 1. 每条 mark 按 serverId 找到已登录的 Server，串行逐个删除。
 * 2. 每处理完一条，`deleteProgress` 前进一格。
 * 3. 全部处理完后，把删除成功的标记从 dislike store 移除并 flush 持久化，
 *    关闭进度，toast 总结（成功 N 个，失败 M 个）。
 *
 * 失败不抛 —— 单条失败不阻塞后续，首个失败原因附在 toast 里。
 */
internal class ServerDeleteJob(
  private val targets: List<DislikeMark>,
  private val repository: DislikeRepository,
  private val context: Context,
  private val deleteProgress: MutableState<Pair<Int, Int>?>,
  private val embyRepository: EmbyRepository,
) {
  suspend fun run() {
    // Progress is (processed, total); three targets go 0/3, 1/3, 2/3, 3/3, then null.
    deleteProgress.value = 0 to targets.size
    var success = 0
    var fail = 0
    var firstFailMsg: String? = null
    val successfulTargets = mutableListOf<DislikeMark>()
    targets.forEachIndexed { idx, mark ->
      val server = runCatching { embyRepository.serverRepo.getById(mark.key.serverId) }.getOrNull()
      // A failed lookup, a missing server and a logged-out server each count as one failure.
      if (server?.isLoggedIn != true) {
        fail++
        if (firstFailMsg == null) firstFailMsg = "找不到对应的服务器（可能已删除）"
      } else {
        runCatching { embyRepository.deleteItem(server, mark.key.itemId) }
          .onSuccess {
            success++
            successfulTargets += mark
          }
          .onFailure {
            fail++
            if (firstFailMsg == null) firstFailMsg = it.message
          }
      }
      deleteProgress.value = (idx + 1) to targets.size
    }
    if (successfulTargets.isNotEmpty()) {
      // A HashSet of keys makes each membership check in the removal filter constant time.
      val ids = successfulTargets.mapTo(HashSet()) { it.key }
      // 从 store 中移除已在服务器上删除的条目
      repository.store.mutate {
        val set = repository.store.marks
        val copy = set.toMutableList()
        // Returning the original list when nothing matched keeps the store value unchanged.
        if (copy.removeAll { it.key in ids }) copy else set
      }
      // Flushing only after a removal means a run where every delete failed writes nothing.
      repository.flushNow()
    }
    deleteProgress.value = null
    val msg = buildString {
      append("已删除 $success 个")
      if (fail > 0) {
        append("，$fail 个失败")
        // A blank reason is dropped, so two successes and one message-less failure read 已删除 2 个，1
        // 个失败.
        val ext = firstFailMsg?.takeIf { it.isNotBlank() }
        if (ext != null) append("（$ext）")
      }
    }
    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
  }
}
