/*
 * Checks rankSubtitles on five remote subtitles: Chinese ones lead, whether marked by a language
 * code or by a marker in the file name; then hash matches come ahead of higher download counts,
 * and passing true keeps only the hash matches.
 */
package app.lanrito.mpvex.ui.browser.emby.subtitle

import app.lanrito.mpvex.domain.emby.EmbyRemoteSubtitle
import org.junit.Assert.assertEquals
import org.junit.Test

class RankSubtitlesTest {
  private val subtitles = listOf(
    EmbyRemoteSubtitle(Id = "en-hash", Name = "Film.eng.srt", Language = "eng", IsHashMatch = true, DownloadCount = 900),
    EmbyRemoteSubtitle(Id = "zh-named", Name = "Film.简中.srt", DownloadCount = 10),
    EmbyRemoteSubtitle(Id = "zh-tw", Language = "zh-TW", DownloadCount = 50),
    EmbyRemoteSubtitle(Id = "zh-hash", ThreeLetterISOLanguageName = "zho", IsHashMatch = true, DownloadCount = 1),
    EmbyRemoteSubtitle(Id = "en", Name = "Eschs.srt", Language = "eng", DownloadCount = 5000),
  )

  @Test
  fun chineseByCodeOrNameMarkerComeFirstThenHashMatchesThenDownloads() {
    // zh-hash leads as a Chinese hash match despite its single download, zh-tw (50 downloads)
    // beats zh-named (10), and en-hash beats en's 5000 downloads.
    assertEquals(listOf("zh-hash", "zh-tw", "zh-named", "en-hash", "en"), rankSubtitles(subtitles, false).map { it.Id })
    // A search that asked for perfect matches keeps those alone.
    assertEquals(listOf("zh-hash", "en-hash"), rankSubtitles(subtitles, true).map { it.Id })
  }
}
