package app.lanrito.mpvex.domain.emby

import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.preferences.preference.AndroidPreference
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * POST /Sessions/Playing and return the server's PlaySessionId for the rest of the play session.
 * Returns "" when the response can't be read or carries no PlaySessionId.
 */
suspend fun EmbyRepository.reportPlaybackStart(server: EmbyServer, itemId: String, positionTicks: Long): String {
  val body = EmbyClient.json.encodeToString(
    kotlinx.serialization.json.JsonObject.serializer(),
    buildJsonObject {
      put("ItemId", itemId)
      put("PositionTicks", positionTicks)
      put("PlayMethod", "DirectStream")
      put("CanSeek", true)
      put("IsMuted", false)
      put("IsPaused", false)
    }
  )
  val req = EmbyClient.authedRequest(server, "/Sessions/Playing")
    .post(body.toRequestBody(EmbyClient.jsonMedia)).build()
  val str = EmbyClient.execString(req)
  // Only parse failures become "". An exception from execString is outside this try and
  // propagates.
  return try {
    EmbyClient.json.parseToJsonElement(str)
      .let { (it as? JsonObject)?.get("PlaySessionId") }
      ?.jsonPrimitive?.contentOrNull
      ?: ""
  } catch (e: Exception) {
    ""
  }
}

/**
 * Give the selected episodes that are not yet in the stored priority map the next
 * priorities, when playback has a non-zero position.
 */
suspend fun EmbyRepository.updatePlaybackPriorities(
  positionTicks: Long, lastPlayedPriorityMap: AndroidPreference<String>, episodes: MutableState<List<EmbyItem>>
) {
  if (positionTicks == 0L || episodes.value.isEmpty()) return
  val current = lastPlayedPriorityMap.get().parseNumbers()
  val selectedIds = episodes.value.mapNotNull { it.Id }
  // Episodes already in the map keep their stored priority.
  val priorityIds = selectedIds.filter { current[it] == null }
  if (priorityIds.isNotEmpty()) {
    // Starts one above the highest stored priority, or at 1 when the map is empty, so new ids
    // outrank existing ones.
    var next = (current.values.maxOrNull() ?: 0) + 1
    val updated = LinkedHashMap(current)
    priorityIds.forEach { id -> updated[id] = next++ }
    // Stored highest priority first as quoted-id pairs, e.g. "\"b\":3,\"a\":2".
    lastPlayedPriorityMap.set(updated.entries.sortedByDescending { it.value }.joinToString(",") { "\"${it.key}\":${it.value}" })
  }
}
