/*
 * Fills a lazy list with rows. One leading item is always added. After it comes either a single
 * fallback item when no server is present, or seven items in a fixed order, each wrapping a
 * content lambda built from the captured states, scope, view model, preferences, context and list.
 * The server is read from state1 once per build, and that same value is handed to every item
 * lambda that takes it. The order of the item calls is the order of the rows in the list.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl

import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.BrowserPreferences

import kotlin.Unit
import kotlin.jvm.functions.Function1

import kotlinx.coroutines.CoroutineScope

/** Builds the lazy list items of the person merge screen; without a server only a placeholder item is added. */
class PersonMergeScreenLambda20(private val state: MutableState<*>,
    private val state1: MutableState<*>,
    private val scope: CoroutineScope,
    private val model: EmbyViewModel,
    private val state2: MutableState<*>,
    private val state3: MutableState<*>,
    private val state4: MutableState<*>,
    private val state5: MutableState<*>,
    private val p10: Boolean,
    private val context: Context,
    private val state6: MutableState<*>,
    private val state7: MutableState<*>,
    private val state8: MutableState<*>,
    private val state9: MutableState<*>,
    private val state10: MutableState<*>,
    private val preferences: BrowserPreferences,
    private val state11: MutableState<*>,
    private val state12: MutableState<*>,
    private val state13: MutableState<*>,
    private val state14: MutableState<*>,
    private val list: List<*>,
    private val state15: MutableState<*>,
    private val state16: MutableState<*>,
    private val state17: MutableState<*>,
    private val state18: MutableState<*>,
    private val state19: MutableState<*>,
    private val state20: MutableState<*>,
    private val state21: MutableState<*>,
    private val state22: MutableState<*>) : Function1<Any?, Any?> {

    /**
     * p1 must be the LazyListIntervalContent being filled. The default mask 3 on item$default
     * leaves both key and contentType at their defaults, so items are told apart only by their
     * position.
     */
    override fun invoke(p1: Any?): Any? {
        val content = p1 as LazyListIntervalContent
        val lambda = EmbyHomeScreenLambda44(state, 3.toByte())
        LazyListIntervalContent.`item$default`(content, null, ComposableLambdaImpl(1771776998, true, lambda), 3)
        // A null server gives two items in total, and a present server gives eight.
        val value = state1.value as EmbyServer?
        if (value == null) {
            LazyListIntervalContent.`item$default`(content, null, lambda711441729, 3)
        } else {
            // state6 and state7 go to several items, and state8 to state10 are shared by the
            // second and fourth items, so those items see the same holders.
            val lambda1 = PersonMergeScreenLambda29(state1, scope, model, state2, state3,
            state4, state5, value, p10, context, state6, state7, 0.toByte())
            LazyListIntervalContent.`item$default`(content, null, ComposableLambdaImpl(-475938166, true, lambda1), 3)
            val lambda2 = PersonMergeScreenLambda30(value, state6, state7, p10, state8, state9, state10, 0.toByte())
            LazyListIntervalContent.`item$default`(content, null, ComposableLambdaImpl(-702745919, true, lambda2), 3)
            val lambda3 = PersonMergeScreenLambda31(preferences, state11, 0.toByte())
            LazyListIntervalContent.`item$default`(content, null, ComposableLambdaImpl(-533494334, true, lambda3), 3)
            // The list handed to this builder also reaches this item and the next one.
            val lambda4 = PersonMergeScreenLambda32(state1, scope, model, state12, state13, state14, value, p10, list, state6, state7, state8, state9, state10, 0.toByte())
            LazyListIntervalContent.`item$default`(content, null, ComposableLambdaImpl(-364242749, true, lambda4), 3)
            val lambda5 = PersonMergeScreenLambda33(list, p10, state11, state14, state15, 0.toByte())
            LazyListIntervalContent.`item$default`(content, null, ComposableLambdaImpl(-194991164, true, lambda5), 3)
            val lambda6 = PersonMergeScreenLambda34(preferences, state16, state1, scope, model, state17, state18, state19, state20, state21, 0.toByte())
            LazyListIntervalContent.`item$default`(content, null, ComposableLambdaImpl(-25739579, true, lambda6), 3)
            val lambda7 = PersonMergeScreenLambda35(state22, p10, model, value, 0.toByte())
            LazyListIntervalContent.`item$default`(content, null, ComposableLambdaImpl(143512006, true, lambda7), 3)
        }
        // Nothing is returned to the caller; the items are added to content as a side effect.
        return Unit
    }
}
