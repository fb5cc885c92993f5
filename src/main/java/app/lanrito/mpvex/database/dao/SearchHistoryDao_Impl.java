package app.lanrito.mpvex.database.dao;

import androidx.room.RoomDatabase;

/**
 * Only an insert adapter is held, and nothing here updates or deletes search history.
 */
public final class SearchHistoryDao_Impl {
  public final RoomDatabase __db;

  public final DislikeDao_ImplInsertAdapter __insertAdapterOfSearchHistoryEntity;

  public SearchHistoryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSearchHistoryEntity = new DislikeDao_ImplInsertAdapter((byte)9);
  }
}
