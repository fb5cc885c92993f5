/*
 * Registers the Emby repository, download manager and chapter repository as app-wide singletons.
 */
package app.lanrito.mpvex.di

import app.lanrito.mpvex.domain.emby.EmbyDownloadManager
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.ui.player.gsy.GsyChapterRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val EmbyModule = module {
  single { EmbyRepository(get(), androidContext()) }
  // Each get() is resolved by the type of the constructor parameter in its place.
  single { EmbyDownloadManager(androidContext(), get(), get(), get(), get()) }
  single { GsyChapterRepository() }
}
