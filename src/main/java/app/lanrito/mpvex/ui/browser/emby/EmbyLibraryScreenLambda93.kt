/*
 * Builds one of two callbacks, with the id set by whichever public constructor ran. Id 0 fills a
 * lazy grid with one item per list entry. Id 1 takes a Uri and launches
 * EmbyMediaActionDialogKtEmbyEditImagesDialogPickLauncher. Both constructors store into the same
 * private fields, and invoke casts each field back to the type that id put there.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import androidx.navigation3.runtime.NavBackStack
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.components.EmbyMediaActionDialogKtEmbyEditImagesDialogPickLauncher
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Fields change meaning with the id: scope holds the back stack for id 0 and the closeable scope
 * for id 1, server holds the coroutine scope or the server, function holds the observed State or
 * the callback, and data holds the list or the text.
 */
class EmbyLibraryScreenLambda93 private constructor(
  public val classId: Byte,
  public val data: Serializable?,
  public val model: EmbyViewModel,
  public val scope: Any,
  public val context: Context,
  public val state: MutableState<Any?>,
  public val server: Any,
  public val state1: MutableState<Any?>,
  public val state2: MutableState<Any?>,
  public val state3: MutableState<Any?>,
  public val function: Any,
  public val state4: MutableState<Any?>,
) : Function1<Any?, Any?> {

  /**
   * Sets id 1. The text may be null, in which case invoke never launches.
   */
  public constructor(
    text: String?,
    scope: CloseableCoroutineScope,
    state: MutableState<Any?>,
    context: Context,
    model: EmbyViewModel,
    server: EmbyServer,
    function: Function0<Any?>,
    state1: MutableState<Any?>,
    state2: MutableState<Any?>,
    state3: MutableState<Any?>,
    state4: MutableState<Any?>,
  ) : this(1.toByte(), text, model, scope, context, state, server, state1, state2, state3, function, state4)

  public constructor(
    list: ArrayList<Any?>,
    model: EmbyViewModel,
    router: NavBackStack<*>,
    context: Context,
    state: MutableState<Any?>,
    coroutineScope: CoroutineScope,
    state1: MutableState<Any?>,
    state2: MutableState<Any?>,
    state3: MutableState<Any?>,
    observedState: State<Any?>,
    state4: MutableState<Any?>,
  ) : this(0.toByte(), list, model, router, context, state, coroutineScope, state1, state2, state3, observedState, state4)

  override fun invoke(p1: Any?): Any? {
    val unit: Unit = Unit
    when(this.classId) {
      0.toByte() -> {
        val observedState: State<Any?> = this.function as State<Any?>
        val coroutineScope: CoroutineScope = this.server as CoroutineScope
        val list: ArrayList<Any?> = this.data as ArrayList<Any?>
        val router: NavBackStack<*> = this.scope as NavBackStack<*>
        val lazyGridIntervalContent: LazyGridIntervalContent = p1 as LazyGridIntervalContent
        // Registers list.size items, with the size read when invoke runs. The key, content type
        // and item content each receive the same list, and the item content also gets the model,
        // router, context, coroutine scope and all the states.
        lazyGridIntervalContent.items(list.size, `Latch$await$2$2`(EmbyPersonScreenLambda1(25.toByte()),
            list, 25.toByte()), null,
            EmbyPersonScreenLambda29Items4(list, 3.toByte()),
            ComposableLambdaImpl(-1117249557, true,
            EmbyLibraryScreenLambda195Items5(list, model,
            router, context, this.state,
            coroutineScope, state1, state2, state3, observedState, state4)))
      }
      else -> {
        val text: String? = this.data as String?
        val scope: CloseableCoroutineScope = this.scope as CloseableCoroutineScope
        val emby: EmbyServer = this.server as EmbyServer
        val fun1: Function0<Any?> = this.function as Function0<Any?>
        // A null Uri ends the call with nothing launched. A launch also needs both the text and
        // the String in state to be non-null.
        val uri: Uri? = p1 as Uri?
        if(uri != null) {
          val state: MutableState<Any?> = this.state
          val value: String? = state.value as String?
          if(value != null && text != null) {
            // The launch is fire-and-forget in the closeable scope, and that scope is also passed
            // into the block together with state, the four other states and the callback.
            scope.launch(block =
                EmbyMediaActionDialogKtEmbyEditImagesDialogPickLauncher(this.context,
                uri, this.model, emby, text, value,
                state, scope, fun1,
                this.state1, this.state2, this.state3, this.state4, null))
          }
        }
      }
    }
    return unit
  }
}
