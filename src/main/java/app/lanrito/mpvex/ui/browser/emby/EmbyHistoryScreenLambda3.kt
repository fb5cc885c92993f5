/*
 * Supplies composable content for the Emby screens as a single Function2 whose classId picks what
 * to draw. Ids 0 to 3 hand the composer to the EmbyHistoryScreen, EmbyFavoritesScreen,
 * EmbyOfflineEntryButton and OfflineBanner composables. Ids 4 to 28, and every other id, each draw
 * one fixed Text label or one Icon. Compose calls invoke with the current GapComposer and an int
 * of changed flags, and the label and icon branches use those flags to choose between drawing and
 * skipping their group. The numbered-list icon is the only content built here from path commands,
 * and it is kept in a shared static field after its first build.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.RectKt
import androidx.compose.ui.geometry.SizeKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector

import app.lanrito.mpvex.ui.browser.emby.components.EmbyBrandGreen
import app.lanrito.mpvex.ui.browser.emby.components.EmbyLogo

import com.google.android.gms.dynamite.zzb

import kotlin.math.MathKt

import okhttp3.Headers

import org.slf4j.helpers.Util

// Each classId selects one of the composable content lambdas used by the Emby screens.
class EmbyHistoryScreenLambda3(val classId: Byte) : Function2<Any?, Any?, Any?> {
    /**
     * p1 must be the GapComposer and p2 the changed-flag Int, and any other types throw
     * ClassCastException at the cast. Every branch returns Unit and draws only through the
     * composer passed in.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // The Byte is widened to Int, so its range is -128 to 127, and negative ids and ids 29 to
        // 127 all reach the else branch.
        when(classId.toInt()) {
        0 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            // Ids 0 to 3 do no shouldExecute check here. They pass flags built by
            // Updater.updateChangedFlags(1) rather than from p2, and leave any skipping to the
            // called screen composable.
            EmbyHistoryScreen(Updater.updateChangedFlags(1), composer, )
            return Unit
        }
        1 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            EmbyFavoritesScreen(Updater.updateChangedFlags(1), composer, )
            return Unit
        }
        2 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            EmbyOfflineEntryButton(Updater.updateChangedFlags(1), composer, )
            return Unit
        }
        3 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            OfflineBanner(Updater.updateChangedFlags(1), composer, )
            return Unit
        }
        4 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            // shouldExecute gets bit 0 of changed and whether the low two bits differ from 2. For
            // example, changed = 2 gives (2 and 3) = 2, so the second argument is false and the
            // composer may skip. changed = 3 has bit 0 set and 3 != 2, and changed = 0 gives 0 !=
            // 2, so both of those draw.
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The label is a string literal, and every other Text parameter is left at its
                // default, so style, color and size come from Text's defaults.
                TextKt.Text_Nvy7gAk("新建合集", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0x6, 0, 0x3fffe)
            } else {
                // Skipping moves the composer past this group, so the label recorded in an earlier
                // composition stays as it was. Every branch from id 4 on uses this same
                // draw-or-skip shape.
                composer.skipToGroupEnd()
            }
            return Unit
        }
        5 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk("合集名称", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0x6, 0, 0x3fffe)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        6 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk("删除合集？", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0x6, 0, 0x3fffe)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        7 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk("合集", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0x6, 0, 0x3fffe)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        8 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The second argument is the content description read by accessibility services.
                // Ids 16, 18, 19 and 21 pass null, so those icons carry no description.
                IconKt.Icon_ww6aTOc_2(RectKt.getArrowBack(), "返回", null, 0L, composer, 0x30, 0xc)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        9 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                IconKt.Icon_ww6aTOc_2(RectKt.getRefresh(), "刷新", null, 0L, composer, 0x30, 0xc)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        10 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Ids 10, 14 and 24 all use MathKt.getAdd() but give different descriptions, so
                // each reads differently to accessibility services.
                IconKt.Icon_ww6aTOc_2(MathKt.getAdd(), "新建合集", null, 0L, composer, 0x30, 0xc)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        11 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                IconKt.Icon_ww6aTOc_2(MathKt.getMoreVert(), "更多", null, 0L, composer, 0x30, 0xc)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        12 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk("删除合集", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0x6, 0, 0x3fffe)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        13 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Id 13 repeats id 8's icon and description, so editing one of them leaves the
                // other as it is.
                IconKt.Icon_ww6aTOc_2(RectKt.getArrowBack(), "返回", null, 0L, composer, 0x30, 0xc)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        14 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                IconKt.Icon_ww6aTOc_2(MathKt.getAdd(), "添加影片", null, 0L, composer, 0x30, 0xc)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        15 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Id 15 shows as text the same string that id 14 uses as its icon description.
                TextKt.Text_Nvy7gAk("添加影片", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0x6, 0, 0x3fffe)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        16 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                IconKt.Icon_ww6aTOc_2(Util.getPushPin(), null, null, 0L, composer, 0x30, 0xc)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        17 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Ids 17 and 22 show the same label.
                TextKt.Text_Nvy7gAk("调整顺序号", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0x6, 0, 0x3fffe)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        18 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The numbered-list icon is built once and cached.
                var vector: ImageVector? = SizeKt._formatListNumbered
                // The first execution finds the field null and builds the vector. Later
                // executions, and any other code reading SizeKt._formatListNumbered, reuse that
                // same instance.
                if (vector == null) {
                    // The vector is named Filled.FormatListNumbered and has a 24 by 24 default
                    // size and viewport, so every coordinate below lies between 0 and 24 units.
                    val builder = ImageVector.Builder("Filled.FormatListNumbered", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val color = SolidColor(Color.Black)
                    // The object from Headers.Builder((1).toByte()) records the path commands, and
                    // its namesAndValues is what addPath receives as the path data.
                    val pathBuilder = Headers.Builder((1).toByte())
                    // The first subpath is the lower numeral shape, within x 2 to 5 and y 16 to
                    // 20, and it is closed before the next moveTo.
                    pathBuilder.moveTo(2.0f, 17.0f)
                    pathBuilder.horizontalLineToRelative(2.0f)
                    pathBuilder.verticalLineToRelative(0.5f)
                    pathBuilder.lineTo(3.0f, 17.5f)
                    pathBuilder.verticalLineToRelative(1.0f)
                    pathBuilder.horizontalLineToRelative(1.0f)
                    pathBuilder.verticalLineToRelative(0.5f)
                    pathBuilder.lineTo(2.0f, 19.0f)
                    pathBuilder.verticalLineToRelative(1.0f)
                    pathBuilder.horizontalLineToRelative(3.0f)
                    pathBuilder.verticalLineToRelative(-4.0f)
                    pathBuilder.lineTo(2.0f, 16.0f)
                    pathBuilder.verticalLineToRelative(1.0f)
                    pathBuilder.close()
                    // The second subpath is the top numeral shape, within x 2 to 4 and y 4 to 8.
                    pathBuilder.moveTo(3.0f, 8.0f)
                    pathBuilder.horizontalLineToRelative(1.0f)
                    pathBuilder.lineTo(4.0f, 4.0f)
                    pathBuilder.lineTo(2.0f, 4.0f)
                    pathBuilder.verticalLineToRelative(1.0f)
                    pathBuilder.horizontalLineToRelative(1.0f)
                    pathBuilder.verticalLineToRelative(3.0f)
                    pathBuilder.close()
                    // The third subpath is the middle numeral shape, within x 2 to 5 and y 10 to
                    // 14.
                    pathBuilder.moveTo(2.0f, 11.0f)
                    pathBuilder.horizontalLineToRelative(1.8f)
                    pathBuilder.lineTo(2.0f, 13.1f)
                    pathBuilder.verticalLineToRelative(0.9f)
                    pathBuilder.horizontalLineToRelative(3.0f)
                    pathBuilder.verticalLineToRelative(-1.0f)
                    pathBuilder.lineTo(3.2f, 13.0f)
                    pathBuilder.lineTo(5.0f, 10.9f)
                    pathBuilder.lineTo(5.0f, 10.0f)
                    pathBuilder.lineTo(2.0f, 10.0f)
                    pathBuilder.verticalLineToRelative(1.0f)
                    pathBuilder.close()
                    // Three bars follow, each 14 wide and 2 tall and running from x 7 to 21. They
                    // sit at y 5 to 7, 17 to 19 and 11 to 13, each beside one numeral shape.
                    pathBuilder.moveTo(7.0f, 5.0f)
                    pathBuilder.verticalLineToRelative(2.0f)
                    pathBuilder.horizontalLineToRelative(14.0f)
                    pathBuilder.lineTo(21.0f, 5.0f)
                    pathBuilder.lineTo(7.0f, 5.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(7.0f, 19.0f)
                    pathBuilder.horizontalLineToRelative(14.0f)
                    pathBuilder.verticalLineToRelative(-2.0f)
                    pathBuilder.lineTo(7.0f, 17.0f)
                    pathBuilder.verticalLineToRelative(2.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(7.0f, 13.0f)
                    pathBuilder.horizontalLineToRelative(14.0f)
                    pathBuilder.verticalLineToRelative(-2.0f)
                    pathBuilder.lineTo(7.0f, 11.0f)
                    pathBuilder.verticalLineToRelative(2.0f)
                    pathBuilder.close()
                    // All six closed subpaths go into one path filled with the solid black brush,
                    // so the icon is drawn as a single filled shape.
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, pathBuilder.namesAndValues, 0, color, 1.0f, null, 1.0f, 0, 2, 1.0f, 14336)
                    vector = builder.build()
                    // Storing the built vector is what lets later executions skip all the path
                    // building above.
                    SizeKt._formatListNumbered = vector
                }
                IconKt.Icon_ww6aTOc_2(vector, null, null, 0L, composer, 0x30, 0xc)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        19 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                IconKt.Icon_ww6aTOc_2(RectKt.getRefresh(), null, null, 0L, composer, 0x30, 0xc)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        20 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk("刷新元数据", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0x6, 0, 0x3fffe)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        21 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // This icon comes from zzb.getAutorenew() and, like ids 16 and 19, has no content
                // description.
                IconKt.Icon_ww6aTOc_2(zzb.getAutorenew(), null, null, 0L, composer, 0x30, 0xc)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        22 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk("调整顺序号", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0x6, 0, 0x3fffe)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        23 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Ids 23 and 24 size their icon to 18 dp with Modifier.size instead of leaving it
                // at the default. They also pass flag values that differ from the other icon
                // branches.
                IconKt.Icon_ww6aTOc_2(SizeKt.getRemove(), "序号前移", androidx.compose.foundation.layout.SizeKt.size_3ABfNKs(Modifier, 18.0f), 0L, composer, 0x1b0, 0x8)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        24 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                IconKt.Icon_ww6aTOc_2(MathKt.getAdd(), "序号后移", androidx.compose.foundation.layout.SizeKt.size_3ABfNKs(Modifier, 18.0f), 0L, composer, 0x1b0, 0x8)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        25 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Only this branch passes a tint, EmbyBrandGreen, where the other icons pass 0L.
                // Its flag values differ from the others as well.
                IconKt.Icon_ww6aTOc_2(EmbyLogo, "Emby 维护", null, EmbyBrandGreen, composer, 0xc30, 0x4)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        26 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk("原名", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0x6, 0, 0x3fffe)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        27 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk("年份", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0x6, 0, 0x3fffe)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        28 -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk("分级", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0x6, 0, 0x3fffe)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        else -> {
            var composer = p1 as GapComposer
            val changed = (p2 as Int)
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Every classId not listed above reaches this branch, so an out-of-range id draws
                // this label rather than failing.
                TextKt.Text_Nvy7gAk("类型（顿号分隔）", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0x6, 0, 0x3fffe)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
    }
    }

    constructor(classId: Byte, size: Int) : this(classId)

}
