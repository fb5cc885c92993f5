/*
 * MainScreen is a singleton that holds process-wide UI state: the last tab, the permission flag
 * and whether the bottom bar shows. `Content` lays out a Scaffold whose NavigationBar indexes into
 * the `tabs` list. The selected index is kept in saveable state and mirrored into
 * `persistentSelectedTab`, so a later composition starts on it. The Scaffold's bottom padding is
 * provided through `LocalNavigationBarHeight` instead of being applied, so each tab pads itself.
 * `LocalVideosTab` asks for the storage permission that fits the SDK, publishes the denial and
 * picks a browser.
 */
package app.lanrito.mpvex.ui.browser

import android.Manifest
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Lan
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.FolderViewMode
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.browser.emby.EmbyHomeScreen
import app.lanrito.mpvex.ui.browser.filesystem.FileSystemBrowserScreen
import app.lanrito.mpvex.ui.browser.folderlist.FolderListScreen
import app.lanrito.mpvex.ui.browser.networkstreaming.NetworkStreamingScreen
import app.lanrito.mpvex.ui.browser.states.PermissionDeniedState
import app.lanrito.mpvex.ui.preferences.PreferencesScreen
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

// Height of the bottom navigation bar, so that a tab's content can keep clear of it.
val LocalNavigationBarHeight = compositionLocalOf { 0.dp }

/**
 * A tab is a label, an icon and the composable drawn while it is selected.
 */
private class Tab(val label: String, val icon: ImageVector, val content: @Composable () -> Unit)

/**
 * The tabs are stored by position: a saved index of 2 opens "Network". Reordering this list
 * therefore changes which tab a saved index opens.
 */
private val tabs = listOf(
  Tab("Videos", Icons.Filled.Folder) { LocalVideosTab() },
  Tab("Emby", Icons.Filled.VideoLibrary) { EmbyHomeScreen() },
  Tab("Network", Icons.Filled.Lan) { NetworkStreamingScreen() },
  Tab("Settings", Icons.Filled.Settings) { PreferencesScreen.Content() },
)

/**
 * The first screen: the browser tabs over a bottom navigation bar.
 */
@Serializable
object MainScreen : Screen {
  // The tab shown last, so that the screen comes back to it.
  var persistentSelectedTab = 0

  // Whether the user refused the storage permission; the local browser reads it.
  val _isPermissionDenied: MutableState<Boolean> = mutableStateOf(false)

  // Held in the object rather than in composition, so a call from any tab's page reaches the bar;
  // the value lasts for the process but is not saved.
  private val bottomBarVisible = mutableStateOf(true)

  // A full-screen page (an Emby detail, say) hides the bar while it shows.
  fun updateBottomBarVisibility(visible: Boolean) {
    bottomBarVisible.value = visible
  }

  @Composable
  override fun Content() {
    // `rememberSaveable` keeps the index across configuration changes. `persistentSelectedTab`
    // seeds it only when nothing was saved, for example when the screen is composed anew.
    val selectedTab = rememberSaveable { mutableIntStateOf(persistentSelectedTab) }
    // Keyed on the index, so each change is copied back after it is applied.
    LaunchedEffect(selectedTab.intValue) { persistentSelectedTab = selectedTab.intValue }
    Scaffold(
      bottomBar = {
        AnimatedVisibility(bottomBarVisible.value) {
          NavigationBar {
            tabs.forEachIndexed { index, tab ->
              NavigationBarItem(
                selected = selectedTab.intValue == index,
                onClick = { selectedTab.intValue = index },
                icon = { Icon(tab.icon, contentDescription = null) },
                label = { Text(tab.label) },
              )
            }
          }
        }
      },
    ) { padding ->
      CompositionLocalProvider(LocalNavigationBarHeight provides padding.calculateBottomPadding()) {
        // Only the top inset is applied here; the content extends under the bar and reads its
        // height from the local.
        Box(Modifier.fillMaxSize().padding(top = padding.calculateTopPadding())) {
          // Only the selected tab is composed, so switching tabs disposes the previous tab's
          // remembered state unless that tab saves it.
          tabs[selectedTab.intValue].content()
        }
      }
    }
  }
}

// The local browser after the storage permission: the folder list (album view) or the file tree.
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun LocalVideosTab() {
  // API 33 and up use `READ_MEDIA_VIDEO`; older versions use `READ_EXTERNAL_STORAGE`.
  val permission = rememberPermissionState(
    if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE,
  )
  // Accompanist reports Denied for any permission not granted, including one never requested, so
  // the flag is also true before the first prompt; keying on status updates the flag after each
  // grant or refusal.
  LaunchedEffect(permission.status) { MainScreen._isPermissionDenied.value = permission.status is PermissionStatus.Denied }
  val viewMode by koinInject<BrowserPreferences>().folderViewMode.collectAsState()
  when {
    // Album view goes to FolderListScreen whatever the permission status is, passing it the
    // permission state; only the file tree is replaced by the denied state.
    viewMode == FolderViewMode.AlbumView -> FolderListScreen(permission)
    permission.status is PermissionStatus.Denied -> PermissionDeniedState({ permission.launchPermissionRequest() })
    else -> FileSystemBrowserScreen()
  }
}
