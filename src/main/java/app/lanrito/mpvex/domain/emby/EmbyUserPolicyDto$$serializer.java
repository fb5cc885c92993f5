/*
 * kotlinx.serialization serializer for EmbyUserPolicyDto with one optional boolean element,
 * IsAdministrator, at index 0. deserialize reads elements until the decoder signals the end, then
 * passes the constructor a bitmask of the fields it saw. serialize writes the flag only when it is
 * true or when the encoder asks for defaults. EmbyUserPolicyDto's companion returns the single
 * INSTANCE.
 */
package app.lanrito.mpvex.domain.emby;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class EmbyUserPolicyDto$$serializer implements GeneratedSerializer<EmbyUserPolicyDto> {
    public static final EmbyUserPolicyDto$$serializer INSTANCE = new EmbyUserPolicyDto$$serializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor descriptor1 = new PluginGeneratedSerialDescriptor("app.lanrito.mpvex.domain.emby.EmbyUserPolicyDto",
                INSTANCE, 1);
        // The true flag marks the element optional, so input without IsAdministrator still
        // decodes.
        descriptor1.addElement("IsAdministrator", true);
        descriptor = descriptor1;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{BooleanSerializer.INSTANCE};
    }

    @Override
    public final EmbyUserPolicyDto deserialize(Decoder decoder) {
        SerialDescriptor descriptor = EmbyUserPolicyDto$$serializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        int going = 1;
        // Bit 0 is set once IsAdministrator is read; when it is clear, EmbyUserPolicyDto's
        // constructor falls back to false.
        int seen = 0;
        boolean isAdministrator = false;
        while (going != 0) {
            int decodeElementIndex = composite.decodeElementIndex(descriptor);
            // -1 is the decoder's end-of-structure signal; index 0 is the only known element, and
            // any other index throws UnknownFieldException.
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    isAdministrator = composite.decodeBooleanElement(descriptor, 0);
                    seen = 1;
                    continue;
                }
                throw new UnknownFieldException(decodeElementIndex);
            }
            going = 0;
        }
        composite.endStructure(descriptor);
        return new EmbyUserPolicyDto(seen, isAdministrator);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, EmbyUserPolicyDto value) {
        EmbyUserPolicyDto dto = value;
        // A null value fails here with NullPointerException before anything is written.
        dto.getClass();
        boolean isAdministrator = dto.IsAdministrator;
        SerialDescriptor descriptor = EmbyUserPolicyDto$$serializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        // With a format that skips defaults, false is left out and true is written, for example
        // IsAdministrator: true in JSON.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || isAdministrator) {
            composite.encodeBooleanElement(descriptor, 0, isAdministrator);
        }
        composite.endStructure(descriptor);
    }
}
