package app.lanrito.mpvex.ui.player

import androidx.activity.ComponentActivity

/**
 * The mpv player screen, started by the ACTION_VIEW intents that the browser and the Emby screens build.
 */
class PlayerActivity : ComponentActivity()
