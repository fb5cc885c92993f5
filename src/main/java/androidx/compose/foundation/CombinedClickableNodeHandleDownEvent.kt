/*
 * Three suspending helpers on CombinedClickableNode wait for the view configuration's long-press
 * timeout and then invoke onLongClick. The direct and indirect variants also give long-press
 * haptic feedback when it is enabled and set their own triggered flag. They then cancel the
 * matching pending tap job and clear both job fields. The third variant only invokes the callback.
 */
package androidx.compose.foundation

import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalViewConfiguration
import kotlinx.coroutines.delay

private suspend fun CombinedClickableNode.handleDownEventLongPress() {
    val longPressTimeoutMillis = currentValueOf(LocalViewConfiguration).longPressTimeoutMillis
    // delay is cancellable, so if the caller cancels this job before the timeout ends, no
    // callback, haptics or state change happens.
    delay(longPressTimeoutMillis)
    onLongClick?.invoke()
    if (hapticFeedbackEnabled) {
        currentValueOf(LocalHapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
    }
    // The long press was triggered.
    longPressTriggered = true

    // Cancel the tapJob as it is not needed.
    tapJob?.cancel()
    // Both fields end up null, so no long-press job or tap job stays recorded once the long press
    // has fired.
    tapJob = null
    longPressJob = null
}

private suspend fun CombinedClickableNode.handleDownEventIndirectLongPress() {
    val longPressTimeoutMillis = currentValueOf(LocalViewConfiguration).longPressTimeoutMillis
    delay(longPressTimeoutMillis)
    onLongClick?.invoke()
    if (hapticFeedbackEnabled) {
        currentValueOf(LocalHapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
    }
    // The long press was triggered.
    indirectLongPressTriggered = true

    // Cancel the indirectTapJob as it is not needed.
    indirectTapJob?.cancel()
    indirectTapJob = null
    indirectLongPressJob = null
}

private suspend fun CombinedClickableNode.handleDownEventLongClickOnly() {
    val longPressTimeoutMillis = currentValueOf(LocalViewConfiguration).longPressTimeoutMillis
    delay(longPressTimeoutMillis)
    onLongClick?.invoke()
}
