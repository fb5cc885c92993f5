/*
 * Maps a byte selector to one no-argument action on an EmbyViewModel. The action either builds a
 * PersonMergeJournal under the app files directory, builds a PersonMerger over the model's
 * journal, refreshes home, clears the merge message or cancels the merge job.
 */
package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.domain.emby.PersonMergeJournal
import app.lanrito.mpvex.domain.emby.PersonMerger
import java.io.File

internal class EmbyViewModelAction(private val model: EmbyViewModel, private val classId: Byte) : Function0<Any?> {
  override fun invoke() : Any? {
    when(classId) {
      0.toByte() -> {
        return PersonMergeJournal(File(model.application.filesDir, "person_merge"))
      } 
      1.toByte() -> {
        {
          model.refreshHome()
        }()
        return Unit
      }
      2.toByte() -> {
        {
          model.refreshHome()
        }()
        return Unit
      }
      3.toByte() -> {
        return PersonMerger(model.personMergeJournal)
      }
      4.toByte() -> {
        {
          model.clearMergeMessage()
        }()
        return Unit
      }
      5.toByte() -> {
        // When no merge job is set, nothing is cancelled and Unit is still returned.
        model.mergeJob?.cancel()
        return Unit
      }
    }
    {
      model.clearMergeMessage()
    }()
    return Unit
  }
}
