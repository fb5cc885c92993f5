package app.lanrito.mpvex.ui.browser.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

// Recomposes SortDialog with the captured arguments and the default modifier.
fun SortDialogLambda0(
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
    visibilityToggles: List<VisibilityToggle>,
    viewModeSelector: ViewModeSelector?,
    secondViewModeSelector: ViewModeSelector?,
    portraitSelector: GridColumnSelector?,
    landscapeSelector: GridColumnSelector?,
    showSortType: Boolean,
    showViewModeLabels: Boolean,
    showSecondViewModeLabels: Boolean,
): @Composable () -> Unit = {
    SortDialog(
        isOpen,
        onDismiss,
        title,
        sortType,
        onSortTypeChange,
        sortOrderAsc,
        onSortOrderChange,
        sortTypes,
        sortTypeLabels,
        getSortOrderLabel,
        sortTypeIcon,
        Modifier,
        visibilityToggles,
        viewModeSelector,
        secondViewModeSelector,
        portraitSelector,
        landscapeSelector,
        showSortType,
        showViewModeLabels,
        showSecondViewModeLabels,
    )
}
