/*
 * Asks for the dislike reason in an alert dialog: the field starts from reason, confirm hands the
 * current text to onSubmit, and both cancel and dismissing the dialog call onDismiss.
 */
package app.lanrito.mpvex.ui.player

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cineisle.player.R

// The reason a video is disliked: saving it marks the video, or keeps the new reason of a marked one.
@Composable
fun DislikeRemarkDialog(reason: String, isMarked: Boolean, onDismiss: () -> Unit, onSubmit: (String) -> Unit) {
  // Keyed on reason, so edits survive recomposition, but a new reason from the caller resets the
  // field to it.
  var text by remember(reason) { mutableStateOf(reason) }
  AlertDialog(
    onDismissRequest = onDismiss,
    text = {
      Column {
        // The prompt and the confirm label both follow isMarked; for an unmarked video the prompt
        // says the reason is optional.
        Text(
          if (isMarked) "写一句原因，方便以后回想为什么不想看它。" else "写一句原因（可不填）。保存即标记为不喜欢。",
          Modifier.padding(bottom = 12.dp),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodyMedium,
        )
        // maxLines limits how many lines show, not the length of the text; the text goes to
        // onSubmit as typed, possibly empty.
        OutlinedTextField(
          value = text,
          onValueChange = { text = it },
          modifier = Modifier.fillMaxWidth(),
          placeholder = { Text("比如：剧情烂 / 太拖沓 / 画质差") },
          maxLines = 4,
        )
      }
    },
    confirmButton = { TextButton(onClick = { onSubmit(text) }) { Text(if (isMarked) "保存" else "保存并标记") } },
    dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.generic_cancel)) } },
  )
}
