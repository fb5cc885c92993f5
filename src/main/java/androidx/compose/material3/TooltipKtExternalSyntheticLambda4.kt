/*
 * Keeps the arguments of one of two composable calls so the same call can run again when this
 * object is invoked with a composer. The first constructor packs a PullRefreshGridBox call and
 * sets classId to 1. The second packs a TooltipBox call and sets classId to 0. The generic fields
 * leadingArg, stateArg and trailingArg hold differently typed objects in each case, and invoke
 * casts them back according to classId. invoke ignores its second argument and always returns
 * Unit.
 */
package androidx.compose.material3

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.io.PullRefreshGridBox

// Shared restart lambda; classId selects which composable is invoked again.
class TooltipKtExternalSyntheticLambda4 : (Any?, Any?) -> Any? {
    /**
     * The constructors set only 0 or 1, but invoke treats any value other than 0 as the grid case.
     */
    val classId: Byte
    val leadingArg: Any?
    val stateArg: Any?
    val modifier: Modifier
    val enabled: Boolean
    val trailingArg: Any?
    val extraArg: Short
    /**
     * Only the grid constructor assigns this, so it stays 0 for the tooltip case.
     */
    private var longValue: Long = 0L
    val content: ComposableLambdaImpl
    /**
     * These are the caller's change flags; invoke never passes them on raw, always with the lowest
     * bit set first.
     */
    val changed: Int

    constructor(
        state: MutableState<Any?>,
        function: Function1<Any?, Any?>,
        modifier: Modifier,
        enabled: Boolean,
        gridState: LazyGridState,
        value: Long,
        content: ComposableLambdaImpl,
        changed: Int
    ) {
        this.classId = 1
        this.leadingArg = state
        this.stateArg = function
        this.modifier = modifier
        this.enabled = enabled
        this.trailingArg = gridState
        // invoke passes the full value kept in longValue to PullRefreshGridBox.
        this.extraArg = value.toInt().toShort()
        this.longValue = value
        this.content = content
        this.changed = changed
    }

    constructor(
        provider: PopupPositionProvider,
        content: ComposableLambdaImpl,
        tooltipState: TooltipStateImpl,
        modifier: Modifier,
        focusable: Boolean,
        function: Function2<Any?, Any?, Any?>,
        changed: Int,
        defaults: Int
    ) {
        this.classId = 0
        this.leadingArg = provider
        this.content = content
        this.stateArg = tooltipState
        this.modifier = modifier
        this.enabled = focusable
        this.trailingArg = function
        this.changed = changed
        // Defaults are narrowed to Short here and widened back with toInt in invoke, so only the
        // low 16 bits reach TooltipBox; for example, 0x10 arrives as 16.
        this.extraArg = defaults.toShort()
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val id = this.classId
        val unit = Unit
        val changedFlags = this.changed
        val trailing = this.trailingArg
        val middle = this.stateArg
        val leading = this.leadingArg
        return when (id.toInt()) {
            0 -> {
                val popupPositionProvider = leading as PopupPositionProvider
                val tooltipStateImpl = middle as TooltipStateImpl
                val function2 = trailing as Function2<Any?, Any?, Any?>
                // The first argument must be a GapComposer; anything else throws
                // ClassCastException.
                val composer = p1 as GapComposer
                // ORing in 1 means that, for example, stored flags of 6 become 7 before
                // updateChangedFlags runs.
                val updatedChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
                TooltipBox(popupPositionProvider, this.content, tooltipStateImpl, this.modifier, this.enabled, function2, composer, updatedChangedFlags, this.extraArg.toInt())
                unit
            }
            else -> {
                val mutableState = leading as MutableState<Any?>
                val function1 = middle as Function1<Any?, Any?>
                val lazyGridState = trailing as LazyGridState
                val value = this.longValue
                val composer = p1 as GapComposer
                val updatedChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
                PullRefreshGridBox(mutableState, function1, this.modifier, this.enabled, lazyGridState, value, this.content, composer, updatedChangedFlags)
                unit
            }
        }
    }
}
