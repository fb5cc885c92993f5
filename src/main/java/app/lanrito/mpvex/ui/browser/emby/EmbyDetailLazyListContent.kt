/*
 * Builds the detail screen's lazy list as a function object that a LazyColumn-style content block
 * can invoke. Each call to scope.item appends one row, so the order of calls in invoke is the
 * order on screen. Optional sections are skipped when their data is absent. The sources and track
 * info rows appear only while the expanded state is true, and the media info row is always last.
 * Callbacks and the view model are passed straight through to the section composables.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.lanrito.mpvex.domain.emby.EmbyDownloadStatus
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyPerson
import app.lanrito.mpvex.domain.emby.EmbyServer

// List content of the detail screen: header, genres/tags, overview, cast,
// playback details while expanded, and the media info section last.
internal class EmbyDetailLazyListContent(
  private val item: EmbyItem,
  private val title: String,
  private val progress: Float?,
  private val played: Boolean,
  private val favorite: Boolean,
  private val downloadStatus: EmbyDownloadStatus?,
  private val server: EmbyServer,
  private val expanded: State<Boolean>,
  private val model: EmbyViewModel,
  private val onClick: () -> Unit,
  private val onAction: (EmbyListItemAction, EmbyItem) -> Unit,
  private val onSelect: (EmbyItem, (List<app.lanrito.mpvex.domain.emby.EmbySubtitleStream>) -> Unit) -> Unit,
  private val onPersonClick: (String, String, String?) -> Unit,
  private val onGenreClick: (String, String) -> Unit,
  private val onBack: () -> Unit,
  private val onMore: () -> Unit,
) : (LazyListScope) -> Unit {
  override fun invoke(scope: LazyListScope) {
    scope.item {
      EmbyDetailHeaderContent(
        item = item,
        onAction = onAction,
        onBack = onBack,
        onClick = onClick,
        onMore = onMore,
        title = title,
        downloadStatus = downloadStatus,
        progress = progress,
        played = played,
        favorite = favorite,
      )
    }
    // Genres are used as given, while blank tags are dropped first.
    val genres = item.Genres
    val tags = item.Tags.filter(String::isNotBlank)
    // With no genres and tags of "" and " ", the filtered tags are empty, so no tags row is added
    // at all.
    if (genres.isNotEmpty() || tags.isNotEmpty()) {
      scope.item {
        EmbyDetailTagsContent(
          genres = genres,
          tags = tags,
          onGenreClick = onGenreClick,
        )
      }
    }
    // A null or blank overview adds no section; a real one is capped at 12 lines.
    item.Overview?.takeIf(String::isNotBlank)?.let { overview ->
      scope.item { EmbySectionContent(Icons.Outlined.Description, "简介") { ItemTextContent(text = overview, maxLines = 12, modifier = Modifier.padding(20.dp, 16.dp)) } }
    }
    // A null or empty People list skips the cast section entirely, so no empty row is shown.
    item.People?.takeIf(List<EmbyPerson>::isNotEmpty)?.let { people ->
      scope.item {
        EmbySectionContent(Icons.Outlined.Visibility, "演职人员") {
          // Lazy keys must be unique within the row, so each key joins the position with the Name.
          LazyRow(
            contentPadding = PaddingValues(20.dp, 0.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
          ) { itemsIndexed(people, key = { index, person -> "$index:${person.Name.orEmpty()}" }) { _, person -> EmbyPersonContent(person, onClick = onPersonClick, server = server, modifier = Modifier.sizeIn(78.dp)) } }
        }
      }
    }
    // The value is read while the list content is built, so these two rows follow whatever the
    // state holds at that time.
    if (expanded.value) {
      // Both rows get the same onSelect, which hands over the chosen item plus a callback that
      // receives that item's subtitle streams.
      scope.item { EmbyDetailSourcesContent(item, server, model, onSelect) }
      scope.item { EmbyDetailTrackInfoContent(item, server, onSelect) }
    }
    // Added outside the expanded check, so media info is present whether or not the detail is
    // expanded.
    scope.item { MediaInfoSection(item, server, model) }
  }
}
