package app.lanrito.mpvex.ui.player

import android.content.Context
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.lanrito.mpvex.preferences.SubtitleJustification
import app.lanrito.mpvex.preferences.SubtitlesPreferences
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The GSY player view of the app: the library's standard player with the subtitle line the engine's cues
 * show in, styled from the subtitle settings, and a picture-in-picture mode without the bars.
 */
class CineIsleGsyPlayer(context: Context) : StandardGSYVideoPlayer(context) {
  val subtitleView = TextView(context).apply { visibility = View.GONE }

  var subtitleSource: Uri? = null
    private set
  var subtitleOffsetMs = 0L
    private set

  init {
    addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
  }

  fun setSubtitle(source: Uri?, offsetMs: Long) {
    subtitleSource = source
    subtitleOffsetMs = offsetMs
    subtitleView.visibility = if (source == null) View.GONE else View.VISIBLE
  }

  // Size 0..200 shows as 12..48 px (55 as 18), the border size 0..25 as a shadow of up to 12 px.
  fun setSubtitleStyle(preferences: SubtitlesPreferences) {
    val size = preferences.fontSize.get().coerceIn(0, 200).toFloat()
    val px = if (size <= 55f) size / 55f * 6f + 12f else (size - 55f) / 145f * 30f + 18f
    subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
    subtitleView.setTextColor(preferences.textColor.get())
    subtitleView.setShadowLayer(preferences.borderSize.get().coerceIn(0, 12).toFloat(), 0f, 0f, preferences.borderColor.get())
    subtitleView.gravity = when (preferences.justification.get()) {
      SubtitleJustification.Left -> Gravity.START
      SubtitleJustification.Right -> Gravity.END
      else -> Gravity.CENTER_HORIZONTAL
    }
  }

  fun setPipMode(pip: Boolean) {
    val bars = if (pip) View.GONE else View.VISIBLE
    topContainer.visibility = bars
    bottomContainer.visibility = bars
  }
}
