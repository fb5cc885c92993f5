/*
 * Acts as one composable lambda whose body is chosen by classId, with delegate holding the one
 * captured value that body uses: a brightness State, a text context menu item, a Drawable, a
 * RemoteAction or an Emby search result. The receiver, composer and changed flags arrive untyped,
 * and each branch casts them, so a classId paired with the wrong delegate throws a
 * ClassCastException. Only branch 1 reads the receiver, as a Color. Branches 1 through 4 skip
 * their group when the composer reports nothing to execute, while branch 0 always emits.
 */
package app.lanrito.mpvex.ui.player.controls

import android.app.RemoteAction
import android.graphics.drawable.Drawable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.internal.IconBox
import androidx.compose.foundation.text.contextmenu.internal.TextContextMenuHelperApi28
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

import app.lanrito.mpvex.domain.emby.EmbyRemoteSearchResult
import app.lanrito.mpvex.ui.browser.emby.components.EmbyImage
import app.lanrito.mpvex.ui.player.controls.components.BrightnessSlider

class PlayerControlsComposable(
	val delegate: Any?,
	val classId: Byte,
) : Function3<Any?, Any?, Any?, Any?> {
	override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
		return when (classId.toInt()) {
			0 -> {
				val composer = composerArg as GapComposer
				// The State is read on every call, so its value must be a Number; it is passed as
				// a Float with the fixed range 0f..1f.
				val brightness = delegate as State<*>
				BrightnessSlider(
					(brightness.value as Number).toFloat(),
					0f..1f,
					null,
					composer,
					0,
				)
				Unit
			}
			1 -> {
				val color = receiver as Color
				val composer = composerArg as GapComposer
				var dirty = (changedArg as Number).toInt()
				// When neither bit 2 nor bit 4 is set, the color's own change is checked and
				// recorded, as 4 if it changed and 2 if not.
				if ((dirty and 6) == 0) {
					dirty = dirty or if (composer.changed(color.value.toLong())) 4 else 2
				}
				// Example: changedArg 0 with a changed color gives dirty 4; 4 and 19 is 4, not 18,
				// so the check passes, and the flags forwarded below become (4 shl 3) and 112,
				// which is 32.
				if (composer.shouldExecute(dirty and 1, (dirty and 19) != 18)) {
					val item = delegate as TextContextMenuItem
					IconBox(
						item.leadingIcon,
						color,
						composer,
						(dirty shl 3) and 112,
					)
				} else {
					composer.skipToGroupEnd()
				}
				Unit
			}
			2 -> {
				val composer = composerArg as GapComposer
				val dirty = (changedArg as Number).toInt()
				if (composer.shouldExecute(dirty and 1, (dirty and 17) != 16)) {
					TextContextMenuHelperApi28.IconBox(
						delegate as Drawable,
						composer,
						48,
					)
				} else {
					composer.skipToGroupEnd()
				}
				Unit
			}
			3 -> {
				val composer = composerArg as GapComposer
				val dirty = (changedArg as Number).toInt()

				if (composer.shouldExecute(dirty and 1, (dirty and 17) != 16)) {
					val action = delegate as RemoteAction
					TextContextMenuHelperApi28.IconBox(
						action.icon,
						composer,
						48,
					)
				} else {
					composer.skipToGroupEnd()
				}
				Unit
			}
			else -> {
				// Every classId other than 0 to 3 lands here, so delegate must then be an
				// EmbyRemoteSearchResult.
				val composer = composerArg as GapComposer
				val dirty = (changedArg as Number).toInt()
				val remoteResult = delegate as EmbyRemoteSearchResult
				if (composer.shouldExecute(dirty and 1, (dirty and 17) != 16)) {
					// A null or blank ImageUrl takes the icon branch, and each branch has its own
					// replace group key, so the composer keeps the two layouts apart when the URL
					// switches.
					if (!remoteResult.ImageUrl.isNullOrBlank()) {
						composer.startReplaceGroup(-1267255144)
						EmbyImage(
							remoteResult.ImageUrl,
							null,
							Modifier.fillMaxSize(),
							ContentScale.Crop,
							null,
							300,
							null,
							composer,
							200112,
							80,
						)
						composer.endReplaceGroup()
					} else {
						// Fallback icon if no Emby image is available
						composer.startReplaceGroup(-1267607304)
						Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
							Icon(
								imageVector = Icons.Default.Movie,
								contentDescription = null,
								tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
							)
						}
						composer.endReplaceGroup()
					}
				} else {
					composer.skipToGroupEnd()
				}
				Unit
			}
		}
	}
}
