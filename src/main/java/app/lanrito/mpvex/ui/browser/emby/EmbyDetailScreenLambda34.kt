/*
 * Fills a LazyListScope with one row per entry of listState.value. The list is read once for each
 * call, so the key lookups and the row bodies work on the same list.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.lanrito.mpvex.domain.emby.EmbyServer

class EmbyDetailScreenLambda34(
  private val listState: MutableState<List<Any?>>,
  private val server: EmbyServer,
  private val onSelect: Function2<Composer, Int, Unit>,
  private val classId: Byte,
) : Function1<LazyListScope, Unit> {
  override fun invoke(content: LazyListScope) {
    val persons = listState.value
    when (classId.toInt()) {
      0 -> {
        // classId pairs key variant 4 with content variant 1, and key variant 5 with content
        // variant 0, in reverse order.
        val key = EmbyPersonScreen_lambda1(4)
        val size = persons.size
        // The arguments are the count, a key for each index, a content type that is always null so
        // every row shares one type, and the row body. An empty list adds no rows.
        content.items(
          size,
          { index: Int -> key(persons[index]) },
          { _: Int -> null },
          ComposableLambdaImpl(802480018, true, EmbyDetailScreenLambda_recommendation(persons, server, onSelect, 1)),
        )
      }

      else -> {
        val key = EmbyPersonScreen_lambda1(5)
        val size = persons.size
        content.items(
          size,
          { index: Int -> key(persons[index]) },
          { _: Int -> null },
          ComposableLambdaImpl(802480018, true, EmbyDetailScreenLambda_recommendation(persons, server, onSelect, 0)),
        )
      }
    }
  }
}
