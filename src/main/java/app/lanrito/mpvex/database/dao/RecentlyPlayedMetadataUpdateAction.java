/*
 * Patches the stored metadata of every RecentlyPlayedEntity row with the given filePath. Only the
 * fields given a usable value are changed.
 */
package app.lanrito.mpvex.database.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecentlyPlayedMetadataUpdateAction implements Function1 {
   public final String videoTitle;
   public final long duration;
   public final long fileSize;
   public final int width;
   public final int height;
   public final String filePath;

   public RecentlyPlayedMetadataUpdateAction(String videoTitle, long duration, long fileSize, int width, int height, String filePath) {
      this.videoTitle = videoTitle;
      this.duration = duration;
      this.fileSize = fileSize;
      this.width = width;
      this.height = height;
      this.filePath = filePath;
   }

   @Override
   public final Object invoke(Object o) {
      SQLiteConnection _connection = (SQLiteConnection) o;
      // COALESCE keeps the old title when the bound title is null, and each CASE keeps the old
      // number unless the new one is above 0. For example, duration 0 and width 1920 leave
      // duration as stored and set width to 1920.
      SQLiteStatement _stmt = _connection.prepare("\n    UPDATE RecentlyPlayedEntity \n    SET videoTitle = COALESCE(?, videoTitle), \n        duration = CASE WHEN ? > 0 THEN ? ELSE duration END, \n        fileSize = CASE WHEN ? > 0 THEN ? ELSE fileSize END, \n        width = CASE WHEN ? > 0 THEN ? ELSE width END, \n        height = CASE WHEN ? > 0 THEN ? ELSE height END \n    WHERE filePath = ?\n    ");

      try {
         if (this.videoTitle == null) {
            _stmt.bindNull(1);
         } else {
            _stmt.bindText(1, this.videoTitle);
         }

         _stmt.bindLong(2, this.duration);
         // Each number is bound twice, once for the > 0 test and once as the new value, so the
         // placeholders run in pairs 2-3, 4-5, 6-7 and 8-9.
         _stmt.bindLong(3, this.duration);
         _stmt.bindLong(4, this.fileSize);
         _stmt.bindLong(5, this.fileSize);
         // width and height are widened to long because bindLong is the integer binding used for
         // every number.
         long width = this.width;
         _stmt.bindLong(6, width);
         _stmt.bindLong(7, width);
         long height = this.height;
         _stmt.bindLong(8, height);
         _stmt.bindLong(9, height);
         _stmt.bindText(10, this.filePath);
         _stmt.step();
      } finally {
         _stmt.close();
      }

      return Unit.INSTANCE;
   }
}
