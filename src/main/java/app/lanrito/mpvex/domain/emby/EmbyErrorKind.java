package app.lanrito.mpvex.domain.emby;

/**
 * Order must match the label chain in EmbyApiException: ordinal 0 to 4 pick the five labels.
 */
public enum EmbyErrorKind {
    NETWORK,
    AUTH,
    NOT_FOUND,
    SERVER,
    UNKNOWN;

    public static final Companion Companion = new Companion();

    EmbyErrorKind() {}

    public static final class Companion {
        /**
         * The kind of an HTTP status: 401/403 are AUTH, 404 NOT_FOUND, 5xx SERVER; a negative code
         * (no reply at all) is NETWORK and any other code UNKNOWN.
         */
        public EmbyErrorKind of(int code) {
            if (code < 0) return NETWORK;
            if (code == 401 || code == 403) return AUTH;
            if (code == 404) return NOT_FOUND;
            if (code >= 500 && code < 600) return SERVER;
            return UNKNOWN;
        }
    }
}
