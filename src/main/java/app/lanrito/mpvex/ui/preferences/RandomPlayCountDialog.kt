/*
 * Edits the random play count as text and hands back a number. Typing keeps only digits, and OK
 * parses and clamps the text before calling onPicked, while Cancel or an outside dismiss calls
 * onDismiss with no value.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.cineisle.player.R

// Asks how many videos a random play picks: up to three digits, kept in 1..500.
@Composable
fun RandomPlayCountDialog(count: Int, onPicked: (Int) -> Unit, onDismiss: () -> Unit) {
  // remember has no key, so the typed text survives recomposition even if count changes while the
  // dialog is open.
  val text = remember { mutableStateOf(count.toString()) }
  // OK stays disabled while the text is empty, so toInt only ever gets digits. Example: 000 parses
  // to 0 and is raised to 1, and 999 is cut to 500.
  AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text("随机播放视频数量") },
    text = {
      OutlinedTextField(
        value = text.value,
        onValueChange = { text.value = it.filter { c -> c.isDigit() }.take(3) },
        label = { Text("数量") },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
      )
    },
    confirmButton = {
      Button(
        onClick = { onPicked(text.value.toInt().coerceIn(1, 500)) },
        enabled = text.value.isNotBlank(),
        shape = MaterialTheme.shapes.extraLarge,
      ) { Text(stringResource(R.string.generic_ok)) }
    },
    dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.generic_cancel)) } },
  )
}
