/*
 * Supplies the fixed pieces of a settings screen as composable lambdas. Each instance is built
 * with one classId, and every call to invoke draws the title text, leading icon, summary text or
 * search placeholder row for that id. Every branch first asks the composer whether it must run,
 * using the caller's changed bits, and otherwise skips its group so the earlier output stays.
 * Titles keep the default text color, summaries use colorScheme.outline and most icons use
 * colorScheme.primary. Two icons are built from vector paths on first use and kept in static
 * fields shared by all instances, so later compositions reuse the same ImageVector.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme.Values
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.OffsetKt
import androidx.compose.ui.geometry.RectKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.compose.ui.node.ComposeUiNode
import app.cineisle.player.R
import kotlin.io.TextStreamsKt
import kotlin.math.MathKt
import okhttp3.Headers
import org.koin.core.instance.NoClass
import org.slf4j.helpers.Util

// Composable bodies of the preferences screen (titles, icons, summaries), picked by classId.
class ComposableSingletonsPreferencesScreenKtLambda2(val classId: Byte) :
    Function2<GapComposer, Int, Unit> {
    /**
     * The compose runtime calls this with the active composer and the changed mask. The classId
     * fixed at construction picks exactly one branch, and that branch either emits its one group
     * of UI or skips it.
     */
    override fun invoke(
        composer: GapComposer,
        changed: Int,
    ) {
        // classId is a Byte widened to Int. Ids 0 to 28 have their own branch, and every other
        // value, including 29 and any negative byte, falls through to the else branch.
        when (classId.toInt()) {
        0 -> {
            // changed and 1 forces the body to run. Otherwise a low-bit pair equal to 2 lets
            // shouldExecute return false. For example, changed 2 may skip, while changed 0 or 3
            // always runs the body.
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // stringResource reads through the composer, so the title follows the current
                // configuration. The trailing 262142 is used by every branch that passes only the
                // text.
                TextKt.Text_Nvy7gAk(TextStreamsKt.stringResource(R.string.pref_player, composer), null, 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                // Skipping leaves the text emitted last time in place. Without this call the
                // composer would not move past this group's slots.
                composer.skipToGroupEnd()
            }
        }
        1 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Draws the vector returned by Util.getArrowBack, tinted with
                // colorScheme.secondary rather than the primary used by the other icons. The
                // content description is null, so the icon carries no accessibility label.
                IconKt.Icon_ww6aTOc_2(Util.getArrowBack(), null, null,
                    (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.secondary,
                    composer, 48, 4)
            } else {
                composer.skipToGroupEnd()
            }
        }
        2 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Title for the dislike row, again from a string resource and in the default text
                // color.
                TextKt.Text_Nvy7gAk(TextStreamsKt.stringResource(R.string.pref_dislike_title, composer), null,
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }
        3 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Builds the outlined thumb-down icon once and caches it
                var vector: ImageVector? = OffsetKt._thumbDown
                // Only the composition that finds the field null pays for building the path. Every
                // later call, from any instance, goes straight to the Icon call below.
                if (vector == null) {
                    // Default size 24 by 24 and viewport 24 by 24, so one path unit equals one dp
                    // at the default size.
                    val vectorBuilder = ImageVector.Builder("Outlined.ThumbDown", 24.0f, 24.0f,
                        24.0f, 24.0f, 0L, 0, false, 96)
                    // The fill is plain black. Icon draws with its tint as a color filter, so the
                    // theme color passed below replaces this black on screen.
                    val color = SolidColor(Color.Black)
                    // Each relative command below is an offset from where the previous one ended.
                    // Reordering or dropping one shifts every later point of the outline.
                    val pathBuilder = `Key$$ExternalSyntheticOutline0`.m(15.0f, 3.0f, 6.0f, 3.0f)
                    pathBuilder.curveToRelative(-0.83f, 0.0f, -1.54f, 0.5f, -1.84f, 1.22f)
                    pathBuilder.lineToRelative(-3.02f, 7.05f)
                    pathBuilder.curveToRelative(-0.09f, 0.23f, -0.14f, 0.47f, -0.14f, 0.73f)
                    pathBuilder.verticalLineToRelative(2.0f)
                    pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    pathBuilder.horizontalLineToRelative(6.31f)
                    pathBuilder.lineToRelative(-0.95f, 4.57f)
                    pathBuilder.lineToRelative(-0.03f, 0.32f)
                    pathBuilder.curveToRelative(0.0f, 0.41f, 0.17f, 0.79f, 0.44f, 1.06f)
                    pathBuilder.lineTo(9.83f, 23.0f)
                    pathBuilder.lineToRelative(6.59f, -6.59f)
                    pathBuilder.curveToRelative(0.36f, -0.36f, 0.58f, -0.86f, 0.58f, -1.41f)
                    pathBuilder.lineTo(17.0f, 5.0f)
                    pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    // The close joins back to the start of the first outline. The following moveTo
                    // begins a second subpath, which is filled together with the others by the
                    // single addPath call.
                    pathBuilder.close()
                    pathBuilder.moveTo(15.0f, 15.0f)
                    pathBuilder.lineToRelative(-4.34f, 4.34f)
                    pathBuilder.lineTo(12.0f, 14.0f)
                    pathBuilder.lineTo(3.0f, 14.0f)
                    pathBuilder.verticalLineToRelative(-2.0f)
                    pathBuilder.lineToRelative(3.0f, -7.0f)
                    pathBuilder.horizontalLineToRelative(9.0f)
                    pathBuilder.verticalLineToRelative(10.0f)
                    pathBuilder.close()
                    // A rectangle from (19,3) to (23,15), 4 wide and 12 tall, closed back to its
                    // corner.
                    pathBuilder.moveTo(19.0f, 3.0f)
                    pathBuilder.horizontalLineToRelative(4.0f)
                    pathBuilder.verticalLineToRelative(12.0f)
                    pathBuilder.horizontalLineToRelative(-4.0f)
                    pathBuilder.close()
                    // Passes all the collected path nodes with the black fill. No stroke brush is
                    // given, so only the fill is drawn.
                    ImageVector.Builder.`addPath_oIyEayM$default`(vectorBuilder, pathBuilder.namesAndValues, 0, color,
                        1.0f, null, 1.0f, 0, 2, 1.0f, 14336)
                    // build turns the builder into an ImageVector. Storing it in the static field
                    // is what lets the next composition skip the block above.
                    vector = vectorBuilder.build()
                    OffsetKt._thumbDown = vector
                }
                // The cached or new vector is tinted with colorScheme.primary, like the other
                // leading icons.
                IconKt.Icon_ww6aTOc_2(vector, null, null,
                    (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.primary,
                    composer, 48, 4)
            } else {
                composer.skipToGroupEnd()
            }
        }
        4 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Summary text in colorScheme.outline. Because a color is passed, the last
                // argument is 262138, which is 4 less than the title mask.
                TextKt.Text_Nvy7gAk(TextStreamsKt.stringResource(R.string.pref_dislike_summary, composer), null,
                    (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.outline,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
            } else {
                composer.skipToGroupEnd()
            }
        }
        5 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Title for the folders row.
                TextKt.Text_Nvy7gAk(TextStreamsKt.stringResource(R.string.pref_folders_title, composer), null,
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }
        6 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Builds the outlined folder icon once and caches it
                var vector: ImageVector? = Util._folder
                if (vector == null) {
                    val vectorBuilder = ImageVector.Builder("Outlined.Folder", 24.0f, 24.0f,
                        24.0f, 24.0f, 0L, 0, false, 96)
                    val color = SolidColor(Color.Black)
                    val pathBuilder = Headers.Builder(1.toByte())
                    // Inner outline: from (9.17,6), a step of 2 and 2 reaches (11.17,8), then x
                    // 20, down 10 to y 18, back to x 4 and up to y 6. The final 5.17 returns to
                    // (9.17,6), so the outline ends on its start without a close call.
                    pathBuilder.moveTo(9.17f, 6.0f)
                    pathBuilder.lineToRelative(2.0f, 2.0f)
                    pathBuilder.horizontalLineTo(20.0f)
                    pathBuilder.verticalLineToRelative(10.0f)
                    pathBuilder.horizontalLineTo(4.0f)
                    pathBuilder.verticalLineTo(6.0f)
                    pathBuilder.horizontalLineToRelative(5.17f)
                    // Outer outline from (10,4) to x 4, round the top-left corner down to y 18,
                    // along the bottom 16 to x 20, up the right side to y 8, left 8 to (12,6), and
                    // a 2 by 2 step back to (10,4).
                    pathBuilder.moveTo(10.0f, 4.0f)
                    pathBuilder.horizontalLineTo(4.0f)
                    pathBuilder.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                    pathBuilder.lineTo(2.0f, 18.0f)
                    pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    pathBuilder.horizontalLineToRelative(16.0f)
                    pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    pathBuilder.verticalLineTo(8.0f)
                    pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    pathBuilder.horizontalLineToRelative(-8.0f)
                    pathBuilder.lineToRelative(-2.0f, -2.0f)
                    pathBuilder.close()
                    ImageVector.Builder.`addPath_oIyEayM$default`(vectorBuilder, pathBuilder.namesAndValues, 0, color,
                        1.0f, null, 1.0f, 0, 2, 1.0f, 14336)
                    vector = vectorBuilder.build()
                    // Later compositions read this field first and skip the rebuilding.
                    Util._folder = vector
                }
                // Same primary tint as the thumb-down icon.
                IconKt.Icon_ww6aTOc_2(vector, null, null,
                    (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.primary,
                    composer, 48, 4)
            } else {
                composer.skipToGroupEnd()
            }
        }
        7 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Summary for the folders row in the outline color.
                TextKt.Text_Nvy7gAk(TextStreamsKt.stringResource(R.string.pref_folders_summary, composer), null,
                    (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.outline,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
            } else {
                composer.skipToGroupEnd()
            }
        }
        8 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Title for the decoder row.
                TextKt.Text_Nvy7gAk(TextStreamsKt.stringResource(R.string.pref_decoder, composer), null, 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }
        9 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Leading icon from NoClass.getMemory with the primary tint.
                IconKt.Icon_ww6aTOc_2(NoClass.getMemory(), null, null,
                    (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.primary,
                    composer, 48, 4)
            } else {
                composer.skipToGroupEnd()
            }
        }
        10 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Search bar placeholder row: icon, spacer and hint text
                val companion = Modifier.Companion.`$$INSTANCE`
                // fillMaxWidth comes first, so the row spans the full width and the padding of 16
                // horizontal and 14 vertical sits inside that width.
                val modifier = androidx.compose.foundation.layout.OffsetKt.padding_VpY3zN4(
                    SizeKt.fillMaxWidth(companion, 1.0f), 16.0f, 14.0f)
                val vertical = Alignment.Companion.CenterVertically
                // Start arrangement with vertical centering lays out icon, spacer and text left to
                // right on one center line.
                val policy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.OffsetKt.Start_2,
                    vertical, composer, 48)
                // The key hash, the current locals and the materialized modifier are read before
                // the node opens, because the Updater calls below store them on that node.
                val hashCode = composer.compositeKeyHashCode.hashCode()
                val map = composer.currentCompositionLocalScope()
                val materializedModifier = AbsoluteAlignment.materializeModifier(composer, modifier)
                val constructor = ComposeUiNode.Companion.Constructor
                // On first composition (inserting) a new layout node is created. On recomposition
                // the existing node is reused, and the set calls below apply only values that
                // differ from the stored ones.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                // init_impl writes the key hash only when the node is first created, unlike the
                // set calls around it.
                Updater.init_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                Updater.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                // The three calls below are emitted as children of the row node opened above, in
                // this left-to-right order.
                val vector = RectKt.`getSearch$1`()
                val local = MaterialThemeKt._localMaterialTheme
                IconKt.Icon_ww6aTOc_2(vector, null, null,
                    (composer.consume(local) as Values).colorScheme.outline, composer, 48, 4)
                // Fixed 12-wide gap between the search icon and the hint text.
                androidx.compose.foundation.layout.OffsetKt.Spacer(composer,
                    SizeKt.width_3ABfNKs(companion, 12.0f))
                val hint = TextStreamsKt.stringResource(R.string.settings_search_hint, composer)
                val bodyLarge = (composer.consume(local) as Values).typography.bodyLarge
                // This call passes both a color and the bodyLarge style. Its mask, 131066, is
                // 131072 less than the summary mask 262138.
                TextKt.Text_Nvy7gAk(hint, null,
                    (composer.consume(local) as Values).colorScheme.outline, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, bodyLarge, composer, 0, 0, 131066)
                // Closes the node started by startReusableNode. It runs on the same path as the
                // start, so the composer's node groups stay balanced.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
        }
        11 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Summary for the decoder row.
                TextKt.Text_Nvy7gAk(TextStreamsKt.stringResource(R.string.pref_decoder_summary, composer), null,
                    (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.outline,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
            } else {
                composer.skipToGroupEnd()
            }
        }
        12 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Title for the subtitles row.
                TextKt.Text_Nvy7gAk(TextStreamsKt.stringResource(R.string.pref_subtitles, composer), null, 0L,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }
        13 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Leading icon from NoClass.getSubtitles with the primary tint.
                IconKt.Icon_ww6aTOc_2(NoClass.getSubtitles(), null, null,
                    (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.primary,
                    composer, 48, 4)
            } else {
                composer.skipToGroupEnd()
            }
        }
        14 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Summary for the subtitles row in the outline color.
                TextKt.Text_Nvy7gAk(TextStreamsKt.stringResource(R.string.pref_subtitles_summary, composer), null,
                    (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.outline,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
            } else {
                composer.skipToGroupEnd()
            }
        }
        15 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Title for the audio row.
                TextKt.Text_Nvy7gAk(TextStreamsKt.stringResource(R.string.pref_audio, composer), null, 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }
        16 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Leading icon from OffsetKt.getAudiotrack with the primary tint.
                IconKt.Icon_ww6aTOc_2(OffsetKt.getAudiotrack(), null, null,
                    (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.primary,
                    composer, 48, 4)
            } else {
                composer.skipToGroupEnd()
            }
        }
        17 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Summary for the audio row in the outline color.
                TextKt.Text_Nvy7gAk(TextStreamsKt.stringResource(R.string.pref_audio_summary, composer), null,
                    (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.outline,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
            } else {
                composer.skipToGroupEnd()
            }
        }
        18 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // From here on the text is a literal in the source rather than a string resource,
                // so it does not change with the resource configuration. These calls pass 6 in the
                // changed slot where the resource branches pass 0.
                TextKt.Text_Nvy7gAk("卡片快捷收藏", null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }
        19 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Literal summary in the outline color, with the same 262138 mask as the resource
                // summaries.
                TextKt.Text_Nvy7gAk("媒体库卡片右上角显示可点的收藏心形；关闭后只作「已收藏」只读角标",
                    null,
                    (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.outline,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138)
            } else {
                composer.skipToGroupEnd()
            }
        }
        20 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Literal title, paired with the summary in branch 21.
                TextKt.Text_Nvy7gAk("详情页推荐", null, 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }
        21 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Literal summary for the branch 20 title.
                TextKt.Text_Nvy7gAk("详情页显示「推荐」与「同类型推荐」；关闭后详情页不再展示推荐内容",
                    null,
                    (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.outline,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138)
            } else {
                composer.skipToGroupEnd()
            }
        }
        22 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Literal title, paired with the summary in branch 23.
                TextKt.Text_Nvy7gAk("同类型推荐随机选取类型", null,
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }
        23 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Literal summary for the branch 22 title, drawn in the outline color.
                TextKt.Text_Nvy7gAk("详情页「同类型」每次从本片所属的多个类型里随机挑一个；关闭则固定用第一个类型",
                    null,
                    (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.outline,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138)
            } else {
                composer.skipToGroupEnd()
            }
        }
        24 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Literal title, paired with the summary in branch 25.
                TextKt.Text_Nvy7gAk("推荐时排除已看过", null, 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }
        25 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Literal summary for the branch 24 title.
                TextKt.Text_Nvy7gAk("关闭后看过的片子也会出现在推荐与连播列表里（适合重刷老片）",
                    null,
                    (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.outline,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138)
            } else {
                composer.skipToGroupEnd()
            }
        }
        26 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Leading icon from MathKt.getPlayCircle with the primary tint.
                IconKt.Icon_ww6aTOc_2(MathKt.getPlayCircle(), null, null,
                    (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.primary,
                    composer, 48, 4)
            } else {
                composer.skipToGroupEnd()
            }
        }
        27 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Literal title, paired with the summary in branch 28.
                TextKt.Text_Nvy7gAk("首页「随便看看」", null, 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }
        28 -> {
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Literal summary for the branch 27 title.
                TextKt.Text_Nvy7gAk("在首页「最新加入」下面显示一批可连播的推荐；关闭后首页不再请求这批内容",
                    null,
                    (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.outline,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138)
            } else {
                composer.skipToGroupEnd()
            }
        }
        else -> {
            // Reached by every classId that no branch above matched. It draws one more literal
            // title with the default color.
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                TextKt.Text_Nvy7gAk("连播列表每行放几个", null, 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }
        }
    }
}
