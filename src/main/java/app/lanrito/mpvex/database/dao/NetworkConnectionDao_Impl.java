package app.lanrito.mpvex.database.dao;

import androidx.room.RoomDatabase;

/**
 * The adapters are created once here and shared by every NetworkConnectionWriteAction made for
 * this DAO.
 */
public final class NetworkConnectionDao_Impl {
  public final RoomDatabase __db;

  public final DislikeDao_ImplInsertAdapter __insertAdapterOfNetworkConnection;

  public final DislikeDao_ImplDeleteOrUpdateAdapter __deleteAdapterOfNetworkConnection;

  public final DislikeDao_ImplDeleteOrUpdateAdapter __updateAdapterOfNetworkConnection;

  public NetworkConnectionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNetworkConnection = new DislikeDao_ImplInsertAdapter(this);
    this.__deleteAdapterOfNetworkConnection = new DislikeDao_ImplDeleteOrUpdateAdapter((byte)3);
    this.__updateAdapterOfNetworkConnection = new DislikeDao_ImplDeleteOrUpdateAdapter(this);
  }
}
