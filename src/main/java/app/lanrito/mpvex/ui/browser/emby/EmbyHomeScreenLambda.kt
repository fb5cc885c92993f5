/*
 * Emits one fixed icon or text element for the Emby home screen, chosen by a byte id set at
 * construction. A composable slot invokes an instance with the current composer and an int of
 * change flags. invoke casts both, switches on the id, and then either draws the element or tells
 * the composer to skip the group. No state is kept between calls apart from the immutable id, so
 * one instance can serve every recomposition of its slot. Ids 0 through 28 each have a branch of
 * their own, and any other value falls through to a small check icon.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.material3.Icon_ww6aTOc_2
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.arrowBack
import androidx.compose.ui.geometry.check
import androidx.compose.ui.geometry.playlistPlay
import androidx.compose.ui.geometry.refresh
import androidx.compose.ui.geometry.sort
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.geometry.autoAwesome
import androidx.compose.ui.geometry.dns
import androidx.compose.ui.geometry.remove
import androidx.compose.ui.geometry.settings
import androidx.versionedparcelable.ParcelUtils
import kotlin.jvm.functions.Function2
import kotlin.math.add
import kotlin.math.moreVert
import kotlin.math.shuffle
import org.koin.core.instance.NoClass
import app.lanrito.mpvex.ui.browser.emby.components.EmbyFavoriteRandomIcon
import app.lanrito.mpvex.ui.browser.emby.components.VideoFeedIcon

/**
 * Shared [Function2] implementation of the composable lambdas used by the Emby home screen.
 * The [classId] selects which icon or text is emitted by [invoke].
 */
class EmbyHomeScreenLambda(
    val classId: Byte,
) : Function2<Any?, Any?, Any?> {
    /**
     * The result is produced only as a side effect on the composer, and the return value is always
     * Unit. p1 must be a GapComposer and p2 a boxed Int, or the casts below throw
     * ClassCastException before anything is drawn.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // The target type is non-null, so a null p1 also fails this cast instead of reaching the
        // when.
        val composer = p1 as GapComposer
        // Only the two lowest bits of changed are read below, and any higher bits have no effect
        // on which path is taken.
        val changed = p2 as Int
        // classId is widened from Byte, so the switch sees values from -128 to 127. Only 0 through
        // 28 have dedicated branches.
        when (classId.toInt()) {
            // Every branch uses the same guard. Bit 0 of changed is the first argument to
            // shouldExecute, and the second is whether the low two bits differ from 2. For changed
            // = 2 this gives 0 and false, so the composer may skip. For changed = 1 or changed = 3
            // it gives 1 and true.
            0 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This icon passes null for the string label, while most other icon branches
                    // pass one. Ids 9 and 12 are the other icons without a label.
                    Icon_ww6aTOc_2(autoAwesome, null, null, 0L, composer, 48, 12)
                } else {
                    // When the guard fails, skipToGroupEnd moves the composer past this group, so
                    // the element from the earlier composition stays as it was.
                    composer.skipToGroupEnd()
                }

            1 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Icon branches pass the vector first and a label string second. Text branches
                    // pass their string first instead.
                    Icon_ww6aTOc_2(refresh, "刷新", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }

            2 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Icon_ww6aTOc_2(settings, "设置", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }

            3 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Every Text branch passes the same nulls, zeros and trailing numbers, so text
                    // entries differ only in their string.
                    Text_Nvy7gAk("从继续观看中移除？", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

            4 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Icon_ww6aTOc_2(dns, "切换服务器", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }

            5 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("暂无服务器", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

            6 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("管理服务器…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

            // Each branch is independent and has no fall-through. Reordering or renumbering cases
            // changes what any caller holding a given id gets.
            7 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Icon_ww6aTOc_2(moreVert, "更多功能", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }

            8 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("播放列表", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

            9 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This branch draws a labelless icon right after branch 8's text.
                    Icon_ww6aTOc_2(playlistPlay, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }

            10 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("猜你喜欢 / 连播", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

            11 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("合集", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

            12 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The vector here comes from a getter call that runs each time the branch
                    // executes, not from a top-level value like most other branches.
                    Icon_ww6aTOc_2(ModifierLocal.getAlbum(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }

            13 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Icon_ww6aTOc_2(settings, "设置", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }

            14 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("搜索全部媒体库…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

            15 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Ids 15 and 23 produce identical calls, as do ids 2 and 13, so either id in
                    // such a pair yields the same element.
                    Icon_ww6aTOc_2(ParcelUtils.getClear(), "清空", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }

            16 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Icon_ww6aTOc_2(arrowBack, "返回", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }

            17 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Icon_ww6aTOc_2(sort, "排序", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }

            18 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Icon_ww6aTOc_2(shuffle, "随机播放", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }

            19 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Ids 19 and 20 use vectors from this package's components instead of the
                    // shared icon imports.
                    Icon_ww6aTOc_2(EmbyFavoriteRandomIcon, "随机播放收藏", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }

            20 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Icon_ww6aTOc_2(VideoFeedIcon, "视界流", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }

            21 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Like id 12, this vector comes from a getter call and not from a top-level
                    // value.
                    Icon_ww6aTOc_2(NoClass.getGridView(), "视图样式", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }

            22 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("搜索媒体…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

            23 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Icon_ww6aTOc_2(ParcelUtils.getClear(), "清空", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }

            24 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("视图", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

            25 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Ids 25 and 26 draw the two icons with the remove and add vectors. Each pair
                    // of ids must stay in step with the caller that places them side by side.
                    Icon_ww6aTOc_2(remove, "减少每行个数", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }

            26 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This is the last icon branch with a dedicated id. Ids 27 and 28 that follow
                    // are text only.
                    Icon_ww6aTOc_2(add, "增加每行个数", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }

            27 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("中文字幕标记", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

            28 ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("只看未看", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

            else ->
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The fallback covers every id not matched above, including all negative bytes
                    // and 29 through 127. It is the only branch that supplies a modifier, sizing
                    // the check icon to 16 through size on the Modifier companion. Its two
                    // trailing numbers differ from those of the other icon calls.
                    Icon_ww6aTOc_2(
                        check,
                        null,
                        size_3ABfNKs(Modifier.Companion, 16.0f),
                        0L,
                        composer,
                        432,
                        8,
                    )
                } else {
                    // The fallback keeps the same skip path as the numbered branches, so an
                    // unmatched id is still skipped when the guard fails.
                    composer.skipToGroupEnd()
                }
        }
        // Callers get nothing back from this value. Everything they see comes from what was
        // emitted into or skipped on the composer above.
        return Unit
    }
}
