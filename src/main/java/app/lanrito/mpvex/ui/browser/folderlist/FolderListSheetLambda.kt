/*
 * Packs the arguments of one of two composables into one object and calls the matching composable
 * when invoked with a composer. The constructor used fixes classId and decides what firstValue,
 * secondValue and thirdValue hold. invoke must therefore cast them back along the same classId.
 * The second argument of invoke is never read.
 */
package app.lanrito.mpvex.ui.browser.folderlist

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import app.lanrito.mpvex.preferences.MediaLayoutMode
import app.lanrito.mpvex.ui.player.controls.components.sheets.MoreSheetKt
import kotlin.Function
import kotlin.Unit

// classId 0 shows the search results, 1 shows the video zoom sheet
class FolderListSheetLambda : (Any?, Any?) -> Any? {
    /**
     * Only the constructors set this value: the six-argument constructor gives 1 and the
     * seven-argument one gives 0.
     */
    val classId: Byte
    val width: Float
    val callback: (Any?) -> Any?
    val firstValue: Any?
    val secondValue: Function<*>
    /**
     * Holds a Modifier when classId is 1 and a MediaLayoutMode when classId is 0.
     */
    val thirdValue: Any?
    val flags: Int

    constructor(
        width: Float,
        callback: (Any?) -> Any?,
        firstFunction: () -> Any?,
        secondFunction: () -> Any?,
        modifier: Modifier,
        flags: Int,
    ) : super() {
        classId = 1
        this.width = width
        this.callback = callback
        firstValue = firstFunction
        secondValue = secondFunction
        thirdValue = modifier
        this.flags = flags
    }

    /**
     * changed is not stored. flags is kept and later passed to SearchResultsContent as an ordinary
     * argument.
     */
    constructor(
        items: List<*>,
        width: Float,
        callback: (Any?) -> Any?,
        secondCallback: (Any?) -> Any?,
        layoutMode: MediaLayoutMode,
        flags: Int,
        changed: Int,
    ) : super() {
        classId = 0
        firstValue = items
        this.width = width
        this.callback = callback
        secondValue = secondCallback
        thirdValue = layoutMode
        this.flags = flags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val third = thirdValue
        val second = secondValue
        val first = firstValue
        when (classId.toInt()) {
            0 -> {
                // These casts assume the seven-argument constructor; a field of another type
                // throws here.
                val items = first as List<*>
                val secondCallback = second as (Any?) -> Any?
                val layoutMode = third as MediaLayoutMode
                val composer = arg1 as GapComposer
                val changedFlags = Updater.updateChangedFlags(1)
                FolderListScreenKt.SearchResultsContent_EUb7tLY(
                    items,
                    width,
                    callback,
                    secondCallback,
                    layoutMode,
                    flags,
                    composer,
                    changedFlags,
                )
                return Unit
            }

            else -> {
                val firstFunction = first as () -> Any?
                val secondFunction = second as () -> Any?
                val modifier = third as Modifier
                val composer = arg1 as GapComposer
                // On this path flags is merged into the changed flags instead of being passed as
                // an argument. For example, flags 4 gives updateChangedFlags(5).
                val changedFlags = Updater.updateChangedFlags(flags or 1)
                MoreSheetKt.VideoZoomSheet(
                    width,
                    callback,
                    firstFunction,
                    secondFunction,
                    modifier,
                    composer,
                    changedFlags,
                )
                return Unit
            }
        }
    }
}
