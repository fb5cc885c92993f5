package app.lanrito.mpvex.ui.player

// mpv's hardware decoding modes (its hwdec values), as the decoder button names them.
enum class Decoder(val title: String, val value: String) {
  HWPlus("HW+", "mediacodec"),
  HW("HW", "mediacodec-copy"),
  SW("SW", "no"),
  Auto("Auto", "auto"),
}

// The decoder an hwdec value names; none (not set yet) is Auto, as is a value of no mode here.
fun decoderOf(hwdec: String?): Decoder = Decoder.entries.firstOrNull { it.value == (hwdec ?: "auto") } ?: Decoder.Auto
