/*
 * Each time window insets are applied, sets one side of up to three views' padding to the system
 * bar sizes. The target's top padding is the status-bar height plus topOffset. The optional bottom
 * target's bottom padding is the navigation-bar height plus bottomOffset. The optional secondary
 * target's bottom padding is the navigation-bar height alone.
 */
package app.lanrito.mpvex.ui.player

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class GsyInsetsPaddingListener(
    private val target: View,
    private val topOffset: Int,
    private val bottomTarget: View?,
    private val bottomOffset: Int,
    private val secondaryBottomTarget: View?,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // 顶部让出状态栏高度，底部让出导航栏高度
        val targetBottomPadding = this.target.paddingBottom
        // Padding is replaced, not added, so repeated passes do not grow it. With a 24px status
        // bar and topOffset 8, the top padding is 32 every time.
        this.target.setPadding(this.target.paddingLeft, top + this.topOffset, this.target.paddingRight, targetBottomPadding)
        if (this.bottomTarget != null) {
            val i = bottom + this.bottomOffset
            val targetTopPadding = this.bottomTarget.paddingTop
            this.bottomTarget.setPadding(this.bottomTarget.paddingLeft, targetTopPadding, this.bottomTarget.paddingRight, i)
        }
        if (this.secondaryBottomTarget != null) {
            val targetTopPadding = this.secondaryBottomTarget.paddingTop
            this.secondaryBottomTarget.setPadding(this.secondaryBottomTarget.paddingLeft, targetTopPadding, this.secondaryBottomTarget.paddingRight, bottom)
        }
        // The same insets object is returned as received.
        return insets
    }
}
