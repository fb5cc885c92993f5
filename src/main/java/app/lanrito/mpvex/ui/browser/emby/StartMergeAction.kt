/*
 * Merges one chosen set of member identities into a canonical person via personMerger and mirrors
 * its progress into _mergeState. It then evicts the members from the library cache, clears the
 * favorite and work-count caches and runs auto-clean. The final message wording depends on whether
 * the server's write was verified.
 */
package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.PersonRef

/** 启动「选完候选身份 → 把它们改写到规范身份」的全过程。 */
internal suspend fun EmbyViewModel.startMergeAction(
  server: EmbyServer,
  canonical: PersonRef,
  members: List<PersonRef>,
) {
  // Progress here uses the merger's own current and total, with the canonical name as the phase.
  val outcome = personMerger.merge(members, canonical, server) { mergePhase, current, total ->
    _mergeState.value = MergeUiState(canonical.name, mergePhase, current, total)
  }
  // 被并掉的成员条目从库缓存中移除，收藏/作品数缓存一并作废
  members.forEach { EmbyLibraryCache.removeItem(it.id) }
  favoritePersonsCache = null
  personWorkCountsCache = null
  val clean =
    autoCleanIfEnabled(server, members.map { it.id })
  val criteria = "「${canonical.name}」"
  val message = buildString {
    // When unverified, wrote counts submitted writes, so diagnostics replace the success wording.
    if (!outcome.verified) {
      // 服务器没接受这次改写
      append("$criteria：已向服务器提交 ${outcome.wrote} 部作品的改写，")
      append("但抽查发现服务器没有接受这次改动（数据没有被破坏，可在「合并历史」里撤销；")
      append("若重试仍失败，请把括号里的内容发回以便定位）")
      if (outcome.failed > 0) append("；另有 ${outcome.failed} 部提交失败")
      outcome.writeVerbs?.let { append("；服务器接受的写入方式：$it") }
      outcome.verifyDetail?.let { append("（$it）") }
    } else {
      append("$criteria：改写 ${outcome.wrote} 部作品")
      if (outcome.repaired > 0) append("（其中 ${outcome.repaired} 部为二次补写）")
      if (outcome.skipped > 0) append("，另有 ${outcome.skipped} 部本来就是它")
      if (outcome.failed > 0) append("，失败 ${outcome.failed} 部")
    }
  }
  _mergeState.value = MergeUiState(message = message + clean)
}
