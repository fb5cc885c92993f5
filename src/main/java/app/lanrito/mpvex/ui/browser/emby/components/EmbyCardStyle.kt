package app.lanrito.mpvex.ui.browser.emby.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How a library lays out its cards: the width an adaptive grid gives each, and the image's width to height. */
enum class EmbyCardStyle(val width: Dp, val ratio: Float) {
  POSTER(110.dp, 2f / 3f),
}
