/*
 * Holds a dialog's visibility flag, item list and dismiss and confirm callbacks, and when invoked
 * with a composer and an int it renders SortDialogKt.AddToPlaylistDialog with them and the bare
 * Modifier.
 */
package app.lanrito.mpvex.ui.browser.dialogs

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

class AddToPlaylistDialogExternalSyntheticLambda0(
    @JvmField val isShown: Boolean,
    @JvmField val items: ArrayList<*>,
    @JvmField val onDismiss: Function0<Unit>,
    @JvmField val onConfirm: Function0<Unit>,
    flags: Int,
    classId: Byte
) : Function2<Any?, Any?, Any?> {
    @JvmField val classId: Byte = classId

    /**
     * Both branches do the same work, so classId does not change the output; the second argument
     * is cast to Int, which throws on any other type, but its value is ignored, and the changed
     * flags always come from 1.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = Unit
        return when (classId.toInt()) {
            0 -> {
                val composer = o as GapComposer
                o1 as Int
                val updateChangedFlags = Updater.updateChangedFlags(1)
                SortDialogKt.AddToPlaylistDialog(isShown, items, onDismiss, onConfirm, Modifier, composer,
                    updateChangedFlags)
                unit
            }
            else -> {
                val composer = o as GapComposer
                o1 as Int
                val updateChangedFlags = Updater.updateChangedFlags(1)
                SortDialogKt.AddToPlaylistDialog(isShown, items, onDismiss, onConfirm, Modifier, composer,
                    updateChangedFlags)
                unit
            }
        }
    }
}
