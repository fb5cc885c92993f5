package app.lanrito.mpvex

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

// Reads and clicks the Compose content of an activity under Robolectric, as a user sees it.
class ComposeScreen(private val activity: Activity) {
  init {
    // Compose's main-thread dispatcher outlives a test, Robolectric's looper queue does not: what a
    // finished test's background work posted there as it ended is dropped, and the dispatcher waits
    // for it for good. Its callback is posted again: it runs what waits and clears that mark.
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
    val handler = AndroidUiDispatcher::class.java.getDeclaredField("handler").apply { isAccessible = true }.get(dispatcher) as Handler
    handler.post(callback as Runnable)
    dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
  }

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

  // The same texts in the order they stand on the screen, top to bottom and then left to right
  // (rows a lazy list adds later come last in the tree); a card's texts go where the card is.
  fun textsInPlace(): List<String> = nodes().filter { it.text().isNotBlank() }
    .map { it to it.place() }.sortedWith(compareBy({ it.second.y }, { it.second.x })).map { it.first.text() }

  private fun SemanticsNode.place() = (clickable() ?: this).positionInRoot

  // This node or the innermost of its ancestors that takes clicks.
  private fun SemanticsNode.clickable() =
    generateSequence(this) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }

  // Clicks the innermost clickable node whose own text, or a child's, contains [text].
  fun click(text: String) = press(text, SemanticsActions.OnClick)

  // Clicks what shows [text] inside the innermost node that shows [near] too (a row of a list), the
  // one nearest on the screen to [near] (a row with no node of its own leaves the whole page).
  fun click(text: String, near: String) {
    val row = nodes().last { n -> all(n).let { sub -> sub.any { text in it.text() } && sub.any { near in it.text() } } }
    val anchor = all(row).last { near in it.text() }.positionInRoot
    val label = all(row).filter { text in it.text() }.minBy { (it.positionInRoot - anchor).getDistance() }
    label.clickable()!!.config[SemanticsActions.OnClick].action?.invoke()
    settle()
  }

  // Long-presses the innermost node that takes a long press and shows [text].
  fun longClick(text: String) = press(text, SemanticsActions.OnLongClick)

  private fun press(text: String, key: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>>) {
    val node = nodes().filter { it.config.getOrNull(key) != null }
      .lastOrNull { n -> all(n).any { it.text().contains(text) } }
      ?: error("Nothing takes ${key.name} showing \"$text\" among ${texts()}")
    node.config[key].action?.invoke()
    settle()
  }

  // Runs [actions] on a menu, a popup: while it shows, frames come only as the clock moves.
  fun menu(actions: () -> Unit) {
    ShadowChoreographer.setPaused(true)
    try {
      actions()
    } finally {
      ShadowChoreographer.setPaused(false)
    }
  }

  // Whether the node that click([text]) would click takes clicks.
  fun isEnabled(text: String): Boolean = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
    .last { n -> all(n).any { it.text().contains(text) } }.config.getOrNull(SemanticsProperties.Disabled) == null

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

  // Scrolls the last scrollable list from its top until a row shows [text].
  fun scrollTo(text: String) {
    val list = nodes().last { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.id
    fun list() = nodes().first { it.id == list }
    list().config.getOrNull(SemanticsActions.ScrollToIndex)?.action?.invoke(0)
    settle()
    while (windows().onEach { measure(it) }.let { texts().none { it.contains(text) } }) {
      check(list().config[SemanticsActions.ScrollBy].action!!.invoke(0f, 400f)) { "No \"$text\" in the list" }
      settle()
    }
  }

  // Types [value] into the text field nearest [text] (a label, its content or a dialog's title).
  fun type(text: String, value: String) {
    under(text, SemanticsActions.SetText).second.action?.invoke(AnnotatedString(value))
    settle()
  }

  // Holds the [index]th node showing [text] past a long press, drags it [dy] pixels down (up when
  // negative) in small steps, keeps it there for [hold] ms, and lets go.
  fun drag(text: String, dy: Float, index: Int = 0, hold: Long = 0) {
    val at = nodes().filter { it.text() == text }[index].boundsInWindow.center
    val start = SystemClock.uptimeMillis()
    fun send(action: Int, y: Float) =
      activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, at.x, y, 0))
    send(MotionEvent.ACTION_DOWN, at.y)
    // The long press times out on a real clock; its end comes back through the main looper.
    repeat((ViewConfiguration.getLongPressTimeout() + 200) / 20) {
      Thread.sleep(20)
      ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20))
    }
    for (step in 1..10) {
      send(MotionEvent.ACTION_MOVE, at.y + dy * step / 10)
      ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(16))
    }
    ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(hold))
    send(MotionEvent.ACTION_UP, at.y + dy)
    settle()
  }

  // Moves the slider of the row titled [text] to [value].
  fun slide(text: String, value: Float) {
    under(text, SemanticsActions.SetProgress).second.action?.invoke(value)
    settle()
  }

  // How far from the left edge of the screen [text] shows.
  fun left(text: String): Float = nodes().last { it.text() == text }.positionInRoot.x

  // How far from the top of the screen [text] shows.
  fun top(text: String): Float = nodes().last { it.text() == text }.positionInRoot.y

  // How far from the top of the screen the foot of the node that click([text]) would click is.
  fun bottom(text: String): Float = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
    .last { n -> all(n).any { it.text().contains(text) } }.boundsInRoot.bottom

  // The fraction a progress bar shows beside [text].
  fun progress(text: String): Float = under(text, SemanticsProperties.ProgressBarRangeInfo).second.current

  // Whether the switch of the row titled [text] is on.
  fun isOn(text: String): Boolean = under(text, SemanticsProperties.ToggleableState).second == ToggleableState.On

  // Lazy lists compose their rows when measured, and nothing draws here to measure them.
  private fun measure(view: View = activity.window.decorView) {
    if (view is ViewRootForTest) view.measureAndLayoutForTest()
    if (view is ViewGroup) (0 until view.childCount).forEach { measure(view.getChildAt(it)) }
  }

  // Lets background work finish until [text] shows (or, with [shown] false, no longer shows).
  fun waitFor(text: String, shown: Boolean = true) {
    repeat(2000) {
      windows().forEach { measure(it) }
      // Reading the texts may have recomposed a list: it is laid out again, so that its new rows are there.
      if (texts().any { text in it } == shown) return windows().forEach { measure(it) }
      Thread.sleep(10)
      settle()
    }
    error("\"$text\" never ${if (shown) "showed" else "went"} among ${texts()}")
  }
}
