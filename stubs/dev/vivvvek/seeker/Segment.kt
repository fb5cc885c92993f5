// Replacement for the seeker library's Segment (dev.vivvvek.seeker), which no registry serves: a named
// stretch of the seekbar from its start, with the members the app calls.
package dev.vivvvek.seeker

import androidx.compose.ui.graphics.Color

data class Segment(val name: String, val start: Float, val color: Color = Color.Unspecified)
