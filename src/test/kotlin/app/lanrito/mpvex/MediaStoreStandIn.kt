package app.lanrito.mpvex

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.FileNotFoundException

/**
 * Stands in, for the tests, for Android's media provider, which Robolectric lacks: the video table
 * that the tests fill, queried with MediaStore's columns, selection and order.
 */
class MediaStoreStandIn : ContentProvider() {
  private lateinit var db: SQLiteDatabase

  override fun onCreate(): Boolean {
    db = SQLiteDatabase.create(null)
    db.execSQL(
      "CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, duration INTEGER, " +
        "_size INTEGER, date_modified INTEGER, date_added INTEGER, bucket_id TEXT, bucket_display_name TEXT, width INTEGER, height INTEGER)",
    )
    return true
  }

  override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
    db.query("video", projection, selection, selectionArgs, null, null, sortOrder)

  override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("video", null, values))

  override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) =
    db.update("video", values, where(uri, selection), selectionArgs)

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = db.delete("video", where(uri, selection), selectionArgs)

  // A row's uri (…/media/<id>) stands for that row alone.
  private fun where(uri: Uri, selection: String?): String? =
    uri.lastPathSegment?.toLongOrNull()?.let { id -> "_id = $id" + (selection?.let { " AND ($it)" } ?: "") } ?: selection

  override fun getType(uri: Uri): String = "video/*"

  // A row's file, read as the player reads it.
  override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
    val path = db.query("video", arrayOf("_data"), "_id = ?", arrayOf(uri.lastPathSegment), null, null, null)
      .use { if (it.moveToFirst()) it.getString(0) else throw FileNotFoundException(uri.toString()) }
    return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
  }

  /**
   * Writes [name] of [size] bytes into [dir] under the external storage and indexes it; the media
   * retriever reads its [durationMs] and [frame], when given, as the picture at a tenth of it.
   */
  fun addVideo(dir: String, name: String, size: Int, durationMs: Long, dateModified: Long, frame: Bitmap? = null): File {
    val file = File(Environment.getExternalStorageDirectory(), "$dir/$name")
    file.parentFile!!.mkdirs()
    file.writeBytes(ByteArray(size))
    insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values(file, durationMs, dateModified))
    ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.path), MediaMetadataRetriever.METADATA_KEY_DURATION, "$durationMs")
    if (frame != null) ShadowMediaMetadataRetriever.addFrame(file.path, durationMs * 100, frame)
    return file
  }

  /**
   * Stands in for the media provider's scanner, which MediaScannerConnection asks: a path's row
   * goes, and comes again from the file when there is one (without a duration); then the caller
   * hears of it.
   */
  @Implements(MediaScannerConnection::class)
  class Scanner {
    companion object {
      @JvmStatic
      @Implementation
      fun scanFile(context: Context, paths: Array<String>?, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
        val resolver = context.contentResolver
        val table = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        paths.orEmpty().forEach { path ->
          resolver.delete(table, "${MediaStore.Video.Media.DATA} = ?", arrayOf(path))
          val file = File(path)
          val uri = if (file.isFile) resolver.insert(table, values(file, 0, file.lastModified() / 1000)) else null
          callback?.onScanCompleted(path, uri)
        }
      }
    }
  }

  companion object {
    private fun values(file: File, durationMs: Long, dateModified: Long) = ContentValues().apply {
      put(MediaStore.Video.Media.DATA, file.path)
      put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
      put(MediaStore.Video.Media.DURATION, durationMs)
      put(MediaStore.Video.Media.SIZE, file.length())
      put(MediaStore.Video.Media.DATE_MODIFIED, dateModified)
      put(MediaStore.Video.Media.DATE_ADDED, dateModified)
      put(MediaStore.Video.Media.BUCKET_ID, file.parent!!.lowercase().hashCode().toString())
      put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, file.parentFile!!.name)
    }

    fun install(): MediaStoreStandIn = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
  }
}
