/*
 * `install` replaces the default uncaught-exception handler. On a crash, the new handler starts
 * this activity with the exception's stack text as an extra and then kills the crashing process.
 * The activity reads that extra and shows it in a themed Compose screen with copy, share and
 * restart actions. Restart opens MainActivity as the root of a fresh task. `install` has to run
 * before any crash can be caught.
 */
package app.lanrito.mpvex.presentation.crash

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.cineisle.player.R
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.ui.theme.MpvexTheme

/**
 * Shown, in a process of its own, after an uncaught exception ended the app: the error and its
 * stack, to copy or share, and a restart.
 */
class CrashActivity : ComponentActivity() {
  /**
   * Lazy because `intent` is not set when the activity is constructed. A missing extra gives empty
   * text, whose single empty line the headline shows without throwing.
   */
  private val stackTrace by lazy { intent.getStringExtra(EXTRA_STACK_TRACE).orEmpty() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent { MpvexTheme { CrashScreen() } }
  }

  @Composable
  private fun CrashScreen() {
    Scaffold { padding ->
      Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("The app stopped", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        // The first line of the stack is the exception and its message.
        Text(stackTrace.lineSequence().first(), color = MaterialTheme.colorScheme.error)
        // The weight gives the card all the height left between the headline and the button row,
        // so the buttons stay on screen however long the stack is.
        Card(Modifier.fillMaxWidth().weight(1f)) {
          SelectionContainer {
            // Two scroll states let long frame lines scroll sideways instead of wrapping; the
            // SelectionContainer lets the user select part of the text.
            Text(
              stackTrace,
              Modifier.padding(12.dp).verticalScroll(rememberScrollState()).horizontalScroll(rememberScrollState()),
              fontFamily = FontFamily.Monospace,
              style = MaterialTheme.typography.bodySmall,
            )
          }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
          OutlinedButton(::copy) {
            Icon(Icons.Filled.ContentCopy, null)
            Text(stringResource(R.string.i18n_copy), Modifier.padding(start = 8.dp))
          }
          OutlinedButton(::share) {
            Icon(Icons.Filled.Share, null)
            Text(stringResource(R.string.i18n_share), Modifier.padding(start = 8.dp))
          }
          Button(::restart) {
            Icon(Icons.Filled.RestartAlt, null)
            Text("Restart", Modifier.padding(start = 8.dp))
          }
        }
      }
    }
  }

  private fun copy() {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("crash", stackTrace))
  }

  private fun share() {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, stackTrace)
    // A null title leaves the chooser's heading to the system.
    startActivity(Intent.createChooser(send, null))
  }

  private fun restart() {
    // NEW_TASK together with CLEAR_TASK discards this task and starts MainActivity as the root of
    // a new one; `finish` then closes this screen.
    startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    finish()
  }

  /**
   * `EXTRA_STACK_TRACE` is the key both the handler and the activity use, so the two must stay in
   * step.
   */
  companion object {
    const val EXTRA_STACK_TRACE = "stack_trace"

    /**
     * Makes an uncaught exception on any thread open this screen with its stack, then end the
     * process it happened in.
     */
    fun install(context: Context) {
      // Any handler set earlier is overwritten and not chained, so it no longer runs.
      Thread.setDefaultUncaughtExceptionHandler { _, e ->
        context.startActivity(
          Intent(context, CrashActivity::class.java)
            .putExtra(EXTRA_STACK_TRACE, e.stackTraceToString())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
        )
        // `killProcess` does not return, so the crashed thread never resumes; the activity has to
        // be started before this line.
        Process.killProcess(Process.myPid())
      }
    }
  }
}
