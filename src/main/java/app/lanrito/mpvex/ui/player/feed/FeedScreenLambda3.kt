/*
 * Runs a feed action chosen by classId: 0 and unknown values request a reload, 1 toggles the
 * favourite, and 2 toggles the dislike mark on the current item.
 */
package app.lanrito.mpvex.ui.player.feed

class FeedScreenLambda3(
  val model: FeedViewModel,
  val classId: Byte
) : Function0<Unit> {
  override operator fun invoke() {
    when(this.classId.toInt()){
      0 -> run{model.requestReload()}
      1 -> run{model.toggleFavorite()}
      2 -> run{
            val repo = model.dislikeRepository
            val key = model.dislikeKey
            // Without a key nothing can be marked, so only a hint is shown.
            if (key == null) {
                model.showHint("当前视频没有可标记的来源，无法标记不喜欢")
                return
            }
            val item = model.items.getOrNull(model.index)
            if (item == null) {
                return
            }
            if (repo.isDisliked(key)) {
                repo.unmark(key)
                model.showHint("已取消标记")
            } else {
                repo.mark(key, item.title, null as String?, model.feedImageUrl(item))
                model.showHint("已标记为不喜欢")
            }
            // Re-read after mark or unmark so that currentDislike matches the repository.
            model.currentDislike = repo.markOf(key)
            return
        }
      else -> run{model.requestReload()}
    }
  }
}
