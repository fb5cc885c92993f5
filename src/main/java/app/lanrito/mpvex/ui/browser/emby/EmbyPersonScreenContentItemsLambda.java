/*
 * Renders one element of a lazy list or grid per call, choosing among five layouts by classId and
 * reading the element at the given index from items. The three remaining fields change meaning by
 * branch. The media-card branches read a server state, a NavBackStack and an EmbyViewModel. The
 * chip branches read a selection callback, the current value and a label function, and the folder
 * branch reads a state, FoldersPreferences and a SelectionState holder. Every branch computes
 * dirty bits, then either skips or runs its body inside a replace group, keeping click callbacks
 * in remembered slots that are rebuilt when their inputs change.
 */
package app.lanrito.mpvex.ui.browser.emby;

import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl;
import androidx.compose.material3.ChipKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.navigation3.runtime.NavBackStack;
import app.lanrito.mpvex.domain.emby.EmbyItem;
import app.lanrito.mpvex.domain.emby.EmbyServer;
import app.lanrito.mpvex.domain.emby.EmbyUserData;
import app.lanrito.mpvex.preferences.FoldersPreferences;
import app.lanrito.mpvex.ui.browser.emby.components.EmbyMediaCardKt;
import app.lanrito.mpvex.ui.browser.selection.SelectionState;
import app.lanrito.mpvex.ui.player.controls.components.sheets.AspectRatio;
import app.lanrito.mpvex.ui.player.controls.components.sheets.AspectRatioSheetKt$AspectRatioSheet$1$1$1$1$2$2$1;
import app.lanrito.mpvex.ui.player.controls.components.sheets.AspectRatioSheetKt$AspectRatioSheet$1$1$1$1$2$3;
import app.lanrito.mpvex.ui.preferences.CardPreferencesKt;
import app.lanrito.mpvex.ui.preferences.FoldersPreferencesScreen$Content$2$1$2$1$1$2$1;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import me.zhanghai.compose.preference.ListPreferenceKt$ListPreference$11$1$1$1$1$1;
import okhttp3.internal.http2.Http2Connection$ReaderRunnable;

/**
 * Item content for several lazy lists and grids; {@link #classId} selects which one:
 * 0 and 2 are Emby media cards, 1 a filter chip, 3 an aspect ratio chip and
 * 4 a blacklisted folder row.
 */
public final class EmbyPersonScreenContentItemsLambda implements Function4 {
  /**
   * Selects the switch branch in invoke; any value other than 0 to 3, such as the 4 set by the
   * four-argument constructor, falls to the folder row.
   */
  public final byte classId;
  /**
   * Elements indexed by the lazy index; branches 0 and 3 cast it to ArrayList, so callers of those
   * branches must pass that type, while the other branches accept any List.
   */
  public final List items;
  /**
   * In branches 0 and 2 a MutableState holding the current EmbyServer or null; in 1 and 3 the
   * Function1 handed to the click callback with the option; in the folder branch a MutableState
   * handed to the first remembered callback.
   */
  public final Object serverDelegate;
  /**
   * In branches 0 and 2 the NavBackStack given to each card's click callback; in 1 the currently
   * selected option, compared by equality; in 3 a Double holding the current ratio; in the folder
   * branch the FoldersPreferences.
   */
  public final Object backStack;
  /**
   * In branches 0 and 2 the EmbyViewModel that builds image URLs; in 1 and 3 the Function1 passed
   * to the chip's slot lambda; in the folder branch the MutableState holding a SelectionState.
   */
  public final Object viewModel;

  /**
   * Folder-row constructor: fixes classId at 4 and stores state, preferences and the selection
   * holder in the fields that the default branch reads them from.
   */
  public EmbyPersonScreenContentItemsLambda(List list, MutableState state,
      FoldersPreferences preferences, MutableState selectionState) {
    classId = 4;
    items = list;
    serverDelegate = state;
    backStack = preferences;
    viewModel = selectionState;
  }

