/*
 * Seeks by a fixed step from a captured position through the same castingControlsSeekTo path the
 * slider release uses.
 */
package app.lanrito.mpvex.dlna

import androidx.compose.runtime.MutableState

// 按步长跳转：目标位置为当前位置加步长。
internal class DlnaSeekStep(
    private val position: Long,
    private val step: Long,
    private val seekable: Boolean,
    private val duration: Long,
    private val manager: DlnaCastManager,
    private val dragFraction: MutableState<Float?>,
    private val seekState: MutableState<Float?>,
) : () -> Unit {
    override fun invoke() {
        // A negative step seeks backward; for example, position 30000 with step -10000 targets
        // 20000.
        castingControlsSeekTo(seekable, duration, manager, dragFraction, seekState, position + step)
    }
}
