package app.lanrito.mpvex.ui.player.engine

import kotlinx.coroutines.withTimeoutOrNull

/**
 * Crop to screen: detects black bars with mpv's `cropdetect` filter, then
 * applies the detected area as a `vf crop` filter.
 */
object VideoCrop {
    @Volatile
    @JvmField
    var isApplied = false

    /**
     * Maps a stored player preference to an engine: the Media3 / ExoPlayer /
     * GSY variants map to GSY, anything else (including null) to MPV.
     */
    @JvmStatic
    fun from(preferencePlayer: String?): EngineKind = when (preferencePlayer?.uppercase()) {
        "MEDIA3", "EXOPLAYER", "EXO", "GSY", "GSY_EXO", "GSY_IJK" -> EngineKind.GSY
        else -> EngineKind.MPV
    }

    /**
     * Run detection and, if a crop was found, apply it. Any existing crop is
     * cleared first. Returns the applied crop, or null if none was detected
     * within [timeoutMs].
     */
    suspend fun detectAndApply(timeoutMs: Long): String? {
        // Both labelled filters are removed first, so detection measures the uncropped frame and
        // repeated runs never stack duplicate filters.
        PlayerLib.command("vf", "remove", "@mpe_cropdetect")
        PlayerLib.command("vf", "remove", "@mpe_crop")
        isApplied = false
        PlayerLib.command(
            "vf",
            "add",
            "@mpe_cropdetect:cropdetect=limit=24:round=2:reset=0",
        )
        var detected: String? = null
        try {
            withTimeoutOrNull(timeoutMs) {
                detectCrop { line -> detected = line }
            }
        } finally {
            // Runs on timeout too, so the detector never stays in the filter chain.
            PlayerLib.command("vf", "remove", "@mpe_cropdetect")
        }
        // Local copy, because a var captured by the lambda cannot be smart-cast to non-null.
        val crop = detected
        if (crop != null) {
            PlayerLib.command("vf", "add", "@mpe_crop:crop=$crop")
            isApplied = true
            return crop
        }
        isApplied = false
        return crop
    }
}
