/*
 * Defines the concrete Room database behind MpvExDatabase: it creates, drops, checks and tracks
 * eleven app tables in SQLite and hands out one DAO object of each kind. Room drives opening
 * through the delegate built in createOpenDelegate. On a new file, createAllTables builds every
 * table and index and writes the identity hash into room_master_table. On an upgrade, onPreMigrate
 * removes leftover FTS sync triggers before migrations run, and onValidateSchema then compares
 * every live table with its expected shape. onOpen turns on foreign keys and starts the
 * invalidation tracker, and the DDL strings and the TableInfo expectations must always be changed
 * together.
 */
package app.lanrito.mpvex.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import app.lanrito.mpvex.database.dao.DislikeDao_Impl
import app.lanrito.mpvex.database.dao.DownloadedMediaDao_Impl
import app.lanrito.mpvex.database.dao.EmbyDownloadDao_Impl
import app.lanrito.mpvex.database.dao.EmbyServerDao_Impl
import app.lanrito.mpvex.database.dao.NetworkConnectionDao_Impl
import app.lanrito.mpvex.database.dao.PlaybackStateDao_Impl
import app.lanrito.mpvex.database.dao.PlaylistDao_Impl
import app.lanrito.mpvex.database.dao.RecentlyPlayedDao_Impl
import app.lanrito.mpvex.database.dao.SearchHistoryDao_Impl
import app.lanrito.mpvex.database.dao.VideoMetadataDao_Impl

import kotlin.reflect.KClass

/**
 * The suppression only silences the naming check on the underscore in the class name; it has no
 * effect at runtime.
 */
@Suppress("CLASS_NAME_INCORRECT")
public class MpvExDatabase_Impl : MpvExDatabase() {
  /**
   * Every DAO field follows this pattern: a Kotlin lazy that builds the DAO around this database
   * on first access, so no DAO exists until its accessor is called. The default lazy mode is
   * synchronized, so two threads calling the accessor for the first time still get the same
   * instance. After that, every later call returns it for the life of this database object.
   */
  private val _playbackStateDao: Lazy<PlaybackStateDao_Impl> = lazy {
    PlaybackStateDao_Impl(this)
  }

  private val _recentlyPlayedDao: Lazy<RecentlyPlayedDao_Impl> = lazy {
    RecentlyPlayedDao_Impl(this)
  }

  private val _videoMetadataDao: Lazy<VideoMetadataDao_Impl> = lazy {
    VideoMetadataDao_Impl(this)
  }

  private val _networkConnectionDao: Lazy<NetworkConnectionDao_Impl> = lazy {
    NetworkConnectionDao_Impl(this)
  }

  private val _playlistDao: Lazy<PlaylistDao_Impl> = lazy {
    PlaylistDao_Impl(this)
  }

  /**
   * The Emby DAOs are built the same way as the local ones; no field depends on another, so they
   * can be touched in any order.
   */
  private val _embyServerDao: Lazy<EmbyServerDao_Impl> = lazy {
    EmbyServerDao_Impl(this)
  }

  private val _searchHistoryDao: Lazy<SearchHistoryDao_Impl> = lazy {
    SearchHistoryDao_Impl(this)
  }

  private val _embyDownloadDao: Lazy<EmbyDownloadDao_Impl> = lazy {
    EmbyDownloadDao_Impl(this)
  }

  private val _downloadedMediaDao: Lazy<DownloadedMediaDao_Impl> = lazy {
    DownloadedMediaDao_Impl(this)
  }

  /**
   * The last of the ten DAO holders; each one is read by exactly one accessor at the bottom of the
   * class.
   */
  private val _dislikeDao: Lazy<DislikeDao_Impl> = lazy {
    DislikeDao_Impl(this)
  }

