/*
 * Reads, upserts and deletes rows of disliked_media, each as a suspending call through
 * DBUtil.performSuspending on the shared RoomDatabase. getAll maps every row into a
 * DislikedMediaEntity. upsert writes a list through an EntityUpsertAdapter built from the shared
 * insert and update adapters, both with id 0. delete removes the rows matched by a serverId and
 * itemId pair.
 */
package app.lanrito.mpvex.database.dao;

import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.lanrito.mpvex.database.entities.DislikedMediaEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DislikeDao_Impl implements DislikeDao {
    public final RoomDatabase __db;
    /**
     * Pairs the plain INSERT of insert adapter id 0 with the UPDATE of update adapter id 0. Room's
     * upsert tries the insert first and runs the update, keyed by serverId and itemId, when the
     * insert hits a unique constraint conflict.
     */
    public final EntityUpsertAdapter<Object> __upsertAdapterOfDislikedMediaEntity;

    public DislikeDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__upsertAdapterOfDislikedMediaEntity = new EntityUpsertAdapter<>(new DislikeDao_ImplInsertAdapter((byte)0), new DislikeDao_ImplDeleteOrUpdateAdapter((byte)0));
    }

    @Override
    public Object getAll(final Continuation<? super List<DislikedMediaEntity>> $completion) {
        final String _sql = "SELECT * FROM disliked_media";
        // true and false request a read-only connection without a transaction; an empty table
        // gives an empty list, not null.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Columns are found by name once per query, so the SELECT * column order does not
                // matter, and a missing column throws.
                final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverId");
                final int _columnIndexOfItemId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemId");
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reason");
                final int _columnIndexOfMarkedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "markedAt");
                final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
                final int _columnIndexOfActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active");
                final List<DislikedMediaEntity> _result = new ArrayList<>();
                while (_stmt.step()) {
                    // imageUrl is the only column checked for NULL, and active is stored as an
                    // integer where any nonzero value reads as true.
                    _result.add(new DislikedMediaEntity(_stmt.getLong(_columnIndexOfServerId),
                        _stmt.getText(_columnIndexOfItemId), _stmt.getText(_columnIndexOfTitle),
                        _stmt.getText(_columnIndexOfReason), _stmt.getLong(_columnIndexOfMarkedAt),
                        _stmt.isNull(_columnIndexOfImageUrl) ? null : _stmt.getText(_columnIndexOfImageUrl),
                        _stmt.getLong(_columnIndexOfActive) != 0));
                }
                return _result;
            } finally {
                // Closing in finally releases the statement even when a column lookup or row read
                // throws.
                _stmt.close();
            }
        }, $completion);
    }

    @Override
    public Object upsert(final List<DislikedMediaEntity> entities, final Continuation<? super Unit> $completion) {
        // Writable connection inside a transaction, so a failure on any entity rolls back the rows
        // written before it.
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            __upsertAdapterOfDislikedMediaEntity.upsert(_connection, entities);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object delete(final long serverId, final String itemId, final Continuation<? super Unit> $completion) {
        final String _sql = "DELETE FROM disliked_media WHERE serverId = ? AND itemId = ?";
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, serverId);
                _stmt.bindText(2, itemId);
                // One step runs the DELETE, and no matching row is not an error.
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }
}
