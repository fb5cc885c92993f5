/*
 * Enum of two duplicate kinds: SAME_NAME and SIMILAR_NAME.
 */
package app.lanrito.mpvex.domain.emby;

public enum DuplicateKind {
    SAME_NAME,
    SIMILAR_NAME;

    DuplicateKind() {}
}
