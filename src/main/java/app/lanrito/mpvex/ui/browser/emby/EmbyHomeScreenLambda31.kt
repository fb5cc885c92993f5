package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState

// Toggles search mode; leaving it clears the query, results and search flags
internal fun <T> searchToggleAction(
  searchMode: MutableState<Boolean>,
  searchQuery: MutableState<String>,
  searchResults: MutableState<List<T>>,
  searchLoading: MutableState<Boolean>,
  searchSubmitted: MutableState<Boolean>,
): () -> Unit = {
  searchMode.value = !searchMode.value
  if (!searchMode.value) {
    // Leaving search mode resets all four fields, so re-entering starts with an empty query and no
    // stale results, spinner or submitted flag.
    searchQuery.value = ""
    searchResults.value = emptyList()
    searchLoading.value = false
    searchSubmitted.value = false
  }
}

// Opens the merge confirmation of the person merge screen with its five states
internal fun mergeConfirmAction(
  mergeSource: MutableState<*>,
  mergeTarget: MutableState<*>,
  mergeCandidates: MutableState<*>,
  mergeSelection: MutableState<*>,
  showMergeConfirm: MutableState<*>,
  openMergeConfirm: (
    MutableState<*>,
    MutableState<*>,
    MutableState<*>,
    MutableState<*>,
    MutableState<*>,
  ) -> Unit,
): () -> Unit = {
  openMergeConfirm(mergeSource, mergeTarget, mergeCandidates, mergeSelection, showMergeConfirm)
}
