/*
 * Draws one small piece of the preferences screen, chosen by the classId fixed at construction: a
 * title, a descriptive line or a leading icon. An instance serves as a two-argument content
 * lambda, so invoke casts the first argument to GapComposer and the second to the Int change
 * flags, then routes on classId, either inline or through one of the private helpers at the
 * bottom. Every branch uses the same gate: it draws when shouldExecute allows it and otherwise
 * calls skipToGroupEnd. Descriptive lines take the theme's outline colour, short labels pass no
 * theme colour, and icons are tinted with the theme's primary colour. Five of the icons are built
 * from path data on first use and kept in static fields, so later compositions reuse them.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.geometry.OffsetKt
import androidx.compose.ui.geometry.RectKt
import androidx.compose.ui.geometry.SizeKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.versionedparcelable.ParcelUtils
import app.cineisle.player.R
import kotlin.io.TextStreamsKt
import kotlin.math.MathKt
import okhttp3.Headers

// Text and icon slots of the preferences screen; classId selects which one is drawn.
class PreferencesScreenLambda(val classId: Byte) : Function2<Any?, Any?, Any?> {
    /**
     * Returns Unit from every branch that completes. If p1 is not a GapComposer or p2 is not a
     * boxed Int (null included), a cast throws before anything is drawn, so callers must pass
     * exactly that pair in that order.
     */
    public override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // classId is a Byte, so each case compares against a Byte constant. Ids 0 to 28 have their
        // own branches; any other value, negative bytes included, falls to the final branch and
        // draws the view-quilt icon.
        return when (classId) {
            // Summary line for the player section, loaded from a string resource so it follows the
            // app's localisation.
            0.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                // The two arguments come from the low bits of changed. For example, changed = 2
                // gives 0 and false, because 2 and 3 equals 2; changed = 5 gives 1 and true. The
                // same gate recurs in every branch below.
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Passing composer.consume of the theme local reads the current MaterialTheme
                    // values, so the outline colour follows theme changes on recomposition.
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.pref_player_summary, composer), null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138,
                    )
                } else {
                    // When the gate declines, skipToGroupEnd leaves the previously emitted text in
                    // place instead of emitting nothing. Dropping this call would leave the
                    // composer's group position out of step.
                    composer.skipToGroupEnd()
                }
                // Unit is the result here because invoke must return Any? to satisfy Function2;
                // callers use this for its drawing, not its value.
                Unit
            }
            // Title for the 302 pre-resolve option. The text is a hard-coded literal, so unlike
            // the resource-backed cases it does not change with the device language.
            1.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Title text in a short label slot: no colour argument is taken from the
                    // theme, unlike the summary cases that read colorScheme.outline.
                    TextKt.Text_Nvy7gAk(
                        "预解析直链（302）", null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Title of the appearance section, taken from resources; its matching summary is case
            // 19.
            2.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.pref_appearance_title, composer),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Summary shown under case 1's title; as with the other descriptive lines, it is drawn
            // in the outline colour.
            3.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "播放前先取出跳转后的真实地址。用于网盘 / STRM 这类带 302 跳转、直链有有效期的源；解析失败会自动回退，不影响正常播放。",
                        null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Title for the option tied to clearing server playback progress after a download; its
            // summary line is case 5.
            4.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "下载完成后清除服务端播放进度",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Summary for case 4, a hard-coded literal in the outline colour.
            5.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "下载完一条就把服务器上这条的续播位置清零，「继续观看」不再挂着它。只清进度，不动「已看」标记。",
                        null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Label for the card corner radius setting; a fixed literal with no theme colour.
            6.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "卡片圆角", null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 6, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Title of the cover badge toggle; its description is case 8.
            7.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "显示封面角标", null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Description for case 7. It differs from the other outline-coloured literals only in
            // the 6 passed among the trailing Int arguments.
            8.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "在封面上显示播放进度条 / 作品数等角标；关闭后卡片更干净",
                        null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Title of the cast merge entry; its icon is case 10 and its description case 12.
            9.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "演职员合并", null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // People icon, tinted primary; it shares its cache with nothing else in this file.
            10.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The icon is built once and cached in a static field.
                    var vector: ImageVector? = ParcelUtils.`_people$1`
                    // A null field means no earlier call in this process has built the icon. The
                    // path code below then runs once and stores its result at the end of the
                    // block.
                    if (vector == null) {
                        // Declares a 24 by 24 default size over a 24 by 24 viewport, so the path
                        // coordinates below map one to one onto the icon's size units.
                        val builder = ImageVector.Builder(
                            "Outlined.People", 24.0f, 24.0f,
                            24.0f, 24.0f, 0L, 0, false, 96,
                        )
                        // The black brush is only the path's own fill. Icon draws the vector with
                        // the tint passed to it further down, so the colour seen on screen is the
                        // theme's primary.
                        val color = SolidColor(Color.Black)
                        // The first closed subpath is the left figure's body. From (9, 13.75), a
                        // relative curve ends at (2, 17.25), then the path drops to (2, 19), runs
                        // right 14 to (16, 19), goes up 1.75 to (16, 17.25), and curves back by
                        // (-7, -3.5) to the start.
                        val pathBuilder = `Key$$ExternalSyntheticOutline0`.m(9.0f, 13.75f)
                        pathBuilder.curveToRelative(-2.34f, 0.0f, -7.0f, 1.17f, -7.0f, 3.5f)
                        pathBuilder.lineTo(2.0f, 19.0f)
                        pathBuilder.horizontalLineToRelative(14.0f)
                        pathBuilder.verticalLineToRelative(-1.75f)
                        pathBuilder.curveToRelative(0.0f, -2.33f, -4.66f, -3.5f, -7.0f, -3.5f)
                        pathBuilder.close()
                        // Cuts a shoulder line inside the body. The curve from (4.34, 17) ends at
                        // (9, 15.75), and the reflected curve ends at (13.66, 17).
                        pathBuilder.moveTo(4.34f, 17.0f)
                        pathBuilder.curveToRelative(0.84f, -0.58f, 2.87f, -1.25f, 4.66f, -1.25f)
                        pathBuilder.reflectiveCurveToRelative(3.82f, 0.67f, 4.66f, 1.25f)
                        `Key$$ExternalSyntheticOutline0`.`m$4`(pathBuilder, 4.34f, 17.0f, 9.0f, 12.0f)
                        // Outlines the left head: the absolute end points (9, 5), (5.5, 8.5) and
                        // (9, 12) trace a round shape centred near (9, 8.5) with radius 3.5.
                        pathBuilder.curveToRelative(1.93f, 0.0f, 3.5f, -1.57f, 3.5f, -3.5f)
                        pathBuilder.reflectiveCurveTo(10.93f, 5.0f, 9.0f, 5.0f)
                        pathBuilder.reflectiveCurveTo(5.5f, 6.57f, 5.5f, 8.5f)
                        pathBuilder.reflectiveCurveTo(7.07f, 12.0f, 9.0f, 12.0f)
                        pathBuilder.close()
                        // Inner ring of the left head, passing (9, 7), (10.5, 8.5), (9, 10) and
                        // (7.5, 8.5), a radius of 1.5 around the same centre.
                        pathBuilder.moveTo(9.0f, 7.0f)
                        pathBuilder.curveToRelative(0.83f, 0.0f, 1.5f, 0.67f, 1.5f, 1.5f)
                        pathBuilder.reflectiveCurveTo(9.83f, 10.0f, 9.0f, 10.0f)
                        pathBuilder.reflectiveCurveToRelative(-1.5f, -0.67f, -1.5f, -1.5f)
                        pathBuilder.reflectiveCurveTo(8.17f, 7.0f, 9.0f, 7.0f)
                        pathBuilder.close()
                        // Right figure's body, traced from (16.04, 13.81) to (18, 17.25), down to
                        // (18, 19), right to (22, 19), up to (22, 17.25), and back by (-5.96,
                        // -3.44) to the start.
                        pathBuilder.moveTo(16.04f, 13.81f)
                        pathBuilder.curveToRelative(1.16f, 0.84f, 1.96f, 1.96f, 1.96f, 3.44f)
                        pathBuilder.lineTo(18.0f, 19.0f)
                        pathBuilder.horizontalLineToRelative(4.0f)
                        pathBuilder.verticalLineToRelative(-1.75f)
                        pathBuilder.curveToRelative(0.0f, -2.02f, -3.5f, -3.17f, -5.96f, -3.44f)
                        pathBuilder.close()
                        // Right head as a crescent. It goes from (15, 12) to (18.5, 8.5) and (15,
                        // 5), then through (13.5, 5.35), (14.5, 8.5) and (13.5, 11.65) back to
                        // (15, 12), so it stops short of the left head.
                        pathBuilder.moveTo(15.0f, 12.0f)
                        pathBuilder.curveToRelative(1.93f, 0.0f, 3.5f, -1.57f, 3.5f, -3.5f)
                        pathBuilder.reflectiveCurveTo(16.93f, 5.0f, 15.0f, 5.0f)
                        pathBuilder.curveToRelative(-0.54f, 0.0f, -1.04f, 0.13f, -1.5f, 0.35f)
                        pathBuilder.curveToRelative(0.63f, 0.89f, 1.0f, 1.98f, 1.0f, 3.15f)
                        pathBuilder.reflectiveCurveToRelative(-0.37f, 2.26f, -1.0f, 3.15f)
                        pathBuilder.curveToRelative(0.46f, 0.22f, 0.96f, 0.35f, 1.5f, 0.35f)
                        pathBuilder.close()
                        // Adds all the subpaths above as one path with the black brush. Only the
                        // node list and the brush vary between addPath calls in this file; every
                        // other argument is identical in each of them.
                        ImageVector.Builder.`addPath_oIyEayM$default`(
                            builder, pathBuilder.namesAndValues, 0, color,
                            1.0f, null, 1.0f, 0, 2, 1.0f, 14336,
                        )
                        // Building the vector and then storing it in the static field is what
                        // makes the null check above skip all path work on later calls.
                        vector = builder.build()
                        ParcelUtils.`_people$1` = vector
                    }
                    // A null second argument gives the icon no content description, so
                    // accessibility services treat it as decorative next to its text.
                    IconKt.Icon_ww6aTOc_2(
                        vector, null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                        composer, 48, 4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Palette icon, tinted primary and cached in RectKt._palette; the same class also
            // holds the view-quilt cache used by the final branch.
            11.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Same lazy pattern as case 10: a null field triggers one build, and the
                    // stored result is reused afterwards.
                    var vector: ImageVector? = RectKt._palette
                    if (vector == null) {
                        val builder = ImageVector.Builder(
                            "Outlined.Palette", 24.0f, 24.0f,
                            24.0f, 24.0f, 0L, 0, false, 96,
                        )
                        val black = Color.Black
                        val color = SolidColor(black)
                        // Outer palette shape. From (12, 22), the path curves to (2, 12) and (12,
                        // 2), reflects out to (22, 11), then curves down and in to a notch near
                        // (14.5, 20.88) before returning to (12, 22).
                        val pathBuilder = `Key$$ExternalSyntheticOutline0`.m(12.0f, 22.0f)
                        pathBuilder.curveTo(6.49f, 22.0f, 2.0f, 17.51f, 2.0f, 12.0f)
                        pathBuilder.reflectiveCurveTo(6.49f, 2.0f, 12.0f, 2.0f)
                        pathBuilder.reflectiveCurveToRelative(10.0f, 4.04f, 10.0f, 9.0f)
                        pathBuilder.curveToRelative(0.0f, 3.31f, -2.69f, 6.0f, -6.0f, 6.0f)
                        pathBuilder.horizontalLineToRelative(-1.77f)
                        pathBuilder.curveToRelative(-0.28f, 0.0f, -0.5f, 0.22f, -0.5f, 0.5f)
                        pathBuilder.curveToRelative(0.0f, 0.12f, 0.05f, 0.23f, 0.13f, 0.33f)
                        pathBuilder.curveToRelative(0.41f, 0.47f, 0.64f, 1.06f, 0.64f, 1.67f)
                        pathBuilder.curveTo(14.5f, 20.88f, 13.38f, 22.0f, 12.0f, 22.0f)
                        pathBuilder.close()
                        // Inner contour from (12, 4) running round the palette face. Drawn inside
                        // the outer contour, it leaves a thick rim rather than a solid blob.
                        pathBuilder.moveTo(12.0f, 4.0f)
                        pathBuilder.curveToRelative(-4.41f, 0.0f, -8.0f, 3.59f, -8.0f, 8.0f)
                        pathBuilder.reflectiveCurveToRelative(3.59f, 8.0f, 8.0f, 8.0f)
                        pathBuilder.curveToRelative(0.28f, 0.0f, 0.5f, -0.22f, 0.5f, -0.5f)
                        pathBuilder.curveToRelative(0.0f, -0.16f, -0.08f, -0.28f, -0.14f, -0.35f)
                        pathBuilder.curveToRelative(-0.41f, -0.46f, -0.63f, -1.05f, -0.63f, -1.65f)
                        pathBuilder.curveToRelative(0.0f, -1.38f, 1.12f, -2.5f, 2.5f, -2.5f)
                        pathBuilder.horizontalLineTo(16.0f)
                        pathBuilder.curveToRelative(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f)
                        pathBuilder.curveTo(20.0f, 7.14f, 16.41f, 4.0f, 12.0f, 4.0f)
                        pathBuilder.close()
                        ImageVector.Builder.`addPath_oIyEayM$default`(
                            builder, pathBuilder.namesAndValues, 0, color,
                            1.0f, null, 1.0f, 0, 2, 1.0f, 14336,
                        )
                        // Each of the four paint dots is a separate path with its own brush, added
                        // after the outline path.
                        val color1 = SolidColor(black)
                        val list = ArrayList<PathNode>(32)
                        // The dot is built from two half arcs. MoveTo (6.5, 11.5) and a relative
                        // move of -1.5 start at (5, 11.5); a radius 1.5 arc reaches (8, 11.5), and
                        // a second returns to (5, 11.5), making a full circle centred on (6.5,
                        // 11.5).
                        list.add(PathNode.MoveTo(6.5f, 11.5f))
                        list.add(PathNode.RelativeMoveTo(-1.5f, 0.0f))
                        list.add(PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true, 3.0f, 0.0f))
                        list.add(PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true, -3.0f, 0.0f))
                        ImageVector.Builder.`addPath_oIyEayM$default`(
                            builder, list, 0, color1, 1.0f, null, 1.0f, 0,
                            2, 1.0f, 14336,
                        )
                        val color2 = SolidColor(black)
                        val list1 = ArrayList<PathNode>(32)
                        // Second dot, same two-arc circle centred on (9.5, 7.5).
                        list1.add(PathNode.MoveTo(9.5f, 7.5f))
                        list1.add(PathNode.RelativeMoveTo(-1.5f, 0.0f))
                        list1.add(PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true, 3.0f, 0.0f))
                        list1.add(PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true, -3.0f, 0.0f))
                        ImageVector.Builder.`addPath_oIyEayM$default`(
                            builder, list1, 0, color2, 1.0f, null, 1.0f, 0,
                            2, 1.0f, 14336,
                        )
                        val color3 = SolidColor(black)
                        val list2 = ArrayList<PathNode>(32)
                        // Third dot centred on (14.5, 7.5), placed to mirror the second about x =
                        // 12.
                        list2.add(PathNode.MoveTo(14.5f, 7.5f))
                        list2.add(PathNode.RelativeMoveTo(-1.5f, 0.0f))
                        list2.add(PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true, 3.0f, 0.0f))
                        list2.add(PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true, -3.0f, 0.0f))
                        ImageVector.Builder.`addPath_oIyEayM$default`(
                            builder, list2, 0, color3, 1.0f, null, 1.0f, 0,
                            2, 1.0f, 14336,
                        )
                        val color4 = SolidColor(black)
                        val list3 = ArrayList<PathNode>(32)
                        // Fourth dot centred on (17.5, 11.5), mirroring the first about x = 12.
                        list3.add(PathNode.MoveTo(17.5f, 11.5f))
                        list3.add(PathNode.RelativeMoveTo(-1.5f, 0.0f))
                        list3.add(PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true, 3.0f, 0.0f))
                        list3.add(PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true, -3.0f, 0.0f))
                        ImageVector.Builder.`addPath_oIyEayM$default`(
                            builder, list3, 0, color4, 1.0f, null, 1.0f, 0,
                            2, 1.0f, 14336,
                        )
                        // Stores the finished palette in the shared field only after all five
                        // paths are added, so the cache never holds a partly built icon.
                        vector = builder.build()
                        RectKt._palette = vector
                    }
                    IconKt.Icon_ww6aTOc_2(
                        vector, null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                        composer, 48, 4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Description for the cast merge entry, a fixed literal in the outline colour.
            12.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "把重复的演员条目归并成一条（写入服务器，所有客户端生效，可撤销）· 需要管理员",
                        null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Title of the image cache entry, a fixed literal; its icon is case 14.
            13.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "图片缓存", null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 6, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Photo library icon. Unlike the locally built icons, its vector comes from
            // SizeKt.getPhotoLibrary with no null check or cache in this file.
            14.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    IconKt.Icon_ww6aTOc_2(
                        SizeKt.getPhotoLibrary(), null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                        composer, 48, 4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Title of the gesture section from resources; its icon is case 23.
            15.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.pref_gesture, composer), null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Title for the random play count; it draws the same literal as randomPlayCountTitle,
            // reached through case 26.
            16.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "随机播放视频数量", null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Shuffle icon, fetched from SizeKt.getShuffle and tinted primary like the others.
            17.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    IconKt.Icon_ww6aTOc_2(
                        SizeKt.getShuffle(), null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                        composer, 48, 4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Title of the advanced section from resources; its description is case 21 and its
            // icon case 20.
            18.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.pref_advanced, composer), null, 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Appearance summary from resources, in the outline colour; it pairs with case 2.
            19.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.pref_appearance_summary, composer),
                        null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Code icon for the advanced section, cached in OffsetKt._code; the gesture helper's
            // cache lives in the same class.
            20.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // A null field means the code icon has not been built yet in this process.
                    var vector: ImageVector? = OffsetKt._code
                    if (vector == null) {
                        val builder = ImageVector.Builder(
                            "Outlined.Code", 24.0f, 24.0f, 24.0f,
                            24.0f, 0L, 0, false, 96,
                        )
                        val color = SolidColor(Color.Black)
                        // The path is two chevrons. The left one is traced through relative and
                        // absolute lines ending near (8, 6), and the closing helper call finishes
                        // it.
                        val pathBuilder = `Key$$ExternalSyntheticOutline0`.m(9.4f, 16.6f, 4.8f, 12.0f)
                        pathBuilder.lineToRelative(4.6f, -4.6f)
                        pathBuilder.lineTo(8.0f, 6.0f)
                        pathBuilder.lineToRelative(-6.0f, 6.0f)
                        `Key$$ExternalSyntheticOutline0`.`m$6`(pathBuilder, 6.0f, 6.0f, 1.4f, -1.4f)
                        // Right chevron, traced from (14.6, 16.6) to (19.2, 12), (14.6, 7.4), (16,
                        // 6) and (22, 12), then closed by the helper call after it.
                        pathBuilder.moveTo(14.6f, 16.6f)
                        pathBuilder.lineToRelative(4.6f, -4.6f)
                        pathBuilder.lineToRelative(-4.6f, -4.6f)
                        pathBuilder.lineTo(16.0f, 6.0f)
                        pathBuilder.lineToRelative(6.0f, 6.0f)
                        `Key$$ExternalSyntheticOutline0`.`m$6`(pathBuilder, -6.0f, 6.0f, -1.4f, -1.4f)
                        ImageVector.Builder.`addPath_oIyEayM$default`(
                            builder, pathBuilder.namesAndValues, 0, color,
                            1.0f, null, 1.0f, 0, 2, 1.0f, 14336,
                        )
                        // Caching here means later recompositions of case 20 only pay for the Icon
                        // call.
                        vector = builder.build()
                        OffsetKt._code = vector
                    }
                    IconKt.Icon_ww6aTOc_2(
                        vector, null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                        composer, 48, 4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Cases 21 to 28 other than 24 delegate to the private helpers below. Each helper
            // keeps the same gate and return contract as the inline branches.
            21.toByte() -> advancedSummary(p1, p2)
            22.toByte() -> aboutTitle(p1, p2)
            23.toByte() -> gestureIcon(p1, p2)
            // Info icon from MathKt.getInfo for the about section; it is not cached in this file.
            24.toByte() -> {
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    IconKt.Icon_ww6aTOc_2(
                        MathKt.getInfo(), null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                        composer, 48, 4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            25.toByte() -> aboutSummary(p1, p2)
            26.toByte() -> randomPlayCountTitle(p1, p2)
            27.toByte() -> countLabel(p1, p2)
            28.toByte() -> layoutTitle(p1, p2)
            else -> {
                // Every classId outside 0 to 28 reaches this branch, so an unexpected id draws the
                // view-quilt icon rather than failing.
                val composer: GapComposer = p1 as GapComposer
                val changed: Int = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The view-quilt cache shares RectKt with the palette icon's cache but is a
                    // separate field.
                    var vector: ImageVector? = RectKt._viewQuilt
                    if (vector == null) {
                        // This is the only builder here that passes true where the others pass
                        // false, matching the AutoMirrored prefix in its name.
                        val builder = ImageVector.Builder(
                            "AutoMirrored.Outlined.ViewQuilt",
                            24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96,
                        )
                        val color = SolidColor(Color.Black)
                        val pathBuilder = Headers.Builder(1.toByte())
                        // The outer frame runs from (3, 5) down 14 to (3, 19), across 18 to (21,
                        // 19), up to (21, 5) and back to (3, 5): an 18 by 14 rectangle.
                        pathBuilder.moveTo(3.0f, 5.0f)
                        pathBuilder.verticalLineToRelative(14.0f)
                        pathBuilder.horizontalLineToRelative(18.0f)
                        pathBuilder.verticalLineTo(5.0f)
                        pathBuilder.horizontalLineTo(3.0f)
                        pathBuilder.close()
                        // Left column hole spanning x from 5 to 8.33 and y from 7 to 17.
                        pathBuilder.moveTo(8.33f, 17.0f)
                        pathBuilder.horizontalLineTo(5.0f)
                        pathBuilder.verticalLineTo(7.0f)
                        pathBuilder.horizontalLineToRelative(3.33f)
                        pathBuilder.verticalLineTo(17.0f)
                        pathBuilder.close()
                        `Key$$ExternalSyntheticOutline0`.m(pathBuilder, 13.67f, 17.0f, -3.33f, -4.0f)
                        pathBuilder.horizontalLineToRelative(3.33f)
                        pathBuilder.verticalLineTo(17.0f)
                        pathBuilder.close()
                        // Bottom-right hole from x 15.67 to 19 and y 13 to 17, each side reached
                        // by one horizontal or vertical step.
                        pathBuilder.moveTo(19.0f, 17.0f)
                        pathBuilder.horizontalLineToRelative(-3.33f)
                        pathBuilder.verticalLineToRelative(-4.0f)
                        pathBuilder.horizontalLineTo(19.0f)
                        pathBuilder.verticalLineTo(17.0f)
                        pathBuilder.close()
                        // Top-right hole from x 10.33 to 19 and y 7 to 11. With the two holes
                        // before it, this leaves the quilt's divider lines inside the frame.
                        pathBuilder.moveTo(19.0f, 11.0f)
                        pathBuilder.horizontalLineToRelative(-8.67f)
                        pathBuilder.verticalLineTo(7.0f)
                        pathBuilder.horizontalLineTo(19.0f)
                        pathBuilder.verticalLineTo(11.0f)
                        pathBuilder.close()
                        ImageVector.Builder.`addPath_oIyEayM$default`(
                            builder, pathBuilder.namesAndValues, 0, color,
                            1.0f, null, 1.0f, 0, 2, 1.0f, 14336,
                        )
                        // The view-quilt icon is stored only after its single path is added.
                        vector = builder.build()
                        RectKt._viewQuilt = vector
                    }
                    IconKt.Icon_ww6aTOc_2(
                        vector, null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                        composer, 48, 4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    /**
     * Draws the gesture icon for case 23. It uses the same gate as invoke and the lazy cache in
     * OffsetKt._gesture: the first permitted call builds the vector, and later calls draw the
     * stored one in the primary colour.
     */
    private fun gestureIcon(p1: Any?, p2: Any?): Any? {
        val composer: GapComposer = p1 as GapComposer
        val changed: Int = p2 as Int
        if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
            // A null field triggers the one-time build below; a non-null field skips straight to
            // the Icon call.
            var vector: ImageVector? = OffsetKt._gesture
            if (vector == null) {
                val builder = ImageVector.Builder(
                    "Outlined.Gesture", 24.0f, 24.0f, 24.0f, 24.0f,
                    0L, 0, false, 96,
                )
                val color = SolidColor(Color.Black)
                // The stroke is one long closed outline of a squiggle. It starts at (4.59, 6.89)
                // and is traced as a chain of mostly relative curves, so each segment depends on
                // the end point of the one before it.
                val pathBuilder = `Key$$ExternalSyntheticOutline0`.m(4.59f, 6.89f)
                pathBuilder.curveToRelative(0.7f, -0.71f, 1.4f, -1.35f, 1.71f, -1.22f)
                pathBuilder.curveToRelative(0.5f, 0.2f, 0.0f, 1.03f, -0.3f, 1.52f)
                pathBuilder.curveToRelative(-0.25f, 0.42f, -2.86f, 3.89f, -2.86f, 6.31f)
                pathBuilder.curveToRelative(0.0f, 1.28f, 0.48f, 2.34f, 1.34f, 2.98f)
                pathBuilder.curveToRelative(0.75f, 0.56f, 1.74f, 0.73f, 2.64f, 0.46f)
                pathBuilder.curveToRelative(1.07f, -0.31f, 1.95f, -1.4f, 3.06f, -2.77f)
                pathBuilder.curveToRelative(1.21f, -1.49f, 2.83f, -3.44f, 4.08f, -3.44f)
                pathBuilder.curveToRelative(1.63f, 0.0f, 1.65f, 1.01f, 1.76f, 1.79f)
                pathBuilder.curveToRelative(-3.78f, 0.64f, -5.38f, 3.67f, -5.38f, 5.37f)
                pathBuilder.curveToRelative(0.0f, 1.7f, 1.44f, 3.09f, 3.21f, 3.09f)
                pathBuilder.curveToRelative(1.63f, 0.0f, 4.29f, -1.33f, 4.69f, -6.1f)
                `Key$$ExternalSyntheticOutline0`.`m$3`(pathBuilder, 21.0f, 14.88f, -2.5f, -2.47f)
                pathBuilder.curveToRelative(-0.15f, -1.65f, -1.09f, -4.2f, -4.03f, -4.2f)
                pathBuilder.curveToRelative(-2.25f, 0.0f, -4.18f, 1.91f, -4.94f, 2.84f)
                pathBuilder.curveToRelative(-0.58f, 0.73f, -2.06f, 2.48f, -2.29f, 2.72f)
                pathBuilder.curveToRelative(-0.25f, 0.3f, -0.68f, 0.84f, -1.11f, 0.84f)
                pathBuilder.curveToRelative(-0.45f, 0.0f, -0.72f, -0.83f, -0.36f, -1.92f)
                pathBuilder.curveToRelative(0.35f, -1.09f, 1.4f, -2.86f, 1.85f, -3.52f)
                pathBuilder.curveToRelative(0.78f, -1.14f, 1.3f, -1.92f, 1.3f, -3.28f)
                // The two absolute curves re-anchor the outline at (6.44, 3) and (3.72, 4.25), so
                // the relative steps that follow start from fixed points.
                pathBuilder.curveTo(8.95f, 3.69f, 7.31f, 3.0f, 6.44f, 3.0f)
                pathBuilder.curveTo(5.12f, 3.0f, 3.97f, 4.0f, 3.72f, 4.25f)
                pathBuilder.curveToRelative(-0.36f, 0.36f, -0.66f, 0.66f, -0.88f, 0.93f)
                pathBuilder.lineToRelative(1.75f, 1.71f)
                pathBuilder.close()
                // A separate small closed loop starting at (13.88, 18.55) forms the inner part of
                // the squiggle's lower curl.
                pathBuilder.moveTo(13.88f, 18.55f)
                pathBuilder.curveToRelative(-0.31f, 0.0f, -0.74f, -0.26f, -0.74f, -0.72f)
                pathBuilder.curveToRelative(0.0f, -0.6f, 0.73f, -2.2f, 2.87f, -2.76f)
                pathBuilder.curveToRelative(-0.3f, 2.69f, -1.43f, 3.48f, -2.13f, 3.48f)
                pathBuilder.close()
                ImageVector.Builder.`addPath_oIyEayM$default`(
                    builder, pathBuilder.namesAndValues, 0, color, 1.0f, null,
                    1.0f, 0, 2, 1.0f, 14336,
                )
                // The gesture icon is cached only once fully built, the same order as the inline
                // icon branches.
                vector = builder.build()
                OffsetKt._gesture = vector
            }
            // Decorative icon with no content description, tinted primary from the current theme.
            IconKt.Icon_ww6aTOc_2(
                vector, null, null,
                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                composer, 48, 4,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Case 21: advanced section summary from resources in the outline colour; it follows the same
     * gate and Unit result as invoke.
     */
    private fun advancedSummary(p1: Any?, p2: Any?): Any? {
        val composer: GapComposer = p1 as GapComposer
        val changed: Int = p2 as Int
        if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
            TextKt.Text_Nvy7gAk(
                TextStreamsKt.stringResource(R.string.pref_advanced_summary, composer), null,
                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Case 22: title of the about section from resources, with no theme colour.
     */
    private fun aboutTitle(p1: Any?, p2: Any?): Any? {
        val composer: GapComposer = p1 as GapComposer
        val changed: Int = p2 as Int
        if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
            TextKt.Text_Nvy7gAk(
                TextStreamsKt.stringResource(R.string.pref_about_title, composer), null, 0L, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Case 25: about section summary from resources, drawn in the outline colour like the other
     * descriptive lines.
     */
    private fun aboutSummary(p1: Any?, p2: Any?): Any? {
        val composer: GapComposer = p1 as GapComposer
        val changed: Int = p2 as Int
        if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
            TextKt.Text_Nvy7gAk(
                TextStreamsKt.stringResource(R.string.pref_about_summary, composer), null,
                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Case 26: a random play count title identical to case 16's literal, so the two must be edited
     * together to stay consistent.
     */
    private fun randomPlayCountTitle(p1: Any?, p2: Any?): Any? {
        val composer: GapComposer = p1 as GapComposer
        val changed: Int = p2 as Int
        if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
            TextKt.Text_Nvy7gAk(
                "随机播放视频数量", null, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Case 27: a short fixed count label with no theme colour.
     */
    private fun countLabel(p1: Any?, p2: Any?): Any? {
        val composer: GapComposer = p1 as GapComposer
        val changed: Int = p2 as Int
        if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
            TextKt.Text_Nvy7gAk(
                "数量", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, composer, 6, 0, 262142,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Case 28: layout section title from resources; like the other helpers, it returns Unit even
     * when the gate skips.
     */
    private fun layoutTitle(p1: Any?, p2: Any?): Any? {
        val composer: GapComposer = p1 as GapComposer
        val changed: Int = p2 as Int
        if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
            TextKt.Text_Nvy7gAk(
                TextStreamsKt.stringResource(R.string.pref_layout_title, composer), null, 0L, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
