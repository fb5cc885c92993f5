/*
 * Shows a bottom sheet with one link field and a Play button while isOpen is true. Play passes the
 * trimmed text to onPlay and then dismisses the sheet.
 */
package app.lanrito.mpvex.ui.browser.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A sheet that takes a link (http, rtsp, a file or content uri...) and plays it; Play is enabled
 * once the text has a scheme.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayLinkSheet(isOpen: Boolean, onDismiss: () -> Unit, onPlay: (String) -> Unit, initialUrl: String?) {
  if (!isOpen) return
  // Closing the sheet removes this state, so every opening starts again from initialUrl.
  val url = remember { mutableStateOf(initialUrl.orEmpty()) }
  ModalBottomSheet(onDismissRequest = onDismiss) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
      OutlinedTextField(
        value = url.value,
        onValueChange = { url.value = it },
        label = { Text("链接") },
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
      )
      Button(
        onClick = {
          onPlay(url.value.trim())
          onDismiss()
        },
        enabled = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://\\S+").containsMatchIn(url.value.trim()),
        modifier = Modifier.fillMaxWidth(),
      ) { Text("播放") }
    }
  }
}
