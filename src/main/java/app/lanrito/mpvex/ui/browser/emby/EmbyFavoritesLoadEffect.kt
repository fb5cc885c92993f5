/*
 * Two entry points for loading Emby favorites, each delegating to load with identical arguments
 * except the final flag: the load effect passes false and the reload effect passes true. Both take
 * the loading flag, error text, current tab, nullable per-tab cache markers, movie page and actor
 * list as caller-held state, so the screen that owns this state can observe it.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.lanrito.mpvex.domain.emby.EmbyItem
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.EmbyFavoritesLoadEffect(
  viewModel: EmbyViewModel,
  isLoading: MutableState<Boolean>,
  error: MutableState<String?>,
  tab: MutableState<FavoriteTab>,
  movieCache: MutableState<Boolean?>,
  moviePage: PagedList<EmbyItem>,
  actorCache: MutableState<Boolean?>,
  actorItems: SnapshotStateList<EmbyItem>,
) = load(viewModel, isLoading, error, tab, movieCache, moviePage, actorCache, actorItems, false)

internal suspend fun CoroutineScope.EmbyFavoritesReloadEffect(
  viewModel: EmbyViewModel,
  isLoading: MutableState<Boolean>,
  error: MutableState<String?>,
  tab: MutableState<FavoriteTab>,
  movieCache: MutableState<Boolean?>,
  moviePage: PagedList<EmbyItem>,
  actorCache: MutableState<Boolean?>,
  actorItems: SnapshotStateList<EmbyItem>,
) = load(viewModel, isLoading, error, tab, movieCache, moviePage, actorCache, actorItems, true)
