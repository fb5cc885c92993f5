/*
 * Room data access for the emby_servers table. Reads turn rows into EmbyServer objects through
 * readServers. Writes are wrapped in EmbyServerWriteAction or EmbyServerUpdateStatement and run by
 * DBUtil.performSuspending on a writable connection inside a transaction. observeAll returns a
 * Flow that FlowUtil re-queries when emby_servers changes, while getAll and getById run once as
 * read-only suspending calls. The three adapter fields are set in the constructor and read by
 * EmbyServerWriteAction through its dao reference, so they must exist before any write is issued.
 */
package app.lanrito.mpvex.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.lanrito.mpvex.domain.emby.EmbyServer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class EmbyServerDao_Impl implements EmbyServerDao {
  /**
   * The database that every query and write in this class runs against; it is passed unchanged to
   * DBUtil and FlowUtil.
   */
  public final RoomDatabase __db;

  /**
   * EmbyServerWriteAction reads this adapter for inserts, which is why it is public.
   */
  public final DislikeDao_ImplInsertAdapter __insertAdapterOfEmbyServer;

  public final DislikeDao_ImplDeleteOrUpdateAdapter __deleteAdapterOfEmbyServer;

  public final DislikeDao_ImplDeleteOrUpdateAdapter __updateAdapterOfEmbyServer;

  public EmbyServerDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Each adapter gets a fixed selector value here. The delete and update adapters share a class
    // and differ only by that value.
    this.__insertAdapterOfEmbyServer = new DislikeDao_ImplInsertAdapter((byte)3);
    this.__deleteAdapterOfEmbyServer = new DislikeDao_ImplDeleteOrUpdateAdapter((byte)1);
    this.__updateAdapterOfEmbyServer = new DislikeDao_ImplDeleteOrUpdateAdapter((byte)2);
  }

  @Override
  public Flow<List<EmbyServer>> observeAll() {
    final String _sql = "SELECT * FROM emby_servers ORDER BY id";
    // The table-name array tells FlowUtil which table's changes cause a new emission. The false
    // argument runs the query outside a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"emby_servers"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return readServers(_stmt);
      } finally {
        // Closing in finally releases the statement even when a column lookup or row read throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Object getAll(final Continuation<? super List<EmbyServer>> $completion) {
    final String _sql = "SELECT * FROM emby_servers ORDER BY id";
    // The arguments true and false mean read-only and no transaction, the same form every one-shot
    // read in this class uses.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return readServers(_stmt);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getById(final long id, final Continuation<? super EmbyServer> $completion) {
    final String _sql = "SELECT * FROM emby_servers WHERE id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, id);
        // This reuses the list reader rather than a one-row reader, so an id with no row gives an
        // empty list and the method returns null.
        final List<EmbyServer> _result = readServers(_stmt);
        return _result.isEmpty() ? null : _result.get(0);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object insert(final EmbyServer server, final Continuation<? super Long> $completion) {
    // Writes run on a writable connection inside a transaction. Byte 0 selects insert, and the
    // result is the new row id as a Long.
    return DBUtil.performSuspending(__db, false, true, new EmbyServerWriteAction(this, server, (byte)0), $completion);
  }

  @Override
  public Object update(final EmbyServer server, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, new EmbyServerWriteAction(this, server, (byte)2), $completion);
  }

  @Override
  public Object delete(final EmbyServer server, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, new EmbyServerWriteAction(this, server, (byte)1), $completion);
  }

  @Override
  public Object updateSession(final long id, final String userId, final String apiToken,
      final String serverName, final String version, final long lastConnected,
      final Continuation<? super Unit> $completion) {
    // Only the session columns of one id are changed. An id with no row updates nothing and raises
    // no error.
    return DBUtil.performSuspending(__db, false, true,
        new EmbyServerUpdateStatement(userId, apiToken, serverName, version, lastConnected, id), $completion);
  }

  /**
   * Each column index is resolved once by name before stepping, so the table's column order does
   * not matter. A missing column throws before any row is read.
   */
  private static List<EmbyServer> readServers(final SQLiteStatement _stmt) {
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
    final int _columnIndexOfHost = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "host");
    final int _columnIndexOfPort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "port");
    final int _columnIndexOfUseHttps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useHttps");
    final int _columnIndexOfUsername = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "username");
    final int _columnIndexOfPassword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password");
    final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
    final int _columnIndexOfApiToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apiToken");
    final int _columnIndexOfServerName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverName");
    final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
    final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
    final int _columnIndexOfLastConnected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastConnected");
    final List<EmbyServer> _result = new ArrayList<>();
    while (_stmt.step()) {
      // port is narrowed from long to int. useHttps is stored as an integer and reads as true for
      // any nonzero value, so 1 gives true and 0 gives false.
      _result.add(new EmbyServer(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfName),
          _stmt.getText(_columnIndexOfHost), (int) _stmt.getLong(_columnIndexOfPort),
          _stmt.getLong(_columnIndexOfUseHttps) != 0, _stmt.getText(_columnIndexOfUsername),
          _stmt.getText(_columnIndexOfPassword), _stmt.getText(_columnIndexOfUserId),
          _stmt.getText(_columnIndexOfApiToken), _stmt.getText(_columnIndexOfServerName),
          _stmt.getText(_columnIndexOfVersion), _stmt.getLong(_columnIndexOfCreatedAt),
          _stmt.getLong(_columnIndexOfLastConnected)));
    }
    return _result;
  }
}
