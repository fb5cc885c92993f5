/*
 * Runs one of twenty-nine numbered pieces of Compose content, or a list-saving fallback, depending
 * on the classId byte fixed at construction. Branches 1 to 28 receive the composer as p1 and a
 * changed-flags int as p2. Each of them either emits exactly one Icon or Text or tells the
 * composer to skip its group. Branch 0 instead calls EmbyDownloadEntryButton with flags it
 * computes itself. Branch 3 builds an icon vector on first use and caches it in Util._offlinePin,
 * so later runs of that branch reuse one instance. Every other id, negative bytes included,
 * reaches the fallback, which reads p2 as a SnapshotStateList and returns its readable list.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.padding_3ABfNKs
import androidx.compose.material3.Icon_ww6aTOc_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.getReadable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.arrowBack
import androidx.compose.ui.geometry.delete
import androidx.compose.ui.geometry.search
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.math.add
import kotlin.math.shuffle
import okhttp3.Headers
import org.slf4j.helpers.Util

/**
 * Composable content lambdas and a list saver used by the Emby screens.
 * [classId] selects which one runs.
 */
class EmbyDownloadScreenLambda(val classId: Byte) : Function2<Any?, Any?, Any?> {

    /**
     * Discards its argument and always produces classId 0, so instances built this way run only
     * the EmbyDownloadEntryButton branch.
     */
    constructor(ignored: Int) : this(0.toByte())

