/*
 * Renders one of several small composable pieces, chosen by a byte selector: a padded, translucent
 * white caption, a plain text, an edit icon whose accessibility description is built from the
 * label, or a download-style icon. The two vector icons are drawn by hand from path commands the
 * first time they are needed. They are then kept in file-level nullable fields, so later
 * compositions reuse the same ImageVector instead of building it again. The label and selector are
 * fixed when the object is constructed, and invoke must run inside a composable context.
 */
package app.lanrito.mpvex.ui.player.feed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The vectors built on first use.
private var editIcon: ImageVector? = null
private var systemUpdateIcon: ImageVector? = null

/**
 * The label is either shown as text or folded into the icon's content description. Any selector
 * other than 0, 1 or 2 falls through to the last icon branch.
 */
internal class FeedScreenLambda5(
  private val label: String,
  private val classId: Byte,
) {
  @Composable
  operator fun invoke() {
    // The byte is widened to Int so it can match the integer literals, and negative bytes land in
    // else.
    when (classId.toInt()) {
      0 ->
        Text(
          text = label,
          modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
          color = Color.White.copy(alpha = 0.85f),
          fontSize = 12.sp,
        )
      1 ->
        Text(text = label)
      2 -> {
        // The vector is built once and cached for later calls.
        var vector: ImageVector? = editIcon
        // Only a call that finds the cache empty pays for building the path. The result is stored
        // before it is used, so every later call skips straight to Icon.
        if (vector == null) {
          // The default size is 24 by 24 dp with a matching 24-unit viewport, so at default size
          // one path unit maps to one dp.
          val builder =
            ImageVector.Builder(
              name = "Outlined.Edit",
              defaultWidth = 24.0f.dp,
              defaultHeight = 24.0f.dp,
              viewportWidth = 24.0f,
              viewportHeight = 24.0f,
              autoMirror = false,
            )
          // The black fill is only a base colour, because Icon tints the vector and the tint
          // decides the colour shown.
          val color = SolidColor(Color.Black)
          val path = PathBuilder()
          path.moveTo(14.06f, 9.02f)
          path.lineToRelative(0.92f, 0.92f)
          path.lineTo(5.92f, 19.0f)
          path.lineTo(5.0f, 19.0f)
          path.verticalLineToRelative(-0.92f)
          path.lineToRelative(9.06f, -9.06f)
          path.moveTo(17.66f, 3.0f)
          path.curveToRelative(-0.25f, 0.0f, -0.51f, 0.1f, -0.7f, 0.29f)
          path.lineToRelative(-1.83f, 1.83f)
          path.lineToRelative(3.75f, 3.75f)
          path.lineToRelative(1.83f, -1.83f)
          path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
          path.lineToRelative(-2.34f, -2.34f)
          path.curveToRelative(-0.2f, -0.2f, -0.45f, -0.29f, -0.71f, -0.29f)
          path.close()
          path.moveTo(14.06f, 6.19f)
          path.lineTo(3.0f, 17.25f)
          path.lineTo(3.0f, 21.0f)
          path.horizontalLineToRelative(3.75f)
          path.lineTo(17.81f, 9.94f)
          path.lineToRelative(-3.75f, -3.75f)
          path.close()
          // The shapes are filled with the NonZero rule. Since stroke is null, the stroke cap,
          // join and miter values have no visible effect.
          builder.addPath(
            pathData = path.nodes,
            pathFillType = PathFillType.NonZero,
            fill = color,
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1.0f,
          )
          vector = builder.build()
          editIcon = vector
        }
        // The description is "Edit " plus the label, so the label "Title" gives "Edit Title".
        Icon(
          imageVector = vector,
          contentDescription = "Edit " + label,
          tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
      }
      else -> {
        val vector: ImageVector
        // The comparison is exact and case-sensitive. Any other label gets the stock
        // cloud-download icon, which needs no caching.
        if (label == "Install") {
          // The vector is built once and cached for later calls.
          var cached: ImageVector? = systemUpdateIcon
          // This uses the same build-once pattern as the edit icon, backed by its own field.
          if (cached == null) {
            val builder =
              ImageVector.Builder(
                name = "Filled.SystemUpdate",
                defaultWidth = 24.0f.dp,
                defaultHeight = 24.0f.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false,
              )
            val color = SolidColor(Color.Black)
            val path = PathBuilder()
            path.moveTo(17.0f, 1.01f)
            path.lineTo(7.0f, 1.0f)
            path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.verticalLineToRelative(18.0f)
            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.horizontalLineToRelative(10.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.lineTo(19.0f, 3.0f)
            path.curveToRelative(0.0f, -1.1f, -0.9f, -1.99f, -2.0f, -1.99f)
            path.close()
            path.moveTo(17.0f, 19.0f)
            path.lineTo(7.0f, 19.0f)
            path.lineTo(7.0f, 5.0f)
            path.horizontalLineToRelative(10.0f)
            path.verticalLineToRelative(14.0f)
            path.close()
            path.moveTo(16.0f, 13.0f)
            path.horizontalLineToRelative(-3.0f)
            path.lineTo(13.0f, 8.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineToRelative(5.0f)
            path.lineTo(8.0f, 13.0f)
            path.lineToRelative(4.0f, 4.0f)
            path.lineToRelative(4.0f, -4.0f)
            path.close()
            builder.addPath(
              pathData = path.nodes,
              pathFillType = PathFillType.NonZero,
              fill = color,
              fillAlpha = 1.0f,
              stroke = null,
              strokeAlpha = 1.0f,
              strokeLineCap = StrokeCap.Butt,
              strokeLineJoin = StrokeJoin.Bevel,
              strokeLineMiter = 1.0f,
            )
            cached = builder.build()
            systemUpdateIcon = cached
          }
          vector = cached
        } else {
          vector = Icons.Filled.CloudDownload
        }
        // A null contentDescription marks the icon as decorative. No tint is passed, so Icon's
        // default content colour applies, and the size is pinned to 24 dp whichever vector was
        // picked.
        Icon(
          imageVector = vector,
          contentDescription = null,
          modifier = Modifier.size(24.0f.dp),
        )
      }
    }
  }
}
