/*
 * Shows the item page's dialogs for editing metadata, editing images, identifying, refreshing and
 * deleting an Emby item, and sends each change to the server. The caller's MutableState<MediaPage>
 * picks the dialog, and each dialog closes by setting it back to MAIN. Every change runs in the
 * caller's coroutine scope after its dialog is already closed, so the result reaches the user as a
 * Toast or through the onChanged, onDeleted or onApplied callbacks. The metadata and identify
 * dialogs copy the item's values into remembered form states, and each confirm button reads those
 * states.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.People
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyItemLookupInfo
import app.lanrito.mpvex.domain.emby.EmbyRemoteSearchResult
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.components.EmbyEditImagesDialogContent
import app.lanrito.mpvex.ui.browser.emby.components.EmbyImage
import app.lanrito.mpvex.ui.browser.emby.components.MediaPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The item menu's entries for the item's own pages, in [MediaPage]'s order. */
val MEDIA_PAGE_LABELS = listOf(
  MediaPage.EDIT_METADATA to "编辑元数据",
  MediaPage.EDIT_IMAGES to "编辑图片",
  MediaPage.IDENTIFY to "刮削元数据",
  MediaPage.REFRESH to "刷新元数据",
  MediaPage.DELETE to "删除",
)

/** A list typed into the form: split at "、" and commas (ASCII or full-width), trimmed, empty and repeated entries left out. */
fun parseMetaList(text: String): List<String> =
  text.split(Regex("[、,，]")).map { it.trim() }.filter { it.isNotEmpty() }.distinct()

/**
 * The dialog of the item page [page] is on: the metadata form, the images, identify, refresh or
 * delete. The work runs in [scope], the page's, so that it goes on once the dialog has closed;
 * [onChanged] shows the item again as the server has it now, [onDeleted] leaves its page.
 */
@Composable
fun EmbyMediaPageDialog(
  page: MutableState<MediaPage>,
  item: EmbyItem,
  server: EmbyServer,
  model: EmbyViewModel,
  scope: CoroutineScope,
  onChanged: () -> Unit,
  onDeleted: () -> Unit,
) {
  // Taken during composition because the Toasts are shown later from coroutines, after the dialog
  // has left the composition.
  val context = LocalContext.current
  // An item with no Id shows no dialog at all, since every server call below needs the id.
  val itemId = item.Id ?: return
  // Setting MAIN takes the page out of the when below, which hides whichever dialog is open.
  val close = { page.value = MediaPage.MAIN }
  when (page.value) {
    MediaPage.MAIN -> Unit
    MediaPage.EDIT_METADATA -> EmbyEditMetadataDialog(item, server, model, scope, close, onChanged)
    // EmbyEditImagesDialogContent returns a composable that is called at once. Its done callback
    // closes the page first and then asks for a reload.
    MediaPage.EDIT_IMAGES -> EmbyEditImagesDialogContent(server, item, model, close, { close(); onChanged() }, 0)()
    MediaPage.IDENTIFY -> EmbyIdentifyDialog(item, server, model, scope, close, onChanged)
    MediaPage.REFRESH -> {
      // These states are remembered inside the REFRESH branch, so they are dropped when the branch
      // leaves the composition. Each new refresh dialog therefore starts with both boxes
      // unchecked.
      val replaceMetadata = remember { mutableStateOf(false) }
      val replaceImages = remember { mutableStateOf(false) }
      AlertDialog(
        onDismissRequest = close,
        title = { Text("刷新元数据") },
        text = {
          Column {
            CheckRow("替换所有元数据", replaceMetadata)
            CheckRow("替换所有图片", replaceImages)
          }
        },
        confirmButton = {
          TextButton(
            onClick = {
              close()
              scope.launch {
                // The box values are read when the coroutine runs. They are not touched after
                // close(), so they still hold what the user checked.
                val result = refreshMetadataResult(model, server, itemId, replaceMetadata.value, replaceImages.value)
                // Failure shows the exception message after "刷新失败："; success only says the server
                // was told to refresh.
                val text = result.exceptionOrNull()?.let { "刷新失败：${it.message}" } ?: "已通知服务器刷新元数据"
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                // Runs whether or not the refresh failed, so the page reloads what the server has
                // in both cases.
                onChanged()
              }
            },
          ) { Text("刷新") }
        },
        dismissButton = { TextButton(onClick = close) { Text("取消") } },
      )
    }
    // The body comes from serverDeleteMessage(item); the confirm label uses the theme's error
    // colour.
    MediaPage.DELETE -> AlertDialog(
      onDismissRequest = close,
      title = { Text("删除媒体") },
      text = serverDeleteMessage(item),
      confirmButton = {
        TextButton(
          onClick = {
            close()
            scope.launch {
              val result = runCatching { model.repository.deleteItem(server, itemId) }
              val text = result.exceptionOrNull()?.let { "删除失败：${it.message}" } ?: "已删除「${EmbyViewModel.displayTitle(item)}」"
              Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
              // Only a successful delete leaves the page. After a failure the Toast appears and
              // the user stays on the item.
              if (result.isSuccess) onDeleted()
            }
          },
        ) { Text("删除", color = MaterialTheme.colorScheme.error) }
      },
      dismissButton = { TextButton(onClick = close) { Text("取消") } },
    )
  }
}

