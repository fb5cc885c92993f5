/*
 * Composable lambda with two bodies chosen by the constructor. The two-argument constructor sets
 * classId 0, which recomposes the whole person screen. The one-argument constructor sets classId
 * 1, which shows the person name on a single ellipsized line that copies the name on long press.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

class EmbyPersonScreenLambda6 private constructor(
    val classId: Byte,
    val screen: EmbyPersonScreen
) : (Any?, Any?) -> Any? {

  constructor(screen: EmbyPersonScreen) : this(1, screen)

  constructor(screen: EmbyPersonScreen, unused: Int) : this(0, screen)

  override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
    when (classId.toInt()) {
      0 -> {
        val composer = composerArg as Composer
        changedArg as Int
        // Restarts the screen content.
        screen.Content(composer, updateChangedFlags(1))
        return Unit
      }
      else -> {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // Runs the body unless the low two bits of changed equal 2. A value of 2 lets the composer
        // skip, while 0 or 3 forces the body to run.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          val personName = screen.personName
          Text(
            text = personName,
            modifier = Modifier.longPressToCopy(personName, "姓名"),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
