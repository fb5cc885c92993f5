/*
 * Binds parameters and supplies the SQL for the UPDATE and DELETE statements of several tables,
 * chosen by a byte id fixed at construction. Room prepares the text from createQuery and then
 * calls bind for each entity, so both switches must map an id to the same table and the same
 * placeholder order. Update cases bind every column and then repeat the key for the WHERE clause,
 * while delete cases bind only the key. DislikeDao_Impl builds this adapter with id 0 as the
 * fallback half of its upsert.
 */
package app.lanrito.mpvex.database.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import app.lanrito.mpvex.database.entities.DislikedMediaEntity;
import app.lanrito.mpvex.database.entities.PlaybackStateEntity;
import app.lanrito.mpvex.database.entities.PlaylistEntity;
import app.lanrito.mpvex.domain.emby.EmbyServer;
import app.lanrito.mpvex.domain.network.NetworkConnection;
import app.lanrito.mpvex.domain.network.NetworkProtocol;

/**
 * One update and delete adapter serves several tables. Its ids differ from
 * DislikeDao_ImplInsertAdapter: 1 and 3 are deletes here. Any id other than 0 to 5 falls to the
 * PlaylistEntity update.
 */
public final class DislikeDao_ImplDeleteOrUpdateAdapter extends EntityDeleteOrUpdateAdapter<Object> {
    // Selects which entity table this shared adapter updates or deletes from
    public final byte $r8$classId;

    public DislikeDao_ImplDeleteOrUpdateAdapter(byte b) {
        this.$r8$classId = b;
    }

