/*
 * Forwards values from a flow to a downstream collector, using classId to pick how each value is
 * changed or filtered first. Ids 0 and 6 keep only subtitle or audio tracks. Id 1 passes only
 * false, and id 4 passes only a state of 1. Ids 2, 3 and 5 map servers, search history and
 * connections to decrypted copies or keywords.
 */
package app.lanrito.mpvex.ui.player

import app.lanrito.mpvex.database.entities.SearchHistoryEntity
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.withDecryptedPassword
import app.lanrito.mpvex.domain.network.NetworkConnection
import app.lanrito.mpvex.domain.network.withDecryptedPassword
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector

// Shared collector: classId selects which mapping or filter is applied before forwarding.
internal class PlayerViewModelSpecialMapCollector(
  private val collector: FlowCollector<Any?>,
  private val classId: Byte,
) : FlowCollector<Any?> {
  /**
   * Each branch casts the value, so a value of the wrong type throws ClassCastException. A
   * filtered-out value emits nothing, so downstream never sees it.
   */
  override suspend fun emit(`value`: Any?): Unit {
    when (classId.toInt()) {
      0 -> {
        val tracks: List<*> = `value` as List<*>
        val `destination`: ArrayList<Any?> = ArrayList<Any?>()
        for (element in tracks) {
          if ((element as TrackNode).isSubtitle) destination.add(element)
        }
        collector.emit(destination.toImmutableList())
      }

      1 -> {
        val flag: Boolean = `value` as Boolean
        // A true value is dropped, so only false reaches downstream.
        if (!flag) collector.emit(flag)
      }

      2 -> {
        val servers: List<*> = `value` as List<*>
        val `destination`: ArrayList<Any?> = ArrayList<Any?>(servers.size)
        for (item in servers) {
          destination.add((item as EmbyServer).withDecryptedPassword())
        }
        collector.emit(destination as List<Any?>)
      }

      3 -> {
        val entries: List<*> = `value` as List<*>
        val `destination`: ArrayList<Any?> = ArrayList<Any?>(entries.size)
        for (item in entries) {
          destination.add((item as SearchHistoryEntity).keyword)
        }
        collector.emit(destination as List<Any?>)
      }

      4 -> {
        val state: Int = (`value` as Number).toInt()
        // The check is done on the Int, so both 1 and 1L pass, but the original value is
        // forwarded.
        if (state == 1) collector.emit(`value`)
      }

      5 -> {
        val connections: List<*> = `value` as List<*>
        val `destination`: ArrayList<Any?> = ArrayList<Any?>(connections.size)
        for (item in connections) {
          destination.add((item as NetworkConnection).withDecryptedPassword())
        }
        collector.emit(destination as List<Any?>)
      }

      else -> {
        // Any classId outside 0 to 5, such as 6, ends up here. An empty track list still emits an
        // empty list.
        val tracks: List<*> = `value` as List<*>
        val `destination`: ArrayList<Any?> = ArrayList<Any?>()
        for (element in tracks) {
          if ((element as TrackNode).isAudio) destination.add(element)
        }
        collector.emit(destination.toImmutableList())
      }
    }
  }
}
