/*
 * Builds a row of three icon buttons. The first is a toggle that flips toggled, the second calls
 * onSecondToggle directly, and the third anchors a DropdownMenu whose items come from
 * EmbyDetailScreenLambda23. The lambdas for toggle, open and dismiss are cached in the composer's
 * remembered slots and rebuilt only when the values they capture change. The caller owns whether
 * the menu is open: the row reports the wanted state through onMenuExpandedChange and reads
 * menuExpanded back.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda

class EmbyDetailScreenLambda4(
  private val onToggle: Function1<Boolean, Unit>,
  private val toggled: Boolean,
  private val onSecondToggle: Function0<Unit>,
  private val tint: Long,
  private val secondToggled: Boolean,
  private val onMenuExpandedChange: Function1<Boolean, Unit>,
  private val menuExpanded: Boolean,
  private val firstMenuFlag: Boolean,
  private val onFirstMenuItem: Function0<Unit>,
  private val onSecondMenuItem: Function0<Unit>,
  private val onThirdMenuItem: Function0<Unit>,
  private val onFourthMenuItem: Function0<Unit>,
  private val onFifthMenuItem: Function0<Unit>,
  private val onSixthMenuItem: Function0<Unit>,
  private val lastMenuFlag: Boolean,
) : Function3<RowScope, Composer, Int, Unit> {
  override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    // Unless the changed bits report the inputs unchanged, the row is composed; otherwise its
    // group is skipped.
    if (composer.shouldExecute(changed and 17 != 16, changed and 1)) {
      val toggleChanged = composer.changed(onToggle)
      // The toggle lambda captures both onToggle and toggled, so a change to either one must
      // rebuild it. Otherwise a click would negate a stale value. For example, with toggled true,
      // the cached lambda calls onToggle(false).
      val invalid = toggleChanged or composer.changed(toggled)
      var toggleClick = composer.rememberedValue()
      // Composer.Empty marks a slot with nothing stored yet, as on first composition.
      if (invalid || toggleClick === Composer.Empty) {
        toggleClick = { onToggle(!toggled) }
        composer.updateRememberedValue(toggleClick)
      }
      IconButton(onClick = toggleClick as Function0<Unit>, content = rememberComposableLambda(350131658, true, EmbyDetailScreenLambda18(toggled, tint, 0)))
      val secondIcon = rememberComposableLambda(665194227, true, EmbyDetailScreenLambda18(secondToggled, tint, 1))
      IconButton(onClick = onSecondToggle, content = secondIcon)
      Box {
        // The open and dismiss lambdas capture only onMenuExpandedChange, so only a change to it
        // forces a rebuild.
        val menuChanged = composer.changed(onMenuExpandedChange)
        var openMenu = composer.rememberedValue()
        if (menuChanged || openMenu === Composer.Empty) {
          openMenu = { onMenuExpandedChange(true) }
          composer.updateRememberedValue(openMenu)
        }
        IconButton(onClick = openMenu as Function0<Unit>, content = rememberComposableLambda(-1956699900, true, EmbyDetailScreenLambda16(tint, 1)))
        // Each rememberedValue call reads the next slot in turn, so these remember blocks must
        // keep the same order on every recomposition.
        val dismissChanged = composer.changed(onMenuExpandedChange)
        var dismissMenu = composer.rememberedValue()
        if (dismissChanged || dismissMenu === Composer.Empty) {
          dismissMenu = { onMenuExpandedChange(false) }
          composer.updateRememberedValue(dismissMenu)
        }
        val onDismiss = dismissMenu as Function0<Unit>
        val menuContent = rememberComposableLambda(
          1342319261,
          true,
          EmbyDetailScreenLambda23(
            onMenuExpandedChange,
            onToggle,
            toggled,
            firstMenuFlag,
            onFirstMenuItem,
            onSecondMenuItem,
            onThirdMenuItem,
            onFourthMenuItem,
            onFifthMenuItem,
            onSixthMenuItem,
            lastMenuFlag,
          ),
        )
        // The menu shows only while menuExpanded is true. A dismiss request calls onDismiss, which
        // asks the owner to set the state to false.
        DropdownMenu(expanded = menuExpanded, onDismissRequest = onDismiss, content = menuContent)
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
