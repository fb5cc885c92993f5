package app.lanrito.mpvex.domain.emby

import androidx.compose.foundation.gestures.ScrollScope
import app.lanrito.mpvex.ui.player.controls.components.sheets.PlaylistReorderState
import kotlin.jvm.internal.Ref
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Move one playlist entry to a new index within its playlist with an empty POST.
 */
suspend fun EmbyRepository.movePlaylistItem(server: EmbyServer, playlistId: String, entryId: String, newIndex: Int) {
  val req = EmbyClient.authedRequest(server, "/Playlists/$playlistId/Items/$entryId/Move/$newIndex")
    .post(ByteArray(0).toRequestBody()).build()
  EmbyClient.execString(req)
}

/**
 * One auto-scroll step while dragging near the list's top/bottom edge. The step grows
 * with how deep the pointer is inside the edge zone and is signed by [direction].
 */
internal suspend fun autoScroll(
  scope: ScrollScope,
  consumed: Ref.FloatRef,
  direction: Int,
  st: PlaylistReorderState,
) {
  val layoutInfo = st.listState.layoutInfo
  val viewportStart = layoutInfo.viewportStartOffset.toFloat()
  val viewportEnd = layoutInfo.viewportEndOffset.toFloat()
  val edgePx = st.edgePx
  // Outside the top zone, depth is measured into the bottom zone. A pointer outside both zones
  // gives a negative depth, which coerceIn clamps to 0.
  val depth = if (st.pointerY < viewportStart + edgePx) {
    viewportStart + edgePx - st.pointerY
  } else {
    st.pointerY - (viewportEnd - edgePx)
  }
  // The factor runs from 0.35 at the zone border to 1.0 at full depth, so the step is never zero.
  // For example, depth = edgePx / 2 gives 0.675 × maxStepPx.
  consumed.element = scope.scrollBy(((depth / edgePx).coerceIn(0f, 1f) * 0.65f + 0.35f) * st.maxStepPx * direction)
}
