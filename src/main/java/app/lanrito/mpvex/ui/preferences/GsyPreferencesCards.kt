/*
 * Appends the GSY player's sections to a lazy list as alternating header and card items, so it
 * must run inside a LazyListScope builder. Every row reads a GsyPreferences value as state and
 * writes changes straight through set. GsySwitch handles Booleans, and GsyList handles fixed
 * choices with one formatter used for both summary and choices. One slider sets the seek ratio.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.AnnotatedString
import app.lanrito.mpvex.preferences.GsyFilterKind
import app.lanrito.mpvex.preferences.GsyPreferences
import app.lanrito.mpvex.preferences.GsyRenderKind
import app.lanrito.mpvex.preferences.GsyShowKind
import app.lanrito.mpvex.preferences.preference.AndroidPreference
import app.lanrito.mpvex.preferences.preference.collectAsState
import me.zhanghai.compose.preference.ListPreference
import me.zhanghai.compose.preference.SliderPreference
import me.zhanghai.compose.preference.SwitchPreference
import java.util.Locale

// The GSY player's cards below the engine card, each under its section header.
internal fun LazyListScope.gsyPreferenceCards(preferences: GsyPreferences) {
  item { PreferencesScreenLambda1(8)(this) }
  item {
    PreferenceCard {
      GsySwitch(preferences.touchGesture, "非全屏手势")
      PreferenceDivider()
      GsySwitch(preferences.touchGestureFull, "全屏手势")
      PreferenceDivider()
      val ratio by preferences.seekRatio.collectAsState()
      // sliderRatio follows the drag and resets when the stored ratio changes. With no valueSteps
      // the ratio is saved unrounded, so 1.2345 can be stored while the label shows 1.2x.
      // Locale.ROOT keeps the decimal point a dot in every language.
      var sliderRatio by remember(ratio) { mutableFloatStateOf(ratio) }
      SliderPreference(
        value = ratio,
        onValueChange = preferences.seekRatio::set,
        sliderValue = sliderRatio,
        onSliderValueChange = { sliderRatio = it },
        title = { Text("滑动快进倍率") },
        valueRange = 0.5f..3.0f,
        valueText = { Text(String.format(Locale.ROOT, "%.1fx", sliderRatio)) },
      )
      PreferenceDivider()
      GsySwitch(preferences.wifiTip, "非 Wi-Fi 播放提示")
    }
  }
  item { PreferencesScreenLambda1(12)(this) }
  item {
    PreferenceCard {
      GsySwitch(preferences.lockLand, "全屏锁定横屏")
      PreferenceDivider()
      GsySwitch(preferences.onlyRotateLand, "只在横屏间旋转")
      PreferenceDivider()
      GsySwitch(preferences.autoFullWithSize, "按视频尺寸决定全屏方向")
      PreferenceDivider()
      GsySwitch(preferences.rotateWithSystem, "跟随系统自动旋转")
      PreferenceDivider()
      GsySwitch(preferences.showFullAnimation, "全屏切换动画")
      PreferenceDivider()
      GsySwitch(preferences.fullHideStatusBar, "全屏隐藏状态栏")
      PreferenceDivider()
      GsySwitch(preferences.hideKey, "全屏隐藏虚拟按键")
    }
  }
  item { PreferencesScreenLambda1(13)(this) }
  item {
    PreferenceCard {
      GsySwitch(preferences.showSystemStatusBar, "显示状态栏")
      PreferenceDivider()
      GsySwitch(preferences.showSystemNavigationBar, "显示导航栏")
    }
  }
  item { PreferencesScreenLambda1(9)(this) }
  item {
    PreferenceCard {
      // Stored in milliseconds and shown in whole seconds by integer division: 2000 shows as 2,
      // and a value such as 2500 would also show as 2.
      GsyList(preferences.dismissControlTimeMs, listOf(2000, 3000, 4000, 5000, 8000, 15000), "控件自动隐藏") { "${it / 1000} 秒" }
      PreferenceDivider()
      GsySwitch(preferences.needLockFull, "全屏显示锁定按钮")
      PreferenceDivider()
      GsySwitch(preferences.showDragProgressText, "拖动时显示进度时间")
      PreferenceDivider()
      GsySwitch(preferences.showPauseCover, "暂停时显示封面")
    }
  }
  item { PreferencesScreenLambda1(6)(this) }
  item {
    PreferenceCard {
      // Only this switch passes a summary; the rest pass none.
      GsySwitch(preferences.looping, "循环播放", "官方 setLooping")
      PreferenceDivider()
      // Speeds are Floats printed by Kotlin, so 1.0f reads 1.0x and 0.75f reads 0.75x.
      GsyList(preferences.defaultSpeed, listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 2.5f, 3.0f), "默认倍速") { "${it}x" }
      PreferenceDivider()
      GsySwitch(preferences.soundTouch, "变速不变调")
      PreferenceDivider()
      GsySwitch(preferences.cacheWithPlay, "边播边缓存")
      PreferenceDivider()
      GsySwitch(preferences.resumePosition, "从上次位置续播")
      PreferenceDivider()
      GsySwitch(preferences.closeAfterEnd, "播放结束后关闭")
      PreferenceDivider()
      GsySwitch(preferences.muteOnStart, "开始播放时静音")
    }
  }
  item { PreferencesScreenLambda1(11)(this) }
  item { PreferenceCard { GsySwitch(preferences.pipAutoEnter, "离开时自动进入画中画") } }
  item { PreferencesScreenLambda1(10)(this) }
  item {
    PreferenceCard {
      // The three enum lists offer every entry and show raw enum names.
      GsyList(preferences.renderKind, GsyRenderKind.entries, "渲染方式") { it.name }
      PreferenceDivider()
      GsyList(preferences.showKind, GsyShowKind.entries, "显示比例") { it.name }
      PreferenceDivider()
      GsyList(preferences.filter, GsyFilterKind.entries, "画面滤镜") { it.name }
    }
  }
}

/**
 * A null summary makes summary?.let yield null, so no summary lambda reaches SwitchPreference.
 */
@Composable
private fun GsySwitch(preference: AndroidPreference<Boolean>, title: String, summary: String? = null) {
  SwitchPreference(
    value = preference.collectAsState().value,
    onValueChange = preference::set,
    title = { Text(title) },
    summary = summary?.let { { Text(it) } },
  )
}

/**
 * T ties the preference, the choices and the formatter together. text renders both the current
 * value's summary and each choice, so a stored value outside values still gets a summary.
 */
@Composable
private fun <T> GsyList(preference: AndroidPreference<T>, values: List<T>, title: String, text: (T) -> String) {
  val value by preference.collectAsState()
  ListPreference(
    value = value,
    onValueChange = preference::set,
    values = values,
    title = { Text(title) },
    summary = { Text(text(value)) },
    valueToText = { AnnotatedString(text(it)) },
  )
}
