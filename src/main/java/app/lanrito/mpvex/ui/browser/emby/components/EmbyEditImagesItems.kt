/*
 * Fills a lazy grid with one cell per EmbyImageType entry. Invoking the builder registers
 * list.size items. Their content type comes from ThemePickerItems, and their body wraps
 * EmbyEditImagesItemContent. The same MutableState objects are handed to every cell, so a write to
 * loading, images, currentItem, imageSeed, dialogState or extraState in any cell is seen by all
 * the others and by the screen.
 */
package app.lanrito.mpvex.ui.browser.emby.components

import android.content.Context
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope

import app.lanrito.mpvex.domain.emby.EmbyImageType
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import app.lanrito.mpvex.ui.preferences.components.ThemePickerItems

/**
 * Only stores the screen's collaborators and states. Invoke forwards them unchanged to each cell's
 * content.
 */
private class EmbyEditImagesItems(
  private val itemId: String,
  private val viewModel: EmbyViewModel,
  private val server: EmbyServer,
  private val imagePicker: ManagedActivityResultLauncher<String?, Uri?>,
  private val scope: CloseableCoroutineScope,
  private val context: Context,
  private val loading: MutableState<Boolean>,
  private val onImagesChanged: () -> Unit,
  private val images: MutableState<List<EmbyImage>>,
  private val currentItem: MutableState<EmbyItem?>,
  private val imageSeed: MutableState<Int>,
  private val dialogState: MutableState<EmbyDialogState>,
  private val extraState: MutableState<EmbyExtraImageState?>,
) : Function1<androidx.compose.foundation.lazy.grid.LazyGridIntervalContent, kotlin.Unit> {

  // One grid cell per image type.
  override fun invoke(content: LazyGridIntervalContent) {
    // Grid order follows the declaration order of the entries. The content type and the item
    // content get this same list, so both see the same indices.
    val list = EmbyImageType.entries
    // The arguments are count, key, span, contentType and itemContent. A null key keys each cell
    // by its position, and a null span gives each cell the default width.
    content.items(
      list.size,
      null,
      null,
      ThemePickerItems(list, 1),
      ComposableLambdaImpl(
        -1117249557,
        true,
        EmbyEditImagesItemContent(
          list, itemId, viewModel, server, imagePicker, scope, context, loading,
          onImagesChanged, images, currentItem, imageSeed, dialogState, extraState,
        ),
      ),
    )
  }
}
