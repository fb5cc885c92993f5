/*
 * Encodes and decodes EmbyPlaylistDetailScreen as a structure of two string elements, playlistId
 * at index 0 and playlistName at index 1. serialize writes both in index order. deserialize reads
 * elements in whatever order the decoder reports them, then hands the collected values and a bit
 * mask to the screen constructor.
 */
package app.lanrito.mpvex.ui.browser.emby.playlist

import com.google.android.datatransport.runtime.`TransportImpl$$ExternalSyntheticLambda0`

import kotlinx.serialization.encoding.Encoder

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object EmbyPlaylistDetailScreenSerializer : GeneratedSerializer<Any?> {
    override val descriptor: SerialDescriptor

    init {
        val generatedDescriptor = PluginGeneratedSerialDescriptor("app.lanrito.mpvex.ui.browser.emby.playlist.EmbyPlaylistDetailScreen",
                this, 2)
        // Both elements are declared required, and deserialize tracks which ones actually arrived.
        generatedDescriptor.addElement("playlistId", false)
        generatedDescriptor.addElement("playlistName", false)
        descriptor = generatedDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): Any? {
        val descriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var reading = true
        var presentMask = 0
        var playlistId: String? = null
        var playlistName: String? = null
        while (reading) {
            // Elements are read until the decoder returns -1; bit 1 marks playlistId and bit 2
            // marks playlistName, so complete input gives mask 3 and input with only the name
            // gives 2.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        playlistName = compositeDecoder.decodeStringElement(descriptor, 1)
                        presentMask = presentMask or 2
                        continue
                    }
                    // Any other index is passed to this helper, and no screen is returned.
                    `TransportImpl$$ExternalSyntheticLambda0`.m(index)
                    return null
                }
                playlistId = compositeDecoder.decodeStringElement(descriptor, 0)
                presentMask = presentMask or 1
                continue
            }
            reading = false
        }
        compositeDecoder.endStructure(descriptor)
        // Strings that never arrived stay null; the mask tells the constructor which values were
        // read.
        return EmbyPlaylistDetailScreen(presentMask, playlistId, playlistName)
    }

    override fun serialize(encoder: Encoder, value: Any?) {
        // The cast fails for any value that is not an EmbyPlaylistDetailScreen.
        val screen = value as EmbyPlaylistDetailScreen
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, screen.playlistId)
        composite.encodeStringElement(descriptor, 1, screen.playlistName)
        composite.endStructure(descriptor)
    }
}
