/*
 * Draws the seek preview row, a padded horizontal row with three parts: a fast-forward or
 * fast-rewind icon picked by the sign of offsetMs, the position and duration as formatted times,
 * and the signed offset in a second colour. The row's layout node is created or reused, then its
 * measure policy, locals, key hash and modifier are applied before the children are emitted. The
 * group is closed at the end.
 */
package app.lanrito.mpvex.ui.player.feed

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.SizeKt as GeometrySizeKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.versionedparcelable.ParcelUtils
import okio._SegmentedByteString

class FeedScreenLambda21(
  val offsetMs: Long,
  val positionMs: Long,
  val durationMs: Long
) : Function2<GapComposer, Int, Unit> {
  override fun invoke(p0: GapComposer, p1: Int) {
    // Because (p1 and 3) != 2 binds first, p1 = 2 passes (0, false) and lets the composer skip the
    // body to the group end.
    if (p0.shouldExecute(p1 and 1, p1 and 3 != 2)) {
        val modifier = OffsetKt.padding_VpY3zN4(Modifier.Companion, 18.0f, 12.0f)
        val rowMeasurePolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, Alignment.Companion.CenterVertically, p0, 48)
        val cls = p0.compositeKeyHashCode.hashCode()
        val provider = p0.currentCompositionLocalScope()
        val composed = AbsoluteAlignment.materializeModifier(p0, modifier)
        val companion = ComposeUiNode.Companion
        p0.startReusableNode()
        // A new node is created only while inserting; on recomposition the existing node is
        // reused.
        if (p0.inserting) {
            p0.createNode(companion.Constructor)
        } else {
            p0.useNode()
        }
        Updater.set_impl(p0, rowMeasurePolicy, companion.SetMeasurePolicy)
        Updater.set_impl(p0, provider, companion.SetResolvedCompositionLocals)
        Updater.init_impl(p0, cls, companion.SetCompositeKeyHash)
        Updater.reconcile_impl(p0, companion.ApplyOnDeactivatedNodeAssertion)
        Updater.set_impl(p0, composed, companion.SetModifier)
        val long = offsetMs
        IconKt.Icon_ww6aTOc_2(if (long >= 0) ParcelUtils.getFastForward() else GeometrySizeKt.getFastRewind(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 22.0f), Color.White, p0, 3504, 0)
        OffsetKt.Spacer(p0, SizeKt.width_3ABfNKs(Modifier.Companion, 10.0f))
        // Millisecond values become seconds for fmtTime, so 65000 gives 65.0.
        val string = fmtTime(positionMs / 1000.0) + " / " + fmtTime(durationMs / 1000.0)
        val fontSize = _SegmentedByteString.getSp(16)
        val medium = FontWeight.Companion.Medium
        TextKt.Text_Nvy7gAk(string, null, Color.White, fontSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, p0, 1597824, 0, 262058)
        OffsetKt.Spacer(p0, SizeKt.width_3ABfNKs(Modifier.Companion, 10.0f))
        // A negative offset is negated and prefixed with a minus sign, so -5000 shows as "-" plus
        // fmtTime(5.0).
        val str = if (long >= 0) "+".plus(fmtTime(long / 1000.0)) else "-".plus(fmtTime(-long / 1000.0))
        TextKt.Text_Nvy7gAk(str, null, ColorKt.Color(4294847573L), _SegmentedByteString.getSp(13), null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, p0, 1597824, 0, 262058)
        // Closes the node opened by startReusableNode; returning here avoids the skip below.
        p0.end(true)
        return
    }
    p0.skipToGroupEnd()
  }
}
