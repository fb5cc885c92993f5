package app.lanrito.mpvex.utils.history

import app.lanrito.mpvex.database.dao.RecentlyPlayedDao
import java.io.File
import org.koin.java.KoinJavaComponent.inject

// The recently played list, kept by each play's file path.
object RecentlyPlayedOps {
  private val recentlyPlayedDao: RecentlyPlayedDao by inject(RecentlyPlayedDao::class.java)

  // The plays of a renamed file follow it to its new path.
  suspend fun onVideoRenamed(oldPath: String, newPath: String) {
    recentlyPlayedDao.getRecentlyPlayed(Int.MAX_VALUE).filter { it.filePath == oldPath }.forEach {
      recentlyPlayedDao.insert(it.copy(filePath = newPath, fileName = File(newPath).name))
    }
  }
}
