/*
 * Shows the download screen. It gets an EmbyDownloadViewModel built from the Application and
 * collects its task flow as state. From the current list it derives three flags that drive the top
 * bar. The pause/resume button pauses all tasks when any is active and otherwise resumes all; it
 * is enabled only while some task is active or paused. The sweep button clears completed tasks and
 * is enabled only when one exists. Each task becomes one EmbyDownloadTaskItem row, and the back
 * arrow pops the last back-stack entry.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.app.Application
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.domain.emby.EmbyDownloadStatus
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.serialization.Serializable

/**
 * Lists the Emby download tasks with controls to pause, resume, prioritize and remove them.
 */
@Serializable
object EmbyDownloadScreen : Screen {
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun Content() {
    val context = LocalContext.current
    val backstack = LocalBackStack.current
    // The factory needs the Application rather than the composable's context. The cast throws if
    // applicationContext is not an Application.
    val application = context.applicationContext as Application
    // The factory runs only when the owner has no view model of this type yet, so recomposition
    // reuses the same instance.
    val vm: EmbyDownloadViewModel = viewModel(
      factory = viewModelFactory { initializer { EmbyDownloadViewModel(application) } },
    )
    // Every new task list recomposes the screen and recomputes the three flags below.
    val downloads by vm.tasks.collectAsState()
    val hasActive = downloads.any { it.isActive }
    // Example: a list holding only paused tasks gives hasActive false and this flag true, so the
    // button shows Play and resumes all. A list holding only completed tasks leaves the button
    // disabled.
    val activeAndPaused = downloads.any { it.isActive || it.status == EmbyDownloadStatus.PAUSED }
    val hasCompleted = downloads.any { it.status == EmbyDownloadStatus.COMPLETED }
    Scaffold(
      topBar = {
        TopAppBar(
          title = { Text("Downloads") },
          navigationIcon = {
            IconButton(onClick = { backstack.removeLastOrNull() }) {
              Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
          },
          actions = {
            EmbyOfflineEntryButton()
            IconButton(
              onClick = remember(hasActive, vm) { { if (hasActive) vm.manager.pauseAll() else vm.manager.resumeAll() } },
              enabled = activeAndPaused,
              content = { Icon(if (hasActive) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = null) },
            )
            IconButton(
              onClick = remember(vm) { { vm.manager.clearCompleted() } },
              enabled = hasCompleted,
              content = { Icon(Icons.Filled.DeleteSweep, contentDescription = null) },
            )
          },
        )
      },
    ) { padding ->
      LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
        // No key is given, so rows are matched to tasks by their position in the list.
        items(downloads) { task -> EmbyDownloadTaskItem(task, vm, context) }
      }
    }
  }
}
