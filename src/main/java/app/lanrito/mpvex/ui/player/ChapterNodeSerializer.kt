/*
 * Gives ChapterNode a kotlinx.serialization serializer in the plugin-generated shape, which needs
 * the file-level Suppress and the opt-in to reach internal API. The descriptor fixes two required
 * elements: time (Float) at index 0 and title (String) at index 1. serialize writes them in that
 * order. deserialize accepts them in whatever order the decoder reports, records each one in a bit
 * mask, and throws a missing-field exception unless both arrived.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lanrito.mpvex.ui.player

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ChapterNodeSerializer : GeneratedSerializer<ChapterNode> {
  /**
   * Element order here sets the indices that serialize and deserialize pass as 0 and 1.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor(
      "app.lanrito.mpvex.ui.player.ChapterNode",
      ChapterNodeSerializer,
      2,
    ).apply {
      // Both elements are non-optional, so an absent key ends in the missing-field exception
      // rather than a default.
      addElement("time", isOptional = false)
      addElement("title", isOptional = false)
    }

  override fun serialize(encoder: Encoder, value: ChapterNode) {
    val compositeOutput = encoder.beginStructure(descriptor)
    compositeOutput.encodeFloatElement(descriptor, 0, value.time)
    compositeOutput.encodeStringElement(descriptor, 1, value.title)
    compositeOutput.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): ChapterNode {
    val compositeDecoder = decoder.beginStructure(descriptor)
    // The value 0.0f is only a placeholder; the mask check below guarantees time was actually
    // read.
    var time = 0.0f
    var title: String? = null
    // Bit mask of the elements that have been read
    var seen = 0
    var reading = true
    while (reading) {
      val index = compositeDecoder.decodeElementIndex(descriptor)
      when (index) {
        0 -> {
          time = compositeDecoder.decodeFloatElement(descriptor, 0)
          // Bit 1 marks time and bit 2 marks title; input holding only title leaves seen = 2, and
          // 2 and 3 = 2 is not 3, so time is reported missing.
          seen = seen or 1
        }
        1 -> {
          title = compositeDecoder.decodeStringElement(descriptor, 1)
          seen = seen or 2
        }
        -1 -> {
          reading = false
        }
        else -> {
          // Any index other than 0, 1 or the end marker -1 is rejected.
          throw SerializationException("An unknown field for index $index")
        }
      }
    }
    compositeDecoder.endStructure(descriptor)
    if (seen and 3 != 3) {
      throwMissingFieldException(seen, 3, descriptor)
    }
    // The mask check ensures title was assigned, so the non-null assertion holds here.
    return ChapterNode(time, title!!)
  }

  /**
   * Lists child serializers in the same element order as the descriptor.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(
      Float.serializer(),
      String.serializer(),
    )
}
