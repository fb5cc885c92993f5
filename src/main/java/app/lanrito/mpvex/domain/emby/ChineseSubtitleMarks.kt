/*
 * Holds a marker word list and a matchWholePath flag, built either from user text or from stored
 * JSON. Both paths fall back to the defaults when they produce nothing usable.
 */
package app.lanrito.mpvex.domain.emby

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * 中文字幕标记配置：标记词表与是否匹配整条路径。
 */
@Serializable
data class ChineseSubtitleMarks(
  val markers: List<String> = DEFAULT_MARKER_LIST,
  val matchWholePath: Boolean = true,
) {
  fun signature(): String = "$matchWholePath|" + markers.joinToString("\u0001")

  companion object {
    val DEFAULT_MARKERS = DEFAULT_MARKER_LIST

    private val json = Json { `EmbyClient$$ExternalSyntheticLambda0`(11)(this) }

    /**
     * 用户输入解析为标记集合：按空白/逗号/顿号/分号/竖线切分，去空、去重，单个 1-24 字，
     * 最多 200 个；结果为空时用默认词表。
     */
    fun parse(text: String, matchWholePath: Boolean): ChineseSubtitleMarks {
      // For example, "字幕, 中字|简体" splits on the comma, the space and the bar into 字幕, 中字 and 简体.
      val markers = text.split(Regex("[\\s,\uff0c\u3001;\uff1b|]+"))
        .map { it.trim() }
        .filter { it.isNotEmpty() && it.length <= 24 }
        .distinct()
        .take(200)
      return ChineseSubtitleMarks(markers.ifEmpty { DEFAULT_MARKERS }, matchWholePath)
    }

    /** 空串或解析失败时返回默认配置。 */
    fun fromJson(raw: String?): ChineseSubtitleMarks =
      if (raw.isNullOrBlank()) ChineseSubtitleMarks()
      else runCatching { json.decodeFromString(serializer(), raw) }
        .getOrElse { ChineseSubtitleMarks() }
  }
}
