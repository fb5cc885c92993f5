package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.domain.emby.EmbyItem

/** The tabs of the global search results, each holding the items of its types. */
enum class EmbySearchTab(val label: String, private val types: List<String>) {
  ALL("全部", emptyList()),
  MOVIE("电影", listOf("Movie")),
  SERIES("剧集", listOf("Series")),
  EPISODE("单集", listOf("Episode")),
  VIDEO("视频", listOf("Video", "MusicVideo")),
  PERSON("演员", listOf("Person")),
  ;

  fun matches(item: EmbyItem) = this == ALL || item.Type in types
}
