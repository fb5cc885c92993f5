/*
 * Renders one of thirty branches of preferences-screen UI as a Compose lambda that takes a
 * composer and change flags, and a byte id fixed at construction picks the branch. Each branch
 * makes a single Material3 Text or Icon call, and ids 0 to 28 each have their own branch while
 * every other id falls through to the last one. Colors and typography come from the MaterialTheme
 * values read from the composition local while the branch runs. Text comes either from string
 * resources resolved through the composer or from hard-coded literals. The only state kept between
 * calls is the id.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.RectKt
import androidx.compose.ui.text.font.FontWeight
import androidx.versionedparcelable.ParcelUtils

import app.cineisle.player.R

import kotlin.io.TextStreamsKt

import org.slf4j.helpers.Util

// Shared composable bodies of the GSY preferences screen; classId selects which one is rendered.
class ComposableSingletonsGsyPreferencesScreenLambda0(
    @JvmField val classId: Byte,
) : Function2<Any?, Any?, Any?> {
        /**
         * The Compose runtime calls this with the composer first and the change flags second. Both
         * arguments are cast with plain `as`, so an argument of any other type throws
         * ClassCastException before anything is drawn. Whether the branch body runs or is skipped,
         * the caller gets the same Unit result back.
         */
        override fun invoke(p1: Any?, p2: Any?): Any? {
            // The composer cast must come first because it is passed into every branch, along with
            // the theme lookups and stringResource calls.
            val composer = p1 as GapComposer
            // The boxed flags are unboxed here so the bit masks on the next line can be applied. A
            // null value would fail this cast.
            val changed = p2 as Int
            // shouldExecute receives two values taken from the change flags and decides whether
            // the body has to run. When it returns false, the outer else calls skipToGroupEnd, so
            // the nodes emitted last time stay in place and no Text or Icon is emitted again.
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // classId is a signed Byte, so toInt() gives a value from -128 to 127. Only 0 to
                // 28 reach a dedicated branch. For example 29, 127 and -1 all land in the final
                // else and render the setLooping summary text.
                when (classId.toInt()) {
                    // This branch draws a section heading. The text comes from the pref_gyy_player
                    // resource, drawn in the theme's primary color with ExtraBold weight and the
                    // headlineSmall style. The theme values are read twice, once for the color and
                    // once for the typography, and both reads come from the same composition
                    // local.
                    0 -> {
                            TextKt.Text_Nvy7gAk(
                            TextStreamsKt.stringResource(R.string.pref_gsy_player, composer),
                            null,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                            0L,
                            null,
                            FontWeight.ExtraBold,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall,
                            composer,
                            1572864,
                            0,
                            131002,
                            )
                    }

                    // A plain title taken from a hard-coded literal, not a string resource, so
                    // locale changes leave it as it is. Color and style are passed as unspecified
                    // or null, so they fall back to the Text defaults from the enclosing theme.
                    1 -> {
                            TextKt.Text_Nvy7gAk(
                            "详情页菜单项",
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            6,
                            0,
                            262142,
                        )
                    }

                    // This summary line pairs with the title in branch 1. It also uses a literal
                    // string, but it is colored with the scheme's outline color so it reads as
                    // secondary text under that title. Branches 4, 6 and 22 and the final else use
                    // the same outline-colored summary pattern.
                    2 -> {
                            TextKt.Text_Nvy7gAk(
                            "在媒体详情页的「更多」菜单里显示「标记为不喜欢」。",
                            null,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            6,
                            0,
                            262138,
                        )
                    }

                    // Another literal title with default styling. It pairs with the
                    // outline-colored summary in branch 4, just as branch 1 pairs with branch 2.
                    3 -> {
                            TextKt.Text_Nvy7gAk(
                            "播放器按钮",
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            6,
                            0,
                            262142,
                        )
                    }

                    // The summary for branch 3. Its call matches branch 2 in every argument except
                    // the literal text, so a change to the summary color has to be made in each of
                    // these branches one by one.
                    4 -> {
                            TextKt.Text_Nvy7gAk(
                            "在播放器控制栏显示「不喜欢」按钮。关闭会同时从布局中移除它。",
                            null,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            6,
                            0,
                            262138,
                        )
                    }

                    // A literal title with default styling. It pairs with the outline-colored
                    // summary emitted by branch 6.
                    5 -> {
                            TextKt.Text_Nvy7gAk(
                            "视界流按钮",
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            6,
                            0,
                            262142,
                        )
                    }

                    // The outline-colored summary for branch 5. Like the other literal summaries
                    // it is not taken from resources, so translations do not reach it.
                    6 -> {
                            TextKt.Text_Nvy7gAk(
                            "在视界流（竖屏连播）右侧工具栏显示「不喜欢」按钮。",
                            null,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            6,
                            0,
                            262138,
                        )
                    }

                    // This icon branch draws the vector returned by Util.getRestore() at a fixed
                    // 28 by 28 size through SizeKt.size_3ABfNKs, tinted with the scheme's error
                    // color. Its content description is resolved from the pref_folders_clear_all
                    // resource, so accessibility services announce that resource's text and not
                    // the shape of the icon.
                    7 -> {
                            IconKt.Icon_ww6aTOc_2(
                            Util.getRestore(),
                            TextStreamsKt.stringResource(R.string.pref_folders_clear_all, composer),
                            SizeKt.size_3ABfNKs(
                                Modifier,
                                28.0f,
                            ),
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.error,
                            composer,
                            384,
                            0,
                            )
                    }

                    // Branches 8, 9 and 10 are resource-backed labels with default styling that
                    // differ only in the string id: select_all, invert_selection and deselect_all.
                    // Giving one of them a color means adding the theme lookup, as branch 2 does.
                    8 -> {
                            TextKt.Text_Nvy7gAk(
                            TextStreamsKt.stringResource(R.string.select_all, composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262142,
                        )
                    }

                    // Resolves invert_selection at composition time, so the label follows the
                    // current locale without any extra code here.
                    9 -> {
                            TextKt.Text_Nvy7gAk(
                            TextStreamsKt.stringResource(R.string.invert_selection, composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262142,
                        )
                    }

                    // This branch has the same shape as branches 8 and 9, with the deselect_all
                    // resource as its only difference.
                    10 -> {
                            TextKt.Text_Nvy7gAk(
                            TextStreamsKt.stringResource(R.string.deselect_all, composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262142,
                        )
                    }

                    // The dialog title for the clear-all confirmation, read from a resource.
                    // Unlike the summary rows it is not given the outline color, so it uses the
                    // default content color.
                    11 -> {
                            TextKt.Text_Nvy7gAk(
                            TextStreamsKt.stringResource(R.string.pref_folders_clear_all_confirm_title, composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262142,
                        )
                    }

                    // The confirmation message under branch 11's title. It also keeps default
                    // styling, so any difference in emphasis between title and message has to come
                    // from the surrounding container and not from this call.
                    12 -> {
                            TextKt.Text_Nvy7gAk(
                            TextStreamsKt.stringResource(R.string.pref_folders_clear_all_confirm_message, composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262142,
                        )
                    }

                    // An icon from ParcelUtils.getRemoveCircle(), tinted with the error color and
                    // described by the delete resource. Unlike branch 7 it passes no modifier, so
                    // the Icon keeps its default size.
                    13 -> {
                            IconKt.Icon_ww6aTOc_2(
                            ParcelUtils.getRemoveCircle(),
                            TextStreamsKt.stringResource(R.string.delete, composer),
                            null,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.error,
                            composer,
                            0,
                            4,
                            )
                    }

                    // A heading built the same way as branch 0 but with the pref_gesture resource.
                    // Both headings share the primary color, ExtraBold weight and headlineSmall
                    // style, so a style change made to one should also be made to the other to
                    // keep them alike.
                    14 -> {
                            TextKt.Text_Nvy7gAk(
                            TextStreamsKt.stringResource(R.string.pref_gesture, composer),
                            null,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                            0L,
                            null,
                            FontWeight.ExtraBold,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall,
                            composer,
                            1572864,
                            0,
                            131002,
                            )
                    }

                    // Branches 15 and 16 emit identical text from the same
                    // pref_player_double_tap_seek_duration resource. Because they are separate
                    // branches, editing one does not change the other.
                    15 -> {
                            TextKt.Text_Nvy7gAk(
                            TextStreamsKt.stringResource(R.string.pref_player_double_tap_seek_duration, composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262142,
                        )
                    }

                    // This call is argument for argument the same as branch 15, so both ids render
                    // the same label.
                    16 -> {
                            TextKt.Text_Nvy7gAk(
                            TextStreamsKt.stringResource(R.string.pref_player_double_tap_seek_duration, composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262142,
                        )
                    }

                    // A one-character literal label with default styling. Like the other literals
                    // here it does not go through string resources, so it is not localized.
                    17 -> {
                            TextKt.Text_Nvy7gAk(
                            "秒",
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            6,
                            0,
                            262142,
                        )
                    }

                    // A resource label for the double-tap area width setting, using the
                    // i18n_double_tap_area_width id with default color and style.
                    18 -> {
                            TextKt.Text_Nvy7gAk(
                            TextStreamsKt.stringResource(R.string.i18n_double_tap_area_width, composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262142,
                        )
                    }

                    // Branches 19 and 20 are a matching pair of left and right double-tap titles,
                    // each read from its own resource with default styling.
                    19 -> {
                            TextKt.Text_Nvy7gAk(
                            TextStreamsKt.stringResource(R.string.pref_gesture_double_tap_left_title, composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262142,
                        )
                    }

                    // The right-side counterpart of branch 19. Only the resource id differs
                    // between the two branches.
                    20 -> {
                            TextKt.Text_Nvy7gAk(
                            TextStreamsKt.stringResource(R.string.pref_gesture_double_tap_right_title, composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262142,
                        )
                    }

                    // The title of the single-tap-for-center option. It pairs with the
                    // outline-colored summary in branch 22.
                    21 -> {
                            TextKt.Text_Nvy7gAk(
                            TextStreamsKt.stringResource(R.string.pref_gesture_use_single_tap_for_center_title, composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262142,
                        )
                    }

                    // The summary for branch 21. It is resource-backed, unlike the earlier literal
                    // summaries, but uses the same outline color so all summary rows look alike.
                    22 -> {
                            TextKt.Text_Nvy7gAk(
                            TextStreamsKt.stringResource(R.string.pref_gesture_use_single_tap_for_center_summary, composer),
                            null,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262138,
                        )
                    }

                    // Branches 23, 24 and 25 are default-styled labels for the previous, play and
                    // next media gesture options. Each resolves its own resource.
                    23 -> {
                            TextKt.Text_Nvy7gAk(
                            TextStreamsKt.stringResource(R.string.pref_gesture_media_previous, composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262142,
                        )
                    }

                    // The middle label of that trio, read from pref_gesture_media_play with
                    // default styling.
                    24 -> {
                            TextKt.Text_Nvy7gAk(
                            TextStreamsKt.stringResource(R.string.pref_gesture_media_play, composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262142,
                        )
                    }

                    // The last label of the trio, read from pref_gesture_media_next. The three
                    // calls share every argument except the resource id.
                    25 -> {
                            TextKt.Text_Nvy7gAk(
                            TextStreamsKt.stringResource(R.string.pref_gesture_media_next, composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262142,
                        )
                    }

                    // A back-arrow icon from RectKt.getArrowBack(), tinted with the scheme's
                    // secondary color and given a null content description, so accessibility
                    // services treat it as decorative. No modifier is passed, so it uses the
                    // default icon size.
                    26 -> {
                            IconKt.Icon_ww6aTOc_2(
                            RectKt.getArrowBack(),
                            null,
                            null,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary,
                            composer,
                            48,
                            4,
                            )
                    }

                    // Branch 27 repeats branch 26 exactly, same vector, tint and null description,
                    // so the two ids draw the same icon.
                    27 -> {
                            IconKt.Icon_ww6aTOc_2(
                            RectKt.getArrowBack(),
                            null,
                            null,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary,
                            composer,
                            48,
                            4,
                            )
                    }

                    // A literal title with default styling. It pairs with the outline-colored
                    // setLooping summary in the else branch below.
                    28 -> {
                            TextKt.Text_Nvy7gAk(
                            "循环播放",
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            6,
                            0,
                            262142,
                        )
                    }

                    else -> {
                            // A catch-all branch. Besides being the summary for branch 28, it is
                            // what any id outside 0 to 28 renders. A new id therefore needs its
                            // own branch above this one, or it will show this text with no error.
                            TextKt.Text_Nvy7gAk(
                            "官方 setLooping",
                            null,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            6,
                            0,
                            262138,
                        )
                    }
                }
            } else {
                // This is the skipped path. skipToGroupEnd keeps the nodes emitted on the previous
                // run. No branch is chosen again here because classId cannot change after
                // construction.
                composer.skipToGroupEnd()
            }
            // Unit is returned explicitly because invoke is declared with an Any? result to
            // satisfy Function2<Any?, Any?, Any?>, so there is no implicit Unit return.
            return Unit
        }
}
