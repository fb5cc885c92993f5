/*
 * Defines the Room DAO for download task rows in emby_download_tasks, and a hand-written
 * implementation that runs each call through RoomDatabase helpers. replaceAll clears the table and
 * inserts a new list inside one transaction, so the delete and the insert commit together or not
 * at all. getAll reads the rows back in createdAt order and maps each column by name into an
 * EmbyDownloadEntity.
 */
package app.lanrito.mpvex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.lanrito.mpvex.database.entities.EmbyDownloadEntity

@Dao
interface EmbyDownloadDao {
    @Transaction
    suspend fun replaceAll(entities: List<EmbyDownloadEntity>) {
        deleteAll()
        // With an empty list the table is only cleared, and no insert call is made.
        if (entities.isNotEmpty()) {
            insertAll(entities)
        }
    }

    @Query("DELETE FROM emby_download_tasks")
    suspend fun deleteAll()

    /**
     * itemId is the primary key, so a row with an existing itemId replaces the old one; if the
     * list repeats an itemId, the later entry wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<EmbyDownloadEntity>)

    /** Oldest task first, the order they were queued in. */
    @Query("SELECT * FROM emby_download_tasks ORDER BY createdAt")
    suspend fun getAll(): List<EmbyDownloadEntity>
}

class EmbyDownloadDao_Impl(private val __db: RoomDatabase) : EmbyDownloadDao {
    // Insert adapter id 2 selects the INSERT OR REPLACE into emby_download_tasks.
    private val __insertAdapterOfEmbyDownloadEntity = DislikeDao_ImplInsertAdapter(2.toByte())

    /**
     * super.replaceAll runs the interface's default body, which calls this class's deleteAll and
     * insertAll; both run inside the transaction opened here.
     */
    override suspend fun replaceAll(entities: List<EmbyDownloadEntity>) =
        performInTransactionSuspending(__db) { super.replaceAll(entities) }

    /**
     * The flags mark the call as not read-only and run it in a transaction; getAll passes the
     * opposite pair because it only reads.
     */
    override suspend fun deleteAll() = performSuspending(__db, false, true) { _connection ->
        _connection.prepare("DELETE FROM emby_download_tasks").use { it.step() }
        // step() returns a Boolean, so Unit is returned explicitly to match deleteAll's return
        // type.
        Unit
    }

    override suspend fun insertAll(entities: List<EmbyDownloadEntity>) =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfEmbyDownloadEntity.insert(_connection, entities)
        }

    override suspend fun getAll(): List<EmbyDownloadEntity> =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT * FROM emby_download_tasks ORDER BY createdAt").use { _stmt ->
                val itemId = getColumnIndexOrThrow(_stmt, "itemId")
                // Each column index is looked up by name once, before the loop, so the table's
                // column order does not matter; a missing column throws instead of reading the
                // wrong data.
                val serverId = getColumnIndexOrThrow(_stmt, "serverId")
                val title = getColumnIndexOrThrow(_stmt, "title")
                val fileName = getColumnIndexOrThrow(_stmt, "fileName")
                val url = getColumnIndexOrThrow(_stmt, "url")
                val totalBytes = getColumnIndexOrThrow(_stmt, "totalBytes")
                val downloadedBytes = getColumnIndexOrThrow(_stmt, "downloadedBytes")
                val status = getColumnIndexOrThrow(_stmt, "status")
                val message = getColumnIndexOrThrow(_stmt, "message")
                val targetUri = getColumnIndexOrThrow(_stmt, "targetUri")
                val locationLabel = getColumnIndexOrThrow(_stmt, "locationLabel")
                val createdAt = getColumnIndexOrThrow(_stmt, "createdAt")
                val _result = mutableListOf<EmbyDownloadEntity>()
                while (_stmt.step()) {
                    // Arguments are positional and must follow the constructor's field order; only
                    // the three nullable columns are checked with isNull before being read.
                    _result += EmbyDownloadEntity(
                        _stmt.getText(itemId), _stmt.getLong(serverId), _stmt.getText(title),
                        _stmt.getText(fileName), _stmt.getText(url), _stmt.getLong(totalBytes),
                        _stmt.getLong(downloadedBytes), _stmt.getText(status),
                        if (_stmt.isNull(message)) null else _stmt.getText(message),
                        if (_stmt.isNull(targetUri)) null else _stmt.getText(targetUri),
                        if (_stmt.isNull(locationLabel)) null else _stmt.getText(locationLabel),
                        _stmt.getLong(createdAt),
                    )
                }
                // An empty table yields an empty list, not null.
                _result
            }
        }
}
