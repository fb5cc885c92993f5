/*
 * Composes the body of an Emby detail page inside a Box. On each run that is not skipped, it asks
 * the view model for a backdrop URL at width 1080 and a poster URL at width 600. It turns the
 * optional download task into a label, a status, a progress value and a failure flag, and it reads
 * three Boolean states. It then builds seventeen callbacks. Each one is cached in the composer's
 * slot table and rebuilt only when the inputs it compares have changed. All of this goes to
 * DetailBody, so the callbacks and DetailBody share the same MutableState holders.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.`BoxMeasurePolicy$$ExternalSyntheticLambda2`
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda3`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.`RememberSaveableKt$$ExternalSyntheticLambda2`
import androidx.navigation3.runtime.NavBackStack
import app.lanrito.mpvex.MainActivityLambda11
import app.lanrito.mpvex.dlna.DlnaCastManager
import app.lanrito.mpvex.domain.dislike.DislikeKey
import app.lanrito.mpvex.domain.dislike.DislikeRepository
import app.lanrito.mpvex.domain.dislike.DislikeStoreLambda4
import app.lanrito.mpvex.domain.emby.EmbyDownloadStatus
import app.lanrito.mpvex.domain.emby.EmbyDownloadTask
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.preferences.AboutScreenLambda1
import app.lanrito.mpvex.ui.preferences.PreferencesScreenLambda2
import kotlinx.coroutines.CoroutineScope
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda1`

/**
 * Box content of the Emby detail screen: remembers the callbacks, derives the
 * download label and progress from the task, and renders DetailBody.
 */
