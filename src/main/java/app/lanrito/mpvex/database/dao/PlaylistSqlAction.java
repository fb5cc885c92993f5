/*
 * Runs caller-supplied SQL with text arguments on a SQLiteConnection. Each element of values is
 * bound as text to placeholders 1, 2, 3 and so on in list order, then the statement is stepped
 * once. With operation 0 it returns the number of rows that statement changed, as an Integer;
 * otherwise it returns Unit.
 */
package app.lanrito.mpvex.database.dao;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaylistSqlAction implements Function1 {
   // 0 returns the number of changed rows; any other value returns Unit
   public final byte operation;
   public final String sql;
   public final List values;

   public PlaylistSqlAction(String sql, List values, byte operation) {
      this.operation = operation;
      this.sql = sql;
      this.values = values;
   }

   @Override
   public final Object invoke(Object o) {
      // SQLite placeholder indexes count from 1, so the index starts there and advances once per
      // value.
      int _argIndex = 1;
      SQLiteConnection _connection = (SQLiteConnection) o;
      switch (operation) {
         case 0: {
            SQLiteStatement _stmt = _connection.prepare(this.sql);
            int totalChangedRows;

            try {
               // values is cast to List<String>, so a non-String element fails with
               // ClassCastException when the loop reads it. For example, values [a, b] binds a to
               // 1 and b to 2.
               for (String _item : (List<String>) this.values) {
                  _stmt.bindText(_argIndex, _item);
                  ++_argIndex;
               }

               _stmt.step();
               // The count is read right after the step and before close, so it reflects the
               // changes made by this statement.
               totalChangedRows = SQLiteConnectionUtil.getTotalChangedRows(_connection);
            } finally {
               _stmt.close();
            }

            return totalChangedRows;
         }
         default: {
            SQLiteStatement _stmt = _connection.prepare(this.sql);

            try {
               for (String _item : (List<String>) this.values) {
                  _stmt.bindText(_argIndex, _item);
                  ++_argIndex;
               }

               _stmt.step();
            } finally {
               _stmt.close();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
