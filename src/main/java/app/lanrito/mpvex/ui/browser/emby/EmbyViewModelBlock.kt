/*
 * Runs one suspend step on an EmbyViewModel, chosen by classId. It either refreshes home, returns
 * the merge journal's batches, or returns every batch's member ids with duplicates removed.
 */
package app.lanrito.mpvex.ui.browser.emby

internal class EmbyViewModelBlock(private val model: EmbyViewModel, private val classId: Byte) {
  suspend fun execute() : Any? {
    when(classId) {
      0.toByte() -> {
        model.refreshHome()
        return Unit
      }
      1.toByte() -> {
        model.refreshHome()
        return Unit
      }
      2.toByte() -> {
        return model.personMergeJournal.list()
      }
      3.toByte() -> {
        return model.personMergeJournal.list()
      }
    }
    // Distinct member ids across all merge batches
    return model.personMergeJournal.list()
        .fold(HashSet<String>()) { acc, batch -> acc.also { it += batch.memberIds } }.toList()
  }
}
