/*
 * Wraps Material3's `PullToRefreshBox` around caller-owned refresh state. A pull launches
 * `onRefresh` in a composition-scoped coroutine and sets the flag true around it. The indicator
 * shows an indeterminate LoadingIndicator while the flag is true, and otherwise one that fills
 * with the pull. Because the flag is a `MutableState` passed in, the caller can also set it to
 * show the indicator for a refresh started elsewhere.
 */
package app.lanrito.mpvex.presentation.components.pullrefresh

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.LoadingIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/**
 * A grid (or any content) that a pull from its top refreshes: [refreshing] holds while [onRefresh] runs, with the
 * loading indicator at the top.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun PullRefreshGridBox(
  refreshing: MutableState<Boolean>,
  onRefresh: suspend () -> Unit,
  modifier: Modifier = Modifier,
  content: @Composable BoxScope.() -> Unit,
) {
  // The scope is tied to this composition, so leaving it cancels a running `onRefresh`; the
  // finally block still clears the flag.
  val scope = rememberCoroutineScope()
  val state = rememberPullToRefreshState()
  PullToRefreshBox(
    isRefreshing = refreshing.value,
    onRefresh = {
      scope.launch {
        refreshing.value = true
        try {
          onRefresh()
        } finally {
          // The flag is cleared in finally so that a throwing or cancelled `onRefresh` does not
          // leave the indicator spinning; an exception still propagates out of the launched
          // coroutine.
          refreshing.value = false
        }
      }
    },
    modifier = modifier,
    state = state,
    indicator = {
      PullToRefreshDefaults.IndicatorBox(
        state,
        refreshing.value,
        Modifier.align(Alignment.TopCenter),
        containerColor = MaterialTheme.colorScheme.surfaceContainer,
      ) {
        if (refreshing.value) {
          LoadingIndicator(color = MaterialTheme.colorScheme.primary)
        } else {
          // `distanceFraction` is the pull as a fraction of the refresh threshold, so a half-way
          // pull shows the indicator half filled.
          LoadingIndicator(progress = { state.distanceFraction }, color = MaterialTheme.colorScheme.primary)
        }
      }
    },
    content = content,
  )
}
