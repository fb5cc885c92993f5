/*
 * Implements a two-argument function object that carries one nullable string and picks a behaviour
 * by a byte tag. Most tags treat the arguments as a composer and an Int of change flags, and then
 * either emit a Text of the string or skip the group. The Text may get a prefix, a theme style,
 * padding or a column wrapper. Tag 1 returns a cached folder state or a fresh one keyed by the
 * string, tag 8 compares two files using the string, and tag 19 hands the string to a group header
 * composable. The tag is fixed at construction, so each call on an instance takes the same branch.
 */
package androidx.compose.material3

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import app.lanrito.mpvex.domain.thumbnail.ThumbnailRepository
import app.lanrito.mpvex.ui.browser.emby.PagingFooterKt
import app.lanrito.mpvex.ui.theme.Spacing
import app.lanrito.mpvex.ui.theme.SpacingKt
import app.lanrito.mpvex.utils.sort.SortUtils

import java.io.File

/**
 * Shared lambda holding one captured string; [classId] selects which composable
 * content, state update or comparison it performs.
 */
class SheetDefaultsLambda(
    val value: String?,
    val classId: Byte,
) : Function2<Any?, Any?, Any?> {

    // This form always selects the group header.
    constructor(value: String?, ignored: Int) : this(value, 19.toByte())

    /**
     * Casts both arguments by tag, so callers must pass matching types. The composable branches
     * need a composer and an Int, tag 1 accepts anything first and a FolderState or null second,
     * and tag 8 needs two File objects; any other type throws ClassCastException. The composable
     * branches return Unit, tag 1 returns a state and tag 8 returns an Int.
     */
    override fun invoke(first: Any?, second: Any?): Any? =
        when (classId.toInt()) {
            // Plain Text with every optional argument left at its default. Tags 2, 3, 4, 10, 13 to
            // 18 and 27 render exactly the same way. A null value makes the !! throw
            // NullPointerException.
            0 -> {
                var composer: GapComposer = first as GapComposer
                // Only the low two bits of changed are inspected before deciding whether to emit.
                var changed: Int = second as Int
                // The first argument is bit 0 of changed, and the second is false only when the
                // low two bits equal 2. For example, changed = 2 gives (0, false) and changed = 3
                // gives (1, true). When shouldExecute returns false, nothing is emitted and the
                // group is skipped.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        value!!, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142,
                    )
                } else {
                    // Moves past the group without recomposing it, so the Text emitted by an
                    // earlier composition stays in place.
                    composer.skipToGroupEnd()
                }
                // The composable branches have no result, so Unit fills the Any? return type.
                Unit
            }
            // Works as an update function for a per-folder cached state: the first argument is
            // ignored, and the second is the current state or null.
            1 -> {
                var prev = second as ThumbnailRepository.FolderState?
                // Reuse the previous state only while its signature still matches.
                if (prev == null || prev.signature != value) {
                    // For example, a previous state with signature "a" and value "b" yields a new
                    // state built from "b". A previous state whose signature is already "b" is
                    // returned as the same instance.
                    prev = ThumbnailRepository.FolderState(value)
                }
                // Returns either the reused or the new state; this branch stores nothing, so the
                // caller must keep the returned value.
                prev
            }
            // Same output as tag 0.
            2 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        value!!, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Same output as tag 0.
            3 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        value!!, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Same output as tag 0.
            4 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        value!!, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Monospace Text in the theme's labelMedium style, padded by 8 on every side.
            5 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val labelMedium =
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values)
                            .typography
                            .labelMedium
                    composer.consume(SpacingKt.LocalSpacing) as Spacing
                    val modifier = OffsetKt.padding_3ABfNKs(Modifier.Companion, 8.0f)
                    TextKt.Text_Nvy7gAk(
                        value!!, modifier, 0L, 0L, null, null, FontFamily.Monospace, 0L, null, null, 0L,
                        0, false, 0, 0, labelMedium, composer, 0, 0, 130940,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Shows the count-like value followed by a fixed word in bold headlineMedium; for
            // value "12" the text is "12 files".
            6 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The !! throws before the concatenation, so a null value can never be shown
                    // as "null files".
                    var str: String = value!! + " files"
                    val headlineMedium =
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values)
                            .typography
                            .headlineMedium
                    TextKt.Text_Nvy7gAk(
                        str, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                        0, 0, headlineMedium, composer, 1572864, 0, 131006,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Emits a full-width Column with vertical padding 16 whose children are centred
            // horizontally and spaced 16 apart. The column holds a single Text in medium-weight
            // bodyLarge with the theme's onSurface colour.
            7 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier =
                        OffsetKt.`padding_VpY3zN4$default`(
                            SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                            0.0f,
                            16.0f,
                            1,
                        )
                    val horizontal = Alignment.Companion.CenterHorizontally
                    val policy =
                        ColumnKt.columnMeasurePolicy(
                            Arrangement.SpacedAligned(
                                16.0f,
                                true,
                                `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte()),
                            ),
                            horizontal,
                            composer,
                            54,
                        )
                    // The key hash, the local scope and the materialized modifier are gathered
                    // from the composer before the node starts. The Updater calls below then apply
                    // them to that node.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Emit the column's layout node and apply its properties.
                    composer.startReusableNode()
                    // A new layout node is created only while the composer is inserting new
                    // content. During recomposition the existing node is reused instead.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // set_impl writes a value when it differs from the one stored on the node.
                    // init_impl applies the key hash only when the node is first created.
                    Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    val local = MaterialThemeKt._localMaterialTheme
                    val bodyLarge = (composer.consume(local) as MaterialTheme.Values).typography.bodyLarge
                    val weight = FontWeight.Medium
                    val onSurface = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface
                    val align = TextAlign(3)
                    TextKt.Text_Nvy7gAk(
                        value!!, null, onSurface, 0L, null, weight, null, 0L, null, align, 0L, 0, false,
                        0, 0, bodyLarge, composer, 1572864, 0, 129978,
                    )
                    // Closes the node opened by startReusableNode after its child Text has been
                    // emitted; without it the composer's groups would be left unbalanced.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Comparator over two File arguments that uses value as a case-insensitive name
            // filter. It returns a negative, zero or positive Int.
            8 -> {
                var file: File = first as File
                var otherFile: File = second as File
                // When value is null, both flags are false, so the order is decided only by the
                // natural-order comparison of names.
                var matchesQuery: Boolean = (value != null && file.name.contains(value, true))
                var otherMatches: Boolean = (value != null && otherFile.name.contains(value, true))
                // Sort matching files higher.
                if (matchesQuery && !otherMatches) {
                    -1
                } else if (!matchesQuery && otherMatches) {
                    // With value "cat", comparing "Cat.mp4" with "dog.mp4" gives -1 and the
                    // reverse pair gives 1. When both names contain "cat", or neither does, the
                    // natural-order comparison decides.
                    1
                } else {
                    // Use natural order for secondary sort
                    SortUtils.NaturalOrderComparator.DEFAULT.compare(file.name, otherFile.name)
                }
            }
            // Medium-weight Text in headlineSmall with the theme's onSurface colour.
            9 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val local = MaterialThemeKt._localMaterialTheme
                    val headlineSmall = (composer.consume(local) as MaterialTheme.Values).typography.headlineSmall
                    val weight = FontWeight.Medium
                    val onSurface = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface
                    TextKt.Text_Nvy7gAk(
                        value!!, null, onSurface, 0L, null, weight, null, 0L, null, null, 0L, 0, false,
                        0, 0, headlineSmall, composer, 1572864, 0, 131002,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Same output as tag 0.
            10 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        value!!, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Bold headlineSmall Text in the theme's error colour.
            11 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val local = MaterialThemeKt._localMaterialTheme
                    val headlineSmall = (composer.consume(local) as MaterialTheme.Values).typography.headlineSmall
                    val weight = FontWeight.Bold
                    val error = (composer.consume(local) as MaterialTheme.Values).colorScheme.error
                    TextKt.Text_Nvy7gAk(
                        value!!, null, error, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0,
                        0, headlineSmall, composer, 1572864, 0, 131002,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // labelMedium Text with padding of 10 horizontally and 4 vertically.
            12 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val labelMedium =
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values)
                            .typography
                            .labelMedium
                    val modifier = OffsetKt.padding_VpY3zN4(Modifier.Companion, 10.0f, 4.0f)
                    TextKt.Text_Nvy7gAk(
                        value!!, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        labelMedium, composer, 48, 0, 131068,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Same output as tag 0.
            13 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        value!!, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Same output as tag 0.
            14 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        value!!, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Same output as tag 0.
            15 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        value!!, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Same output as tag 0.
            16 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        value!!, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Same output as tag 0.
            17 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        value!!, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Same output as tag 0.
            18 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        value!!, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // This is the only composable branch that neither reads the second argument nor calls
            // shouldExecute. It passes flags derived from 1 to GroupHeader, so skipping is left to
            // that composable. The secondary constructor always builds this tag.
            19 -> {
                var composer: GapComposer = first as GapComposer
                PagingFooterKt.GroupHeader(
                    value!!,
                    composer,
                    Updater.updateChangedFlags(1),
                )
                Unit
            }
            // Shows a fixed prefix directly before value, with default styling; value must be
            // non-null.
            20 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "扫描" + value!!, null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // A null value selects a fixed fallback sentence instead of throwing. The text is
            // built on every call, even when the group is then skipped.
            21 -> {
                var str: String =
                    if (value != null) "更多 " + value + " 出演的作品" else "更多该演员的作品"
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Handles null the same way as tag 21, with different fixed text around value.
            22 -> {
                var str: String =
                    if (value != null) "更多 " + value + " 执导的作品" else "更多该导演的作品"
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // The string template adds value without !!, so a null value appears as the text null
            // inside the fixed message and does not throw.
            23 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "确定删除「" + value + "」吗？文件会从文件系统和媒体库中一并删除，且不可撤销。",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0,
                        0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // White labelSmall Text with padding of 6 horizontally and 3 vertically. Tag 25
            // produces identical output.
            24 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val labelSmall =
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values)
                            .typography
                            .labelSmall
                    val white = Color.White
                    val modifier = OffsetKt.padding_VpY3zN4(Modifier.Companion, 6.0f, 3.0f)
                    TextKt.Text_Nvy7gAk(
                        value!!, modifier, white, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        labelSmall, composer, 432, 24960, 110584,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Same output as tag 24.
            25 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val labelSmall =
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values)
                            .typography
                            .labelSmall
                    val white = Color.White
                    val modifier = OffsetKt.padding_VpY3zN4(Modifier.Companion, 6.0f, 3.0f)
                    TextKt.Text_Nvy7gAk(
                        value!!, modifier, white, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        labelSmall, composer, 432, 24960, 110584,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // bodyMedium Text with default colour and no padding.
            26 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val bodyMedium =
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values)
                            .typography
                            .bodyMedium
                    TextKt.Text_Nvy7gAk(
                        value!!, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0,
                        bodyMedium, composer, 0, 24576, 114686,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Same output as tag 0.
            27 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        value!!, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Monospace labelMedium Text with padding of 7 horizontally and 2 vertically.
            28 -> {
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val labelMedium =
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values)
                            .typography
                            .labelMedium
                    val modifier = OffsetKt.padding_VpY3zN4(Modifier.Companion, 7.0f, 2.0f)
                    TextKt.Text_Nvy7gAk(
                        value!!, modifier, 0L, 0L, null, null, FontFamily.Monospace, 0L, null, null, 0L,
                        0, false, 1, 0, labelMedium, composer, 48, 24576, 114556,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Reached by any tag outside 0 to 28. It shows bold monospace bodyMedium Text in
                // the theme's onSurface colour.
                var composer: GapComposer = first as GapComposer
                var changed: Int = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val weight = FontWeight.Bold
                    val local = MaterialThemeKt._localMaterialTheme
                    val onSurface = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface
                    val bodyMedium = (composer.consume(local) as MaterialTheme.Values).typography.bodyMedium
                    val align = TextAlign(3)
                    TextKt.Text_Nvy7gAk(
                        value!!, null, onSurface, 0L, null, weight, FontFamily.Monospace, 0L, null,
                        align, 0L, 0, false, 0, 0, bodyMedium, composer, 1572864, 0, 129850,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
}
