/*
 * Turns two observed states into either graphics-layer settings or drawing commands, with classId
 * choosing between them. Id 0 writes a uniform scale and an alpha to the layer. Any other id draws
 * a stroked ring and, if the dot size is positive, a filled inner circle. Each state value is cast
 * to the type that branch expects.
 */
package androidx.compose.material3

import androidx.compose.material3.tokens.ListTokens
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

// Shared lambda for layer and draw blocks; classId selects the behaviour.
class TooltipKtExternalSyntheticLambda9 : (Any?) -> Any? {
    val classId: Byte
    val primaryState: State<*>
    val secondaryState: State<*>

    constructor(state: State<*>, state2: State<*>, b: Byte) {
        this.classId = b
        this.primaryState = state
        this.secondaryState = state2
    }

    override fun invoke(obj: Any?): Any? {
        val id = this.classId
        val unit = Unit
        // The names cross over: primaryState drives scale and colour, while secondaryState drives
        // alpha and the inner dot's size.
        val state = this.secondaryState
        val state2 = this.primaryState
        return when (id.toInt()) {
            0 -> {
                val reusableGraphicsLayerScope = obj as ReusableGraphicsLayerScope
                // The same value goes to X and Y, so the scaling stays uniform.
                reusableGraphicsLayerScope.setScaleX((state2.value as Number).toFloat())
                reusableGraphicsLayerScope.setScaleY((state2.value as Number).toFloat())
                reusableGraphicsLayerScope.setAlpha((state.value as Number).toFloat())
                unit
            }
            else -> {
                val drawScope = obj as DrawScope
                // The ring's stroke is 2 dp, converted to pixels for the current density.
                val strokeWidth = drawScope.toPx_0680j_4(2.0f)
                val color = (state2.value as Color).value
                val outerRadius = drawScope.toPx_0680j_4(ListTokens.`IconSize$2` / 2.0f)
                val halfStroke = strokeWidth / 2.0f
                // Subtracting half the stroke keeps the ring's outer edge at outerRadius; with a 2
                // px stroke and a 10 px outer radius, the circle is drawn at 9 px and covers 8 to
                // 10 px.
                DrawScope.`drawCircle_VaOC9Bg$default`(drawScope, color, outerRadius - halfStroke, 0L, Stroke(strokeWidth, 0.0f, 0, 0, 30), 108)
                // Inner dot is drawn only when its size is positive.
                if (Dp.compareTo_0680j_4((state.value as Dp).value, 0.0f) > 0) {
                    // The dot's radius is its Dp size in pixels minus half the stroke, and it uses
                    // the same colour as the ring.
                    DrawScope.`drawCircle_VaOC9Bg$default`(drawScope, (state2.value as Color).value, drawScope.toPx_0680j_4((state.value as Dp).value) - halfStroke, 0L, Fill, 108)
                }
                unit
            }
        }
    }
}
