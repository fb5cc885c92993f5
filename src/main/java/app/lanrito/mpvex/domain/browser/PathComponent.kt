/*
 * Pairs a path segment's display name with its full path.
 */
package app.lanrito.mpvex.domain.browser

data class PathComponent(
  val name: String,
  val fullPath: String,
)