  @Override
  public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
    byte id = classId;
    Unit unit = Unit.INSTANCE;
    List list = items;
    Object viewModelValue = viewModel;
    // Sentinel that rememberedValue returns for a slot not yet written; each branch compares
    // against it by identity so its callback is built on first composition.
    NeverEqualPolicy empty = Composer$Companion.Empty;
    Object serverValue = serverDelegate;
    Object backStackValue = backStack;
    switch (id) {
      case 0:
        {
          LazyGridItemScopeImpl scope = (LazyGridItemScopeImpl) scopeArg;
          int index = ((Number) indexArg).intValue();
          GapComposer composer = (GapComposer) composerArg;
          int changed = ((Number) changedArg).intValue();
          NavBackStack stack = (NavBackStack) backStackValue;
          int dirty;
          // Bits 1 to 3 carry the scope's change state; when the caller left them 0 the composer
          // is asked, recording 4 for changed or 2 for unchanged.
          if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(scope) ? 4 : 2);
          } else {
            dirty = changed;
          }
          // The index gets the same treatment in the next bit group: 32 means changed, 16
          // unchanged.
          if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
          }
          // Runs the body unless the bits under mask 0x93 equal exactly 146, that is scope
          // unchanged, index unchanged, bit 128 set and bit 0 clear. For example changed 0 with an
          // unchanged scope and index gives dirty 18, and 18 & 0x93 is 18, so the body runs.
          if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            EmbyItem item = (EmbyItem) ((ArrayList) list).get(index);
            composer.startReplaceGroup(1822246402);
            String name = item.Name;
            // A missing name shows as an empty title.
            String title = name == null ? "" : name;
            Integer year = item.ProductionYear;
            // Year 1999 becomes the subtitle "1999"; no year leaves the subtitle null.
            String subtitle = year != null ? String.valueOf(year.intValue()) : null;
            EmbyServer server = (EmbyServer) ((MutableState) serverValue).getValue();
            // While the state holds no server the card gets a null image URL and imageUrl is not
            // called; otherwise imageUrl receives the server, the item, "Primary" and 400.
            String imageUrl = server != null ? ((EmbyViewModel) viewModelValue).imageUrl(server, item, "Primary", 400) : null;
            EmbyUserData userData = item.UserData;
            boolean favorite = userData != null && userData.IsFavorite;
            // The non-short-circuit | makes both changedInstance checks run on every pass,
            // comparing item and stack by identity.
            boolean invalid = composer.changedInstance(item) | composer.changedInstance(stack);
            Object onClick = composer.rememberedValue();
            // The click callback is rebuilt only when item or stack changed or the slot is still
            // empty; otherwise the remembered instance is reused, so the card receives the same
            // lambda across recompositions.
            if (invalid || onClick == empty) {
              onClick = new EmbyPersonScreen$Content$4$6$1$1$2$2$1(item, stack, (byte) 0);
              composer.updateRememberedValue(onClick);
            }
            EmbyMediaCardKt.EmbyMediaCard(title, subtitle, imageUrl, null, favorite, (Function0) onClick, null, null, null,
                null, true, null, null, null, false, null, composer, 3072, 6, 64448);
            composer.end(false);
          } else {
            // Nothing changed, so the composer keeps the content previously emitted for this item.
            composer.skipToGroupEnd();
          }
          return unit;
        }
      case 1:
        {
          LazyItemScopeImpl scope = (LazyItemScopeImpl) scopeArg;
          int index = ((Number) indexArg).intValue();
          GapComposer composer = (GapComposer) composerArg;
          int changed = ((Number) changedArg).intValue();
          Function1 onSelect = (Function1) serverValue;
          int dirty;
          if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(scope) ? 4 : 2);
          } else {
            dirty = changed;
          }
          if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
          }
          if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Object option = list.get(index);
            composer.startReplaceGroup(342082709);
            // Intrinsics.areEqual is null-safe, so a null option matches a null current selection.
            boolean selected = Intrinsics.areEqual(option, backStackValue);
            // The click is rebuilt when onSelect changed or the option is a different instance;
            // the new callback captures both.
            boolean invalid = composer.changed(onSelect) | composer.changedInstance(option);
            Object onClick = composer.rememberedValue();
            if (invalid || onClick == empty) {
              onClick = new Http2Connection$ReaderRunnable(onSelect, option, (byte) 5);
              composer.updateRememberedValue(onClick);
            }
            // The label slot is a remembered composable lambda;
            // EmbyPersonScreenFilterChipRowLambda with id 0 calls the label function on the option
            // and shows the resulting text.
            ChipKt.FilterChip(selected, (Function0) onClick,
                Expect_jvmKt.rememberComposableLambda(1264680278,
                    new EmbyPersonScreenFilterChipRowLambda((byte) 0, option, (Function1) viewModelValue), composer),
                null, false, null, null, null, null, null, null, null, composer, 384, 16376);
            composer.end(false);
          } else {
            composer.skipToGroupEnd();
          }
          return unit;
        }
      case 2:
        {
          LazyGridItemScopeImpl scope = (LazyGridItemScopeImpl) scopeArg;
          int index = ((Number) indexArg).intValue();
          GapComposer composer = (GapComposer) composerArg;
          int changed = ((Number) changedArg).intValue();
          NavBackStack stack = (NavBackStack) backStackValue;
          int dirty;
          if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(scope) ? 4 : 2);
          } else {
            dirty = changed;
          }
          if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
          }
          if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // Reads through List.get, so unlike branch 0 any List works here.
            EmbyItem item = (EmbyItem) list.get(index);
            composer.startReplaceGroup(-1639439836);
            String name = item.Name;
            String title = name == null ? "" : name;
            Integer year = item.ProductionYear;
            String subtitle = year != null ? String.valueOf(year.intValue()) : null;
            EmbyServer server = (EmbyServer) ((MutableState) serverValue).getValue();
            String imageUrl = server != null ? ((EmbyViewModel) viewModelValue).imageUrl(server, item, "Primary", 400) : null;
            EmbyUserData userData = item.UserData;
            boolean favorite = userData != null && userData.IsFavorite;
            boolean invalid = composer.changedInstance(item) | composer.changedInstance(stack);
            Object onClick = composer.rememberedValue();
            if (invalid || onClick == empty) {
              // Apart from the list access and its group key, this branch differs from branch 0
              // only in the byte 3 passed with item and stack.
              onClick = new EmbyPersonScreen$Content$4$6$1$1$2$2$1(item, stack, (byte) 3);
              composer.updateRememberedValue(onClick);
            }
            EmbyMediaCardKt.EmbyMediaCard(title, subtitle, imageUrl, null, favorite, (Function0) onClick, null, null, null,
                null, true, null, null, null, false, null, composer, 3072, 6, 64448);
            composer.end(false);
          } else {
            composer.skipToGroupEnd();
          }
          return unit;
        }
      case 3:
        {
          LazyItemScopeImpl scope = (LazyItemScopeImpl) scopeArg;
          int index = ((Number) indexArg).intValue();
          GapComposer composer = (GapComposer) composerArg;
          int changed = ((Number) changedArg).intValue();
          Function1 onSelect = (Function1) serverValue;
          int dirty;
          if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(scope) ? 4 : 2);
          } else {
            dirty = changed;
          }
          if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
          }
          if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            AspectRatio ratio = (AspectRatio) ((ArrayList) list).get(index);
            composer.startReplaceGroup(-1382976897);
            // Selected when the current ratio is within 0.01 of this one.
            double difference = ((Double) backStackValue).doubleValue() - ratio.ratio;
            // For example a current 1.777 and a ratio of 1.78 give difference -0.003, absolute
            // value 0.003, so the chip is selected; 1.75 against 1.78 gives 0.03 and it is not.
            boolean selected = (difference < 0.0 ? -difference : difference) < 0.01;
            // animateItem needs the lazy item scope, which is why scope is cast to
            // LazyItemScopeImpl here.
            Modifier modifier = LazyItemScopeImpl.animateItem$default(scope, Modifier$Companion.$$INSTANCE);
            // composer.changed(ratio) compares by equality, whereas the media-card branches use
            // changedInstance, which compares by identity.
            boolean invalid = composer.changed(onSelect) | composer.changed(ratio);
            Object onClick = composer.rememberedValue();
            if (invalid || onClick == empty) {
              onClick = new AspectRatioSheetKt$AspectRatioSheet$1$1$1$1$2$2$1(onSelect, ratio, (byte) 1);
              composer.updateRememberedValue(onClick);
            }
            // The label slot shows content built from the ratio, and the slot after enabled gets
            // EmbyPersonScreenFilterChipRowLambda with id 1, which draws a clickable close icon
            // for this ratio.
            ChipKt.InputChip(selected, (Function0) onClick,
                Expect_jvmKt.rememberComposableLambda(-715866194,
                    new AspectRatioSheetKt$AspectRatioSheet$1$1$1$1$2$3(ratio, (byte) 1), composer),
                modifier, false,
                Expect_jvmKt.rememberComposableLambda(604238131,
                    new EmbyPersonScreenFilterChipRowLambda((byte) 1, ratio, (Function1) viewModelValue), composer),
                null, null, null, null, null, null, composer, 12779904, 32592);
            composer.end(false);
          } else {
            composer.skipToGroupEnd();
          }
          return unit;
        }
      default:
        {
          LazyItemScopeImpl scope = (LazyItemScopeImpl) scopeArg;
          int index = ((Number) indexArg).intValue();
          GapComposer composer = (GapComposer) composerArg;
          int changed = ((Number) changedArg).intValue();
          FoldersPreferences preferences = (FoldersPreferences) backStackValue;
          MutableState state = (MutableState) serverValue;
          MutableState selectionState = (MutableState) viewModelValue;
          int dirty;
          if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(scope) ? 4 : 2);
          } else {
            dirty = changed;
          }
          if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
          }
          if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            String folder = (String) list.get(index);
            composer.startReplaceGroup(388751877);
            // Reading selectionState.getValue during composition subscribes this row to that
            // state, so a change of selection recomposes it.
            boolean isSelected = ((SelectionState) selectionState.getValue()).selectedIds.contains(folder);
            boolean inSelectionMode = ((SelectionState) selectionState.getValue()).isInSelectionMode();
            // The first callback captures state, folder and preferences, so a change to any of
            // them rebuilds it.
            boolean invalid = composer.changed(state) | composer.changed(folder)
                | composer.changedInstance(preferences);
            // The three rememberedValue calls read consecutive slots, so their order must stay the
            // same on every composition.
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == empty) {
              remembered = new ListPreferenceKt$ListPreference$11$1$1$1$1$1(preferences, state, folder, (byte) 7);
              composer.updateRememberedValue(remembered);
            }
            Function0 first = (Function0) remembered;
            // The second and third callbacks capture folder and selectionState but are keyed on
            // folder alone.
            boolean folderChanged = composer.changed(folder);
            Object rememberedSecond = composer.rememberedValue();
            if (folderChanged || rememberedSecond == empty) {
              rememberedSecond = new FoldersPreferencesScreen$Content$2$1$2$1$1$2$1(folder, selectionState, (byte) 0);
              composer.updateRememberedValue(rememberedSecond);
            }
            Function0 second = (Function0) rememberedSecond;
            boolean folderChangedAgain = composer.changed(folder);
            Object rememberedThird = composer.rememberedValue();
            if (folderChangedAgain || rememberedThird == empty) {
              rememberedThird = new FoldersPreferencesScreen$Content$2$1$2$1$1$2$1(folder, selectionState, (byte) 3);
              composer.updateRememberedValue(rememberedThird);
            }
            // The trailing 0 reports no argument as known unchanged, so the callee checks each one
            // itself.
            CardPreferencesKt.BlacklistedFolderItem(folder, isSelected, inSelectionMode, first, second,
                (Function0) rememberedThird, composer, 0);
            composer.end(false);
          } else {
            composer.skipToGroupEnd();
          }
          return unit;
        }
    }
  }

  /**
   * General constructor used by branches 0 to 3: the caller supplies id and the values in the
   * per-branch meanings described on the fields.
   */
  public EmbyPersonScreenContentItemsLambda(List list, Object backStackValue, Object serverValue, Object viewModelValue,
      byte id) {
    classId = id;
    items = list;
    backStack = backStackValue;
    serverDelegate = serverValue;
    viewModel = viewModelValue;
  }
}
