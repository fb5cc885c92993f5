/*
 * Draws one of several fixed pieces of Compose content chosen by the constructor's classId: single
 * text labels, a section card, a section header, icon-plus-label rows, skeleton placeholders, or a
 * padded loading spinner. Every call to invoke follows the same pattern: it reads classId, asks
 * the composer through shouldExecute whether this group must run, and then either emits that
 * branch's content or calls skipToGroupEnd so the content already emitted is kept. The only state
 * is the immutable classId, so one instance can be passed as a content slot wherever its piece is
 * needed.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.node.`ComposeUiNode$Companion`

import app.lanrito.mpvex.ui.browser.emby.components.EmbyImageKt
import app.lanrito.mpvex.ui.browser.emby.components.EmbyMediaCardKt

import kotlin.jvm.functions.Function3
import kotlin.math.MathKt

import org.koin.core.instance.NoClass

// Shared composable content lambdas; classId selects which content is drawn.
class PersonMergeScreenLambda(
    val classId: Byte,
) : Function3<Any, GapComposer, Int, Unit> {
    /**
     * Called by Compose with a scope it ignores, the active composer and the changed bit flags;
     * classId alone decides which branch runs, and every branch returns straight after its
     * if/else, so nothing after the when is reached.
     */
    override fun invoke(scope: Any, composer: GapComposer, changed: Int) {
        // Only branches 23, 24 and the else branch use this modifier, as the base for size,
        // fillMaxWidth and padding chains; the text-only branches pass null instead.
        val modifier = `Modifier$Companion`.`$$INSTANCE`
        // Byte values 0 to 28 each have their own branch. Any other value, including negative
        // bytes, falls to the else branch and draws the spinner, so an out-of-range classId shows
        // a loading indicator rather than failing.
        when (classId.toInt()) {
            0 -> {
                // The test passes the low changed bit and whether bits 0 and 4 differ from the
                // pattern 16. For changed = 16, 16 and 17 is 16, so the boolean is false and the
                // composer may skip. For changed = 17, 17 and 17 is 17, which is not 16, so the
                // boolean is true and the group can run. Every branch repeats this exact test.
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // Of the trailing numbers, 6 is the changed flag for the literal string and
                    // 262142 is the default mask; every other argument is a placeholder that the
                    // mask tells Text to replace with its default.
                    TextKt.Text_Nvy7gAk("合并", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    // Skipping keeps the text already in the slot table. Without this call, a
                    // skipped group would leave the composer out of step with the groups that were
                    // recorded.
                    composer.skipToGroupEnd()
                }
                return
            }
            1 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // Unlike the other branches, this one renders a PagingFooterKt.SectionCard
                    // with a title and a shared content lambda taken from PagingFooterKt, so its
                    // body comes from that lambda and not from this class.
                    PagingFooterKt.SectionCard("尚未连接服务器", PagingFooterKt.`_lambda$_789629318`, composer, 54)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            2 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // Branches 2, 3 and 4 pass 1 in the fourteenth argument position and use 24576
                    // and 245758 instead of 0 and 262142. Those flags and the non-default argument
                    // go together, so change them as a set.
                    TextKt.Text_Nvy7gAk("清空选择", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 6, 24576, 245758)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            3 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    TextKt.Text_Nvy7gAk("清理孤立演员", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 6, 24576, 245758)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            4 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    TextKt.Text_Nvy7gAk("扫描全部演员", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 6, 24576, 245758)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            5 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // Branches 5, 6, 8, 10, 13, 15, 16, 19, 20 and 26 draw an identical label.
                    // Each classId must still keep its own case, because callers choose content by
                    // number.
                    TextKt.Text_Nvy7gAk("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            6 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    TextKt.Text_Nvy7gAk("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            7 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    TextKt.Text_Nvy7gAk("开始合并", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            8 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    TextKt.Text_Nvy7gAk("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            9 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    TextKt.Text_Nvy7gAk("确认清理", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            10 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    TextKt.Text_Nvy7gAk("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            11 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    TextKt.Text_Nvy7gAk("创建", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            12 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // Same label as branch 18, but drawn with the default color; branch 18 is the
                    // variant that passes a theme color.
                    TextKt.Text_Nvy7gAk("删除", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            13 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    TextKt.Text_Nvy7gAk("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            14 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    TextKt.Text_Nvy7gAk("移出", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            15 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    TextKt.Text_Nvy7gAk("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            16 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    TextKt.Text_Nvy7gAk("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            17 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    TextKt.Text_Nvy7gAk("完成", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            18 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // The color is read from the current MaterialTheme through composer.consume,
                    // so it follows theme changes. The default mask becomes 262138, which is 4
                    // less than 262142, because this one argument is now supplied.
                    TextKt.Text_Nvy7gAk("删除", null, (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            19 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    TextKt.Text_Nvy7gAk("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            20 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    TextKt.Text_Nvy7gAk("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            21 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // Instead of a color, this branch supplies the theme's labelLarge typography,
                    // and its default mask is 131070 rather than 262142 to match the supplied
                    // argument.
                    TextKt.Text_Nvy7gAk("清空", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).typography.labelLarge, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            22 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // Renders a section header instead of a plain Text; the two nulls and the
                    // final 6 leave the header's optional parameters at their defaults.
                    EmbyMediaCardKt.EmbySectionHeader("接着看", null, null, composer, 6, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            23 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // The icon is sized 18 and followed by a 4-unit Spacer before the label,
                    // giving a fixed icon-gap-text row. Branch 24 repeats this layout with
                    // NoClass.getPlayArrow() in place of MathKt.getShuffle().
                    IconKt.Icon_ww6aTOc_2(MathKt.getShuffle(), null, SizeKt.size_3ABfNKs(modifier, 18.0f), 0L, composer, 432, 8)
                    // Spacer takes the composer first here, and its size is the same base modifier
                    // chained with size.
                    OffsetKt.Spacer(composer, SizeKt.size_3ABfNKs(modifier, 4.0f))
                    TextKt.Text_Nvy7gAk("换一批", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            24 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    IconKt.Icon_ww6aTOc_2(NoClass.getPlayArrow(), null, SizeKt.size_3ABfNKs(modifier, 18.0f), 0L, composer, 432, 8)
                    OffsetKt.Spacer(composer, SizeKt.size_3ABfNKs(modifier, 4.0f))
                    TextKt.Text_Nvy7gAk("开始播放", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            25 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    TextKt.Text_Nvy7gAk("选择种子", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            26 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    TextKt.Text_Nvy7gAk("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            27 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // All leading arguments are placeholders. The mask 15 sets the low four bits,
                    // one for each of the four leading arguments, so the skeleton uses its own
                    // defaults. Branch 28 draws the same skeleton.
                    EmbyImageKt.EmbySkeletonSection(0.0f, 0, null, null, composer, 0, 15)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            28 -> {
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    EmbyImageKt.EmbySkeletonSection(0.0f, 0, null, null, composer, 0, 15)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            else -> {
                // This branch builds a Box node inline instead of calling a Box function, so the
                // steps below must stay in this order.
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // Centered progress indicator inside a padded full-width Box
                    val maybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.Center, false)
                    // The measure policy, composite key hash, composition locals and materialized
                    // modifier are all gathered before startReusableNode, because the setters
                    // below apply them to the node once it is open.
                    val hashCodeCompositeKeyHashCode = composer.compositeKeyHashCode.hashCode()
                    val elementScopeCurrentCompositionLocalScope = composer.currentCompositionLocalScope()
                    // The modifier fills the full width and then pads it by 24, so the spinner
                    // sits centered in a row that is inset on every side.
                    val materializedModifier = AbsoluteAlignment.materializeModifier(composer, OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(modifier, 1.0f), 24.0f))
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    composer.startReusableNode()
                    // During first composition a new layout node is created from the constructor;
                    // on recomposition the existing node is reused, and the setters then update
                    // it.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, maybeCachedBoxMeasurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    Updater.set_impl(composer, elementScopeCurrentCompositionLocalScope, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    // The composite key hash uses init, so it is written only when the node is
                    // first set up, while the measure policy, locals and modifier use set and are
                    // updated on every pass.
                    Updater.init_impl(composer, hashCodeCompositeKeyHashCode, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materializedModifier, `ComposeUiNode$Companion`.SetModifier)
                    // The spinner is the Box's only child; the mask 63 covers its six leading
                    // arguments, so it uses the default size, color and stroke.
                    ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                    // Closing with true ends the node opened by startReusableNode. Skipping this
                    // call would leave the Box unclosed and unbalance every group that follows.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
        }
    }
}
