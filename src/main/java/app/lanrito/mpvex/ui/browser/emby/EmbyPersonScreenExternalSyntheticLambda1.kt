/*
 * Maps a single input to a derived value using one of 29 fixed rules, chosen by the byte given at
 * construction. Most rules build a string key for an EmbyItem: its Id, else its Name, else the
 * empty string. The other rules read fields of downloaded media, tasks and persons, make a grid
 * item span the full row, or copy a list into a SnapshotStateList. Each branch casts its input
 * first, so a mismatched input fails with an exception.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.snapshots.SnapshotStateList

import app.lanrito.mpvex.database.entities.DownloadedMediaEntity
import app.lanrito.mpvex.domain.emby.EmbyDownloadTask
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyPerson

import java.util.Locale

import kotlin.jvm.functions.Function1

/**
 * classId never changes, so an instance applies the same rule to every call; any value outside 0
 * to 28 takes the final Id/Name branch.
 */
class EmbyPersonScreenExternalSyntheticLambda1(private val classId: Byte) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? = when (classId) {
        0.toByte() -> { (input as PersonItemTab).label }
        // True only when the entity has no episode number, which separates such entries from
        // numbered episodes.
        1.toByte() -> { (input as DownloadedMediaEntity).episodeNumber == null }
        // A missing episode number becomes 0, so it compares the same as an explicit episode 0.
        2.toByte() -> { (input as DownloadedMediaEntity).episodeNumber ?: 0 }
        // Trimming and lowercasing with Locale.ROOT makes "  The Show" and "the show" give the
        // same key on any device locale.
        3.toByte() -> { (input as DownloadedMediaEntity).title.trim().lowercase(Locale.ROOT) }
        // Two items with neither Id nor Name both yield "", so they share one key.
        4.toByte() -> { (input as EmbyItem).let { item -> item.Id ?: item.Name ?: "" } }
        5.toByte() -> { (input as EmbyItem).let { item -> item.Id ?: item.Name ?: "" } }
        6.toByte() -> { (input as EmbyDownloadTask).itemId }
        7.toByte() -> { (input as EmbyItem).let { item -> item.Id ?: item.Name ?: "" } }
        8.toByte() -> {
            // addAll copies the element references into a new Compose-observable list; later
            // changes to this list do not touch the input list.
            val list = SnapshotStateList<Any?>()
            list.addAll(input as List<*>)
            list
        }
        9.toByte() -> { (input as EmbyItem).let { item -> item.Id ?: item.Name ?: "" } }
        10.toByte() -> { (input as EmbyItem).let { item -> item.Id ?: item.Name ?: "" } }
        // maxLineSpan makes the item fill the whole row of the grid.
        11.toByte() -> { GridItemSpan((input as LazyGridItemSpanScope).maxLineSpan) }
        12.toByte() -> { (input as EmbyItem).let { item -> item.Id ?: item.Name ?: "" } }
        13.toByte() -> { (input as EmbyItem).let { item -> item.Id ?: item.Name ?: "" } }
        14.toByte() -> { (input as EmbyItem).let { item -> item.Id ?: item.Name ?: "" } }
        15.toByte() -> { (input as EmbyItem).let { item -> item.Id ?: item.Name ?: "" } }
        16.toByte() -> { GridItemSpan((input as LazyGridItemSpanScope).maxLineSpan) }
        17.toByte() -> { (input as EmbyItem).let { item -> item.Id ?: item.Name ?: "" } }
        // Without an Id, this rule uses the item's hashCode as text instead of its Name.
        18.toByte() -> { (input as EmbyItem).let { item -> item.Id ?: item.hashCode().toString() } }
        19.toByte() -> { (input as EmbyItem).let { item -> item.Id ?: item.Name ?: "" } }
        20.toByte() -> { (input as EmbyItem).let { item -> item.Id ?: item.Name ?: "" } }
        21.toByte() -> { (input as EmbyItem).Name }
        22.toByte() -> { (input as EmbyItem).let { item -> item.Id ?: item.Name ?: "" } }
        23.toByte() -> { (input as EmbyItem).let { item -> item.Id ?: item.Name ?: "" } }
        24.toByte() -> { (input as EmbyItem).let { item -> item.Id ?: item.Name ?: "" } }
        25.toByte() -> { (input as EmbyItem).let { item -> item.Id ?: item.Name ?: "" } }
        26.toByte() -> { (input as DownloadedMediaEntity).itemId }
        27.toByte() -> { (input as DownloadedMediaEntity).itemId }
        // A null Type stays null; only a present Type is lowercased.
        28.toByte() -> { (input as EmbyPerson).Type?.lowercase(Locale.ROOT) }
        else -> { (input as EmbyItem).let { item -> item.Id ?: item.Name ?: "" } }
    }
}
