package app.lanrito.mpvex.ui.browser.emby.discover

// Where "similar" recommendations come from: the server's own algorithm or a local ranking.
enum class SimilarAlgorithm { EMBY, LOCAL }
