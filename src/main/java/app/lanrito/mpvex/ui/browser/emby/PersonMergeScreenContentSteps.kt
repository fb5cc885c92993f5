/*
 * Three suspend helpers act on Compose state holders that the caller owns and passes in. They read
 * and write only those holders. The first seeds a person-merge selection from prefill data and
 * marks it canonical. The second runs a file search and shows its progress through a loading flag.
 * The third hides the player controls after a timeout, unless one of its blocking states is set.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.PersonRef
import app.lanrito.mpvex.ui.browser.filesystem.FileSystemBrowserViewModel
import app.lanrito.mpvex.ui.player.PlayerViewModel
import app.lanrito.mpvex.domain.emby.personWorkCounts

import java.util.Collections
import java.util.LinkedHashMap

import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal suspend fun prefillPersonMerge(
  screen: PersonMergeScreen,
  serverState: MutableState<EmbyServer?>,
  canonicalIdState: MutableState<String?>,
  pickedState: MutableState<Map<String, PersonRef>>,
) {
  val server = serverState.value ?: return
  val prefillId = screen.prefillPersonId ?: return
  // Returns early once a canonical person is chosen, so the prefill never overrides a selection
  // that already exists.
  if (canonicalIdState.value != null) return

  // The work-count lookup runs on the IO dispatcher, and any failure falls back to 0. Cancellation
  // is rethrown so the coroutine still stops.
  val count = try {
    withContext(Dispatchers.IO) { personWorkCounts(server, listOf(prefillId)) }[prefillId] ?: 0
  } catch (e: CancellationException) {
    throw e
  } catch (_: Throwable) {
    0
  }
  // A null or blank name falls back to the id, e.g. a name of "" with id "42" shows as "42".
  val resolvedName = screen.prefillPersonName.orEmpty().ifBlank { prefillId }
  val ref = PersonRef(
    prefillId,
    resolvedName,
    screen.prefillPersonImageTag,
    count,
    emptyMap(),
  )
  // Existing picks are copied into a LinkedHashMap, which keeps their order and adds or replaces
  // the prefilled id. An empty selection becomes a single-entry map.
  pickedState.value =
    if (pickedState.value.isEmpty()) {
      Collections.singletonMap(prefillId, ref)
    } else {
      LinkedHashMap(pickedState.value).apply { put(prefillId, ref) }
    }
  canonicalIdState.value = prefillId
}

internal suspend fun searchPersonMergeFiles(
  model: FileSystemBrowserViewModel,
  context: Context,
  enabledState: MutableState<Boolean>,
  queryState: MutableState<String>,
  loadedState: MutableState<Boolean>,
  filesState: MutableState<List<String>>,
) {
  if (!enabledState.value || queryState.value.isBlank()) {
    filesState.value = emptyList()
    return
  }

  // The loading flag stays true only while the search runs, because finally clears it even on
  // error or cancellation.
  loadedState.value = true
  try {
    filesState.value = model.search(context, queryState.value)
  } catch (e: CancellationException) {
    // Cancellation must propagate instead of being reported as a search error
    throw e
  } catch (e: Exception) {
    Log.e("FileSystemBrowserScreen", "Error during search", e)
    filesState.value = emptyList()
  } finally {
    loadedState.value = false
  }
}

internal suspend fun hidePlayerControlsAfterDelay(
  model: PlayerViewModel,
  playerScreenVisibleState: State<Boolean>,
  primeFramesState: MutableState<Boolean?>,
  transientlyShownState: State<Boolean>,
  buttonsClickedAtState: MutableState<Boolean>,
  autoShowThresholdState: State<Boolean>,
  controlsTimeoutState: State<Int>,
) {
  // Only auto-hide when visible and none of the blocking states is active
  if (!playerScreenVisibleState.value ||
    primeFramesState.value != false ||
    transientlyShownState.value ||
    buttonsClickedAtState.value
  ) {
    return
  }

  // The delay is a fixed 2000 ms when the threshold flag is set. Otherwise the timeout value is
  // read as milliseconds, so 3500 waits 3.5 s.
  val delayMs = if (autoShowThresholdState.value) 2000L else controlsTimeoutState.value.toLong()
  delay(delayMs)
  // This is reached only if the delay finishes, so cancelling during the wait leaves the controls
  // shown.
  model.hideControls()
}
