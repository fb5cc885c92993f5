package app.lanrito.mpvex.database.dao;

import androidx.room.RoomDatabase;

public final class DownloadedMediaDao_Impl {
    public final RoomDatabase __db;
    public final DislikeDao_InsertAdapter __insertAdapterOfDownloadedMediaEntity;

    public DownloadedMediaDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Insert adapter id 1 selects the INSERT OR REPLACE into emby_downloaded_media.
        this.__insertAdapterOfDownloadedMediaEntity = new DislikeDao_InsertAdapter((byte)1);
    }
}
