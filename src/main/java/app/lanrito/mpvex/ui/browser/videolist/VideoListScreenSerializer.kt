/*
 * Converts VideoListScreen to and from a structure of two string elements. The descriptor fixes
 * the element order: serialize writes bucketId at index 0 and folderName at index 1, and
 * deserialize maps those same indices back. childSerializers lists one String serializer per
 * element in that same order. Changing a field means updating all three together.
 */
package app.lanrito.mpvex.ui.browser.videolist

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

// Serializer for VideoListScreen; both string fields are required.
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object VideoListScreenSerializer : GeneratedSerializer<VideoListScreen> {
  override val descriptor: SerialDescriptor =
    buildClassSerialDescriptor("app.lanrito.mpvex.ui.browser.videolist.VideoListScreen") {
      element<String>("bucketId")
      element<String>("folderName")
    }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

  override fun serialize(encoder: Encoder, value: VideoListScreen) {
    encoder.encodeStructure(descriptor) {
      encodeStringElement(descriptor, 0, value.bucketId)
      encodeStringElement(descriptor, 1, value.folderName)
    }
  }

  override fun deserialize(decoder: Decoder): VideoListScreen {
    return decoder.decodeStructure(descriptor) {
      var bucketId: String? = null
      var folderName: String? = null
      while (true) {
        // Elements may arrive in any order. The loop keeps reading indices until DECODE_DONE, so
        // the sequence 1, 0, DONE still fills both fields, while any other index throws.
        when (val index = decodeElementIndex(descriptor)) {
          0 -> bucketId = decodeStringElement(descriptor, 0)
          1 -> folderName = decodeStringElement(descriptor, 1)
          CompositeDecoder.DECODE_DONE -> break
          else -> throw SerializationException("Unknown field index $index")
        }
      }
      // A field absent from the input stays null. The exception lists each missing name, for
      // example only "folderName" when just index 0 was read.
      if (bucketId == null || folderName == null) {
        throw MissingFieldException(
          listOfNotNull(
            if (bucketId == null) "bucketId" else null,
            if (folderName == null) "folderName" else null,
          ),
          descriptor.serialName,
        )
      }
      // Both values are smart-cast to non-null String here because of the check above.
      VideoListScreen(
        bucketId = bucketId,
        folderName = folderName,
      )
    }
  }
}
