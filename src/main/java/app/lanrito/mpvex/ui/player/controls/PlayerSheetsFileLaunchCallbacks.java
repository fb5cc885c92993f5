/*
 * Builds no-argument callbacks that set a shared Boolean state to false and then open a file
 * picker through an activity-result launcher. classId chooses the MIME type list: 0 asks for
 * subtitle-style text types, and any other value asks for video.
 */
package app.lanrito.mpvex.ui.player.controls;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerSheetsFileLaunchCallbacks
implements Function0 {
    public final byte classId;
    public final ManagedActivityResultLauncher launcher;
    public final MutableState state;

    /**
     * This constructor sets classId to 0, so its callback opens the subtitle type list.
     */
    public PlayerSheetsFileLaunchCallbacks(ManagedActivityResultLauncher managedActivityResultLauncher, MutableState mutableState) {
        this.classId = (byte)0;
        this.launcher = managedActivityResultLauncher;
        this.state = mutableState;
    }

    public PlayerSheetsFileLaunchCallbacks(MutableState mutableState, ManagedActivityResultLauncher managedActivityResultLauncher, byte by) {
        this.classId = by;
        this.state = mutableState;
        this.launcher = managedActivityResultLauncher;
    }

    @Override
    public final Object invoke() {
        byte by = this.classId;
        Unit unit = Unit.INSTANCE;
        ManagedActivityResultLauncher managedActivityResultLauncher = this.launcher;
        MutableState mutableState = this.state;
        switch (by) {
            default: {
                // Every branch sets the state to false before launching, so it is already false
                // when the picker opens.
                mutableState.setValue(Boolean.FALSE);
                managedActivityResultLauncher.launch(new String[]{"video/*"});
                return unit;
            }
            case 1: {
                mutableState.setValue(Boolean.FALSE);
                managedActivityResultLauncher.launch(new String[]{"video/*"});
                return unit;
            }
            case 0: 
        }
        mutableState.setValue(Boolean.FALSE);
        managedActivityResultLauncher.launch(new String[]{"text/plain", "text/srt", "text/vtt", "application/x-subrip", "application/x-subtitle", "text/x-ssa", "*/*"});
        return unit;
    }
}