    /**
     * This constructor fixes id 4, the network_connections update.
     */
    public DislikeDao_ImplDeleteOrUpdateAdapter(NetworkConnectionDao_Impl networkConnectionDao_Impl) {
        this.$r8$classId = (byte) 4;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object value) {
        // Each case casts value to its own entity type, so an entity that does not match the id
        // throws ClassCastException before anything is bound.
        switch (this.$r8$classId) {
            case 0:
                DislikedMediaEntity dislikedMediaEntity = (DislikedMediaEntity) value;
                // getClass on the statement and the entity throws NullPointerException when either
                // is null, before any parameter is bound.
                statement.getClass();
                dislikedMediaEntity.getClass();
                // serverId and itemId are held in locals because each is bound twice: once as a
                // new column value at 1 and 2, and again as a WHERE key at 8 and 9.
                long serverId = dislikedMediaEntity.serverId;
                statement.bindLong(1, serverId);
                String itemId = dislikedMediaEntity.itemId;
                statement.bindText(2, itemId);
                statement.bindText(3, dislikedMediaEntity.title);
                statement.bindText(4, dislikedMediaEntity.reason);
                statement.bindLong(5, dislikedMediaEntity.markedAt);
                String imageUrl = dislikedMediaEntity.imageUrl;
                // imageUrl is the only nullable field in this row, so it goes through bindNull
                // instead of bindText when absent.
                if (imageUrl == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, imageUrl);
                }
                // Booleans are stored as 1 or 0, matching the nonzero test in
                // DislikeDao_Impl.getAll.
                statement.bindLong(7, dislikedMediaEntity.active ? 1L : 0L);
                statement.bindLong(8, serverId);
                statement.bindText(9, itemId);
                return;
            case 1:
                EmbyServer deletedServer = (EmbyServer) value;
                statement.getClass();
                deletedServer.getClass();
                // A delete binds only the key, the single placeholder in DELETE FROM emby_servers
                // WHERE id = ?.
                statement.bindLong(1, deletedServer.id);
                return;
            case 2:
                EmbyServer updatedServer = (EmbyServer) value;
                statement.getClass();
                updatedServer.getClass();
                // The id is bound at 1 as a SET value and again at 14 for WHERE, so 13 SET columns
                // plus the key give 14 placeholders.
                long serverRowId = updatedServer.id;
                statement.bindLong(1, serverRowId);
                statement.bindText(2, updatedServer.name);
                statement.bindText(3, updatedServer.host);
                statement.bindLong(4, updatedServer.port);
                statement.bindLong(5, updatedServer.useHttps ? 1L : 0L);
                statement.bindText(6, updatedServer.username);
                statement.bindText(7, updatedServer.password);
                statement.bindText(8, updatedServer.userId);
                statement.bindText(9, updatedServer.apiToken);
                statement.bindText(10, updatedServer.serverName);
                statement.bindText(11, updatedServer.version);
                statement.bindLong(12, updatedServer.createdAt);
                statement.bindLong(13, updatedServer.lastConnected);
                statement.bindLong(14, serverRowId);
                return;
            case 3:
                NetworkConnection deletedConnection = (NetworkConnection) value;
                statement.getClass();
                deletedConnection.getClass();
                statement.bindLong(1, deletedConnection.id);
                return;
            case 4:
                NetworkConnection updatedConnection = (NetworkConnection) value;
                statement.getClass();
                updatedConnection.getClass();
                long connectionId = updatedConnection.id;
                statement.bindLong(1, connectionId);
                statement.bindText(2, updatedConnection.name);
                NetworkProtocol networkProtocol = updatedConnection.protocol;
                // protocol is stored by its enum constant name, and a null protocol throws here
                // before it is bound.
                networkProtocol.getClass();
                statement.bindText(3, networkProtocol.name());
                statement.bindText(4, updatedConnection.host);
                statement.bindLong(5, updatedConnection.port);
                statement.bindText(6, updatedConnection.username);
                statement.bindText(7, updatedConnection.password);
                statement.bindText(8, updatedConnection.path);
                statement.bindLong(9, updatedConnection.isAnonymous ? 1L : 0L);
                statement.bindLong(10, updatedConnection.lastConnected);
                statement.bindLong(11, updatedConnection.autoConnect ? 1L : 0L);
                statement.bindLong(12, updatedConnection.useHttps ? 1L : 0L);
                // Position 13 repeats the id for WHERE after the 12 SET columns.
                statement.bindLong(13, connectionId);
                return;
            case 5:
                PlaybackStateEntity playbackStateEntity = (PlaybackStateEntity) value;
                statement.getClass();
                playbackStateEntity.getClass();
                // mediaTitle is the row key: it is bound first as a SET value and again at 14 for
                // WHERE mediaTitle = ?.
                String mediaTitle = playbackStateEntity.mediaTitle;
                statement.bindText(1, mediaTitle);
                statement.bindLong(2, playbackStateEntity.lastPosition);
                // playbackSpeed, videoZoom and subSpeed use bindDouble, and every other number
                // here goes through bindLong.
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
                statement.bindLong(13, playbackStateEntity.hasBeenWatched ? 1L : 0L);
                statement.bindText(14, mediaTitle);
                return;
            default:
                // Any id outside 0 to 5, including a negative byte, lands here and is treated as a
                // PlaylistEntity update.
                PlaylistEntity playlistEntity = (PlaylistEntity) value;
                statement.getClass();
                playlistEntity.getClass();
                long playlistId = playlistEntity.id;
                statement.bindLong(1, playlistId);
                statement.bindText(2, playlistEntity.name);
                statement.bindLong(3, playlistEntity.createdAt);
                statement.bindLong(4, playlistEntity.updatedAt);
                String m3uSourceUrl = playlistEntity.m3uSourceUrl;
                if (m3uSourceUrl == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, m3uSourceUrl);
                }
                statement.bindLong(6, playlistEntity.isM3uPlaylist ? 1L : 0L);
                // The seventh placeholder repeats playlistId for WHERE id = ?.
                statement.bindLong(7, playlistId);
                return;
        }
    }

    @Override
    public final String createQuery() {
        // The ids must name the same tables as in bind, because a case changed on one side only
        // leaves the placeholder count or column order out of step.
        switch (this.$r8$classId) {
            case 0:
                return "UPDATE `disliked_media` SET `serverId` = ?,`itemId` = ?,`title` = ?,`reason` = ?,`markedAt` = ?,`imageUrl` = ?,`active` = ? WHERE `serverId` = ? AND `itemId` = ?";
            case 1:
                return "DELETE FROM `emby_servers` WHERE `id` = ?";
            case 2:
                // OR ABORT backs out this statement on a constraint violation, which is also
                // SQLite's default conflict action.
                return "UPDATE OR ABORT `emby_servers` SET `id` = ?,`name` = ?,`host` = ?,`port` = ?,`useHttps` = ?,`username` = ?,`password` = ?,`userId` = ?,`apiToken` = ?,`serverName` = ?,`version` = ?,`createdAt` = ?,`lastConnected` = ? WHERE `id` = ?";
            case 3:
                return "DELETE FROM `network_connections` WHERE `id` = ?";
            case 4:
                return "UPDATE OR ABORT `network_connections` SET `id` = ?,`name` = ?,`protocol` = ?,`host` = ?,`port` = ?,`username` = ?,`password` = ?,`path` = ?,`isAnonymous` = ?,`lastConnected` = ?,`autoConnect` = ?,`useHttps` = ? WHERE `id` = ?";
            case 5:
                return "UPDATE `PlaybackStateEntity` SET `mediaTitle` = ?,`lastPosition` = ?,`playbackSpeed` = ?,`videoZoom` = ?,`sid` = ?,`secondarySid` = ?,`subDelay` = ?,`subSpeed` = ?,`aid` = ?,`audioDelay` = ?,`timeRemaining` = ?,`externalSubtitles` = ?,`hasBeenWatched` = ? WHERE `mediaTitle` = ?";
            default:
                return "UPDATE OR ABORT `PlaylistEntity` SET `id` = ?,`name` = ?,`createdAt` = ?,`updatedAt` = ?,`m3uSourceUrl` = ?,`isM3uPlaylist` = ? WHERE `id` = ?";
        }
    }
}
