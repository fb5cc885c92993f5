/*
 * Finds Chinese subtitle markers in each item's top-level Path and then its MediaSources paths,
 * and keeps only the items that have a hit along with the first path that matched. The rules and
 * the per-path result cache are both guarded by one lock. configure replaces the rules and empties
 * the cache together, so no cached result outlives the rules that produced it. Each path is cut at
 * its query string and URL-decoded once before matching, but the cache key stays the raw path.
 */
package app.lanrito.mpvex.domain.emby

import java.net.URLDecoder

/**
 * 中文字幕标记过滤器：在条目的顶层 Path 与各 MediaSources 的 Path 中查找中文字幕标记。
 *
 *  - 词表可配置（[ChineseSubtitleMarks]），规则由 [ChineseSubtitleRules] 判定。
 *  - 按路径缓存判定结果，缓存满 8192 条时整体清空。
 */
object ChineseSubtitleFilter {
    private val lock = Any()
    private var rules = ChineseSubtitleRules(ChineseSubtitleMarks())
    /**
     * Maps a raw path to its matched marker, or to null for a known miss, so repeated paths skip
     * matching either way.
     */
    private val cache = LinkedHashMap<String, String?>()

    /** 签名变了才重建规则并清缓存。 */
    fun configure(marks: ChineseSubtitleMarks) { synchronized(lock) {
        // Reapplying an identical configuration keeps the cache warm.
        if (rules.signature != marks.signature()) {
            rules = ChineseSubtitleRules(marks)
            cache.clear()
        }
    } }

    /** 过滤列表：返回命中中文标记的 (item, 命中信息) 对。 */
    fun filter(items: List<EmbyItem>): ArrayList<Pair<EmbyItem, ChineseSubtitleHit>> {
        val out = ArrayList<Pair<EmbyItem, ChineseSubtitleHit>>(items.size / 4 + 1)
        for (item in items) {
            // Stops at the first path that yields a marker, so the hit names that path and later
            // paths go unchecked.
            val hit = item.haystacks().firstNotNullOfOrNull { hs ->
                if (hs.isBlank()) null
                else synchronized(lock) {
                    // containsKey is needed because get alone cannot tell a cached null miss from
                    // an absent key.
                    if (cache.containsKey(hs)) cache[hs]
                    else rules.findMarker(hs.oneDecode()).also { if (cache.size >= 8_192) cache.clear(); cache[hs] = it }
                }?.let { ChineseSubtitleHit(it, hs) }
            }
            if (hit != null) out += item to hit
        }
        return out
    }

    /** 参与匹配的语料：非空的顶层 Path 与全部 MediaSources 的非空 Path。 */
    private fun EmbyItem.haystacks(): List<String> = ArrayList<String>(2).apply {
        // The top-level Path is added first, so it wins over MediaSources paths when both match.
        Path?.takeIf { it.isNotBlank() }?.let { add(it) }
        MediaSources?.forEach { ms ->
            ms.Path?.takeIf { it.isNotBlank() }?.let { add(it) }
        }
    }

    /** 去掉查询串后做一次 URL 解码，解码失败则用去掉查询串的原串。 */
    private fun String.oneDecode(): String =
        substringBefore('?').let { runCatching { URLDecoder.decode(it, "UTF-8") }.getOrDefault(it) }
}
