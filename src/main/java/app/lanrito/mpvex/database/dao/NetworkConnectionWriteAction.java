/*
 * Runs one insert, delete or update of a NetworkConnection on the connection that DBUtil passes
 * in, through the adapters of the NetworkConnectionDao_Impl it was given. The insert branch
 * returns the new row id, which the DAO's insert exposes as a Long. Delete and update return Unit.
 */
package app.lanrito.mpvex.database.dao;

import androidx.sqlite.SQLiteConnection;

import app.lanrito.mpvex.domain.network.NetworkConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NetworkConnectionWriteAction implements Function1 {
   // 0 inserts the connection, 1 deletes it, any other value updates it
   public final byte operation;
   public final NetworkConnectionDao_Impl dao;
   public final NetworkConnection networkConnection;

   public NetworkConnectionWriteAction(NetworkConnectionDao_Impl dao, NetworkConnection networkConnection, byte operation) {
      this.operation = operation;
      this.dao = dao;
      this.networkConnection = networkConnection;
   }

   @Override
   public final Object invoke(Object o) {
      // The argument is the SQLiteConnection that performSuspending hands to the block.
      SQLiteConnection _connection = (SQLiteConnection) o;
      // Anything other than 0 or 1 updates; the DAO passes 2 for update.
      switch (operation) {
         case 0:
            return this.dao.__insertAdapterOfNetworkConnection.insertAndReturnId(_connection, this.networkConnection);
         case 1:
            this.dao.__deleteAdapterOfNetworkConnection.handle(_connection, this.networkConnection);
            return Unit.INSTANCE;
         default:
            this.dao.__updateAdapterOfNetworkConnection.handle(_connection, this.networkConnection);
            return Unit.INSTANCE;
      }
   }
}
