package app.lanrito.mpvex.domain.emby;

/**
 * Declaration order fixes ordinal(); reordering changes any ordinal comparisons.
 */
public enum EmbyEnqueueResult {
    STARTED,
    EXISTS,
    COMPLETED,
    INVALID;

    EmbyEnqueueResult() {}
}
