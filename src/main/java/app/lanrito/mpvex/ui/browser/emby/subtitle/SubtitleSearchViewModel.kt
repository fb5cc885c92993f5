/*
 * Searches an Emby server for remote subtitles in several languages, ranks the merged results, and
 * then has the server fetch a chosen candidate so its text can be downloaded and saved locally.
 * search fills candidates, and searchAndDownload takes one of those candidates; both raise
 * searching while they run and report failures through error. downloadBytesRobustly tries the
 * subtitle's own format first and falls back to srt. saveFolderConfigured is read once from
 * preferences at construction.
 */
package app.lanrito.mpvex.ui.browser.emby.subtitle

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import app.lanrito.mpvex.domain.emby.EmbyRemoteSubtitle
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.SubtitlesPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

/**
 * Emby 远程字幕的搜索与下载。
 */
class SubtitleSearchViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Resolved lazily through Koin, so the lookup only happens on first use.
     */
    private val repository: EmbyRepository by inject(EmbyRepository::class.java)
    /** 字幕偏好（读取字幕保存文件夹）。 */
    private val subtitlesPreferences: SubtitlesPreferences by inject(SubtitlesPreferences::class.java)

    /** 是否已设置字幕保存文件夹。 */
    private val _saveFolderConfigured = MutableStateFlow(true)
    /**
     * Starts as true, so if reading the preference throws, the UI assumes a folder is set.
     */
    val saveFolderConfigured: StateFlow<Boolean> = _saveFolderConfigured.asStateFlow()



    init {
        // 记录是否设置了字幕保存文件夹；读取偏好失败时保持默认值。
        try {
            val folder = subtitlesPreferences.subtitleSaveFolder.get()
            _saveFolderConfigured.value = folder.isNotBlank()
        } catch (_: Throwable) {
        }
    }

    private val _searching = MutableStateFlow(false)
    /**
     * Shared by search and searchAndDownload, so either operation shows as busy.
     */
    val searching: StateFlow<Boolean> = _searching.asStateFlow()

    private val _candidates = MutableStateFlow<List<EmbyRemoteSubtitle>>(emptyList())
    /**
     * Replaced as a whole list after each search, never appended to.
     */
    val candidates: StateFlow<List<EmbyRemoteSubtitle>> = _candidates.asStateFlow()

    /** 搜索成功的语言。 */
    private val _searchedLanguages = MutableStateFlow<Set<String>>(emptySet())

    private val _error = MutableStateFlow<String?>(null)
    /**
     * Cleared at the start of each operation; a later failure overwrites it.
     */
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _toast = MutableStateFlow<String?>(null)
    val toast: StateFlow<String?> = _toast.asStateFlow()

    /**
     * 按语言逐个搜索远程字幕，按 Id 去重合并；某个语言失败只记日志并跳过。
     * 返回经 rankSubtitles 排序后的候选列表。
     */
    suspend fun search(
        server: EmbyServer,
        itemId: String,
        mediaSourceId: String?,
        languages: List<String>,
        forceRefresh: Boolean,
    ): List<EmbyRemoteSubtitle> {
        if (languages.isEmpty()) return emptyList()
        _searching.value = true
        _error.value = null
        return try {
            val merged = LinkedHashMap<String, EmbyRemoteSubtitle>()
            val done = LinkedHashSet<String>()
            for (lang in languages) {
                try {
                    // Passes true only when a refresh is forced, and null rather than false
                    // otherwise.
                    val list = repository.searchRemoteSubtitles(server, itemId, lang, mediaSourceId, if (forceRefresh) true else null)
                    // The first result seen for an Id wins: if "chi" and "eng" both return Id "a",
                    // the "chi" entry is kept. Results without an Id are dropped.
                    list.forEach { s -> s.Id?.let { merged.putIfAbsent(it, s) } }
                    done.add(lang)
                } catch (e: Throwable) {
                    Log.w("SubtitleSearch", "搜 $lang 失败：${e.message}")
                }
            }
            val ranked = rankSubtitles(merged.values, forceRefresh)
            _searchedLanguages.value = done
            _candidates.value = ranked
            // Only reports an error when every language failed; a language that succeeded with
            // zero hits yields an empty list and no error.
            if (done.isEmpty() && ranked.isEmpty()) {
                _error.value = "字幕搜索失败，检查服务器是否配置了字幕提供方"
            }
            ranked
        } finally {
            // Runs on success, failure and cancellation, so the busy flag always drops.
            _searching.value = false
        }
    }

    /**
     * 拉取字幕正文字节：
     *   1) 原始格式受支持时，先按小写后的原始格式下载；
     *   2) 失败或没拿到内容时，改用 srt 格式重新下载。
     */
    suspend fun downloadBytesRobustly(
        server: EmbyServer,
        itemId: String,
        mediaSourceId: String?,
        index: Int,
        format: String?,
    ): ByteArray? {
        // "ASS" becomes "ass" and is tried natively; a null or unlisted format such as "pgs" skips
        // straight to srt.
        val format = format?.lowercase()?.takeIf { it in SUPPORTED_FORMATS }
        // 原生格式优先，出错时向下降级。
        if (format != null) {
            // Both an exception and a null result fall through to the srt attempt.
            runCatching {
                repository.downloadSubtitleBytes(server, itemId, mediaSourceId, index, format)
            }.getOrNull()?.let { return it }
        }
        // srt 兜底。
        return repository.downloadSubtitleBytes(server, itemId, mediaSourceId, index, "srt")
    }

    /**
     * 让服务器下载选中的候选字幕，再取回正文并保存，返回保存后的 Uri；
     * 失败时写入 error 并返回 null。
     */
    suspend fun searchAndDownload(
        server: EmbyServer,
        itemId: String,
        mediaSourceId: String?,
        videoTitle: String,
        candidate: EmbyRemoteSubtitle,
        forceRefresh: Boolean,
    ): Uri? {
        val subId = candidate.Id
        if (subId.isNullOrBlank()) {
            _error.value = "这条字幕没有可用 ID（提供方返回的数据不完整）"
            return null
        }
        _searching.value = true
        _error.value = null
        return try {
            // 1) 让服务器下载这条字幕，拿到新的字幕索引 NewIndex。
            val newIndex = repository
                .downloadSubtitleRemote(server, itemId, subId, mediaSourceId)
                .NewIndex
            // Without a new index there is nothing on the server to fetch bytes from.
            if (newIndex == null) {
                _error.value = "服务端没能存下这条字幕（字幕源可能超时或格式不支持）"
                return null
            }
            if (mediaSourceId == null) {
                _error.value = "缺少媒体源 Id，无法下载"
                return null
            }
            // 2) 取回正文字节（带 srt 兜底）。
            val bytes = downloadBytesRobustly(server, itemId, mediaSourceId, newIndex, candidate.Format)
            // Uses the same normalization as downloadBytesRobustly, and labels missing or unlisted
            // formats as "srt".
            val format = candidate.Format?.lowercase()?.takeIf { it in SUPPORTED_FORMATS } ?: "srt"
            // Saving runs on the IO dispatcher, off the caller's thread.
            val uri = withContext(Dispatchers.IO) {
                EmbySubtitleDownloader.saveAndAttach(
                    getApplication(), videoTitle, format, bytes,
                )
            }
            _toast.value = "字幕已下载并挂载"
            uri
        } catch (e: Throwable) {
            // Exceptions without a message fall back to a generic text.
            _error.value = e.message ?: "字幕下载失败"
            null
        } finally {
            _searching.value = false
        }
    }

    companion object {
        /** 可直接按原格式下载的字幕格式。 */
        val SUPPORTED_FORMATS = setOf("srt", "ass", "ssa", "vtt", "sub")
    }
}
