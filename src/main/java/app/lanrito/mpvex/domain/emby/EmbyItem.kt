package app.lanrito.mpvex.domain.emby

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One Emby item (movie, series, episode, person, folder, playlist...) as the server sends it.
 * Property names are the PascalCase JSON keys; absent keys decode to the defaults.
 */
@Serializable
data class EmbyItem(
  val Id: String? = null,
  val Name: String? = null,
  val OriginalTitle: String? = null,
  val Type: String? = null,
  val CollectionType: String? = null,
  val Overview: String? = null,
  val Path: String? = null,
  val ProductionYear: Int? = null,
  val CommunityRating: Double? = null,
  val OfficialRating: String? = null,
  // 100 ns ticks: 10,000,000 per second.
  val RunTimeTicks: Long? = null,
  val PremiereDate: String? = null,
  val SortName: String? = null,
  val SeriesName: String? = null,
  val SeriesId: String? = null,
  val SeasonId: String? = null,
  val IndexNumber: Int? = null,
  val ParentIndexNumber: Int? = null,
  val ChildCount: Int? = null,
  val PrimaryImageTag: String? = null,
  // Image type ("Primary", "Thumb", "Backdrop"...) to its tag.
  val ImageTags: Map<String, String> = emptyMap(),
  val Genres: List<String> = emptyList(),
  val MediaItemId: String? = null,
  // The entry id of this item inside a playlist.
  val PlaylistItemId: String? = null,
  val DisplayPreferencesId: String? = null,
  val ParentId: String? = null,
  val MediaType: String? = null,
  val DateCreated: String? = null,
  val Tags: List<String> = emptyList(),
  val UserData: EmbyUserData? = null,
  @SerialName("ProductionLocations") val Locations: List<String> = emptyList(),
  val IsFolder: Boolean? = null,
  val People: List<EmbyPerson>? = null,
  val SeasonName: String? = null,
  val Studios: List<EmbyStudio>? = null,
  val ProviderIds: Map<String, String> = emptyMap(),
  val MediaSources: List<EmbyMediaSource>? = null,
  val Chapters: List<EmbyChapter>? = null,
  val Taglines: List<String>? = null,
  val BackdropImageTags: List<String>? = null,
  val Size: Long? = null,
)

/** A page of items with the server's count of all matches. */
@Serializable
data class EmbyItemsResult(
  val Items: List<EmbyItem> = emptyList(),
  val TotalRecordCount: Int = 0,
)

typealias EmbyMediaItem = EmbyItem

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias QueryResult<T> = EmbyItemsResult

/** The signed-in user's state of one item. */
@Serializable
data class EmbyUserData(
  val IsFavorite: Boolean = false,
  val Played: Boolean = false,
  val PlaybackPositionTicks: Long = 0,
  val PlayedPercentage: Double? = null,
  val PlayCount: Int? = null,
  val LastPlayedDate: String? = null,
)

/** Cast or crew entry of an item. */
@Serializable
data class EmbyPerson(
  val Id: String? = null,
  val Name: String? = null,
  val Role: String? = null,
  val Type: String? = null,
  val PrimaryImageTag: String? = null,
)

@Serializable
data class EmbyStudio(
  val Name: String? = null,
  val Id: String? = null,
)

/** A chapter of an item: where it starts, in 100 ns ticks, and its name. */
@Serializable
data class EmbyChapter(val StartPositionTicks: Long = 0, val Name: String? = null)

/** One playable version of an item. */
@Serializable
data class EmbyMediaSource(
  val Id: String? = null,
  val Name: String? = null,
  val Path: String? = null,
  val Container: String? = null,
  val Size: Long? = null,
  val RunTimeTicks: Long? = null,
  val Bitrate: Long? = null,
  val MediaStreams: List<EmbyMediaStream>? = null,
)

/** A video, audio or subtitle track of a media source. */
@Serializable
data class EmbyMediaStream(
  val Index: Int? = null,
  val Type: String? = null,
  val Codec: String? = null,
  val Language: String? = null,
  val Title: String? = null,
  val DisplayTitle: String? = null,
  val IsDefault: Boolean = false,
  val IsExternal: Boolean = false,
  val Width: Int? = null,
  val Height: Int? = null,
  val BitRate: Long? = null,
  val Channels: Int? = null,
)

/** A subtitle track is a media stream of type "Subtitle". */
typealias EmbySubtitleStream = EmbyMediaStream

/** An image a metadata provider offers for an item. */
@Serializable
data class EmbyRemoteImageInfo(
  val ProviderName: String? = null,
  val Url: String? = null,
  val ThumbnailUrl: String? = null,
  val Type: String? = null,
  val Width: Int? = null,
  val Height: Int? = null,
  val Language: String? = null,
  val CommunityRating: Double? = null,
  val VoteCount: Int? = null,
)

/** The kinds of image an item can hold: the server's name for each, and what the app calls it. */
enum class EmbyImageType(val apiName: String, val label: String) {
  PRIMARY("Primary", "封面"),
  BACKDROP("Backdrop", "背景图"),
  LOGO("Logo", "标志"),
  THUMB("Thumb", "缩略图"),
  BANNER("Banner", "横幅"),
  ART("Art", "艺术图"),
  DISC("Disc", "光盘封面"),
}

/** What identify sends a metadata provider to look an item up by. */
@Serializable
data class EmbyItemLookupInfo(
  val Name: String? = null,
  val Year: Int? = null,
  val ProviderIds: Map<String, String> = emptyMap(),
)

/** One match a metadata provider offers for an item; applying it takes its metadata. */
@Serializable
data class EmbyRemoteSearchResult(
  val Name: String? = null,
  val ProductionYear: Int? = null,
  val PremiereDate: String? = null,
  val Overview: String? = null,
  val ProviderIds: Map<String, String> = emptyMap(),
  val IndexNumber: Int? = null,
  val ParentIndexNumber: Int? = null,
  val ImageUrl: String? = null,
  val SearchProviderName: String? = null,
)

/** Reply to having the server download a remote subtitle: the index of its new subtitle stream. */
@Serializable
data class EmbySubtitleDownloadResult(val NewIndex: Int? = null)

/** Reply to creating a playlist. */
@Serializable
data class EmbyPlaylistCreationResult(val Id: String? = null, val Name: String? = null)

/** The user record of /Users/{id}; only its policy is read. */
@Serializable
data class EmbyUserDetailDto(
  @Serializable(with = `EmbyUserPolicyDto$$serializer`::class) val Policy: EmbyUserPolicyDto? = null,
)
