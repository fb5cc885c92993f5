/*
 * Registers the thumbnail, DLNA cast and network monitor services as app-wide singletons; two of
 * them receive the application context.
 */
package app.lanrito.mpvex.di

import app.lanrito.mpvex.dlna.DlnaCastManager
import app.lanrito.mpvex.domain.thumbnail.ThumbnailRepository
import app.lanrito.mpvex.utils.network.NetworkMonitor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val DomainModule = module {
  single { ThumbnailRepository(androidContext()) }
  single { DlnaCastManager() }
  single { NetworkMonitor(androidContext()) }
}
