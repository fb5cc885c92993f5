/*
 * Declares the Room database over eleven entity tables at schema version 14 and exposes one
 * abstract getter per DAO, ten in all, which Room's generated class implements. Two of the
 * entities, NetworkConnection and EmbyServer, are domain types stored as they are. Room checks the
 * stored schema against these entities when the database opens, so changing an entity without
 * raising the version makes opening fail.
 */
package app.lanrito.mpvex.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.lanrito.mpvex.database.dao.DislikeDao
import app.lanrito.mpvex.database.dao.DownloadedMediaDao
import app.lanrito.mpvex.database.dao.EmbyDownloadDao
import app.lanrito.mpvex.database.dao.EmbyServerDao
import app.lanrito.mpvex.database.dao.NetworkConnectionDao
import app.lanrito.mpvex.database.dao.PlaybackStateDao
import app.lanrito.mpvex.database.dao.PlaylistDao
import app.lanrito.mpvex.database.dao.RecentlyPlayedDao
import app.lanrito.mpvex.database.dao.SearchHistoryDao
import app.lanrito.mpvex.database.dao.VideoMetadataDao
import app.lanrito.mpvex.database.entities.DislikedMediaEntity
import app.lanrito.mpvex.database.entities.DownloadedMediaEntity
import app.lanrito.mpvex.database.entities.EmbyDownloadEntity
import app.lanrito.mpvex.database.entities.PlaybackStateEntity
import app.lanrito.mpvex.database.entities.PlaylistEntity
import app.lanrito.mpvex.database.entities.PlaylistItemEntity
import app.lanrito.mpvex.database.entities.RecentlyPlayedEntity
import app.lanrito.mpvex.database.entities.SearchHistoryEntity
import app.lanrito.mpvex.database.entities.VideoMetadataEntity
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.network.NetworkConnection

/**
 * The app's local database. Room finds MpvExDatabase_Impl by name, which creates the tables and
 * checks them on open.
 */
@Database(
  entities = [
    PlaybackStateEntity::class,
    RecentlyPlayedEntity::class,
    VideoMetadataEntity::class,
    NetworkConnection::class,
    PlaylistEntity::class,
    PlaylistItemEntity::class,
    EmbyServer::class,
    SearchHistoryEntity::class,
    EmbyDownloadEntity::class,
    DownloadedMediaEntity::class,
    DislikedMediaEntity::class,
  ],
  version = 14,
  exportSchema = false,
)
abstract class MpvExDatabase : RoomDatabase() {
  /**
   * Returns the DAO for PlaybackStateEntity rows, despite the getter's name.
   */
  abstract fun videoDataDao(): PlaybackStateDao

  abstract fun recentlyPlayedDao(): RecentlyPlayedDao

  abstract fun videoMetadataDao(): VideoMetadataDao

  /**
   * Serves the network_connections table, built from the domain NetworkConnection type.
   */
  abstract fun networkConnectionDao(): NetworkConnectionDao

  abstract fun playlistDao(): PlaylistDao

  /**
   * Serves the emby_servers table, built from the domain EmbyServer type.
   */
  abstract fun embyServerDao(): EmbyServerDao

  abstract fun searchHistoryDao(): SearchHistoryDao

  abstract fun embyDownloadDao(): EmbyDownloadDao

  abstract fun downloadedMediaDao(): DownloadedMediaDao

  /**
   * Serves disliked_media rows through DislikeDao.
   */
  abstract fun dislikeDao(): DislikeDao
}
