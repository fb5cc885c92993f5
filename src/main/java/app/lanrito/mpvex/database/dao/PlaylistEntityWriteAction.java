/*
 * Inserts or updates one PlaylistEntity on the connection that DBUtil provides, using the adapters
 * of the PlaylistDao_Impl it holds. An insert returns the new row id and an update returns Unit.
 */
package app.lanrito.mpvex.database.dao;

import androidx.sqlite.SQLiteConnection;

import app.lanrito.mpvex.database.entities.PlaylistEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaylistEntityWriteAction implements Function1 {
   // 0 inserts the playlist, any other value updates it
   public final byte operation;
   public final PlaylistDao_Impl dao;
   public final PlaylistEntity playlist;

   public PlaylistEntityWriteAction(PlaylistDao_Impl dao, PlaylistEntity playlist, byte operation) {
      this.operation = operation;
      this.dao = dao;
      this.playlist = playlist;
   }

   @Override
   public final Object invoke(Object o) {
      SQLiteConnection _connection = (SQLiteConnection) o;
      // Only 0 is handled specially; the DAO's update passes 1, which lands in default.
      switch (operation) {
         case 0:
            return this.dao.__insertAdapterOfPlaylistEntity.insertAndReturnId(_connection, this.playlist);
         default:
            this.dao.__updateAdapterOfPlaylistEntity.handle(_connection, this.playlist);
            return Unit.INSTANCE;
      }
   }
}
