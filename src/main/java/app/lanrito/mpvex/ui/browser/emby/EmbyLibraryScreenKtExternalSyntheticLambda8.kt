/*
 * Collects three one-argument bodies selected by a variant byte. One fills a lazy list with
 * category chips and an optional unwatched-only chip, one draws an optionally mirrored image after
 * a node's content, and one fills a lazy list with decoder preference items. The three untyped
 * captures and the flag are reinterpreted per branch, so a capture's type must match the variant
 * it was built for. Only the named constructor yields variant 0; the other variants come from the
 * primary constructor.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.animation.core.ArcSpline
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.navigation3.ui.`NavDisplayKt__NavDisplayKt$$ExternalSyntheticLambda7`
import app.lanrito.mpvex.preferences.DecoderPreferences
import app.lanrito.mpvex.ui.preferences.CardPreferencesKt
import app.lanrito.mpvex.ui.preferences.`DecoderPreferencesScreen$$ExternalSyntheticLambda2`
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class EmbyLibraryScreenKtExternalSyntheticLambda8(
    private val firstCapture: Any?,
    private val flag: Boolean,
    private val secondCapture: Any?,
    private val thirdCapture: Any?,
    private val variant: Byte,
) : Function1<Any?, Any?> {
    /**
     * The value passed as isTabletMode is stored as flag, which variant 0 hands to the
     * unwatched-only chip as its selected state.
     */
    constructor(
        onClearRefresh: Function0<*>?,
        dataSelection: EmbyCategory?,
        onDataSelectionChange: Function1<*, *>?,
        isTabletMode: Boolean,
    ) : this(onClearRefresh, isTabletMode, dataSelection, onDataSelectionChange, 0)

    override fun invoke(arg: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                val onClearRefresh = firstCapture as Function0<*>?
                val dataSelection = secondCapture as EmbyCategory?
                val onDataSelectionChange = thirdCapture as Function1<*, *>?
                val content = arg as LazyListIntervalContent
                // One list item is added per EmbyCategory entry, and each is rendered by a chip
                // bound to the current selection and its change callback.
                val size = EmbyCategory.entries.size
                val categoryChip = `NavDisplayKt__NavDisplayKt$$ExternalSyntheticLambda7`(dataSelection,
                    onDataSelectionChange, 2)
                LazyListIntervalContent.`items$default`(content, size, null,
                    ComposableLambdaImpl(-539422359, true, categoryChip), 6)
                // The unwatched-only chip appears only when onClearRefresh is given. It is keyed
                // "unwatched_only" and uses onClearRefresh as its click action, through the
                // flag-first constructor of EmbyLibraryScreenKtExternalSyntheticLambda17.
                if (onClearRefresh != null) {
                    val unwatchedChip = EmbyLibraryScreenKtExternalSyntheticLambda17(flag, onClearRefresh)
                    LazyListIntervalContent.`item$default`(content, "unwatched_only",
                        ComposableLambdaImpl(1463047703, true, unwatchedChip), 2)
                }
                return Unit
            }
            1 -> {
                val isVisible = firstCapture as Function0<*>
                val bitmap = secondCapture as AndroidImageBitmap?
                val filter = thirdCapture as BlendModeColorFilter?
                val scope = arg as LayoutNodeDrawScope
                // The node's own content is drawn first, so the image lands on top of it. Nothing
                // more is drawn when isVisible returns false.
                scope.drawContent()
                val canvasDrawScope = scope.canvasDrawScope
                if (isVisible.invoke() as Boolean) {
                    if (flag) {
                        // Draw the image mirrored horizontally around the center.
                        val center = canvasDrawScope.getCenter_F1C5BW0()
                        val drawContext = canvasDrawScope.drawContext
                        val previousSize = drawContext.getSize_NH_jbRc()
                        // The canvas is saved before scaling, and the finally step runs even if
                        // drawing throws, receiving the draw context and the size read before the
                        // transform.
                        drawContext.getCanvas().save()
                        try {
                            (drawContext.mSpanFactory as ArcSpline).scale_0AR0LA0(-1.0f, 1.0f, center)
                            DrawScope.`drawImage_gbVJVH8$default`(scope, bitmap, filter)
                        } finally {
                            `IntIntPair$$ExternalSyntheticOutline0`.m(drawContext, previousSize)
                        }
                    } else {
                        DrawScope.`drawImage_gbVJVH8$default`(scope, bitmap, filter)
                    }
                }
                return Unit
            }
            else -> {
                // Any variant other than 0 or 1 lands here: a fixed leading item is added, then
                // one item built from the preferences, flag, state and context.
                val preferences = firstCapture as DecoderPreferences?
                val state = secondCapture as MutableState<*>?
                val context = thirdCapture as Context?
                val content = arg as LazyListIntervalContent
                LazyListIntervalContent.`item$default`(content, null, CardPreferencesKt.decoderPreferencesLeadingItem, 3)
                val preferenceRow = `DecoderPreferencesScreen$$ExternalSyntheticLambda2`(preferences, flag, state,
                    context, 1)
                LazyListIntervalContent.`item$default`(content, null,
                    ComposableLambdaImpl(338846302, true, preferenceRow), 3)
                return Unit
            }
        }
    }
}
