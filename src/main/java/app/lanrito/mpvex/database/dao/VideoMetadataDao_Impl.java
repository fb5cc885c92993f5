/*
 * Room data access for video_metadata_cache. It looks up entries by a batch of paths, writes a
 * batch of entries through one insert adapter, and removes entries scanned before a given time.
 * getByPaths builds its IN clause at call time with one placeholder per path, so its SQL text
 * changes with the list size. Reads are read-only suspending calls, and writes run in a
 * transaction.
 */
package app.lanrito.mpvex.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import app.lanrito.mpvex.database.entities.VideoMetadataEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class VideoMetadataDao_Impl implements VideoMetadataDao {
  public final RoomDatabase __db;

  public final DislikeDao_ImplInsertAdapter __insertAdapterOfVideoMetadataEntity;

  public VideoMetadataDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfVideoMetadataEntity = new DislikeDao_ImplInsertAdapter((byte)10);
  }

  @Override
  public Object getByPaths(final List<String> paths, final Continuation<? super List<VideoMetadataEntity>> $completion) {
    // One placeholder per path, bound in list order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For example, paths [a, b, c] give SELECT ... WHERE path IN (?,?,?), and the loop below binds
    // a, b and c to 1, 2 and 3.
    _stringBuilder.append("SELECT * FROM video_metadata_cache WHERE path IN (");
    StringUtil.appendPlaceholders(_stringBuilder, paths.size());
    _stringBuilder.append(")");
    // The SQL is built once, outside the database block. The binding loop walks the same list, so
    // the list must still have as many elements as there are placeholders.
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (String _item : paths) {
          _stmt.bindText(_argIndex, _item);
          _argIndex++;
        }
        // Without ORDER BY, rows come back in no set order, and paths with no cached entry are
        // simply absent. Callers therefore match results by path, not by position.
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfDateModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateModified");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width");
        final int _columnIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
        final int _columnIndexOfFps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fps");
        final int _columnIndexOfHasEmbeddedSubtitles = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasEmbeddedSubtitles");
        final int _columnIndexOfSubtitleCodec = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitleCodec");
        final int _columnIndexOfLastScanned = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastScanned");
        final List<VideoMetadataEntity> _result = new ArrayList<>();
        while (_stmt.step()) {
          // width and height are narrowed to int and fps from double to float.
          // hasEmbeddedSubtitles is true for any nonzero value.
          _result.add(new VideoMetadataEntity(_stmt.getText(_columnIndexOfPath), _stmt.getLong(_columnIndexOfSize),
              _stmt.getLong(_columnIndexOfDateModified), _stmt.getLong(_columnIndexOfDuration),
              (int) _stmt.getLong(_columnIndexOfWidth), (int) _stmt.getLong(_columnIndexOfHeight),
              (float) _stmt.getDouble(_columnIndexOfFps), _stmt.getLong(_columnIndexOfHasEmbeddedSubtitles) != 0,
              _stmt.getText(_columnIndexOfSubtitleCodec), _stmt.getLong(_columnIndexOfLastScanned)));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<VideoMetadataEntity> entities, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The whole list goes through the insert adapter in one call. Whether an existing path is
      // overwritten depends on that adapter's conflict handling.
      __insertAdapterOfVideoMetadataEntity.insert(_connection, entities);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object deleteOlderThan(final long timestamp, final Continuation<? super Unit> $completion) {
    // Only strictly older entries are deleted, so one whose lastScanned equals timestamp is kept.
    // For example, timestamp 1000 removes 999 but not 1000.
    final String _sql = "DELETE FROM video_metadata_cache WHERE lastScanned < ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, timestamp);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }
}
