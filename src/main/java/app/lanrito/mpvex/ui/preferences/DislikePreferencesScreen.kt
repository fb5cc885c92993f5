/*
 * Renders a settings page with three switches that control where the Dislike action appears, and
 * keeps the player control layout in step with the player-button switch. Turning the player button
 * on sets its flag and, when no control cluster lists DISLIKE, appends it to one chosen cluster.
 * Turning it off only opens a confirmation dialog. Confirming clears the flag, remembers the
 * cluster that held the button and strips it from every cluster. Both paths take a fresh snapshot
 * with readClusters and then write only the changed clusters with writeClusters.
 */
package app.lanrito.mpvex.ui.preferences

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.PlayerButton
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.presentation.components.ConfirmDialog
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.ProvidePreferenceLocals
import me.zhanghai.compose.preference.SwitchPreference
import org.koin.compose.koinInject

@Serializable
object DislikePreferencesScreen : Screen {
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun Content() {
    val context = LocalContext.current
    val backStack = LocalBackStack.current
    val browserPreferences = koinInject<BrowserPreferences>()
    val appearancePreferences = koinInject<AppearancePreferences>()

    // Collected as state so each switch redraws when its preference changes anywhere, not just
    // through this screen.
    val detailMenuEnabled by browserPreferences.dislikeShowInDetailMenu.collectAsState()
    val playerButtonEnabled by browserPreferences.dislikeShowInPlayerControls.collectAsState()
    val feedEnabled by browserPreferences.dislikeShowInFeed.collectAsState()
    // Drives the confirmation dialog below; only the off branch of the player switch sets it to
    // true.
    val showConfirmClose = remember { mutableStateOf(false) }
    // The five control cluster preferences, read and written by the switch callbacks.
    val clusters = remember { DislikeLayoutSync.clusterPrefs(appearancePreferences) }

    Scaffold(
      topBar = {
        TopAppBar(
          title = { Text("Dislike") },
          navigationIcon = {
            IconButton(onClick = { backStack.removeLastOrNull() }) {
              Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
          },
        )
      },
    ) { padding ->
      ProvidePreferenceLocals {
      LazyColumn(
        modifier = Modifier.fillMaxSize().padding(padding),
      ) {
        item {
          PreferenceCard {
            // The detail-menu and feed switches write their flag directly and have no layout side
            // effects.
            SwitchPreference(
              value = detailMenuEnabled,
              onValueChange = { browserPreferences.dislikeShowInDetailMenu.set(it) },
              title = { Text("Show Dislike in video detail menu") },
              summary = { Text("Dislike videos from the detail screen's action menu") },
            )
            PreferenceDivider()
            SwitchPreference(
              value = playerButtonEnabled,
              onValueChange = {
                if (it) {
                  // The flag is set before the layout check, so it is on even when the button is
                  // already placed and nothing is written.
                  browserPreferences.dislikeShowInPlayerControls.set(true)
                  // Read inside the click handler, so it reflects the stored values at click time
                  // rather than at composition.
                  val current = DislikeLayoutSync.readClusters(clusters)
                  // Only place the button when no cluster holds it yet, seed clusters first.
                  if (current.values.none { csv -> DislikeLayoutSync.containsIn(csv, PlayerButton.DISLIKE) }) {
                    // The cluster it was last removed from comes first, then the seed clusters,
                    // then the full list.
                    val key =
                      (listOf(browserPreferences.dislikeLayoutCluster.get()) + DislikeLayoutSync.SEED_CLUSTERS + DislikeLayoutSync.CONTROL_KEYS)
                        .firstOrNull { cluster -> current.containsKey(cluster) }
                    // clusterPrefs yields the same five keys as CONTROL_KEYS, so the candidate
                    // list always finds a match here. For example, a remembered
                    // "bottom_left_controls" is chosen first; an unrecognised remembered value
                    // falls through to "top_right_controls".
                    if (key != null) {
                      // addTo turns "PLAY,NEXT" into "PLAY,NEXT,DISLIKE", and an empty cluster
                      // into just "DISLIKE".
                      DislikeLayoutSync.writeClusters(
                        clusters,
                        mapOf(key to DislikeLayoutSync.addTo(current[key].orEmpty(), PlayerButton.DISLIKE)),
                      )
                      // Shown only when a cluster was actually written, so nothing appears if the
                      // button was already placed.
                      Toast.makeText(context, "Added to the player control layout", Toast.LENGTH_SHORT).show()
                    }
                  }
                } else {
                  // The flag stays on until the dialog is confirmed; dismissing leaves both the
                  // flag and the layout unchanged.
                  showConfirmClose.value = true
                }
              },
              title = { Text("Show Dislike in player buttons") },
              summary = { Text("Manage where this button sits from the control preferences page") },
            )
            PreferenceDivider()
            SwitchPreference(
              value = feedEnabled,
              onValueChange = { browserPreferences.dislikeShowInFeed.set(it) },
              title = { Text("Show Dislike in the home feed") },
              summary = { Text("Dislike videos directly from the main feed") },
            )
          }
        }
      }
      }
    }

    // Declared outside the Scaffold so the dialog overlays the whole screen while the state is
    // true.
    if (showConfirmClose.value) {
      ConfirmDialog(
        title = "\u5173\u95ed\u64ad\u653e\u5668\u6309\u94ae\uff1f",
        message =
          "\u540c\u65f6\u4f1a\u4ece\u63a7\u5236\u680f\u5e03\u5c40\u4e2d\u79fb\u9664\u300c\u4e0d\u559c\u6b22\u300d\u6309\u94ae\u3002\n" +
            "\u4e4b\u540e\u91cd\u65b0\u6253\u5f00\u672c\u5f00\u5173\u4f1a\u81ea\u52a8\u52a0\u56de\u5b83\u4e0a\u6b21\u6240\u5728\u7684\u4f4d\u7f6e\u3002",
        onConfirm = {
          browserPreferences.dislikeShowInPlayerControls.set(false)
          val current = DislikeLayoutSync.readClusters(clusters)
          // Remember where it sat, so that switching on again puts it back there.
          current.entries.firstOrNull { DislikeLayoutSync.containsIn(it.value, PlayerButton.DISLIKE) }
            ?.let { browserPreferences.dislikeLayoutCluster.set(it.key) }
          // Rewrite only the clusters that actually held the button.
          val writes = mutableMapOf<String, String>()
          for ((key, csv) in current) {
            // Untrimmed parts are kept as they are, so "PLAY, dislike,NEXT" becomes "PLAY,NEXT".
            // Empty parts are also dropped, so "A,,B" becomes "A,B" even when DISLIKE is absent.
            val next =
              csv.split(',')
                .filter { part -> part.isNotEmpty() && part.trim().uppercase() != PlayerButton.DISLIKE.name }
                .joinToString(",")
            // Comparing with the original leaves untouched clusters out of the write, apart from
            // the empty-part cleanup above.
            if (next != csv) writes[key] = next
          }
          DislikeLayoutSync.writeClusters(clusters, writes)
          showConfirmClose.value = false
        },
        onDismiss = { showConfirmClose.value = false },
      )
    }
  }
}
