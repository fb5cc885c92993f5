package app.lanrito.mpvex.ui.browser.emby

import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Movie
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.domain.emby.EmbyDownloadStatus
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyMediaStream
import app.lanrito.mpvex.domain.emby.EmbyPerson
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.EmbySubtitleStream
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.ui.browser.emby.components.EmbyImage
import app.lanrito.mpvex.ui.browser.emby.components.EmbyPosterCard
import app.lanrito.mpvex.ui.browser.emby.components.EmbySectionHeader
import app.lanrito.mpvex.ui.browser.emby.discover.SimilarRecommendationViewModel
import app.lanrito.mpvex.ui.browser.emby.subtitle.EmbySubtitleSearchDialog
import app.lanrito.mpvex.ui.mediainfo.MediaInfoActivity
import org.koin.compose.koinInject

// How tall the backdrop stands above the page while the list is at its top.
private val BACKDROP_HEIGHT = 260.dp

/** What a tap in the detail's header asks for. */
enum class EmbyListItemAction { PLAY, RESUME, RESTART, PLAYED, FAVORITE, DOWNLOAD, CAST }

/**
 * The detail page of a loaded item: the backdrop, which collapses as the list scrolls up and leaves a
 * bar with the title, then the list: header, genres and tags, overview, cast, sources and tracks
 * (while [expanded]), media info, a series' seasons and episodes, and the recommendations.
 */
@Composable
internal fun DetailBody(
  item: EmbyItem,
  server: EmbyServer,
  backdropUrl: String?,
  posterUrl: String?,
  title: String,
  model: EmbyViewModel,
  expanded: State<Boolean>,
  onExpand: (Boolean) -> Unit,
  onPlay: (Any?, Any?) -> Any?,
  onTogglePlayed: (Boolean) -> Unit,
  onFavorite: () -> Unit,
  onDownload: () -> Unit,
  downloadStatus: EmbyDownloadStatus?,
  onCast: () -> Unit,
  onBack: () -> Unit,
  onMore: () -> Unit,
  onPersonClick: (String, String, String?) -> Unit,
  onGenreClick: (String, String) -> Unit,
  onOpenItem: (String, String) -> Unit,
) {
  val listState = rememberLazyListState()
  val density = LocalDensity.current
  // Once the header has scrolled away, only the bar is left of the backdrop.
  val collapsed by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
  val backdropHeight by remember {
    derivedStateOf {
      if (listState.firstVisibleItemIndex > 0) 0.dp else (BACKDROP_HEIGHT - with(density) { listState.firstVisibleItemScrollOffset.toDp() }).coerceAtLeast(0.dp)
    }
  }
  val played = item.UserData?.Played == true
  val resumeSeconds = (item.UserData?.PlaybackPositionTicks ?: 0L) / 10_000_000L
  val onAction: (EmbyListItemAction, EmbyItem) -> Unit = { action, _ ->
    when (action) {
      EmbyListItemAction.PLAY, EmbyListItemAction.RESTART -> EmbyDetailScreenLambda29(onPlay, false, resumeSeconds, 0)()
      EmbyListItemAction.RESUME -> EmbyDetailScreenLambda29(onPlay, true, resumeSeconds, 0)()
      EmbyListItemAction.PLAYED -> onTogglePlayed(!played)
      EmbyListItemAction.FAVORITE -> onFavorite()
      EmbyListItemAction.DOWNLOAD -> onDownload()
      EmbyListItemAction.CAST -> onCast()
    }
  }
  // The item whose remote subtitles are searched, and who takes its subtitle tracks after a download.
  val subtitleSearch = remember { mutableStateOf<Pair<EmbyItem, (List<EmbySubtitleStream>) -> Unit>?>(null) }
  val content = EmbyDetailLazyListContent(
    item, title, item.playbackProgress(), played, item.UserData?.IsFavorite == true, downloadStatus, server, expanded, model,
    onClick = { onExpand(!expanded.value) },
    onAction = onAction,
    onSelect = { target, done -> subtitleSearch.value = target to done },
    onPersonClick = onPersonClick,
    onGenreClick = onGenreClick,
    onBack = onBack,
    onMore = onMore,
  )
  val preferences = koinInject<BrowserPreferences>()
  val showRecommendations by preferences.embyShowRecommendations.collectAsState()
  Box(Modifier.fillMaxSize()) {
    BackdropHeader(item, backdropUrl ?: posterUrl, title, backdropHeight)
    LazyColumn(Modifier.fillMaxSize(), state = listState, contentPadding = PaddingValues(bottom = 48.dp)) {
      content(this)
      if (item.Type == "Series") {
        item(key = "seasons") { SeasonsSection(item, server, model, onOpenItem) }
      }
      if (showRecommendations) {
        item(key = "recommendations") { RecommendationSection(item, server, onOpenItem) }
        item(key = "genre") { GenreRecommendationSection(item, server, model, onOpenItem) }
      }
    }
    subtitleSearch.value?.let { (target, done) ->
      EmbySubtitleSearchDialog(server, target, model, { subtitleSearch.value = null }, done)
    }
    if (collapsed) {
      Surface(Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.surface, shadowElevation = 3.dp) {
        Row(Modifier.statusBarsPadding().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
          IconButton(onClick = onBack) { BackIcon(MaterialTheme.colorScheme.onSurface) }
          Text(title, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleMedium)
        }
      }
    }
  }
}

