/*
 * Registers with Koin the Room database, each DAO it exposes, and the repositories built on them.
 * Every entry is a single, so the whole app shares one instance of each.
 */
package app.lanrito.mpvex.di

import androidx.room.Room
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.database.repository.EmbyServerRepository
import app.lanrito.mpvex.database.repository.PlaylistRepository
import app.lanrito.mpvex.database.repository.SearchHistoryRepository
import app.lanrito.mpvex.database.repository.VideoMetadataCacheRepository
import app.lanrito.mpvex.domain.dislike.DislikeRepository
import app.lanrito.mpvex.domain.emby.DownloadedMediaRepository
import app.lanrito.mpvex.repository.NetworkRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val DatabaseModule = module {
  // One database for the whole app, opened on first use.
  single { Room.databaseBuilder(androidContext(), MpvExDatabase::class.java, "mpvex.db").build() }
  // Each DAO comes from the one database instance, so all of them share its connection and tables.
  single { get<MpvExDatabase>().videoDataDao() }
  single { get<MpvExDatabase>().recentlyPlayedDao() }
  single { get<MpvExDatabase>().videoMetadataDao() }
  single { get<MpvExDatabase>().networkConnectionDao() }
  single { get<MpvExDatabase>().playlistDao() }
  single { get<MpvExDatabase>().embyServerDao() }
  single { get<MpvExDatabase>().searchHistoryDao() }
  single { get<MpvExDatabase>().embyDownloadDao() }
  single { get<MpvExDatabase>().downloadedMediaDao() }
  single { get<MpvExDatabase>().dislikeDao() }
  // singleOf resolves each constructor parameter with get(), so every DAO a repository takes must
  // be registered in a loaded module.
  singleOf(::EmbyServerRepository)
  singleOf(::PlaylistRepository)
  singleOf(::SearchHistoryRepository)
  singleOf(::VideoMetadataCacheRepository)
  singleOf(::DownloadedMediaRepository)
  singleOf(::DislikeRepository)
  singleOf(::NetworkRepository)
}
