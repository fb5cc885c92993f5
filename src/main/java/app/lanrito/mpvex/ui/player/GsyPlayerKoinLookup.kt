/*
 * Resolves one dependency from the activity's Koin scope on each call, picked by the fixed flavor:
 * 0 to 4 give GsyPreferences, PlayerPreferences, SubtitlesPreferences, GsyChapterRepository and
 * EmbyRepository, and any other value gives DlnaCastManager. Each lookup uses no qualifier or
 * parameters. Because it is a () -> Any? function, it can be passed wherever a no-argument
 * supplier is expected.
 */
package app.lanrito.mpvex.ui.player

import app.lanrito.mpvex.dlna.DlnaCastManager
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.preferences.GsyPreferences
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.preferences.SubtitlesPreferences
import app.lanrito.mpvex.ui.player.gsy.GsyChapterRepository
import org.koin.android.ext.android.getKoinScope

class GsyPlayerKoinLookup(private val activity: GsyPlayerActivity, private val flavor: Int) : () -> Any?
{
    override fun invoke(): Any? {
        val scope = activity.getKoinScope()
        return when (flavor)
        {
            0 -> scope.get(GsyPreferences::class, null, null)
            1 -> scope.get(PlayerPreferences::class, null, null)
            2 -> scope.get(SubtitlesPreferences::class, null, null)
            3 -> scope.get(GsyChapterRepository::class, null, null)
            4 -> scope.get(EmbyRepository::class, null, null)
            else -> scope.get(DlnaCastManager::class, null, null)
        }
    }
}
