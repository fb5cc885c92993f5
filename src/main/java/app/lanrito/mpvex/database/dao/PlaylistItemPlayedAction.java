/*
 * Records one playback of a playlist item, found by playlistId and filePath. It stores the play
 * time, adds one to playCount inside SQL, and sets lastPosition to 0.
 */
package app.lanrito.mpvex.database.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaylistItemPlayedAction implements Function1 {
   public final long lastPlayedAt;
   public final int playlistId;
   public final String filePath;

   public PlaylistItemPlayedAction(int playlistId, String filePath, long lastPlayedAt) {
      this.lastPlayedAt = lastPlayedAt;
      this.playlistId = playlistId;
      this.filePath = filePath;
   }

   @Override
   public final Object invoke(Object o) {
      SQLiteConnection _connection = (SQLiteConnection) o;
      // SQLite computes playCount + 1, so no read is needed first. Every row sharing the
      // playlistId and filePath is updated, and if none match, nothing changes.
      SQLiteStatement _stmt = _connection.prepare("\n    UPDATE PlaylistItemEntity \n    SET lastPlayedAt = ?, playCount = playCount + 1, lastPosition = ?\n    WHERE playlistId = ? AND filePath = ?\n    ");

      try {
         _stmt.bindLong(1, this.lastPlayedAt);
         // The second placeholder is always bound to 0, so recording a play clears the saved
         // resume position.
         _stmt.bindLong(2, 0L);
         _stmt.bindLong(3, (long)this.playlistId);
         _stmt.bindText(4, this.filePath);
         _stmt.step();
      } finally {
         _stmt.close();
      }

      return Unit.INSTANCE;
   }
}