/** The backdrop at [h], darkening towards its foot so that the header's text reads over it. */
@Composable
internal fun BackdropHeader(item: EmbyItem, backdropUrl: String?, title: String?, h: Dp) {
  Box(Modifier.fillMaxWidth().height(h).background(MaterialTheme.colorScheme.surfaceContainerHighest)) {
    EmbyImage(backdropUrl, title ?: item.Name, Modifier.fillMaxSize(), crossfadeMillis = 200, targetWidth = 1080)
    Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.35f), Color.Transparent, MaterialTheme.colorScheme.surface))))
  }
}

/**
 * The list's first row, over the backdrop: back, played, favourite and the menu, then the title,
 * what the item is, its progress, the play buttons, download and cast, and the switch that shows the
 * sources and tracks.
 */
@Composable
internal fun EmbyDetailHeaderContent(
  item: EmbyItem,
  onAction: (EmbyListItemAction, EmbyItem) -> Unit,
  onBack: () -> Unit,
  onClick: () -> Unit,
  onMore: () -> Unit,
  title: String,
  downloadStatus: EmbyDownloadStatus?,
  progress: Float?,
  played: Boolean,
  favorite: Boolean,
) {
  val playable = item.Type == "Movie" || item.Type == "Episode" || item.Type == "Video" || !item.MediaSources.isNullOrEmpty()
  Column(Modifier.fillMaxWidth()) {
    Row(Modifier.statusBarsPadding().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
      IconButton(onClick = onBack) { BackIcon(Color.White) }
      Spacer(Modifier.weight(1f))
      IconButton(onClick = { onAction(EmbyListItemAction.PLAYED, item) }) { MarkPlayedIcon(played, Color.White) }
      IconButton(onClick = { onAction(EmbyListItemAction.FAVORITE, item) }) { FavoriteIcon(favorite, Color.White) }
      IconButton(onClick = onMore) { MoreIcon(Color.White) }
    }
    Spacer(Modifier.height(BACKDROP_HEIGHT - 120.dp))
    Column(Modifier.padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
      Text(title, style = MaterialTheme.typography.headlineSmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
      val facts = listOfNotNull(
        item.SeriesName,
        item.ProductionYear?.toString(),
        formatDuration(item.RunTimeTicks).ifBlank { null },
        item.CommunityRating?.let { "★ %.1f".format(it) },
        item.OfficialRating,
      )
      if (facts.isNotEmpty()) {
        Text(facts.joinToString(" · "), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
      }
      progress?.let { LinearProgressIndicator(progress = { it }, Modifier.fillMaxWidth().padding(vertical = 4.dp)) }
      Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (playable) {
          if (progress != null) {
            Button(onClick = { onAction(EmbyListItemAction.RESUME, item) }) {
              Icon(Icons.Filled.PlayArrow, contentDescription = null)
              Text("继续播放")
            }
            OutlinedButton(onClick = { onAction(EmbyListItemAction.RESTART, item) }) {
              Icon(Icons.Filled.Replay, contentDescription = null)
              Text("从头播放")
            }
          } else {
            Button(onClick = { onAction(EmbyListItemAction.PLAY, item) }) {
              Icon(Icons.Filled.PlayArrow, contentDescription = null)
              Text("播放")
            }
          }
          Spacer(Modifier.weight(1f))
          IconButton(onClick = { onAction(EmbyListItemAction.DOWNLOAD, item) }) {
            Icon(Icons.Filled.Download, contentDescription = if (downloadStatus == EmbyDownloadStatus.COMPLETED) "已下载" else "下载")
          }
          IconButton(onClick = { onAction(EmbyListItemAction.CAST, item) }) { Icon(Icons.Filled.Cast, contentDescription = "投屏") }
        }
      }
      if (playable) {
        TextButton(onClick = onClick) {
          Text("媒体源与轨道")
          Icon(Icons.Filled.ExpandMore, contentDescription = null)
        }
      }
    }
  }
}

/** The genres and tags as chips; a chip opens the items that share it. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun EmbyDetailTagsContent(genres: List<String>, tags: List<String>, onGenreClick: (String, String) -> Unit) {
  FlowRow(Modifier.padding(horizontal = 20.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
    genres.forEach { genre -> AssistChip(onClick = { onGenreClick(genre, "genre") }, label = { Text(genre) }) }
    tags.forEach { tag -> AssistChip(onClick = { onGenreClick(tag, "tag") }, label = { Text("#$tag") }) }
  }
}

/** A titled section of the page, its icon before the title. */
@Composable
internal fun EmbySectionContent(icon: androidx.compose.ui.graphics.vector.ImageVector, title: String, content: @Composable () -> Unit) {
  Column(Modifier.fillMaxWidth().padding(top = 12.dp)) {
    Row(Modifier.padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
      Icon(icon, contentDescription = null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
      Spacer(Modifier.width(8.dp))
      Text(title, style = MaterialTheme.typography.titleMedium)
    }
    content()
  }
}

/** A text of at most [maxLines] lines; a tap shows all of it. */
@Composable
internal fun ItemTextContent(text: String, maxLines: Int, modifier: Modifier = Modifier) {
  val open = remember { mutableStateOf(false) }
  Text(
    text,
    modifier.clickable { open.value = !open.value },
    maxLines = if (open.value) Int.MAX_VALUE else maxLines,
    overflow = TextOverflow.Ellipsis,
    style = MaterialTheme.typography.bodyMedium,
  )
}

/** A cast member: the portrait, the name and the role (or what they did); a tap opens the person. */
@Composable
internal fun EmbyPersonContent(person: EmbyPerson, onClick: (String, String, String?) -> Unit, server: EmbyServer, modifier: Modifier = Modifier) {
  val url = person.Id?.let { id -> person.PrimaryImageTag?.let { tag -> EmbyClient.imageUrl(server, id, "Primary", tag, maxWidth = 200) } }
  Column(
    modifier.width(78.dp).clickable { person.Id?.let { onClick(it, person.Name.orEmpty(), person.PrimaryImageTag) } },
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Box(Modifier.size(64.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceContainerHighest)) {
      EmbyImage(url, person.Name, Modifier.fillMaxSize(), placeholderIcon = Icons.Filled.Person, targetWidth = 200)
    }
    Text(person.Name.orEmpty(), Modifier.padding(top = 4.dp), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
    (person.Role ?: person.Type)?.let {
      Text(it, maxLines = 1, overflow = TextOverflow.Ellipsis, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
    }
  }
}

/** The item's media sources: name, container, size and bit rate. */
@Composable
internal fun EmbyDetailSourcesContent(
  item: EmbyItem,
  server: EmbyServer,
  model: EmbyViewModel,
  onSelect: (EmbyItem, (List<EmbySubtitleStream>) -> Unit) -> Unit,
) {
  val context = LocalContext.current
  EmbySectionContent(Icons.Outlined.Movie, "媒体源") {
    item.MediaSources.orEmpty().forEach { source ->
      ListItem(
        headlineContent = { Text(source.Name ?: item.Name.orEmpty()) },
        supportingContent = {
          Text(
            listOfNotNull(
              source.Container?.uppercase(),
              source.Size?.let { Formatter.formatFileSize(context, it) },
              source.Bitrate?.let { "${it / 1000} kbps" },
            ).joinToString(" · "),
          )
        },
      )
    }
  }
}

/** The video, audio and subtitle tracks of the first source. */
@Composable
internal fun EmbyDetailTrackInfoContent(
  item: EmbyItem,
  server: EmbyServer,
  onSelect: (EmbyItem, (List<EmbySubtitleStream>) -> Unit) -> Unit,
) {
  val streams = item.MediaSources?.firstOrNull()?.MediaStreams.orEmpty()
  if (streams.isEmpty()) return
  // The subtitle tracks as the subtitle search last left them.
  val subtitles = remember(item) { mutableStateOf(streams.filter { it.Type == "Subtitle" }) }
  EmbySectionContent(Icons.Outlined.Info, "轨道") {
    listOf("Video" to "视频", "Audio" to "音轨", "Subtitle" to "字幕").forEach { (type, label) ->
      (if (type == "Subtitle") subtitles.value else streams.filter { it.Type == type }).forEach { stream ->
        ListItem(overlineContent = { Text(label) }, headlineContent = { Text(trackName(stream)) })
      }
    }
    ListItem(
      headlineContent = { Text("搜索字幕") },
      leadingContent = { Icon(Icons.Filled.Search, contentDescription = null) },
      modifier = Modifier.clickable { onSelect(item) { subtitles.value = it } },
    )
  }
}

// What a track shows: the server's display title, else what is known of it.
private fun trackName(stream: EmbyMediaStream): String = stream.DisplayTitle ?: listOfNotNull(
  stream.Title,
  stream.Language,
  stream.Codec?.uppercase(),
  if (stream.Width != null && stream.Height != null) "${stream.Width}x${stream.Height}" else null,
  stream.Channels?.let { "${it}ch" },
).joinToString(" · ")

/**
 * What the item is on the server: its type, file, container, size, picture, length and path; a tap
 * opens the media info of its stream.
 */
@Composable
internal fun MediaInfoSection(item: EmbyItem, server: EmbyServer, model: EmbyViewModel) {
  val context = LocalContext.current
  val source = item.MediaSources?.firstOrNull()
  val video = source?.MediaStreams?.firstOrNull { it.Type == "Video" }
  val rows = listOfNotNull(
    item.Type?.let { "类型" to it },
    (source?.Container ?: item.Path?.substringAfterLast('.', ""))?.takeIf { it.isNotBlank() }?.let { "容器" to it },
    (source?.Size ?: item.Size)?.let { "大小" to Formatter.formatFileSize(context, it) },
    video?.let { v -> if (v.Width != null && v.Height != null) "分辨率" to "${v.Width}x${v.Height}" else null },
    formatDuration(item.RunTimeTicks).ifBlank { null }?.let { "时长" to it },
    (source?.Path ?: item.Path)?.let { "路径" to it },
  )
  if (rows.isEmpty()) return
  EmbySectionContent(Icons.Outlined.Info, "媒体信息") {
    Column(
      Modifier.fillMaxWidth().clickable {
        item.Id?.let { id ->
          context.startActivity(Intent(context, MediaInfoActivity::class.java).setData(Uri.parse(model.repository.videoStreamUrl(server, id))).putExtra("title", item.Name))
        }
      }.padding(horizontal = 20.dp, vertical = 8.dp),
      verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
      rows.forEach { (label, value) ->
        Row {
          Text(label, Modifier.width(72.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
          Text(value, style = MaterialTheme.typography.bodySmall)
        }
      }
    }
  }
}

/** A series' seasons as chips, and the episodes of the one picked; an episode opens its page. */
@Composable
private fun SeasonsSection(item: EmbyItem, server: EmbyServer, model: EmbyViewModel, onOpenItem: (String, String) -> Unit) {
  val seasons by produceState<List<EmbyItem>>(emptyList(), item.Id) { value = model.getSeriesSeasons(item.Id.orEmpty()).orEmpty() }
  val picked = remember(seasons) { mutableStateOf(seasons.firstOrNull()?.Id) }
  val episodes by produceState<List<EmbyItem>>(emptyList(), picked.value) {
    value = picked.value?.let { runCatching { model.getSeasonEpisodes(server, it) }.getOrNull() }.orEmpty()
  }
  if (seasons.isEmpty()) return
  Column(Modifier.padding(top = 12.dp)) {
    EmbySectionHeader("剧集")
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
      items(seasons, key = { it.Id ?: it.hashCode() }) { season ->
        FilterChip(selected = season.Id == picked.value, onClick = { picked.value = season.Id }, label = { Text(season.Name.orEmpty()) })
      }
    }
    episodes.forEach { episode ->
      ListItem(
        headlineContent = itemTitleText(episode),
        supportingContent = episode.playbackProgress()?.let { p -> { LinearProgressIndicator(progress = { p }, Modifier.fillMaxWidth()) } },
        leadingContent = {
          EmbyImage(model.imageUrl(server, episode, "Primary", 300), episode.Name, Modifier.size(96.dp, 54.dp), placeholderIcon = Icons.Outlined.Movie, targetWidth = 300)
        },
        modifier = Modifier.clickable { episode.Id?.let { onOpenItem(it, episode.Name.orEmpty()) } },
      )
    }
  }
}

/** "推荐": the items the recommendation settings rank most like this one. */
@Composable
internal fun RecommendationSection(item: EmbyItem, server: EmbyServer, onOpenItem: (String, String) -> Unit) {
  val application = LocalContext.current.applicationContext as android.app.Application
  val recommendations: SimilarRecommendationViewModel =
    viewModel(factory = viewModelFactory { initializer { SimilarRecommendationViewModel(application) } })
  LaunchedEffect(item.Id) { recommendations.loadSimilar(server, item, false) }
  val similar by recommendations.similar.collectAsState()
  val items = similar.map { it.item }.filter { it.Id != item.Id }
  if (items.isEmpty()) return
  Column(Modifier.padding(top = 12.dp)) {
    EmbySectionHeader("推荐")
    RecommendationRow(items, server, onOpenItem)
  }
}

/**
 * "同类型推荐": other items of one of its genres, a random one with that setting on (the next one
 * when no other item has it), else the first.
 */
@Composable
internal fun GenreRecommendationSection(item: EmbyItem, server: EmbyServer, model: EmbyViewModel, onOpenItem: (String, String) -> Unit) {
  val preferences = koinInject<BrowserPreferences>()
  val genres = remember(item.Id) { if (preferences.embyRandomGenreRecommend.get()) item.Genres.shuffled() else item.Genres.take(1) }
  val found by produceState<Pair<String, List<EmbyItem>>?>(null, item.Id) {
    value = genres.firstNotNullOfOrNull { genre -> runCatching { model.getGenreItems(server, item, genre) }.getOrNull()?.takeIf { it.isNotEmpty() }?.let { genre to it } }
  }
  val (genre, items) = found ?: return
  Column(Modifier.padding(top = 12.dp)) {
    EmbySectionHeader("同类型推荐 · $genre")
    RecommendationRow(items, server, onOpenItem)
  }
}

@Composable
private fun RecommendationRow(items: List<EmbyItem>, server: EmbyServer, onOpenItem: (String, String) -> Unit) {
  LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
    items(items, key = { it.Id ?: it.hashCode() }) { RecommendationCard(server, it, OpenRecommendationAction(it, onOpenItem, 0)) }
  }
}

/** A recommended item's poster card. */
@Composable
internal fun RecommendationCard(server: EmbyServer, item: EmbyItem, onClick: () -> Unit) {
  EmbyPosterCard(
    EmbyViewModel.displayTitle(item),
    item.ProductionYear?.toString(),
    item.Id?.let { id -> (item.ImageTags["Primary"] ?: item.PrimaryImageTag)?.let { EmbyClient.imageUrl(server, id, "Primary", it, maxWidth = 300) } },
    item.playbackProgress(),
    item.UserData?.IsFavorite == true,
    onClick,
  )
}
