/*
 * Shared building blocks for the settings pages: a card that groups rows, a divider between rows,
 * a section title, and a page frame that puts a top bar with a back button over a lazy list. The
 * card, divider and title each take an optional modifier and fall back to a bare Modifier when it
 * is null, so their fixed width, padding and colours apply on top of whatever the caller passes.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.ui.utils.LocalBackStack
import me.zhanghai.compose.preference.ProvidePreferenceLocals

// A rounded card holding a group of preference rows.
@Composable
fun PreferenceCard(modifier: Modifier? = null, content: @Composable ColumnScope.() -> Unit) {
  // The caller's modifier comes first in the chain, so its own size or padding sits outside this
  // card's full width and its 16 dp side and 6 dp vertical margins.
  Card(
    modifier = (modifier ?: Modifier).fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    content = content,
  )
}

// The thin line between two rows of a card.
@Composable
fun PreferenceDivider(modifier: Modifier? = null) {
  HorizontalDivider(
    (modifier ?: Modifier).padding(horizontal = 16.dp),
    color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
  )
}

// The title above a card.
@Composable
fun PreferenceSectionHeader(title: String, modifier: Modifier? = null) {
  Text(
    title,
    (modifier ?: Modifier).padding(start = 28.dp, end = 28.dp, top = 16.dp, bottom = 4.dp),
    color = MaterialTheme.colorScheme.primary,
    style = MaterialTheme.typography.labelLarge,
  )
}

// A settings page: a top bar with the title and a back button over a list of cards.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PreferencesPage(title: String, content: LazyListScope.() -> Unit) {
  // The back stack is read here, during composition, because the click lambda below runs outside
  // composition and cannot read a composition local itself.
  val backStack = LocalBackStack.current
  Scaffold(
    topBar = {
      TopAppBar(
        title = { Text(title) },
        navigationIcon = {
          IconButton(onClick = { backStack.removeLastOrNull() }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
          }
        },
      )
    },
  ) { padding ->
    ProvidePreferenceLocals {
      // The scaffold's padding becomes the list's content padding, so the first card starts below
      // the top bar while the rows can still scroll under it.
      LazyColumn(contentPadding = padding, content = content)
    }
  }
}
