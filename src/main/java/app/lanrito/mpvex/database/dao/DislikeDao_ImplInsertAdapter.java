/*
 * Binds column values and supplies the INSERT SQL for eleven entity tables, with the byte id
 * picking the table. DAOs construct it with a fixed id, such as 0 for DislikeDao_Impl's upsert and
 * 1 for DownloadedMediaDao_Impl. Room's insert prepares the text from createQuery and then calls
 * bind once per entity. bind writes fields in exactly the column order listed in that SQL, one
 * call per placeholder, with nullable fields sent as SQL NULL and booleans as 1 or 0. Most tables
 * use INSERT OR REPLACE, while disliked_media and PlaybackStateEntity use a plain INSERT that
 * fails on a duplicate key.
 */
package app.lanrito.mpvex.database.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import app.lanrito.mpvex.database.entities.DislikedMediaEntity;
import app.lanrito.mpvex.database.entities.DownloadedMediaEntity;
import app.lanrito.mpvex.database.entities.EmbyDownloadEntity;
import app.lanrito.mpvex.database.entities.PlaybackStateEntity;
import app.lanrito.mpvex.database.entities.PlaylistEntity;
import app.lanrito.mpvex.database.entities.PlaylistItemEntity;
import app.lanrito.mpvex.database.entities.RecentlyPlayedEntity;
import app.lanrito.mpvex.database.entities.SearchHistoryEntity;
import app.lanrito.mpvex.database.entities.VideoMetadataEntity;
import app.lanrito.mpvex.domain.emby.EmbyServer;
import app.lanrito.mpvex.domain.network.NetworkConnection;
import app.lanrito.mpvex.domain.network.NetworkProtocol;

/**
 * One insert adapter serves many entity tables. $r8$classId picks the entity cast, the bind order
 * and the SQL, so the case numbers in bind and createQuery must stay paired. Ids 0 to 9 have their
 * own cases, and any other id falls to the video_metadata_cache default. This numbering is not
 * shared with DislikeDao_ImplDeleteOrUpdateAdapter: id 3 inserts an Emby server here but deletes
 * a network connection there.
 */
public final class DislikeDao_ImplInsertAdapter extends EntityInsertAdapter<Object> {
    // Selects which entity table this shared adapter inserts into
    public final byte $r8$classId;

    public DislikeDao_ImplInsertAdapter(byte b) {
        this.$r8$classId = b;
    }

