/*
 * Reloads the details through the same EmbyDetailScreen.contentLoad call as embyDetailLoader, so
 * both update identical loading, item and error states.
 */
package app.lanrito.mpvex.ui.browser.emby

internal suspend fun embyDetailReload(
  viewModel: EmbyViewModel,
  screen: EmbyDetailScreen,
  isLoading: androidx.compose.runtime.MutableState<Boolean>,
  item: androidx.compose.runtime.MutableState<app.lanrito.mpvex.domain.emby.EmbyItem?>,
  error: androidx.compose.runtime.MutableState<String?>,
) {
    EmbyDetailScreen.contentLoad(viewModel, screen, isLoading, item, error)
}
