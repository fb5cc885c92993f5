package app.lanrito.mpvex.ui.browser.emby.components

/** The item types a global search can be narrowed to; none ticked searches the default types and persons. */
enum class EmbySearchFilter(val label: String, val itemTypes: List<String>) {
  MOVIE("电影", listOf("Movie")),
  SERIES("剧集", listOf("Series")),
  EPISODE("单集", listOf("Episode")),
  VIDEO("视频", listOf("Video", "MusicVideo")),
  ;

  companion object {
    fun toItemTypes(filters: Set<EmbySearchFilter>): List<String> = entries.filter { it in filters }.flatMap { it.itemTypes }
  }
}
