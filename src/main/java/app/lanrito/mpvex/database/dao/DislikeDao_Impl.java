package app.lanrito.mpvex.database.dao;

import androidx.room.RoomDatabase;

import com.google.android.gms.cast.zzu;

public final class DislikeDao_Impl {
    public final RoomDatabase __db;

    public DislikeDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Both adapters use id 0, which selects the disliked_media insert and update statements.
        new zzu(new DislikeDao_InsertAdapter((byte)0), new DislikeDao_UpdateAdapter((byte)0), (byte)5);
    }
}
