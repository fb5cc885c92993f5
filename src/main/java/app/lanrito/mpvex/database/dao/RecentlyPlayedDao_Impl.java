package app.lanrito.mpvex.database.dao;

import androidx.room.RoomDatabase;

/**
 * Only inserts go through an adapter here. Reads and metadata updates run their own SQL actions.
 */
public final class RecentlyPlayedDao_Impl {
  public final RoomDatabase __db;

  public final DislikeDao_ImplInsertAdapter __insertAdapterOfRecentlyPlayedEntity;

  public RecentlyPlayedDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRecentlyPlayedEntity = new DislikeDao_ImplInsertAdapter((byte)8);
  }
}
