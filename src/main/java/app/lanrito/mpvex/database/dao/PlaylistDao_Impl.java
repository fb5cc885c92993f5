package app.lanrito.mpvex.database.dao;

import androidx.room.RoomDatabase;

/**
 * Playlists and their items have separate insert adapters. Only playlists have an update adapter,
 * which PlaylistEntityWriteAction uses for any nonzero operation.
 */
public final class PlaylistDao_Impl {
  public final RoomDatabase __db;

  public final DislikeDao_ImplInsertAdapter __insertAdapterOfPlaylistEntity;

  public final DislikeDao_ImplInsertAdapter __insertAdapterOfPlaylistItemEntity;

  public final DislikeDao_ImplDeleteOrUpdateAdapter __updateAdapterOfPlaylistEntity;

  public PlaylistDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPlaylistEntity = new DislikeDao_ImplInsertAdapter((byte)6);
    this.__insertAdapterOfPlaylistItemEntity = new DislikeDao_ImplInsertAdapter((byte)7);
    this.__updateAdapterOfPlaylistEntity = new DislikeDao_ImplDeleteOrUpdateAdapter((byte)6);
  }
}
