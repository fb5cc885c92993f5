package app.lanrito.mpvex.domain.emby

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/**
 * 执行人物合并 / 撤销。
 */
class PersonMerger {

  enum class WriteVerdict { APPLIED, NOT_APPLIED, UNKNOWN }

  suspend fun undo(
    batch: PersonMergeBatch,
    server: EmbyServer,
    onProgress: (done: Int, total: Int) -> Unit,
  ): UndoOutcome = withContext(Dispatchers.IO) {
    // 1) 先把合并时改过名的目标人物恢复原名（凭 personId 精确还原）
    var renamesOk = 0
    var failures = 0
    var firstError: String? = null
    for (r in batch.renames) {
      currentCoroutineContext().ensureActive()
      // Renames are restored before any item is touched; a failed rename is counted and the loop
      // continues.
      runCatching { renamePerson(server, r.personId, r.originalName) }
        .onSuccess { renamesOk++ }
        .onFailure {
          failures++
          if (firstError == null) {
            firstError = "恢复「${r.originalName}」原名失败：${it.message ?: "未知错误"}"
          }
        }
      delay(120)
    }

    // 2) 再把作品 People 原样写回
    var itemsOk = 0
    var itemsSkipped = 0
    var done = 0
    for (item in batch.items) {
      // Counted before any skip, so progress runs 1..items.size even when items are skipped.
      done++
      currentCoroutineContext().ensureActive()
      onProgress(done, batch.items.size)
      val rawEl = runCatching {
        val raw = EmbyClient.getItemRawJson(server, item.itemId)
        json.parseToJsonElement(raw) as JsonObject
      }.getOrNull()
      if (rawEl == null) { itemsSkipped++; continue }
      // 乐观锁：当前 People 须 = 合并后 指纹，才认为条目未被外部再改动，可安全回滚
      val now = peopleFingerprint(rawEl)
      // Also accepts the People entries that have an Id, written as sorted id|type|role lines,
      // matching the post-merge fingerprint. Any other state means outside edits, so the item is
      // skipped.
      val beforeOk = now == item.afterFingerprint || item.afterFingerprint ==
        (((rawEl["People"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonObject)?.let { o -> val id = stringOrNull(o["Id"]); if (id == null) null else "$id|${(stringOrNull(o["Type"]) ?: "").lowercase()}|${(stringOrNull(o["Role"]) ?: "").trim().lowercase()}" } }.toSortedSet().joinToString("\n")))
      if (!beforeOk) { itemsSkipped++; continue }

      val beforeArr = runCatching { json.parseToJsonElement(item.beforePeople) as? JsonArray }.getOrNull()
        ?: run { itemsSkipped++; continue }
      // Only People is replaced; every other field is written back as read.
      val newTop = rawEl.toMutableMap().apply { put("People", beforeArr) }
      runCatching { EmbyClient.updateItemRawJson(server, item.itemId, JsonObject(newTop).toString(), allowPeopleRemoval = false) }
        .onSuccess { itemsOk++ }
        .onFailure {
          failures++
          if (firstError == null) firstError = it.message
        }
      delay(120)
    }

    // 只要真正影响了服务端数据（改回条目或恢复名字）就落盘为 REVERTED 状态。
    if (itemsOk > 0 || renamesOk > 0) {
      // Status is rewritten from the journal file, not the passed batch; a missing or unreadable
      // file saves nothing.
      val cur = runCatching {
        journal.fileOf(batch.id).takeIf { it.exists() }?.let { f ->
          journal.json.decodeFromString<PersonMergeBatch>(f.readText())
        }
      }.getOrNull()
      if (cur != null) {
        journal.save(
          cur.copy(status = "REVERTED"),
        )
      }
    }
    UndoOutcome(
      reverted = itemsOk,
      skipped = itemsSkipped,
      firstError = firstError,
      failures = failures,
      renames = renamesOk,
    )
  }
}
