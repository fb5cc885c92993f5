/*
 * Turns one incoming value into a write to a single PlayerPreferences entry, with classId choosing
 * the entry and how the value is converted. Float inputs for speeds and swipe sensitivity go
 * through MoreSheetKt.toFixed, and float inputs for whole-number settings are rounded with
 * roundToInt. Integer, Boolean and String inputs are stored as given. Several ids write the same
 * entry: 7 and 8 set customSkipDuration, 9 and 11 set diskCacheSizeMb, 12 and 13 set
 * horizontalSwipeSensitivity, and 14 and every unlisted id set holdForMultipleSpeed.
 */
package app.lanrito.mpvex.ui.player.controls;

import app.lanrito.mpvex.preferences.PlayerPreferences;
import app.lanrito.mpvex.preferences.preference.AndroidPreference;
import app.lanrito.mpvex.ui.player.controls.components.sheets.MoreSheetKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class PlayerSheetsPreferencesCallbacks
implements Function1 {
    public final byte classId;
    public final PlayerPreferences preferences;

    public PlayerSheetsPreferencesCallbacks(PlayerPreferences playerPreferences, byte by) {
        this.classId = by;
        this.preferences = playerPreferences;
    }

    @Override
    public final Object invoke(Object object) {
        byte by = this.classId;
        Unit unit = Unit.INSTANCE;
        PlayerPreferences playerPreferences = this.preferences;
        switch (by) {
            default: {
                // The cast expects a Float. Any other type throws ClassCastException and nothing
                // is stored.
                playerPreferences.holdForMultipleSpeed.set(MoreSheetKt.toFixed(((Float)object).floatValue(), 2));
                return unit;
            }
            case 10: {
                Integer integer = (Integer)object;
                // getClass() dereferences the argument, so a null throws NullPointerException
                // before the preference is written.
                integer.getClass();
                playerPreferences.autoplayNextCountdownSeconds.set(integer);
                return unit;
            }
            case 9: {
                // roundToInt rounds to the nearest int with halves going up, so 255.5f becomes 256
                // and 255.4f becomes 255. A NaN input throws instead of storing.
                playerPreferences.diskCacheSizeMb.set(Integer.valueOf(MathKt.roundToInt(((Float)object).floatValue())));
                return unit;
            }
            case 8: {
                playerPreferences.customSkipDuration.set(Integer.valueOf(MathKt.roundToInt(((Float)object).floatValue())));
                return unit;
            }
            case 7: {
                playerPreferences.customSkipDuration.set(Integer.valueOf(MathKt.roundToInt(((Float)object).floatValue())));
                return unit;
            }
            case 6: {
                String string = (String)object;
                string.getClass();
                playerPreferences.playbackEngine.set(string);
                return unit;
            }
            case 5: {
                Boolean bl = (Boolean)object;
                bl.getClass();
                playerPreferences.closeAfterReachingEndOfVideo.set(bl);
                return unit;
            }
            case 4: {
                Boolean bl = (Boolean)object;
                bl.getClass();
                playerPreferences.autoplayNextVideo.set(bl);
                return unit;
            }
            case 3: {
                playerPreferences.defaultSpeed.set(MoreSheetKt.toFixed(((Float)object).floatValue(), 2));
                return unit;
            }
            case 2: {
                Float f = (Float)object;
                AndroidPreference speedPresets = playerPreferences.speedPresets;
                // The preset key is the string form of the toFixed result, so if that result is
                // 1.5 the key is "1.5".
                String string = String.valueOf(MoreSheetKt.toFixed(f.floatValue(), 2));
                // Removal uses the same conversion as adding in case 1, so a preset added from a
                // value is removed by that same value. A key that is not in the set leaves the set
                // unchanged.
                speedPresets.set(SetsKt.minus((Set)speedPresets.get(), string));
                return unit;
            }
            case 1: {
                Float f = (Float)object;
                AndroidPreference speedPresets = playerPreferences.speedPresets;
                String string = String.valueOf(MoreSheetKt.toFixed(f.floatValue(), 2));
                // Adding a key that is already present leaves the set as it was, because the
                // result is still a Set.
                speedPresets.set(SetsKt.plus((Set)speedPresets.get(), string));
                return unit;
            }
            case 14: {
                playerPreferences.holdForMultipleSpeed.set(MoreSheetKt.toFixed(((Float)object).floatValue(), 2));
                return unit;
            }
            case 13: {
                // Sensitivity passes 3 to toFixed, where the speed settings pass 2.
                playerPreferences.horizontalSwipeSensitivity.set(MoreSheetKt.toFixed(((Float)object).floatValue(), 3));
                return unit;
            }
            case 12: {
                playerPreferences.horizontalSwipeSensitivity.set(MoreSheetKt.toFixed(((Float)object).floatValue(), 3));
                return unit;
            }
            case 11: {
                playerPreferences.diskCacheSizeMb.set(Integer.valueOf(MathKt.roundToInt(((Float)object).floatValue())));
                return unit;
            }
            case 0: 
        }
        Integer integer = (Integer)object;
        integer.getClass();
        playerPreferences.gifWidth.set(integer);
        return unit;
    }
}
