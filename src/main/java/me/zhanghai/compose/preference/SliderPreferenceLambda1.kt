/*
 * Emits a column layout node that holds the optional content lambda above a row, and fills that
 * row with a Material slider stretched to the remaining width. The composer p1 and the changed
 * mask p2 drive each step: nodes are opened with startReusableNode, configured through Updater,
 * and closed with end(true) in reverse order, column last. The slider's value-change and
 * change-finished callbacks are built on each run around one FloatRef seeded from value.
 */
package me.zhanghai.compose.preference

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.material3.SliderKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import kotlin.jvm.internal.Ref
import kotlin.ranges.ClosedFloatRange
import kotlin.text.`Regex$$ExternalSyntheticLambda0`

class SliderPreferenceLambda1(
    private val content: ((Any?, Any?) -> Any?)?,
    private val value: Float,
    private val enabled: Boolean,
    private val valueRange: ClosedFloatRange,
    steps: Int,
    private val onValueChange: ((Any?) -> Any?)?,
    private val onValueChangeFinished: ((Any?) -> Any?)?
) : Function2<Any?, Any?, Any?> {

    /**
     * toByte keeps only the low 8 bits, so the count reaching Slider equals the constructor
     * argument only within -128..127; for example 200 comes back as -56.
     */
    private val steps: Byte = steps.toByte()

    override fun invoke(p1: Any?, p2: Any?): Any? {
        p1 as GapComposer
        (p2 as Int).let {
            // The low two bits of p2 decide whether skipping is allowed: p2 = 2 gives (2 and 3) ==
            // 2, so the second argument is false and the composer may skip, while p2 = 0 forces
            // execution. When skipped, skipToGroupEnd below keeps the earlier output.
            if (p1.shouldExecute(it and 1, (it and 3) != 2)) {
                val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, p1, 0)
                val compositeKeyHash = java.lang.Long.hashCode(p1.compositeKeyHashCode)
                val localMap = p1.currentCompositionLocalScope()
                val materializeModifier = AbsoluteAlignment.materializeModifier(p1, Modifier)
                val constructor = ComposeUiNode.Constructor
                p1.startReusableNode()
                // A new node is created only while the composer is inserting; on recomposition
                // useNode reuses the existing node so the Updater calls below update it in place.
                if (p1.inserting) {
                    p1.createNode(constructor)
                } else {
                    p1.useNode()
                }
                Updater.set_impl(p1, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater.set_impl(p1, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is written on insert, and later only when it differs from
                // the remembered copy, so an unchanged hash costs no node update.
                if (p1.inserting) {
                    p1.updateRememberedValue(compositeKeyHash)
                    p1.apply(compositeKeyHash, setCompositeKeyHash)
                } else {
                    if (p1.rememberedValue() != compositeKeyHash) {
                        p1.updateRememberedValue(compositeKeyHash)
                        p1.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                }
                Updater.set_impl(p1, materializeModifier, ComposeUiNode.SetModifier)
                val contentLambda = this.content
                // Different group keys for the null and non-null content cases let the composer
                // tell the two shapes apart and replace the group when content appears or
                // disappears.
                if (contentLambda == null) {
                    p1.startReplaceGroup(2028663095)
                } else {
                    p1.startReplaceGroup(1173819402)
                    // Content runs inside the column before the row is emitted, so it is laid out
                    // above the slider.
                    contentLambda.invoke(p1, 0)
                }
                p1.end(false)
                val verticalAlignment = Alignment.CenterVertically
                // The row packs its children from the start and centers them vertically.
                val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, verticalAlignment, p1, 48)
                val compositeKeyHash2 = java.lang.Long.hashCode(p1.compositeKeyHashCode)
                val localMap2 = p1.currentCompositionLocalScope()
                val materializeModifier2 = AbsoluteAlignment.materializeModifier(p1, Modifier)
                p1.startReusableNode()
                if (p1.inserting) {
                    p1.createNode(constructor)
                } else {
                    p1.useNode()
                }
                Updater.set_impl(p1, rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater.set_impl(p1, localMap2, ComposeUiNode.SetResolvedCompositionLocals)
                if (p1.inserting) {
                    p1.updateRememberedValue(compositeKeyHash2)
                    p1.apply(compositeKeyHash2, setCompositeKeyHash)
                } else {
                    if (p1.rememberedValue() != compositeKeyHash2) {
                        p1.updateRememberedValue(compositeKeyHash2)
                        p1.apply(compositeKeyHash2, setCompositeKeyHash)
                    }
                }
                Updater.set_impl(p1, materializeModifier2, ComposeUiNode.SetModifier)
                // Shared holder for the slider's current value, read by both callbacks.
                val valueRef = Ref.FloatRef().apply {
                    element = value
                }
                // Both callbacks receive the same FloatRef instance, created fresh on each
                // execution of this lambda and seeded from value.
                val lambda: SliderPreferenceLambda3 = SliderPreferenceLambda3(this.onValueChange, valueRef)
                val onFinished = `Regex$$ExternalSyntheticLambda0`(this.onValueChangeFinished, valueRef, 12.toByte())
                // LayoutWeightElement with weight 1 and fill true makes the slider take the row
                // width left over after any siblings; valueRange and the narrowed steps go
                // straight through.
                SliderKt.Slider(value, lambda, LayoutWeightElement(1.0f, true), enabled, valueRange, steps.toInt(), onFinished, null, null, p1, 0, 384)
                p1.startReplaceGroup(853942268)
                p1.end(false)
                // The first end(true) closes the row node and the second closes the column node,
                // matching the two startReusableNode calls in reverse order.
                p1.end(true)
                p1.end(true)
            } else {
                p1.skipToGroupEnd()
            }
        }
        return Unit
    }
}
