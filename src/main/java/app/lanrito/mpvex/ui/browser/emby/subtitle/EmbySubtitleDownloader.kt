package app.lanrito.mpvex.ui.browser.emby.subtitle

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import app.lanrito.mpvex.domain.emby.ChineseSubtitleMarks
import app.lanrito.mpvex.domain.emby.ChineseSubtitleRules
import app.lanrito.mpvex.domain.emby.EmbyRemoteSubtitle
import app.lanrito.mpvex.preferences.SubtitlesPreferences
import org.koin.java.KoinJavaComponent
import java.io.File

/**
 * 远程字幕排序：中文字幕（语言代码或名称里的中文字幕标记）在前，其次是与文件哈希匹配的，再按下载量、评分。
 * With [perfectOnly] (a search that asked for perfect matches) only the hash matches stay, for
 * providers that answer with all they have.
 */
fun rankSubtitles(subtitles: Collection<EmbyRemoteSubtitle>, perfectOnly: Boolean): List<EmbyRemoteSubtitle> {
  val rules = ChineseSubtitleRules(ChineseSubtitleMarks())
  return subtitles.filter { !perfectOnly || it.IsHashMatch }.sortedWith(
    compareByDescending<EmbyRemoteSubtitle> { rules.isChinese(it) }
      .thenByDescending { it.IsHashMatch }
      .thenByDescending { it.DownloadCount ?: 0 }
      .thenByDescending { it.CommunityRating ?: 0f },
  )
}

/** Saves downloaded subtitles where the player finds them. */
object EmbySubtitleDownloader {
  /**
   * Saves [bytes] as "<videoTitle>.<format>" into the subtitles save folder (a folder path or a
   * document tree; the app's own subtitles folder while none is set), named after the video so that
   * the player loads it with the video; returns where it went.
   */
  fun saveAndAttach(context: Context, videoTitle: String, format: String, bytes: ByteArray?): Uri {
    val data = bytes ?: error("没有取回字幕内容")
    val folder = KoinJavaComponent.get<SubtitlesPreferences>(SubtitlesPreferences::class.java).subtitleSaveFolder.get()
    val name = videoTitle.replace(Regex("[\\\\/:*?\"<>|]"), "_") + "." + format
    if (folder.startsWith("content://")) {
      val tree = DocumentFile.fromTreeUri(context, folder.toUri()) ?: error("字幕保存文件夹不可用")
      val file = tree.findFile(name) ?: tree.createFile("application/octet-stream", name) ?: error("无法在字幕保存文件夹里建立文件")
      context.contentResolver.openOutputStream(file.uri, "wt")!!.use { it.write(data) }
      return file.uri
    }
    val dir = if (folder.isBlank()) File(context.getExternalFilesDir(null), "subtitles") else File(folder)
    dir.mkdirs()
    return File(dir, name).apply { writeBytes(data) }.let(Uri::fromFile)
  }
}
