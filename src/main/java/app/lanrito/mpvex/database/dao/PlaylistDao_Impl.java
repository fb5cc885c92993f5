/*
 * Room data access for playlists and their items, stored in the PlaylistEntity and
 * PlaylistItemEntity tables. Playlist inserts and updates go through PlaylistEntityWriteAction,
 * which reads this DAO's adapter fields. Item inserts pass a whole list straight to the item
 * insert adapter. The reads return non-M3U playlists, one playlist's items in position order, and
 * an item count, each as a read-only suspending call. updatePlaylistItemPlayed marks one item as
 * played through PlaylistItemPlayedAction. Every write runs in a transaction.
 */
package app.lanrito.mpvex.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.lanrito.mpvex.database.entities.PlaylistEntity;
import app.lanrito.mpvex.database.entities.PlaylistItemEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PlaylistDao_Impl implements PlaylistDao {
  public final RoomDatabase __db;

  /**
   * PlaylistEntityWriteAction uses this adapter to insert a playlist and return its row id.
   */
  public final DislikeDao_ImplInsertAdapter __insertAdapterOfPlaylistEntity;

  /**
   * This adapter takes a whole list per call, so all items from insertPlaylistItems are written in
   * one transaction.
   */
  public final DislikeDao_ImplInsertAdapter __insertAdapterOfPlaylistItemEntity;

  public final DislikeDao_ImplDeleteOrUpdateAdapter __updateAdapterOfPlaylistEntity;

  public PlaylistDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPlaylistEntity = new DislikeDao_ImplInsertAdapter((byte)6);
    this.__insertAdapterOfPlaylistItemEntity = new DislikeDao_ImplInsertAdapter((byte)7);
    // Only playlists have an update adapter; items have no update or delete path in this class.
    this.__updateAdapterOfPlaylistEntity = new DislikeDao_ImplDeleteOrUpdateAdapter((byte)6);
  }

  @Override
  public Object insertPlaylist(final PlaylistEntity playlist, final Continuation<? super Long> $completion) {
    // Byte 0 inserts, and the returned Long is the new row id, while PlaylistEntity ids are read
    // back as int.
    return DBUtil.performSuspending(__db, false, true, new PlaylistEntityWriteAction(this, playlist, (byte)0), $completion);
  }

  @Override
  public Object updatePlaylist(final PlaylistEntity playlist, final Continuation<? super Unit> $completion) {
    // Any byte other than 0 updates; this call passes 1.
    return DBUtil.performSuspending(__db, false, true, new PlaylistEntityWriteAction(this, playlist, (byte)1), $completion);
  }

  @Override
  public Object insertPlaylistItems(final List<PlaylistItemEntity> items, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // All items go through one call on one connection, so an exception on any item leaves the
      // surrounding transaction to roll back the batch.
      __insertAdapterOfPlaylistItemEntity.insert(_connection, items);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getLocalPlaylists(final Continuation<? super List<PlaylistEntity>> $completion) {
    // isM3uPlaylist = 0 keeps only playlists not marked as M3U, and updatedAt DESC puts the most
    // recently changed playlist first.
    final String _sql = "SELECT * FROM PlaylistEntity WHERE isM3uPlaylist = 0 ORDER BY updatedAt DESC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfM3uSourceUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "m3uSourceUrl");
        final int _columnIndexOfIsM3uPlaylist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isM3uPlaylist");
        final List<PlaylistEntity> _result = new ArrayList<>();
        while (_stmt.step()) {
          // id is narrowed to int. m3uSourceUrl is checked with isNull first, so a SQL NULL
          // becomes Java null. isM3uPlaylist is true for any nonzero value.
          _result.add(new PlaylistEntity((int) _stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfName),
              _stmt.getLong(_columnIndexOfCreatedAt), _stmt.getLong(_columnIndexOfUpdatedAt),
              _stmt.isNull(_columnIndexOfM3uSourceUrl) ? null : _stmt.getText(_columnIndexOfM3uSourceUrl),
              _stmt.getLong(_columnIndexOfIsM3uPlaylist) != 0));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getPlaylistItems(final int playlistId, final Continuation<? super List<PlaylistItemEntity>> $completion) {
    // Ordering by position gives the playlist's item order. A playlistId with no items gives an
    // empty list.
    final String _sql = "SELECT * FROM PlaylistItemEntity WHERE playlistId = ? ORDER BY position";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, playlistId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPlaylistId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playlistId");
        final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePath");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfAddedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addedAt");
        final int _columnIndexOfLastPlayedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastPlayedAt");
        final int _columnIndexOfPlayCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playCount");
        final int _columnIndexOfLastPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastPosition");
        final List<PlaylistItemEntity> _result = new ArrayList<>();
        while (_stmt.step()) {
          // id, playlistId, position and playCount are narrowed from long to int, while addedAt,
          // lastPlayedAt and lastPosition stay long.
          _result.add(new PlaylistItemEntity((int) _stmt.getLong(_columnIndexOfId),
              (int) _stmt.getLong(_columnIndexOfPlaylistId), _stmt.getText(_columnIndexOfFilePath),
              _stmt.getText(_columnIndexOfFileName), (int) _stmt.getLong(_columnIndexOfPosition),
              _stmt.getLong(_columnIndexOfAddedAt), _stmt.getLong(_columnIndexOfLastPlayedAt),
              (int) _stmt.getLong(_columnIndexOfPlayCount), _stmt.getLong(_columnIndexOfLastPosition)));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getPlaylistItemCount(final int playlistId, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM PlaylistItemEntity WHERE playlistId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, playlistId);
        // COUNT(*) always yields exactly one row, so the step result is not checked. Column 0 then
        // holds the count, which is 0 for an empty or unknown playlist.
        _stmt.step();
        return (int) _stmt.getLong(0);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object updatePlaylistItemPlayed(final int playlistId, final String filePath, final long lastPlayedAt,
      final Continuation<? super Unit> $completion) {
    // The update itself, including the play count increment, is done by PlaylistItemPlayedAction.
    return DBUtil.performSuspending(__db, false, true, new PlaylistItemPlayedAction(playlistId, filePath, lastPlayedAt), $completion);
  }
}
