/*
 * Immutable serializable holder of one flag, IsAdministrator, with equality and hashing on that
 * flag alone.
 */
package app.lanrito.mpvex.domain.emby;

import kotlinx.serialization.Serializable;

@Serializable
public final class EmbyUserPolicyDto {
    public static final EmbyUserPolicyDto$Companion Companion = new EmbyUserPolicyDto$Companion();
    public final boolean IsAdministrator;

    /**
     * seen is the serializer's presence bitmask: if bit 0 is clear the flag is false whatever
     * isAdministrator holds, so (0, true) gives false and (1, true) gives true.
     */
    public EmbyUserPolicyDto(int seen, boolean isAdministrator) {
        if ((seen & 1) == 0) {
            IsAdministrator = false;
            return;
        }
        IsAdministrator = isAdministrator;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmbyUserPolicyDto)) {
            return false;
        }
        EmbyUserPolicyDto dto = (EmbyUserPolicyDto) o;
        return IsAdministrator == dto.IsAdministrator;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(IsAdministrator);
    }

    @Override
    public final String toString() {
        return "EmbyUserPolicyDto(IsAdministrator=" + IsAdministrator + ")";
    }
}
