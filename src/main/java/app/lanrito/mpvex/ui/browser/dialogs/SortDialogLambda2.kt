/*
 * Builds the composable body of the sort dialog as one vertically scrolling column with 16 dp gaps
 * between sections. The sort sections appear first, then the view mode row, then grid columns,
 * then toggles. Each section except grid columns is skipped according to its flag, null selectors
 * or an empty list. Scroll position is the only state held here, remembered across recompositions.
 */
package app.lanrito.mpvex.ui.browser.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

// Scrollable content of the sort dialog: sort options, view modes, grid columns and visibility toggles.
fun SortDialogLambda2(
    showSortType: Boolean,
    currentSortType: String,
    onSortTypeSelected: (String) -> Unit,
    sortTypes: List<String>,
    sortTypeLabels: List<String>,
    sortTypeIcon: (String) -> ImageVector,
    ascending: Boolean,
    onAscendingChange: (Boolean) -> Unit,
    ascendingLabel: String,
    descendingLabel: String,
    viewModeSelector: ViewModeSelector?,
    secondViewModeSelector: ViewModeSelector?,
    portraitSelector: GridColumnSelector?,
    landscapeSelector: GridColumnSelector?,
    visibilityToggles: List<VisibilityToggle>,
    showViewModeLabels: Boolean,
    showSecondViewModeLabels: Boolean
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // One flag controls both selectors, so hiding the sort type also hides the
        // ascending/descending choice.
        if (showSortType) {
            SortTypeSelector(
                currentSortType,
                onSortTypeSelected,
                sortTypes,
                sortTypeLabels,
                sortTypeIcon,
                Modifier.fillMaxWidth(),
            )
            SortOrderSelector(
                ascending,
                onAscendingChange,
                ascendingLabel,
                descendingLabel,
                Modifier.fillMaxWidth(),
            )
        }
        // With neither selector present, the whole row is left out, so the column adds no empty
        // slot and no extra gap.
        if (viewModeSelector != null || secondViewModeSelector != null) {
            // IntrinsicSize.Min sizes the row to its tallest selector, which gives the divider a
            // finite height to fill.
            Row(
                modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                if (viewModeSelector != null) {
                    // Equal weight splits the width in half when both selectors are shown; a lone
                    // selector takes the full row.
                    ViewModeSelectorComponent(viewModeSelector, showViewModeLabels, Modifier.weight(1.0f))
                }
                // The divider only separates two selectors; with one selector there is nothing to
                // divide.
                if (viewModeSelector != null && secondViewModeSelector != null) {
                    VerticalDivider(
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.6f),
                    )
                }
                if (secondViewModeSelector != null) {
                    ViewModeSelectorComponent(secondViewModeSelector, showSecondViewModeLabels, Modifier.weight(1.0f))
                }
            }
        }
        // Both selectors are passed even when null, leaving that case to GridColumnsSection, and
        // unlike its siblings it gets no fillMaxWidth modifier.
        GridColumnsSection(portraitSelector, landscapeSelector)
        // An empty toggle list drops the section, so no trailing gap is added.
        if (!visibilityToggles.isEmpty()) {
            VisibilityTogglesSection(visibilityToggles, Modifier.fillMaxWidth())
        }
    }
}
