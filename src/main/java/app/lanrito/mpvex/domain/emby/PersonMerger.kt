/*
 * Merges several Emby person records into one canonical person by rewriting the People credits of
 * each item that credits a member, and undoes such a merge from its saved journal batch. merge
 * collects the items first, renames members whose name equals the canonical one, then rewrites
 * each item, reads it back, retries once, and saves the batch to the journal before and after each
 * write. undo restores those names first, then writes back each item's saved People, but only
 * while the item's current credits still match the fingerprint recorded after the merge.
 */
package app.lanrito.mpvex.domain.emby

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.coroutines.cancellation.CancellationException

/**
 * 执行人物合并 / 撤销。
 */
class PersonMerger(private val journal: PersonMergeJournal) {

  /**
   * Result of reading an item back: APPLIED when the canonical id is credited and no member id is,
   * NOT_APPLIED otherwise, UNKNOWN when the read or parse fails.
   */
  enum class WriteVerdict { APPLIED, NOT_APPLIED, UNKNOWN }

  private val json get() = journal.json

  /**
   * Rewrites every item that credits one of [members] so that it credits [canonical] instead (the
   * same type and role; a credit it already has once), recording each item's People before in a
   * journal batch first. Members named as the canonical is are renamed for the time of it, so that
   * a server linking credits by name finds the canonical one. [onProgress] gets the phase and how
   * many of how many are done; each write is read back to check the server took it.
   */
  suspend fun merge(
    members: List<PersonRef>,
    canonical: PersonRef,
    server: EmbyServer,
    onProgress: (MergePhase, Int, Int) -> Unit,
  ): MergeOutcome = withContext(Dispatchers.IO) {
    // The canonical person is excluded, so if members holds only the canonical, nothing is
    // collected and the outcome has total 0 and a null batchId.
    val sources = members.filter { it.id != canonical.id }
    val sourceIds = sources.map { it.id }.toSet()
    onProgress(MergePhase.COLLECTING, 0, sources.size)
    // Keyed by item id in first-seen order; putIfAbsent means an item crediting two members is
    // written only once.
    val targets = LinkedHashMap<String, MergeItemRef>()
    for ((i, source) in sources.withIndex()) {
      currentCoroutineContext().ensureActive()
      var start = 0
      do {
        val page = EmbyClient.getItems(server, personIds = listOf(source.id), startIndex = start, limit = 200, fields = listOf("People"))
        page.Items.forEach { item -> item.Id?.let { targets.putIfAbsent(it, MergeItemRef(it, item.Name.orEmpty())) } }
        // Pages advance by the count returned and stop on an empty page or at TotalRecordCount;
        // for 450 records the starts are 0, 200 and 400, ending at 450.
        start += page.Items.size
      } while (page.Items.isNotEmpty() && start < page.TotalRecordCount)
      onProgress(MergePhase.COLLECTING, i + 1, sources.size)
    }

    // The same id is also embedded in the temporary names of renamed members.
    val id = "${System.currentTimeMillis()}-${canonical.id}"
    var batch = PersonMergeBatch(id, System.currentTimeMillis(), canonical.id, canonical.name, sources.map { it.id }, sources.map { it.name })
    var failed = 0
    var firstError: String? = null
    // Names match after trimming and ignoring case, so "Tom " matches "tom".
    val same = sources.filter { it.name.trim().equals(canonical.name.trim(), ignoreCase = true) }
    if (same.isNotEmpty()) {
      batch = batch.copy(renames = same.map { PersonRename(it.id, it.name, "${it.name}（已合并 $id）") })
      // The renames are journaled before any rename call, so undo can restore names even if the
      // merge stops partway.
      journal.save(batch)
      for (r in batch.renames) {
        // A failed rename is counted, but the merge still goes on with the items.
        runCatching { renamePerson(server, r.personId, r.tempName) }.onFailure {
          failed++
          if (firstError == null) firstError = "改名「${r.originalName}」失败：${it.message ?: "未知错误"}"
        }
      }
    }

    var wrote = 0
    var skipped = 0
    var repaired = 0
    var unverified: String? = null
    for ((done, target) in targets.values.withIndex()) {
      currentCoroutineContext().ensureActive()
      onProgress(MergePhase.WRITING, done, targets.size)
      val (itemId, itemName) = target
      runCatching {
        val raw = json.parseToJsonElement(EmbyClient.getItemRawJson(server, itemId)) as JsonObject
        val before = (raw["People"] as? JsonArray) ?: JsonArray(emptyList())
        val after = JsonArray(
          before.map { el ->
            val o = el as? JsonObject
            // Non-objects, entries without a string Id, and credits of people outside the merge
            // are kept unchanged.
            if (o == null || stringOrNull(o["Id"]) !in sourceIds) el
            else JsonObject(o.toMutableMap().apply { put("Id", JsonPrimitive(canonical.id)); put("Name", JsonPrimitive(canonical.name)); remove("PrimaryImageTag") })
          }.distinctBy { el -> (el as? JsonObject)?.let { "${stringOrNull(it["Id"])}|${stringOrNull(it["Type"])?.lowercase()}|${stringOrNull(it["Role"])?.trim()?.lowercase()}" } ?: el.toString() },
        )
        // Items whose People would not change are counted as skipped and are never journaled.
        if (after == before) {
          skipped++
          return@runCatching
        }
        val body = JsonObject(raw.toMutableMap().apply { put("People", after) }).toString()
        // The People to put back on undo, with the names the renamed members had.
        val original = batch.renames.associate { it.personId to it.originalName }
        val kept = JsonArray(
          before.map { el ->
            val name = (el as? JsonObject)?.let { original[stringOrNull(it["Id"])] }
            // The cast holds here because a name is only found for JSON objects.
            if (name == null) el else JsonObject((el as JsonObject).toMutableMap().apply { put("Name", JsonPrimitive(name)) })
          },
        ).toString()
        // Journals the item, using the intended People as its fingerprint, before writing, so an
        // interrupted write still leaves it undoable; batch itself is not reassigned here.
        journal.save(batch.copy(items = batch.items + PersonMergeBatch.Item(itemId, itemName, kept, peopleFingerprint(JsonObject(mapOf("People" to after))))))
        // Read back: the server took it when no member and the canonical one are credited; a read
        // that fails leaves it unknown.
        var now: JsonObject? = null
        // Stores the parsed read in now, so the fingerprint below can use what the server
        // returned.
        fun check(): WriteVerdict {
          val read = runCatching { json.parseToJsonElement(EmbyClient.getItemRawJson(server, itemId)) as JsonObject }
            .getOrElse { return WriteVerdict.UNKNOWN }
          now = read
          val ids = (read["People"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonObject)?.let { o -> stringOrNull(o["Id"]) } }
          return if (canonical.id in ids && ids.none { it in sourceIds }) WriteVerdict.APPLIED else WriteVerdict.NOT_APPLIED
        }
        EmbyClient.updateItemRawJson(server, itemId, body, allowPeopleRemoval = true)
        wrote++
        var verdict = check()
        // One retry with the same body; repaired counts items that only passed on the retry.
        if (verdict == WriteVerdict.NOT_APPLIED) {
          EmbyClient.updateItemRawJson(server, itemId, body, allowPeopleRemoval = true)
          verdict = check().also { if (it == WriteVerdict.APPLIED) repaired++ }
        }
        // Only the first unverified item is described; any one makes verified false in the
        // outcome.
        if (verdict != WriteVerdict.APPLIED && unverified == null) {
          unverified = "「$itemName」" + if (verdict == WriteVerdict.UNKNOWN) "改写后读不回来" else "读回仍是旧演职员"
        }
        // The fingerprint comes from the server's copy when applied, else from the intended
        // People; undo compares against it.
        val taken = now.takeIf { verdict == WriteVerdict.APPLIED } ?: JsonObject(mapOf("People" to after))
        // Because the save above did not update batch, this replaces that journal entry instead of
        // adding a second one.
        batch = batch.copy(items = batch.items + PersonMergeBatch.Item(itemId, itemName, kept, peopleFingerprint(taken)))
        journal.save(batch)
      }.onFailure {
        // Cancellation is rethrown so the coroutine stops; any other error is recorded in the
        // batch failures and the loop continues.
        if (it is CancellationException) throw it
        failed++
        if (firstError == null) firstError = it.message
        batch = batch.copy(failures = batch.failures + MergeFailure(itemId, itemName, it.message ?: it.toString()))
        journal.save(batch)
      }
      delay(120)
    }
    onProgress(MergePhase.DONE, targets.size, targets.size)
    // batchId is null when nothing was journaled, so there is nothing to undo.
    MergeOutcome(
      batchId = id.takeIf { batch.items.isNotEmpty() || batch.renames.isNotEmpty() },
      wrote = wrote, skipped = skipped, failed = failed, total = targets.size,
      verified = unverified == null, cancelled = false, firstError = firstError, verifyDetail = unverified,
      repaired = repaired, writeVerbs = "POST".takeIf { wrote > 0 },
    )
  }

