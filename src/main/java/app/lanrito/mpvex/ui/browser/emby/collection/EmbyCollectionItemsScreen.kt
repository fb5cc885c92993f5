/*
 * Shows the items of one Emby collection in a two-column grid and lets the user play, add, remove
 * or flag items. Content builds two view models from the application: EmbyCollectionViewModel
 * supplies the items, loading flag, error, toast and count text, and EmbyViewModel supplies the
 * current server and starts playback. A fetch runs whenever the server id or collection id
 * changes. Errors and toasts are shown in a snackbar and then cleared on the view model. Adding,
 * removing and flagging all go back through the collection view model with a server and the
 * collection id.
 */
package app.lanrito.mpvex.ui.browser.emby.collection

import android.app.Application

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import app.lanrito.mpvex.ui.utils.LocalBackStack

import kotlinx.serialization.Serializable

/**
 * Serializable so the two fields can be stored as a back-stack entry; collectionId keys the fetch
 * and every edit, while title is only shown in the top bar.
 */
@Serializable
data class EmbyCollectionItemsScreen(
  val collectionId: String,
  val title: String,
) : Screen {
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun Content() {
    val context = LocalContext.current
    // The cast is needed because both view model constructors take an Application; each factory
    // runs only when no instance of that view model exists yet in the current store.
    val app = context.applicationContext as Application
    val backstack = LocalBackStack.current
    val vm = viewModel<EmbyCollectionViewModel>(
      factory = viewModelFactory {
        initializer { EmbyCollectionViewModel(app) }
      }
    )
    val embyVm = viewModel<EmbyViewModel>(
      factory = viewModelFactory {
        initializer { EmbyViewModel(app) }
      }
    )
    val server by embyVm.currentServer.collectAsState()
    val items by vm.items.collectAsState()
    val isLoading by vm.itemsLoading.collectAsState()
    val error by vm.error.collectAsState()
    val toastMsg by vm.toast.collectAsState()
    val countText by vm.itemCountText.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    var showAddItems by remember { mutableStateOf(false) }

    // Keyed on server?.id rather than on server, so a new server object with the same id does not
    // refetch; a null server is still passed on to fetchItems.
    LaunchedEffect(server?.id, collectionId) {
      vm.fetchItems(server, collectionId)
    }

    // showSnackbar suspends until the snackbar is dismissed or times out, so clearError runs only
    // after the message was seen; resetting it to null lets an identical later message start this
    // effect again.
    LaunchedEffect(error) {
      error?.let {
        snackbar.showSnackbar(it)
        vm.clearError()
      }
    }
    LaunchedEffect(toastMsg) {
      toastMsg?.let {
        snackbar.showSnackbar(it)
        vm.consumeToast()
      }
    }

    // Items already in the collection go in excludeIds, and items whose Id is null are dropped
    // from that set. If no server is selected at confirm time, the early return skips the add and
    // leaves showAddItems true, so the dialog stays open.
    if (showAddItems) {
      CollectionPickerDialog(
        excludeIds = items.mapNotNull { it.Id }.toSet(),
        onConfirm = { selectedIds ->
          val srv = server ?: return@CollectionPickerDialog
          vm.addItems(srv, collectionId, selectedIds)
          showAddItems = false
        },
        onDismiss = { showAddItems = false },
      )
    }

    Scaffold(
      topBar = {
        TopAppBar(
          title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
          navigationIcon = {
            IconButton(onClick = { backstack.removeLastOrNull() }) {
              Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
            }
          },
          actions = {
            IconButton(onClick = { showAddItems = true }) {
              Icon(Icons.Default.Add, "Add items")
            }
          }
        )
      },
      snackbarHost = { SnackbarHost(snackbar) }
    ) { paddingValues ->
      when {
        // Branch order matters: the spinner takes priority, so an empty list during a load shows
        // no empty-collection text.
        isLoading -> Box(
          Modifier.fillMaxSize().padding(paddingValues),
          Alignment.Center,
        ) {
          CircularProgressIndicator()
        }

        items.isEmpty() -> Box(
          Modifier.fillMaxSize().padding(paddingValues),
          Alignment.Center,
        ) {
          Text("No items in this collection", style = MaterialTheme.typography.bodyLarge)
        }

        else -> Column(
          Modifier
            .fillMaxSize()
            .padding(paddingValues)
        ) {
          // The count line is hidden when the view model's text is empty.
          if (countText.isNotEmpty()) {
            Text(
              text = countText,
              style = MaterialTheme.typography.labelMedium,
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
          }
          LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier.fillMaxSize(),
          ) {
            // A tap first offers the item to playSmartIfSeries and plays the item itself only when
            // that returns false. Names are URL-encoded as UTF-8 before reaching playEmby, so a
            // space becomes '+'.
            items(items) { item ->
              EmbyItemCard(
                item = item,
                server = server,
                onClick = {
                  if (!playSmartIfSeries(
                      item = item,
                      onEpisodeResolved = { ep ->
                        embyVm.playEmby(ep.Id,
                          java.net.URLEncoder.encode(ep.Name, "UTF-8"))
                      },
                    )
                  ) {
                    embyVm.playEmby(item.Id,
                      java.net.URLEncoder.encode(item.Name, "UTF-8"))
                  }
                },
                onRemove = { srv ->
                  vm.removeItem(srv, collectionId, item.Id)
                },
                onBlacklist = { srv ->
                  vm.markAsNotMovie(srv, item.Id, item.Name)
                },
              )
            }
          }
        }
      }
    }
  }
}
