package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.PersonRef
import app.lanrito.mpvex.domain.emby.findOrphanPersons
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Scans for persons without any works, either in the merge history or across all persons on the server. */
suspend fun scanOrphans(
    all: Boolean,
    model: EmbyViewModel,
    server: EmbyServer,
    orphanScanning: MutableState<Boolean>,
    orphanMessage: MutableState<String?>,
    orphanScanText: MutableState<String?>,
    cleanCandidates: MutableState<List<PersonRef>?>,
) {
    // The finally block clears this flag on every exit, including the early returns and
    // cancellation.
    orphanScanning.value = true
    orphanMessage.value = null
    try {
        // History mode: the already-merged pool. All mode: every person on the server.
        val pool =
            if (all) {
                orphanScanText.value = "正在拉取全部人员…"
                withContext(Dispatchers.IO) { fetchAllPersons(server) }
            } else {
                withContext(Dispatchers.IO) { fetchPersonsFromViewModel(model) }
            }
        if (pool.isEmpty()) {
            orphanMessage.value =
                if (all) {
                    "服务器上没有人员记录"
                } else {
                    "合并历史里还没有记录，没有可检查的范围（可改用「扫描全部演员」）"
                }
            return
        }
        // Only all mode is capped: up to 800 persons are scanned, while 801 or more stops with a
        // message. History mode has no limit.
        if (all && pool.size > 800) {
            // A full-server scan is capped at 800 persons per run.
            orphanMessage.value =
                "服务器上有 ${pool.size} 位人员，超出单次核对上限（800）。" +
                    "请改用「清理孤立演员」只检查合并过的那些。"
            return
        }
        // Builds the person index, reporting progress into the scan text.
        val index = withContext(Dispatchers.IO) { collectPersonMap(server, pool) { orphanScanText.value = it }.first }
        val orphans = findOrphanPersons(index, pool)
        if (orphans.isEmpty()) {
            orphanMessage.value = "在 ${pool.size} 位人员里没有发现「已无任何作品」的演员"
        } else {
            // Candidates are set only when orphans exist; an empty result is reported through the
            // message instead.
            cleanCandidates.value = orphans
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown rather than reported as a scan failure.
        if (e is CancellationException) throw e
        orphanMessage.value = "扫描失败：${e.message ?: "未知错误"}"
    } finally {
        orphanScanning.value = false
    }
}
