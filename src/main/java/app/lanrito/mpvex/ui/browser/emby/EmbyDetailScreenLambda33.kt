/*
 * Runs GenreRecommendationSection for the captured item, server and selection lambda each time the
 * composer invokes it. Both classId branches make the same call with updateChangedFlags(9).
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer

class EmbyDetailScreenLambda33(
  private val item: EmbyItem,
  private val server: EmbyServer,
  private val onSelect: Function2<Composer, Int, Unit>,
  changed: Int,
  private val classId: Byte,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    when (classId.toInt()) {
      0 -> GenreRecommendationSection(item, server, onSelect, composer, updateChangedFlags(9))

      else -> GenreRecommendationSection(item, server, onSelect, composer, updateChangedFlags(9))
    }
  }
}
