/*
 * Holds one queued download in emby_download_tasks, which EmbyDownloadDao writes and reads back.
 */
package app.lanrito.mpvex.database.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "emby_download_tasks",
    indices = [Index("serverId"), Index("status"), Index("createdAt")],
)
/**
 * The field order must match the positional constructor call in EmbyDownloadDao_Impl.getAll;
 * downloadedBytes against totalBytes gives progress, and status is free text.
 */
data class EmbyDownloadEntity(
    @PrimaryKey @JvmField val itemId: String,
    @JvmField val serverId: Long,
    @JvmField val title: String,
    @JvmField val fileName: String,
    @JvmField val url: String,
    @JvmField val totalBytes: Long,
    @JvmField val downloadedBytes: Long,
    @JvmField val status: String,
    @JvmField val message: String?,
    @JvmField val targetUri: String?,
    @JvmField val locationLabel: String?,
    @JvmField val createdAt: Long,
)
