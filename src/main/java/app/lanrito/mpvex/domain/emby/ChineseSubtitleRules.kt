package app.lanrito.mpvex.domain.emby

/** Words that mark a file as carrying Chinese subtitles when its path holds one. */
val DEFAULT_MARKER_LIST: List<String> =
  listOf("中字", "中文字幕", "简中", "繁中", "简体", "繁体", "简繁", "中英", "双语", "chs", "cht", "zh-cn", "zh-tw", "chinese")

/**
 * How [ChineseSubtitleFilter] reads a path against [ChineseSubtitleMarks]: the markers in their
 * order, over the whole path or only its file name. A marker of Latin letters and digits counts
 * only as a word of its own ("chs" in "Movie.chs.mkv", not in "Eschs"); others count anywhere.
 * Case is ignored.
 */
class ChineseSubtitleRules(private val marks: ChineseSubtitleMarks) {
  val signature: String = marks.signature()

  /** The first marker that [path] holds; null when it holds none. */
  fun findMarker(path: String): String? {
    val text = (if (marks.matchWholePath) path else path.substringAfterLast('/')).lowercase()
    return marks.markers.firstOrNull { marker ->
      val word = marker.lowercase()
      if (word.all { it in 'a'..'z' || it in '0'..'9' }) {
        Regex("(?<![a-z0-9])" + Regex.escape(word) + "(?![a-z0-9])").containsMatchIn(text)
      } else {
        word in text
      }
    }
  }

  /** Whether a remote subtitle is Chinese: by its language code (chi, zho, zh...), else by a marker in its name. */
  fun isChinese(subtitle: EmbyRemoteSubtitle): Boolean =
    listOfNotNull(subtitle.ThreeLetterISOLanguageName, subtitle.Language).any { code ->
      code.lowercase().let { it in CHINESE_LANGUAGE_CODES || it.startsWith("zh-") }
    } || subtitle.Name?.let(::findMarker) != null

  companion object {
    val CHINESE_LANGUAGE_CODES = setOf("chi", "zho", "chs", "cht", "zh", "cmn", "yue")
  }
}