  /**
   * Room calls this once while setting up its connection manager; the returned delegate owns all
   * schema work for this database, and nothing here opens a connection itself.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version, 14, and the two strings are identity hashes that
    // Room compares with the value stored in room_master_table to find out whether the file on
    // disk matches this schema. If the schema changes, the version, the hashes, the DDL below and
    // the validation below all have to move together.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(14, "bd75b3af3185e0899f24e9f9ee5f6e65", "761e21db6ddb15b06501cb0890419900") {
      // Runs only on a database file that has no schema yet. Every statement uses IF NOT EXISTS,
      // so running it against a file that already holds some of these tables leaves those tables
      // as they are rather than failing.
      public override fun createAllTables(connection: SQLiteConnection) {
        // The primary key is the text mediaTitle, so each title has at most one saved playback
        // state, and a second insert with the same title collides with the first. Every column is
        // NOT NULL, which is why validation expects notNull true for all thirteen.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PlaybackStateEntity` (`mediaTitle` TEXT NOT NULL, `lastPosition` INTEGER NOT NULL, `playbackSpeed` REAL NOT NULL, `videoZoom` REAL NOT NULL, `sid` INTEGER NOT NULL, `secondarySid` INTEGER NOT NULL, `subDelay` INTEGER NOT NULL, `subSpeed` REAL NOT NULL, `aid` INTEGER NOT NULL, `audioDelay` INTEGER NOT NULL, `timeRemaining` INTEGER NOT NULL, `externalSubtitles` TEXT NOT NULL, `hasBeenWatched` INTEGER NOT NULL, PRIMARY KEY(`mediaTitle`))")
        // The id is AUTOINCREMENT, so SQLite never reuses an id from a deleted row. videoTitle,
        // launchSource and playlistId carry no NOT NULL, and validation therefore expects notNull
        // false for exactly those three. playlistId has no foreign key, so deleting a playlist
        // does not touch these rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RecentlyPlayedEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT NOT NULL, `fileName` TEXT NOT NULL, `videoTitle` TEXT, `duration` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `launchSource` TEXT, `playlistId` INTEGER)")
        // Keyed by the path text, so one cached metadata row per path. fps is REAL and
        // hasEmbeddedSubtitles is stored as INTEGER, because SQLite has no boolean type.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `video_metadata_cache` (`path` TEXT NOT NULL, `size` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `fps` REAL NOT NULL, `hasEmbeddedSubtitles` INTEGER NOT NULL, `subtitleCodec` TEXT NOT NULL, `lastScanned` INTEGER NOT NULL, PRIMARY KEY(`path`))")
        // Stored connection settings, with an auto-incrementing id. The flags isAnonymous,
        // autoConnect and useHttps are INTEGER columns holding boolean values, and every column is
        // NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `network_connections` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `protocol` TEXT NOT NULL, `host` TEXT NOT NULL, `port` INTEGER NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `path` TEXT NOT NULL, `isAnonymous` INTEGER NOT NULL, `lastConnected` INTEGER NOT NULL, `autoConnect` INTEGER NOT NULL, `useHttps` INTEGER NOT NULL)")
        // Parent table for playlist items. m3uSourceUrl is the only nullable column here, and
        // isM3uPlaylist is an INTEGER flag.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `m3uSourceUrl` TEXT, `isM3uPlaylist` INTEGER NOT NULL)")
        // Each item must reference an existing PlaylistEntity id. With ON DELETE CASCADE, deleting
        // playlist 5 also deletes every item whose playlistId is 5, but only when foreign keys are
        // on, which onOpen turns on for each opened connection. PlaylistEntity is created first so
        // the referenced table already exists.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistItemEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistId` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `fileName` TEXT NOT NULL, `position` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL, `lastPlayedAt` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `lastPosition` INTEGER NOT NULL, FOREIGN KEY(`playlistId`) REFERENCES `PlaylistEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Non-unique index on playlistId, so looking up or cascading the items of one playlist
        // does not scan the whole table; validation expects it under exactly this name.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PlaylistItemEntity_playlistId` ON `PlaylistItemEntity` (`playlistId`)")
        // Server records with an auto-incrementing id. All thirteen columns are NOT NULL, so
        // fields such as userId and apiToken must hold a value, at least an empty string, before
        // an insert.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `emby_servers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `port` INTEGER NOT NULL, `useHttps` INTEGER NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `userId` TEXT NOT NULL, `apiToken` TEXT NOT NULL, `serverName` TEXT NOT NULL, `version` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `lastConnected` INTEGER NOT NULL)")
        // Keyed by the keyword text, so repeating a search hits the same row instead of adding a
        // new one; useCount and lastUsedAt are plain NOT NULL integers.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`keyword` TEXT NOT NULL, `lastUsedAt` INTEGER NOT NULL, `useCount` INTEGER NOT NULL, PRIMARY KEY(`keyword`))")
        // Download tasks are keyed by the text itemId alone, not by itemId together with serverId,
        // so two servers that report the same itemId share a single row. message, targetUri and
        // locationLabel are the only nullable columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `emby_download_tasks` (`itemId` TEXT NOT NULL, `serverId` INTEGER NOT NULL, `title` TEXT NOT NULL, `fileName` TEXT NOT NULL, `url` TEXT NOT NULL, `totalBytes` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, `status` TEXT NOT NULL, `message` TEXT, `targetUri` TEXT, `locationLabel` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`itemId`))")
        // This index and the two after it are separate single-column, non-unique indexes on
        // serverId, status and createdAt, and validation lists all three.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_emby_download_tasks_serverId` ON `emby_download_tasks` (`serverId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_emby_download_tasks_status` ON `emby_download_tasks` (`status`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_emby_download_tasks_createdAt` ON `emby_download_tasks` (`createdAt`)")
        // Finished downloads, again keyed by itemId alone. Most of the descriptive columns are
        // nullable; only itemId, serverId, title, fileSize and completedAt are required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `emby_downloaded_media` (`itemId` TEXT NOT NULL, `serverId` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT, `seriesName` TEXT, `seasonNumber` INTEGER, `episodeNumber` INTEGER, `overview` TEXT, `runTimeTicks` INTEGER, `productionYear` INTEGER, `communityRating` REAL, `officialRating` TEXT, `imageTag` TEXT, `fileName` TEXT, `localUri` TEXT, `fileSize` INTEGER NOT NULL, `completedAt` INTEGER NOT NULL, PRIMARY KEY(`itemId`))")
        // The three indexes that follow cover serverId, seriesName and completedAt, each on one
        // column and not unique.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_emby_downloaded_media_serverId` ON `emby_downloaded_media` (`serverId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_emby_downloaded_media_seriesName` ON `emby_downloaded_media` (`seriesName`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_emby_downloaded_media_completedAt` ON `emby_downloaded_media` (`completedAt`)")
        // The composite primary key (serverId, itemId) allows one dislike row per item per server,
        // so the same itemId can appear once for each server, unlike the two download tables.
        // active is an INTEGER flag, and imageUrl is the only nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `disliked_media` (`serverId` INTEGER NOT NULL, `itemId` TEXT NOT NULL, `title` TEXT NOT NULL, `reason` TEXT NOT NULL, `markedAt` INTEGER NOT NULL, `imageUrl` TEXT, `active` INTEGER NOT NULL, PRIMARY KEY(`serverId`, `itemId`))")
        // Single non-unique index on markedAt; validation expects it under this name.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_disliked_media_markedAt` ON `disliked_media` (`markedAt`)")
        // Room's bookkeeping table, created last so the identity row below has somewhere to go.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single identity row under the fixed key and writes the same
        // hash the delegate was built with, so the next open sees a matching schema. If this hash
        // differs from the delegate's, Room treats the file as a different schema.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bd75b3af3185e0899f24e9f9ee5f6e65')")
      }

      // Drops all eleven app tables. SQLite removes a table's indexes along with it, so no
      // separate DROP INDEX is needed. room_master_table is not dropped here.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `PlaybackStateEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `RecentlyPlayedEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `video_metadata_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `network_connections`")
        // PlaylistEntity is dropped before its child table PlaylistItemEntity; both statements use
        // IF EXISTS, so a partly built file does not make this method fail.
        connection.execSQL("DROP TABLE IF EXISTS `PlaylistEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `PlaylistItemEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `emby_servers`")
        connection.execSQL("DROP TABLE IF EXISTS `search_history`")
        connection.execSQL("DROP TABLE IF EXISTS `emby_download_tasks`")
        connection.execSQL("DROP TABLE IF EXISTS `emby_downloaded_media`")
        connection.execSQL("DROP TABLE IF EXISTS `disliked_media`")
      }

      // Left empty: nothing needs to run after the tables are first created beyond what
      // createAllTables already does.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs each time a connection is opened, after any creation or migration has finished.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Starts change tracking on this connection, so queries that observe the eleven tables
        // named in createInvalidationTracker are told when those tables change.
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Drop leftover FTS content sync triggers before migrating
        val existingTriggers = buildList {
          // Lists every trigger in the schema by name. use closes the statement when the block
          // ends, even on an exception, and that happens before any DROP below runs.
          connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
            while (statement.step()) {
              // Column 0 is the only selected column, the trigger name. An empty schema yields an
              // empty list and the loop below does nothing.
              add(statement.getText(0))
            }
          }
        }
        // The drops run over the finished list, not while the query over sqlite_master is still
        // stepping, so no schema change happens while that query is open.
        for (trigger in existingTriggers) {
          // Only names with this prefix are removed; any other trigger in the file stays. For
          // example, room_fts_content_sync_foo_BEFORE_UPDATE is dropped and an app trigger named
          // audit_log is kept.
          if (trigger.startsWith("room_fts_content_sync_")) {
            // IF EXISTS means a trigger already gone, for example dropped together with its table,
            // does not make the migration fail.
            connection.execSQL("DROP TRIGGER IF EXISTS $trigger")
          }
        }
      }

      // Left empty: nothing runs after migrations complete.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the live schema table by table in a fixed order and returns at the first mismatch,
      // so a failure names only one table even when several differ. Each block builds the expected
      // TableInfo, reads the actual one from the connection with read, and compares the two with
      // equals. The failure message holds both descriptions so they can be compared side by side.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Column arguments are name, declared type, notNull, position in the primary key (0 means
        // not part of it) and default value (null here, because the DDL declares no DEFAULT). The
        // last argument records that the expectation comes from the entity.
        val _columnsPlaybackStateEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // mediaTitle has primary key position 1 because it is the only key column.
        _columnsPlaybackStateEntity.put("mediaTitle", TableInfo.Column("mediaTitle", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("lastPosition", TableInfo.Column("lastPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("playbackSpeed", TableInfo.Column("playbackSpeed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("videoZoom", TableInfo.Column("videoZoom", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("sid", TableInfo.Column("sid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("secondarySid", TableInfo.Column("secondarySid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("subDelay", TableInfo.Column("subDelay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("subSpeed", TableInfo.Column("subSpeed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("aid", TableInfo.Column("aid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("audioDelay", TableInfo.Column("audioDelay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("timeRemaining", TableInfo.Column("timeRemaining", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("externalSubtitles", TableInfo.Column("externalSubtitles", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("hasBeenWatched", TableInfo.Column("hasBeenWatched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // This table declares no foreign keys and no indexes, so both sets stay empty, and the
        // live table must have none either for equals to succeed.
        val _foreignKeysPlaybackStateEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPlaybackStateEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPlaybackStateEntity: TableInfo = TableInfo("PlaybackStateEntity", _columnsPlaybackStateEntity, _foreignKeysPlaybackStateEntity, _indicesPlaybackStateEntity)
        // read inspects the table named here on this connection; the expected name is the one used
        // in CREATE TABLE, not the entity class name.
        val _existingPlaybackStateEntity: TableInfo = read(connection, "PlaybackStateEntity")
        // Any difference in columns, types, nullability, key positions, foreign keys or indexes
        // makes this false.
        if (!_infoPlaybackStateEntity.equals(_existingPlaybackStateEntity)) {
          // The trimMargin strings strip everything up to and including the leading bar on each
          // line, so the message begins with the table name and the entity class in parentheses,
          // followed by the Expected and Found descriptions.
          return RoomOpenDelegate.ValidationResult(false, """
              |PlaybackStateEntity(app.lanrito.mpvex.database.entities.PlaybackStateEntity).
              | Expected:
              |""".trimMargin() + _infoPlaybackStateEntity + """
              |
              | Found:
              |""".trimMargin() + _existingPlaybackStateEntity)
        }
        // Same check for RecentlyPlayedEntity; id is the single key column at position 1.
        val _columnsRecentlyPlayedEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRecentlyPlayedEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyPlayedEntity.put("filePath", TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyPlayedEntity.put("fileName", TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // notNull false here matches the missing NOT NULL on videoTitle in the DDL; if the two
        // disagreed, validation would fail on every upgrade.
        _columnsRecentlyPlayedEntity.put("videoTitle", TableInfo.Column("videoTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyPlayedEntity.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyPlayedEntity.put("fileSize", TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyPlayedEntity.put("width", TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyPlayedEntity.put("height", TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyPlayedEntity.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyPlayedEntity.put("launchSource", TableInfo.Column("launchSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyPlayedEntity.put("playlistId", TableInfo.Column("playlistId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentlyPlayedEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecentlyPlayedEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRecentlyPlayedEntity: TableInfo = TableInfo("RecentlyPlayedEntity", _columnsRecentlyPlayedEntity, _foreignKeysRecentlyPlayedEntity, _indicesRecentlyPlayedEntity)
        val _existingRecentlyPlayedEntity: TableInfo = read(connection, "RecentlyPlayedEntity")
        if (!_infoRecentlyPlayedEntity.equals(_existingRecentlyPlayedEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RecentlyPlayedEntity(app.lanrito.mpvex.database.entities.RecentlyPlayedEntity).
              | Expected:
              |""".trimMargin() + _infoRecentlyPlayedEntity + """
              |
              | Found:
              |""".trimMargin() + _existingRecentlyPlayedEntity)
        }
        // The expectation is named after the entity, but the table compared is
        // video_metadata_cache, the name used in CREATE TABLE.
        val _columnsVideoMetadataEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVideoMetadataEntity.put("path", TableInfo.Column("path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadataEntity.put("size", TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadataEntity.put("dateModified", TableInfo.Column("dateModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadataEntity.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadataEntity.put("width", TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadataEntity.put("height", TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadataEntity.put("fps", TableInfo.Column("fps", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadataEntity.put("hasEmbeddedSubtitles", TableInfo.Column("hasEmbeddedSubtitles", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadataEntity.put("subtitleCodec", TableInfo.Column("subtitleCodec", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadataEntity.put("lastScanned", TableInfo.Column("lastScanned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVideoMetadataEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVideoMetadataEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        // TableInfo takes the SQL table name; the entity class name appears only in the failure
        // text.
        val _infoVideoMetadataEntity: TableInfo = TableInfo("video_metadata_cache", _columnsVideoMetadataEntity, _foreignKeysVideoMetadataEntity, _indicesVideoMetadataEntity)
        val _existingVideoMetadataEntity: TableInfo = read(connection, "video_metadata_cache")
        if (!_infoVideoMetadataEntity.equals(_existingVideoMetadataEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |video_metadata_cache(app.lanrito.mpvex.database.entities.VideoMetadataEntity).
              | Expected:
              |""".trimMargin() + _infoVideoMetadataEntity + """
              |
              | Found:
              |""".trimMargin() + _existingVideoMetadataEntity)
        }
        // Expected shape of network_connections: twelve columns, all required, with id as the only
        // key column.
        val _columnsNetworkConnection: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNetworkConnection.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("protocol", TableInfo.Column("protocol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("host", TableInfo.Column("host", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("port", TableInfo.Column("port", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("username", TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("password", TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("path", TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("isAnonymous", TableInfo.Column("isAnonymous", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("lastConnected", TableInfo.Column("lastConnected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("autoConnect", TableInfo.Column("autoConnect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("useHttps", TableInfo.Column("useHttps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNetworkConnection: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNetworkConnection: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNetworkConnection: TableInfo = TableInfo("network_connections", _columnsNetworkConnection, _foreignKeysNetworkConnection, _indicesNetworkConnection)
        val _existingNetworkConnection: TableInfo = read(connection, "network_connections")
        if (!_infoNetworkConnection.equals(_existingNetworkConnection)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |network_connections(app.lanrito.mpvex.domain.network.NetworkConnection).
              | Expected:
              |""".trimMargin() + _infoNetworkConnection + """
              |
              | Found:
              |""".trimMargin() + _existingNetworkConnection)
        }
        // Expected shape of PlaylistEntity; m3uSourceUrl is the one column with notNull false.
        val _columnsPlaylist: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPlaylist.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Nullable, matching the DDL, which gives m3uSourceUrl no NOT NULL.
        _columnsPlaylist.put("m3uSourceUrl", TableInfo.Column("m3uSourceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("isM3uPlaylist", TableInfo.Column("isM3uPlaylist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlaylist: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPlaylist: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPlaylist: TableInfo = TableInfo("PlaylistEntity", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist)
        val _existingPlaylist: TableInfo = read(connection, "PlaylistEntity")
        if (!_infoPlaylist.equals(_existingPlaylist)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |PlaylistEntity(app.lanrito.mpvex.database.entities.PlaylistEntity).
              | Expected:
              |""".trimMargin() + _infoPlaylist + """
              |
              | Found:
              |""".trimMargin() + _existingPlaylist)
        }
        // PlaylistItemEntity is one of the tables with a foreign key, so both the key and its
        // index must match here.
        val _columnsPlaylistItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPlaylistItem.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItem.put("playlistId", TableInfo.Column("playlistId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItem.put("filePath", TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItem.put("fileName", TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItem.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItem.put("addedAt", TableInfo.Column("addedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItem.put("lastPlayedAt", TableInfo.Column("lastPlayedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItem.put("playCount", TableInfo.Column("playCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItem.put("lastPosition", TableInfo.Column("lastPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlaylistItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. This mirrors ON DELETE CASCADE and ON UPDATE
        // NO ACTION in the DDL; swapping the two actions would fail validation.
        _foreignKeysPlaylistItem.add(TableInfo.ForeignKey("PlaylistEntity", "CASCADE", "NO ACTION", listOf("playlistId"), listOf("id")))
        val _indicesPlaylistItem: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index arguments are name, unique flag, columns and sort orders, one order per column.
        // This expects the non-unique ascending index on playlistId that createAllTables builds.
        _indicesPlaylistItem.add(TableInfo.Index("index_PlaylistItemEntity_playlistId", false, listOf("playlistId"), listOf("ASC")))
        val _infoPlaylistItem: TableInfo = TableInfo("PlaylistItemEntity", _columnsPlaylistItem, _foreignKeysPlaylistItem, _indicesPlaylistItem)
        val _existingPlaylistItem: TableInfo = read(connection, "PlaylistItemEntity")
        if (!_infoPlaylistItem.equals(_existingPlaylistItem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |PlaylistItemEntity(app.lanrito.mpvex.database.entities.PlaylistItemEntity).
              | Expected:
              |""".trimMargin() + _infoPlaylistItem + """
              |
              | Found:
              |""".trimMargin() + _existingPlaylistItem)
        }
        // Expected shape of emby_servers: thirteen required columns with id as the key.
        val _columnsEmbyServerEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEmbyServerEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyServerEntity.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyServerEntity.put("host", TableInfo.Column("host", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyServerEntity.put("port", TableInfo.Column("port", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyServerEntity.put("useHttps", TableInfo.Column("useHttps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyServerEntity.put("username", TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyServerEntity.put("password", TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyServerEntity.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyServerEntity.put("apiToken", TableInfo.Column("apiToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyServerEntity.put("serverName", TableInfo.Column("serverName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyServerEntity.put("version", TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyServerEntity.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyServerEntity.put("lastConnected", TableInfo.Column("lastConnected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEmbyServerEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEmbyServerEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEmbyServerEntity: TableInfo = TableInfo("emby_servers", _columnsEmbyServerEntity, _foreignKeysEmbyServerEntity, _indicesEmbyServerEntity)
        val _existingEmbyServerEntity: TableInfo = read(connection, "emby_servers")
        if (!_infoEmbyServerEntity.equals(_existingEmbyServerEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |emby_servers(app.lanrito.mpvex.domain.emby.EmbyServer).
              | Expected:
              |""".trimMargin() + _infoEmbyServerEntity + """
              |
              | Found:
              |""".trimMargin() + _existingEmbyServerEntity)
        }
        // search_history has keyword as its only key column, at position 1, and no indexes.
        val _columnsSearchHistoryEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchHistoryEntity.put("keyword", TableInfo.Column("keyword", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistoryEntity.put("lastUsedAt", TableInfo.Column("lastUsedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistoryEntity.put("useCount", TableInfo.Column("useCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchHistoryEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSearchHistoryEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSearchHistoryEntity: TableInfo = TableInfo("search_history", _columnsSearchHistoryEntity, _foreignKeysSearchHistoryEntity, _indicesSearchHistoryEntity)
        val _existingSearchHistoryEntity: TableInfo = read(connection, "search_history")
        if (!_infoSearchHistoryEntity.equals(_existingSearchHistoryEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |search_history(app.lanrito.mpvex.database.entities.SearchHistoryEntity).
              | Expected:
              |""".trimMargin() + _infoSearchHistoryEntity + """
              |
              | Found:
              |""".trimMargin() + _existingSearchHistoryEntity)
        }
        // Expected shape of emby_download_tasks: itemId is the single key column, and three
        // nullable text columns follow status.
        val _columnsEmbyDownloadEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEmbyDownloadEntity.put("itemId", TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyDownloadEntity.put("serverId", TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyDownloadEntity.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyDownloadEntity.put("fileName", TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyDownloadEntity.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyDownloadEntity.put("totalBytes", TableInfo.Column("totalBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyDownloadEntity.put("downloadedBytes", TableInfo.Column("downloadedBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyDownloadEntity.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // message, targetUri and locationLabel carry notNull false, matching the three nullable
        // columns in the DDL.
        _columnsEmbyDownloadEntity.put("message", TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyDownloadEntity.put("targetUri", TableInfo.Column("targetUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyDownloadEntity.put("locationLabel", TableInfo.Column("locationLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmbyDownloadEntity.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEmbyDownloadEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEmbyDownloadEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        // The three expected indexes must all be present under these exact names; a missing or
        // renamed one fails validation.
        _indicesEmbyDownloadEntity.add(TableInfo.Index("index_emby_download_tasks_serverId", false, listOf("serverId"), listOf("ASC")))
        _indicesEmbyDownloadEntity.add(TableInfo.Index("index_emby_download_tasks_status", false, listOf("status"), listOf("ASC")))
        _indicesEmbyDownloadEntity.add(TableInfo.Index("index_emby_download_tasks_createdAt", false, listOf("createdAt"), listOf("ASC")))
        val _infoEmbyDownloadEntity: TableInfo = TableInfo("emby_download_tasks", _columnsEmbyDownloadEntity, _foreignKeysEmbyDownloadEntity, _indicesEmbyDownloadEntity)
        val _existingEmbyDownloadEntity: TableInfo = read(connection, "emby_download_tasks")
        if (!_infoEmbyDownloadEntity.equals(_existingEmbyDownloadEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |emby_download_tasks(app.lanrito.mpvex.database.entities.EmbyDownloadEntity).
              | Expected:
              |""".trimMargin() + _infoEmbyDownloadEntity + """
              |
              | Found:
              |""".trimMargin() + _existingEmbyDownloadEntity)
        }
        // Expected shape of emby_downloaded_media, with itemId as the only key column.
        val _columnsDownloadedMediaEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDownloadedMediaEntity.put("itemId", TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedMediaEntity.put("serverId", TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedMediaEntity.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedMediaEntity.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedMediaEntity.put("seriesName", TableInfo.Column("seriesName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The numeric descriptive columns such as seasonNumber and episodeNumber are nullable
        // INTEGERs, so an item with no season number is stored as NULL rather than 0.
        _columnsDownloadedMediaEntity.put("seasonNumber", TableInfo.Column("seasonNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedMediaEntity.put("episodeNumber", TableInfo.Column("episodeNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedMediaEntity.put("overview", TableInfo.Column("overview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedMediaEntity.put("runTimeTicks", TableInfo.Column("runTimeTicks", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedMediaEntity.put("productionYear", TableInfo.Column("productionYear", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedMediaEntity.put("communityRating", TableInfo.Column("communityRating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedMediaEntity.put("officialRating", TableInfo.Column("officialRating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedMediaEntity.put("imageTag", TableInfo.Column("imageTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedMediaEntity.put("fileName", TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedMediaEntity.put("localUri", TableInfo.Column("localUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedMediaEntity.put("fileSize", TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedMediaEntity.put("completedAt", TableInfo.Column("completedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadedMediaEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadedMediaEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDownloadedMediaEntity.add(TableInfo.Index("index_emby_downloaded_media_serverId", false, listOf("serverId"), listOf("ASC")))
        _indicesDownloadedMediaEntity.add(TableInfo.Index("index_emby_downloaded_media_seriesName", false, listOf("seriesName"), listOf("ASC")))
        _indicesDownloadedMediaEntity.add(TableInfo.Index("index_emby_downloaded_media_completedAt", false, listOf("completedAt"), listOf("ASC")))
        val _infoDownloadedMediaEntity: TableInfo = TableInfo("emby_downloaded_media", _columnsDownloadedMediaEntity, _foreignKeysDownloadedMediaEntity, _indicesDownloadedMediaEntity)
        val _existingDownloadedMediaEntity: TableInfo = read(connection, "emby_downloaded_media")
        if (!_infoDownloadedMediaEntity.equals(_existingDownloadedMediaEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |emby_downloaded_media(app.lanrito.mpvex.database.entities.DownloadedMediaEntity).
              | Expected:
              |""".trimMargin() + _infoDownloadedMediaEntity + """
              |
              | Found:
              |""".trimMargin() + _existingDownloadedMediaEntity)
        }
        // disliked_media is the one table in this schema with a composite primary key.
        val _columnsDislikedMediaEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Position 1 makes serverId the first key column, matching PRIMARY KEY(serverId, itemId).
        _columnsDislikedMediaEntity.put("serverId", TableInfo.Column("serverId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Position 2 makes itemId the second key column; changing the key order in the DDL would
        // require swapping these positions.
        _columnsDislikedMediaEntity.put("itemId", TableInfo.Column("itemId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDislikedMediaEntity.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDislikedMediaEntity.put("reason", TableInfo.Column("reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDislikedMediaEntity.put("markedAt", TableInfo.Column("markedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDislikedMediaEntity.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDislikedMediaEntity.put("active", TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDislikedMediaEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDislikedMediaEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        // The only expected index on disliked_media, on markedAt.
        _indicesDislikedMediaEntity.add(TableInfo.Index("index_disliked_media_markedAt", false, listOf("markedAt"), listOf("ASC")))
        val _infoDislikedMediaEntity: TableInfo = TableInfo("disliked_media", _columnsDislikedMediaEntity, _foreignKeysDislikedMediaEntity, _indicesDislikedMediaEntity)
        val _existingDislikedMediaEntity: TableInfo = read(connection, "disliked_media")
        if (!_infoDislikedMediaEntity.equals(_existingDislikedMediaEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |disliked_media(app.lanrito.mpvex.database.entities.DislikedMediaEntity).
              | Expected:
              |""".trimMargin() + _infoDislikedMediaEntity + """
              |
              | Found:
              |""".trimMargin() + _existingDislikedMediaEntity)
        }
        // Reached only when all eleven tables matched; a valid result carries no message.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // The same delegate object carries creation, dropping, migration hooks and validation for this
    // database.
    return _openDelegate
  }

  /**
   * Builds the tracker that records which tables change so observers can be told.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty: the schema has no FTS tables with shadow tables and no views built
    // over other tables.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Lists the eleven tracked tables; a table left out of this list would never report changes to
    // its observers. room_master_table is not tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "PlaybackStateEntity", "RecentlyPlayedEntity", "video_metadata_cache", "network_connections", "PlaylistEntity", "PlaylistItemEntity", "emby_servers", "search_history", "emby_download_tasks", "emby_downloaded_media", "disliked_media")
  }

  /**
   * Deletes the rows of every app table while keeping the tables themselves.
   */
  public override fun clearAllTables() {
    // The true argument tells the base class that this schema has foreign keys, as
    // PlaylistItemEntity's reference to PlaylistEntity shows. The table list matches the tracker's
    // list, so every table the tracker watches is cleared here.
    super.performClear(true, "PlaybackStateEntity", "RecentlyPlayedEntity", "video_metadata_cache", "network_connections", "PlaylistEntity", "PlaylistItemEntity", "emby_servers", "search_history", "emby_download_tasks", "emby_downloaded_media", "disliked_media")
  }

