/*
 * Re-runs the slider preference composable by forwarding its stored arguments, together with the
 * supplied composer, to Icons.SliderPreference.
 */
package me.zhanghai.compose.preference

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import kotlin.ranges.ClosedFloatRange

class SliderPreferenceLambda2(
    private val value: Float,
    private val onValueChange: ((Float) -> Unit)?,
    private val fallback: Float,
    private val onFallbackChange: ((Float) -> Unit)?,
    private val content: ((Any?, Any?) -> Any?)?,
    private val modifier: Modifier,
    private val valueRange: ClosedFloatRange,
    steps: Int,
    private val enabled: Boolean,
    private val summary: ((Any?, Any?) -> Any?)?,
    private val changed: Int,
    flags: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * steps and flags are narrowed to Byte and Short and widened back with toInt, so only values
     * within -128..127 and -32768..32767 respectively come back unchanged.
     */
    private val steps: Byte = steps.toByte()
    private val flags: Short = flags.toShort()

    override fun invoke(p1: Any?, p2: Any?): Any? {
        (p2 as Int).toInt()
        // changed or 1 sets the lowest bit of the stored mask before updateChangedFlags adjusts it
        // for this call.
        Icons.SliderPreference(this.value, this.onValueChange, this.fallback, this.onFallbackChange, this.content, this.modifier, this.valueRange, this.steps.toInt(), this.enabled, this.summary, p1 as GapComposer, Updater.updateChangedFlags(changed or 1), flags.toInt())
        return Unit
    }
}
