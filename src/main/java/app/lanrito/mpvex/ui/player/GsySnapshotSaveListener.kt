/*
 * Copies a frame that the GSY player wrote to a file into the shared pictures store under the
 * given name, then shows a toast saying whether it was saved. A failed capture skips the copy.
 */
package app.lanrito.mpvex.ui.player

import android.content.ContentValues
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import app.cineisle.player.R
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotSaveListener
import java.io.File

// Puts a frame the GSY player saved into the pictures (Pictures/CineIsle) under [name].
class GsySnapshotSaveListener(
  private val activity: GsyPlayerActivity,
  private val name: String,
) : GSYVideoShotSaveListener {
  override fun result(success: Boolean, file: File) {
    // Any exception in the block, including a null insert or stream turned into one by !!, gives
    // false instead of crashing.
    val saved = success && runCatching {
      val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, name)
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/CineIsle")
      }
      val resolver = activity.contentResolver
      val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
      // Both streams close even when the copy throws.
      resolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
    }.isSuccess
    if (saved) {
      Toast.makeText(activity, activity.getString(R.string.gsy_snapshot_saved, name), Toast.LENGTH_SHORT).show()
    } else {
      Toast.makeText(activity, R.string.gsy_snapshot_failed, Toast.LENGTH_SHORT).show()
    }
  }
}
