/*
 * Either renames a playback state on a SQLiteConnection, rewriting mediaTitle from oldTitle to
 * newTitle, or stores the same pair into a SharedPreferences.Editor, depending on the operation
 * byte. The argument's type must match the chosen branch, or the cast throws ClassCastException.
 */
package app.lanrito.mpvex.database.dao;

import android.content.SharedPreferences;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaybackStateMediaTitleAction implements Function1 {
   // 0 runs the title update on a connection; any other value writes the pair into a SharedPreferences editor
   public final byte operation;
   public final String newTitle;
   public final String oldTitle;

   public PlaybackStateMediaTitleAction(String newTitle, String oldTitle, byte operation) {
      this.operation = operation;
      this.newTitle = newTitle;
      this.oldTitle = oldTitle;
   }

   @Override
   public final Object invoke(Object o) {
      switch (operation) {
         case 0: {
            SQLiteConnection _connection = (SQLiteConnection) o;
            SQLiteStatement _stmt = _connection.prepare("\n    UPDATE PlaybackStateEntity \n    SET mediaTitle = ? \n    WHERE mediaTitle = ?\n  ");

            try {
               _stmt.bindText(1, this.newTitle);
               _stmt.bindText(2, this.oldTitle);
               // Every row whose mediaTitle equals oldTitle is renamed. If nothing matches, the
               // table is left unchanged.
               _stmt.step();
            } finally {
               _stmt.close();
            }

            return Unit.INSTANCE;
         }
         default: {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) o;
            // newTitle is the key and oldTitle the value. The edit takes effect only once the
            // editor is applied or committed, which does not happen here.
            editor.putString(this.newTitle, this.oldTitle);
            return Unit.INSTANCE;
         }
      }
   }
}
