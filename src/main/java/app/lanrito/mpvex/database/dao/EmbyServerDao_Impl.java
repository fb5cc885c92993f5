package app.lanrito.mpvex.database.dao;

import androidx.room.RoomDatabase;

/**
 * Holds one insert, one delete and one update adapter for EmbyServer rows. EmbyServerWriteAction
 * chooses among them by its operation byte.
 */
public final class EmbyServerDao_Impl {
  public final RoomDatabase __db;

  public final DislikeDao_ImplInsertAdapter __insertAdapterOfEmbyServer;

  public final DislikeDao_ImplDeleteOrUpdateAdapter __deleteAdapterOfEmbyServer;

  public final DislikeDao_ImplDeleteOrUpdateAdapter __updateAdapterOfEmbyServer;

  public EmbyServerDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfEmbyServer = new DislikeDao_ImplInsertAdapter((byte)3);
    this.__deleteAdapterOfEmbyServer = new DislikeDao_ImplDeleteOrUpdateAdapter((byte)1);
    this.__updateAdapterOfEmbyServer = new DislikeDao_ImplDeleteOrUpdateAdapter((byte)2);
  }
}
