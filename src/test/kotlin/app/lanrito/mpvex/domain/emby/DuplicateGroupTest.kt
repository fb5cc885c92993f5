/*
 * Checks how findDuplicateGroups groups people by exact name, by folded name and by name prefix,
 * which groups each merge rule lets through, and which member each group suggests keeping.
 */
package app.lanrito.mpvex.domain.emby

import org.junit.Assert.assertEquals
import org.junit.Test

class DuplicateGroupTest {
  private fun person(id: String, name: String, works: Int, tmdb: String? = null) =
    PersonRef(id, name, null, works, listOfNotNull(tmdb?.let { "Tmdb" to it }).toMap())

  private val persons = listOf(
    person("a", "成龙", 3, "1"),
    person("b", "成龙", 1, "2"),
    person("c", "成龙 Jackie Chan", 5),
    person("d", "ＭＥＩ", 2),
    person("e", "mei", 2, "7"),
    person("f", "Meiko", 4),
  )

  private fun ids(groups: List<DuplicateGroup>) = groups.map { g -> g.members.map { it.id }.sorted() }

  @Test
  fun eachRuleTakesItsGroupsNamesFoldedAndPrefixesEndingAtAWord() {
    val groups = findDuplicateGroups(persons)
    // ＭＥＩ and mei fold to one name, 成龙 Jackie Chan joins 成龙 at a word break, and Meiko stays apart
    // from mei.
    assertEquals(listOf(listOf("a", "b"), listOf("d", "e"), listOf("a", "b", "c")), ids(groups))
    // Two Tmdb ids in one group keep it out of the strict rule.
    assertEquals(listOf(listOf("d", "e")), ids(autoMergeableGroups(groups, PersonMergeRule.STRICT)))
    assertEquals(listOf(listOf("a", "b"), listOf("d", "e")), ids(autoMergeableGroups(groups, PersonMergeRule.SAME_NAME_ANY_ID)))
    assertEquals(ids(groups), ids(autoMergeableGroups(groups, PersonMergeRule.INCLUDE_SIMILAR)))
  }

  @Test
  fun theOneKeptHasTheMostWorksThenTheLongestNameThenTheFirstName() {
    val (same, folded, similar) = findDuplicateGroups(persons)
    assertEquals("a", same.suggestedCanonical.id)
    assertEquals("c", similar.suggestedCanonical.id)
    // d and e tie on 2 works and 3 characters; mei sorts before ＭＥＩ, whose full-width letters come
    // later.
    assertEquals("e", folded.suggestedCanonical.id)
    assertEquals("f", DuplicateGroup(listOf(person("g", "Mei", 4), person("f", "Meiko", 4)), DuplicateKind.SIMILAR_NAME).suggestedCanonical.id)
  }
}
