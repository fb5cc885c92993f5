/*
 * Holds the state of Content$load while it is suspended and re-enters that function when resumed.
 */
package app.lanrito.mpvex.ui.browser.emby;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link EmbyPersonScreen#Content$load}. */
public final class EmbyPersonScreenContentLoadContinuation extends ContinuationImpl {
  public EmbyPersonScreen L$1;
  public MutableState L$3;
  public MutableState L$4;
  public MutableState L$5;
  public MutableState L$6;
  public int label;
  public Object result;

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit of label tells Content$load it is being resumed with this object rather
    // than called afresh.
    label |= 0x80000000;
    return EmbyPersonScreen.Content$load(null, null, null, null, null, null, null, this);
  }

  public EmbyPersonScreenContentLoadContinuation(Continuation continuation) {
    super(continuation);
  }
}
