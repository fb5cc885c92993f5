package app.lanrito.mpvex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.lanrito.mpvex.database.entities.EmbyDownloadEntity

@Dao
interface EmbyDownloadDao {
    /**
     * Runs as one transaction, so readers never see the emptied table before reinsertion; an empty
     * list just clears every row.
     */
    @Transaction
    suspend fun replaceAll(entities: List<EmbyDownloadEntity>) {
        deleteAll()
        if (entities.isNotEmpty()) {
            insertAll(entities)
        }
    }

    @Query("DELETE FROM emby_downloads")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<EmbyDownloadEntity>)
}
