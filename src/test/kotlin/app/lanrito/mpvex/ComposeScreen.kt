package app.lanrito.mpvex

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

// Reads and clicks the Compose content of an activity under Robolectric, as a user sees it.
class ComposeScreen(private val activity: Activity) {
  // The root views of the activity's windows: its own and those of its dialogs and popups.
  private fun windows(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
    return views.toList().filter { it === activity.window.decorView || it.context.owner() === activity }
  }

  private fun Context.owner(): Context = if (this is ContextWrapper && this !is Activity) baseContext.owner() else this

  private fun roots(view: View = activity.window.decorView): List<ViewRootForTest> =
    (if (view is ViewRootForTest) listOf(view) else emptyList()) +
      ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())

  private fun nodes(): List<SemanticsNode> {
    ShadowLooper.idleMainLooper()
    return windows().flatMap { roots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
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
    settle()
  }

  // Long-presses the innermost node that has a long-click action and shows [text].
  fun longClick(text: String) {
    val node = nodes().filter { it.config.getOrNull(SemanticsActions.OnLongClick) != null }
      .lastOrNull { n -> all(n).any { it.text().contains(text) } }
      ?: error("Nothing long-clickable shows \"$text\" among ${texts()}")
    node.config[SemanticsActions.OnLongClick].action?.invoke()
    settle()
  }

  // Lets the frames run that the last action started, page transitions included. State changes
  // are announced by hand: Compose's own announcer runs on the main looper of the first test only.
  private fun settle() {
    Snapshot.sendApplyNotifications()
    ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(500))
  }

  // The innermost node holding [text] that has [property], or [action].
  private fun <T> under(text: String, key: androidx.compose.ui.semantics.SemanticsPropertyKey<T>): Pair<SemanticsNode, T> =
    nodes().filter { n -> all(n).any { it.text().contains(text) } }
      .flatMap { n -> all(n).mapNotNull { c -> c.config.getOrNull(key)?.let { c to it } } }
      .lastOrNull() ?: error("No \"$text\" with ${key.name} among ${texts()}")

  // Types [value] into the text field nearest [text] (a label, its content or a dialog's title).
  fun type(text: String, value: String) {
    under(text, SemanticsActions.SetText).second.action?.invoke(AnnotatedString(value))
    settle()
  }

  // Moves the slider of the row titled [text] to [value].
  fun slide(text: String, value: Float) {
    under(text, SemanticsActions.SetProgress).second.action?.invoke(value)
    settle()
  }

  // How far from the left edge of the screen [text] shows.
  fun left(text: String): Float = nodes().last { it.text() == text }.positionInRoot.x

  // The fraction a progress bar shows beside [text].
  fun progress(text: String): Float = under(text, SemanticsProperties.ProgressBarRangeInfo).second.current

  // Whether the switch of the row titled [text] is on.
  fun isOn(text: String): Boolean = under(text, SemanticsProperties.ToggleableState).second == ToggleableState.On
}
