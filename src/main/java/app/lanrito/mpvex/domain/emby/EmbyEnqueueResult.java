package app.lanrito.mpvex.domain.emby;

/**
 * Declaration order fixes ordinal(); reordering changes any ordinal comparisons.
 */
public enum EmbyEnqueueResult {
    STARTED,
    EXISTS,
    COMPLETED,
    INVALID;

    /** The favorites batch's name for a task that is there already. */
    public static final EmbyEnqueueResult ALREADY_QUEUED = EXISTS;

    EmbyEnqueueResult() {}
}
