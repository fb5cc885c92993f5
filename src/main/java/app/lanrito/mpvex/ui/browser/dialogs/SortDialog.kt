package app.lanrito.mpvex.ui.browser.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.cineisle.player.R

// A switch of the dialog: shown as a chip that is on when [checked].
data class VisibilityToggle(val label: String, val checked: Boolean, val onCheckedChange: (Boolean) -> Unit)

// A choice between two views; [onViewModeChange] gets true for the first.
data class ViewModeSelector(
  val label: String,
  val firstOptionLabel: String,
  val secondOptionLabel: String,
  val firstOptionIcon: ImageVector,
  val secondOptionIcon: ImageVector,
  val isFirstOptionSelected: Boolean,
  val onViewModeChange: (Any) -> Unit,
)

// A number of grid columns within [minValue]..[maxValue].
data class GridColumnSelector(
  val label: String,
  val currentValue: Int,
  val minValue: Int,
  val maxValue: Int,
  val onValueChange: (Int) -> Unit,
)

/**
 * The sort and view dialog of the browser's lists: the sort type and order, one or two view
 * choices, grid columns and what the cards show. Every change is handed on at once; OK closes it.
 */
@Composable
fun SortDialog(
  isOpen: Boolean,
  onDismiss: () -> Unit,
  title: String,
  sortType: String,
  onSortTypeChange: (String) -> Unit,
  sortOrderAsc: Boolean,
  onSortOrderChange: (Boolean) -> Unit,
  sortTypes: List<String>,
  sortTypeLabels: List<String>,
  getSortOrderLabel: (String, Boolean) -> String,
  sortTypeIcon: (String) -> ImageVector,
  modifier: Modifier = Modifier,
  visibilityToggles: List<VisibilityToggle> = emptyList(),
  viewModeSelector: ViewModeSelector? = null,
  secondViewModeSelector: ViewModeSelector? = null,
  portraitSelector: GridColumnSelector? = null,
  landscapeSelector: GridColumnSelector? = null,
  showSortType: Boolean = true,
  showViewModeLabels: Boolean = true,
  showSecondViewModeLabels: Boolean = true,
  dismissButton: (@Composable () -> Unit)? = null,
) {
  if (!isOpen) return
  AlertDialog(
    onDismissRequest = onDismiss,
    modifier = modifier,
    title = { Text(title) },
    text = SortDialogLambda2(
      showSortType,
      sortType,
      onSortTypeChange,
      sortTypes,
      sortTypeLabels,
      sortTypeIcon,
      sortOrderAsc,
      onSortOrderChange,
      getSortOrderLabel(sortType, true),
      getSortOrderLabel(sortType, false),
      viewModeSelector,
      secondViewModeSelector,
      portraitSelector,
      landscapeSelector,
      visibilityToggles,
      showViewModeLabels,
      showSecondViewModeLabels,
    ),
    confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.generic_ok)) } },
    dismissButton = dismissButton,
  )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SortTypeSelector(
  currentSortType: String,
  onSortTypeSelected: (String) -> Unit,
  sortTypes: List<String>,
  sortTypeLabels: List<String>,
  sortTypeIcon: (String) -> ImageVector,
  modifier: Modifier = Modifier,
) {
  FlowRow(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
    sortTypes.forEachIndexed { index, type ->
      FilterChip(
        selected = type == currentSortType,
        onClick = SortDialogLambda10(type, onSortTypeSelected),
        label = { Text(sortTypeLabels.getOrElse(index) { type }) },
        leadingIcon = { Icon(sortTypeIcon(type), contentDescription = null, Modifier.size(18.dp)) },
      )
    }
  }
}

@Composable
fun SortOrderSelector(
  ascending: Boolean,
  onAscendingChange: (Boolean) -> Unit,
  ascendingLabel: String,
  descendingLabel: String,
  modifier: Modifier = Modifier,
) {
  SingleChoiceSegmentedButtonRow(modifier) {
    listOf(true to ascendingLabel, false to descendingLabel).forEachIndexed { index, (asc, label) ->
      SegmentedButton(
        selected = ascending == asc,
        onClick = { onAscendingChange(asc) },
        shape = SegmentedButtonDefaults.itemShape(index, 2),
      ) { Text(label) }
    }
  }
}

@Composable
fun ViewModeSelectorComponent(selector: ViewModeSelector, showLabels: Boolean, modifier: Modifier = Modifier) {
  Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
    Text(selector.label, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.Medium)
    SingleChoiceSegmentedButtonRow {
      listOf(
        selector.firstOptionLabel to selector.firstOptionIcon,
        selector.secondOptionLabel to selector.secondOptionIcon,
      ).forEachIndexed { index, (label, icon) ->
        SegmentedButton(
          selected = selector.isFirstOptionSelected == (index == 0),
          onClick = SortDialogLambda18(selector.onViewModeChange, index, 0),
          shape = SegmentedButtonDefaults.itemShape(index, 2),
          icon = { Icon(icon, contentDescription = label, Modifier.size(18.dp)) },
        ) { if (showLabels) Text(label) }
      }
    }
  }
}

// A slider for each selector given.
@Composable
fun GridColumnsSection(
  portraitSelector: GridColumnSelector?,
  landscapeSelector: GridColumnSelector?,
  modifier: Modifier = Modifier,
) {
  Column(modifier) {
    listOfNotNull(portraitSelector, landscapeSelector).forEach { selector ->
      Text("${selector.label}: ${selector.currentValue}", style = MaterialTheme.typography.labelLarge)
      Slider(
        value = selector.currentValue.toFloat(),
        onValueChange = SortDialogLambda15(selector),
        valueRange = selector.minValue.toFloat()..selector.maxValue.toFloat(),
        steps = selector.maxValue - selector.minValue - 1,
      )
    }
  }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun VisibilityTogglesSection(toggles: List<VisibilityToggle>, modifier: Modifier = Modifier) {
  FlowRow(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
    toggles.forEach { toggle ->
      FilterChip(
        selected = toggle.checked,
        onClick = { toggle.onCheckedChange(!toggle.checked) },
        label = { Text(toggle.label) },
      )
    }
  }
}

/**
 * Asks before [onConfirm] deletes the [itemCount] selected items of [itemType] ("folder",
 * "video"), naming them.
 */
@Composable
fun DeleteConfirmationDialog(
  isOpen: Boolean,
  onDismiss: () -> Unit,
  onConfirm: () -> Unit,
  itemType: String,
  itemCount: Int,
  itemNames: List<String>,
) {
  if (!isOpen) return
  val plural = if (itemCount == 1) "" else "s"
  AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text("Delete $itemCount $itemType$plural?") },
    text = {
      Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
          "This action cannot be undone. The selected item$plural will be permanently deleted.",
          Modifier.padding(16.dp),
          color = MaterialTheme.colorScheme.onErrorContainer,
          fontWeight = FontWeight.Medium,
          style = MaterialTheme.typography.bodyLarge,
        )
        itemNames.forEach { Text(it, style = MaterialTheme.typography.bodyMedium) }
      }
    },
    confirmButton = {
      TextButton(onClick = {
        onConfirm()
        onDismiss()
      }) { Text(stringResource(R.string.delete)) }
    },
    dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.generic_cancel)) } },
  )
}
