/*
 * Holds the content slots for several screens in one three-argument composable lambda. The id
 * picks the branch, and each branch reads the one captured text value, which may be null. Every
 * branch casts the second argument to a composer and the third to an Int of changed flags, runs
 * its UI only when shouldExecute agrees, and otherwise calls skipToGroupEnd. Branch 1 alone uses
 * the first argument, as a tooltip scope. Branches 4 and 9 build a layout node by hand and must
 * close it with end(true).
 */
package androidx.compose.material3

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import app.lanrito.mpvex.ui.browser.emby.components.EmbyImageKt

class SnackbarLambda5(
    val text: String?,
    val id: Byte
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // The bare Modifier is captured once here and used as the base for the padding and size
        // modifiers in branches 4, 9 and 11.
        val companion = Modifier.Companion
        val str = text
        val unit = Unit
        when (id.toInt()) {
            0 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                // Here the flags mask is 0x11 and the no-change value is 16. For example, changed
                // = 16 lets the composer skip, while changed = 17 has bit 0 set and runs the body.
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val tooltipScope = scopeArg as TooltipScopeImpl
                val composer = composerArg as GapComposer
                var intValue = changedArg as Int
                // When bits 1–2 are clear, no stability information came in for the scope, so it
                // is compared here. Bit 3 chooses changedInstance over changed, and the result ORs
                // in 4 if the scope differs or 2 if it is the same.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if (if ((intValue and 8) == 0) composer.changed(tooltipScope) else composer.changedInstance(tooltipScope)) 4 else 2)
                }
                // Worked example: changed = 16 with an unchanged scope becomes 18, and 18 and 0x13
                // equals 18, so the composer may skip. If the scope changed, the value is 20,
                // which is not 18, so the tooltip runs.
                if (composer.shouldExecute(intValue and 1, (intValue and 0x13) != 18)) {
                    // Forwards only the scope's bits (mask 0xe) into the tooltip's flags. The
                    // tooltip content is a remembered lambda built from the same text with id 0.
                    TooltipKt.PlainTooltip_gv3ox5I(tooltipScope, null, 0.0f, null, 0L, 0L, Expect_jvmKt.rememberComposableLambda(435848468, SheetDefaultsLambda13(str, 0.toByte()), composer), composer, (intValue and 0xe) or 0x30000000)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Reads the labelMedium style from the current MaterialTheme values, which
                    // come from the composition local.
                    val labelMedium: TextStyle = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.labelMedium
                    TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelMedium, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Wraps a remembered lambda built from the same text with id 5 inside a
                    // selection container.
                    SimpleLayoutKt.SelectionContainer(null, Expect_jvmKt.rememberComposableLambda(-1216441176, SheetDefaultsLambda13(str, 5.toByte()), composer), composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            4 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Builds a Column by hand with 16 dp padding, top arrangement and start
                    // alignment.
                    val modifierPadding = OffsetKt.padding_3ABfNKs(companion, 16.0f)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composer, 0)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    val modifierMaterialized = AbsoluteAlignment.materializeModifier(composer, modifierPadding)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Starting the reusable node must come before the Updater calls, because they
                    // write to this node. createNode runs only while inserting new content; on
                    // recomposition the existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Applies the measure policy, the resolved composition locals, the key hash
                    // and the materialized modifier to the node.
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, currentCompositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, modifierMaterialized, ComposeUiNode.Companion.SetModifier)
                    val local = MaterialThemeKt._localMaterialTheme
                    // Shows a fixed title in titleMedium, with a 4 dp spacer under it before the
                    // body text.
                    TextKt.Text_Nvy7gAk("简介", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.consume(local) as MaterialTheme.Values).typography.titleMedium, composer, 6, 0, 131070)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4.0f))
                    val bodyMedium: TextStyle = (composer.consume(local) as MaterialTheme.Values).typography.bodyMedium
                    val onSurfaceVariant: Long = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                    // Shows the captured text in bodyMedium, colored onSurfaceVariant from the
                    // theme.
                    TextKt.Text_Nvy7gAk(text, null, onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer, 0, 0, 131066)
                    // Closes the node group opened by startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            6 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            7 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // When text is null, a fixed fallback label is shown instead.
                    TextKt.Text_Nvy7gAk(str ?: "确定", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            9 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Builds a Box that fills the maximum size and centers its child, using the
                    // same node protocol as branch 4.
                    val fillElement = SizeKt.FillWholeMaxSize
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    val modifierMaterialized = AbsoluteAlignment.materializeModifier(composer, fillElement)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, currentCompositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, modifierMaterialized, ComposeUiNode.Companion.SetModifier)
                    val imageUrl = text
                    if (imageUrl != null) {
                        // Each case gets its own replace group key, so switching between the image
                        // and the icon replaces the group's content instead of reusing slots.
                        composer.startReplaceGroup(-128398269)
                        // Loads the image from the non-null text, cropped to fill the box.
                        EmbyImageKt.EmbyImage(imageUrl, null, fillElement, ContentScale.Companion.Crop, null, 300, null, composer, 200112, 80)
                        composer.end(false)
                    } else {
                        // No image available: show a placeholder icon instead
                        composer.startReplaceGroup(-128148843)
                        val image = androidx.compose.ui.geometry.SizeKt.getImage()
                        // The tint is onSurfaceVariant at alpha 0.5, and the icon is 28 dp.
                        val tint = Color.`copy_wmQWz5c$default`(0.5f, (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant)
                        IconKt.Icon_ww6aTOc_2(image, null, SizeKt.size_3ABfNKs(companion, 28.0f), tint, composer, 432, 0)
                        composer.end(false)
                    }
                    // Closes the Box node after the one replace group has ended.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            10 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    val fillElement = SizeKt.FillWholeMaxSize
                    // Unlike branch 9, this passes text straight to the image with no null check
                    // and no placeholder.
                    EmbyImageKt.EmbyImage(text, null, fillElement, ContentScale.Companion.Crop, null, 300, null, composer, 200112, 80)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            11 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Builds the string from a template, so a null text gives "Error: null".
                    val errorText = "Error: $str"
                    val local = MaterialThemeKt._localMaterialTheme
                    val bodyLarge: TextStyle = (composer.consume(local) as MaterialTheme.Values).typography.bodyLarge
                    val weight = FontWeight.Medium
                    val onErrorContainer: Long = (composer.consume(local) as MaterialTheme.Values).colorScheme.onErrorContainer
                    // Shows the message with 24 dp padding, Medium weight and the onErrorContainer
                    // color on bodyLarge.
                    TextKt.Text_Nvy7gAk(errorText, OffsetKt.padding_3ABfNKs(companion, 24.0f), onErrorContainer, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, bodyLarge, composer, 1572912, 0, 131000)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            12 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Shows "Install" only when the text is exactly "Install"; any other value,
                    // including null, shows "Download".
                    TextKt.Text_Nvy7gAk(if (str != "Install") "Download" else "Install", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                // Any id outside 0–12, including negative values, lands here and shows the text
                // plainly.
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