/**
 * The whole row toggles the box, so a tap on the label works as well as a tap on the Checkbox.
 */
@Composable
private fun CheckRow(label: String, state: MutableState<Boolean>) {
  Row(Modifier.fillMaxWidth().clickable { state.value = !state.value }, verticalAlignment = Alignment.CenterVertically) {
    Checkbox(state.value, { state.value = it })
    Text(label)
  }
}

/**
 * number only changes the keyboard type; the field still accepts any text. The placeholder slot
 * stays null unless a placeholder is given.
 */
@Composable
private fun Field(state: MutableState<String>, label: String, modifier: Modifier = Modifier.fillMaxWidth(), singleLine: Boolean = true, number: Boolean = false, placeholder: String? = null) {
  OutlinedTextField(
    state.value,
    { state.value = it },
    modifier,
    label = { Text(label) },
    placeholder = placeholder?.let { { Text(it) } },
    singleLine = singleLine,
    keyboardOptions = if (number) KeyboardOptions(keyboardType = KeyboardType.Number) else KeyboardOptions.Default,
  )
}

/** 编辑元数据: the item's names, overview, dates, lists and people, saved on the server by [embySaveMetadata]. */
@Composable
private fun EmbyEditMetadataDialog(item: EmbyItem, server: EmbyServer, model: EmbyViewModel, scope: CoroutineScope, onDismiss: () -> Unit, onSaved: () -> Unit) {
  // Used for the Toasts that embySaveMetadata is handed.
  val context = LocalContext.current
  // Turns a null value into an empty field.
  fun text(value: String?) = mutableStateOf(value.orEmpty())
  // Every field is seeded once through remember, so later changes to item do not overwrite what
  // the user typed while the dialog is open.
  val name = remember { text(item.Name) }
  val originalTitle = remember { text(item.OriginalTitle) }
  val sortName = remember { text(item.SortName) }
  val overview = remember { text(item.Overview) }
  val year = remember { text(item.ProductionYear?.toString()) }
  // Keeps only the first ten characters, the yyyy-MM-dd part of an ISO timestamp, which matches
  // the placeholder's shape.
  val premiere = remember { text(item.PremiereDate?.take(10)) }
  // Lists are joined with "、", one of the separators parseMetaList splits at, so an unchanged list
  // reads back as the same entries.
  val genres = remember { text(item.Genres.joinToString("、")) }
  val tags = remember { text(item.Tags.joinToString("、")) }
  val locations = remember { text(item.Locations.joinToString("、")) }
  // Studios without a Name are dropped before joining.
  val studios = remember { text(item.Studios.orEmpty().mapNotNull { it.Name }.joinToString("、")) }
  val rating = remember { text(item.CommunityRating?.toString()) }
  val official = remember { text(item.OfficialRating) }
  // People are kept as one list state. Every edit or removal stores a new list, which triggers
  // recomposition.
  val people = remember { mutableStateOf(item.People.orEmpty()) }
  AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text("编辑元数据") },
    text = {
      Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Field(name, "名称")
        Field(originalTitle, "原名")
        Field(sortName, "排序名")
        Field(overview, "简介", singleLine = false)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
          Field(year, "年份", Modifier.weight(1f), number = true)
          Field(premiere, "首映日期", Modifier.weight(1f), placeholder = "2020-05-01")
        }
        Field(genres, "类型（、或逗号分隔）")
        Field(tags, "标签（、或逗号分隔）")
        Field(locations, "制作地区（、或逗号分隔）")
        Field(studios, "工作室（、或逗号分隔）")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
          Field(rating, "评分", Modifier.weight(1f), number = true)
          Field(official, "分级", Modifier.weight(1f))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
          Icon(Icons.Filled.People, null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
          Spacer(Modifier.width(6.dp))
          Text("演员与导演", style = MaterialTheme.typography.titleSmall)
        }
        // Rows are addressed by index and are not keyed. Removing index 1 from [A, B, C] leaves
        // [A, C], and C's row then edits index 1.
        people.value.forEachIndexed { index, person ->
          Row(verticalAlignment = Alignment.CenterVertically) {
            // Name and role use the same updater, told apart only by its last argument.
            OutlinedTextField(person.Name.orEmpty(), EmbyDetailScreenPersonUpdater(people, index, false), Modifier.weight(1f), label = { Text("姓名") }, singleLine = true)
            Spacer(Modifier.width(6.dp))
            OutlinedTextField(person.Role.orEmpty(), EmbyDetailScreenPersonUpdater(people, index, true), Modifier.weight(1f), label = { Text("角色") }, singleLine = true)
            // Builds a new list without this index instead of mutating the old one.
            IconButton(onClick = { people.value = people.value.filterIndexed { i, _ -> i != index } }) {
              Icon(Icons.Filled.Delete, contentDescription = "删除该人员")
            }
          }
        }
      }
    },
    confirmButton = {
      TextButton(
        onClick = {
          onDismiss()
          scope.launch {
            // The raw form states are passed in and are read after the dialog has closed. onSaved
            // follows once this returns, and whether the save succeeded is not checked here.
            embySaveMetadata(model, server, item, context, name, originalTitle, sortName, overview, year, premiere, genres, tags, locations, studios, rating, official, people)
            onSaved()
          }
        },
      ) { Text("保存") }
    },
    dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
  )
}

