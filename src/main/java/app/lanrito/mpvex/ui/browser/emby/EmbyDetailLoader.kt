/*
 * Loads an Emby item's details by handing the view model, screen and the loading, item and error
 * states to EmbyDetailScreen.contentLoad.
 */
package app.lanrito.mpvex.ui.browser.emby

internal suspend fun embyDetailLoader(
  viewModel: EmbyViewModel,
  screen: EmbyDetailScreen,
  isLoading: androidx.compose.runtime.MutableState<Boolean>,
  item: androidx.compose.runtime.MutableState<app.lanrito.mpvex.domain.emby.EmbyItem?>,
  error: androidx.compose.runtime.MutableState<String?>,
) {
    EmbyDetailScreen.contentLoad(viewModel, screen, isLoading, item, error)
}
