/*
 * Resolve AppearancePreferences and NetworkRepository from the activity's Koin scope on each call;
 * Koin throws if no definition is registered.
 */
package app.lanrito.mpvex

import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.repository.NetworkRepository
import org.koin.android.ext.android.getKoinScope

// Koin injection accessors.
internal fun MainActivity.appearancePreferencesInstance() =
    getKoinScope().get<AppearancePreferences>()

internal fun MainActivity.networkRepositoryInstance() =
    getKoinScope().get<NetworkRepository>()