/**
 * 刮削元数据 (identify): the item's name, year and external ids sent to the metadata providers,
 * their matches listed; the one picked, once confirmed, gives the item its metadata
 * ([toggleFavoriteQuickRemote]), with its images too when asked.
 */
@Composable
private fun EmbyIdentifyDialog(item: EmbyItem, server: EmbyServer, model: EmbyViewModel, scope: CoroutineScope, onDismiss: () -> Unit, onApplied: () -> Unit) {
  val context = LocalContext.current
  // The search form starts from the item's name, year and any stored provider ids under the keys
  // Imdb, Tmdb and Tvdb.
  val name = remember { mutableStateOf(item.Name.orEmpty()) }
  val year = remember { mutableStateOf(item.ProductionYear?.toString().orEmpty()) }
  val imdb = remember { mutableStateOf(item.ProviderIds["Imdb"].orEmpty()) }
  val tmdb = remember { mutableStateOf(item.ProviderIds["Tmdb"].orEmpty()) }
  val tvdb = remember { mutableStateOf(item.ProviderIds["Tvdb"].orEmpty()) }
  val error = remember { mutableStateOf<String?>(null) }
  val loading = remember { mutableStateOf(false) }
  // null means the form is shown, an empty list means no matches, and any other list shows the
  // results.
  val results = remember { mutableStateOf<List<EmbyRemoteSearchResult>?>(null) }
  // A non-null value opens the confirm dialog drawn below the main one.
  val picked = remember { mutableStateOf<EmbyRemoteSearchResult?>(null) }
  // Starts checked, unlike the refresh dialog's image box.
  val replaceImages = remember { mutableStateOf(true) }
  // Read once into a local so the branches below can smart-cast it.
  val found = results.value
  AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text("刮削元数据") },
    text = {
      if (found == null) {
        // The Box lets the spinner overlay the form at the form's own size through
        // matchParentSize.
        Box(Modifier.fillMaxWidth()) {
          // Height is capped at 420.dp and the form scrolls past that.
          Column(Modifier.fillMaxWidth().heightIn(max = 420.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item.Path?.takeIf { it.isNotBlank() }?.let {
              Text("路径：$it", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            Text("留空的外部 ID 不参与匹配；填了 ID 会优先按 ID 精确匹配。", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            Field(name, "片名")
            Field(year, "年份", number = true)
            Field(imdb, "IMDb Id")
            Field(tmdb, "TheMovieDb Id")
            Field(tvdb, "TheTVDB Id")
            // Holds the last search failure until the next search clears it.
            error.value?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
          }
          // The spinner is drawn on top while a search runs.
          if (loading.value) Box(Modifier.matchParentSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
      } else if (found.isEmpty()) {
        Text("没有找到匹配的结果")
      } else {
        Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
          // Tapping a result only picks it; nothing is applied until the second dialog is
          // confirmed.
          found.forEach { result ->
            ListItem(
              headlineContent = { Text(result.Name.orEmpty()) },
              supportingContent = { Text(listOfNotNull(result.ProductionYear?.toString(), result.SearchProviderName).joinToString(" · ")) },
              leadingContent = { EmbyImage(result.ImageUrl, null, Modifier.size(48.dp, 72.dp), targetWidth = 300) },
              modifier = Modifier.clickable { picked.value = result },
            )
          }
        }
      }
    },
    confirmButton = {
      if (found == null) {
        // Disabled while loading so a second search cannot start over a running one.
        TextButton(
          enabled = !loading.value,
          onClick = {
            loading.value = true
            error.value = null
            val ids = listOf("Imdb" to imdb, "Tmdb" to tmdb, "Tvdb" to tvdb).mapNotNull { (key, value) -> value.value.trim().takeIf { it.isNotEmpty() }?.let { key to it } }
            scope.launch {
              // Ids are trimmed, and an id field that is empty or only spaces is left out of the
              // map. A year that does not parse, such as "abc", is sent as null.
              runCatching { model.remoteSearch(server, item, EmbyItemLookupInfo(name.value.trim(), year.value.trim().toIntOrNull(), ids.toMap())) }
                .onSuccess { results.value = it }
                .onFailure { error.value = "搜索失败：${it.message}" }
              // Reached after either outcome, because runCatching keeps failures from escaping the
              // coroutine.
              loading.value = false
            }
          },
        ) { Text("搜索") }
      } else {
        // Clearing results returns to the form with its fields unchanged.
        TextButton(onClick = { results.value = null }) { Text("返回") }
      }
    },
    dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
  )
  // Drawn after the main dialog so it appears above it; cancelling just clears picked.
  picked.value?.let { result ->
    AlertDialog(
      onDismissRequest = { picked.value = null },
      title = { Text("应用识别结果") },
      text = {
        Column {
          // A result named X from 1999 reads "X (1999)"; without a year only the name is shown.
          Text("用「${listOfNotNull(result.Name, result.ProductionYear?.let { "($it)" }).joinToString(" ")}」的元数据替换当前条目？")
          CheckRow("同时替换图片", replaceImages)
        }
      },
      confirmButton = {
        TextButton(
          onClick = {
            picked.value = null
            onDismiss()
            scope.launch { toggleFavoriteQuickRemote(model, server, item.Id.orEmpty(), result, replaceImages.value, context, {}, onApplied) }
          },
        ) { Text("应用") }
      },
      dismissButton = { TextButton(onClick = { picked.value = null }) { Text("取消") } },
    )
  }
}
