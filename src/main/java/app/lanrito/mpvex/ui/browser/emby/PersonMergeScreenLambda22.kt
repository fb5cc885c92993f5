/*
 * Serves two roles chosen by classId. For id 0 and the default branch it is a composable that
 * draws a text button, whose click handler is remembered and built from the view model. For ids 1
 * and 2 it is a callback taking two Ints that replaces the view model's merge state with a
 * WRITING-phase MergeUiState. The callbacks write only _mergeState, so whatever collects that flow
 * sees each step. The two button branches differ only in the handler id and the label content.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer

import app.lanrito.mpvex.domain.emby.MergePhase

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.flow.StateFlowImpl

/**
 * classId 0 and 3: text buttons calling the view model;
 * classId 1 and 2: progress callbacks that publish a new merge state.
 */
class PersonMergeScreenLambda22(private val model: EmbyViewModel,private val classId: Byte,) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val id = classId
        val policy = Composer.Empty
        val defaultExecute = false
        val unit = Unit
        val mergeModel = model
        when (id.toInt()) {
            0 -> {
                val composer = p1 as GapComposer
                val intValue = (p2 as Int).toInt()
                // When the low two bits of the flags equal 2, the button may be skipped; OR-ing
                // with defaultExecute, which is false, changes nothing.
                if (composer.shouldExecute(intValue and 1,
                                (intValue and 3) != 2 || defaultExecute)) {
                    // The handler is rebuilt when a different model instance arrives or nothing is
                    // remembered yet, so a new view model never keeps an old click target.
                    val changedInstance = composer.changedInstance(mergeModel)
                    var onClick = composer.rememberedValue()
                    if (changedInstance || onClick === policy) {
                        onClick = EmbyViewModelExternalSyntheticLambda0(mergeModel,5.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(onClick as Function0<Unit>,
                            null, false, null, null, null, PagingFooter_lambda_1840279343,
                            composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            1 -> {
                // p1 is the processed count and p2 the total, so 3 and 10 yield a state carrying 3
                // of 10. Both casts fail if the caller passes values that are not Int.
                val deleted = p1 as Int
                val total = p2 as Int
                val impl: StateFlowImpl<*> = mergeModel._mergeState
                val state = MergeUiState("清理孤立演员", MergePhase.WRITING, deleted, total, "正在核对演员作品数", 0, 0, null, 448)
                // A null expected value makes updateState replace the value unconditionally, so
                // each call overwrites the previous progress.
                impl.updateState(null, state)
                return unit
            }

            2 -> {
                val kept = p1 as Int
                val total = p2 as Int
                val impl: StateFlowImpl<*> = mergeModel._mergeState
                // Unlike branch 1, this state sets no detail text and passes null in that
                // position.
                val state = MergeUiState("撤销合并", MergePhase.WRITING, kept, total, null, 0, 0, null, 480)
                impl.updateState(null, state)
                return unit
            }

            else -> {
                // Every id other than 0, 1 and 2 lands here, not just 3.
                val composer = p1 as GapComposer
                val intValue = (p2 as Int).toInt()
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2 || defaultExecute)) {
                    val changedInstance = composer.changedInstance(mergeModel)
                    var onClick = composer.rememberedValue()
                    if (changedInstance || onClick === policy) {
                        onClick = EmbyViewModelExternalSyntheticLambda0(mergeModel,6.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(onClick as Function0<Unit>,
                            null, false, null, null, null, lambda2005202696,
                            composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
