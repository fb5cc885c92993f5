/*
 * Draws the content of one chip slot chosen by classId, using option as the value and label as a
 * function applied to it. Branch 0 shows label's String result for the option as text. The other
 * branch draws a close icon whose click runs a remembered callback built from label and the option
 * as an AspectRatio, rebuilt when either changes.
 */
package app.lanrito.mpvex.ui.browser.emby;

import androidx.compose.foundation.ImageKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.lanrito.mpvex.ui.player.controls.components.sheets.AspectRatio;
import app.lanrito.mpvex.ui.player.controls.components.sheets.AspectRatioSheetKt$AspectRatioSheet$1$1$1$1$2$2$1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Chip slot content; {@link #classId} 0 is the text label of a filter chip,
 * any other value the clickable close icon of an aspect ratio chip.
 */
public final class EmbyPersonScreenFilterChipRowLambda implements Function2 {
  public final byte classId;
  /**
   * Called on the option to produce the text in branch 0; in the other branch it is captured by
   * the icon's click callback.
   */
  public final Function1 label;
  public final Object option;

  public EmbyPersonScreenFilterChipRowLambda(byte id, Object option, Function1 label) {
    classId = id;
    this.label = label;
    this.option = option;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    byte id = classId;
    Unit unit = Unit.INSTANCE;
    Function1 function = label;
    Object value = option;
    switch (id) {
      case 0:
        {
          GapComposer composer = (GapComposer) composerArg;
          int changed = ((Number) changedArg).intValue();
          // Runs unless the low two bits of changed equal 2; for example changed 2 skips, while
          // changed 0 or 3 runs.
          if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
            // label must return a String here, since its result is cast before display.
            TextKt.Text_Nvy7gAk((String) function.invoke(value), null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
          } else {
            composer.skipToGroupEnd();
          }
          return unit;
        }
      default:
        {
          GapComposer composer = (GapComposer) composerArg;
          int changed = ((Number) changedArg).intValue();
          // In this branch the option must be an AspectRatio.
          AspectRatio ratio = (AspectRatio) value;
          if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            ImageVector close = SizeKt.getClose();
            // The click is rebuilt on first composition or when label or ratio changed, both
            // compared by equality.
            boolean invalid = composer.changed(function) | composer.changed(ratio);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer$Companion.Empty) {
              remembered = new AspectRatioSheetKt$AspectRatioSheet$1$1$1$1$2$2$1(function, ratio, (byte) 2);
              composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            // The icon has a null content description, and the clickable modifier sets only
            // onClick.
            IconKt.Icon_ww6aTOc_2(close, null,
                ImageKt.clickable_oSLSa3U$default(Modifier$Companion.$$INSTANCE, false, null, null,
                    onClick, 15), 0L, composer, 48, 8);
          } else {
            composer.skipToGroupEnd();
          }
          return unit;
        }
    }
  }
}
