package app.lanrito.mpvex.ui.browser.emby.components

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.domain.emby.EmbyImageInfo
import app.lanrito.mpvex.domain.emby.EmbyImageType
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyRemoteImageInfo
import app.lanrito.mpvex.domain.emby.EmbyRemoteImageResult
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** An image the item holds, as the server lists it. */
typealias EmbyImage = EmbyImageInfo

/**
 * 编辑图片: one cell per [EmbyImageType] with the item's image of that type; a cell uploads a
 * picture from the device, its search icon picks one the metadata providers offer, its delete icon
 * takes the image off. [onConfirm] closes it once done; the images changed are on the server then.
 */
@Composable
fun EmbyEditImagesDialog(server: EmbyServer, item: EmbyItem, viewModel: EmbyViewModel, onDismiss: () -> Unit, onConfirm: () -> Unit) {
  val context = LocalContext.current
  val scope = rememberCoroutineScope()
  val itemId = item.Id ?: return
  val loading = remember { mutableStateOf(true) }
  val images = remember { mutableStateOf(emptyList<EmbyImage>()) }
  val currentItem = remember { mutableStateOf<EmbyItem?>(item) }
  val imageSeed = remember { mutableStateOf(0) }
  val picking = remember { mutableStateOf<String?>(null) }
  val remotePicker = remember { mutableStateOf<String?>(null) }
  val onImagesChanged = {}
  val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
    val type = picking.value
    if (uri != null && type != null) {
      scope.launch { uploadEmbyImage(context, uri, viewModel, server, itemId, type, scope, onImagesChanged, loading, images, currentItem, imageSeed) }
    }
  }
  LaunchedEffect(itemId) { refreshEmbyImages(itemId, viewModel, server, loading, images, currentItem, imageSeed, onImagesChanged) }

  AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text("编辑图片") },
    text = {
      Box {
        Column(Modifier.heightIn(max = 480.dp).verticalScroll(rememberScrollState())) {
          EmbyImageType.entries.forEach { type ->
            val image = images.value.firstOrNull { it.ImageType == type.apiName }
            ImageTypeCell(
              type.apiName,
              type.label,
              image?.let { listOfNotNull(it.Width, it.Height).joinToString(" × ").ifEmpty { "已设置" } } ?: "未设置",
              image != null,
              !loading.value,
              onClick = {
                picking.value = type.apiName
                imagePicker.launch("image/*")
              },
              onEdit = {
                picking.value = type.apiName
                remotePicker.value = type.apiName
              },
              onDelete = {
                scope.launch {
                  val ok = viewModel.deleteItemImage(server, itemId, type.apiName)
                  Toast.makeText(context, if (ok) "已删除${type.label}" else "删除失败，可能需要管理员权限", Toast.LENGTH_SHORT).show()
                  if (ok) refreshEmbyImages(itemId, viewModel, server, loading, images, currentItem, imageSeed, onImagesChanged)
                }
              },
            )
          }
        }
        if (loading.value) CircularProgressIndicator(Modifier.align(Alignment.Center))
      }
    },
    confirmButton = { TextButton(onClick = onConfirm) { Text("完成") } },
  )

  remotePicker.value?.let { type ->
    EmbyRemoteImagePickerDialog(server, itemId, type, viewModel, { remotePicker.value = null }) { info ->
      remotePicker.value = null
      info.Url?.let { url ->
        scope.launch { applyEmbyImage(viewModel, server, itemId, type, url, info, context, scope, onImagesChanged, loading, images, currentItem, imageSeed) }
      }
    }
  }
}

/** One kind of image: its name and size, marked while the item holds one; a tap uploads, the icons search and delete. */
@Composable
fun ImageTypeCell(
  apiName: String,
  label: String,
  description: String,
  selected: Boolean,
  enabled: Boolean,
  onClick: () -> Unit,
  onEdit: () -> Unit,
  onDelete: () -> Unit,
) {
  ListItem(
    headlineContent = { Text(label) },
    overlineContent = { Text(apiName) },
    supportingContent = { Text(description) },
    leadingContent = { Icon(Icons.Filled.Image, null, tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline) },
    trailingContent = {
      Row {
        IconButton(onClick = onEdit, enabled = enabled) { Icon(Icons.Filled.Search, contentDescription = "搜索图片") }
        IconButton(onClick = onDelete, enabled = enabled && selected) { Icon(Icons.Filled.Delete, contentDescription = "删除图片") }
      }
    },
    modifier = Modifier.clickable(enabled = enabled, onClick = onClick),
  )
}

