/*
 * Registers PreferenceStore and each preferences class as singletons, so every screen reads and
 * writes the same instances.
 */
package app.lanrito.mpvex.di

import app.lanrito.mpvex.preferences.AdvancedPreferences
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.AudioPreferences
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.DecoderPreferences
import app.lanrito.mpvex.preferences.FoldersPreferences
import app.lanrito.mpvex.preferences.GesturePreferences
import app.lanrito.mpvex.preferences.GsyPreferences
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.preferences.SettingsManager
import app.lanrito.mpvex.preferences.SubtitlesPreferences
import app.lanrito.mpvex.preferences.preference.PreferenceStore
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val PreferencesModule = module {
  // singleOf builds each class on its first request and resolves every constructor parameter with
  // get(). A parameter type that no loaded module registers fails at that request.
  singleOf(::PreferenceStore)
  singleOf(::AppearancePreferences)
  singleOf(::BrowserPreferences)
  singleOf(::PlayerPreferences)
  singleOf(::GsyPreferences)
  singleOf(::AudioPreferences)
  singleOf(::SubtitlesPreferences)
  singleOf(::DecoderPreferences)
  singleOf(::GesturePreferences)
  singleOf(::AdvancedPreferences)
  singleOf(::FoldersPreferences)
  singleOf(::SettingsManager)
}
