/*
 * Reads the most recent RecentlyPlayedEntity rows up to a limit, newest timestamp first, skipping
 * entries whose filePath contains .m3u, and turns each row into an entity.
 * DBUtil.performSuspending runs it as the read-only body of the DAO's getRecentlyPlayed.
 */
package app.lanrito.mpvex.database.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.lanrito.mpvex.database.entities.RecentlyPlayedEntity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class RecentlyPlayedQueryAction implements Function1 {
   public final int limit;

   public RecentlyPlayedQueryAction(int limit) {
      this.limit = limit;
   }

   @Override
   public final Object invoke(Object o) {
      SQLiteConnection _connection = (SQLiteConnection) o;
      // LIKE '%.m3u%' matches .m3u anywhere in the path, which already covers .m3u8 names.
      // SQLite's LIKE ignores ASCII case, so .M3U is excluded too. For example, /v/list.m3u8 and
      // /v/a.M3U are skipped, while /v/a.mp4 is kept.
      String _sql = "\n    SELECT * FROM RecentlyPlayedEntity \n    WHERE (NOT (filePath LIKE '%.m3u%' OR filePath LIKE '%.m3u8%')) \n    ORDER BY timestamp DESC \n    LIMIT ?\n  ";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      ArrayList<RecentlyPlayedEntity> _result;

      try {
         // SQLite treats a negative LIMIT as no limit, so a negative value returns every matching
         // row, and 0 returns none.
         _stmt.bindLong(1, this.limit);
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePath");
         int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
         int _columnIndexOfVideoTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoTitle");
         int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
         int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
         int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width");
         int _columnIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
         int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
         int _columnIndexOfLaunchSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "launchSource");
         int _columnIndexOfPlaylistId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playlistId");
         _result = new ArrayList<>();

         // videoTitle and launchSource are checked with isNull, so a SQL NULL becomes Java null.
         while (_stmt.step()) {
            int id = (int)_stmt.getLong(_columnIndexOfId);
            String filePath = _stmt.getText(_columnIndexOfFilePath);
            String fileName = _stmt.getText(_columnIndexOfFileName);
            String videoTitle = _stmt.isNull(_columnIndexOfVideoTitle) ? null : _stmt.getText(_columnIndexOfVideoTitle);
            long duration = _stmt.getLong(_columnIndexOfDuration);
            long fileSize = _stmt.getLong(_columnIndexOfFileSize);
            int width = (int)_stmt.getLong(_columnIndexOfWidth);
            int height = (int)_stmt.getLong(_columnIndexOfHeight);
            long timestamp = _stmt.getLong(_columnIndexOfTimestamp);
            String launchSource = _stmt.isNull(_columnIndexOfLaunchSource) ? null : _stmt.getText(_columnIndexOfLaunchSource);
            // playlistId stays null when the column is NULL; otherwise it is narrowed to int and
            // boxed. This keeps entries without a playlist distinct from playlist id 0.
            Integer playlistId = null;
            if (!_stmt.isNull(_columnIndexOfPlaylistId)) {
               playlistId = (int)_stmt.getLong(_columnIndexOfPlaylistId);
            }

            _result.add(new RecentlyPlayedEntity(id, filePath, fileName, videoTitle, duration, fileSize, width, height, timestamp, launchSource, playlistId));
         }
      } finally {
         _stmt.close();
      }

      return _result;
   }
}
