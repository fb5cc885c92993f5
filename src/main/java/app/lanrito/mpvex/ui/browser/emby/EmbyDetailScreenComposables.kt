/*
 * Draws a single "Edit" TextButton. Its click handler is an EmbyDetailScreenButtonClick built from
 * the item, server, scope, view model and context, plus every dialog flag and series holder this
 * class keeps as fields. The class holds no state of its own. It only passes on references to
 * states its caller owns.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import kotlinx.coroutines.CoroutineScope

/**
 * Lightweight composable: Edit button. All non-capturing deps are fields.
 */
internal class EmbyDetailScreenComposables(
  private val item: EmbyItem?,
  private val server: EmbyServer?,
  private val scope: CoroutineScope,
  private val model: EmbyViewModel,
  private val context: Context,
  private val isFavorite: MutableState<Boolean>,
  private val favoriteAnimScale: MutableState<Float>,
  private val showPlaylistDialog: MutableState<Boolean>,
  private val showEditDialog: MutableState<Boolean>,
  private val showSubAudioDialog: MutableState<Boolean>,
  private val showSeriesSubAudioDialog: MutableState<Boolean>,
  private val showReferencesDialog: MutableState<Boolean>,
  private val showTrailersSheet: MutableState<Boolean>,
  private val showTrailerPicker: MutableState<Boolean>,
  private val showOverflowMenu: MutableState<Boolean>,
  private val seriesInfo: MutableState<EmbySeriesData?>,
  private val moreLikeThisItems: MutableState<List<EmbyItem>>,
  private val watchNextItem: MutableState<EmbyItem?>,
  private val seriesTrailers: MutableState<List<EmbySeriesTrailer>>,
) {

  /**
   * An operator invoke lets an instance be called like a composable function inside a composition.
   */
  @Composable
  operator fun invoke() {
    androidx.compose.material3.TextButton(
                          onClick = remember(item, server, scope, model, context) {
                            // The handler is remembered against the item, server, scope, model and
                            // context only. A different state object passed for one of the flags
                            // or holders alone does not rebuild it.
                            EmbyDetailScreenButtonClick(
                              item, server, scope, model, context,
                              isFavorite, favoriteAnimScale, showPlaylistDialog,
                              showEditDialog, showSubAudioDialog, showSeriesSubAudioDialog,
                              showReferencesDialog, showTrailersSheet, showTrailerPicker,
                              showOverflowMenu, seriesInfo, moreLikeThisItems,
                              watchNextItem, seriesTrailers,
                            )
                          },
                        ) { Text("Edit") }
  }
}
