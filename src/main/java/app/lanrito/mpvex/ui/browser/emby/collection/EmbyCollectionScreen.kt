package app.lanrito.mpvex.ui.browser.emby.collection

import android.app.Application
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.domain.dislike.DislikeAction
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.browser.emby.EmbyPersonScreenContentAction
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import app.lanrito.mpvex.ui.browser.emby.collectionDeleteMessage
import app.lanrito.mpvex.ui.browser.emby.itemNameText
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.serialization.Serializable

/** The server's box sets (合集): a tap opens one's items; create one, delete one, refresh. */
@Serializable
object EmbyCollectionScreen : Screen {
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun Content() {
    val app = LocalContext.current.applicationContext as Application
    val backStack = LocalBackStack.current
    val vm = viewModel<EmbyCollectionViewModel>(factory = viewModelFactory { initializer { EmbyCollectionViewModel(app) } })
    val embyVm = viewModel<EmbyViewModel>(factory = viewModelFactory { initializer { EmbyViewModel(app) } })
    val server = embyVm.currentServer.collectAsState()
    val boxSets by vm.boxSets.collectAsState()
    val loading by vm.listLoading.collectAsState()
    val error by vm.error.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    val showCreateDialog = remember { mutableStateOf(false) }
    // Kept while the dialog closes: it is cleared once a create is done.
    val name = remember { mutableStateOf("") }
    var deleteTarget by remember { mutableStateOf<EmbyItem?>(null) }

    LaunchedEffect(server.value?.id) { server.value?.let(vm::loadBoxSets) }
    // The error is cleared once the snackbar is gone, so the same message can show again.
    LaunchedEffect(error) {
      error?.let {
        snackbar.showSnackbar(it)
        vm.clearError()
      }
    }

    Scaffold(
      topBar = {
        TopAppBar(
          title = { Text("合集") },
          navigationIcon = {
            IconButton(onClick = { backStack.removeLastOrNull() }) {
              Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
          },
          actions = {
            IconButton(onClick = { server.value?.let(vm::loadBoxSets) }, enabled = !loading) {
              Icon(Icons.Default.Refresh, contentDescription = "刷新")
            }
            IconButton(onClick = { showCreateDialog.value = true }) {
              Icon(Icons.Default.Add, contentDescription = "新建合集")
            }
          },
        )
      },
      snackbarHost = { SnackbarHost(snackbar) },
    ) { innerPadding ->
      Box(Modifier.fillMaxSize().padding(innerPadding)) {
        if (loading && boxSets.isEmpty()) {
          CircularProgressIndicator(Modifier.align(Alignment.Center))
        } else {
          LazyColumn(Modifier.fillMaxSize()) {
            items(boxSets) { boxSet ->
              var menu by remember { mutableStateOf(false) }
              ListItem(
                headlineContent = itemNameText(boxSet),
                supportingContent = boxSet.ChildCount?.let { { Text("$it 项") } },
                trailingContent = {
                  Box {
                    IconButton(onClick = { menu = true }) {
                      Icon(Icons.Default.MoreVert, contentDescription = "更多")
                    }
                    DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
                      DropdownMenuItem(
                        text = { Text("删除合集") },
                        onClick = {
                          menu = false
                          deleteTarget = boxSet
                        },
                      )
                    }
                  }
                },
                modifier = Modifier.clickable(onClick = EmbyPersonScreenContentAction(boxSet, backStack, 5)),
              )
            }
          }
        }
      }
    }

    if (showCreateDialog.value) {
      AlertDialog(
        onDismissRequest = { showCreateDialog.value = false },
        title = { Text("新建合集") },
        text = {
          OutlinedTextField(
            value = name.value,
            onValueChange = { name.value = it },
            label = { Text("合集名称") },
            singleLine = true,
          )
        },
        confirmButton = {
          TextButton(onClick = { DislikeAction(vm, server, showCreateDialog, name, backStack, 12)() }) { Text("创建") }
        },
        dismissButton = { TextButton(onClick = { showCreateDialog.value = false }) { Text("取消") } },
      )
    }

    deleteTarget?.let { item ->
      AlertDialog(
        onDismissRequest = { deleteTarget = null },
        title = { Text("删除合集？") },
        text = collectionDeleteMessage(item),
        confirmButton = {
          TextButton(onClick = {
            server.value?.let { vm.deleteCollection(it, item.Id) }
            deleteTarget = null
          }) { Text("删除") }
        },
        dismissButton = { TextButton(onClick = { deleteTarget = null }) { Text("取消") } },
      )
    }
  }
}
