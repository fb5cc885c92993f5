/*
 * Writes and reads EmbyPersonScreen as a structure of three elements, personId, personName and an
 * optional personImageTag, built on kotlinx.serialization's internal generated-serializer types.
 * The descriptor built when the object initializes fixes the element names and indices. serialize,
 * deserialize and childSerializers must all keep the same order 0, 1, 2. deserialize records which
 * elements arrived in a bit mask and passes it to the EmbyPersonScreen constructor along with the
 * values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lanrito.mpvex.ui.browser.emby

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * There is one shared instance, so the descriptor is built only once, in init.
 */
@OptIn(InternalSerializationApi::class)
public object EmbyPersonScreenSerializer : GeneratedSerializer<EmbyPersonScreen> {
  override val descriptor: SerialDescriptor

  init {
    val pluginGenerated: PluginGeneratedSerialDescriptor =
      PluginGeneratedSerialDescriptor("app.lanrito.mpvex.ui.browser.emby.EmbyPersonScreen",
          this, 3)
    pluginGenerated.addElement("personId", false)
    pluginGenerated.addElement("personName", false)
    // Only personImageTag is marked optional, so input may leave it out while the first two
    // elements are required.
    pluginGenerated.addElement("personImageTag", true)
    this.descriptor = pluginGenerated
  }

  override fun serialize(encoder: Encoder, value: EmbyPersonScreen) {
    val pluginGenerated: SerialDescriptor = this.descriptor
    val compositeEncoder: CompositeEncoder =
        encoder.beginStructure(pluginGenerated)
    val personId: String = value.personId
    val personImageTag: String? = value.personImageTag
    compositeEncoder.encodeStringElement(pluginGenerated, 0, personId)
    compositeEncoder.encodeStringElement(pluginGenerated, 1, value.personName)
    // The tag is written only when it is non-null or the format asks for defaults, so a null tag
    // is normally omitted.
    if (compositeEncoder.shouldEncodeElementDefault(pluginGenerated, 2) || personImageTag != null) {
      compositeEncoder.encodeNullableSerializableElement(pluginGenerated, 2, String.serializer(), personImageTag)
    }
    compositeEncoder.endStructure(pluginGenerated)
  }

  override fun deserialize(decoder: Decoder): EmbyPersonScreen {
    var personId: String? = null
    var seenFields: Int = 0
    var personName: String? = null
    var personImageTag: String? = null
    val pluginGenerated: SerialDescriptor = this.descriptor
    val compositeDecoder: CompositeDecoder =
        decoder.beginStructure(pluginGenerated)
    var loop: Boolean = true
    while (loop) {
      // Loops until the decoder signals the end of the structure with -1, and any other unknown
      // index throws UnknownFieldException.
      val index: Int = compositeDecoder.decodeElementIndex(pluginGenerated)
      when (index) {
        0 -> {
          personId = compositeDecoder.decodeStringElement(pluginGenerated, 0)
          // Bits 1, 2 and 4 mark elements 0, 1 and 2, so input with only the id and name gives a
          // mask of 3.
          seenFields = seenFields or 1
        }
        1 -> {
          personName = compositeDecoder.decodeStringElement(pluginGenerated, 1)
          seenFields = seenFields or 2
        }
        2 -> {
          personImageTag =
              compositeDecoder.decodeNullableSerializableElement(pluginGenerated, 2, String.serializer(),
              personImageTag)
          seenFields = seenFields or 4
        }
        -1 -> loop = false
        else -> throw UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(pluginGenerated)
    // Missing elements leave their variables null, and the mask records which ones were actually
    // present.
    return EmbyPersonScreen(seenFields, personId, personName, personImageTag)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val typeSer: KSerializer<String> = String.serializer()
    // The order matches the descriptor indices, and the third serializer is nullable to fit
    // personImageTag.
    return arrayOf<KSerializer<*>>(typeSer, typeSer, typeSer.nullable)
  }
}
