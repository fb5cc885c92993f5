package app.lanrito.mpvex.domain.emby

import org.junit.Assert.assertEquals
import org.junit.Test

class ChineseSubtitleFilterTest {
  private val items = listOf(
    EmbyItem(Id = "1", Path = "/m/A (2001)/A.mkv", MediaSources = listOf(EmbyMediaSource(Path = "/m/A (2001)/A.CHS.mkv"))),
    EmbyItem(Id = "2", Path = "/m/Eschs/B.mkv"),
    EmbyItem(Id = "3", Path = "/m/chs/C.mkv"),
    EmbyItem(Id = "4", Path = "/m/D/D%5B%E4%B8%AD%E5%AD%97%5D.mp4?api_key=x"),
  )

  private fun hits(marks: ChineseSubtitleMarks): List<Pair<String?, String>> {
    ChineseSubtitleFilter.configure(marks)
    return ChineseSubtitleFilter.filter(items).map { it.first.Id to it.second.marker }
  }

  @Test
  fun aMarkerCountsAsAWordOfItsOwnOrAsChineseTextInTheFileNameOrTheWholePath() {
    // A Latin marker inside a word is none; an encoded name is read decoded; the sources' files count.
    assertEquals(listOf("1" to "chs", "4" to "中字"), hits(ChineseSubtitleMarks(listOf("chs", "中字"), matchWholePath = false)))
    // Over the whole path, a folder named so counts too.
    assertEquals(listOf("1" to "chs", "3" to "chs", "4" to "中字"), hits(ChineseSubtitleMarks(listOf("chs", "中字"), matchWholePath = true)))
  }
}
