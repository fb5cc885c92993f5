package app.lanrito.mpvex.domain.emby

/** A person or studio offered as a library filter: its id, which the query takes, and its name. */
data class EmbyIdName(val id: String, val name: String)
