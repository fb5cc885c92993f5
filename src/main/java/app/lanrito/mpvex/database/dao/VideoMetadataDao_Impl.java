package app.lanrito.mpvex.database.dao;

import androidx.room.RoomDatabase;

/**
 * Holds a single insert adapter for VideoMetadataEntity rows, created once per DAO.
 */
public final class VideoMetadataDao_Impl {
  public final RoomDatabase __db;

  public final DislikeDao_ImplInsertAdapter __insertAdapterOfVideoMetadataEntity;

  public VideoMetadataDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfVideoMetadataEntity = new DislikeDao_ImplInsertAdapter((byte)10);
  }
}
