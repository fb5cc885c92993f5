package app.lanrito.mpvex.ui.browser.emby

/**
 * Calls [onPlay] with [position] (or 0 when [resume] is false); [variant] 0 passes false
 * as the second argument, any other value passes true.
 */
class EmbyDetailScreenLambda29(
    @JvmField val onPlay: Function2<Any?, Any?, Any?>,
    @JvmField val resume: Boolean,
    @JvmField val position: Long,
    @JvmField val variant: Byte,
) : Function0<Any?> {

    override fun invoke(): Any? {
        val unit = Unit
        val start = 0L
        val position = this.position
        val resume = this.resume
        val onPlay = this.onPlay
        when (variant.toInt()) {
            0 -> {
                // With resume false, playback starts at 0 and position is ignored. The variants
                // differ only in the boolean second argument.
                onPlay.invoke(if (resume) position else start, false)
                return unit
            }
            else -> {
                onPlay.invoke(if (resume) position else start, true)
                return unit
            }
        }
    }
}
