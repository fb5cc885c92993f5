/*
 * Wraps onClick and one Video into a no-argument lambda; every kind value ends in the same
 * onClick(video) call.
 */
package app.lanrito.mpvex.ui.browser.folderlist

import app.lanrito.mpvex.domain.media.model.Video

class VideoClickAction(
    private val onClick: (Video) -> Unit,
    private val video: Video,
    private val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        when (kind.toInt()) {
            0 -> onClick(video)
            1 -> onClick(video)
            2 -> onClick(video)
            else -> onClick(video)
        }
    }
}
