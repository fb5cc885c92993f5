/*
 * Runs a single UPDATE of the session fields of one emby_servers row, packaged as a Function1 that
 * DBUtil.performSuspending calls with an open SQLiteConnection. The captured values are bound in
 * the same order as the statement's placeholders.
 */
package app.lanrito.mpvex.database.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EmbyServerUpdateStatement implements Function1 {
   public final String userId;
   public final String apiToken;
   public final String serverName;
   public final String version;
   public final long lastConnected;
   public final long id;

   public EmbyServerUpdateStatement(String userId, String apiToken, String serverName, String version, long lastConnected, long id) {
      this.userId = userId;
      this.apiToken = apiToken;
      this.serverName = serverName;
      this.version = version;
      this.lastConnected = lastConnected;
      this.id = id;
   }

   @Override
   public final Object invoke(Object o) {
      SQLiteConnection _connection = (SQLiteConnection) o;
      // Placeholders 1 to 5 take the new values and 6 is the id in the WHERE clause, so the
      // binding order below must match this text.
      SQLiteStatement _stmt = _connection.prepare("UPDATE emby_servers SET userId = ?, apiToken = ?, serverName = ?, version = ?, lastConnected = ? WHERE id = ?");

      try {
         _stmt.bindText(1, this.userId);
         _stmt.bindText(2, this.apiToken);
         _stmt.bindText(3, this.serverName);
         _stmt.bindText(4, this.version);
         _stmt.bindLong(5, this.lastConnected);
         _stmt.bindLong(6, this.id);
         // A single step runs the update, and no rows are read back.
         _stmt.step();
      } finally {
         _stmt.close();
      }

      return Unit.INSTANCE;
   }
}
