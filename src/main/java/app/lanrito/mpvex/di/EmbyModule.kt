package app.lanrito.mpvex.di

import app.lanrito.mpvex.domain.emby.EmbyRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val EmbyModule = module {
  single { EmbyRepository(get(), androidContext()) }
}
