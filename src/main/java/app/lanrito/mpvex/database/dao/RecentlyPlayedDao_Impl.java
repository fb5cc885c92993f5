/*
 * Room data access for the RecentlyPlayedEntity history. Inserts use an insert adapter, and the
 * limited newest-first read is RecentlyPlayedQueryAction. The metadata patch is
 * RecentlyPlayedMetadataUpdateAction, and deleteAll empties the table. Reads are read-only
 * suspending calls, and writes run in a transaction.
 */
package app.lanrito.mpvex.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;

import app.lanrito.mpvex.database.entities.RecentlyPlayedEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RecentlyPlayedDao_Impl implements RecentlyPlayedDao {
  public final RoomDatabase __db;

  public final DislikeDao_ImplInsertAdapter __insertAdapterOfRecentlyPlayedEntity;

  public RecentlyPlayedDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRecentlyPlayedEntity = new DislikeDao_ImplInsertAdapter((byte)8);
  }

  @Override
  public Object insert(final RecentlyPlayedEntity entry, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfRecentlyPlayedEntity.insert(_connection, entry);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getRecentlyPlayed(final int limit, final Continuation<? super List<RecentlyPlayedEntity>> $completion) {
    // The query and its row mapping live in RecentlyPlayedQueryAction, which leaves out M3U
    // entries.
    return DBUtil.performSuspending(__db, true, false, new RecentlyPlayedQueryAction(limit), $completion);
  }

  @Override
  public Object updateVideoMetadata(final String filePath, final String videoTitle, final long duration,
      final long fileSize, final int width, final int height, final Continuation<? super Unit> $completion) {
    // A null title or a value that is not above 0 leaves the stored field unchanged, so callers
    // can pass only what they know.
    return DBUtil.performSuspending(__db, false, true,
        new RecentlyPlayedMetadataUpdateAction(videoTitle, duration, fileSize, width, height, filePath), $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      SQLite.execSQL(_connection, "DELETE FROM RecentlyPlayedEntity");
      return Unit.INSTANCE;
    }, $completion);
  }
}
