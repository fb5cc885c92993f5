/*
 * Composable body for a Box that remembers a list-content lambda built from the captured states
 * and callbacks. It hands that lambda to a full-size LazyColumn driven by listState.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.discover.SimilarRecommendationViewModel

class EmbyHomeScreenLambda19(
  private val listState: LazyListState,
  private val state: MutableState<EmbyServer?>,
  private val items: List<EmbyServer>,
  private val model: EmbyViewModel,
  private val showEditDialog: MutableState<Boolean>,
  private val editDialogServers: List<EmbyServer>,
  private val onSelect: (EmbyServer?) -> Unit,
  private val first: MutableState<EmbyServer?>,
  private val onToggle: (Boolean) -> Unit,
  private val routers: MutableState<Boolean>,
  private val preferredMediaType: MutableState<String?>,
  private val editDialogName: MutableState<String>,
  private val similarViewModel: SimilarRecommendationViewModel,
  private val streamMode: MutableState<String>,
  private val onClick: () -> Unit,
  private val editDialogBaseUrl: MutableState<String>,
  private val editDialogUsername: MutableState<String>,
  private val resumeItemIndex: MutableState<Int>,
  private val searchHistory: MutableState<EmbyServer?>,
) : @Composable (BoxScope) -> Unit {
  @Composable
  override fun invoke(box: BoxScope) {
    // remember rebuilds the content only when a listed key stops being equal. MutableState holders
    // do not compare by value, so new values inside them keep the old lambda, which still reads
    // the current values.
    val content = remember(
      state,
      items,
      model,
      showEditDialog,
      editDialogServers,
      onSelect,
      first,
      onToggle,
      routers,
      preferredMediaType,
      editDialogName,
      similarViewModel,
      streamMode,
      onClick,
      editDialogBaseUrl,
    ) {
      // The arguments are positional and in a different order from the remember keys. The three
      // extra states sit in the middle, so this order must follow EmbyHomeScreenLambda41's
      // constructor.
      EmbyHomeScreenLambda41(
        state,
        items,
        model,
        showEditDialog,
        editDialogServers,
        onSelect,
        editDialogUsername,
        resumeItemIndex,
        first,
        onToggle,
        searchHistory,
        routers,
        preferredMediaType,
        editDialogName,
        similarViewModel,
        streamMode,
        onClick,
        editDialogBaseUrl,
      )
    }
    // Rows are spaced 4dp apart, and the list leaves 96dp of padding below its last row. The
    // BoxScope argument is not used.
    LazyColumn(
      modifier = Modifier.fillMaxSize(),
      state = listState,
      contentPadding = PaddingValues(bottom = 96.dp),
      verticalArrangement = Arrangement.spacedBy(4.dp),
      content = content,
    )
  }
}
