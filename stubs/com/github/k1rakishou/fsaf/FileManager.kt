// Stand-in for fsaf's FileManager (com.github.k1rakishou:fsaf, not served by Maven Central): the
// members the app calls, reading Storage Access Framework trees through androidx DocumentFile.
package com.github.k1rakishou.fsaf

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.github.k1rakishou.fsaf.file.AbstractFile
import java.io.InputStream

class FileManager(private val appContext: Context) {
  // A document tree (as the folder picker returns) or a single document.
  fun fromUri(uri: Uri): AbstractFile? {
    val document =
      if (DocumentFile.isDocumentUri(appContext, uri)) DocumentFile.fromSingleUri(appContext, uri)
      else DocumentFile.fromTreeUri(appContext, uri)
    return document?.takeIf { it.exists() }?.let(::AbstractFile)
  }

  fun listFiles(dir: AbstractFile): List<AbstractFile> = dir.document.listFiles().map(::AbstractFile)

  fun isFile(file: AbstractFile): Boolean = file.document.isFile

  fun getName(file: AbstractFile): String? = file.document.name

  fun getInputStream(file: AbstractFile): InputStream? = appContext.contentResolver.openInputStream(file.document.uri)
}
