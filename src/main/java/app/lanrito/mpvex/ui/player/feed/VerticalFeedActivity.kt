package app.lanrito.mpvex.ui.player.feed

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.ui.player.engine.EngineKind
import app.lanrito.mpvex.ui.player.engine.PlayerLib
import app.lanrito.mpvex.ui.theme.MpvexTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The vertical feed: the videos the intent hands over, one a page, swiped up and down; the page shown
 * plays in its slot of [pool].
 */
class VerticalFeedActivity : ComponentActivity() {
  val viewModel: FeedViewModel by viewModels {
    viewModelFactory { initializer { FeedViewModel(intent) } }
  }
  val pool = FeedPlayerPool()

  // Set when the user leaves, before finish().
  var isExiting = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    PlayerLib.kind = EngineKind.MPV
    setContent { MpvexTheme { FeedScreen(viewModel, this) } }
    // The video's size comes after it opens: its surface follows its ratio.
    lifecycleScope.launch {
      PlayerLib.propInt["height"].collect { pool.applyVideoLayout(pool.activeIndex) }
    }
  }

  // The page [page] is shown: its item plays in its slot, the slot shown before gives its player up.
  fun select(page: Int) {
    if (page == pool.activeIndex) return
    pool.releaseSlot(pool.activeIndex)
    pool.activeIndex = page
    pool.paused = false
    viewModel.select(page)
    val item = viewModel.items.getOrNull(page) ?: return
    val player = pool.acquire(page, item.url)
    pool.bind(page, player)
    pool.applyVideoLayout(page)
    pool.applyPlaybackState()
  }

  fun togglePlayPause() {
    pool.paused = !pool.paused
    pool.applyPlaybackState()
  }

  // Once the reloaded player has its stream open, it goes back to [seconds].
  suspend fun restoreSeek(seconds: Double) {
    repeat(50) {
      val player = pool.active() ?: return
      if (player.isLoaded) return player.seekTo((seconds * 1000).toLong())
      delay(100)
    }
  }

  // Puts a frame into the pictures (Pictures/CineIsle) under [title].
  suspend fun saveScreenshot(bitmap: Bitmap, title: String) {
    val saved = withContext(Dispatchers.IO) {
      runCatching {
        val values = ContentValues().apply {
          put(MediaStore.Images.Media.DISPLAY_NAME, title)
          put(MediaStore.Images.Media.MIME_TYPE, "image/png")
          put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/CineIsle")
        }
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
      }.isSuccess
    }
    viewModel.showHint(if (saved) "截图已保存：$title" else "截图保存失败")
  }

  override fun onDestroy() {
    if (isExiting || isFinishing) pool.releaseSlot(pool.activeIndex)
    super.onDestroy()
  }
}
