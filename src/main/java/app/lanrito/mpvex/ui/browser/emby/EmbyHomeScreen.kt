package app.lanrito.mpvex.ui.browser.emby

import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.utils.LocalBackStack

/**
 * The Emby tab: the server list until a server is picked, then the libraries of the current
 * server, with the server switch in the top bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmbyHomeScreen() {
  val context = LocalContext.current.applicationContext as Application
  val backStack = LocalBackStack.current
  val model: EmbyViewModel = viewModel(factory = viewModelFactory { initializer { EmbyViewModel(context) } })
  val server by model.currentServer.collectAsState()
  val servers by model.servers.collectAsState(emptyList())
  val libraries by model.libraries.collectAsState()
  val isLoading by model.isLoading.collectAsState()
  val error by model.error.collectAsState()
  val editing = remember { mutableStateOf<EmbyServer?>(null) }
  var showServerMenu by remember { mutableStateOf(false) }

  // Waits for the saved session, then loads the current server's home.
  LaunchedEffect(Unit) { model.refreshHome() }

  Scaffold(
    topBar = {
      TopAppBar(
        title = { Text(server?.name ?: "Emby 服务器") },
        actions = {
          if (server == null) {
            AddServerButton(editing)
          } else {
            Box {
              IconButton(onClick = { showServerMenu = true }) {
                Icon(Icons.Filled.Dns, contentDescription = "切换服务器")
              }
              DropdownMenu(expanded = showServerMenu, onDismissRequest = { showServerMenu = false }) {
                if (servers.isEmpty()) {
                  DropdownMenuItem(text = { Text("暂无服务器") }, onClick = {}, enabled = false)
                }
                servers.forEach { item ->
                  DropdownMenuItem(
                    text = { Text(item.name) },
                    onClick = {
                      showServerMenu = false
                      model.selectServer(item)
                    },
                  )
                }
                DropdownMenuItem(
                  text = { Text("管理服务器…") },
                  onClick = {
                    showServerMenu = false
                    backStack.add(EmbyServerListScreen)
                  },
                )
              }
            }
          }
        },
      )
    },
  ) { innerPadding ->
    if (server == null) {
      EmbyServerList(model, editing, Modifier.padding(innerPadding))
    } else {
      Box(Modifier.fillMaxSize().padding(innerPadding)) {
        // The error is copied to a local so the null check smart-casts.
        val message = error
        when {
          isLoading && libraries.isEmpty() -> CircularProgressIndicator(Modifier.align(Alignment.Center))
          message != null -> EmbyEmptyState(message, "重试", model::refreshHome, Modifier.align(Alignment.Center))
          libraries.isEmpty() ->
            EmbyEmptyState("这个服务器上还没有可显示的媒体", "刷新", model::refreshHome, Modifier.align(Alignment.Center))
          else ->
            LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 96.dp)) {
              items(libraries, key = { it.Id ?: it.hashCode() }) { library ->
                ListItem(
                  headlineContent = { Text(library.Name ?: "") },
                  leadingContent = {
                    Icon(if (library.CollectionType == "tvshows") Icons.Filled.Tv else Icons.Filled.PhotoLibrary, contentDescription = null)
                  },
                )
              }
            }
        }
      }
    }
  }
}
