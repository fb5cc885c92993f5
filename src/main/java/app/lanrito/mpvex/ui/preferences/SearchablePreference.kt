package app.lanrito.mpvex.ui.preferences

import app.lanrito.mpvex.presentation.Screen

/**
 * Represents a searchable preference item with metadata for search functionality.
 */
data class SearchablePreference(
  val titleRes: Int? = null,
  val title: String? = null,
  val summaryRes: Int? = null,
  val summary: String? = null,
  val keywords: List<String> = emptyList(),
  val category: String,
  val screen: Screen,
)
