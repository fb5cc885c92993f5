package app.lanrito.mpvex.database.dao;

import androidx.room.RoomDatabase;

import com.google.android.gms.cast.zzu;

/**
 * Playback state is written through a single upsert adapter, which is built from an insert adapter
 * and an update adapter.
 */
public final class PlaybackStateDao_Impl {
  public final RoomDatabase __db;

  public final zzu __upsertAdapterOfPlaybackStateEntity;

  public PlaybackStateDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertAdapterOfPlaybackStateEntity = new zzu(new DislikeDao_ImplInsertAdapter((byte)5),
        new DislikeDao_ImplDeleteOrUpdateAdapter((byte)5), (byte)5);
  }
}
