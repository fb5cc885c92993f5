package app.lanrito.mpvex.domain.emby

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.io.File

/**
 * One merge as it was written to the server: the persons merged into the canonical one, the
 * members renamed for it, and each item rewritten with its People before and a fingerprint of them
 * after. [status] becomes "REVERTED" once it is undone.
 */
@Serializable
data class PersonMergeBatch(
  val id: String,
  val createdAt: Long,
  val canonicalId: String,
  val canonicalName: String,
  val memberIds: List<String>,
  val memberNames: List<String>,
  val status: String = "DONE",
  val renames: List<PersonRename> = emptyList(),
  val items: List<Item> = emptyList(),
  val failures: List<MergeFailure> = emptyList(),
) {
  /** An item rewritten: its People array (JSON) before, and the fingerprint of its People after. */
  @Serializable
  data class Item(val itemId: String, val itemName: String, val beforePeople: String, val afterFingerprint: String)
}

/** The merge batches, one JSON file each in [dir]. */
class PersonMergeJournal(private val dir: File) {
  val json = Json { `EmbyClient$$ExternalSyntheticLambda0`(11)(this) }

  fun fileOf(id: String) = File(dir, "$id.json")

  fun save(batch: PersonMergeBatch) {
    dir.mkdirs()
    fileOf(batch.id).writeText(json.encodeToString(PersonMergeBatch.serializer(), batch))
  }

  /** Every readable batch, the newest first. */
  fun list(): List<PersonMergeBatch> =
    dir.listFiles { f -> f.name.endsWith(".json") }.orEmpty()
      .mapNotNull { runCatching { json.decodeFromString(PersonMergeBatch.serializer(), it.readText()) }.getOrNull() }
      .sortedByDescending { it.createdAt }
}
