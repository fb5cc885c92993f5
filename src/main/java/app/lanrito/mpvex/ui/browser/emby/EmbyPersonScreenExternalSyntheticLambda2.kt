/*
 * Writes each incoming value into one MutableState, choosing the conversion by the byte given at
 * construction. Most branches only cast the input to the expected type, and a wrong type throws
 * before the state changes. Three branches first strip everything but digits from a string.
 * Because the state is typed Any?, the cast is the only type check on what gets stored.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState

import app.lanrito.mpvex.database.entities.DownloadedMediaEntity
import app.lanrito.mpvex.domain.emby.EmbyRemoteSearchResult
import app.lanrito.mpvex.ui.browser.emby.components.MediaPage

import kotlin.jvm.functions.Function1

/**
 * One instance serves one callback, because classId is fixed; values above 28 fall to the Boolean
 * branch.
 */
class EmbyPersonScreenExternalSyntheticLambda2(private val state: MutableState<Any?>, private val classId: Byte) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (classId) {
            0.toByte() -> { state.value = input as PersonItemTab }
            1.toByte() -> { state.value = input as String }
            2.toByte() -> { state.value = input as Boolean }
            3.toByte() -> { state.value = input as String }
            4.toByte() -> { state.value = input as DownloadedMediaEntity }
            5.toByte() -> { state.value = input as DownloadedMediaEntity }
            6.toByte() -> { state.value = input as PersonRoleFilter }
            7.toByte() -> { state.value = input as String }
            8.toByte() -> { state.value = input as String }
            // Keeps at most five digits: "12a-345678" becomes "12345678" and then "12345"; input
            // with no digits stores "".
            9.toByte() -> { state.value = (input as String).filter { it.isDigit() }.take(5) }
            10.toByte() -> { state.value = input as String }
            11.toByte() -> { state.value = input as String }
            12.toByte() -> { state.value = input as String }
            13.toByte() -> { state.value = input as Boolean }
            14.toByte() -> { state.value = input as Boolean }
            15.toByte() -> { state.value = input as MediaPage }
            16.toByte() -> { state.value = input as EmbyRemoteSearchResult }
            17.toByte() -> { state.value = input as String }
            // Strips non-digits with no length cap: "1,024" is stored as "1024".
            18.toByte() -> { state.value = (input as String).filter { it.isDigit() } }
            19.toByte() -> { state.value = input as String }
            20.toByte() -> { state.value = input as String }
            21.toByte() -> { state.value = input as String }
            22.toByte() -> { state.value = input as String }
            23.toByte() -> { state.value = input as String }
            24.toByte() -> { state.value = (input as String).filter { it.isDigit() } }
            25.toByte() -> { state.value = input as String }
            26.toByte() -> { state.value = input as String }
            27.toByte() -> { state.value = input as String }
            28.toByte() -> { state.value = input as String }
            else -> { state.value = input as Boolean }
        }
    }
}
