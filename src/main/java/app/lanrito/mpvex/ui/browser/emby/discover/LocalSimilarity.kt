package app.lanrito.mpvex.ui.browser.emby.discover

import app.lanrito.mpvex.domain.emby.EmbyItem
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.min

/**
 * Client-side similarity scoring for Emby Discover, computed against the
 * library snapshot already on the client:
 *
 *   - Genre overlap (Jaccard over trimmed, lower-cased genre sets).
 *   - Cast & crew overlap over credited people (see [creditedPeopleIds]),
 *     shared count divided by the smaller of the two sets.
 *   - Exp(-|Δyear| / 10), 1.0 for the same year.
 *   - Rating closeness: 1.0 for equal ratings, exp(-|Δrating| / 3) below
 *     a 3-point gap, 0 beyond it. A missing rating counts as 0.
 *
 * Candidates of the source's own series (its "series:" key, see
 * [sameSeriesOf]) are skipped.
 *
 * All components are in [0, 1], final score in [0, 1]. Higher = more
 * similar.
 */
object LocalSimilarity {

    /** Weights for each component. */
    private const val W_GENRE = 0.45
    /**
     * The four weights sum to 1.0, so the weighted total stays within [0, 1].
     */
    private const val W_CREW = 0.25
    private const val W_YEAR = 0.20
    private const val W_RATING = 0.10

    /**
     * Returns up to 20 items sorted best-match-first. Skips the source
     * item itself and any items without an id.
     * [excludePlayed] drops items with `UserData.Played == true`.
     */
    fun rank(
        source: EmbyItem,
        candidates: List<EmbyItem>,
        excludePlayed: Boolean = false,
    ): List<SimilarityBreakdown> {
        val sourceId = source.Id
        // Without a series id this key is the genre set, which names no series, so candidates
        // with exactly the source's normalized genres are still ranked.
        val seriesKey = sameSeriesOf(source)?.takeIf { it.startsWith("series:") }

        // Equal scores are ordered by name, year, then id, so the top 20 taken from the sorted
        // list are stable.
        return candidates
            .asSequence()
            .filter { it.Id != null && it.Id != sourceId }
            .filter { !excludePlayed || it.UserData?.Played != true }
            .filterNot { seriesKey != null && sameSeriesOf(it) == seriesKey }
            .map { candidate ->
                val genreSim = jaccard(source.Genres, candidate.Genres) * W_GENRE
                val crewSim = overlap(creditedPeopleIds(source), creditedPeopleIds(candidate)) * W_CREW
                val yearSim = yearSimilarity(source.ProductionYear, candidate.ProductionYear) * W_YEAR
                val ratingSim = ratingSimilarity(source.CommunityRating, candidate.CommunityRating) * W_RATING
                val total = genreSim + crewSim + yearSim + ratingSim
                // Parts are stored already weighted and sum to score; crewSim goes into
                // peoplePart, which follows yearPart.
                SimilarityBreakdown(candidate, total, genreSim, yearSim, crewSim, ratingSim)
            }
            .sortedWith(
                compareByDescending<SimilarityBreakdown> { it.score }
                    .thenBy { it.item.Name }
                    .thenBy { it.item.ProductionYear }
                    .thenBy { it.item.Id }
            )
            .take(20)
            .toList()
    }

    /** A key grouping an item with its series: "series:<id>" when the item
     *  has a non-blank series id, otherwise "genre:" followed by its sorted
     *  genre set joined with "|". Items with neither return null. */
    fun sameSeriesOf(item: EmbyItem): String? {
        val sid = item.SeriesId?.takeIf { it.isNotBlank() }
        if (sid != null) return "series:$sid"
        // Example: [" Drama", "action", "drama"] gives "genre:action|drama".
        val sortedTags = genreSet(item.Genres).sorted().joinToString("|")
        return if (sortedTags.isEmpty()) null else "genre:$sortedTags"
    }

    private fun jaccard(a: Iterable<String>, b: Iterable<String>): Double {
        val sa = genreSet(a)
        val sb = genreSet(b)
        if (sa.isEmpty() || sb.isEmpty()) return 0.0
        // Example: {action, drama} vs {drama, comedy, war} share 1 in a union of 4, giving 0.25.
        val intersection = sa.count { it in sb }
        if (intersection == 0) return 0.0
        val union = sa.size + sb.size - intersection
        return intersection.toDouble() / union
    }

    /** Shared count divided by the size of the smaller set. */
    private fun overlap(a: Set<String>, b: Set<String>): Double {
        if (a.isEmpty() || b.isEmpty()) return 0.0
        val shared = a.count { it in b }
        if (shared == 0) return 0.0
        // A small cast fully inside a large one scores 1.0; 2 shared between sets of 4 and 10
        // gives 0.5.
        return shared.toDouble() / min(a.size, b.size)
    }

    /** Returns the ids of the people credited on this item.
     *  Null People array → empty set. */
    fun creditedPeopleIds(item: EmbyItem): Set<String> {
        return item.People
            ?.asSequence()
            ?.filter { person ->
                val role = person.Role ?: return@filter true
                !role.startsWith("local_")
            }
            ?.mapNotNull { it.Id }
            ?.toSet()
            ?: emptySet()
    }

    /** Lower-cased, trimmed, non-blank tag set. */
    private fun genreSet(src: Iterable<String>): Set<String> {
        return src
            .map { it.trim().lowercase() }
            .filter { it.isNotEmpty() }
            .toSet()
    }

    private fun yearSimilarity(a: Int?, b: Int?): Double {
        if (a == null || b == null) return 0.0
        val delta = abs(a - b).toDouble()
        // Example: 5 years apart gives exp(-0.5) ≈ 0.61.
        return if (delta == 0.0) 1.0 else exp(-delta / 10.0)
    }

    /**
     * Exponential decay over the rating distance, 0 from a 3-point gap on.
     * A missing rating counts as 0; if both are missing, contribute 0.
     */
    private fun ratingSimilarity(a: Double?, b: Double?): Double {
        val aVal = a ?: 0.0
        val bVal = b ?: 0.0
        // With one rating missing, the gap is measured to 0, so 7.5 vs missing gives 0.
        if (a == null && b == null) return 0.0
        val delta = abs(aVal - bVal)
        // A 1.5-point gap gives exp(-0.5) ≈ 0.61; the value falls from about 0.37 to 0 at 3
        // points.
        return if (delta == 0.0) 1.0 else (if (delta < 3.0) exp(-delta / 3.0) else 0.0)
    }
}
