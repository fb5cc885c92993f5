/*
 * Suspends only to run the given save block once, in the caller's context.
 */
package app.lanrito.mpvex.ui.player

suspend fun saveVideoPlaybackState(saveBlock: suspend () -> Unit) {
	saveBlock()
}
