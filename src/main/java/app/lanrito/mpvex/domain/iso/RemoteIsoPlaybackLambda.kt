package app.lanrito.mpvex.domain.iso
