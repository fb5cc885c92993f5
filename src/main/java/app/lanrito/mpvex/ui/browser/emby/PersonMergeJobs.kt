package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.MergePhase
import app.lanrito.mpvex.domain.emby.PERSON_WORK_TYPES
import app.lanrito.mpvex.domain.emby.PersonMergeBatch
import app.lanrito.mpvex.domain.emby.PersonRef
import app.lanrito.mpvex.domain.emby.personWorkCounts
import app.lanrito.mpvex.domain.emby.toPersonRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Puts back what [batch] changed on [server], with its progress in the merge state. */
internal suspend fun EmbyViewModel.undoMergeAction(server: EmbyServer, batch: PersonMergeBatch) {
  val outcome = personMerger.undo(batch, server) { done, total ->
    _mergeState.value = MergeUiState("撤销合并", MergePhase.WRITING, done, total, null)
  }
  favoritePersonsCache = null
  personWorkCountsCache = null
  _mergeState.value = MergeUiState(
    message = buildString {
      append("撤销「${batch.canonicalName}」：恢复 ${outcome.restored} 部作品")
      if (outcome.renamesRestored > 0) append("、${outcome.renamesRestored} 个名字")
      if (outcome.skipped > 0) append("，${outcome.skipped} 部合并后又被改过，没有动")
      if (outcome.failed > 0) append("，失败 ${outcome.failed} 处（${outcome.firstError}）")
    },
  )
}

/**
 * Checks again that each of [ids] has no works, then, when some have none, starts the server's
 * own people refresh, which drops such persons; the text that tells how it went.
 */
internal suspend fun EmbyViewModel.cleanOrphansAction(server: EmbyServer, ids: List<String>): String = withContext(Dispatchers.IO) {
  var orphans = 0
  for ((i, id) in ids.withIndex()) {
    _mergeState.value = MergeUiState("清理孤立演员", MergePhase.WRITING, i, ids.size, "正在核对演员作品数")
    if (personWorkCounts(server, listOf(id))[id] == 0) orphans++
  }
  if (orphans == 0) return@withContext "核对的 ${ids.size} 位演员都还有作品，没有要清理的"
  EmbyClient.runScheduledTask(server, "RefreshPeople")
  "核对 ${ids.size} 位演员，$orphans 位已无任何作品：已触发服务端「刷新人员」任务回收"
}

/** Every person on the server. */
internal fun fetchAllPersons(server: EmbyServer): List<PersonRef> = EmbyClient.getPersonsDetailed(server).map { it.toPersonRef(0) }

/** The persons merged away in the merge history, as the current server still has them. */
internal suspend fun fetchPersonsFromViewModel(model: EmbyViewModel): List<PersonRef> {
  val server = model.currentServer.value ?: return emptyList()
  @Suppress("UNCHECKED_CAST")
  val ids = EmbyViewModelBlock(model, 4).execute() as List<String>
  return ids.mapNotNull { id -> runCatching { EmbyClient.getPersonById(server, id) }.getOrNull()?.toPersonRef(0) }
}

/**
 * Reads every work of the server page by page and counts the credits of each person: the counts
 * by person id, and how many works were read. [onProgress] gets a line on how far it is.
 */
internal fun collectPersonMap(server: EmbyServer, pool: List<PersonRef>, onProgress: (String) -> Unit): Pair<Map<String, Int>, Int> {
  val counts = HashMap<String, Int>()
  var start = 0
  do {
    val page = EmbyClient.getItems(server, includeItemTypes = PERSON_WORK_TYPES, startIndex = start, limit = 200, fields = listOf("People"))
    page.Items.forEach { item -> item.People.orEmpty().mapNotNull { it.Id }.distinct().forEach { counts[it] = (counts[it] ?: 0) + 1 } }
    start += page.Items.size
    onProgress("正在核对 ${pool.size} 位人员的作品数：已读 $start / ${page.TotalRecordCount} 部作品")
  } while (page.Items.isNotEmpty() && start < page.TotalRecordCount)
  return counts to start
}

/** The works that credit one of [sources]: what a merge into another person rewrites. */
@Suppress("UNUSED_PARAMETER")
internal fun previewMergeItems(model: EmbyViewModel, server: EmbyServer, sources: List<PersonRef>): List<PersonRef> =
  EmbyClient.getItems(server, personIds = sources.map { it.id }, sortBy = "SortName", limit = 500, fields = listOf("People")).Items.map { it.toPersonRef(0) }

/** The orphan scan as a job to launch: of every person ([all]) or of those merged away. */
class PersonMergeScreenContentScanOrphansJob(
  private val all: Boolean,
  private val model: EmbyViewModel,
  private val server: EmbyServer,
  private val scanning: MutableState<*>,
  private val message: MutableState<*>,
  private val scanText: MutableState<*>,
  private val candidates: MutableState<*>,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
  @Suppress("UNCHECKED_CAST")
  override suspend fun invoke(p1: CoroutineScope) = scanOrphans(
    all, model, server, scanning as MutableState<Boolean>, message as MutableState<String?>, scanText as MutableState<String?>,
    candidates as MutableState<List<PersonRef>?>,
  )
}
