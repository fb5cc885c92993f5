/*
 * Names each sheet the player can show, with None for no sheet.
 */
package app.lanrito.mpvex.ui.player;

public enum Sheets {
    None,
    PlaybackSpeed,
    SubtitleTracks,
    AudioTracks,
    Chapters,
    Decoders,
    More,
    VideoZoom,
    AspectRatios,
    Playlist,
    FrameNavigation,
    Cast,
    GifRecord
}
