/*
 * Places child placeables inside a PlacementScope in one of two ways chosen by classId. Case 0
 * places two placeables with placeRelative at stored positions. The other case places the first at
 * the end edge along the top. If the ObjectRef holds a second placeable, it goes at the end edge
 * with its bottom offset above vertical.
 */
package androidx.compose.material3

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection
import java.io.Serializable
import kotlin.jvm.internal.Ref

// Placement block; classId selects between placing two placeables and centering them horizontally.
class `SliderKt$SliderImpl$3$1$$ExternalSyntheticLambda0` private constructor(
    @JvmField val classId: Byte,
    @JvmField val placeable: Placeable, @JvmField val horizontal: Int, @JvmField val vertical: Int, @JvmField val target: Any?, @JvmField val offset: Int, @JvmField val ref: Serializable?
) : Function1<Any?, Unit> {
  /**
   * secondY stays an IntRef, so placement uses whatever the ref holds when invoke runs, not its
   * value when this lambda was built.
   */
  constructor(placeable: Placeable, x: Int, y: Int, secondPlaceable: Placeable, secondX: Int, secondY: Ref.IntRef) :
    this(0.toByte(), placeable, x, y, secondPlaceable, secondX, secondY)

  constructor(placeable: Placeable, width: Int, measureScope: MeasureScope, ref: Ref.ObjectRef<*>, height: Int, spacing: Int) :
    this(1.toByte(), placeable, width, height, measureScope, spacing, ref)

  override fun invoke(p1: Any?) {
    when (classId) {
      0.toByte() -> {
        val secondPlaceable = target as Placeable
        val secondY = ref as Ref.IntRef
        val placementScope = p1 as Placeable.PlacementScope
        placementScope.placeRelative(placeable, horizontal, vertical)
        placementScope.placeRelative(secondPlaceable, offset, secondY.element)
      }

      else -> {
        val measureScope = target as MeasureScope
        val placeableRef = ref as Ref.ObjectRef<*>
        val placementScope = p1 as Placeable.PlacementScope
        val width = placeable.width
        val direction = measureScope.layoutDirection
        val ltr = LayoutDirection.Ltr
        // The factor is 2 in LTR and 0 otherwise, because the else branch is -1.0f * 1.0f. With
        // horizontal 100 and width 40, x is 60 in LTR and 0 in RTL, so the placeable sits against
        // the end edge at y 0.
        placementScope.place(
          placeable,
          Math.round(((if (direction == ltr) 1.0f else -1.0f * 1.0f) + 1.0f) * ((horizontal - width) / 2.0f)),
          0
        )
        val element = placeableRef.element
        // With nothing in the ref, only the first placeable is placed. Otherwise the second gets
        // the same end-aligned x, and its bottom sits offset above vertical: vertical 200, height
        // 50 and offset 8 give y 142.
        if (element != null) {
          val width1 = (element as Placeable).width
          val roundToInt = Math.round((1.0f + (if (measureScope.layoutDirection == ltr) 1.0f else -1.0f * 1.0f)) * ((horizontal - width1) / 2.0f))
          val placeable4 = placeableRef.element as Placeable
          placementScope.place(placeable4, roundToInt, vertical - placeable4.height - offset, 0f)
        }
      }
    }
  }
}
