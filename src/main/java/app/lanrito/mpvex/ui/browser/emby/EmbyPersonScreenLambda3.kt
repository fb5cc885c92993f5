/*
 * Maps one input to a key, label, span, predicate or drawing step depending on classId. Each
 * branch casts the input to the type it expects, so a mismatched input throws ClassCastException.
 * Key branches fall back from Id to Name or to the hash code, so lazy lists still get a key when
 * Id is null. Branches 16 to 18 draw a heart effect: a glow circle, layer clipping, and a gradient
 * over the drawn content.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill

import app.lanrito.mpvex.domain.browser.FileSystemItem.Folder
import app.lanrito.mpvex.domain.browser.FileSystemItem.VideoFile
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyPerson
import app.lanrito.mpvex.domain.emby.EmbyRemoteSubtitle
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.PersonRef
import app.lanrito.mpvex.ui.browser.emby.components.EmbySearchFilter
import app.lanrito.mpvex.ui.browser.emby.components.HEART_GLOW_COLOR
import app.lanrito.mpvex.ui.browser.emby.components.HEART_GRADIENT_DEEP
import app.lanrito.mpvex.ui.browser.emby.components.HEART_GRADIENT_LIGHT
import app.lanrito.mpvex.ui.browser.emby.discover.SimilarityBreakdown

import java.util.Locale

// Shared single-argument lambda bodies, selected by classId.
class EmbyPersonScreenLambda3(val classId: Byte) : (Any?) -> Any? {
  override fun invoke(input: Any?): Any? {
    when (classId.toInt()) {
      0 -> return (input as PersonRoleFilter).label
      1 -> {
        val item = input as EmbyItem
        // Yields a lazy sequence over People, which is empty when People is null.
        return (item.People ?: emptyList()).asSequence()
      }
      2 -> return (input as EmbyServer).id
      3 -> {
        val item = input as EmbyItem
        // Falls back to Name, then to the empty string, so two items lacking both Id and Name get
        // the same key.
        return item.Id ?: item.Name ?: ""
      }
      4 -> {
        val item = input as EmbyItem
        return item.Id ?: item.Name ?: ""
      }
      5 -> {
        val scope = input as LazyGridItemSpanScope
        // Makes the item fill the whole row by spanning maxLineSpan cells.
        return GridItemSpan(scope.maxLineSpan)
      }
      6 -> return (input as ExternalPlayerOption).rank
      // Locale.ROOT keeps the lowercased result the same whatever the device language is.
      7 -> return (input as ExternalPlayerOption).label.lowercase(Locale.ROOT)
      8 -> return (input as PersonRef).name
      9 -> return (input as PersonRef).name
      10 -> {
        val item = input as EmbyItem
        // Uses the item's hash code as text when Id is null.
        return item.Id ?: item.hashCode().toString()
      }
      11 -> {
        val item = input as EmbyItem
        return item.Id ?: item.hashCode().toString()
      }
      // Two-digit lowercase hex with zero padding: a byte of 10 gives "0a", and -1 gives "ff"
      // because a negative Byte is formatted as unsigned.
      12 -> return "%02x".format(input as Byte)
      13 -> return (input as EmbySearchFilter).name
      14 -> return (input as EmbySearchTab).name
      15 -> return (input as ExternalPlayerOption).key
      16 -> {
        // Soft glow behind the heart.
        val scope = input as DrawScope
        // The radius is 80% of the smaller side, so a 50 by 40 area gives 32.
        val radius = scope.size.minDimension * 0.8f
        scope.drawCircle(
          brush = Brush.radialGradient(
            colors = listOf(HEART_GLOW_COLOR, Color.Transparent),
            center = scope.center,
            radius = radius
          ),
          radius = radius,
          center = scope.center,
          style = Fill
        )
        return Unit
      }
      17 -> {
        (input as GraphicsLayerScope).clip = true
        return Unit
      }
      18 -> {
        val scope = input as ContentDrawScope
        // Draws the original content first so the gradient rectangle is painted over it.
        scope.drawContent()
        // The gradient centre sits at mid width and 32% down, so a 100 by 100 area gets centre
        // (50, 32) and radius 110.
        scope.drawRect(
          brush = Brush.radialGradient(
            colors = listOf(HEART_GRADIENT_LIGHT, HEART_GRADIENT_DEEP),
            center = Offset(scope.size.width * 0.5f, scope.size.height * 0.32f),
            radius = scope.size.minDimension * 1.1f
          )
        )
        return Unit
      }
      19 -> {
        val item = (input as SimilarityBreakdown).item
        return item.Id ?: item.hashCode().toString()
      }
      20 -> {
        val item = input as EmbyItem
        return item.Id ?: item.hashCode().toString()
      }
      21 -> {
        val type = (input as EmbyPerson).Type
        // True only when Type is exactly Actor or Director, and the comparison is case-sensitive.
        return type == "Actor" || type == "Director"
      }
      22 -> {
        val id = (input as EmbyPerson).Id
        // Blank ids, such as whitespace only, become null just like missing ones.
        return if (id == null || id.isBlank()) null else id
      }
      23 -> {
        input as EmbyViewModel
        return Unit
      }
      24 -> {
        val item = input as EmbyItem
        return item.Id ?: item.hashCode().toString()
      }
      25 -> {
        input as String
        return Unit
      }
      26 -> {
        val subtitle = input as EmbyRemoteSubtitle
        // Falls back from Id to Name and then to the hash code.
        return subtitle.Id ?: subtitle.Name ?: subtitle.hashCode().toString()
      }
      27 -> {
        val folder = input as Folder
        // The "search_folder_" and "search_video_" prefixes keep the keys from branches 27 and 28
        // apart.
        return "search_folder_${folder.path}_${folder.hashCode()}"
      }
      28 -> {
        val file = input as VideoFile
        val video = file.video
        return "search_video_${video.id}_${video.path}_${file.hashCode()}"
      }
      else -> return (input as Folder).path
    }
  }
}
