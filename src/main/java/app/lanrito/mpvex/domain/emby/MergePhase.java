/*
 * Enum of three merge phases: COLLECTING, WRITING, DONE.
 */
package app.lanrito.mpvex.domain.emby;

public enum MergePhase {
    COLLECTING,
    WRITING,
    DONE;

    MergePhase() {}
}