/** The images of [picking] the metadata providers offer for the item; a tap picks one. */
@Composable
fun EmbyRemoteImagePickerDialog(
  server: EmbyServer,
  itemId: String,
  picking: String,
  viewModel: EmbyViewModel,
  onDismiss: () -> Unit,
  onSelected: (EmbyRemoteImageInfo) -> Unit,
) {
  val result = remember { mutableStateOf<Result<EmbyRemoteImageResult>?>(null) }
  LaunchedEffect(itemId, picking) { result.value = viewModel.searchRemoteImages(server, itemId, picking) }
  val label = EmbyImageType.entries.find { it.apiName == picking }?.label ?: picking
  AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text("搜索图片 · $label") },
    text = {
      val found = result.value
      when {
        found == null -> Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        found.isFailure -> Text("搜索失败：${found.exceptionOrNull()?.message}", color = MaterialTheme.colorScheme.error)
        found.getOrThrow().Images.isEmpty() -> Text("没有找到可用的${label}")
        else -> Column(Modifier.heightIn(max = 480.dp).verticalScroll(rememberScrollState())) {
          found.getOrThrow().Images.forEach { info ->
            ListItem(
              headlineContent = { Text(listOfNotNull(info.ProviderName, info.Language).joinToString(" · ")) },
              supportingContent = {
                Text(listOfNotNull(info.Width?.let { "$it × ${info.Height}" }, info.CommunityRating?.let { "评分 $it" }).joinToString(" · "))
              },
              leadingContent = {
                EmbyImage(info.ThumbnailUrl ?: info.Url, null, Modifier.size(56.dp).padding(2.dp), targetWidth = 200)
              },
              modifier = Modifier.clickable { onSelected(info) },
            )
          }
        }
      }
    },
    confirmButton = { TextButton(onClick = onDismiss) { Text("取消") } },
  )
}

/** Loads the item's images and the item itself again; the thumbnails follow. */
internal suspend fun refreshEmbyImages(
  itemId: String,
  viewModel: EmbyViewModel,
  server: EmbyServer,
  loading: MutableState<Boolean>,
  images: MutableState<List<EmbyImage>>,
  currentItem: MutableState<EmbyItem?>,
  imageSeed: MutableState<Int>,
  onImagesChanged: () -> Unit,
) {
  loading.value = true
  runCatching {
    images.value = viewModel.getItemImages(server, itemId)
    currentItem.value = viewModel.loadItem(server, itemId)
  }
  imageSeed.value++
  loading.value = false
  onImagesChanged()
}

/** Has the server fetch a provider's image as the item's image of [type]; false when it refused. */
internal fun applyRemoteImage(server: EmbyServer, itemId: String, type: String, url: String, providerName: String?): Boolean =
  runCatching { EmbyClient.downloadRemoteImage(server, itemId, type, url, providerName) }.isSuccess

/** Uploads the picture at [uri] as the item's image of [type], says how it went, and shows the images again. */
private suspend fun uploadEmbyImage(
  context: Context,
  uri: Uri,
  viewModel: EmbyViewModel,
  server: EmbyServer,
  itemId: String,
  type: String,
  scope: CoroutineScope,
  onImagesChanged: () -> Unit,
  loading: MutableState<Boolean>,
  images: MutableState<List<EmbyImage>>,
  currentItem: MutableState<EmbyItem?>,
  imageSeed: MutableState<Int>,
) {
  val bytes = withContext(Dispatchers.IO) { runCatching { context.contentResolver.openInputStream(uri)!!.use { it.readBytes() } }.getOrNull() }
  val ok = bytes != null && viewModel.uploadItemImage(server, itemId, type, bytes, context.contentResolver.getType(uri) ?: "image/jpeg")
  val label = EmbyImageType.entries.find { it.apiName == type }?.label ?: type
  Toast.makeText(context, if (ok) "已上传新的$label" else "上传失败，可能需要管理员权限", Toast.LENGTH_LONG).show()
  if (ok) scope.launch { refreshEmbyImages(itemId, viewModel, server, loading, images, currentItem, imageSeed, onImagesChanged) }
}
