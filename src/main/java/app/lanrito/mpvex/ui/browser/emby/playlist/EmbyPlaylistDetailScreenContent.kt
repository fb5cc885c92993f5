/*
 * Acts as one of thirty behaviours, chosen by the byte `classId` fixed at construction, for the
 * Emby playlist detail screen. Id 0 turns an (index, EmbyItem) pair into a key string. Ids 1
 * through 28, and every other value, treat the arguments as a `GapComposer` and an Int of changed
 * flags, and emit a single icon or text label. Each rendering branch runs in the same order: cast
 * the arguments, ask the composer whether to run, then either draw or skip to the group end, and
 * finally return Unit. No state is kept between calls apart from the immutable `classId`.
 */
package app.lanrito.mpvex.ui.browser.emby.playlist

import androidx.compose.foundation.layout.padding_3ABfNKs
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.material3.Icon_ww6aTOc_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.geometry.autoAwesome
import androidx.compose.ui.geometry.check
import androidx.compose.ui.geometry.arrowBack
import androidx.compose.ui.geometry.history
import androidx.compose.ui.geometry.refresh
import androidx.compose.ui.geometry.search
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.Modifier
import app.cineisle.player.R
import app.lanrito.mpvex.domain.emby.EmbyItem
import kotlin.io.stringResource
import kotlin.math.moreVert
import kotlin.math.add
import org.koin.core.instance.NoClass
import org.slf4j.helpers.Util

// Shared lambda for the playlist screens: id 0 builds a list key, every other id renders one composable slot.
class EmbyPlaylistDetailScreenLambda(val classId: Byte) :
    (Any?, Any?) -> Any {
    /**
     * Both arguments are untyped, so every branch casts them. Passing arguments of the wrong type
     * for the chosen id throws ClassCastException at the cast instead of falling back to anything.
     */
    override fun invoke(first: Any?, second: Any?): Any {
        // `classId` is widened from Byte, so it ranges from -128 to 127. Only 0 through 28 have
        // their own branch; every other value, negative ones included, lands in the else branch.
        when (classId.toInt()) {
            0 -> {
                // The key branch expects the list position first and the item second, unlike the
                // composer-and-flags pair every other branch expects.
                val index = first as Int
                val item = second as EmbyItem
                // A non-null `Id` is returned unchanged. Otherwise the index is prefixed to the
                // name, so two items without an `Id` that are both named "Clip", at positions 2
                // and 5, get distinct keys "2:Clip" and "5:Clip". A null `Name` still yields a
                // string, because concatenating null appends the text "null", giving for example
                // "3:null".
                return item.Id ?: ("$index:" + item.Name)
            }
            1 -> {
                val composer = first as GapComposer
                // From here on the first argument is the composer and the second is the Int of
                // changed bit flags for this slot.
                val changed = second as Int
                // The composer receives the lowest bit of `changed` and whether its lowest two
                // bits differ from 2. For changed = 2 the bits are 0b10, so it gets 0 and false;
                // for changed = 3 it gets 1 and true. Every later branch repeats this exact test.
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Draws the "selected" checkmark at size 14 inside padding of 3. It is tinted
                    // with `onPrimary` from the MaterialTheme values the composer currently
                    // provides, so the tint follows the theme each time this slot runs.
                    Icon_ww6aTOc_2(check, "已选择", size_3ABfNKs(padding_3ABfNKs(Modifier.Companion, 3.0f), 14.0f), (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onPrimary, composer, 432, 0)
                } else {
                    // When the composer decides the body should not run, skipping to the group end
                    // leaves the content this slot emitted earlier in place instead of drawing it
                    // again.
                    composer.skipToGroupEnd()
                }
                // Rendering branches return Unit; only id 0 returns a value that matters.
                return Unit
            }
            2 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The "pinned" marker uses a fixed white tint instead of a theme color, with
                    // padding 4 and size 14.
                    Icon_ww6aTOc_2(Util.getPushPin(), "已置顶", size_3ABfNKs(padding_3ABfNKs(Modifier.Companion, 4.0f), 14.0f), Color.White, composer, 3504, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // This check has a null content description, so accessibility services get no
                    // label for it, unlike the described check in id 1. It is sized 16 with no
                    // padding.
                    Icon_ww6aTOc_2(check, null, size_3ABfNKs(Modifier.Companion, 16.0f), 0L, composer, 432, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // A literal label meaning "open with external player". The labels in this
                    // class are literals, so they do not change with the device locale; ids 25 and
                    // 26 are the exceptions.
                    Text_Nvy7gAk("用外部播放器打开", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Heading text meaning "you may like".
                    Text_Nvy7gAk("猜你喜欢", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Prompt meaning "pick a seed", worded to match id 8's "change seed" icon.
                    Text_Nvy7gAk("选一个种子", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Back arrow described as "back". Ids 10 and 21 emit the identical icon, so
                    // any of the three ids produces the same back button.
                    Icon_ww6aTOc_2(arrowBack, "返回", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Icon described as "change seed".
                    Icon_ww6aTOc_2(autoAwesome, "换个种子", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The refresh glyph here is described as "another batch". Ids 11 and 22 use
                    // the same glyph but describe it as "refresh".
                    Icon_ww6aTOc_2(refresh, "换一批", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Same back icon as id 7.
                    Icon_ww6aTOc_2(arrowBack, "返回", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Refresh glyph described as "refresh".
                    Icon_ww6aTOc_2(refresh, "刷新", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Label meaning "play all".
                    Text_Nvy7gAk("播放全部", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The play arrow comes from `NoClass.getPlayArrow()` and has no content
                    // description.
                    Icon_ww6aTOc_2(NoClass.getPlayArrow(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Confirmation text asking "remove from playlist?".
                    Text_Nvy7gAk("从播放列表移除？", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Title text meaning "playlist".
                    Text_Nvy7gAk("播放列表", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Text meaning "new playlist".
                    Text_Nvy7gAk("新建播放列表", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Field label meaning "name".
                    Text_Nvy7gAk("名称", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Confirmation text asking "delete playlist?". Compare id 14, whose text is
                    // about removing one entry rather than the whole playlist.
                    Text_Nvy7gAk("删除播放列表？", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Overflow icon described as "more".
                    Icon_ww6aTOc_2(moreVert, "更多", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Text meaning "delete".
                    Text_Nvy7gAk("删除", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Third copy of the back icon, identical to ids 7 and 10.
                    Icon_ww6aTOc_2(arrowBack, "返回", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Same refresh icon and description as id 11.
                    Icon_ww6aTOc_2(refresh, "刷新", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Short label meaning "new".
                    Text_Nvy7gAk("新建", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Add icon with no content description.
                    Icon_ww6aTOc_2(add, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The content description is looked up through `stringResource` with this
                    // composer. Unlike the literal labels, it follows the app's string resources
                    // for the current locale.
                    Icon_ww6aTOc_2(search, stringResource(R.string.i18n_search, composer), null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The label text also comes from string resources instead of a literal.
                    Text_Nvy7gAk(stringResource(R.string.i18n_open_file, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // File-open glyph taken from `ModifierLocal.getFileOpen()`, without a content
                    // description.
                    Icon_ww6aTOc_2(ModifierLocal.getFileOpen(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Label meaning "recently played".
                    Text_Nvy7gAk("最近播放", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Reached for any `classId` outside 0 to 28, so an unexpected id renders the
                // history icon instead of failing. It still requires a composer and an Int, or the
                // casts throw.
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // History icon without a content description.
                    Icon_ww6aTOc_2(history, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
