package app.lanrito.mpvex.domain.emby

import java.text.Normalizer

/**
 * Persons that look like one: the same name ([DuplicateKind.SAME_NAME]), or names where one is the
 * other with more after it ([DuplicateKind.SIMILAR_NAME]).
 */
data class DuplicateGroup(val members: List<PersonRef>, val kind: DuplicateKind) {
  /** The one to keep: the most works, then the longest name, then the first name in order. */
  val suggestedCanonical: PersonRef
    get() = members.sortedWith(compareByDescending<PersonRef> { it.workCount }.thenByDescending { it.name.length }.thenBy { it.name }).first()

  /** Whether two members name different ids at one provider (Tmdb, Imdb...). */
  val hasIdConflict: Boolean
    get() = members.flatMap { it.providerIds.entries }.filter { it.value.isNotBlank() }
      .groupBy({ it.key.lowercase() }, { it.value }).values.any { it.distinct().size > 1 }
}

// Full-width forms folded, case and spacing ignored.
private fun nameKey(name: String) =
  Normalizer.normalize(name, Normalizer.Form.NFKC).trim().lowercase().replace(Regex("\\s+"), " ")

/**
 * The groups among [persons]: each name held by two or more, and each set of names where one is
 * the start of another up to a space or a sign ("成龙" and "成龙 Jackie Chan").
 */
fun findDuplicateGroups(persons: List<PersonRef>): List<DuplicateGroup> {
  val byKey = persons.filter { it.name.isNotBlank() }.groupBy { nameKey(it.name) }
  val same = byKey.values.filter { it.size > 1 }.map { DuplicateGroup(it, DuplicateKind.SAME_NAME) }
  val keys = byKey.keys.sortedBy { it.length }
  val root = keys.associateWith { it }.toMutableMap()
  fun find(k: String): String = root.getValue(k).let { if (it == k) k else find(it) }
  for ((i, short) in keys.withIndex()) {
    for (long in keys.drop(i + 1)) {
      if (long.length > short.length && long.startsWith(short) && !long[short.length].isLetterOrDigit()) root[find(long)] = find(short)
    }
  }
  val similar = keys.groupBy(::find).values.filter { it.size > 1 }
    .map { group -> DuplicateGroup(group.flatMap { byKey.getValue(it) }, DuplicateKind.SIMILAR_NAME) }
  return same + similar
}

/** The groups [rule] merges without asking about each. */
fun autoMergeableGroups(groups: List<DuplicateGroup>, rule: PersonMergeRule): List<DuplicateGroup> = groups.filter {
  when (rule) {
    PersonMergeRule.STRICT -> it.kind == DuplicateKind.SAME_NAME && !it.hasIdConflict
    PersonMergeRule.SAME_NAME_ANY_ID -> it.kind == DuplicateKind.SAME_NAME
    PersonMergeRule.INCLUDE_SIMILAR -> true
  }
}

/** The persons of [pool] that no item credits, by the work counts in [index]. */
fun findOrphanPersons(index: Map<String, Int>, pool: List<PersonRef>): List<PersonRef> = pool.filter { (index[it.id] ?: 0) == 0 }

/** The kinds of item a person's works are counted over. */
val PERSON_WORK_TYPES = listOf("Movie", "Series", "Episode", "Video", "MusicVideo")

/** How many works credit each person of [ids], as the server counts them. */
fun personWorkCounts(server: EmbyServer, ids: List<String>): Map<String, Int> = ids.associateWith {
  EmbyClient.getItems(server, personIds = listOf(it), includeItemTypes = PERSON_WORK_TYPES, limit = 0, fields = listOf("SortName")).TotalRecordCount
}

/** A person of the server as the merge screen holds it. */
fun EmbyItem.toPersonRef(workCount: Int) = PersonRef(Id.orEmpty(), Name.orEmpty(), ImageTags["Primary"] ?: PrimaryImageTag, workCount, ProviderIds)
