package app.lanrito.mpvex.dlna

// Casts to DLNA renderers: what the players hand over to cast (DLNA casting writes the rest).
class DlnaCastManager {
  var pendingPayload: CastPayload? = null
}
