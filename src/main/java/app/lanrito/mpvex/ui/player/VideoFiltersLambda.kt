/*
 * Packs many small player-UI callbacks into one function object, with classId choosing the branch
 * that invoke runs. Branches read fields from preferences, panels or aspect ratios, build Compose
 * content transitions, format or negate numbers, write native player properties, read a subtitle
 * color, recycle a bitmap, or look up observable property flows. Each branch casts its single
 * argument to the type it expects. A caller must therefore pair each classId with the matching
 * argument type, or the cast fails.
 */
package app.lanrito.mpvex.ui.player

import android.graphics.Bitmap
import android.graphics.Color

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset

import app.lanrito.mpvex.preferences.DecoderPreferences
import app.lanrito.mpvex.ui.player.controls.components.panels.SubColorType
import app.lanrito.mpvex.ui.player.controls.components.sheets.AspectRatio
import app.lanrito.mpvex.ui.player.controls.components.sheets.LRUBitmapCache
import app.lanrito.mpvex.ui.player.engine.PlayerLib

import dev.vivvvek.seeker.Segment

import `is`.xyz.mpv.MPVLib

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds several small functions; [classId] selects which one [invoke] runs.
 */
class VideoFiltersLambda(val classId: Byte) : (Any?) -> Any? {

    /**
     * Always selects branch 24, the bitmap-recycling callback; the cache argument is not stored.
     */
    constructor(cache: LRUBitmapCache) : this(24)

    override fun invoke(p0: Any?): Any? {
        // Any classId not listed, such as 29 or a negative byte, falls to the last branch and is
        // treated as a boolean property lookup.
        return when (classId.toInt()) {
            0 -> {
                val preferences = p0 as DecoderPreferences
                preferences.contrastFilter
            }
            1 -> {
                val preferences = p0 as DecoderPreferences
                preferences.gammaFilter
            }
            2 -> {
                val preferences = p0 as DecoderPreferences
                preferences.hueFilter
            }
            3 -> {
                val preferences = p0 as DecoderPreferences
                preferences.sharpnessFilter
            }
            4 -> {
                val mode = p0 as Decoder
                PlayerLib.setPropertyString("hwdec", mode.value)
                Unit
            }
            5 -> {
                // The incoming content fades in over 200 ms while its width grows over 250 ms, and
                // the outgoing content fades and shrinks on the same timings.
                p0 as AnimatedContentTransitionScope<*>
                (
                    fadeIn(animationSpec = tween(200)) +
                        expandHorizontally(animationSpec = tween(250))
                    ) togetherWith (
                    fadeOut(animationSpec = tween(200)) +
                        shrinkHorizontally(animationSpec = tween(250))
                    )
            }
            6 -> {
                p0 as AnimatedContentTransitionScope<*>
                (
                    fadeIn(animationSpec = tween(200)) +
                        expandHorizontally(animationSpec = tween(250))
                    ) togetherWith (
                    fadeOut(animationSpec = tween(200)) +
                        shrinkHorizontally(animationSpec = tween(250))
                    )
            }
            7 -> {
                // Incoming content slides in from a third of its width while outgoing content
                // slides out by half its width. Both use a stiffness-400 spring that counts as
                // settled within one pixel.
                p0 as AnimatedContentTransitionScope<*>
                (
                    fadeIn() +
                        slideInHorizontally(spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1))) { width -> width / 3 }
                    ) togetherWith (
                    fadeOut() +
                        slideOutHorizontally(spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1))) { width -> width / 2 }
                    )
            }
            8 -> {
                val panel = p0 as Panels
                panel.name
            }
            // Integer division, matching the branch 7 offsets: a width of 100 gives 33 here and 50
            // in branch 10.
            9 -> (p0 as Int) / 3
            10 -> (p0 as Int) / 2
            11 -> {
                val scope = p0 as AnimatedContentTransitionScope<*>
                val transform: ContentTransform
                // Moving to a segment with a later start slides the new content up from below and
                // the old content out the top. Moving back reverses both, and equal starts take
                // the else path.
                if ((scope.targetState as Segment).start > (scope.initialState as Segment).start) {
                    transform =
                        (slideInVertically { measuredHeight -> measuredHeight } + fadeIn()) togetherWith
                            (slideOutVertically { measuredHeight -> -measuredHeight } + fadeOut())
                } else {
                    transform =
                        (slideInVertically { measuredHeight -> -measuredHeight } + fadeIn()) togetherWith
                            (slideOutVertically { measuredHeight -> measuredHeight } + fadeOut())
                }
                // SizeTransform lets the container animate between the sizes of the old and new
                // content.
                with(scope) { transform.using(SizeTransform()) }
            }
            // Negates the value, so 40 becomes -40; branch 13 is identical.
            12 -> -(p0 as Int)
            13 -> -(p0 as Int)
            14 -> {
                // Only checks that the argument is a Float and returns Unit.
                p0 as Float
                Unit
            }
            15 -> p0 as Long
            16 -> {
                val audioDelay = p0 as Float
                // Widens the Float to Double before the native write; branches 17 and 18 do the
                // same for subtitle delay and speed.
                PlayerLib.setPropertyDouble("audio-delay", audioDelay.toDouble())
                Unit
            }
            17 -> {
                val delay = p0 as Float
                PlayerLib.setPropertyDouble("sub-delay", delay.toDouble())
                Unit
            }
            18 -> {
                val speed = p0 as Float
                PlayerLib.setPropertyDouble("sub-speed", speed.toDouble())
                Unit
            }
            // Uses the default locale, so 1.234f gives "1.2" here and "1.23" in branch 20, with a
            // comma separator where the locale uses one.
            19 -> "%.1f".format(p0 as Float)
            20 -> "%.2f".format(p0 as Float)
            21 -> {
                val option = p0 as SubColorType
                // Uppercases the color string before parsing. A null property yields white, while
                // a string Color.parseColor cannot read makes it throw IllegalArgumentException.
                val colorProperty = PlayerLib.getPropertyString(option.property)
                colorProperty?.uppercase()?.let { Color.parseColor(it) } ?: Color.WHITE
            }
            22 -> {
                val ratio = p0 as AspectRatio
                ratio.label
            }
            23 -> {
                val ratio = p0 as AspectRatio
                ratio.label
            }
            24 -> {
                // Skips a null or already recycled bitmap, and swallows any Throwable from recycle
                // itself.
                val bitmap = p0 as Bitmap?
                if (bitmap != null && !bitmap.isRecycled) {
                    try {
                        bitmap.recycle()
                    } catch (e: Throwable) {
                        // Failures while recycling are ignored
                    }
                }
                Unit
            }
            25 -> {
                p0 as Long
                Unit
            }
            26 -> {
                val option = p0 as String
                // With native access allowed, returns the flow from MPVLib's int map keyed by the
                // option name; otherwise each call returns a new flow holding null. Branches 27,
                // 28 and the final branch do the same with the float, double and boolean maps.
                if (PlayerLib.canTouchNative) MPVLib.propInt[option] else MutableStateFlow(null)
            }
            27 -> {
                val option = p0 as String
                if (PlayerLib.canTouchNative) MPVLib.propFloat[option] else MutableStateFlow(null)
            }
            28 -> {
                val option = p0 as String
                if (PlayerLib.canTouchNative) MPVLib.propDouble[option] else MutableStateFlow(null)
            }
            else -> {
                val option = p0 as String
                if (PlayerLib.canTouchNative) MPVLib.propBoolean[option] else MutableStateFlow(null)
            }
        }
    }
}
