/*
 * Shows one saved share's folders and videos. NetworkBrowserScreen gets a NetworkBrowserViewModel
 * for the connection id, collects its files, loading flag, error and current path, and passes them
 * to NetworkBrowserContent, which draws them. On first composition the model is asked to connect
 * and list. Opening a folder lists it, and opening any other entry plays it. Back, from the system
 * or the toolbar, asks the model to go up a level and pops the screen only when the model
 * declines.
 */
package app.lanrito.mpvex.ui.browser.networkstreaming

import android.app.Application
import android.text.format.Formatter
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.domain.network.NetworkFile
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.browser.dialogs.RenameDialogSlotContent
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

/** Browses one saved share; back walks up its folders, then leaves. */
@Serializable
data class NetworkBrowserScreen(val connectionId: Long, val connectionName: String) : Screen {
  /**
   * Each collectAsState turns one of the model's flows into Compose state, so a change to the
   * files, the loading flag, the error or the path recomposes the screen.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun Content() {
    val context = LocalContext.current
    // The model gets the Application, not the activity context, so the model holds nothing tied to
    // the activity.
    val application = context.applicationContext as Application
    val backStack = LocalBackStack.current
    // The key holds the connection id, so browsers for different shares get separate models. One
    // screen keeps its model across recompositions.
    val viewModel: NetworkBrowserViewModel = viewModel(
      key = "network_browser_$connectionId",
      factory = viewModelFactory { initializer { NetworkBrowserViewModel(application, connectionId) } },
    )
    val files by viewModel.files.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    val path by viewModel.currentPath.collectAsState()
    // Runs in the model's scope, so leaving the screen does not cut a sign-in short.
    LaunchedEffect(viewModel) { viewModel.viewModelScope.launch { viewModel.tryAutoConnect() } }
    // navigateUp returns false at the connection's own path or before any listing has succeeded
    // (no current path yet). Only then is the screen popped. removeLastOrNull does nothing on an
    // empty stack.
    val goBack = { if (!viewModel.navigateUp()) backStack.removeLastOrNull() }
    // System back runs the same lambda as the toolbar arrow, so both behave alike.
    BackHandler(onBack = goBack)
    Scaffold(
      topBar = {
        TopAppBar(
          title = { Text(connectionName) },
          navigationIcon = {
            IconButton(onClick = goBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
          },
        )
      },
    ) { padding ->
      // The loading indicator shows only while the list is empty, so a listing keeps the old
      // entries in view until the new ones come.
      NetworkBrowserContent(
        files,
        path,
        isLoading && files.isEmpty(),
        error,
        onOpen = { if (it.isDirectory) viewModel.openFolder(it) else viewModel.playFile(context, it) },
        Modifier.padding(padding),
      )
    }
  }
}

/**
 * The when takes the first case that holds, so loading hides an error and an error hides an empty
 * list. For example, with no files, error "timeout" and isLoading false, only the error text
 * shows.
 */
@Composable
fun NetworkBrowserContent(
  files: List<NetworkFile>,
  path: String?,
  isLoading: Boolean,
  error: String?,
  onOpen: (NetworkFile) -> Unit,
  modifier: Modifier = Modifier,
) {
  val context = LocalContext.current
  Column(modifier.fillMaxSize()) {
    // The path header appears only once a listing has succeeded, because the model's current path
    // stays null until then.
    path?.let { Text(it, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.labelLarge) }
    when {
      isLoading -> Box(Modifier.fillMaxSize()) { CircularProgressIndicator(Modifier.align(Alignment.Center)) }
      error != null -> Text(error, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error)
      files.isEmpty() -> RenameDialogSlotContent(8)()
      else -> LazyColumn(Modifier.fillMaxSize()) {
        // Entries are keyed by path, so each path must be unique within one listing.
        items(files, key = { it.path }) { file ->
          ListItem(
            headlineContent = { Text(file.name) },
            supportingContent = if (file.isDirectory) null else ({ Text(Formatter.formatShortFileSize(context, file.size)) }),
            leadingContent = { Icon(if (file.isDirectory) Icons.Filled.Folder else Icons.Filled.Movie, contentDescription = null) },
            modifier = Modifier.clickable { onOpen(file) },
          )
        }
      }
    }
  }
}
