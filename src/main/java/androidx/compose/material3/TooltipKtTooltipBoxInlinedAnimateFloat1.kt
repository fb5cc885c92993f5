/*
 * Reads either a Transition's target state or its current segment on demand, with classId choosing
 * which. Nothing is cached, so each call reflects the transition at that moment. The split between
 * the two results does not follow a simple odd/even pattern.
 */
package androidx.compose.material3

import androidx.compose.animation.core.Transition

// Shared transition lambda; classId selects target state or current segment.
class TooltipKtTooltipBoxInlinedAnimateFloat1 : () -> Any? {
    /**
     * Ids 0, 1, odd 3 to 15 and even 18 to 28 return the target state; ids 2, even 4 to 16, 17,
     * odd 19 to 27 and any other value return the segment.
     */
    val classId: Byte
    val transition: Transition<*>

    constructor(transition: Transition<*>, b: Byte) {
        this.classId = b
        this.transition = transition
    }

    override fun invoke(): Any? {
        val id = this.classId
        val transition = this.transition
        return when (id.toInt()) {
            // Reads the state object that backs targetState, so the read goes through that state.
            0 -> transition.`targetState$delegate`.value
            1 -> transition.`targetState$delegate`.value
            // The segment pairs the transition's initial state with its target state.
            2 -> transition.segment
            3 -> transition.`targetState$delegate`.value
            4 -> transition.segment
            5 -> transition.`targetState$delegate`.value
            6 -> transition.segment
            7 -> transition.`targetState$delegate`.value
            8 -> transition.segment
            9 -> transition.`targetState$delegate`.value
            10 -> transition.segment
            11 -> transition.`targetState$delegate`.value
            12 -> transition.segment
            13 -> transition.`targetState$delegate`.value
            14 -> transition.segment
            15 -> transition.`targetState$delegate`.value
            16 -> transition.segment
            17 -> transition.segment
            18 -> transition.`targetState$delegate`.value
            19 -> transition.segment
            20 -> transition.`targetState$delegate`.value
            21 -> transition.segment
            22 -> transition.`targetState$delegate`.value
            23 -> transition.segment
            24 -> transition.`targetState$delegate`.value
            25 -> transition.segment
            26 -> transition.`targetState$delegate`.value
            27 -> transition.segment
            28 -> transition.`targetState$delegate`.value
            else -> transition.segment
        }
    }
}
