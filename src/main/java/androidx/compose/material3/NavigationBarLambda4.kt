/*
 * Writes the width of each reported IntSize into a snapshot integer state; both classId branches
 * do the same thing.
 */
package androidx.compose.material3

import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.ui.unit.IntSize

class `NavigationBarKt$$ExternalSyntheticLambda4`(
    @JvmField val iconWidth: ParcelableSnapshotMutableIntState,
    @JvmField val classId: Byte
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val size = p1 as IntSize
        // The width is stored in the upper 32 bits of the packed size
        when (classId.toInt()) {
            0 -> {
                // For example, width 120 and height 48 pack to (120 shl 32) or 48, and shifting
                // right by 32 gives back 120.
                iconWidth.setIntValue((size.packedValue shr 32).toInt())
                return Unit
            }
            else -> {
                iconWidth.setIntValue((size.packedValue shr 32).toInt())
                return Unit
            }
        }
    }
}
