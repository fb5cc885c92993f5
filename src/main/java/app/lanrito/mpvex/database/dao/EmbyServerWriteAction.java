/*
 * Runs one insert, delete or update of an EmbyServer on the connection that DBUtil hands in, using
 * the adapters held by the given EmbyServerDao_Impl. An insert returns the new row id, and the
 * other two operations return Unit.
 */
package app.lanrito.mpvex.database.dao;

import androidx.sqlite.SQLiteConnection;

import app.lanrito.mpvex.domain.emby.EmbyServer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EmbyServerWriteAction implements Function1 {
   // 0 inserts the server, 1 deletes it, any other value updates it
   public final byte operation;
   public final EmbyServerDao_Impl dao;
   public final EmbyServer server;

   public EmbyServerWriteAction(EmbyServerDao_Impl dao, EmbyServer server, byte operation) {
      this.operation = operation;
      this.dao = dao;
      this.server = server;
   }

   @Override
   public final Object invoke(Object o) {
      SQLiteConnection _connection = (SQLiteConnection) o;
      // Any value other than 0 or 1 falls through to update, which is where the DAO's byte 2
      // lands.
      switch (operation) {
         case 0:
            return this.dao.__insertAdapterOfEmbyServer.insertAndReturnId(_connection, this.server);
         case 1:
            this.dao.__deleteAdapterOfEmbyServer.handle(_connection, this.server);
            return Unit.INSTANCE;
         default:
            this.dao.__updateAdapterOfEmbyServer.handle(_connection, this.server);
            return Unit.INSTANCE;
      }
   }
}
