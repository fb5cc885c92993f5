/*
 * Shows one saved network connection as a card with three text lines and a row of buttons. Its
 * state comes only from the nullable ConnectionStatus: null counts as not connected, and an error
 * message replaces the state text. Every tap target, the card included, hands this same connection
 * to its callback through the callback helper, so the caller decides what connect, disconnect,
 * edit and delete do.
 */
package app.lanrito.mpvex.ui.browser.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.domain.network.NetworkConnection
import app.lanrito.mpvex.repository.ConnectionStatus

/**
 * A saved share: its name, address and state, with connect or disconnect, edit and delete. A tap
 * opens the share.
 */
@Composable
fun NetworkConnectionCard(
  connection: NetworkConnection,
  status: ConnectionStatus?,
  onClick: (NetworkConnection) -> Unit,
  onConnect: (NetworkConnection) -> Unit,
  onDisconnect: (NetworkConnection) -> Unit,
  onEdit: (NetworkConnection) -> Unit,
  onDelete: (NetworkConnection) -> Unit,
  modifier: Modifier = Modifier,
) {
  // A missing status and an isConnected of false both count as disconnected.
  val connected = status?.isConnected == true
  Card(modifier.fillMaxWidth().clickable(onClick = callback(onClick, connection, 0))) {
    Column(Modifier.padding(start = 16.dp, top = 12.dp, end = 8.dp)) {
      Text(connection.name, style = MaterialTheme.typography.titleMedium)
      // The path is appended right after the port with no separator, so host media, port 445 and
      // path /tv read media:445/tv.
      Text(
        "${connection.protocol.displayName} · ${connection.host}:${connection.port}${connection.path}",
        style = MaterialTheme.typography.bodySmall,
      )
      // Connected wins over an error, but the colour follows the error alone. A status with
      // neither shows the not-connected text.
      Text(
        when {
          connected -> "已连接"
          status?.error != null -> status.error
          else -> "未连接"
        },
        style = MaterialTheme.typography.bodySmall,
        color = if (status?.error != null) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
      )
      Row(verticalAlignment = Alignment.CenterVertically) {
        // Only one of connect or disconnect is shown, picked by the same connected flag as the
        // state text.
        if (connected) {
          TextButton(onClick = callback(onDisconnect, connection, 1)) { Text("断开") }
        } else {
          TextButton(onClick = callback(onConnect, connection, 1)) { Text("连接") }
        }
        // Edit and delete stay available whatever the connection state.
        IconButton(onClick = callback(onEdit, connection, 2)) {
          Icon(Icons.Filled.Edit, contentDescription = "编辑")
        }
        IconButton(onClick = callback(onDelete, connection, 3)) {
          Icon(Icons.Filled.Delete, contentDescription = "删除")
        }
      }
    }
  }
}

// The R8 class is a raw Function0 to Kotlin; it returns Unit.
@Suppress("UNCHECKED_CAST")
private fun callback(action: (NetworkConnection) -> Unit, connection: NetworkConnection, classId: Byte) =
  `NetworkConnectionCardKt$$ExternalSyntheticLambda2`(action, connection, classId) as () -> Unit
