/*
 * Replays the feed screen for a composer: each invocation calls FeedScreen again with the captured
 * model, activity and zzaw value, ignoring the incoming flags.
 */
package app.lanrito.mpvex.ui.player.feed

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import com.google.android.gms.cast.zzaw

class FeedScreenLambda0(
  val model: FeedViewModel,
  val activity: VerticalFeedActivity,
  val mergedFeature: zzaw,
  i: Int,
  val classId: Byte
) : Function2<GapComposer, Int, Unit> {
  override fun invoke(p0: GapComposer, p1: Int) {
    // Both branches make the same call, whatever classId holds.
    when(this.classId.toInt()){
      0 -> run{FeedScreen(model, activity, mergedFeature, p0, Updater.updateChangedFlags(1))}
      else -> run{FeedScreen(model, activity, mergedFeature, p0, Updater.updateChangedFlags(1))}
    }
  }
}
