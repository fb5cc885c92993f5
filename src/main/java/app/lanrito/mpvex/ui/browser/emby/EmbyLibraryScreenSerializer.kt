/*
 * Encodes and decodes EmbyLibraryScreen with kotlinx.serialization. The descriptor declares six
 * elements: libraryId and title as required strings, then four optional nullable ones. deserialize
 * accepts the elements in any order, records each one it sees in a bitmask, and hands everything
 * to the EmbyLibraryScreen constructor. serialize always writes the two required strings and skips
 * null optional fields unless the format asks for defaults. The descriptor, childSerializers,
 * deserialize and serialize all rely on the same element indices 0 to 5, so a change to one must
 * be made in all of them.
 */
package app.lanrito.mpvex.ui.browser.emby

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.builtins.nullable

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object EmbyLibraryScreenSerializer : GeneratedSerializer<EmbyLibraryScreen> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.lanrito.mpvex.ui.browser.emby.EmbyLibraryScreen") {
      element<String>("libraryId")
      element<String>("title")
      element("collectionType", String.serializer().nullable.descriptor, isOptional = true)
      element("includeItemTypes", ListSerializer(String.serializer()).nullable.descriptor, isOptional = true)
      element("personId", String.serializer().nullable.descriptor, isOptional = true)
      element("personName", String.serializer().nullable.descriptor, isOptional = true)
    }
  
  override fun childSerializers(): Array<KSerializer<*>> {
    val embyLibraryScreen = String.serializer()
    // Slots 0 and 1 and the string slots 2, 4 and 5 share one String serializer. Slot 3 takes the
    // list serializer from the class's lazy $childSerializers and wraps it as nullable.
    return arrayOf<KSerializer<*>>(embyLibraryScreen, embyLibraryScreen, embyLibraryScreen.nullable, (EmbyLibraryScreen.`$childSerializers`[3].value as KSerializer<List<String>>).nullable, embyLibraryScreen.nullable, embyLibraryScreen.nullable)
  }
  
  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): EmbyLibraryScreen {
    val composite = decoder.beginStructure(descriptor)
    val serializers = EmbyLibraryScreen.`$childSerializers`
    var decoding = true
    // Bit n is set when element n is decoded. For example, input with only libraryId and title
    // yields 1 or 2 = 3, and adding personName yields 3 or 0x20 = 35.
    var seen1 = 0
    var libraryId: String? = null
    var title: String? = null
    var collectionType: String? = null
    var includeItemTypes: List<String>? = null
    var personId: String? = null
    var personName: String? = null
    while (decoding) {
      // The loop ends only when the decoder returns DECODE_DONE; any index outside 0 to 5 throws a
      // SerializationException.
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> decoding = false
        0 -> {
          libraryId = composite.decodeStringElement(descriptor, 0)
          seen1 = seen1 or 1
        }
        1 -> {
          title = composite.decodeStringElement(descriptor, 1)
          seen1 = seen1 or 2
        }
        2 -> {
          // The value decoded so far for this slot, null at first, is passed as the old value.
          collectionType = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), collectionType)
          seen1 = seen1 or 4
        }
        3 -> {
          // The list serializer comes from the same $childSerializers entry that childSerializers
          // uses, so decoding and encoding treat the list the same way.
          includeItemTypes = composite.decodeNullableSerializableElement(descriptor, 3, serializers[3].value as KSerializer<List<String>>, includeItemTypes)
          seen1 = seen1 or 8
        }
        4 -> {
          personId = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), personId)
          seen1 = seen1 or 0x10
        }
        5 -> {
          personName = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), personName)
          seen1 = seen1 or 0x20
        }
        else -> throw SerializationException("Unknown field index $index")
      }
    }
    composite.endStructure(descriptor)
    // Any field that never appeared in the input is passed as null, and seen1 tells the
    // constructor which fields were actually present.
    return EmbyLibraryScreen(seen1, libraryId, title, collectionType, includeItemTypes, personId, personName)
  }
  
  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: EmbyLibraryScreen) {
    val composite = encoder.beginStructure(descriptor)
    val serializers = EmbyLibraryScreen.`$childSerializers`
    // No null check is done here, so the two required strings are written unconditionally on every
    // encode.
    composite.encodeStringElement(descriptor, 0, value.libraryId)
    composite.encodeStringElement(descriptor, 1, value.title)
    // Optional elements are written only when set or when defaults are requested
    if (composite.shouldEncodeElementDefault(descriptor, 2) || value.collectionType != null) {
      composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.collectionType)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 3) || value.includeItemTypes != null) {
      composite.encodeNullableSerializableElement(descriptor, 3, serializers[3].value as KSerializer<List<String>>, value.includeItemTypes)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 4) || value.personId != null) {
      composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.personId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 5) || value.personName != null) {
      composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.personName)
    }
    // endStructure must follow the last element write so the encoder can close the object.
    composite.endStructure(descriptor)
  }
}
