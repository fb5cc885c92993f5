/*
 * Emits three floating action button menu items inside a menu item column, choosing one of two
 * sets of texts, icons and action variants by classId. The composer caches each item's click
 * handler in its remembered slots and rebuilds it only when the captured objects it checks have
 * changed. The first handler wraps the activity result launcher. The second wraps a
 * FolderListScreenLambda50 that starts a storage coroutine. The third wraps the two boolean
 * states. Remembered slots are read in a fixed order, so the three remember steps must run in the
 * same sequence on every composition.
 */
package app.lanrito.mpvex.ui.browser.folderlist

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.FloatingActionButtonMenuKt
import androidx.compose.material3.`FloatingActionButtonMenuKt$FloatingActionButtonMenuItemColumn$4$scope$1$1`
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda2`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.lanrito.mpvex.ui.browser.filesystem.BreadcrumbNavigationKt
import app.lanrito.mpvex.ui.player.controls.PlayerSheetsLambda26
import kotlinx.coroutines.CoroutineScope

/**
 * Serves as a composable content lambda that takes the menu scope, the composer and the change
 * mask.
 */
class FolderListScreenLambda44(
    private val launcher: ManagedActivityResultLauncher<Uri?, Uri?>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val state: MutableState<Boolean>,
    private val state1: MutableState<Boolean>,
    // Selects which set of floating action menu items is emitted
    private val classId: Byte
) : (Any?, Any?, Any?) -> Any? {
  /**
   * Casts the untyped arguments to their expected types, so arguments of any other type throw a
   * ClassCastException; it always returns Unit.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val menuScope = p1 as `FloatingActionButtonMenuKt$FloatingActionButtonMenuItemColumn$4$scope$1$1`
    val composer = p2 as GapComposer
    val changed = p3 as Int
    // Any classId other than 0 takes the else branch, which has the same structure with
    // BreadcrumbNavigationKt texts and icons and variant numbers 1, 1 and 3 instead of 2, 0 and 5.
    when (classId) {
      0.toByte() -> {
        val launcherChanged = composer.changedInstance(launcher)
        var launchAction = composer.rememberedValue()
        // Rebuilds on the first composition, when the slot still holds Composer.Empty, or when the
        // launcher instance differs from the last one.
        if (launcherChanged || launchAction === Composer.Empty) {
          launchAction = PlayerSheetsLambda26(state, launcher, 2)
          composer.updateRememberedValue(launchAction)
        }
        // Keeps only bits 1 to 3 of the caller's mask, the change bits for the first argument,
        // here the menu scope; for example, a mask of 0x7 gives 0x6.
        val scopeChanged = changed and 0xe
        val firstText: ComposableLambdaImpl = FolderListScreenKt.`_lambda$_1192594671`
        val firstIcon: ComposableLambdaImpl = FolderListScreenKt.`_lambda$_1516603054`
        // Adds fixed bits for the later arguments, so 0x6 becomes 0xd86.
        val itemChanged = scopeChanged or 0xd80
        FloatingActionButtonMenuKt.FloatingActionButtonMenuItem_WMdw5o4(menuScope, launchAction as Function0<*>, firstText, firstIcon, null, 0L,
            0L, composer, itemChanged)
        // The non-short-circuit or makes both changedInstance calls run and record their values,
        // which keeps the slot order stable.
        val storageChanged = composer.changedInstance(scope) or composer.changedInstance(context)
        var storageAction = composer.rememberedValue()
        if (storageChanged || storageAction === Composer.Empty) {
          storageAction = FolderListScreenLambda50(state, scope, context, 0)
          composer.updateRememberedValue(storageAction)
        }
        FloatingActionButtonMenuKt.FloatingActionButtonMenuItem_WMdw5o4(menuScope, storageAction as Function0<*>,
            FolderListScreenKt.`lambda$1584112776`, FolderListScreenKt.`_lambda$_550297975`, null, 0L, 0L,
            composer, itemChanged)
        // Has no key check, so this handler is created once and keeps the state and state1
        // captured then for as long as the slot lives.
        var toggleAction = composer.rememberedValue()
        if (toggleAction === Composer.Empty) {
          toggleAction = `TooltipKt$$ExternalSyntheticLambda2`(state, state1, 5)
          composer.updateRememberedValue(toggleAction)
        }
        // The mask differs from 0xd80 only in the bits for the second argument, the click handler,
        // so 0x6 gives 0xdb6.
        FloatingActionButtonMenuKt.FloatingActionButtonMenuItem_WMdw5o4(menuScope, toggleAction as Function0<*>,
            FolderListScreenKt.`lambda$127699721`, FolderListScreenKt.`_lambda$_2006711030`, null, 0L, 0L,
            composer, scopeChanged or 0xdb0)
      }
      else -> {
        val launcherChanged = composer.changedInstance(launcher)
        var launchAction = composer.rememberedValue()
        if (launcherChanged || launchAction === Composer.Empty) {
          launchAction = PlayerSheetsLambda26(state, launcher, 1)
          composer.updateRememberedValue(launchAction)
        }
        val scopeChanged = changed and 0xe
        val firstText: ComposableLambdaImpl = BreadcrumbNavigationKt.`_lambda$_167846610`
        val itemChanged = scopeChanged or 0xd80
        FloatingActionButtonMenuKt.FloatingActionButtonMenuItem_WMdw5o4(menuScope, launchAction as Function0<*>, firstText,
            BreadcrumbNavigationKt.`_lambda$_991657425`, null, 0L, 0L, composer, itemChanged)
        val storageChanged = composer.changedInstance(scope) or composer.changedInstance(context)
        var storageAction = composer.rememberedValue()
        if (storageChanged || storageAction === Composer.Empty) {
          storageAction = FolderListScreenLambda50(state, scope, context, 1)
          composer.updateRememberedValue(storageAction)
        }
        FloatingActionButtonMenuKt.FloatingActionButtonMenuItem_WMdw5o4(menuScope, storageAction as Function0<*>,
            BreadcrumbNavigationKt.`lambda$1105021413`, BreadcrumbNavigationKt.`_lambda$_303189338`, null,
            0L, 0L, composer, itemChanged)
        var toggleAction = composer.rememberedValue()
        if (toggleAction === Composer.Empty) {
          toggleAction = `TooltipKt$$ExternalSyntheticLambda2`(state, state1, 3)
          composer.updateRememberedValue(toggleAction)
        }
        FloatingActionButtonMenuKt.FloatingActionButtonMenuItem_WMdw5o4(menuScope, toggleAction as Function0<*>,
            BreadcrumbNavigationKt.`_lambda$_1098416346`, BreadcrumbNavigationKt.`lambda$1788340199`, null,
            0L, 0L, composer, scopeChanged or 0xdb0)
      }
    }
    return Unit
  }
}
