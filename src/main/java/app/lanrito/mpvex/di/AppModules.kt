/*
 * Gathers the four Koin modules that make up the app's dependency graph.
 */
package app.lanrito.mpvex.di

val appModules = listOf(PreferencesModule, DatabaseModule, DomainModule, EmbyModule)
