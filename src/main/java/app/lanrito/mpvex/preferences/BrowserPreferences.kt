/*
 * Browser settings for local folders and videos, the Dislike feature and the Emby screens, each a
 * handle into the preference store under a fixed key. The enums list the choices that the sort,
 * view and layout settings take. Where no default is passed, the store's own default for that type
 * applies.
 */
package app.lanrito.mpvex.preferences

import app.lanrito.mpvex.domain.emby.PersonMergeRule
import app.lanrito.mpvex.preferences.preference.PreferenceStore
import app.lanrito.mpvex.ui.browser.emby.EmbyLibraryViewMode
import app.lanrito.mpvex.ui.browser.emby.discover.SimilarAlgorithm

enum class SortOrder { Ascending, Descending }

enum class VideoSortType(val displayName: String) {
  Title("Title"),
  Duration("Duration"),
  Date("Date"),
  Size("Size"),
}

/**
 * Folders sort by VideoCount instead of Duration; its label differs from the constant's name.
 */
enum class FolderSortType(val displayName: String) {
  Title("Title"),
  Date("Date"),
  Size("Size"),
  VideoCount("Video count"),
}

enum class FolderViewMode { AlbumView, FileManager }

enum class MediaLayoutMode { GRID, LIST }

/**
 * Each property is built once with the class; a value saved under a key string is only found again
 * under that exact string, so renaming a key brings back the default.
 */
class BrowserPreferences(store: PreferenceStore) {
  // Local browser
  val folderViewMode = store.getEnum("folder_view_mode", FolderViewMode.AlbumView)
  val autoScrollToLastPlayed = store.getBoolean("auto_scroll_to_last_played", true)
  // Percent of a video played from which it counts as watched.
  val watchedThreshold = store.getInt("watched_threshold", 90)
  /**
   * Folders and videos keep a separate sort type and order, both starting as Title ascending.
   */
  val folderSortType = store.getEnum("folder_sort_type", FolderSortType.Title)
  val folderSortOrder = store.getEnum("folder_sort_order", SortOrder.Ascending)
  val videoSortType = store.getEnum("video_sort_type", VideoSortType.Title)
  val videoSortOrder = store.getEnum("video_sort_order", SortOrder.Ascending)
  /**
   * Starts as LIST; the grid column counts below are kept apart for folders and videos and for
   * each orientation.
   */
  val mediaLayoutMode = store.getEnum("media_layout_mode", MediaLayoutMode.LIST)
  val showSubtitleIndicator = store.getBoolean("show_subtitle_indicator", true)
  val showProgressBar = store.getBoolean("show_progress_bar", true)
  val showVideoThumbnails = store.getBoolean("show_video_thumbnails", true)
  val showFolderPath = store.getBoolean("show_folder_path")
  /**
   * Of the three total chips, only the video count starts shown.
   */
  val showTotalVideosChip = store.getBoolean("show_total_videos_chip", true)
  val showTotalSizeChip = store.getBoolean("show_total_size_chip")
  val showTotalDurationChip = store.getBoolean("show_total_duration_chip")
  val showSizeChip = store.getBoolean("show_size_chip", true)
  val showResolutionChip = store.getBoolean("show_resolution_chip", true)
  val showFramerateInResolution = store.getBoolean("show_framerate_in_resolution")
  val showDateChip = store.getBoolean("show_date_chip")
  /**
   * Four columns in landscape and two in portrait unless changed.
   */
  val folderGridColumnsLandscape = store.getInt("folder_grid_columns_landscape", 4)
  val folderGridColumnsPortrait = store.getInt("folder_grid_columns_portrait", 2)
  val videoGridColumnsLandscape = store.getInt("video_grid_columns_landscape", 4)
  val videoGridColumnsPortrait = store.getInt("video_grid_columns_portrait", 2)

  // Dislike
  val dislikeShowInDetailMenu = store.getBoolean("dislike_show_in_detail_menu", true)
  /**
   * Unlike the detail menu and feed toggles, this one passes no default and takes the store's.
   */
  val dislikeShowInPlayerControls = store.getBoolean("dislike_show_in_player_controls")
  val dislikeShowInFeed = store.getBoolean("dislike_show_in_feed", true)
  // The control cluster the Dislike button last sat in; blank for none.
  val dislikeLayoutCluster = store.getString("dislike_layout_cluster")

  // Emby
  val embyQuickFavorite = store.getBoolean("emby_quick_favorite", true)
  /**
   * The recommendation, random genre, similar exclude-played and home mix toggles all start on.
   */
  val embyShowRecommendations = store.getBoolean("emby_show_recommendations", true)
  val embyRandomGenreRecommend = store.getBoolean("emby_random_genre_recommend", true)
  /**
   * Similar items start with the LOCAL algorithm.
   */
  val embySimilarAlgorithm = store.getEnum("emby_similar_algorithm", SimilarAlgorithm.LOCAL)
  val embySimilarExcludePlayed = store.getBoolean("emby_similar_exclude_played", true)
  val embyHomeShowMix = store.getBoolean("emby_home_show_mix", true)
  // Ids of the libraries the Emby home shows first, comma-separated, most recently pinned first.
  val embyPinnedLibraries = store.getString("emby_pinned_libraries")
  /**
   * Emby grids default to three columns, here and for library grids below.
   */
  val embyMixGridColumns = store.getInt("emby_mix_grid_columns", 3)
  val embyResolveDirectLink = store.getBoolean("emby_resolve_direct_link")
  val embyClearProgressOnDownload = store.getBoolean("emby_clear_progress_on_download")
  val embyCardCorner = store.getInt("emby_card_corner", 12)
  val embyShowCardBadges = store.getBoolean("emby_show_card_badges", true)
  val embyLibraryGridColumns = store.getInt("emby_library_grid_columns", 3)
  /**
   * Sort field and order are free strings, not enums; the field starts as SortName.
   */
  val embyLibrarySortBy = store.getString("emby_library_sort_by", "SortName")
  val embyLibrarySortOrder = store.getString("emby_library_sort_order")
  val embyLibraryViewMode = store.getEnum("emby_library_view_mode", EmbyLibraryViewMode.GRID)
  // The filters each library keeps, as JSON by library id.
  val embyLibraryFilters = store.getString("emby_library_filters")
  val embyFavoritesSort = store.getString("emby_favorites_sort")
  val embyFavoritesTab = store.getString("emby_favorites_tab")
  val embyAutoCleanOrphans = store.getBoolean("emby_auto_clean_orphans")
  val embyAutoCleanupAfterMerge = store.getBoolean("emby_auto_cleanup_after_merge")
  /**
   * Person merging starts with the STRICT rule; the two cleanup toggles above take the store's
   * default.
   */
  val embyPersonMergeRule = store.getEnum("emby_person_merge_rule", PersonMergeRule.STRICT)
  // JSON of ChineseSubtitleMarks.
  val embyChineseSubtitleMarks = store.getString("emby_chinese_subtitle_marks")
  // ExternalPlayerOption.key of the last external player used.
  val embyExternalPlayer = store.getString("emby_external_player")
  val randomPlayCount = store.getInt("random_play_count", 50)
}