    /**
     * Every composable branch returns Unit, and only the fallback returns a value. The casts are
     * unchecked against the id. For example, a non-Int p2 in branches 1 to 28, or a p2 that is not
     * a SnapshotStateList in the fallback, throws ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(p1: Any?, p2: Any?): Any? = when (classId.toInt()) {
        0 -> {
            // p2 is never read in this branch: the flags handed to the button come from
            // Updater.updateChangedFlags(1), not from the caller's int.
            val composer = p1 as GapComposer
            EmbyDownloadEntryButton(Updater.updateChangedFlags(1), composer)
            Unit
        }
        1 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            // Only the two lowest bits of p2 feed the skip check. For p2 = 2, intValue and 1 gives
            // 0 and intValue and 3 equals 2, so both arguments come out 0 and false. For p2 = 3
            // they are 1 and true. Branches 2 to 28 repeat this exact check.
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Icon_ww6aTOc_2(arrowBack, "\u8fd4\u56de", null, 0L, composer, 48, 12)
            } else {
                // When the composer reports nothing to execute, the group must still be closed
                // with skipToGroupEnd. This keeps the composer's slot table aligned, and the
                // content from the previous composition stays in place.
                composer.skipToGroupEnd()
            }
            Unit
        }
        2 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                // Only the literal and the composer carry information. Every other Text parameter
                // is passed as null, 0L, 0 or false, and the three trailing ints are the same as
                // in the other plain Text branches.
                Text_Nvy7gAk("\u5220\u9664\u4e0b\u8f7d\u6587\u4ef6\uff1f", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        3 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                // Reads the shared cache first. The path is built only while Util._offlinePin is
                // still null, and the result is written back at the end of the block, so later
                // runs go straight to the Icon call.
                var vector: ImageVector? = Util._offlinePin
                if (vector == null) {
                    // The size and the viewport are both 24 by 24, so the path coordinates below
                    // map one to one onto the icon's units.
                    val builder = ImageVector.Builder("Filled.OfflinePin", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val color = SolidColor(Color.Black)
                    val pathBuilder = Headers.Builder()
                    // The first subpath is a circle of radius 10 centred at (12, 12). It starts at
                    // the top (12, 2) and curves to the left point (2, 12). The first relative
                    // reflective curve adds (10, 10) to reach the bottom (12, 22), the second adds
                    // (10, -10) to reach the right point (22, 12), and the absolute one returns to
                    // (12, 2).
                    pathBuilder.moveTo(12.0f, 2.0f)
                    pathBuilder.curveTo(6.5f, 2.0f, 2.0f, 6.5f, 2.0f, 12.0f)
                    pathBuilder.reflectiveCurveToRelative(4.5f, 10.0f, 10.0f, 10.0f)
                    pathBuilder.reflectiveCurveToRelative(10.0f, -4.5f, 10.0f, -10.0f)
                    pathBuilder.reflectiveCurveTo(17.5f, 2.0f, 12.0f, 2.0f)
                    pathBuilder.close()
                    // The second subpath is a bar. It runs from (17, 18) left to (7, 18), up 2 to
                    // (7, 16), right 10 to (17, 16) and back down to (17, 18), spanning x 7 to 17
                    // and y 16 to 18 inside the circle's bounds.
                    pathBuilder.moveTo(17.0f, 18.0f)
                    pathBuilder.horizontalLineTo(7.0f)
                    pathBuilder.verticalLineToRelative(-2.0f)
                    pathBuilder.horizontalLineToRelative(10.0f)
                    pathBuilder.verticalLineTo(18.0f)
                    pathBuilder.close()
                    // The third subpath is a check mark. From (10.3, 14) it goes to (7, 10.7), and
                    // the relative steps then reach (8.4, 9.3), (10.3, 11.2) and (15.6, 5.9). It
                    // then goes to (17, 7.3) and back to the start, so both arms are offset by the
                    // same 1.4 diagonal step.
                    pathBuilder.moveTo(10.3f, 14.0f)
                    pathBuilder.lineTo(7.0f, 10.7f)
                    pathBuilder.lineToRelative(1.4f, -1.4f)
                    pathBuilder.lineToRelative(1.9f, 1.9f)
                    pathBuilder.lineToRelative(5.3f, -5.3f)
                    pathBuilder.lineTo(17.0f, 7.3f)
                    pathBuilder.lineTo(10.3f, 14.0f)
                    pathBuilder.close()
                    // The builder's collected namesAndValues are passed as the path data, so all
                    // three closed subpaths become one path sharing the single black SolidColor
                    // fill.
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, pathBuilder.namesAndValues, 0, color, 1.0f, null, 1.0f, 0, 2, 1.0f, 14336)
                    vector = builder.build()
                    Util._offlinePin = vector
                }
                // Whichever vector is current is drawn here, whether it was freshly built on this
                // run or read from the cache.
                Icon_ww6aTOc_2(vector, "\u79bb\u7ebf\u5185\u5bb9", null, 0L, composer, 48, 12)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // This branch has the same body as branch 1, and branches 13, 18 and 21 repeat it too.
        4 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Icon_ww6aTOc_2(arrowBack, "\u8fd4\u56de", null, 0L, composer, 48, 12)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        5 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Icon_ww6aTOc_2(shuffle, "\u968f\u673a\u64ad\u653e\u4f5c\u54c1", null, 0L, composer, 48, 12)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Branches 6 to 12, 17, 19, 20, 22, 25, 27 and 28 follow the pattern of branch 2. Each is
        // a single Text with one fixed literal and the trailing ints 6, 0 and 262142.
        6 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Text_Nvy7gAk("Emby \u670d\u52a1\u5668", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        7 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Text_Nvy7gAk("\u4f8b\u5982\uff1a\u5bb6\u91cc\u7684 Emby", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        8 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Text_Nvy7gAk("\u670d\u52a1\u5668\u5730\u5740", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        9 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Text_Nvy7gAk("192.168.1.10", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        10 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Text_Nvy7gAk("\u7aef\u53e3", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        11 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Text_Nvy7gAk("\u7528\u6237\u540d", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        12 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Text_Nvy7gAk("\u5bc6\u7801", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        13 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Icon_ww6aTOc_2(arrowBack, "\u8fd4\u56de", null, 0L, composer, 48, 12)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        14 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Icon_ww6aTOc_2(add, "\u6dfb\u52a0\u670d\u52a1\u5668", null, 0L, composer, 48, 12)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        15 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                // In every other icon branch the vector comes from an imported value. Here it
                // comes from calling Util.getEdit(), which happens on every execution of this
                // branch.
                Icon_ww6aTOc_2(Util.getEdit(), "\u7f16\u8f91", null, 0L, composer, 48, 12)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        16 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Icon_ww6aTOc_2(delete, "\u5220\u9664", null, 0L, composer, 48, 12)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        17 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Text_Nvy7gAk("\u540d\u79f0", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        18 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Icon_ww6aTOc_2(arrowBack, "\u8fd4\u56de", null, 0L, composer, 48, 12)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        19 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Text_Nvy7gAk("\u6f14\u804c\u5458\u5408\u5e76", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        20 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Text_Nvy7gAk("\u6e05\u7406\u5b64\u7acb\u6f14\u5458", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        21 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Icon_ww6aTOc_2(arrowBack, "\u8fd4\u56de", null, 0L, composer, 48, 12)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        22 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Text_Nvy7gAk("\u626b\u63cf\u5168\u90e8\u6f14\u5458", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        23 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                // This is the only Text literal in the class that contains line breaks (two \n\n
                // separators). It is also the only plain Text call passing 0 instead of 6 as its
                // first trailing int.
                Text_Nvy7gAk("\u8fd9\u4e00\u6b65\u4f1a\u628a\u670d\u52a1\u5668\u4e0a**\u6bcf\u4e00\u4f4d**\u6f14\u5458\u90fd\u95ee\u4e00\u904d\u4f5c\u54c1\u6570\uff0c\u4eba\u5458\u591a\u7684\u65f6\u5019\u4f1a\u6bd4\u8f83\u6162\uff08\u6bcf\u4eba\u4e00\u6b21\u8bf7\u6c42\uff09\u3002\n\n\u5b83\u4f1a\u628a\u300c\u672c\u6765\u5c31\u6ca1\u4f5c\u54c1\u3001\u4f46\u4f60\u8fd8\u60f3\u7559\u7740\u300d\u7684\u6f14\u5458\u4e5f\u5217\u51fa\u6765\u3002\u5982\u679c\u4e0d\u786e\u5b9a\uff0c\u5efa\u8bae\u5148\u7528\u5de6\u8fb9\u7684\u300c\u6e05\u7406\u5b64\u7acb\u6f14\u5458\u300d\u3002",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        24 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                // The typography and the color scheme are both read from the same MaterialTheme
                // composition local, so this text follows the active theme. consume is called once
                // for each value.
                val local = _localMaterialTheme
                val bodySmall = (composer.consume(local) as MaterialTheme.Values).typography.bodySmall
                val onErrorContainer = (composer.consume(local) as MaterialTheme.Values).colorScheme.onErrorContainer
                // Unlike the other Text branches, this one supplies a modifier with 10 units of
                // padding on every side, the theme's onErrorContainer color and the bodySmall
                // style. Its trailing int arguments also differ from theirs.
                Text_Nvy7gAk("\u5f53\u524d Emby \u8d26\u53f7\u4e0d\u662f\u7ba1\u7406\u5458\uff1a\u53ef\u4ee5\u6d4f\u89c8\u4e0e\u67e5\u627e\uff0c\u4f46\u6240\u6709\u5199\u5165\u64cd\u4f5c\u5df2\u7981\u7528\u3002\u8bf7\u6362\u7ba1\u7406\u5458\u8d26\u53f7\u767b\u5f55\u540e\u518d\u6765\u3002",
                    Modifier.padding_3ABfNKs(10.0f), onErrorContainer, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 54, 0, 131064)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        25 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Text_Nvy7gAk("\u6f14\u5458\u540d\u5b57", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        26 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Icon_ww6aTOc_2(search, "\u641c\u7d22", null, 0L, composer, 48, 12)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        27 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Text_Nvy7gAk("\u63d0\u793a", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // This is the last numbered branch. Any classId above 28, or any negative byte, falls
        // through to the fallback below.
        28 -> {
            val composer = p1 as GapComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                Text_Nvy7gAk("\u786e\u8ba4\u5408\u5e76", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> {
            // Saver: stores the current contents of the state list
            val list = p2 as SnapshotStateList<Any?>
            // p1 is ignored here. getReadable returns the list's current readable state record,
            // and the list inside that record is what this branch hands back, which is what a
            // snapshot reader sees at this moment.
            getReadable(list).list
        }
    }
}
