/*
 * Renders one piece of Compose text for the preference screens, chosen by an integer id fixed at
 * construction. The single invoke method walks a chain of id comparisons and emits exactly one
 * Text for whichever branch matches. Most branches read a string resource, and some show a literal
 * string that stays the same whatever resources the locale provides. Summary-style lines use the
 * theme's outline color, while titles keep the default Text color.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import app.cineisle.player.R

/**
 * Text content shown on the preference screens, selected by [id].
 */
internal class PreferenceTextLambda(private val id: Int) {
  /**
   * The operator lets an instance be called like a composable lambda: PreferenceTextLambda(3)()
   * runs only the id 3 branch. Each call emits exactly one Text, so a caller gets a single line of
   * content per instance.
   */
  @Composable
  operator fun invoke() {
    // Ids 0 to 28 each match exactly one branch, tested in order. For id 28 the chain evaluates 29
    // comparisons before it reaches the matching branch.
    if (id == 0) {
      // Id 0 is the only branch that sets headline typography, the primary color and ExtraBold
      // weight.
      Text(
        text = stringResource(R.string.pref_preferences),
        style = MaterialTheme.typography.headlineSmall,
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.ExtraBold
      )
    } else if (id == 1) {
      // 触觉反馈描述
      Text(
        text = stringResource(R.string.pref_player_haptic_feedback_summary),
        color = MaterialTheme.colorScheme.outline
      )
    } else if (id == 2) {
      // 长按多倍播放
      Text(text = stringResource(R.string.pref_player_gestures_hold_for_multiple_speed))
    } else if (id == 3) {
      // 悬浮倍速开关
      Text(text = "动态倍速浮层")
    } else if (id == 4) {
      Text(text = stringResource(R.string.pref_player_orientation))
    } else if (id == 5) {
      // 悬浮倍速开关描述
      Text(
        text = stringResource(R.string.i18n_speed_overlay_hint),
        color = MaterialTheme.colorScheme.outline
      )
    } else if (id == 6) {
      // 允许在面板上手势
      Text(text = stringResource(R.string.pref_player_controls_allow_gestures_in_panels))
    } else if (id == 7) {
      // 滑块互换
      Text(text = stringResource(R.string.swap_the_volume_and_brightness_slider))
    } else if (id == 8) {
      Text(text = stringResource(R.string.pref_player_controls_show_loading_circle))
    } else if (id == 9) {
      // This literal, like the other hard-coded strings here, is shown as written whatever
      // resources the current locale supplies.
      Text(text = "左下角悬浮切换按钮")
    } else if (id == 10) {
      // Id 10 combines a literal string with the outline color that the resource-based summaries
      // use.
      Text(text = "内核 / 渲染方式 / 显示比例 / 手势 / 全屏与旋转，以及「长按用哪个内核播放」——全部在 GSY 播放器自己的设置页里，与 mpv 的配置互不影响", color = MaterialTheme.colorScheme.outline)
    } else if (id == 11) {
      Text(text = "上一条 / 下一条视频的快捷切换；控制条显示时自动隐藏，打开播放队列时也会收起")
    } else if (id == 12) {
      Text(text = stringResource(R.string.pref_player_display_show_status_bar))
    } else if (id == 13) {
      Text(text = "显示控件时同时显示导航栏")
    } else if (id == 14) {
      Text(text = stringResource(R.string.pref_player_save_position_on_quit))
    } else if (id == 15) {
      Text(text = stringResource(R.string.pref_player_display_reduce_player_animation))
    } else if (id == 16) {
      Text(text = stringResource(R.string.pref_auto_crop_black_bars_title))
    } else if (id == 17) {
      Text(text = stringResource(R.string.pref_auto_crop_black_bars_summary), color = MaterialTheme.colorScheme.outline)
    } else if (id == 18) {
      Text(text = stringResource(R.string.pref_player_close_after_eof))
    } else if (id == 19) {
      Text(text = stringResource(R.string.i18n_autoplay_next_video))
    } else if (id == 20) {
      Text(text = stringResource(R.string.i18n_preload_next_video))
    } else if (id == 21) {
      Text(text = "连播下一集倒计时")
    } else if (id == 22) {
      Text(text = "记住每部剧的播放速度")
    } else if (id == 23) {
      Text(text = "记住每部剧选择的音轨")
    } else if (id == 24) {
      Text(text = stringResource(R.string.i18n_preload_next_video_summary), color = MaterialTheme.colorScheme.outline)
    } else if (id == 25) {
      Text(text = stringResource(R.string.pref_player_disk_cache))
    } else if (id == 26) {
      Text(text = stringResource(R.string.pref_player_disk_cache_summary), color = MaterialTheme.colorScheme.outline)
    } else if (id == 27) {
      Text(text = stringResource(R.string.pref_player_disk_cache_size))
    } else if (id == 28) {
      Text(text = stringResource(R.string.pref_player_clear_disk_cache))
    } else {
      // Any id outside 0 to 28, including negatives, ends here and shows the GSY player summary. A
      // new id must get its own branch before this else, or it will show this text instead.
      Text(
        text = stringResource(R.string.pref_gsy_player_summary),
        color = MaterialTheme.colorScheme.outline
      )
    }
  }
}
