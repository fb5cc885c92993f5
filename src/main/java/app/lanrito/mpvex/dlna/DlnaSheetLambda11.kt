/*
 * Builds small Compose pieces, mostly icons with a few text lines, from one Function2 class. The
 * byte classId, fixed at construction, picks one branch in invoke. The Boolean flag then switches
 * the vector, text, description or tint inside that branch. invoke takes a GapComposer and a
 * changed-flags Int. Every branch except 16 first asks shouldExecute whether to draw, and
 * otherwise skips to the group end. Three vector icons are built on first use and stored in static
 * fields shared by all instances, so later calls reuse the built vector instead of running the
 * path builders again.
 */
package app.lanrito.mpvex.dlna

import androidx.compose.foundation.layout.FillWholeMaxSize
import androidx.compose.foundation.layout.padding_3ABfNKs
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.material3.Icon_ww6aTOc_2
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.check
import androidx.compose.ui.geometry.delete
import androidx.compose.ui.geometry.pause
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.modifier.ModifierLocal
import androidx.versionedparcelable.ParcelUtils

import app.cineisle.player.R
import app.lanrito.mpvex.ui.browser.emby.components.FavoriteHeartIcon_xfPyhaw
import app.lanrito.mpvex.ui.browser.sheets.ValidationIcon
import app.lanrito.mpvex.ui.theme.LocalSpacing
import app.lanrito.mpvex.ui.theme.Spacing
import app.lanrito.mpvex.ui.theme.controlColor

import com.google.android.gms.dynamite.ExtendedIcons

import kotlin.io.stringResource
import kotlin.math._forward10
import kotlin.math.add
import kotlin.math.favorite

import okhttp3.Headers

import org.koin.core.instance.NoClass
import org.slf4j.helpers.Util

/**
 * classId is turned into an Int on each invoke call. The values 0 to 20 each have their own
 * branch. Any other value, negative bytes included, goes to the else branch, which shows decoder
 * text. flag is also fixed at construction, so changing what a branch shows needs a new instance.
 */
class DlnaSheetLambda11(private val classId: Byte, private val flag: Boolean) : Function2<Any?, Any?, Any?> {
    /**
     * Fixes classId to 16, the branch that passes flag to ValidationIcon.
     */
    constructor(flag: Boolean, ignored: Int) : this(16, flag)

