/*
 * Room data access for the network_connections table, built like the Emby server DAO. Reads go
 * through readConnections. insert, update and delete are wrapped in NetworkConnectionWriteAction,
 * which reaches the adapter fields through its dao reference. getAll is a Flow that FlowUtil
 * refreshes when network_connections changes, while getAutoConnect is a one-time read-only query.
 * Every write runs on a writable connection inside a transaction.
 */
package app.lanrito.mpvex.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.lanrito.mpvex.domain.network.NetworkConnection;
import app.lanrito.mpvex.domain.network.NetworkProtocol;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class NetworkConnectionDao_Impl implements NetworkConnectionDao {
  public final RoomDatabase __db;

  public final DislikeDao_ImplInsertAdapter __insertAdapterOfNetworkConnection;

  public final DislikeDao_ImplDeleteOrUpdateAdapter __deleteAdapterOfNetworkConnection;

  public final DislikeDao_ImplDeleteOrUpdateAdapter __updateAdapterOfNetworkConnection;

  public NetworkConnectionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The insert and update adapters are built from this DAO instance, while the delete adapter
    // takes a selector value, so different constructors create them.
    this.__insertAdapterOfNetworkConnection = new DislikeDao_ImplInsertAdapter(this);
    this.__deleteAdapterOfNetworkConnection = new DislikeDao_ImplDeleteOrUpdateAdapter((byte)3);
    this.__updateAdapterOfNetworkConnection = new DislikeDao_ImplDeleteOrUpdateAdapter(this);
  }

  @Override
  public Flow<List<NetworkConnection>> getAll() {
    final String _sql = "SELECT * FROM network_connections ORDER BY id";
    // Emits the full list ordered by id, and emits it again after each write to
    // network_connections made through Room.
    return FlowUtil.createFlow(__db, false, new String[] {"network_connections"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return readConnections(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getAutoConnect(final Continuation<? super List<NetworkConnection>> $completion) {
    // Booleans are stored as integers, so autoConnect = 1 selects the enabled rows. The result
    // keeps id order.
    final String _sql = "SELECT * FROM network_connections WHERE autoConnect = 1 ORDER BY id";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return readConnections(_stmt);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object insert(final NetworkConnection connection, final Continuation<? super Long> $completion) {
    // Byte 0 makes the action insert and return the generated row id.
    return DBUtil.performSuspending(__db, false, true, new NetworkConnectionWriteAction(this, connection, (byte)0), $completion);
  }

  @Override
  public Object update(final NetworkConnection connection, final Continuation<? super Unit> $completion) {
    // Any byte other than 0 or 1 selects update; this call passes 2.
    return DBUtil.performSuspending(__db, false, true, new NetworkConnectionWriteAction(this, connection, (byte)2), $completion);
  }

  @Override
  public Object delete(final NetworkConnection connection, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, new NetworkConnectionWriteAction(this, connection, (byte)1), $completion);
  }

  /**
   * All twelve column indexes are looked up by name before the loop. An absent column throws from
   * getColumnIndexOrThrow before any row is built.
   */
  private static List<NetworkConnection> readConnections(final SQLiteStatement _stmt) {
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
    final int _columnIndexOfProtocol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "protocol");
    final int _columnIndexOfHost = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "host");
    final int _columnIndexOfPort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "port");
    final int _columnIndexOfUsername = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "username");
    final int _columnIndexOfPassword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password");
    final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
    final int _columnIndexOfIsAnonymous = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isAnonymous");
    final int _columnIndexOfLastConnected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastConnected");
    final int _columnIndexOfAutoConnect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoConnect");
    final int _columnIndexOfUseHttps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useHttps");
    final List<NetworkConnection> _result = new ArrayList<>();
    // NetworkProtocol.valueOf throws IllegalArgumentException if the stored text matches no
    // constant, which aborts the whole read. port is narrowed to int, and isAnonymous, autoConnect
    // and useHttps read as true for any nonzero value.
    while (_stmt.step()) {
      // The protocol is stored by constant name, the way the adapters bind it.
      _result.add(new NetworkConnection(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfName),
          NetworkProtocol.valueOf(_stmt.getText(_columnIndexOfProtocol)), _stmt.getText(_columnIndexOfHost),
          (int) _stmt.getLong(_columnIndexOfPort), _stmt.getText(_columnIndexOfUsername),
          _stmt.getText(_columnIndexOfPassword), _stmt.getText(_columnIndexOfPath),
          _stmt.getLong(_columnIndexOfIsAnonymous) != 0, _stmt.getLong(_columnIndexOfLastConnected),
          _stmt.getLong(_columnIndexOfAutoConnect) != 0, _stmt.getLong(_columnIndexOfUseHttps) != 0));
    }
    return _result;
  }
}
