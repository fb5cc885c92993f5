/*
 * Enum of five download states: QUEUED, RUNNING, PAUSED, COMPLETED, FAILED.
 */
package app.lanrito.mpvex.domain.emby;

public enum EmbyDownloadStatus {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    FAILED;

    EmbyDownloadStatus() {}
}
