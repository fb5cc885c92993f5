/*
 * Packs three unrelated composable call sites into one two-argument lambda: each constructor
 * stores its arguments in the same ten fields and fixes $id, and invoke branches on $id to cast
 * the fields back and run the matching call. Id 0 renders Icons.TextFieldPreference, id 1 renders
 * SliderItemKt.ExpandableCard, and id 2 builds a lazily laid-out list inside a skippable group.
 * Because the fields are typed Any?, the casts in invoke are the only link between a field and its
 * meaning, so each branch must read a field with the type its own constructor stored.
 */
package me.zhanghai.compose.preference

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.material3.`FloatingActionButtonMenuKt$$ExternalSyntheticLambda19`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.presentation.components.SliderItemKt
import app.lanrito.mpvex.ui.browser.selection.SelectionManager

class TextFieldPreferenceLambda8 : Function2<Any?, Any?, Any?> {

    /**
     * Set to 0, 2 or 1 by the first, second and third constructor respectively; any id other than
     * 0 and 1 falls through to the list branch.
     */
    private val `$id`: Byte
    private val value: Any?
    private val onValueChange: ((Any?) -> Any?)?
    private val title: Any?
    private val summary: Any?
    private val modifier: Any?
    private val enabled: Boolean
    private val icon: Any?
    private val supportingContent: Any?
    private val content: Any?

    constructor(
        value: Any?,
        onValueChange: ((Any?) -> Any?)?,
        title: ComposableLambdaImpl?,
        summary: ((Any?) -> Any?)?,
        modifier: Modifier?,
        enabled: Boolean,
        icon: ((Any?, Any?) -> Any?)?,
        supportingContent: ((Any?) -> Any?)?,
        content: ComposableLambdaImpl?,
        x: Int
    ) {
        this.`$id` = 0
        this.value = value
        this.onValueChange = onValueChange
        this.title = title
        this.summary = summary
        this.modifier = modifier
        this.enabled = enabled
        this.icon = icon
        this.supportingContent = supportingContent
        this.content = content
    }

    /**
     * Here value holds the LazyListState, supportingContent the item list, title the text and
     * content the SelectionManager, while modifier, summary and icon hold the focused-index state,
     * the scroll callback and the restoring state.
     */
    constructor(
        enabled: Boolean,
        state: LazyListState,
        content: List<*>,
        text: String,
        selectionManager: SelectionManager,
        focusedVideoIndex: State<*>,
        onPlayVideo: ((Any?) -> Any?)?,
        onScrollPositionChange: ((Any?) -> Any?)?,
        isRestoringPosition: State<*>
    ) {
        this.`$id` = 2
        this.enabled = enabled
        this.value = state
        this.supportingContent = content
        this.title = text
        this.content = selectionManager
        this.modifier = focusedVideoIndex
        this.onValueChange = onPlayVideo
        this.summary = onScrollPositionChange
        this.icon = isRestoringPosition
    }

    /**
     * This constructor puts content in title, the card colors in value, shape in summary, border
     * in supportingContent and elevation in icon, the layout that branch 1 reads back.
     */
    constructor(
        enabled: Boolean,
        content: ComposableLambdaImpl?,
        onCheckedChange: ((Any?) -> Any?)?,
        modifier: Modifier?,
        colors: CardColors?,
        shape: Shape?,
        border: BorderStroke?,
        elevation: CardElevation?,
        content1: ComposableLambdaImpl?,
        flags: Int
    ) {
        this.`$id` = 1
        this.enabled = enabled
        this.title = content
        this.onValueChange = onCheckedChange
        this.modifier = modifier
        this.value = colors
        this.summary = shape
        this.supportingContent = border
        this.icon = elevation
        this.content = content1
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (`$id`.toInt()) {
            0 -> {
                p1 as GapComposer
                // Each field is cast to the type the first constructor accepted, and a fixed
                // changed mask goes through updateChangedFlags; the non-nullable casts throw if
                // that constructor received null for title, summary, modifier, icon,
                // supportingContent or content.
                Icons.TextFieldPreference(value, onValueChange, title as ComposableLambdaImpl, summary as (Any?) -> Any?, modifier as Modifier, enabled, icon as (Any?, Any?) -> Any?, supportingContent as (Any?) -> Any?, content as ComposableLambdaImpl, p1, Updater.updateChangedFlags(817892737))
                Unit
            }
            1 -> {
                p1 as GapComposer
                (p2 as Int).toInt()
                SliderItemKt.ExpandableCard(enabled, title as ComposableLambdaImpl, onValueChange, modifier as Modifier, value as CardColors, summary as Shape, supportingContent as BorderStroke, icon as CardElevation, content as ComposableLambdaImpl, p1, Updater.updateChangedFlags(100663729))
                Unit
            }
            else -> {
                val state = value as LazyListState
                val items = supportingContent as List<*>
                val text = title as String
                val selectionManager = content as SelectionManager
                val focusedVideoIndex = modifier as State<*>
                val onScrollPositionChange = summary as (Any?) -> Any?
                val isRestoringPosition = icon as State<*>
                p1 as GapComposer
                (p2 as Int).let {
                    if (p1.shouldExecute(it and 1, (it and 3) != 2)) {
                        val fillModifier = Modifier.fillMaxSize()
                        // Bottom padding is 88.dp when enabled and 16.dp otherwise, with 8.dp on
                        // both sides.
                        val paddingValues = PaddingValues(start = 8.dp, end = 8.dp, bottom = if (enabled) 88.dp else 16.dp)
                        // Kotlin's Boolean or evaluates both sides, so every changed call runs on
                        // each pass and the composer's slots are read in a fixed order.
                        val invalid = p1.changedInstance(items) or p1.changed(text) or p1.changed(selectionManager) or p1.changed(focusedVideoIndex)
                        val onPlayVideo = onValueChange
                        val invalidAll = invalid or p1.changed(onPlayVideo) or p1.changed(onScrollPositionChange) or p1.changed(isRestoringPosition)
                        var listContent = p1.rememberedValue()
                        // The item-content lambda is rebuilt only when an input changed or on
                        // first composition, when the slot still holds Composer.Empty; otherwise
                        // the remembered lambda is reused, so LazyColumn sees the same instance.
                        if (invalidAll || listContent == Composer.Empty) {
                            val lambda = `FloatingActionButtonMenuKt$$ExternalSyntheticLambda19`(items, text, selectionManager, onPlayVideo, onScrollPositionChange, focusedVideoIndex, isRestoringPosition, 7.toByte())
                            p1.updateRememberedValue(lambda)
                            listContent = lambda
                        }
                        // LazyColumn fills the available size, scrolls through state and draws its
                        // items from the remembered lambda.
                        androidx.compose.ui.geometry.SizeKt.LazyColumn(fillModifier, state, paddingValues, null, null, null, false, null, listContent as (Any?) -> Any?, p1, 6, 504)
                    } else {
                        // When execution is skipped, the previously composed list stays as it was.
                        p1.skipToGroupEnd()
                    }
                    Unit
                }
            }
        }
    }
}