class EmbyDetailScreenLambda10(
    val model: EmbyViewModel,
    val server: EmbyServer,
    val item: EmbyItem,
    val task: EmbyDownloadTask?,
    val key: DislikeKey?,
    val context: Context,
    val scope: CoroutineScope,
    val stack: NavBackStack,
    val state: State<Any?>,
    val downloadViewModel: EmbyDownloadViewModel,
    val manager: DlnaCastManager,
    val dislikeFlag: Boolean,
    val repository: DislikeRepository,
    val state1: MutableState<Any?>,
    val embyRepository: EmbyRepository,
    val screen: EmbyDetailScreen,
    val state2: MutableState<Any?>,
    val state3: MutableState<Any?>,
    val state4: State<Any?>,
    val state5: MutableState<Any?>,
    val state6: MutableState<Any?>,
    val state7: MutableState<Any?>,
    val state8: MutableState<Any?>,
    val state9: MutableState<Any?>,
    val state10: MutableState<Any?>,
    val state11: MutableState<Any?>,
    val state12: MutableState<Any?>,
    val state13: MutableState<Any?>,
) : Function3<BoxScope, Composer, Int, Any?> {
    override fun invoke(
        boxScope: BoxScope,
        composer: Composer,
        changed: Int,
    ): Any? {
        val gapComposer = composer as GapComposer
        // When the changed flags allow skipping, the composer jumps to the group end and nothing
        // below runs. Otherwise every remember block runs in the same fixed order, because the
        // slot table finds each cached value by its position.
        if (gapComposer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val backdropUrl = model.imageUrl(server, item, "Backdrop", 1080)
            val posterUrl = model.imageUrl(server, item, "Primary", 600)
            // The cast fails if state2 holds null, so state2, state3 and state4 must always carry
            // a Boolean, never null.
            val state2Value = state2.value as Boolean
            // 按下载任务状态给出文案，下载中时附带百分比
            val downloadLabel: String? = if (task != null) {
                // The status is matched by enum ordinal, so reordering EmbyDownloadStatus entries
                // changes the labels. Ordinal 0 is queued, 1 is downloading, 2 is paused, 3 is
                // downloaded and 4 is failed.
                when (task.status.ordinal) {
                    0 -> "排队中"

                    1 -> {
                        val progressFraction = task.progressFraction
                        // A missing fraction counts as 0. The fraction is scaled by 100 and
                        // truncated, so 0.427 gives 42 and 0.999 gives 99. That integer is passed
                        // along with the prefix and the percent sign.
                        `IntIntPair$$ExternalSyntheticOutline0`.m(
                            ((progressFraction ?: 0.0f) * 100.0f).toInt(),
                            "下载中 ",
                            "%",
                        )
                    }

                    2 -> "已暂停"
                    3 -> "已下载"
                    4 -> "下载失败"
                    else -> {
                        `_UtilJvmKt$$ExternalSyntheticLambda1`.m()
                        return null
                    }
                }
            } else {
                null
            }
            val downloadStatus = task?.status
            // Progress follows the same ordinals. Queued and failed show 0, downloaded shows 1,
            // and downloading or paused show the task fraction, or 0 when it is absent. With no
            // task, both the label and the progress stay null.
            val downloadProgress: Float? = if (task != null) {
                when (task.status.ordinal) {
                    0 -> 0.0f
                    1 -> task.progressFraction ?: 0.0f
                    2 -> task.progressFraction ?: 0.0f
                    3 -> 1.0f
                    4 -> 0.0f
                    else -> {
                        `_UtilJvmKt$$ExternalSyntheticLambda1`.m()
                        return null
                    }
                }
            } else {
                null
            }
            // Unlike the two when blocks, the failure flag compares against the enum constant
            // itself. It is false when there is no task.
            val downloadFailed = task?.status == EmbyDownloadStatus.FAILED
            val state3Value = state3.value as Boolean
            // Disliking is offered only when state4 is true and a dislike key exists. A null key
            // turns it off whatever state4 holds.
            val canDislike = (state4.value as Boolean) && key != null

            // Each remember block below has one shape: compare the captured inputs, then reuse the
            // cached lambda if none changed and the slot is filled, otherwise build and store a
            // new one. The Boolean or does not short-circuit, so every changed call runs and
            // records its input in its own slot, which keeps slot positions stable.
            // changedInstance compares by identity, while changed compares by equality.
            val itemActionChanged = gapComposer.changedInstance(model) or gapComposer.changedInstance(context) or
                gapComposer.changedInstance(scope) or gapComposer.changed(server) or
                gapComposer.changedInstance(item)
            var itemActionValue = gapComposer.rememberedValue()
            val empty = Composer.Empty
            if (itemActionChanged || itemActionValue === empty) {
                // state2 is captured but not compared, so a new state2 object would not rebuild
                // this lambda until one of the compared keys changes.
                itemActionValue = `TooltipKt$$ExternalSyntheticLambda3`(model, scope, context, state2, server, item)
                gapComposer.updateRememberedValue(itemActionValue)
            }
            val itemActionHandler = itemActionValue as Function2<*, *, *>

            val itemChanged = gapComposer.changedInstance(item) or gapComposer.changedInstance(scope) or
                gapComposer.changedInstance(model) or gapComposer.changed(server) or
                gapComposer.changedInstance(context)
            var itemValue = gapComposer.rememberedValue()
            if (itemChanged || itemValue === empty) {
                // state5 and state6 are captured without being keys. This lambda and the
                // item-select one below compare the same five inputs, but each keeps its own slot.
                itemValue = EmbyHomeScreenKtLambda1(context, state5, state6, item, server, model, scope)
                gapComposer.updateRememberedValue(itemValue)
            }
            val itemHandler = itemValue as Function0<*>

            val itemSelectChanged = gapComposer.changedInstance(item) or gapComposer.changedInstance(scope) or
                gapComposer.changedInstance(model) or gapComposer.changed(server) or
                gapComposer.changedInstance(context)
            var itemSelectValue = gapComposer.rememberedValue()
            if (itemSelectChanged || itemSelectValue === empty) {
                itemSelectValue = `BoxMeasurePolicy$$ExternalSyntheticLambda2`(
                    item,
                    scope,
                    state6,
                    model,
                    server,
                    context,
                    2,
                )
                gapComposer.updateRememberedValue(itemSelectValue)
            }
            val itemSelectHandler = itemSelectValue as Function1<*, *>

            // This callback depends only on the back stack instance, so it survives changes to the
            // item, server or model. The three stack-based blocks further down work the same way.
            val navigateChanged = gapComposer.changedInstance(stack)
            var navigateValue = gapComposer.rememberedValue()
            if (navigateChanged || navigateValue === empty) {
                navigateValue = MainActivityLambda11(stack, 7)
                gapComposer.updateRememberedValue(navigateValue)
            }
            val navigateHandler = navigateValue as Function0<*>

            // No keys are compared here. The lambda is built on first composition and then kept,
            // and invoking it sets state7 to true through kind 9. The blocks for state11, state12
            // and state13 below behave the same way with kinds 10, 7 and 8, which also write true.
            var openState7Value = gapComposer.rememberedValue()
            if (openState7Value === empty) {
                openState7Value = EmbyDetailScreenLambda2(state7, 9)
                gapComposer.updateRememberedValue(openState7Value)
            }
            val openState7 = openState7Value as Function0<*>

            // Besides the item, server, context and download view model, the download callback is
            // keyed on the state object by equality.
            val downloadChanged = gapComposer.changedInstance(item) or gapComposer.changed(state) or
                gapComposer.changedInstance(downloadViewModel) or gapComposer.changedInstance(context) or
                gapComposer.changed(server)
            var downloadValue = gapComposer.rememberedValue()
            if (downloadChanged || downloadValue === empty) {
                downloadValue = DislikeStoreLambda4(item, downloadViewModel, context, server, state, 5)
                gapComposer.updateRememberedValue(downloadValue)
            }
            val downloadHandler = downloadValue as Function0<*>

            // The DLNA manager is a key here as well, so a new manager instance rebuilds this
            // callback. state8 is captured without being compared.
            val castChanged = gapComposer.changedInstance(item) or gapComposer.changedInstance(model) or
                gapComposer.changed(server) or gapComposer.changedInstance(manager)
            var castValue = gapComposer.rememberedValue()
            if (castChanged || castValue === empty) {
                castValue = DislikeStoreLambda4(item, model, server, manager, state8, 6)
                gapComposer.updateRememberedValue(castValue)
            }
            val castHandler = castValue as Function0<*>

            // state9 and state10 are captured but not compared, so only the model, server, item or
            // context can rebuild this callback.
            val itemStateChanged = gapComposer.changedInstance(model) or gapComposer.changed(server) or
                gapComposer.changedInstance(item) or gapComposer.changedInstance(context)
            var itemStateValue = gapComposer.rememberedValue()
            if (itemStateChanged || itemStateValue === empty) {
                itemStateValue = `RememberSaveableKt$$ExternalSyntheticLambda2`(
                    model,
                    server,
                    item,
                    state9,
                    state10,
                    context,
                    2,
                )
                gapComposer.updateRememberedValue(itemStateValue)
            }
            val itemStateHandler = itemStateValue as Function0<*>

            // This callback compares the same five inputs as the item callback above but has its
            // own slot and its own lambda.
            val itemLaunchChanged = gapComposer.changedInstance(item) or gapComposer.changedInstance(context) or
                gapComposer.changedInstance(scope) or gapComposer.changedInstance(model) or
                gapComposer.changed(server)
            var itemLaunchValue = gapComposer.rememberedValue()
            if (itemLaunchChanged || itemLaunchValue === empty) {
                itemLaunchValue = DislikeStoreLambda4(item, context, scope, model, server, 7)
                gapComposer.updateRememberedValue(itemLaunchValue)
            }
            val itemLaunchHandler = itemLaunchValue as Function0<*>

            var openState11Value = gapComposer.rememberedValue()
            if (openState11Value === empty) {
                openState11Value = EmbyDetailScreenLambda2(state11, 10)
                gapComposer.updateRememberedValue(openState11Value)
            }
            val openState11 = openState11Value as Function0<*>

            var openState12Value = gapComposer.rememberedValue()
            if (openState12Value === empty) {
                openState12Value = EmbyDetailScreenLambda2(state12, 7)
                gapComposer.updateRememberedValue(openState12Value)
            }
            val openState12 = openState12Value as Function0<*>

            var openState13Value = gapComposer.rememberedValue()
            if (openState13Value === empty) {
                openState13Value = EmbyDetailScreenLambda2(state13, 8)
                gapComposer.updateRememberedValue(openState13Value)
            }
            val openState13 = openState13Value as Function0<*>

            val stackChanged = gapComposer.changedInstance(stack)
            var stackValue = gapComposer.rememberedValue()
            if (stackChanged || stackValue === empty) {
                stackValue = PreferencesScreenLambda2(stack, 1)
                gapComposer.updateRememberedValue(stackValue)
            }
            val stackHandler = stackValue as Function3<*, *, *, *>

            val stackPairChanged = gapComposer.changedInstance(stack)
            var stackPairValue = gapComposer.rememberedValue()
            if (stackPairChanged || stackPairValue === empty) {
                stackPairValue = AboutScreenLambda1(stack, 1)
                gapComposer.updateRememberedValue(stackPairValue)
            }
            val stackPairHandler = stackPairValue as Function2<*, *, *>

            // Like the open-state lambdas, this one is built once with no keys. DetailBody
            // receives it together with the current state3 value read earlier.
            var state3SetterValue = gapComposer.rememberedValue()
            if (state3SetterValue === empty) {
                state3SetterValue = EmbyDetailScreenLambda20(state3, 17)
                gapComposer.updateRememberedValue(state3SetterValue)
            }
            val state3Setter = state3SetterValue as Function1<*, *>

            // This block has the widest key set. key, dislikeFlag, state1 and screen compare by
            // equality, while the two repositories and the context compare by identity. state6 is
            // captured but not compared.
            val dislikeChanged = gapComposer.changed(key) or gapComposer.changed(dislikeFlag) or
                gapComposer.changedInstance(repository) or gapComposer.changedInstance(context) or
                gapComposer.changed(state1) or gapComposer.changedInstance(embyRepository) or
                gapComposer.changed(screen)
            var dislikeValue = gapComposer.rememberedValue()
            if (dislikeChanged || dislikeValue === empty) {
                dislikeValue = EmbyHomeScreenKtLambda3(
                    key,
                    dislikeFlag,
                    repository,
                    context,
                    state6,
                    state1,
                    embyRepository,
                    screen,
                )
                gapComposer.updateRememberedValue(dislikeValue)
            }
            val dislikeHandler = dislikeValue as Function0<*>

            // This is a second back-stack callback of the same class with a different trailing
            // argument. It takes its own slot, so removing either block would shift every later
            // slot in this group.
            val secondStackPairChanged = gapComposer.changedInstance(stack)
            var secondStackPairValue = gapComposer.rememberedValue()
            if (secondStackPairChanged || secondStackPairValue === empty) {
                secondStackPairValue = AboutScreenLambda1(stack, 2)
                gapComposer.updateRememberedValue(secondStackPairValue)
            }
            val secondStackPairHandler = secondStackPairValue as Function2<*, *, *>

            // Callbacks and derived values are passed by position. Several of them share the type
            // Function0, so their order has to line up with DetailBody's parameters. The final
            // integer is passed through as written.
            EmbyDetailScreenKt.DetailBody(
                item,
                server,
                backdropUrl,
                posterUrl,
                itemActionHandler,
                itemHandler,
                itemSelectHandler,
                navigateHandler,
                openState7,
                downloadHandler,
                castHandler,
                itemStateHandler,
                itemLaunchHandler,
                openState11,
                openState12,
                openState13,
                stackHandler,
                stackPairHandler,
                downloadLabel,
                downloadStatus,
                downloadProgress,
                downloadFailed,
                state3Value,
                state3Setter,
                dislikeFlag,
                dislikeHandler,
                canDislike,
                model,
                state2Value,
                secondStackPairHandler,
                gapComposer,
                100663304,
            )
        } else {
            // On a skipped recomposition, the previous output and the cached callbacks stay in
            // place.
            gapComposer.skipToGroupEnd()
        }
        return Unit
    }
}
