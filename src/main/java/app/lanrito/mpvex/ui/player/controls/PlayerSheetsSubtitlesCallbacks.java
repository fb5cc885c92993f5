/*
 * Handles one subtitle setting per classId. It stores the incoming value in SubtitlesPreferences
 * and, for most ids, pushes the same value to the player through PlayerLib as a named property.
 * The preference is written before the property, so if the player call throws, the stored value
 * has already changed. Ids 0 and 10 only store; id 3 sets two font properties, and the default
 * branch sets two flags from one Boolean.
 */
package app.lanrito.mpvex.ui.player.controls;

import app.lanrito.mpvex.preferences.SubtitlesPreferences;
import app.lanrito.mpvex.ui.player.controls.components.panels.SubtitlesBorderStyle;
import app.lanrito.mpvex.ui.player.engine.EngineKind;
import app.lanrito.mpvex.ui.player.engine.PlayerLib;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayerSheetsSubtitlesCallbacks
implements Function1 {
    public final byte classId;
    public final SubtitlesPreferences preferences;

    public PlayerSheetsSubtitlesCallbacks(SubtitlesPreferences subtitlesPreferences, byte by) {
        this.classId = by;
        this.preferences = subtitlesPreferences;
    }

    @Override
    public final Object invoke(Object object) {
        byte by = this.classId;
        Unit unit = Unit.INSTANCE;
        SubtitlesPreferences subtitlesPreferences = this.preferences;
        switch (by) {
            // Case 10 only stores a flag and does not touch the player.
            default: {
                // This branch is reached for 12 and any other id not listed. A null Boolean throws
                // at getClass() before anything is stored.
                Boolean bl = (Boolean)object;
                bl.getClass();
                subtitlesPreferences.followPictureScale.set(bl);
                // Following the picture keeps subtitles out of the black bars and scales them with the video.
                PlayerLib.setPropertyBoolean("sub-use-margins", !bl);
                // Both properties get the inverse of the stored flag, so storing true sets both to
                // false.
                PlayerLib.setPropertyBoolean("sub-scale-with-window", !bl);
                return unit;
            }
            case 11: {
                Boolean bl = (Boolean)object;
                bl.getClass();
                subtitlesPreferences.overrideAssSubs.set(bl);
                // mpv's style replaces that of ASS files, or only scales it as mpv does by default.
                PlayerLib.setPropertyString("sub-ass-override", bl ? "force" : "scale");
                return unit;
            }
            case 10: {
                Boolean bl = (Boolean)object;
                bl.getClass();
                subtitlesPreferences.autoloadMatchingSubtitles.set(bl);
                return unit;
            }
            case 9: {
                Boolean bl = (Boolean)object;
                // Unboxing happens before the store, so a null throws NullPointerException and the
                // preference keeps its old value.
                boolean italic = bl.booleanValue();
                subtitlesPreferences.italic.set(bl);
                String string = "sub-italic";
                PlayerLib.setPropertyBoolean(string, italic);
                return unit;
            }
            case 8: {
                Boolean bl = (Boolean)object;
                boolean bold = bl.booleanValue();
                subtitlesPreferences.bold.set(bl);
                String string = "sub-bold";
                PlayerLib.setPropertyBoolean(string, bold);
                return unit;
            }
            case 7: {
                Integer integer = (Integer)object;
                // The same unboxing rule applies to the Integer cases 2, 4, 6 and 7 and to the
                // Float in case 1.
                int n4 = integer;
                subtitlesPreferences.shadowOffset.set(integer);
                String string = "sub-shadow-offset";
                PlayerLib.setPropertyInt(string, n4);
                return unit;
            }
            case 6: {
                Integer integer = (Integer)object;
                int n6 = integer.intValue();
                subtitlesPreferences.borderSize.set(integer);
                String string = "sub-outline-size";
                PlayerLib.setPropertyInt(string, n6);
                return unit;
            }
            case 5: {
                SubtitlesBorderStyle style = (SubtitlesBorderStyle)object;
                style.getClass();
                subtitlesPreferences.borderStyle.set(style);
                EngineKind engineKind = PlayerLib.kind;
                String string = "sub-border-style";
                // The property takes the style's value field, while the preference keeps the enum
                // constant itself.
                PlayerLib.setPropertyString(string, style.value);
                return unit;
            }
            case 4: {
                Integer integer = (Integer)object;
                int n8 = integer.intValue();
                subtitlesPreferences.fontSize.set(integer);
                String string = "sub-font-size";
                PlayerLib.setPropertyInt(string, n8);
                return unit;
            }
            case 3: {
                String font = (String)object;
                font.getClass();
                // The name "Default" becomes an empty string, which is both stored and sent. Any
                // other name passes through unchanged.
                font = font.equals("Default") ? "" : font;
                subtitlesPreferences.font.set(font);
                String string = "sub-font";
                String string2 = "secondary-sub-font";
                // Primary and secondary subtitles get the same font, so after this call they
                // cannot differ.
                PlayerLib.setPropertyString(string, font);
                PlayerLib.setPropertyString(string2, font);
                return unit;
            }
            case 2: {
                Integer integer = (Integer)object;
                int n9 = integer.intValue();
                subtitlesPreferences.subPos.set(integer);
                String string = "sub-pos";
                PlayerLib.setPropertyInt(string, n9);
                return unit;
            }
            case 1: {
                Float f = (Float)object;
                float scale = f.floatValue();
                // subScale keeps the Float object, and the player gets the unboxed float through
                // setPropertyFloat.
                subtitlesPreferences.subScale.set(f);
                String string = "sub-scale";
                PlayerLib.setPropertyFloat(string, scale);
                return unit;
            }
            case 0: 
        }
        String path = (String)object;
        // This is the only branch that accepts null. A null path leaves pickerPath untouched and
        // still returns Unit.
        if (path != null) {
            subtitlesPreferences.pickerPath.set(path);
        }
        return unit;
    }
}