  /** Gives the person [personId] the name [name] on the server. */
  private fun renamePerson(server: EmbyServer, personId: String, name: String) {
    // Reads the whole person item and posts it back with only Name changed.
    val raw = json.parseToJsonElement(EmbyClient.getItemRawJson(server, personId)) as JsonObject
    EmbyClient.updateItemRawJson(server, personId, JsonObject(raw.toMutableMap().apply { put("Name", JsonPrimitive(name)) }).toString(), allowPeopleRemoval = true)
  }

  /**
   * Undoes a merge batch: restores renamed members, then puts each item's original People back if
   * no one has changed it since.
   */
  suspend fun undo(
    batch: PersonMergeBatch,
    server: EmbyServer,
    onProgress: (done: Int, total: Int) -> Unit,
  ): UndoOutcome = withContext(Dispatchers.IO) {
    // 1) 先把合并时改过名的目标人物恢复原名（凭 personId 精确还原）
    var renamesOk = 0
    var failures = 0
    var firstError: String? = null
    // Names are restored first, so they come back even when every item is later skipped.
    for (r in batch.renames) {
      currentCoroutineContext().ensureActive()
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
      done++
      currentCoroutineContext().ensureActive()
      onProgress(done, batch.items.size)
      val rawEl = runCatching {
        val raw = EmbyClient.getItemRawJson(server, item.itemId)
        json.parseToJsonElement(raw) as JsonObject
      }.getOrNull()
      // Items that cannot be read or parsed are skipped without counting as failures.
      if (rawEl == null) { itemsSkipped++; continue }
      // 乐观锁：当前 People 须 = 合并后 指纹，才认为条目未被外部再改动，可安全回滚
      val now = peopleFingerprint(rawEl)
      // Passes on an exact fingerprint match, or when only names differ, by comparing id|type|role
      // lines.
      val beforeOk = now == item.afterFingerprint || idTypeRoleLines(item.afterFingerprint) == idTypeRoleLines(now)
      if (!beforeOk) { itemsSkipped++; continue }

      // If the saved People cannot be parsed as an array, the item is skipped.
      val beforeArr = runCatching { json.parseToJsonElement(item.beforePeople) as? JsonArray }.getOrNull()
        ?: run { itemsSkipped++; continue }
      val newTop = rawEl.toMutableMap().apply { put("People", beforeArr) }
      // Unlike the merge writes, this write passes allowPeopleRemoval = false.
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
      // Re-reads the batch from its journal file and saves it marked REVERTED; if the file is
      // missing or unreadable, nothing is saved.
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
      restored = itemsOk,
      skipped = itemsSkipped,
      firstError = firstError,
      failed = failures,
      renamesRestored = renamesOk,
    )
  }
}

/** The item's People as sorted lines of id, name, type and role: equal when the credits are. */
fun peopleFingerprint(item: JsonObject): String =
  (item["People"] as? JsonArray).orEmpty().mapNotNull { el ->
    (el as? JsonObject)?.let { o ->
      listOf("Id", "Name", "Type", "Role").joinToString("|") { (stringOrNull(o[it]) ?: "").trim().lowercase() }
    }
  }.sorted().joinToString("\n")

/** The text of a JSON string; null for anything else. */
fun stringOrNull(el: JsonElement?): String? = (el as? JsonPrimitive)?.takeIf { it.isString }?.content

/** The lines of a [peopleFingerprint] that have an id, as sorted id|type|role lines. */
private fun idTypeRoleLines(fingerprint: String): String =
  fingerprint.lines().mapNotNull { line ->
    line.split("|").takeIf { it.size >= 4 && it[0].isNotEmpty() }?.let { p -> "${p[0]}|${p[p.size - 2]}|${p.last()}" }
  }.toSortedSet().joinToString("\n")
