/*
 * Supplies small composable bodies and one file comparator through a single two-argument function,
 * with the behaviour picked by classId. In most branches the arguments are a GapComposer and an
 * Int change mask. The branch asks the composer whether to run, then either emits one Text or
 * Icon, or skips to the group end so the composer keeps what it drew last time. Branch 23 instead
 * takes two File objects and returns an Int ordering built from their names. Heading branches read
 * typography from the Material theme composition local. The folder icon branch builds its vector
 * once and stores it in the shared _createNewFolder field for later calls.
 */
package app.lanrito.mpvex.ui.browser.dialogs

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Icon_ww6aTOc_2
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.geometry.arrowBack
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.geometry._createNewFolder
import androidx.versionedparcelable.ParcelUtils
import app.cineisle.player.R
import app.lanrito.mpvex.utils.sort.SortUtils.NaturalOrderComparator
import java.io.File
import kotlin.io.stringResource
import okhttp3.Headers

/**
 * Each instance serves one branch, because classId is fixed at construction and every invoke call
 * dispatches on it. Callers must pass the argument types that branch casts to, or the cast throws
 * ClassCastException.
 */
class RenameDialogLambda2(val classId: Byte) : Function2<Any?, Any?, Any> {
    override fun invoke(first: Any?, second: Any?): Any {
        // classId is widened to Int, so any value not matched by 0 to 28, including negative
        // bytes, reaches the else branch.
        when (this.classId.toInt()) {
            0 -> {
                val composer = first as GapComposer
                val changed = second as Int
                // shouldExecute gets the low bit of changed and whether its two low bits differ
                // from 2. For changed = 2 it gets 0 and false, and for changed = 3 it gets 1 and
                // true. When it returns false, nothing is emitted and skipToGroupEnd keeps the
                // group's earlier output. Every later composable branch repeats this test.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Reads the theme through the composition local and casts it, so a value of
                    // another type throws ClassCastException. headlineMedium with bold weight
                    // gives the larger heading, while branches 3 and 10 take headlineSmall.
                    val style = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.headlineMedium
                    Text_Nvy7gAk("Rename file", null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 1572864, 0, 131006)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Plain label branches 1, 6 to 9 and 11 to 15 pass one identical set of
                    // trailing arguments and differ only in the literal text. Branches 1 and 15
                    // show the same literal.
                    Text_Nvy7gAk("端口", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 6, 24960, 241662)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Looks the title up through the composer by resource id rather than using a
                    // literal; branches 3, 10 and 16 do the same with their own ids.
                    val stringResource = stringResource(R.string.i18n_add_to_playlist, composer)
                    val style = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.headlineMedium
                    Text_Nvy7gAk(stringResource, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 1572864, 0, 131006)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val stringResource2 = stringResource(R.string.i18n_create_new_playlist, composer)
                    // headlineSmall makes this heading smaller than the ones in branches 0, 2 and
                    // 16.
                    val style2 = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall
                    Text_Nvy7gAk(stringResource2, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, style2, composer, 1572864, 0, 131006)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Uses the same call shape as the plain labels in branches 24, 27, 28 and the
                    // else branch, differing only in text.
                    Text_Nvy7gAk("播放列表名称", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = first as GapComposer
                val changed = second as Int
                // Branch 5 has no content of its own. It only skips when the composer allows it,
                // so it emits nothing either way. Branch 22 behaves the same.
                if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("路径", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 6, 24960, 241662)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("/", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 6, 24960, 241662)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("用户名", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 6, 24960, 241662)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("密码", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 6, 24960, 241662)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val stringResource3 = stringResource(R.string.i18n_edit_connection, composer)
                    val style3 = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall
                    // Uses FontWeight.Medium instead of Bold, making it the only theme-styled
                    // heading here with the lighter weight.
                    Text_Nvy7gAk(stringResource3, null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, style3, composer, 1572864, 0, 131006)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("名称", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 6, 24960, 241662)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("协议", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 6, 24960, 241662)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("主机 / IP 地址", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 6, 24960, 241662)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Shows a fixed sample host literal in the same plain label form as its
                    // neighbours.
                    Text_Nvy7gAk("192.168.1.100", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 6, 24960, 241662)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("端口", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 6, 24960, 241662)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val stringResource4 = stringResource(R.string.i18n_create_new_folder, composer)
                    val style4 = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.headlineMedium
                    Text_Nvy7gAk(stringResource4, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, style4, composer, 1572864, 0, 131006)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Branches 17 and 21 set FontWeight.Medium without any theme style, and their
                    // trailing numbers differ from those of the plain labels.
                    Text_Nvy7gAk("文件夹名称", null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572870, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Draws the arrowBack vector with a localized content description; branch 19
                    // does the same with the vector returned by ParcelUtils.getHome().
                    Icon_ww6aTOc_2(arrowBack, stringResource(R.string.i18n_go_back, composer), null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Icon_ww6aTOc_2(ParcelUtils.getHome(), stringResource(R.string.i18n_go_internal_storage, composer), null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Build the icon once and cache it
                    var imageVector: ImageVector? = _createNewFolder
                    // _createNewFolder is shared by all instances. Once it holds a vector, later
                    // compositions skip the builder and reuse it.
                    if (imageVector == null) {
                        // Declares a 24 by 24 size with a matching 24 by 24 viewport, so path
                        // coordinates map one to one onto the icon.
                        val builder = ImageVector.Builder("Filled.CreateNewFolder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val color = SolidColor(Color.Black)
                        val builder2 = Headers.Builder(1)
                        // The first subpath traces the folder outline. From (20,6), a relative
                        // step of -8 reaches (12,6), and then (-2,-2) reaches (10,4) to form the
                        // tab before the path runs around the body through rounded corners.
                        builder2.moveTo(20.0f, 6.0f);
                        builder2.horizontalLineToRelative(-8.0f);
                        builder2.lineToRelative(-2.0f, -2.0f);
                        builder2.lineTo(4.0f, 4.0f);
                        builder2.curveToRelative(-1.11f, 0.0f, -1.99f, 0.89f, -1.99f, 2.0f);
                        builder2.lineTo(2.0f, 18.0f);
                        builder2.curveToRelative(0.0f, 1.11f, 0.89f, 2.0f, 2.0f, 2.0f);
                        builder2.horizontalLineToRelative(16.0f);
                        builder2.curveToRelative(1.11f, 0.0f, 2.0f, -0.89f, 2.0f, -2.0f);
                        builder2.lineTo(22.0f, 8.0f);
                        builder2.curveToRelative(0.0f, -1.11f, -0.89f, -2.0f, -2.0f, -2.0f);
                        builder2.close();
                        // The second subpath is a plus sign. Starting at (19,14), the steps visit
                        // (16,14), (16,17), (14,17), (14,14), (11,14), (11,12), (14,12), (14,9),
                        // (16,9), (16,12) and (19,12), then drop 2 back to (19,14), which centres
                        // the cross on (15,13).
                        builder2.moveTo(19.0f, 14.0f);
                        builder2.horizontalLineToRelative(-3.0f);
                        builder2.verticalLineToRelative(3.0f);
                        builder2.horizontalLineToRelative(-2.0f);
                        builder2.verticalLineToRelative(-3.0f);
                        builder2.horizontalLineToRelative(-3.0f);
                        builder2.verticalLineToRelative(-2.0f);
                        builder2.horizontalLineToRelative(3.0f);
                        builder2.lineTo(14.0f, 9.0f);
                        builder2.horizontalLineToRelative(2.0f);
                        builder2.verticalLineToRelative(3.0f);
                        builder2.horizontalLineToRelative(3.0f);
                        builder2.verticalLineToRelative(2.0f);
                        builder2.close();
                        // Adds the recorded commands from builder2 to the vector, filled with the
                        // black solid color.
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, builder2.namesAndValues, 0, color, 1.0f, null, 1.0f, 0, 2, 1.0f, 14336)
                        imageVector = builder.build()
                        // Stores the built vector in the shared field before drawing, so the next
                        // call finds it non-null.
                        _createNewFolder = imageVector
                    }
                    Icon_ww6aTOc_2(imageVector, stringResource(R.string.i18n_create_folder, composer), null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("新名称", null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572870, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                // Branch 23 is not composable. Both arguments must be File, and the result is the
                // Int from comparing only getName, so directory paths play no part in the order.
                val file1 = first as File
                val file2 = second as File
                return NaturalOrderComparator.DEFAULT.compare(file1.getName(), file2.getName())
            }
            24 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("不喜欢视频管理", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Unlike branch 18, the content description is a literal and the flag argument
                    // is 48.
                    Icon_ww6aTOc_2(arrowBack, "返回", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Branch 26 passes 0 where the other plain labels pass 6.
                    Text_Nvy7gAk("删除", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("服务器转码播放", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("删除媒体", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Catch-all branch: any id without its own case renders this literal label.
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text_Nvy7gAk("编辑元数据", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
