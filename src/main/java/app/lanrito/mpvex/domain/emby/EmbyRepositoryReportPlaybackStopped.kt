/*
 * Reports to the Emby server that playback of an item stopped by POSTing a JSON body with the item
 * id, session id and final position in ticks to /Sessions/Playing/Stopped.
 */
package app.lanrito.mpvex.domain.emby

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun EmbyRepository.reportPlaybackStopped(server: EmbyServer, itemId: String, playSessionId: String, positionTicks: Long) {
  val body = EmbyClient.json.encodeToString(
    kotlinx.serialization.json.JsonObject.serializer(),
    buildJsonObject {
      put("ItemId", itemId)
      // This is the id that reportPlaybackStart returned, which can be empty.
      put("PlaySessionId", playSessionId)
      put("PositionTicks", positionTicks)
    }
  )
  val req = EmbyClient.authedRequest(server, "/Sessions/Playing/Stopped")
    .post(body.toRequestBody(EmbyClient.jsonMedia)).build()
  EmbyClient.execString(req)
}
