/*
 * Lists the saved network connections with their statuses from NetworkStreamingViewModel, and
 * sends each card action back to the model. One state value, editing, drives the connection
 * dialog. The add button fills it with a blank SMB connection, a card's edit button fills it with
 * that connection, and the dialog's confirm saves it and clears it. Tapping a card pushes a
 * NetworkBrowserScreen for that connection onto the back stack.
 */
package app.lanrito.mpvex.ui.browser.networkstreaming

import android.app.Application
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.domain.network.NetworkConnection
import app.lanrito.mpvex.domain.network.NetworkProtocol
import app.lanrito.mpvex.ui.browser.cards.NetworkConnectionCard
import app.lanrito.mpvex.ui.browser.dialogs.NetworkConnectionDialog
import app.lanrito.mpvex.ui.utils.LocalBackStack

/**
 * The saved network shares with their state; add, edit, delete, connect and disconnect them, and
 * open one in [NetworkBrowserScreen].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NetworkStreamingScreen() {
  val context = LocalContext.current.applicationContext as Application
  val backStack = LocalBackStack.current
  // The model is built from the application context, so it holds nothing tied to the activity.
  val model: NetworkStreamingViewModel = viewModel(factory = viewModelFactory { initializer { NetworkStreamingViewModel(context) } })
  val connections by model.connections.collectAsState()
  val statuses by model.connectionStatuses.collectAsState()
  // Null means no dialog is shown. It is held with remember, so it survives recomposition but is
  // not saved as instance state.
  val editing = remember { mutableStateOf<NetworkConnection?>(null) }
  Scaffold(
    topBar = {
      TopAppBar(
        title = { Text("网络连接") },
        actions = {
          IconButton(onClick = { editing.value = NetworkConnection(name = "", protocol = NetworkProtocol.SMB, host = "", port = 0) }) {
            Icon(Icons.Filled.Add, contentDescription = "添加")
          }
        },
      )
    },
  ) { padding ->
    if (connections.isEmpty()) {
      Box(Modifier.fillMaxSize().padding(padding)) { Text("还没有添加网络连接", Modifier.align(Alignment.Center)) }
    } else {
      LazyColumn(
        Modifier.fillMaxSize().padding(padding),
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        // statuses may have no entry for a connection, and then the card receives null.
        items(connections, key = { it.id }) { connection ->
          NetworkConnectionCard(
            connection,
            statuses[connection.id],
            onClick = { backStack.add(NetworkBrowserScreen(it.id, it.name)) },
            onConnect = model::connect,
            onDisconnect = model::disconnect,
            onEdit = { editing.value = it },
            onDelete = model::deleteConnection,
          )
        }
      }
    }
  }
  // The dialog sits outside the Scaffold and draws over the list while editing is non-null.
  editing.value?.let { connection ->
    NetworkConnectionDialog(connection, onDismiss = { editing.value = null }) {
      // An id of 0 counts as not yet saved and is added. Any other id updates the stored
      // connection.
      if (it.id == 0L) model.addConnection(it) else model.updateConnection(it)
      editing.value = null
    }
  }
}
