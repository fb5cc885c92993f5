package app.lanrito.mpvex.ui.player

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.lanrito.mpvex.ui.player.engine.PlayerLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import java.io.BufferedOutputStream
import java.io.File
import java.io.OutputStream

// A short clip of what plays, taken as frames by mpv's screenshots, for a GIF.
object GifRecorder {
  // The lengths a clip may have, in seconds, and its frames per second.
  val DURATIONS = listOf(3, 5, 10)
  val WIDTHS = listOf(320, 480, 640)
  const val FPS = 10

  // The frames taken, in order, in [dir]; [width] is the GIF's width.
  class GifClip(val dir: File, val frames: List<File>, val width: Int)

  /**
   * Takes [durationSec] seconds from the position playing now, frame by frame: playback pauses, each
   * frame is sought exactly and mpv writes it to a file; then the position and the pause are as they
   * were. Null when no frame could be taken.
   */
  suspend fun captureFrames(durationSec: Int, activity: PlayerActivity, width: Int, onProgress: (Float) -> Unit): GifClip? {
    val start = PlayerLib.getPropertyDouble("time-pos") ?: return null
    val paused = PlayerLib.propBoolean["pause"].value == true
    val dir = File(activity.cacheDir, "gif_${System.currentTimeMillis()}").apply { mkdirs() }
    val count = durationSec * FPS
    val frames = mutableListOf<File>()
    PlayerLib.setPropertyBoolean("pause", true)
    try {
      withContext(Dispatchers.IO) {
        for (i in 0 until count) {
          PlayerLib.command("seek", (start + i.toDouble() / FPS).toString(), "absolute+exact")
          val file = File(dir, "frame_%04d.png".format(i))
          PlayerLib.command("screenshot-to-file", file.path, "video")
          if (file.isFile) frames += file
          onProgress((i + 1f) / count)
          yield()
        }
      }
    } finally {
      PlayerLib.command("seek", start.toString(), "absolute+exact")
      PlayerLib.setPropertyBoolean("pause", paused)
    }
    if (frames.isEmpty()) {
      dir.deleteRecursively()
      return null
    }
    return GifClip(dir, frames, width)
  }
}

/**
 * Writes [clip] as an animated GIF (looping, one colour table of 256 colours per frame) into the
 * gallery's Pictures, through MediaStore. False when the gallery gave no place to write to or writing
 * failed; what was begun is removed then.
 */
suspend fun saveGifToGallery(context: Context, clip: GifRecorder.GifClip, onProgress: (Float) -> Unit): Boolean =
  withContext(Dispatchers.IO) {
    val resolver = context.contentResolver
    val name = "GIF_${System.currentTimeMillis()}.gif"
    val values = ContentValues().apply {
      put(MediaStore.Images.Media.DISPLAY_NAME, name)
      put(MediaStore.Images.Media.MIME_TYPE, "image/gif")
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/mpvEx")
        put(MediaStore.Images.Media.IS_PENDING, 1)
      } else {
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "mpvEx").apply { mkdirs() }
        @Suppress("DEPRECATION")
        put(MediaStore.Images.Media.DATA, File(folder, name).path)
      }
    }
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return@withContext false
    runCatching {
      BufferedOutputStream(resolver.openOutputStream(uri)!!).use { writeGif(it, clip, onProgress) }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
      }
    }.onFailure { resolver.delete(uri, null, null) }.isSuccess
  }

// GIF89a: the screen, the loop, then each frame scaled to the clip's width with its delay and colours
// (3 bits of red and green, 2 of blue), its pixels LZW-coded.
private fun writeGif(out: BufferedOutputStream, clip: GifRecorder.GifClip, onProgress: (Float) -> Unit) {
  fun OutputStream.short(value: Int) = write(byteArrayOf(value.toByte(), (value shr 8).toByte()))
  val palette = ByteArray(768) { i ->
    val c = i / 3
    when (i % 3) {
      0 -> ((c shr 5) * 255 / 7)
      1 -> ((c shr 2 and 7) * 255 / 7)
      else -> ((c and 3) * 255 / 3)
    }.toByte()
  }
  var height = 0
  clip.frames.forEachIndexed { index, file ->
    val decoded = BitmapFactory.decodeFile(file.path) ?: error("Unreadable frame ${file.name}")
    if (height == 0) {
      height = (decoded.height.toLong() * clip.width / decoded.width).toInt().coerceAtLeast(1)
      out.write("GIF89a".toByteArray())
      out.short(clip.width)
      out.short(height)
      out.write(byteArrayOf(0, 0, 0))
      out.write(byteArrayOf(0x21, 0xFF.toByte(), 0x0B) + "NETSCAPE2.0".toByteArray() + byteArrayOf(3, 1, 0, 0, 0))
    }
    val frame = Bitmap.createScaledBitmap(decoded, clip.width, height, true)
    val pixels = IntArray(clip.width * height).also { frame.getPixels(it, 0, clip.width, 0, 0, clip.width, height) }
    val indices = ByteArray(pixels.size) { i ->
      val p = pixels[i]
      ((p shr 16 and 0xE0) or (p shr 11 and 0x1C) or (p shr 6 and 0x03)).toByte()
    }
    out.write(byteArrayOf(0x21, 0xF9.toByte(), 4, 0))
    out.short(100 / GifRecorder.FPS)
    out.write(byteArrayOf(0, 0, 0x2C))
    out.short(0)
    out.short(0)
    out.short(clip.width)
    out.short(height)
    out.write(0x87)
    out.write(palette)
    out.write(8)
    LzwWriter(out).write(indices)
    onProgress((index + 1f) / clip.frames.size)
  }
  out.write(0x3B)
}
