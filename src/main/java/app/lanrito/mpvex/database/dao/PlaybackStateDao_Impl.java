/*
 * Room data access for PlaybackStateEntity rows, which queries look up by mediaTitle. upsert uses
 * an EntityUpsertAdapter that pairs an insert adapter with an update adapter. Room tries the
 * insert and falls back to the update when the insert hits a unique-constraint conflict.
 * getByTitle reads at most one row, updateMediaTitle hands off to PlaybackStateMediaTitleAction,
 * and deleteAll empties the table.
 */
package app.lanrito.mpvex.database.dao;

import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteStatement;

import app.lanrito.mpvex.database.entities.PlaybackStateEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PlaybackStateDao_Impl implements PlaybackStateDao {
  public final RoomDatabase __db;

  public final EntityUpsertAdapter<Object> __upsertAdapterOfPlaybackStateEntity;

  public PlaybackStateDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The insert half and the update half of the upsert are created once here and reused for every
    // upsert call.
    this.__upsertAdapterOfPlaybackStateEntity = new EntityUpsertAdapter<>(new DislikeDao_ImplInsertAdapter((byte)5),
        new DislikeDao_ImplDeleteOrUpdateAdapter((byte)5));
  }

  @Override
  public Object upsert(final PlaybackStateEntity state, final Continuation<? super Unit> $completion) {
    // This runs writable and in a transaction, so the insert attempt and any fallback update
    // commit together.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __upsertAdapterOfPlaybackStateEntity.upsert(_connection, state);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getByTitle(final String mediaTitle, final Continuation<? super PlaybackStateEntity> $completion) {
    final String _sql = "SELECT * FROM PlaybackStateEntity WHERE mediaTitle = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, mediaTitle);
        // A title with no matching row gives null. If more than one row matched, only the first
        // would be returned.
        if (!_stmt.step()) {
          return null;
        }
        // Column indexes are resolved after the first step, on the same row. lastPosition, sid,
        // secondarySid, subDelay, aid, audioDelay and timeRemaining are narrowed from long to int,
        // and videoZoom from double to float. hasBeenWatched is true for any nonzero value.
        return new PlaybackStateEntity(
            _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaTitle")),
            (int) _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastPosition")),
            _stmt.getDouble(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playbackSpeed")),
            (float) _stmt.getDouble(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoZoom")),
            (int) _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sid")),
            (int) _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "secondarySid")),
            (int) _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subDelay")),
            _stmt.getDouble(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subSpeed")),
            (int) _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aid")),
            (int) _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "audioDelay")),
            (int) _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeRemaining")),
            _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "externalSubtitles")),
            _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasBeenWatched")) != 0);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object updateMediaTitle(final String oldTitle, final String newTitle, final Continuation<? super Unit> $completion) {
    // Byte 0 selects the SQL branch of the action. newTitle comes first to match the constructor's
    // parameter order.
    return DBUtil.performSuspending(__db, false, true, new PlaybackStateMediaTitleAction(newTitle, oldTitle, (byte)0), $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // execSQL runs the statement directly, with no bindings and no result rows.
      SQLite.execSQL(_connection, "DELETE FROM PlaybackStateEntity");
      return Unit.INSTANCE;
    }, $completion);
  }
}
