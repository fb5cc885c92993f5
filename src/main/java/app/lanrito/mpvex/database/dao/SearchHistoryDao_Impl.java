/*
 * Room data access for the search_history table, which holds keywords with their last use time and
 * use count. Both reads share readEntries. observeAll is a Flow that FlowUtil re-runs when
 * search_history changes, so inserts and deletes made here reach observers without extra calls.
 * Writes run in a transaction, and reads are read-only.
 */
package app.lanrito.mpvex.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.lanrito.mpvex.database.entities.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Only an insert adapter is held; deletes run their own statements.
 */
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  public final RoomDatabase __db;

  public final DislikeDao_ImplInsertAdapter __insertAdapterOfSearchHistoryEntity;

  public SearchHistoryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter is built once and reused for every insert.
    this.__insertAdapterOfSearchHistoryEntity = new DislikeDao_ImplInsertAdapter((byte)9);
  }

  @Override
  public Object insert(final SearchHistoryEntity entry, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Any conflict with an existing keyword is resolved by the adapter, not by this method.
      __insertAdapterOfSearchHistoryEntity.insert(_connection, entry);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getByKeyword(final String keyword, final Continuation<? super SearchHistoryEntity> $completion) {
    final String _sql = "SELECT * FROM search_history WHERE keyword = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, keyword);
        // Reads through the list mapper and keeps the first row, returning null when the keyword
        // is absent.
        final List<SearchHistoryEntity> _result = readEntries(_stmt);
        return _result.isEmpty() ? null : _result.get(0);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<SearchHistoryEntity>> observeAll() {
    // The most recently used keyword comes first. The list is re-read and re-emitted after each
    // change to search_history.
    final String _sql = "SELECT * FROM search_history ORDER BY lastUsedAt DESC";
    return FlowUtil.createFlow(__db, false, new String[] {"search_history"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return readEntries(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object delete(final String keyword, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM search_history WHERE keyword = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The delete matches the keyword exactly; an unknown keyword deletes nothing.
        _stmt.bindText(1, keyword);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM search_history";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the delete, which returns no rows.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Every remaining row becomes an entry. useCount is narrowed from long to int, and lastUsedAt
   * stays long.
   */
  private static List<SearchHistoryEntity> readEntries(final SQLiteStatement _stmt) {
    final int _columnIndexOfKeyword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyword");
    final int _columnIndexOfLastUsedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUsedAt");
    final int _columnIndexOfUseCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useCount");
    final List<SearchHistoryEntity> _result = new ArrayList<>();
    while (_stmt.step()) {
      _result.add(new SearchHistoryEntity(_stmt.getText(_columnIndexOfKeyword),
          _stmt.getLong(_columnIndexOfLastUsedAt), (int) _stmt.getLong(_columnIndexOfUseCount)));
    }
    return _result;
  }
}