    /**
     * arg1 must be a GapComposer. In every branch except 16, arg2 must be an Int. Any other type
     * throws ClassCastException at the cast, before anything is drawn. Every path returns Unit, so
     * callers get no result beyond what is emitted into the composer.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                // shouldExecute gets bit 0 of changed and whether the low two bits differ from 2.
                // For example, changed = 2 passes (0, false) and changed = 3 passes (1, true).
                // When the call returns false, the else arm skips to the group end. Every branch
                // except 16 repeats this same check and skip.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // flag true shows the pause vector and false shows NoClass.getPlayArrow(). The
                    // description is null, so this icon carries no accessibility label.
                    Icon_ww6aTOc_2(if (flag) pause else NoClass.getPlayArrow(), null, null, 0L, composer, 48, 12)
                } else {
                    // Skipping lets the composer keep what this group emitted before without
                    // running the body again.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Only flag varies between instances here. The other arguments are the same
                    // constants on every call.
                    SegmentedButtonDefaults.Icon(
                        3072,
                        composer,
                        null,
                        flag
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The vector is the same in both states. Only the tint depends on flag.
                    val imageVector = ExtendedIcons.getInfo()
                    // The description comes from a string resource, unlike the literal
                    // descriptions used by several later branches.
                    val contentDescription = stringResource(R.string.info, composer)
                    // 24f is also the size used in branches 3 and 4.
                    val modifier = size_3ABfNKs(Modifier, 24.0f)
                    // Each arm opens a replace group with its own key, so switching flag swaps the
                    // group instead of reusing the other arm's slots. true gives
                    // colorScheme.secondary. false gives onSurface passed through
                    // copy_wmQWz5c$default with 0.38f.
                    val tint = if (flag) {
                        composer.startReplaceGroup(-735431618)
                        val color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary
                        // Each startReplaceGroup must be matched by end(false) before the Icon
                        // call. Otherwise the Icon would be nested inside the tint group.
                        composer.end(false)
                        color
                    } else {
                        composer.startReplaceGroup(-735356598)
                        val color = Color.`copy_wmQWz5c$default`(
                            0.38f,
                            (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface
                        )
                        composer.end(false)
                        color
                    }
                    Icon_ww6aTOc_2(imageVector, contentDescription, modifier, tint, composer, 384, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // flag picks ParcelUtils.getRemoveCircle(), and otherwise the delete vector.
                    // The tint is colorScheme.error in both states, so unlike branches 2 and 4 no
                    // replace group is opened around it.
                    val imageVector = if (flag) ParcelUtils.getRemoveCircle() else delete
                    val contentDescription = stringResource(R.string.delete, composer)
                    val modifier = size_3ABfNKs(Modifier, 24.0f)
                    val tint = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.error
                    Icon_ww6aTOc_2(imageVector, contentDescription, modifier, tint, composer, 384, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val imageVector = ModifierLocal.getDriveFileRenameOutline()
                    val contentDescription = stringResource(R.string.rename, composer)
                    val modifier = size_3ABfNKs(Modifier, 24.0f)
                    // This follows the same pattern as branch 2 but with different group keys:
                    // secondary when flag is true, and the 0.38f copy of onSurface when false.
                    val tint = if (flag) {
                        composer.startReplaceGroup(908536991)
                        val color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary
                        composer.end(false)
                        color
                    } else {
                        composer.startReplaceGroup(908612011)
                        val color = Color.`copy_wmQWz5c$default`(
                            0.38f,
                            (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface
                        )
                        composer.end(false)
                        color
                    }
                    Icon_ww6aTOc_2(imageVector, contentDescription, modifier, tint, composer, 384, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // flag chooses between two inline literals. Unlike branches 2 to 4, this text
                    // is not read through stringResource.
                    val text = if (flag) {
                        "\u6807\u8bb0\u4e3a\u672a\u64ad\u653e"
                    } else {
                        "\u6807\u8bb0\u4e3a\u5df2\u64ad\u653e"
                    }
                    // Only text and composer carry values here. Every other style argument is
                    // null, 0, 0L or false, followed by the same trailing ints used by the other
                    // plain Text_Nvy7gAk calls.
                    Text_Nvy7gAk(
                        text, null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same shape as branch 5, with its own pair of literals chosen by flag.
                    val text = if (flag) {
                        "\u53d6\u6d88\u6807\u8bb0\u4e3a\u4e0d\u559c\u6b22"
                    } else {
                        "\u6807\u8bb0\u4e3a\u4e0d\u559c\u6b22"
                    }
                    Text_Nvy7gAk(
                        text, null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same vectors as branch 0. Here the description is a literal that also
                    // changes with flag, so the label follows the visible state.
                    Icon_ww6aTOc_2(
                        if (flag) pause else NoClass.getPlayArrow(),
                        if (flag) {
                            "\u5168\u90e8\u6682\u505c"
                        } else {
                            "\u5168\u90e8\u7ee7\u7eed"
                        },
                        null,
                        0L,
                        composer,
                        0,
                        12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Only the true state draws anything: a check vector tinted
                    // colorScheme.primary with a literal description. The false state opens and
                    // closes an empty replace group with its own key, so the two states still
                    // occupy distinct groups.
                    if (flag) {
                        composer.startReplaceGroup(1000622834)
                        Icon_ww6aTOc_2(
                            check,
                            "\u5f53\u524d\u6392\u5e8f",
                            null,
                            (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                            composer,
                            48,
                            4
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1000831371)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The icon is built once and cached
                    val imageVector = NoClass._filterAlt
                        ?: run {
                            // The first pair of 24f values is the default size and the second pair
                            // is the viewport. Every coordinate below therefore lies inside a 24
                            // by 24 box.
                            val builder = ImageVector.Builder(
                                "Filled.FilterAlt",
                                24.0f,
                                24.0f,
                                24.0f,
                                24.0f,
                                autoMirror = false
                            )
                            val blackSolidColor = SolidColor(Color.Black)
                            // This Headers.Builder instance collects the path commands. Its
                            // namesAndValues is what gets handed to addPath_oIyEayM further down.
                            val pathBuilder = Headers.Builder(1.toByte())
                            pathBuilder.moveTo(4.25f, 5.61f)
                            pathBuilder.curveTo(6.27f, 8.2f, 10.0f, 13.0f, 10.0f, 13.0f)
                            // Traced from (10, 13): down 6 to y 19, a relative curve ending at
                            // (11, 20), 2 across to (13, 20), a curve to (14, 19), then up 6 to
                            // (14, 13). That gives a stem 4 units wide.
                            pathBuilder.verticalLineToRelative(6.0f)
                            pathBuilder.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                            pathBuilder.horizontalLineToRelative(2.0f)
                            pathBuilder.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                            pathBuilder.verticalLineToRelative(-6.0f)
                            pathBuilder.curveToRelative(0.0f, 0.0f, 3.72f, -4.8f, 5.74f, -7.39f)
                            // This curve and the horizontal line to x 5.04 lead back toward the
                            // start. The final curveTo ends exactly at the starting point (4.25,
                            // 5.61) before close().
                            pathBuilder.curveTo(20.25f, 4.95f, 19.78f, 4.0f, 18.95f, 4.0f)
                            pathBuilder.horizontalLineTo(5.04f)
                            pathBuilder.curveTo(4.21f, 4.0f, 3.74f, 4.95f, 4.25f, 5.61f)
                            pathBuilder.close()
                            // The fill is a SolidColor of black. The numeric arguments after it
                            // are the same in every addPath_oIyEayM call in this file.
                            builder.addPath_oIyEayM(
                                pathBuilder.namesAndValues,
                                0,
                                blackSolidColor,
                                1.0f,
                                null,
                                1.0f,
                                0,
                                2,
                                1.0f
                            )
                            // Storing the result in NoClass._filterAlt is what makes the elvis
                            // above take the stored value on every later call, in any instance.
                            NoClass._filterAlt = builder.build()
                            NoClass._filterAlt!!
                        }
                    // The tint is colorScheme.primary when flag is true and onSurface when it is
                    // false, each read inside its own keyed replace group.
                    val tint = if (flag) {
                        composer.startReplaceGroup(1313171960)
                        val color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary
                        composer.end(false)
                        color
                    } else {
                        composer.startReplaceGroup(1313244438)
                        val color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface
                        composer.end(false)
                        color
                    }
                    // The description is one fixed literal. Only the tint tells the two states
                    // apart here.
                    Icon_ww6aTOc_2(imageVector, "\u7b5b\u9009", null, tint, composer, 48, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // true gives the filled favorite vector, a primary tint and one literal. false
                    // gives ExtendedIcons.getFavoriteBorder(), onSurfaceVariant and the other
                    // literal. The size is 20f in both states.
                    Icon_ww6aTOc_2(
                        if (flag) favorite else ExtendedIcons.getFavoriteBorder(),
                        if (flag) {
                            "\u53d6\u6d88\u6536\u85cf"
                        } else {
                            "\u6536\u85cf"
                        },
                        size_3ABfNKs(Modifier, 20.0f),
                        if (flag) {
                            composer.startReplaceGroup(-748923466)
                            val color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary
                            composer.end(false)
                            color
                        } else {
                            composer.startReplaceGroup(-748858707)
                            val color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                            composer.end(false)
                            color
                        },
                        composer,
                        384,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Reads the ambient LocalContentColor instead of a scheme colour. Its packed
                    // value is passed on to FavoriteHeartIcon_xfPyhaw along with flag, false, null
                    // and 24f.
                    val value = (composer.consume(LocalContentColor) as Color).value
                    FavoriteHeartIcon_xfPyhaw(flag, false, null, 24.0f, value, composer, 3120, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val imageVector = if (flag) favorite else ExtendedIcons.getFavoriteBorder()
                    // Unlike the other branches, each arm only opens its group. The single
                    // end(false) after the if closes whichever one was opened. Moving that end
                    // into one arm would leave the other arm's group open before the Icon call.
                    val tint = if (flag) {
                        composer.startReplaceGroup(-233334065)
                        (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary
                    } else {
                        composer.startReplaceGroup(-233332808)
                        (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                    }
                    composer.end(false)
                    // Same vectors and tints as branch 10, but with no description and no size
                    // modifier.
                    Icon_ww6aTOc_2(imageVector, null, null, tint, composer, 48, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Uses the same pair of literals as branch 5.
                    val text = if (flag) {
                        "\u6807\u8bb0\u4e3a\u672a\u64ad\u653e"
                    } else {
                        "\u6807\u8bb0\u4e3a\u5df2\u64ad\u653e"
                    }
                    Text_Nvy7gAk(
                        text, null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The add vector is shown in both states. flag only changes the description.
                    // The size is 22f and the tint is always colorScheme.primary.
                    val imageVector = add
                    val contentDescription = if (flag) {
                        "\u66f4\u6362\u56fe\u7247"
                    } else {
                        "\u6dfb\u52a0\u56fe\u7247"
                    }
                    val tint = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary
                    Icon_ww6aTOc_2(imageVector, contentDescription, size_3ABfNKs(Modifier, 22.0f), tint, composer, 384, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val imageVector = if (flag) favorite else ExtendedIcons.getFavoriteBorder()
                    val contentDescription = if (flag) {
                        "\u53d6\u6d88\u6536\u85cf"
                    } else {
                        "\u6536\u85cf"
                    }
                    // padding_3ABfNKs with 5f is applied first in the chain, and size_3ABfNKs with
                    // 15f is applied to its result.
                    val modifier = size_3ABfNKs(padding_3ABfNKs(Modifier, 5.0f), 15.0f)
                    // The true arm reads onPrimaryContainer inside its group. The false arm opens
                    // and closes an empty group and returns the constant Color.White, so it reads
                    // no theme value.
                    val tint = if (flag) {
                        composer.startReplaceGroup(-629771996)
                        val color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onPrimaryContainer
                        composer.end(false)
                        color
                    } else {
                        composer.startReplaceGroup(-629689691)
                        composer.end(false)
                        Color.White
                    }
                    Icon_ww6aTOc_2(imageVector, contentDescription, modifier, tint, composer, 384, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val composer = arg1 as GapComposer
                // arg2 is not read here and there is no shouldExecute check. ValidationIcon
                // receives flag together with the value of Updater.updateChangedFlags(1).
                ValidationIcon(Updater.updateChangedFlags(1), composer, flag)
                return Unit
            }
            17 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The false literal here is the same as the false literal in branch 6. The
                    // true literal is this branch's own.
                    val text = if (flag) {
                        "\u4fee\u6539\u5907\u6ce8"
                    } else {
                        "\u6807\u8bb0\u4e3a\u4e0d\u559c\u6b22"
                    }
                    Text_Nvy7gAk(
                        text, null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val imageVector = Util.getSkipPrevious()
                    // The base colour is white in both states. flag passes 0.85f to
                    // copy_wmQWz5c$default, and otherwise 0.35f. That is the only thing flag
                    // changes in this branch.
                    val tint = Color.`copy_wmQWz5c$default`(if (flag) 0.85f else 0.35f, Color.White)
                    // A 17f size with a fixed literal description.
                    Icon_ww6aTOc_2(imageVector, "\u4e0a\u4e00\u6761", size_3ABfNKs(Modifier, 17.0f), tint, composer, 432, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val imageVector = NoClass.getSkipNext()
                    // Mirrors branch 18, using NoClass.getSkipNext() and its own literal.
                    val tint = Color.`copy_wmQWz5c$default`(if (flag) 0.85f else 0.35f, Color.White)
                    Icon_ww6aTOc_2(imageVector, "\u4e0b\u4e00\u6761", size_3ABfNKs(Modifier, 17.0f), tint, composer, 432, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Both icons are built once and cached
                    val imageVector = if (flag) {
                        // The forward vector is stored in the imported top-level _forward10, while
                        // the rewind vector lives in NoClass._replay10. Each is built only when
                        // its elvis finds null.
                        _forward10
                            ?: run {
                                val builder = ImageVector.Builder(
                                    "Filled.Forward10",
                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    autoMirror = false
                                )
                                val blackSolidColor = SolidColor(Color.Black)
                                val pathBuilder = Headers.Builder(1.toByte())
                                // Traced from (18, 13): a curve to (12, 19), reflections to (6,
                                // 13) and (12, 7), down to (12, 11), lines to (17, 6) and (12, 1),
                                // down to (12, 5). Curves then lead to (4, 13), (12, 21) and (20,
                                // 13), and a line back to (18, 13) before close().
                                pathBuilder.moveTo(18.0f, 13.0f)
                                pathBuilder.curveToRelative(0.0f, 3.31f, -2.69f, 6.0f, -6.0f, 6.0f)
                                // Each reflectiveCurveToRelative mirrors the previous segment's
                                // second control point. These calls must stay directly after the
                                // curve they continue, or the arc changes shape.
                                pathBuilder.reflectiveCurveToRelative(-6.0f, -2.69f, -6.0f, -6.0f)
                                pathBuilder.reflectiveCurveToRelative(2.69f, -6.0f, 6.0f, -6.0f)
                                pathBuilder.verticalLineToRelative(4.0f)
                                pathBuilder.lineToRelative(5.0f, -5.0f)
                                pathBuilder.lineToRelative(-5.0f, -5.0f)
                                pathBuilder.verticalLineToRelative(4.0f)
                                pathBuilder.curveToRelative(-4.42f, 0.0f, -8.0f, 3.58f, -8.0f, 8.0f)
                                pathBuilder.curveToRelative(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f)
                                pathBuilder.reflectiveCurveToRelative(8.0f, -3.58f, 8.0f, -8.0f)
                                pathBuilder.horizontalLineTo(18.0f)
                                pathBuilder.close()
                                builder.addPath_oIyEayM(
                                    pathBuilder.namesAndValues,
                                    0,
                                    blackSolidColor,
                                    1.0f,
                                    null,
                                    1.0f,
                                    0,
                                    2,
                                    1.0f
                                )
                                val blackSolid = SolidColor(Color.Black)
                                // This path is written as explicit PathNode entries instead of
                                // through a builder. From (10.86, 15.94) the relative lines reach
                                // (10.86, 11.67), (10.77, 11.67), (9.0, 12.30), (9.0, 12.99),
                                // (10.01, 12.68) and (10.01, 15.94) before Close.
                                val spotsDevicePixelsList = ArrayList<PathNode>(32)
                                spotsDevicePixelsList.add(PathNode.MoveTo(10.86f, 15.94f))
                                spotsDevicePixelsList.add(PathNode.RelativeLineTo(0.0f, -4.27f))
                                spotsDevicePixelsList.add(PathNode.RelativeLineTo(-0.09f, 0.0f))
                                spotsDevicePixelsList.add(PathNode.RelativeLineTo(-1.77f, 0.63f))
                                spotsDevicePixelsList.add(PathNode.RelativeLineTo(0.0f, 0.69f))
                                spotsDevicePixelsList.add(PathNode.RelativeLineTo(1.01f, -0.31f))
                                spotsDevicePixelsList.add(PathNode.RelativeLineTo(0.0f, 3.26f))
                                spotsDevicePixelsList.add(PathNode.Close)
                                builder.addPath_oIyEayM(
                                    spotsDevicePixelsList,
                                    0,
                                    blackSolid,
                                    1.0f,
                                    null,
                                    1.0f,
                                    0,
                                    2,
                                    1.0f
                                )
                                val blackSolid2 = SolidColor(Color.Black)
                                val pathBuilder2 = Headers.Builder(1.toByte())
                                // Two closed subpaths go into one addPath_oIyEayM call. The outer
                                // loop from (12.25, 13.44) reaches (13.69, 16.0), (15.13, 14.18),
                                // (15.13, 13.44) and (13.69, 11.62). The inner loop from (14.29,
                                // 13.32) spans x 13.10 to 14.29, so it lies inside the outer loop.
                                pathBuilder2.moveTo(12.25f, 13.44f)
                                pathBuilder2.verticalLineToRelative(0.74f)
                                pathBuilder2.curveToRelative(0.0f, 1.9f, 1.31f, 1.82f, 1.44f, 1.82f)
                                pathBuilder2.curveToRelative(0.14f, 0.0f, 1.44f, 0.09f, 1.44f, -1.82f)
                                pathBuilder2.verticalLineToRelative(-0.74f)
                                pathBuilder2.curveToRelative(0.0f, -1.9f, -1.31f, -1.82f, -1.44f, -1.82f)
                                pathBuilder2.curveTo(13.55f, 11.62f, 12.25f, 11.53f, 12.25f, 13.44f)
                                pathBuilder2.close()
                                pathBuilder2.moveTo(14.29f, 13.32f)
                                pathBuilder2.verticalLineToRelative(0.97f)
                                pathBuilder2.curveToRelative(0.0f, 0.77f, -0.21f, 1.03f, -0.59f, 1.03f)
                                pathBuilder2.curveToRelative(-0.38f, 0.0f, -0.6f, -0.26f, -0.6f, -1.03f)
                                pathBuilder2.verticalLineToRelative(-0.97f)
                                pathBuilder2.curveToRelative(0.0f, -0.75f, 0.22f, -1.01f, 0.59f, -1.01f)
                                pathBuilder2.curveTo(14.07f, 12.3f, 14.29f, 12.57f, 14.29f, 13.32f)
                                pathBuilder2.close()
                                builder.addPath_oIyEayM(
                                    pathBuilder2.namesAndValues,
                                    0,
                                    blackSolid2,
                                    1.0f,
                                    null,
                                    1.0f,
                                    0,
                                    2,
                                    1.0f
                                )
                                _forward10 = builder.build()
                                _forward10!!
                            }
                    } else {
                        // The rewind vector is built only when NoClass._replay10 is null. Its
                        // three paths are added in order, each with a fresh builder and fill.
                        NoClass._replay10
                            ?: run {
                                val builder = ImageVector.Builder(
                                    "Filled.Replay10",
                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    autoMirror = false
                                )
                                val blackSolid = SolidColor(Color.Black)
                                val pathBuilder = Headers.Builder(1.toByte())
                                // Traced: from (11.99, 5) up to y 1, then (-5, +5) to (6.99, 6)
                                // and (+5, +5) to (11.99, 11), then back up to y 7, where the arc
                                // starts.
                                pathBuilder.moveTo(11.99f, 5.0f)
                                pathBuilder.verticalLineTo(1.0f)
                                pathBuilder.lineToRelative(-5.0f, 5.0f)
                                pathBuilder.lineToRelative(5.0f, 5.0f)
                                pathBuilder.verticalLineTo(7.0f)
                                pathBuilder.curveToRelative(3.31f, 0.0f, 6.0f, 2.69f, 6.0f, 6.0f)
                                pathBuilder.reflectiveCurveToRelative(-2.69f, 6.0f, -6.0f, 6.0f)
                                pathBuilder.reflectiveCurveToRelative(-6.0f, -2.69f, -6.0f, -6.0f)
                                // After this 2-unit step left, the next segment is a full
                                // curveToRelative. A reflective curve placed straight after a line
                                // would have no earlier control point to mirror and would take the
                                // current point instead.
                                pathBuilder.horizontalLineToRelative(-2.0f)
                                pathBuilder.curveToRelative(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f)
                                pathBuilder.reflectiveCurveToRelative(8.0f, -3.58f, 8.0f, -8.0f)
                                pathBuilder.reflectiveCurveTo(16.41f, 5.0f, 11.99f, 5.0f)
                                pathBuilder.close()
                                builder.addPath_oIyEayM(
                                    pathBuilder.namesAndValues,
                                    0,
                                    blackSolid,
                                    1.0f,
                                    null,
                                    1.0f,
                                    0,
                                    2,
                                    1.0f
                                )
                                val blackSolid2 = SolidColor(Color.Black)
                                val pathBuilder2 = Headers.Builder(1.toByte())
                                // Traced: from (10.89, 16) left to (10.04, 16), up to y 12.74,
                                // then to (9.03, 13.05), up to y 12.36, then to (10.8, 11.73),
                                // right to (10.89, 11.73) and down to y 16 again.
                                pathBuilder2.moveTo(10.89f, 16.0f)
                                pathBuilder2.horizontalLineToRelative(-0.85f)
                                pathBuilder2.verticalLineToRelative(-3.26f)
                                pathBuilder2.lineToRelative(-1.01f, 0.31f)
                                pathBuilder2.verticalLineToRelative(-0.69f)
                                pathBuilder2.lineToRelative(1.77f, -0.63f)
                                pathBuilder2.horizontalLineToRelative(0.09f)
                                pathBuilder2.verticalLineTo(16.0f)
                                pathBuilder2.close()
                                builder.addPath_oIyEayM(
                                    pathBuilder2.namesAndValues,
                                    0,
                                    blackSolid2,
                                    1.0f,
                                    null,
                                    1.0f,
                                    0,
                                    2,
                                    1.0f
                                )
                                val blackSolid3 = SolidColor(Color.Black)
                                val pathBuilder3 = Headers.Builder(1.toByte())
                                // An outer loop from (15.17, 14.24) and an inner loop from (14.32,
                                // 13.38), each a chain of reflective curves. The single full
                                // curveToRelative in the middle of the first loop restarts the
                                // mirrored control points, so reordering these calls changes the
                                // outline.
                                pathBuilder3.moveTo(15.17f, 14.24f)
                                pathBuilder3.curveToRelative(0.0f, 0.32f, -0.03f, 0.6f, -0.1f, 0.82f)
                                pathBuilder3.reflectiveCurveToRelative(-0.17f, 0.42f, -0.29f, 0.57f)
                                pathBuilder3.reflectiveCurveToRelative(-0.28f, 0.26f, -0.45f, 0.33f)
                                pathBuilder3.reflectiveCurveToRelative(-0.37f, 0.1f, -0.59f, 0.1f)
                                pathBuilder3.reflectiveCurveToRelative(-0.41f, -0.03f, -0.59f, -0.1f)
                                pathBuilder3.reflectiveCurveToRelative(-0.33f, -0.18f, -0.46f, -0.33f)
                                pathBuilder3.reflectiveCurveToRelative(-0.23f, -0.34f, -0.3f, -0.57f)
                                pathBuilder3.reflectiveCurveToRelative(-0.11f, -0.5f, -0.11f, -0.82f)
                                pathBuilder3.verticalLineTo(13.5f)
                                pathBuilder3.curveToRelative(0.0f, -0.32f, 0.03f, -0.6f, 0.1f, -0.82f)
                                pathBuilder3.reflectiveCurveToRelative(0.17f, -0.42f, 0.29f, -0.57f)
                                pathBuilder3.reflectiveCurveToRelative(0.28f, -0.26f, 0.45f, -0.33f)
                                pathBuilder3.reflectiveCurveToRelative(0.37f, -0.1f, 0.59f, -0.1f)
                                pathBuilder3.reflectiveCurveToRelative(0.41f, 0.03f, 0.59f, 0.1f)
                                pathBuilder3.curveToRelative(0.18f, 0.07f, 0.33f, 0.18f, 0.46f, 0.33f)
                                pathBuilder3.reflectiveCurveToRelative(0.23f, 0.34f, 0.3f, 0.57f)
                                pathBuilder3.reflectiveCurveToRelative(0.11f, 0.5f, 0.11f, 0.82f)
                                pathBuilder3.verticalLineTo(14.24f)
                                pathBuilder3.close()
                                pathBuilder3.moveTo(14.32f, 13.38f)
                                pathBuilder3.curveToRelative(0.0f, -0.19f, -0.01f, -0.35f, -0.04f, -0.48f)
                                pathBuilder3.reflectiveCurveToRelative(-0.07f, -0.23f, -0.12f, -0.31f)
                                pathBuilder3.reflectiveCurveToRelative(-0.11f, -0.14f, -0.19f, -0.17f)
                                pathBuilder3.reflectiveCurveToRelative(-0.16f, -0.05f, -0.25f, -0.05f)
                                pathBuilder3.reflectiveCurveToRelative(-0.18f, 0.02f, -0.25f, 0.05f)
                                pathBuilder3.reflectiveCurveToRelative(-0.14f, 0.09f, -0.19f, 0.17f)
                                pathBuilder3.reflectiveCurveToRelative(-0.09f, 0.18f, -0.12f, 0.31f)
                                pathBuilder3.reflectiveCurveToRelative(-0.04f, 0.29f, -0.04f, 0.48f)
                                pathBuilder3.verticalLineToRelative(0.97f)
                                pathBuilder3.curveToRelative(0.0f, 0.19f, 0.01f, 0.35f, 0.04f, 0.48f)
                                pathBuilder3.reflectiveCurveToRelative(0.07f, 0.24f, 0.12f, 0.32f)
                                pathBuilder3.reflectiveCurveToRelative(0.11f, 0.14f, 0.19f, 0.17f)
                                pathBuilder3.reflectiveCurveToRelative(0.16f, 0.05f, 0.25f, 0.05f)
                                pathBuilder3.reflectiveCurveToRelative(0.18f, -0.02f, 0.25f, -0.05f)
                                pathBuilder3.reflectiveCurveToRelative(0.14f, -0.09f, 0.19f, -0.17f)
                                pathBuilder3.reflectiveCurveToRelative(0.09f, -0.19f, 0.11f, -0.32f)
                                pathBuilder3.reflectiveCurveToRelative(0.04f, -0.29f, 0.04f, -0.48f)
                                pathBuilder3.verticalLineTo(13.38f)
                                pathBuilder3.close()
                                builder.addPath_oIyEayM(
                                    pathBuilder3.namesAndValues,
                                    0,
                                    blackSolid3,
                                    1.0f,
                                    null,
                                    1.0f,
                                    0,
                                    2,
                                    1.0f
                                )
                                NoClass._replay10 = builder.build()
                                NoClass._replay10!!
                            }
                    }
                    // flag selects forward (true) or rewind (false) for both the vector above and
                    // this resource.
                    val contentDescription = stringResource(
                        if (flag) R.string.player_control_forward_10s
                        else R.string.player_control_rewind_10s,
                        composer
                    )
                    // controlColor is used directly, so this tint does not come from the material
                    // colour scheme.
                    val tint = controlColor
                    composer.consume(LocalSpacing) as Spacing
                    // The modifier starts from FillWholeMaxSize instead of Modifier and adds 8f of
                    // padding.
                    val modifier = padding_3ABfNKs(FillWholeMaxSize, 8.0f)
                    Icon_ww6aTOc_2(imageVector, contentDescription, modifier, tint, composer, 3072, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This branch is reached for every classId outside 0 to 20. true shows
                    // pref_decoder_vulkan_summary and false shows
                    // pref_decoder_vulkan_not_supported.
                    val text = stringResource(
                        if (flag) R.string.pref_decoder_vulkan_summary
                        else R.string.pref_decoder_vulkan_not_supported,
                        composer
                    )
                    // The colour is colorScheme.outline when flag is true and colorScheme.error
                    // when false, each read inside its own keyed replace group.
                    val color = if (flag) {
                        composer.startReplaceGroup(-562067934)
                        val outline = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline
                        composer.end(false)
                        outline
                    } else {
                        composer.startReplaceGroup(-562065824)
                        val error = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.error
                        composer.end(false)
                        error
                    }
                    // Unlike the other Text_Nvy7gAk calls, a colour is passed as the third
                    // argument, and the last int is 262138 instead of 262142.
                    Text_Nvy7gAk(
                        text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
