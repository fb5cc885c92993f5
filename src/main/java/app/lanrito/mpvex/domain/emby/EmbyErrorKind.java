package app.lanrito.mpvex.domain.emby;

import kotlin.time.Duration$Companion;

/**
 * Order must match the label chain in EmbyApiException: ordinal 0 to 4 pick the five labels.
 */
public enum EmbyErrorKind {
    NETWORK,
    AUTH,
    NOT_FOUND,
    SERVER,
    UNKNOWN;

    public static final Duration$Companion Companion = new Duration$Companion();

    EmbyErrorKind() {}
}
