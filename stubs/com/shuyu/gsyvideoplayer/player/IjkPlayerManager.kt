// Stand-in for GSYVideoPlayer's IJK kernel (com.shuyu.gsyvideoplayer, served by no registry here): besides
// what every kernel of the stand-in does, it lists the source's tracks, read with Android's MediaExtractor,
// and keeps which of them the app selects; nothing is decoded.
package com.shuyu.gsyvideoplayer.player

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo

class IjkPlayerManager : BasePlayerManager() {
  var trackInfo: Array<IjkTrackInfo> = emptyArray()
    private set

  // The selected track of each type.
  private val selected = mutableMapOf<Int, Int>()

  override fun open(context: Context, url: String): Boolean {
    val extractor = MediaExtractor()
    trackInfo = runCatching {
      if (url.startsWith("/")) extractor.setDataSource(url) else extractor.setDataSource(context, Uri.parse(url), null)
      Array(extractor.trackCount) { IjkTrackInfo(extractor.getTrackFormat(it)) }
    }.getOrDefault(emptyArray())
    extractor.release()
    // The first video and audio tracks play; subtitles stay off until one is chosen.
    selected.clear()
    trackInfo.withIndex().filter { it.value.trackType != IjkTrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT }
      .forEach { selected.putIfAbsent(it.value.trackType, it.index) }
    return super.open(context, url)
  }

  fun getSelectedTrack(trackType: Int): Int = selected[trackType] ?: -1

  fun selectTrack(track: Int) {
    selected[trackInfo[track].trackType] = track
  }

  fun deselectTrack(track: Int) {
    val type = trackInfo[track].trackType
    if (selected[type] == track) selected.remove(type)
  }
}
