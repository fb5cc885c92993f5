/*
 * Renders either a breadcrumb row or a three-column grid from the same list of path components,
 * choosing between them by the type of the scope object passed to invoke. The same callback goes
 * to both BreadcrumbNavigation and MediaActionLambda, so both views report components through one
 * handler.
 */
package app.lanrito.mpvex.ui.browser.filesystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import app.lanrito.mpvex.domain.browser.PathComponent

/**
 * 在列表项中显示面包屑导航;在列中显示三列结果网格,列表为空时显示提示文字。
 */
internal class FileSystemBrowserBodyLambda(
    private val list: ImmutableList<PathComponent>,
    private val function: (PathComponent) -> Unit
) {
    @Composable
    operator fun invoke(scope: Any?) {
        // The branch is picked at run time: any LazyItemScope gets breadcrumbs, while every other
        // value, null included, falls through to the empty check or the grid.
        if (scope is LazyItemScope) {
            BreadcrumbNavigation(list, function)
        } else {
            if (list.isEmpty()) {
                // Shown instead of a grid when the list holds no components, in the theme's
                // on-surface-variant color and medium body style.
                Text("\u6ca1\u6709\u627e\u5230\u5339\u914d\u7684\u7ed3\u679c", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            } else {
                // A fixed 380 dp height bounds the grid, and its content lambda is remembered per
                // list and callback, so a new MediaActionLambda is built only when either changes.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.fillMaxWidth().height(380.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    content = remember(list, function) { MediaActionLambda(list, function) }
                )
            }
        }
    }
}
