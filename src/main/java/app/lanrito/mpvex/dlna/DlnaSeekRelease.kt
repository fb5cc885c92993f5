/*
 * Handles release of the seek slider: a held drag fraction on a seekable stream becomes an
 * absolute position, otherwise the fraction is just cleared.
 */
package app.lanrito.mpvex.dlna

import androidx.compose.runtime.MutableState

// 松开拖动时：有拖动比例且可跳转则跳到比例对应的位置，否则清除拖动比例。
internal class DlnaSeekRelease(
    private val seekable: Boolean,
    private val duration: Long,
    private val dragFraction: MutableState<Float?>,
    private val manager: DlnaCastManager,
    private val seekState: MutableState<Float?>,
) : () -> Unit {
    override fun invoke() {
        val value = dragFraction.value
        if (value != null && seekable) {
            // For example, a fraction of 0.25 with a duration of 8000 gives a target of 2000.
            castingControlsSeekTo(seekable, duration, manager, dragFraction, seekState, (value * duration).toLong())
        } else {
            dragFraction.value = null
        }
    }
}
