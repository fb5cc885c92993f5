package app.lanrito.mpvex.di

import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.preference.PreferenceStore
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val PreferencesModule = module {
  singleOf(::PreferenceStore)
  singleOf(::AppearancePreferences)
}
