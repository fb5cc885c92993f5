package app.lanrito.mpvex.ui.player.controls;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerSheetsLauncherCallbacks
implements Function0 {
    public final byte classId;
    public final ManagedActivityResultLauncher launcher;

    public PlayerSheetsLauncherCallbacks(ManagedActivityResultLauncher managedActivityResultLauncher, byte by) {
        this.classId = by;
        this.launcher = managedActivityResultLauncher;
    }

    @Override
    public final Object invoke() {
        byte by = this.classId;
        Unit unit = Unit.INSTANCE;
        ManagedActivityResultLauncher managedActivityResultLauncher = this.launcher;
        switch (by) {
            default: {
                // The null input goes to the launcher's contract as is, for classId 2 and any
                // unlisted value alike.
                managedActivityResultLauncher.launch(null);
                return unit;
            }
            case 2: {
                managedActivityResultLauncher.launch(null);
                return unit;
            }
            case 1: {
                managedActivityResultLauncher.launch(new String[]{"text/xml", "application/xml", "*/*"});
                return unit;
            }
            case 0: 
        }
        managedActivityResultLauncher.launch(new String[]{"*/*"});
        return unit;
    }
}
