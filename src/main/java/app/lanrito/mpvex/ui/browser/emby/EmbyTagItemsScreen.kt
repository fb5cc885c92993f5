/*
 * Displays a paged grid of Emby items that match one genre or tag. Content builds a PagedList
 * keyed by item Id, falling back to Name. It also builds a fetchPage lambda that queries the view
 * model by genre or by tag and drops repeats within each page. That lambda is shared by the
 * initial load, AutoLoadMore's scroll-driven appends and the footer's retry button. The local
 * loading and error flags, together with the PagedList's own state, decide whether the body shows
 * a skeleton, a message or the grid.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.app.Application
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.browser.emby.components.EmbySkeletonGrid
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

/**
 * Shows all items tagged with a specific genre (kind="genre") or tag,
 * loaded page by page from the Emby server.
 */
@Serializable
data class EmbyTagItemsScreen(
    val keyword: String,
    /** "genre" → filter by Genres, anything else → filter by Tags */
    val kind: String = "genre",
) : Screen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val context = LocalContext.current
        val stack = LocalBackStack.current
        val application = context.applicationContext as Application
        // The factory only runs when no EmbyViewModel exists yet for the current owner; later
        // recompositions get the same instance back.
        val vm: EmbyViewModel = viewModel(
            factory = viewModelFactory { initializer { EmbyViewModel(application) } },
        )
        val server by vm.currentServer.collectAsState()
        val scope = rememberCoroutineScope()

        // Only the exact string "genre" selects genre filtering; any other value, including
        // "Genre", filters by tags.
        val isGenre = kind == "genre"
        val facetLabel = if (isGenre) "类型" else "标签"
        var loading by remember { mutableStateOf(true) }
        var error by remember { mutableStateOf<String?>(null) }
        // Items with neither Id nor Name all map to the empty string key.
        val paged = remember { PagedList<EmbyItem> { it.Id ?: it.Name ?: "" } }
        val gridState = rememberLazyGridState()
        val pagingSource = pagingSource(gridState)

        val fetchPage: suspend (start: Int, limit: Int) -> PagedResult<EmbyItem> = fetch@{ start, limit ->
            val srv = server ?: return@fetch PagedResult(emptyList(), null, limit)
            val result = if (isGenre) {
                vm.loadItemsByFacet(srv, genres = listOf(keyword), startIndex = start, limit = limit)
            } else {
                vm.loadItemsByFacet(srv, tags = listOf(keyword), startIndex = start, limit = limit)
            }
            // Deduplicate items by Id
            val seen = mutableSetOf<String>()
            // Set.add returns false for a key already seen, so only the first occurrence is kept;
            // ids A, B, A become A, B. The set is created fresh on each call, so this only removes
            // repeats inside one page.
            val dedup = result.items.filter { item ->
                val key = item.Id ?: item.Name ?: ""
                seen.add(key)
            }
            // The requested limit is passed on rather than the count left after filtering, so
            // dropping repeats does not change the limit the PagedList receives.
            PagedResult(dedup, result.totalCount, limit)
        }

        suspend fun load() {
            // Returning early leaves loading true, so the skeleton stays up until a server
            // arrives; server is a LaunchedEffect key, so load then runs again.
            if (server == null) return
            loading = true
            error = null
            paged.reload(fetchPage)
            loading = false
            // An error from the PagedList takes precedence over the empty-result message.
            if (paged.error != null) error = paged.error
            else if (paged.items.isEmpty()) error = "没有找到该${facetLabel}下的媒体"
        }

        // A change to keyword, kind or server cancels any load in flight and starts a new one.
        LaunchedEffect(keyword, kind, server) { load() }
        // Passing server != null keeps scroll-triggered appends from running before a server is
        // known.
        AutoLoadMore(paged, pagingSource, server != null, fetchPage)

        Column(Modifier.fillMaxSize()) {
            TopAppBar(
                title = { Text(keyword, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                navigationIcon = {
                    IconButton(onClick = { stack.removeLastOrNull() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
            val total = paged.total
            // The order of the branches matters: loading wins, and an error with no items shows
            // only the facet label, without counts.
            val subtitle = when {
                loading -> "加载中…"
                error != null && paged.items.isEmpty() -> facetLabel
                total != null -> "$facetLabel · 共 $total 项"
                else -> "$facetLabel · 已加载 ${paged.items.size} 项"
            }
            Text(
                subtitle,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Box(Modifier.fillMaxSize()) {
                when {
                    // The skeleton only appears before anything is loaded; if a reload starts
                    // while items are present, the grid stays visible.
                    loading && paged.items.isEmpty() -> EmbySkeletonGrid(3, 0.75f)
                    error != null && paged.items.isEmpty() -> Text(
                        error ?: "",
                        modifier = Modifier.align(Alignment.Center).padding(24.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    else -> LazyVerticalGrid(
                        columns = GridCells.Adaptive(110.dp),
                        modifier = Modifier.fillMaxSize(),
                        state = gridState,
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // The keys use the same Id-then-Name rule as the PagedList, so grid items
                        // keep their identity across appends.
                        items(paged.items, key = { it.Id ?: it.Name ?: "" }) { item ->
                            EmbyItemCard(item, server, vm, stack)
                        }
                        // Spanning maxLineSpan puts the footer on its own full-width row after the
                        // last card.
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            val pageTotal = paged.total
                            // When the server gave no total, doneText stays null.
                            val doneText = pageTotal?.let { "已显示全部 ${paged.items.size} / $it 项" }
                            EmbyPagingFooter(
                                paged.appending,
                                paged.hasMore,
                                paged.error,
                                paged.items.size,
                                {
                                    // On retry, an empty list triggers a full reload; otherwise
                                    // the next page is appended.
                                    scope.launch {
                                        if (paged.items.isEmpty()) paged.reload(fetchPage)
                                        else paged.loadMore(fetchPage)
                                    }
                                },
                                doneText,
                                null,
                            )
                        }
                    }
                }
            }
        }
    }
}
