package app.lanrito.mpvex

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowLooper

// Reads and clicks the Compose content of an activity under Robolectric, as a user sees it.
class ComposeScreen(private val activity: Activity) {
  private fun roots(view: View = activity.window.decorView): List<ViewRootForTest> =
    (if (view is ViewRootForTest) listOf(view) else emptyList()) +
      ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())

  private fun nodes(): List<SemanticsNode> {
    ShadowLooper.idleMainLooper()
    return roots().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
  }

  private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

  private fun SemanticsNode.text(): String =
    (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
      listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
      config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ")

  // Every text and content description on the screen, in tree order.
  fun texts(): List<String> = nodes().map { it.text() }.filter { it.isNotBlank() }

  // Clicks the innermost clickable node whose own text, or a child's, contains [text].
  fun click(text: String) {
    val node = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
      .lastOrNull { n -> all(n).any { it.text().contains(text) } }
      ?: error("Nothing clickable shows \"$text\" among ${texts()}")
    node.config[SemanticsActions.OnClick].action?.invoke()
    ShadowLooper.idleMainLooper()
  }
}
