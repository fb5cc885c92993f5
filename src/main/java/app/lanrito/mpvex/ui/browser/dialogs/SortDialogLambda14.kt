/*
 * Wraps GridColumnsSection in a composable lambda, passing both nullable column selectors and the
 * caller's modifier unchanged.
 */
package app.lanrito.mpvex.ui.browser.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

fun SortDialogLambda14(
    portraitSelector: GridColumnSelector?,
    landscapeSelector: GridColumnSelector?,
    modifier: Modifier
): @Composable () -> Unit = {
    GridColumnsSection(portraitSelector, landscapeSelector, modifier)
}