  /**
   * Tells Room which type converters each DAO needs, for checking when the database is built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Every DAO maps to an empty list, so none of them depends on a type converter; all stored
    // values are plain TEXT, INTEGER or REAL columns.
    _typeConvertersMap.put(PlaybackStateDao_Impl::class, emptyList())
    _typeConvertersMap.put(RecentlyPlayedDao_Impl::class, emptyList())
    _typeConvertersMap.put(VideoMetadataDao_Impl::class, emptyList())
    _typeConvertersMap.put(NetworkConnectionDao_Impl::class, emptyList())
    _typeConvertersMap.put(PlaylistDao_Impl::class, emptyList())
    _typeConvertersMap.put(EmbyServerDao_Impl::class, emptyList())
    _typeConvertersMap.put(SearchHistoryDao_Impl::class, emptyList())
    _typeConvertersMap.put(EmbyDownloadDao_Impl::class, emptyList())
    _typeConvertersMap.put(DownloadedMediaDao_Impl::class, emptyList())
    _typeConvertersMap.put(DislikeDao_Impl::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set: this database declares no auto-migration spec classes.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so this class contributes no automatic migrations; an upgrade to
   * version 14 gets no steps from here.
   */
  public override fun createAutoMigrations(autoMigrationSpecsMap: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the lazily built playback state DAO; the accessor name differs from the DAO type, but
   * the object is the one from _playbackStateDao.
   */
  public override fun videoDataDao(): PlaybackStateDao_Impl = _playbackStateDao.value

  /**
   * Each accessor below reads its lazy holder, so the first call builds the DAO and every later
   * call returns the same object.
   */
  public override fun recentlyPlayedDao(): RecentlyPlayedDao_Impl = _recentlyPlayedDao.value

  public override fun videoMetadataDao(): VideoMetadataDao_Impl = _videoMetadataDao.value

  /**
   * Connection settings and the Emby server records are reached through separate DAOs, which share
   * only this database instance.
   */
  public override fun networkConnectionDao(): NetworkConnectionDao_Impl = _networkConnectionDao.value

  /**
   * The playlist DAO serves both PlaylistEntity and PlaylistItemEntity, whose link is enforced by
   * the foreign key turned on in onOpen.
   */
  public override fun playlistDao(): PlaylistDao_Impl = _playlistDao.value

  public override fun embyServerDao(): EmbyServerDao_Impl = _embyServerDao.value

  public override fun searchHistoryDao(): SearchHistoryDao_Impl = _searchHistoryDao.value

  /**
   * Download tasks and finished downloads use separate DAOs backed by separate tables,
   * emby_download_tasks and emby_downloaded_media.
   */
  public override fun embyDownloadDao(): EmbyDownloadDao_Impl = _embyDownloadDao.value

  public override fun downloadedMediaDao(): DownloadedMediaDao_Impl = _downloadedMediaDao.value

  /**
   * Returns the DAO for disliked_media, whose rows are keyed by server and item together.
   */
  public override fun dislikeDao(): DislikeDao_Impl = _dislikeDao.value
}
