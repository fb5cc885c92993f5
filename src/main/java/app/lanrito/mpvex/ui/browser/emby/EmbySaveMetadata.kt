/*
 * Builds an edited copy of the item from the editor's text states and saves it to the Emby server,
 * then shows a toast with the outcome. Blank text fields become null, numbers that fail to parse
 * become null, and comma-style list fields go through parseMetaList.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.widget.Toast

import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyPerson
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.EmbyStudio

import kotlinx.coroutines.Dispatchers

/**
 * 编辑元数据：保存至 Emby 服务器。
 */
internal suspend fun embySaveMetadata(
  viewModel: EmbyViewModel,
  targetServer: EmbyServer,
  targetItem: EmbyItem,
  context: android.content.Context,
  nameState: androidx.compose.runtime.MutableState<String>,
  originalTitleState: androidx.compose.runtime.MutableState<String>,
  sortNameState: androidx.compose.runtime.MutableState<String>,
  overviewState: androidx.compose.runtime.MutableState<String>,
  yearState: androidx.compose.runtime.MutableState<String>,
  premiereState: androidx.compose.runtime.MutableState<String>,
  genresState: androidx.compose.runtime.MutableState<String>,
  tagsState: androidx.compose.runtime.MutableState<String>,
  locationsState: androidx.compose.runtime.MutableState<String>,
  studiosState: androidx.compose.runtime.MutableState<String>,
  ratingState: androidx.compose.runtime.MutableState<String>,
  officialState: androidx.compose.runtime.MutableState<String>,
  peopleState: androidx.compose.runtime.MutableState<List<EmbyPerson>>,
) {
    // Every text field except Overview is trimmed before the blank check; Overview keeps its
    // surrounding whitespace whenever it has visible content. For example, a year of "2019 "
    // parses to 2019 while "20x9" becomes null. Empty studio and people lists are sent as null
    // rather than as empty lists.
    val updated =
      targetItem.copy(
        Name = nameState.value.trim().takeIf { it.isNotBlank() },
        OriginalTitle = originalTitleState.value.trim().takeIf { it.isNotBlank() },
        SortName = sortNameState.value.trim().takeIf { it.isNotBlank() },
        Overview = overviewState.value.takeIf { it.isNotBlank() },
        ProductionYear = yearState.value.trim().toIntOrNull(),
        PremiereDate = premiereState.value.trim().takeIf { it.isNotBlank() },
        Genres = parseMetaList(genresState.value),
        Tags = parseMetaList(tagsState.value),
        Locations = parseMetaList(locationsState.value),
        Studios = parseMetaList(studiosState.value).map { EmbyStudio(it) }.takeIf { it.isNotEmpty() },
        CommunityRating = ratingState.value.trim().toDoubleOrNull(),
        OfficialRating = officialState.value.trim().takeIf { it.isNotBlank() },
        People = peopleState.value.takeIf { it.isNotEmpty() },
      )

    // updateItem runs on Dispatchers.IO, and its Boolean result alone decides which toast text is
    // shown.
    val ok =
      kotlinx.coroutines.withContext(Dispatchers.IO) {
        viewModel.updateItem(targetServer, updated)
      }
    Toast.makeText(
      context,
      if (ok) "已保存元数据" else "保存失败",
      Toast.LENGTH_SHORT,
    ).show()
}
