/*
 * Renders one of many fixed labels or icons for the Emby screens from a single two-argument
 * function object, so each call site supplies a classId instead of its own lambda. Every call goes
 * through invoke. It treats the first argument as the composer and the second as an Int of flags.
 * It then asks the composer whether this group needs to run, and either emits one Text or Icon or
 * skips to the end of the group. The instance holds no state besides classId. The only shared
 * state is the DeleteSweep vector in a static field of ParcelUtils, built on first use in branch
 * 22 and reused after.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.geometry.RectKt
import androidx.compose.ui.geometry.SizeKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.versionedparcelable.ParcelUtils

import com.google.android.gms.dynamite.zzb

import okhttp3.Headers

// Shared composable content for the Emby screens; classId selects which label or icon is drawn.
class EmbyDetailComposableLambda(val classId: Byte) : (Any?, Any?) -> Any? {

    /**
     * Reads the flag bits, emits the content picked by classId and returns Unit. The return value
     * carries nothing, so callers use this only for its effect on the composer. Both parameters
     * are typed Any? to fit the function type, so wrong argument types surface only at run time as
     * cast failures.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        // Held once so every branch returns the same Unit object, which satisfies the Any? result
        // of the function type.
        val unit = Unit
        // The byte is widened to Int before matching, so a classId of -1 stays -1 and lands in the
        // else branch, as does anything above 28; only 0 through 28 have their own branches.
        when (classId.toInt()) {
            0 -> {
                // Throws ClassCastException if the first argument is not a GapComposer; each
                // branch repeats this cast, so the contract is the same whatever classId is.
                val composer = o as GapComposer
                // The second argument must be a non-null Int; a null or any other boxed type makes
                // this cast throw before anything is drawn.
                val intValue = o1 as Int
                // Worked bits: for 2, the first argument is 2 and 1 = 0 and the second is (2 and
                // 3) != 2 = false; for 3 they are 1 and true; for 0 they are 0 and true. Only when
                // shouldExecute returns true is the content emitted; the same test is copied into
                // every branch.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Caption for a field that accepts several values, and the text itself names 、
                    // and the comma as separators. Apart from the string and the composer, every
                    // argument is a fixed literal repeated in each Text branch, so all captions
                    // share one styling.
                    Text("类型（、或逗号分隔）", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    // When execution is declined, the composer is moved past this group's contents
                    // instead of emitting the Text.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Scrape-metadata caption; cases 1 through 3 differ only in the string they
                    // pass (scrape, refresh, edit metadata).
                    Text("刮削元数据", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    Text("刷新元数据", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    Text("编辑元数据", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            4 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Cases 4 to 9 and 14 to 17 each draw a single field caption; which field it
                    // sits beside is decided by the caller that passes the matching classId.
                    Text("名称", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    Text("原名", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            6 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    Text("排序名", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            7 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    Text("简介", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    Text("年份", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            9 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    Text("首映日期", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            10 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Fixed literal text, not a value taken from any item; it is shown unchanged
                    // whenever classId is 10.
                    Text("2020-05-01", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            11 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Cases 11, 12 and 13 follow case 0: each caption names both 、 and the comma
                    // as separators for several entries.
                    Text("标签（、或逗号分隔）", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            12 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    Text("制作地区（、或逗号分隔）", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            13 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    Text("工作室（、或逗号分隔）", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            14 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    Text("评分", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            15 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    Text("分级", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            16 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    Text("姓名", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            17 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    Text("角色", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            18 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Icon branches pass the vector, a content description and the composer; the
                    // description is the text accessibility services read. Here RectKt supplies
                    // the delete glyph through getDelete.
                    Icon(RectKt.getDelete(), "删除该人员", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            19 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Cases 19 and 20 use the same string, once as visible text and once as an
                    // icon description, so editing one leaves the other unchanged.
                    Text("下载管理", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            20 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    Icon(zzb.getDownload(), "下载管理", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            21 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    Icon(RectKt.getArrowBack(), "返回", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            22 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Built once and cached
                    var vector: ImageVector? = ParcelUtils._deleteSweep
                    // Null only until branch 22 first runs; after the assignment below, every
                    // later call skips the path building and reuses the stored vector.
                    if (vector == null) {
                        // Size and viewport are both 24 by 24, so every coordinate below lies on a
                        // 24-unit grid.
                        val builder = ImageVector.Builder("Filled.DeleteSweep", 24.0F, 24.0F, 24.0F, 24.0F, autoMirror = false)
                        // Solid black brush used as the fill of the single path added below.
                        val color = SolidColor(Color.Black)
                        val builder1 = Headers.Builder(1.toByte())
                        // Worked trace: from (15,16) right 4 to (19,16), down 2 to (19,18), left 4
                        // to (15,18), then close gives a 4 by 2 bar.
                        builder1.moveTo(15.0F, 16.0F)
                        builder1.horizontalLineToRelative(4.0F)
                        builder1.verticalLineToRelative(2.0F)
                        builder1.horizontalLineToRelative(-4.0F)
                        builder1.close()
                        `Key$$ExternalSyntheticOutline0`.m(builder1, 15.0F, 8.0F, 7.0F, 2.0F)
                        builder1.horizontalLineToRelative(-7.0F)
                        builder1.close()
                        // Same pattern higher up: (15,12) to (21,12) to (21,14) to (15,14), a 6 by
                        // 2 bar, wider than the one at y 16.
                        builder1.moveTo(15.0F, 12.0F)
                        builder1.horizontalLineToRelative(6.0F)
                        builder1.verticalLineToRelative(2.0F)
                        builder1.horizontalLineToRelative(-6.0F)
                        builder1.close()
                        // Bin body: starts at (3,18), curves to (5,20), runs 6 across to (11,20),
                        // curves up to (13,18), then climbs straight to (13,8).
                        builder1.moveTo(3.0F, 18.0F)
                        builder1.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F)
                        builder1.horizontalLineToRelative(6.0F)
                        builder1.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F)
                        builder1.lineTo(13.0F, 8.0F)
                        `Key$$ExternalSyntheticOutline0`.m(builder1, 3.0F, 8.0F, 10.0F)
                        // Lid: from (14,5) left 3 to (11,5), diagonally to (10,4), along y 4 to
                        // (6,4), down to (5,5), across to (2,5), down 2 to (2,7), then right 12 to
                        // (14,7) before closing.
                        builder1.moveTo(14.0F, 5.0F)
                        builder1.horizontalLineToRelative(-3.0F)
                        builder1.lineToRelative(-1.0F, -1.0F)
                        builder1.lineTo(6.0F, 4.0F)
                        builder1.lineTo(5.0F, 5.0F)
                        builder1.lineTo(2.0F, 5.0F)
                        builder1.verticalLineToRelative(2.0F)
                        builder1.horizontalLineToRelative(12.0F)
                        builder1.close()
                        // Every subpath drawn into builder1 is added as one path filled with the
                        // black brush; the remaining arguments are fixed literals.
                        builder.addPath_oIyEayM(builder1.namesAndValues, 0, color, 1.0F, null, 1.0F, 0, 2, 1.0F)
                        vector = builder.build()
                        // Storing the result is what lets the null check above skip the build on
                        // later calls.
                        ParcelUtils._deleteSweep = vector
                    }
                    // Both the cached and the freshly built vector reach this call, drawn with the
                    // same description.
                    Icon(vector, "清除已完成", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            23 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Refresh glyph from RectKt; like the other icon branches it passes fixed
                    // trailing arguments 48 and 12.
                    Icon(RectKt.getRefresh(), "刷新", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            24 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    Icon(SizeKt.getSettings(), "设置", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            25 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Text-only branch like the captions above, shown for classId 25.
                    Text("搜索收藏", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            26 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // A null description marks this search glyph as decorative, so accessibility
                    // services announce nothing for it; it is the only icon here without one.
                    Icon(RectKt.getSearch(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            27 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The clear-search glyph comes from ParcelUtils, while case 28's
                    // exit-multi-select glyph comes from SizeKt; each carries its own description.
                    Icon(ParcelUtils.getClear(), "清空搜索", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            28 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    Icon(SizeKt.getClose(), "退出多选", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Reached for classId 29 and up and for every negative byte, so an
                    // out-of-range id still draws this caption instead of failing.
                    Text("播放历史", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
