package app.lanrito.mpvex.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "emby_downloads")
data class EmbyDownloadEntity(
    @PrimaryKey val itemId: String,
    val serverId: Long,
    val title: String,
    val fileName: String,
    val url: String,
    val totalBytes: Long,
    val downloadedBytes: Long,
    val status: String,
    val message: String?,
    val targetUri: String?,
    val locationLabel: String?,
    val createdAt: Long,
)
