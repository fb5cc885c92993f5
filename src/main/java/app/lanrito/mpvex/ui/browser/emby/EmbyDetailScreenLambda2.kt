/*
 * Writes a fixed value, chosen by kind, into one MutableState. The value is false, true, null, an
 * empty string or a BatchAction constant, and many kinds write the same value. The detail body
 * uses kinds 7 to 10, and each of them sets its state to true.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState

/** 按 kind 向同一个 State 写入固定值（布尔值、null、空字符串或 BatchAction） */
class EmbyDetailScreenLambda2(
    val it: MutableState<Any?>,
    val kind: Byte,
) : Function0<Unit> {
    override fun invoke() {
        // The state is typed Any?, so nothing checks that the written value fits the state's real
        // type. A caller must pair a Boolean state with a Boolean kind and a nullable state with a
        // null kind.
        when (kind.toInt()) {
            0 -> {
                this.it.value = false
            }
            1 -> {
                this.it.value = null
            }
            2 -> {
                this.it.value = null
            }
            3 -> {
                this.it.value = false
            }
            4 -> {
                this.it.value = null
            }
            5 -> {
                this.it.value = false
            }
            6 -> {
                this.it.value = false
            }
            7 -> {
                this.it.value = true
            }
            8 -> {
                this.it.value = true
            }
            9 -> {
                this.it.value = true
            }
            10 -> {
                this.it.value = true
            }
            11 -> {
                this.it.value = false
            }
            12 -> {
                this.it.value = false
            }
            // Kinds 13 to 16 store BatchAction constants, so their state must hold BatchAction
            // values.
            13 ->
                {
                    this.it.value = BatchAction.MARK_PLAYED
                }
            14 ->
                {
                    this.it.value = BatchAction.MARK_UNPLAYED
                }
            15 ->
                {
                    this.it.value = BatchAction.UNFAVORITE
                }
            16 ->
                {
                    this.it.value = BatchAction.DOWNLOAD
                }
            17 ->
                {
                    this.it.value = null
                }
            // Kinds 18 and 26 write an empty string, so their state must be a String holder.
            18 -> {
                this.it.value = ""
            }
            19 -> {
                this.it.value = null
            }
            20 -> {
                this.it.value = true
            }
            21 -> {
                this.it.value = false
            }
            22 -> {
                this.it.value = true
            }
            23 -> {
                this.it.value = false
            }
            24 -> {
                this.it.value = null
            }
            25 -> {
                this.it.value = null
            }
            26 -> {
                this.it.value = ""
            }
            27 -> {
                this.it.value = true
            }
            28 -> {
                this.it.value = false
            }
            else -> {
                this.it.value = true
            }
        }
    }
}
