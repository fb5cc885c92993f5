package app.lanrito.mpvex.domain.dislike

import android.util.Log
import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.database.dao.DislikeDao
import app.lanrito.mpvex.database.entities.DislikedMediaEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref

/**
 * 源服务器媒项「不喜欢」仓库。
 *
 * [store] 是进程内的内存索引，isDisliked / markOf 直接读它。
 */
class DislikeRepository(
    private val dao: DislikeDao,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later persists still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val store = DislikeStore()

    init {
        // 每次 mutate 后安排一次落盘
        store.onMutate = { schedulePersist() }
    }

    /** 补发的轻量元数据更新 */
    fun updateMeta(key: DislikeKey, title: String? = null, reason: String? = null, imageUrl: String? = null) {
        store.updateMeta(key, title, reason, imageUrl)
    }

    /** Replaces a mark's remark; its title, image, order and active flag stay. */
    suspend fun updateReason(key: DislikeKey, reason: String) {
        store.updateMeta(key, null, reason, null)
        flushNow()
    }

    /** 写入前短暂 debounce，避免连续标记时重复落盘 */
    private val writeLock = Mutex()
    private var flushJob: Job? = null

    /**
     * Reads the saved marks once. A mark made before this finishes wins over the saved one with the
     * same key.
     */
    private val loaded = scope.launch {
        val saved = dao.getAll().map { DislikeMark(DislikeKey(it.serverId, it.itemId), it.title, it.reason, it.markedAt, it.imageUrl, it.active) }
        store.mutate { (store.marks + saved.filter { it.key !in store.index }).sortedForDisplay() }
    }

    private fun schedulePersist() {
        // Cancelling the pending job restarts the 400 ms wait, so a burst of marks schedules only
        // one write.
        flushJob?.cancel()
        flushJob = scope.launch {
            // 400ms debounce 聚合短时间内连续标记
            delay(400)
            runCatching {
                writeLock.withLock { persist() }
            }.onFailure { Log.w("DislikeRepo", "落盘失败", it) }
        }
    }

    /** Writes the store as it is now: rows whose mark is gone are deleted, the rest upserted. */
    private suspend fun persist() {
        // Until the saved marks are in the store, its list would delete them.
        loaded.join()
        val marks = synchronized(store.lock) { store.marks }
        val keys = marks.mapTo(HashSet()) { it.key }
        dao.getAll().filter { DislikeKey(it.serverId, it.itemId) !in keys }.forEach { dao.delete(it.serverId, it.itemId) }
        dao.upsert(marks.map { DislikedMediaEntity(it.key.serverId, it.key.itemId, it.title, it.reason, it.markedAt, it.imageUrl, it.active) })
    }

    /** 弹窗用同步查询、避免 suspend */
    fun isDisliked(key: DislikeKey): Boolean =
        synchronized(store.lock) {
            // Keys absent from the index and inactive marks both read as not disliked.
            store.index[key]?.active == true
        }

    fun markOf(key: DislikeKey): DislikeMark? =
        synchronized(store.lock) {
            // Returns inactive marks too, so callers must check active themselves.
            store.index[key]
        }

    fun mark(key: DislikeKey, title: String, reason: String?, imageUrl: String?) {
        val now = System.currentTimeMillis()
        store.mark(key, title, reason, now, imageUrl)
    }

    fun unmark(key: DislikeKey) {
        store.unmark(key)
    }

    /**
     * Unmarks every active mark (records and reasons stay, as [unmark] keeps them) and lets go of the
     * mark [selected] holds.
     */
    fun clearAll(selected: MutableState<DislikeMark?>) {
        store.mutate(MarkUpdate(store, Ref.IntRef(), synchronized(store.lock) { store.marks.mapTo(HashSet()) { it.key } }, 0))
        selected.value = null
    }

    /** Writes the store now, after any write in progress. */
    suspend fun flushNow() {
        writeLock.withLock { persist() }
    }
}
