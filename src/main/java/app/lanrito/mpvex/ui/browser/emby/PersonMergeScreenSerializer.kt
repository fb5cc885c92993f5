/*
 * Converts PersonMergeScreen to and from any kotlinx.serialization format as a structure of three
 * nullable strings: the prefill person id, name and image tag. The descriptor built once in init
 * fixes their element indices 0, 1 and 2, which childSerializers, deserialize and serialize all
 * rely on. Decoding loops over whatever elements the format reports and records which ones
 * appeared. Encoding skips null fields unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lanrito.mpvex.ui.browser.emby

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object PersonMergeScreenSerializer : GeneratedSerializer<PersonMergeScreen> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("app.lanrito.mpvex.ui.browser.emby.PersonMergeScreen", this, 3)
        // Passing true marks each element optional, so input that leaves any of them out still
        // decodes instead of failing for a missing field.
        pluginGeneratedSerialDescriptor.addElement("prefillPersonId", true)
        pluginGeneratedSerialDescriptor.addElement("prefillPersonName", true)
        pluginGeneratedSerialDescriptor.addElement("prefillPersonImageTag", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        // One nullable string serializer per element, in index order.
        return arrayOf(stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): PersonMergeScreen {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var reading = true
        // Bit mask of the fields read: 1 for id, 2 for name, 4 for image tag; input holding only
        // id and tag ends with 1 or 4 = 5.
        var seen = 0
        var prefillPersonId: String? = null
        var prefillPersonName: String? = null
        var prefillPersonImageTag: String? = null
        while (reading) {
            val decodeElementIndex = input.decodeElementIndex(descriptor)
            if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                reading = false
            } else if (decodeElementIndex == 0) {
                // If a key appears twice, the later read replaces the earlier value.
                prefillPersonId = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), prefillPersonId)
                seen = seen or 1
            } else if (decodeElementIndex == 1) {
                prefillPersonName = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), prefillPersonName)
                seen = seen or 2
            } else if (decodeElementIndex == 2) {
                prefillPersonImageTag = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), prefillPersonImageTag)
                seen = seen or 4
            } else {
                // Any index beyond 2 means the format produced an element the descriptor does not
                // list, and decoding stops with UnknownFieldException.
                throw UnknownFieldException(decodeElementIndex)
            }
        }
        input.endStructure(descriptor)
        // The mask goes to the constructor with the three values, letting it see which fields were
        // actually present.
        return PersonMergeScreen(seen, prefillPersonId, prefillPersonName, prefillPersonImageTag)
    }

    override fun serialize(encoder: Encoder, value: PersonMergeScreen) {
        val prefillPersonImageTag = value.prefillPersonImageTag
        val prefillPersonName = value.prefillPersonName
        val prefillPersonId = value.prefillPersonId
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // A field is written when it is non-null or when the format asks for defaults; otherwise a
        // screen with all three fields null encodes as an empty structure.
        if (output.shouldEncodeElementDefault(descriptor, 0) || prefillPersonId != null) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), prefillPersonId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || prefillPersonName != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), prefillPersonName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || prefillPersonImageTag != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), prefillPersonImageTag)
        }
        output.endStructure(descriptor)
    }
}
