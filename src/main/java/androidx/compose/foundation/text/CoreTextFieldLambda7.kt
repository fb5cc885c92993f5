/*
 * Wraps a TextFieldSelectionManager in a Function1 whose classId picks one of three actions.
 * Branch 0 builds a dispose result for a DisposableEffect, branch 1 shows the selection toolbar,
 * and the default branch computes the selection's bounding box in root coordinates and translates
 * it into the given LayoutCoordinates. That last path reads the manager's state, offset mapping,
 * value and handle positions, so it depends on a current layout.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.text.contextmenu.modifier.translateRootToDestination
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.window.`AndroidPopup_androidKt$Popup$2$1$invoke$$inlined$onDispose$1`
import kotlin.math.max
import kotlin.math.min

class CoreTextFieldLambda7(
    val manager: TextFieldSelectionManager,
    val classId: Byte
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? =when (classId.toInt()) {
        0 -> {
            val disposableEffect = p1 as DisposableEffectScope
            // The object built here is the effect's dispose result, created from the manager.
            `AndroidPopup_androidKt$Popup$2$1$invoke$$inlined$onDispose$1`(manager, 6.toByte())
        }

        1 -> {
            val transform = p1 as Offset
            manager.showSelectionToolbar()
        }

        else -> {
            val layoutCoordinates = p1 as LayoutCoordinates
            val state = manager.state
            // A stale layout result gives no box, and the rectangle falls back to Rect.Zero.
            val textLayoutResult = if (state?.isLayoutResultStale ?: false) null else state
            val coordinates = textLayoutResult?.let { result ->
                val offsetMapping = manager.offsetMapping
                val transformedSelectionStart =
                    offsetMapping.originalToTransformed(manager.value.selection.start)
                val transformedSelectionEnd =
                    manager.offsetMapping.originalToTransformed(manager.value.selection.end)
                // Handle positions are converted from local to root coordinates. Without layout
                // coordinates they fall back to Offset.Zero.
                val selectionStartPosition = manager.state?.layoutCoordinates?.localToRoot(
                    manager.getHandlePosition(true)
                ) ?: Offset.Zero
                val selectionEndPosition = manager.state?.layoutCoordinates?.localToRoot(
                    manager.getHandlePosition(false)
                ) ?: Offset.Zero
                // The top edge comes from the top of the cursor rect at each selection end, so the
                // box starts at the top of the text line rather than at the handle.
                val selectionStartY = manager.state?.layoutCoordinates?.let {
                    it.localToRoot(
                        Offset(
                            0.0f,
                            result.layoutResult?.value?.getCursorRect(transformedSelectionStart)?.top
                                ?: 0.0f
                        )
                    ).y
                } ?: 0.0f
                val selectionEndY = manager.state?.layoutCoordinates?.let {
                    it
                        .localToRoot(
                            Offset(
                                0.0f,
                                result.layoutResult?.value?.getCursorRect(transformedSelectionEnd)?.top
                                    ?: 0.0f
                            )
                        ).y
                } ?: 0.0f
                val left = min(
                    selectionStartPosition.x,
                    selectionEndPosition.x
                )
                val right = max(
                    selectionStartPosition.x,
                    selectionEndPosition.x
                )
                val top =
                    min(selectionStartY, selectionEndY)
                // The bottom is the lower handle's y plus 25 scaled by density. For example, at
                // density 2 it adds 50 pixels.
                val bottom = max(
                    selectionStartPosition.y,
                    selectionEndPosition.y
                ) + 25.0f * result.textDelegate.density.density
                Rect(
                    left,
                    top,
                    right,
                    bottom
                )
            } ?: Rect.Zero
            // Returns null when the state has no layout coordinates. Otherwise it returns the
            // rectangle translated into the coordinates passed in.
            manager.state?.layoutCoordinates?.let {
                coordinates.translateRootToDestination(
                    it,
                    layoutCoordinates
                )
            }
        }
    }
}
