// Stand-in for fsaf's AbstractFile (see FileManager.kt): a file or folder of a document tree.
package com.github.k1rakishou.fsaf.file

import androidx.documentfile.provider.DocumentFile

class AbstractFile(val document: DocumentFile)
