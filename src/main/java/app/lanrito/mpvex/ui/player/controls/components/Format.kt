package app.lanrito.mpvex.ui.player.controls.components

import app.lanrito.mpvex.ui.player.controls.components.sheets.toFixed

// A speed as the player shows it, to two decimals without trailing zeros: 1.5, 1.25, 2.
fun format(speed: Float): String = toFixed(speed, 2).toString().removeSuffix(".0")
