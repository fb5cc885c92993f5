/*
 * Builds a no-argument callback for the Emby name dialogs that either closes the real-name dialog
 * and continues, or starts the dialog task, depending on which public constructor built it.
 */
package app.lanrito.mpvex.ui.preferences

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PreferencesScreenLambda80 private constructor(
  private val classId: Int,
  private val scope: CoroutineScope,
  private val context: Context,
  private val embyRealNameDialogShown: MutableState<Boolean>,
  private val embyUsernameDialogShown: MutableState<Boolean>,
) : Function0<Unit> {
  /**
   * The two public constructors differ only in parameter order: scope then context selects branch
   * 1, and scope then the real-name state selects branch 0.
   */
  constructor(
    scope: CoroutineScope,
    context: Context,
    embyRealNameDialogShown: MutableState<Boolean>,
    embyUsernameDialogShown: MutableState<Boolean>,
  ) : this(1, scope, context, embyRealNameDialogShown, embyUsernameDialogShown)

  constructor(
    scope: CoroutineScope,
    embyRealNameDialogShown: MutableState<Boolean>,
    context: Context,
    embyUsernameDialogShown: MutableState<Boolean>,
  ) : this(0, scope, context, embyRealNameDialogShown, embyUsernameDialogShown)

  override fun invoke() {
    when (classId) {
      0 -> {
        // Hides the real-name dialog before launching the follow-up, which receives only the
        // username dialog state.
        embyRealNameDialogShown.value = false
        scope.launch { continueAfterEmbyRealNameDialog(context, embyUsernameDialogShown) }
      }
      else -> {
        scope.launch { launchEmbyDialogTask(context, embyRealNameDialogShown, embyUsernameDialogShown) }
      }
    }
  }
}
