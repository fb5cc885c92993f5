/*
 * Draws one of two text buttons, depending on whether every item is selected. While selected is
 * below total, the button calls onFirst; otherwise it calls onSecond.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.material3.CardKt
import androidx.compose.runtime.GapComposer

class EmbyFavoritesScreenKtExternalSyntheticLambda46(
    val selected: Int,
    val total: Int,
    val onFirst: () -> Unit,
    val onSecond: () -> Unit,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        // p1 is not read; only the composer in p2 and the flags in p3 are used.
        val composer = p2 as GapComposer
        val changed = p3 as Int
        // Masking with 17 checks bit 0 and bit 4. For example, changed 16 gives (16 and 17) == 16,
        // so the body may be skipped.
        if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
            // With selected 3 of total 5 the onFirst button shows. Both 5 of 5 and 0 of 0 show the
            // onSecond button.
            if (selected < total) {
                composer.startReplaceGroup(1425905094)
                CardKt.TextButton(onFirst, null, false, null, null, null, PagingFooterKt.`_lambda$_1658159630`, composer, 805306368, 510)
                composer.end(false)
            } else {
                composer.startReplaceGroup(1425976735)
                CardKt.TextButton(onSecond, null, false, null, null, null, PagingFooterKt.`_lambda$_1059785861`, composer, 805306368, 510)
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
