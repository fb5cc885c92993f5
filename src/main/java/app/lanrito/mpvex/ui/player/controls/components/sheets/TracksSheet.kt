/*
 * Builds the player's track sheets: each lists the tracks it is given as radio rows under a row
 * for adding a track from a file. A row shows a track as chosen from its selected flag and reports
 * its id through onSelect. The add row and the panel buttons only pass their taps out through
 * onAdd and onOpenPanel, so the sheets hold no state of their own.
 */
package app.lanrito.mpvex.ui.player.controls.components.sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.FormatSize
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cineisle.player.R
import app.lanrito.mpvex.ui.player.Panels
import app.lanrito.mpvex.ui.player.TrackNode
import kotlinx.collections.immutable.ImmutableList

// A row that adds a track from a file, with what else the sheet offers at its end.
@Composable
fun AddTrackRow(title: String, onAdd: () -> Unit, modifier: Modifier = Modifier, actions: @Composable RowScope.() -> Unit = {}) {
  Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
    // The inner row takes weight 1, so it fills the width the actions leave and only the icon and
    // title react to onAdd; the action buttons after it keep their own taps.
    Row(Modifier.weight(1f).clickable(onClick = onAdd).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
      Icon(Icons.Default.Add, null)
      Spacer(Modifier.width(8.dp))
      Text(title)
    }
    actions()
  }
}

/**
 * The radio button gets a null onClick, so a tap anywhere on the row reaches the row's clickable
 * and the button only shows the selection.
 */
@Composable
private fun TrackRow(title: String, selected: Boolean, onClick: () -> Unit) {
  Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
    RadioButton(selected, null)
    Text(title)
  }
}

// The subtitle tracks, one of them or none to show; a subtitle file to add; the style and sync panels.
@Composable
fun SubtitlesSheet(tracks: ImmutableList<TrackNode>, onSelect: (Int?) -> Unit, onAddSubtitle: () -> Unit, onOpenPanel: (Panels) -> Unit, onDismissRequest: () -> Unit) {
  PlayerSheet("字幕", onDismissRequest) {
    AddTrackRow("添加外部字幕", onAddSubtitle) {
      IconButton({ onOpenPanel(Panels.SubtitleSettings) }) { Icon(Icons.Default.FormatSize, "字幕样式") }
      IconButton({ onOpenPanel(Panels.SubtitleDelay) }) { Icon(Icons.Default.Timer, "字幕同步") }
    }
    // This row counts as chosen exactly when no track is selected, and it passes null, the choice
    // of no subtitle; with an empty list it is the only row and is shown as selected.
    TrackRow("关闭字幕", tracks.none { it.selected }) { onSelect(null) }
    // Each track row reports its own id, not its position in the list.
    tracks.forEach { track -> TrackRow(track.name, track.selected) { onSelect(track.id) } }
  }
}

// The audio tracks, one of them to play; an audio file to add; the sync panel.
@Composable
fun AudioTracksSheet(tracks: ImmutableList<TrackNode>, onSelect: (Int) -> Unit, onAddAudio: () -> Unit, onOpenPanel: (Panels) -> Unit, onDismissRequest: () -> Unit) {
  PlayerSheet("音轨", onDismissRequest) {
    AddTrackRow(stringResource(R.string.player_sheets_add_ext_audio), onAddAudio) {
      IconButton({ onOpenPanel(Panels.AudioDelay) }) { Icon(Icons.Default.Timer, "音频同步") }
    }
    // Unlike the subtitles there is no row for none, since onSelect here takes a non-null id.
    tracks.forEach { track -> TrackRow(track.name, track.selected) { onSelect(track.id) } }
  }
}