    /**
     * This constructor fixes id 4, the network_connections insert.
     */
    public DislikeDao_ImplInsertAdapter(NetworkConnectionDao_Impl networkConnectionDao_Impl) {
        this.$r8$classId = (byte) 4;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object value) {
        // A value whose class does not match the entity for the id fails its cast with
        // ClassCastException before anything is bound.
        switch (this.$r8$classId) {
            case 0:
                DislikedMediaEntity dislikedMediaEntity = (DislikedMediaEntity) value;
                // getClass on the statement and on the entity throws NullPointerException when
                // either is null.
                statement.getClass();
                dislikedMediaEntity.getClass();
                // Seven fields fill seven placeholders; the key pair is bound only once here
                // because an INSERT has no WHERE clause.
                statement.bindLong(1, dislikedMediaEntity.serverId);
                statement.bindText(2, dislikedMediaEntity.itemId);
                statement.bindText(3, dislikedMediaEntity.title);
                statement.bindText(4, dislikedMediaEntity.reason);
                statement.bindLong(5, dislikedMediaEntity.markedAt);
                String imageUrl = dislikedMediaEntity.imageUrl;
                // imageUrl is the one nullable column and is sent as SQL NULL when absent.
                if (imageUrl == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, imageUrl);
                }
                // active is stored as 1 or 0.
                statement.bindLong(7, dislikedMediaEntity.active ? 1L : 0L);
                return;
            case 1:
                DownloadedMediaEntity downloadedMediaEntity = (DownloadedMediaEntity) value;
                statement.getClass();
                downloadedMediaEntity.getClass();
                // itemId comes first here, while disliked_media puts serverId first; each case
                // follows its own table's column list in createQuery.
                statement.bindText(1, downloadedMediaEntity.itemId);
                statement.bindLong(2, downloadedMediaEntity.serverId);
                statement.bindText(3, downloadedMediaEntity.title);
                String type = downloadedMediaEntity.type;
                // The twelve fields from type through localUri are all nullable, and each one
                // binds NULL when unset instead of a default value.
                if (type == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, type);
                }
                String seriesName = downloadedMediaEntity.seriesName;
                if (seriesName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, seriesName);
                }
                Integer seasonNumber = downloadedMediaEntity.seasonNumber;
                if (seasonNumber == null) {
                    statement.bindNull(6);
                } else {
                    // Boxed Integers are widened to long for bindLong; for example, a seasonNumber
                    // of 2 is bound as 2L at position 6.
                    statement.bindLong(6, seasonNumber.intValue());
                }
                Integer episodeNumber = downloadedMediaEntity.episodeNumber;
                if (episodeNumber == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, episodeNumber.intValue());
                }
                String overview = downloadedMediaEntity.overview;
                if (overview == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, overview);
                }
                Long runTimeTicks = downloadedMediaEntity.runTimeTicks;
                if (runTimeTicks == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, runTimeTicks.longValue());
                }
                Integer productionYear = downloadedMediaEntity.productionYear;
                if (productionYear == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, productionYear.intValue());
                }
                Double communityRating = downloadedMediaEntity.communityRating;
                if (communityRating == null) {
                    statement.bindNull(11);
                } else {
                    // communityRating is the only floating value in this row and uses bindDouble.
                    statement.bindDouble(11, communityRating.doubleValue());
                }
                String officialRating = downloadedMediaEntity.officialRating;
                if (officialRating == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, officialRating);
                }
                String imageTag = downloadedMediaEntity.imageTag;
                if (imageTag == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, imageTag);
                }
                String fileName = downloadedMediaEntity.fileName;
                if (fileName == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, fileName);
                }
                String localUri = downloadedMediaEntity.localUri;
                if (localUri == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, localUri);
                }
                // fileSize and completedAt are primitive longs and are always bound, so positions
                // 16 and 17 never hold NULL.
                statement.bindLong(16, downloadedMediaEntity.fileSize);
                statement.bindLong(17, downloadedMediaEntity.completedAt);
                return;
            case 2:
                EmbyDownloadEntity embyDownloadEntity = (EmbyDownloadEntity) value;
                statement.getClass();
                embyDownloadEntity.getClass();
                // Twelve placeholders for emby_download_tasks; under OR REPLACE, a new task
                // replaces any row it conflicts with.
                statement.bindText(1, embyDownloadEntity.itemId);
                statement.bindLong(2, embyDownloadEntity.serverId);
                statement.bindText(3, embyDownloadEntity.title);
                statement.bindText(4, embyDownloadEntity.fileName);
                statement.bindText(5, embyDownloadEntity.url);
                statement.bindLong(6, embyDownloadEntity.totalBytes);
                statement.bindLong(7, embyDownloadEntity.downloadedBytes);
                // status is always bound as text, while message, targetUri and locationLabel may
                // be NULL.
                statement.bindText(8, embyDownloadEntity.status);
                String message = embyDownloadEntity.message;
                if (message == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, message);
                }
                String targetUri = embyDownloadEntity.targetUri;
                if (targetUri == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, targetUri);
                }
                String locationLabel = embyDownloadEntity.locationLabel;
                if (locationLabel == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, locationLabel);
                }
                statement.bindLong(12, embyDownloadEntity.createdAt);
                return;
            case 3:
                EmbyServer embyServer = (EmbyServer) value;
                statement.getClass();
                embyServer.getClass();
                // The id is bound even for a new server, and the SQL's nullif(?, 0) turns an id of
                // 0 into NULL.
                statement.bindLong(1, embyServer.id);
                statement.bindText(2, embyServer.name);
                statement.bindText(3, embyServer.host);
                statement.bindLong(4, embyServer.port);
                // useHttps is stored as 1 or 0.
                statement.bindLong(5, embyServer.useHttps ? 1L : 0L);
                statement.bindText(6, embyServer.username);
                statement.bindText(7, embyServer.password);
                statement.bindText(8, embyServer.userId);
                statement.bindText(9, embyServer.apiToken);
                statement.bindText(10, embyServer.serverName);
                statement.bindText(11, embyServer.version);
                statement.bindLong(12, embyServer.createdAt);
                statement.bindLong(13, embyServer.lastConnected);
                return;
            case 4:
                NetworkConnection networkConnection = (NetworkConnection) value;
                statement.getClass();
                networkConnection.getClass();
                statement.bindLong(1, networkConnection.id);
                statement.bindText(2, networkConnection.name);
                NetworkProtocol networkProtocol = networkConnection.protocol;
                networkProtocol.getClass();
                // The protocol is stored by its constant name, so renaming a constant changes the
                // text written; a null protocol throws NullPointerException here.
                statement.bindText(3, networkProtocol.name());
                statement.bindText(4, networkConnection.host);
                statement.bindLong(5, networkConnection.port);
                statement.bindText(6, networkConnection.username);
                statement.bindText(7, networkConnection.password);
                statement.bindText(8, networkConnection.path);
                // isAnonymous, autoConnect and useHttps are each stored as 1 or 0.
                statement.bindLong(9, networkConnection.isAnonymous ? 1L : 0L);
                statement.bindLong(10, networkConnection.lastConnected);
                statement.bindLong(11, networkConnection.autoConnect ? 1L : 0L);
                statement.bindLong(12, networkConnection.useHttps ? 1L : 0L);
                return;
            case 5:
                PlaybackStateEntity playbackStateEntity = (PlaybackStateEntity) value;
                statement.getClass();
                playbackStateEntity.getClass();
                // mediaTitle is bound first because it is the first column in the
                // PlaybackStateEntity list.
                statement.bindText(1, playbackStateEntity.mediaTitle);
                statement.bindLong(2, playbackStateEntity.lastPosition);
                // Positions 3, 4 and 8 are doubles, and the other numbers go through bindLong.
                statement.bindDouble(3, playbackStateEntity.playbackSpeed);
                statement.bindDouble(4, playbackStateEntity.videoZoom);
                statement.bindLong(5, playbackStateEntity.sid);
                statement.bindLong(6, playbackStateEntity.secondarySid);
                statement.bindLong(7, playbackStateEntity.subDelay);
                statement.bindDouble(8, playbackStateEntity.subSpeed);
                statement.bindLong(9, playbackStateEntity.aid);
                statement.bindLong(10, playbackStateEntity.audioDelay);
                statement.bindLong(11, playbackStateEntity.timeRemaining);
                statement.bindText(12, playbackStateEntity.externalSubtitles);
                // hasBeenWatched becomes 1 or 0 at position 13, the last placeholder.
                statement.bindLong(13, playbackStateEntity.hasBeenWatched ? 1L : 0L);
                return;
            case 6:
                PlaylistEntity playlistEntity = (PlaylistEntity) value;
                statement.getClass();
                playlistEntity.getClass();
                // The SQL wraps this id in nullif(?, 0), so a playlist with id 0 is inserted with
                // a NULL id.
                statement.bindLong(1, playlistEntity.id);
                statement.bindText(2, playlistEntity.name);
                statement.bindLong(3, playlistEntity.createdAt);
                statement.bindLong(4, playlistEntity.updatedAt);
                String m3uSourceUrl = playlistEntity.m3uSourceUrl;
                // m3uSourceUrl is nullable, and isM3uPlaylist follows it as 1 or 0.
                if (m3uSourceUrl == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, m3uSourceUrl);
                }
                statement.bindLong(6, playlistEntity.isM3uPlaylist ? 1L : 0L);
                return;
            case 7:
                PlaylistItemEntity playlistItemEntity = (PlaylistItemEntity) value;
                statement.getClass();
                playlistItemEntity.getClass();
                // Nine placeholders; an id of 0 again becomes NULL through nullif in the SQL.
                statement.bindLong(1, playlistItemEntity.id);
                statement.bindLong(2, playlistItemEntity.playlistId);
                statement.bindText(3, playlistItemEntity.filePath);
                statement.bindText(4, playlistItemEntity.fileName);
                statement.bindLong(5, playlistItemEntity.position);
                statement.bindLong(6, playlistItemEntity.addedAt);
                statement.bindLong(7, playlistItemEntity.lastPlayedAt);
                statement.bindLong(8, playlistItemEntity.playCount);
                statement.bindLong(9, playlistItemEntity.lastPosition);
                return;
            case 8:
                RecentlyPlayedEntity recentlyPlayedEntity = (RecentlyPlayedEntity) value;
                statement.getClass();
                recentlyPlayedEntity.getClass();
                statement.bindLong(1, recentlyPlayedEntity.id);
                statement.bindText(2, recentlyPlayedEntity.filePath);
                statement.bindText(3, recentlyPlayedEntity.fileName);
                // videoTitle and launchSource may be NULL, and playlistId is a boxed Integer that
                // is bound as NULL when absent.
                String videoTitle = recentlyPlayedEntity.videoTitle;
                if (videoTitle == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, videoTitle);
                }
                statement.bindLong(5, recentlyPlayedEntity.duration);
                statement.bindLong(6, recentlyPlayedEntity.fileSize);
                statement.bindLong(7, recentlyPlayedEntity.width);
                statement.bindLong(8, recentlyPlayedEntity.height);
                statement.bindLong(9, recentlyPlayedEntity.timestamp);
                String launchSource = recentlyPlayedEntity.launchSource;
                if (launchSource == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, launchSource);
                }
                Integer playlistId = recentlyPlayedEntity.playlistId;
                if (playlistId == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, playlistId.intValue());
                }
                return;
            case 9:
                SearchHistoryEntity searchHistoryEntity = (SearchHistoryEntity) value;
                statement.getClass();
                searchHistoryEntity.getClass();
                // keyword is the only text column, and lastUsedAt and useCount are bound as longs.
                statement.bindText(1, searchHistoryEntity.keyword);
                statement.bindLong(2, searchHistoryEntity.lastUsedAt);
                statement.bindLong(3, searchHistoryEntity.useCount);
                return;
            default:
                // Any id from 10 upward, or a negative byte, lands on this default and is cast as
                // a VideoMetadataEntity.
                VideoMetadataEntity videoMetadataEntity = (VideoMetadataEntity) value;
                statement.getClass();
                videoMetadataEntity.getClass();
                statement.bindText(1, videoMetadataEntity.path);
                statement.bindLong(2, videoMetadataEntity.size);
                statement.bindLong(3, videoMetadataEntity.dateModified);
                statement.bindLong(4, videoMetadataEntity.duration);
                statement.bindLong(5, videoMetadataEntity.width);
                statement.bindLong(6, videoMetadataEntity.height);
                // fps is bound as a double, and hasEmbeddedSubtitles as 1 or 0.
                statement.bindDouble(7, videoMetadataEntity.fps);
                statement.bindLong(8, videoMetadataEntity.hasEmbeddedSubtitles ? 1L : 0L);
                statement.bindText(9, videoMetadataEntity.subtitleCodec);
                statement.bindLong(10, videoMetadataEntity.lastScanned);
                return;
        }
    }

    @Override
    public final String createQuery() {
        // Each case lists columns in the exact order bind writes them, and its placeholder count
        // must equal the number of bind calls in the matching case.
        switch (this.$r8$classId) {
            case 0:
                // A plain INSERT raises a constraint error on a duplicate key, and that error is
                // what makes DislikeDao_Impl's upsert fall back to its update.
                return "INSERT INTO `disliked_media` (`serverId`,`itemId`,`title`,`reason`,`markedAt`,`imageUrl`,`active`) VALUES (?,?,?,?,?,?,?)";
            case 1:
                // INSERT OR REPLACE deletes any row that conflicts on a unique constraint and then
                // inserts the new one, so writing the same record again overwrites it.
                return "INSERT OR REPLACE INTO `emby_downloaded_media` (`itemId`,`serverId`,`title`,`type`,`seriesName`,`seasonNumber`,`episodeNumber`,`overview`,`runTimeTicks`,`productionYear`,`communityRating`,`officialRating`,`imageTag`,`fileName`,`localUri`,`fileSize`,`completedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `emby_download_tasks` (`itemId`,`serverId`,`title`,`fileName`,`url`,`totalBytes`,`downloadedBytes`,`status`,`message`,`targetUri`,`locationLabel`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                // nullif(?, 0) yields NULL when the bound id is 0 and the id otherwise; for
                // example, id 0 is written as NULL, while id 7 is written as 7 and replaces any
                // row it conflicts with.
                return "INSERT OR REPLACE INTO `emby_servers` (`id`,`name`,`host`,`port`,`useHttps`,`username`,`password`,`userId`,`apiToken`,`serverName`,`version`,`createdAt`,`lastConnected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `network_connections` (`id`,`name`,`protocol`,`host`,`port`,`username`,`password`,`path`,`isAnonymous`,`lastConnected`,`autoConnect`,`useHttps`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
                // A plain INSERT, so a row that breaks a unique constraint fails instead of
                // replacing the stored playback state.
                return "INSERT INTO `PlaybackStateEntity` (`mediaTitle`,`lastPosition`,`playbackSpeed`,`videoZoom`,`sid`,`secondarySid`,`subDelay`,`subSpeed`,`aid`,`audioDelay`,`timeRemaining`,`externalSubtitles`,`hasBeenWatched`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `PlaylistEntity` (`id`,`name`,`createdAt`,`updatedAt`,`m3uSourceUrl`,`isM3uPlaylist`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `PlaylistItemEntity` (`id`,`playlistId`,`filePath`,`fileName`,`position`,`addedAt`,`lastPlayedAt`,`playCount`,`lastPosition`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `RecentlyPlayedEntity` (`id`,`filePath`,`fileName`,`videoTitle`,`duration`,`fileSize`,`width`,`height`,`timestamp`,`launchSource`,`playlistId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            case 9:
                // search_history has no id column, and any conflict is resolved by replacing the
                // row with the bound values.
                return "INSERT OR REPLACE INTO `search_history` (`keyword`,`lastUsedAt`,`useCount`) VALUES (?,?,?)";
            default:
                // The default query matches the VideoMetadataEntity case in bind, with ten
                // placeholders.
                return "INSERT OR REPLACE INTO `video_metadata_cache` (`path`,`size`,`dateModified`,`duration`,`width`,`height`,`fps`,`hasEmbeddedSubtitles`,`subtitleCodec`,`lastScanned`) VALUES (?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
