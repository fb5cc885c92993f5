/*
 * Stores and observes downloaded media records in emby_downloaded_media through Room. insert
 * writes one entity with the shared insert adapter under id 1, whose INSERT OR REPLACE overwrites
 * a conflicting record, and delete removes rows by itemId; both are suspending calls in a
 * transaction. observeAll and observeTotalSize return flows tied to the same table name, so each
 * re-runs its query after writes to that table. One flow emits the full list newest first, and the
 * other emits the summed file size.
 */
package app.lanrito.mpvex.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.lanrito.mpvex.database.entities.DownloadedMediaEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class DownloadedMediaDao_Impl implements DownloadedMediaDao {
    public final RoomDatabase __db;
    public final DislikeDao_ImplInsertAdapter __insertAdapterOfDownloadedMediaEntity;

    public DownloadedMediaDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Id 1 selects the emby_downloaded_media INSERT OR REPLACE SQL and its 17-column bind
        // order.
        this.__insertAdapterOfDownloadedMediaEntity = new DislikeDao_ImplInsertAdapter((byte)1);
    }

    @Override
    public Object insert(final DownloadedMediaEntity media, final Continuation<? super Unit> $completion) {
        // false requests a writable connection, and true runs the insert inside a transaction.
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            __insertAdapterOfDownloadedMediaEntity.insert(_connection, media);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Flow<List<DownloadedMediaEntity>> observeAll() {
        final String _sql = "SELECT * FROM emby_downloaded_media ORDER BY completedAt DESC";
        // Listing emby_downloaded_media makes the flow re-run this query whenever that table
        // changes, and false keeps the read outside a transaction.
        return FlowUtil.createFlow(__db, false, new String[] {"emby_downloaded_media"}, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Columns are looked up by name, so the SELECT * order does not matter, and a
                // missing column throws.
                final int _itemId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemId");
                final int _serverId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverId");
                final int _title = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                final int _type = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                final int _seriesName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seriesName");
                final int _seasonNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonNumber");
                final int _episodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeNumber");
                final int _overview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "overview");
                final int _runTimeTicks = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "runTimeTicks");
                final int _productionYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productionYear");
                final int _communityRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communityRating");
                final int _officialRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "officialRating");
                final int _imageTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageTag");
                final int _fileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
                final int _localUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localUri");
                final int _fileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
                final int _completedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completedAt");
                final List<DownloadedMediaEntity> _result = new ArrayList<>();
                // Rows arrive newest first by completedAt, and an empty table emits an empty list.
                while (_stmt.step()) {
                    // Nullable columns are read as null when SQL NULL is stored.
                    _result.add(new DownloadedMediaEntity(_stmt.getText(_itemId), _stmt.getLong(_serverId),
                        _stmt.getText(_title), textOrNull(_stmt, _type), textOrNull(_stmt, _seriesName),
                        _stmt.isNull(_seasonNumber) ? null : (int) _stmt.getLong(_seasonNumber),
                        _stmt.isNull(_episodeNumber) ? null : (int) _stmt.getLong(_episodeNumber),
                        textOrNull(_stmt, _overview), _stmt.isNull(_runTimeTicks) ? null : _stmt.getLong(_runTimeTicks),
                        _stmt.isNull(_productionYear) ? null : (int) _stmt.getLong(_productionYear),
                        _stmt.isNull(_communityRating) ? null : _stmt.getDouble(_communityRating),
                        textOrNull(_stmt, _officialRating), textOrNull(_stmt, _imageTag),
                        textOrNull(_stmt, _fileName), textOrNull(_stmt, _localUri),
                        _stmt.getLong(_fileSize), _stmt.getLong(_completedAt)));
                }
                return _result;
            } finally {
                // Closing in finally releases the statement on every re-run of the flow, even when
                // a read throws.
                _stmt.close();
            }
        });
    }

    @Override
    public Flow<Long> observeTotalSize() {
        // COALESCE turns the NULL that SUM gives for an empty table into 0; for example, no rows
        // yield 0, and files of 100 and 250 bytes yield 350.
        final String _sql = "SELECT COALESCE(SUM(fileSize), 0) FROM emby_downloaded_media";
        return FlowUtil.createFlow(__db, false, new String[] {"emby_downloaded_media"}, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // An aggregate query always returns exactly one row, so column 0 is read without
                // checking the step result.
                _stmt.step();
                return _stmt.getLong(0);
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public Object delete(final String itemId, final Continuation<? super Unit> $completion) {
        // Deletes every row with this itemId whatever its serverId, and no match is not an error.
        final String _sql = "DELETE FROM emby_downloaded_media WHERE itemId = ?";
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindText(1, itemId);
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    /**
     * Shared by the nullable text columns in observeAll: it returns null for SQL NULL and the
     * stored text otherwise.
     */
    private static String textOrNull(final SQLiteStatement _stmt, final int index) {
        return _stmt.isNull(index) ? null : _stmt.getText(index);
    }
}
