/*
 * Three video scaling modes, each tied to the string resource for its title.
 */
package app.lanrito.mpvex.ui.player;

import app.cineisle.player.R;

public enum VideoAspect {
    Crop(R.string.player_aspect_crop),
    Fit(R.string.player_aspect_fit),
    Stretch(R.string.player_aspect_stretch);
    
    public final int titleRes;

    VideoAspect(int titleRes) {
        this.titleRes = titleRes;
    }
}
