/*
 * Implements one two-argument function object that does one of four things, fixed by a byte tag at
 * construction; the float and the untyped captured object mean something different in each case.
 * Three cases take a composer and change flags and emit Compose UI: an item title that fades by
 * alpha, a call into ProgressSection, and a column that holds a number label, a vertical slider
 * and a brightness icon. The fourth case is a pointer-drag callback that moves a float state and
 * clamps it. Each case casts its arguments without checking them, so callers must pair each tag
 * with the matching captured type.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RectKt
import androidx.compose.ui.geometry.OffsetKt as GeometryOffsetKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.node.ComposeUiNode
import androidx.versionedparcelable.ParcelUtils
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.ui.browser.dialogs.SortDialogKt
import app.lanrito.mpvex.ui.player.controls.components.SeekbarKt
import app.lanrito.mpvex.ui.theme.Spacing
import app.lanrito.mpvex.ui.theme.SpacingKt
import okio._SegmentedByteString

/**
 * Shared lambda body; [variant] selects the title text (0), the progress section (1),
 * the brightness slider (2) or the drag handler (other values).
 */
class EmbyDetailScreenLambda2(
    @JvmField val variant: Byte,
    @JvmField val value: Float,
    @JvmField val captured: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * This form sets tag 1. flags is ignored, and label becomes the captured value that the
     * ProgressSection case casts back to String.
     */
    constructor(value: Float, flags: Int, label: String) : this(1, value, label)

    /**
     * This form sets tag 0. The item is captured for the title case, and value drives the title's
     * fade.
     */
    constructor(item: EmbyItem, value: Float) : this(0, value, item)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        val companion = Modifier.Companion
        val unit = Unit
        val captured = this.captured
        val value = this.value
        // If the captured object does not match the tag, the first cast in that case throws before
        // anything is emitted.
        when (variant.toInt()) {
            0 -> {
                val item = captured as EmbyItem
                val composer = first as GapComposer
                val changed = second as Int
                // The composer decides from the low bits of changed whether to rerun this group.
                // When it declines, skipToGroupEnd keeps what was emitted before.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val name = item.Name
                    // A null name is shown as empty text, but longPressToCopy still receives the
                    // raw, nullable name.
                    val text = name ?: ""
                    val modifier = _SegmentedByteString.longPressToCopy(companion, name, "\u7247\u540d", composer, 390)
                    // Only the alpha of the theme's onSurface colour changes. For example, value
                    // 0.75 gives (0.75 - 0.5) / 0.5 = 0.5, any value at or below 0.5 gives 0, and
                    // any value at or above 1 gives 1.
                    val onSurface = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface
                    // The title fades in while the value goes from 0.5 to 1.0
                    TextKt.Text_Nvy7gAk(
                        text,
                        modifier,
                        Color.`copy_wmQWz5c$default`(((value - 0.5f) / 0.5f).coerceIn(0.0f, 1.0f), onSurface),
                        0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 0, 24960,
                        241656
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val label = captured as String
                val composer = first as GapComposer
                // Unlike the other composable cases, this one ignores the incoming second
                // argument. It always passes the result of updateChangedFlags(7) to
                // ProgressSection.
                SortDialogKt.ProgressSection(label, value, composer, Updater.updateChangedFlags(7))
                return unit
            }
            2 -> {
                // In this case captured is the slider's range, and value is the current level
                // inside it.
                val range = captured as ClosedFloatingPointRange<Float>
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Padding is 12 horizontally and 16 vertically, around a column whose children
                    // are spaced 8 apart and centred horizontally.
                    val modifier = OffsetKt.padding_VpY3zN4(companion, 12.0f, 16.0f)
                    val horizontal = Alignment.CenterHorizontally
                    composer.consume(SpacingKt.LocalSpacing) as Spacing
                    val policy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())),
                        horizontal,
                        composer,
                        48
                    )
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // startReusableNode must be matched by the end(true) after the icon. A node is
                    // created only while the composer is inserting; otherwise the existing node is
                    // reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // These setters run before any child is emitted, so the text, slider and icon
                    // below become children of this column node.
                    Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
                    // init_impl applies the key hash only when the node is first created, while
                    // each set_impl call updates the node whenever its value changes.
                    Updater.init_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // The label is the raw value times 100, truncated toward zero, and it is not
                    // normalised against the range. For example, 0.456 shows as 45.
                    TextKt.Text_Nvy7gAk(
                        (100.0f * value).toInt().toString(), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.bodySmall,
                        composer, 0, 0, 131070
                    )
                    SeekbarKt.VerticalSlider(value, range, null, composer, 0)
                    // The icon is chosen from percentage(value, range), not from the raw value
                    // that the label uses.
                    val percentage = SeekbarKt.percentage(value, range)
                    val vector: ImageVector
                    // The bands share their edges and the first matching test wins, so exactly 0.3
                    // picks the low icon and exactly 0.6 the medium one. Anything outside 0 to 1,
                    // including NaN, falls back to the medium icon.
                    if (0.0f <= percentage && percentage <= 0.3f) {
                        // Built once and cached
                        var icon = RectKt._brightnessLow
                        if (icon == null) {
                            // This builds a 24 by 24 vector drawn as one black solid-filled path.
                            // The path is a closed outline around the centre followed by a circle
                            // of radius 6 centred at (12, 12).
                            val builder = ImageVector.Builder(
                                "Filled.BrightnessLow", 24.0f,
                                24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                            )
                            val color = SolidColor(Color.Black)
                            val path = `Key$$ExternalSyntheticOutline0`.m(20.0f, 15.31f, 23.31f, 12.0f)
                            path.lineTo(20.0f, 8.69f)
                            path.verticalLineTo(4.0f)
                            path.horizontalLineToRelative(-4.69f)
                            path.lineTo(12.0f, 0.69f)
                            path.lineTo(8.69f, 4.0f)
                            path.horizontalLineTo(4.0f)
                            path.verticalLineToRelative(4.69f)
                            path.lineTo(0.69f, 12.0f)
                            path.lineTo(4.0f, 15.31f)
                            path.verticalLineTo(20.0f)
                            path.horizontalLineToRelative(4.69f)
                            path.lineTo(12.0f, 23.31f)
                            path.lineTo(15.31f, 20.0f)
                            path.horizontalLineTo(20.0f)
                            path.verticalLineToRelative(-4.69f)
                            path.close()
                            path.moveTo(12.0f, 18.0f)
                            path.curveToRelative(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f)
                            path.reflectiveCurveToRelative(2.69f, -6.0f, 6.0f, -6.0f)
                            path.reflectiveCurveToRelative(6.0f, 2.69f, 6.0f, 6.0f)
                            path.reflectiveCurveToRelative(-2.69f, 6.0f, -6.0f, 6.0f)
                            path.close()
                            ImageVector.Builder.`addPath_oIyEayM$default`(
                                builder, path.namesAndValues, 0, color,
                                1.0f, null, 1.0f, 0, 2, 1.0f, 14336
                            )
                            icon = builder.build()
                            // Storing the built vector in this field lets later compositions reuse
                            // it instead of building the path again.
                            RectKt._brightnessLow = icon
                        }
                        vector = icon
                    } else if (0.3f <= percentage && percentage <= 0.6f) {
                        vector = ParcelUtils.getBrightnessMedium()
                    } else if (0.6f <= percentage && percentage <= 1.0f) {
                        vector = GeometryOffsetKt.getBrightnessHigh()
                    } else {
                        vector = ParcelUtils.getBrightnessMedium()
                    }
                    IconKt.Icon_ww6aTOc_2(vector, null, null, 0L, composer, 48, 12)
                    // This closes the node opened by startReusableNode, after its three children.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // In the drag case, first is the pointer change and second is the drag offset.
                val state = captured as ParcelableSnapshotMutableFloatState
                val change = first as PointerInputChange
                val offset = second as Offset
                // Consuming the change marks it as handled for other pointer handlers.
                change.consume()
                // The high 32 bits of packedValue hold the x component. coerceIn(value, 0) needs
                // value at or below 0, or it throws IllegalArgumentException. For example, value
                // -300, current -100 and a drag of -250 give -350, which is clamped to -300.
                val current = state.floatValue
                // Adds the horizontal drag amount, kept between value and 0
                state.floatValue = (Float.fromBits((offset.packedValue shr 32).toInt()) + current).coerceIn(value, 0.0f)
                return unit
            }
        }
    }
}
