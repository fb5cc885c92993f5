/*
 * Merges every duplicate group in turn by folding each group's non-canonical members into its
 * suggested canonical person through personMerger. Per-group counts are summed into one summary
 * message. Afterwards the merged ids are evicted from the library cache, the favorite and
 * work-count caches are cleared, and the auto-clean result is appended.
 */
package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.domain.emby.DuplicateGroup
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.MergePhase

/**
 * 「自动合并同名组」：把各组逐个送进 PersonMerger.merge，这里只负责执行并汇总。
 */
internal suspend fun EmbyViewModel.startAutoMergeAction(
  todo: List<DuplicateGroup>,
  server: EmbyServer,
) {
  // These are running totals across groups, and wrote and failed go into each progress update, so
  // the UI shows cumulative counts mid-run.
  var wrote = 0
  var failed = 0
  var skipped = 0
  var done = 0
  // LinkedHashSet keeps each id once, in first-seen order, even if it appears in several groups.
  val mergedMembers = LinkedHashSet<String>()
  for (group in todo) {
    val canonical = group.suggestedCanonical
    // Filtering by id keeps the canonical from being merged into itself, and a group holding only
    // the canonical yields an empty list.
    val memberRefs = group.members.filter { it.id != canonical.id }
    // done is zero-based, so the first of 3 groups reads 1/3.
    val phase = "自动合并同名（${done + 1}/${todo.size}）"
    _mergeState.value = MergeUiState(phase, MergePhase.COLLECTING, done, todo.size, null)

    val outcome =
      personMerger.merge(memberRefs, canonical, server) { mergePhase, _, _ ->
        _mergeState.value = MergeUiState(phase, mergePhase, done, todo.size, null, wrote, failed)
      }
    // Counts advance only after merge returns, so an exception leaves the caches untouched.
    done += 1
    wrote += outcome.wrote
    failed += outcome.failed
    skipped += outcome.skipped
    memberRefs.forEach { mergedMembers += it.id }
  }
  // 被并掉的成员条目从库缓存中移除，收藏/作品数缓存一并作废
  mergedMembers.forEach { EmbyLibraryCache.removeItem(it) }
  favoritePersonsCache = null
  personWorkCountsCache = null
  val clean =
    autoCleanIfEnabled(server, mergedMembers)
  val message =
    "自动合并完成：$done 组 → 改写 $wrote 部作品" +
      (if (skipped > 0) "，另有 $skipped 部本来就是它" else "") +
      (if (failed > 0) "，失败 $failed 部" else "") +
      clean
  _mergeState.value = MergeUiState(message = message)
}
