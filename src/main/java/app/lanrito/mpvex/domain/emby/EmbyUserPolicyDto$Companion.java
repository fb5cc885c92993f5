/*
 * Hands callers the singleton serializer for EmbyUserPolicyDto through serializer().
 */
package app.lanrito.mpvex.domain.emby;

import kotlinx.serialization.KSerializer;

public final class EmbyUserPolicyDto$Companion {
    public final KSerializer serializer() {
        return EmbyUserPolicyDto$$serializer.INSTANCE;
    }
}
