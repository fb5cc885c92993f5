// The stand-in Emby server's state: users, a small library made at start, per-user data, and the
// rules that answer queries from them (see EmbyStandInServer.kt).
package embystandin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import com.github.stephenc.javaisotools.udflib.UDFImageBuilder
import com.github.stephenc.javaisotools.udflib.UDFRevision
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.InputStream
import java.nio.file.Files
import java.time.Instant
import java.util.TreeMap
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import kotlin.random.Random

class User(val id: String, val name: String, val password: String, val isAdmin: Boolean)

class Credit(val personId: String, val role: String?, val type: String)

class Subtitle(val language: String, val title: String, val external: Boolean)

class UserData(
  var played: Boolean = false,
  var favorite: Boolean = false,
  var position: Long = 0,
  var playCount: Int = 0,
  var lastPlayed: Long = 0,
  var hidden: Boolean = false,
)

/** A library entry: view, movie, series, season, episode, person, box set or playlist. */
class Item(val id: String, var name: String, val type: String, var parentId: String? = null) {
  var overview: String? = null
  var year: Int? = null
  var premiere: String? = null
  var rating: Double? = null
  var officialRating: String? = null
  var runTimeTicks: Long? = null
  var genres = listOf<String>()
  var tags = listOf<String>()
  var studios = listOf<String>()
  var people = listOf<Credit>()
  var providerIds = mapOf<String, String>()
  val images = linkedMapOf<String, String>()
  var collectionType: String? = null
  var seriesId: String? = null
  var seasonId: String? = null
  var index: Int? = null
  var parentIndex: Int? = null
  var created: Instant = Instant.EPOCH
  var width = 0
  var height = 0
  var container = "mkv"
  var size = 0L
  /** A disc image's bytes, served in place of generated video, and the files it was made from. */
  var disc: ByteArray? = null
  var discFiles = mapOf<String, ByteArray>()
  val subtitles = mutableListOf<Subtitle>()
  /** Box set and playlist members as (entry id, item id). */
  val entries = mutableListOf<Pair<String, String>>()
  val isFolder get() = type != "Movie" && type != "Episode" && type != "Person"
  val playable get() = type == "Movie" || type == "Episode"
}

/** One row of a listing; playlist rows carry their entry id. */
class Row(val item: Item, val entryId: String? = null)

class HttpError(val code: Int, message: String) : Exception(message)

const val TICKS = 10_000_000L

class Library(movieCount: Int) {
  val serverId = uuid()
  val users = listOf(User(uuid(), "admin", "admin123", true), User(uuid(), "guest", "guest123", false))
  val items = linkedMapOf<String, Item>()
  /** Uploaded images by "itemId/Type". */
  val uploads = HashMap<String, ByteArray>()
  val displayPrefs = HashMap<String, JsonObject>()
  private val userData = HashMap<String, UserData>()
  private val nameIds = HashMap<String, String>()
  private var lastId = 100
  private var clock = 0L

  init {
    require(movieCount >= 6) { "the library needs at least 6 movies" }
    val moviesView = add(Item(newId(), "Movies", "CollectionFolder")).apply { collectionType = "movies" }
    val showsView = add(Item(newId(), "TV Shows", "CollectionFolder")).apply { collectionType = "tvshows" }
    val persons = PEOPLE.map { (name, tmdb) ->
      add(Item(newId(), name, "Person")).apply {
        providerIds = mapOf("Tmdb" to tmdb)
        overview = "$name works in film and television."
      }
    }
    val actors = persons.take(10)
    val base = Instant.parse("2024-01-01T00:00:00Z")
    val films = (0 until movieCount).map { i ->
      val combos = ADJ.size * NOUN.size
      val name = "The ${ADJ[i % ADJ.size]} ${NOUN[i / ADJ.size % NOUN.size]}" + if (i >= combos) " ${i / combos + 1}" else ""
      add(Item(newId(), name, "Movie", moviesView.id)).apply {
        year = 1975 + i * 7 % 50
        premiere = "%04d-%02d-%02dT00:00:00Z".format(year, 1 + i % 12, 1 + i % 28)
        rating = 5.0 + i * 37 % 50 / 10.0
        officialRating = RATINGS[i % RATINGS.size]
        genres = listOf(GENRES[i % GENRES.size], GENRES[(i * 3 + 2) % GENRES.size]).distinct()
        tags = if (i % 3 == 0) listOf(TAGS[i % TAGS.size]) else if (i % 5 == 0) TAGS.take(2) else emptyList()
        studios = listOf(STUDIOS[i % STUDIOS.size])
        people = listOf(
          Credit(actors[i % actors.size].id, "Lead", "Actor"),
          Credit(actors[(i * 3 + 1) % actors.size].id, "Friend", "Actor"),
          Credit(persons[10 + i % 2].id, null, "Director"),
        ) + if (i % 5 == 0) listOf(Credit(persons[12].id, null, "Writer")) else emptyList()
        providerIds = mapOf("Tmdb" to "${10000 + i}", "Imdb" to "tt%07d".format(100000 + i))
        overview = "$name: a ${genres.joinToString(" and ") { it.lowercase() }} film from $year."
        created = base.plusSeconds(i * 6 * 3600L)
        images["Backdrop"] = uuid()
        video(i, 80 + i * 13 % 70)
      }
    }
    var k = movieCount
    val episodes = SERIES.mapIndexed { n, (title, seasons) ->
      val series = add(Item(newId(), title, "Series", showsView.id)).apply {
        year = 2015 + n * 3
        premiere = "$year-09-01T00:00:00Z"
        rating = 7.5 + n
        officialRating = "TV-14"
        genres = listOf(GENRES[2 + n], GENRES[3 + n])
        studios = listOf(STUDIOS[n])
        people = listOf(Credit(actors[n].id, "Captain", "Actor"), Credit(actors[n + 2].id, "Pilot", "Actor"))
        providerIds = mapOf("Tmdb" to "${20000 + n}", "Tvdb" to "${30000 + n}")
        overview = "$title follows a crew through ${seasons.size} season(s)."
        created = base.plusSeconds(k++ * 6 * 3600L)
        images["Backdrop"] = uuid()
      }
      seasons.flatMapIndexed { s, count ->
        val season = add(Item(newId(), "Season ${s + 1}", "Season", series.id)).apply {
          seriesId = series.id
          index = s + 1
          year = series.year!! + s
          created = base.plusSeconds(k * 6 * 3600L)
        }
        (1..count).map { e ->
          add(Item(newId(), "Episode $e", "Episode", season.id)).apply {
            seriesId = series.id
            seasonId = season.id
            index = e
            parentIndex = s + 1
            year = season.year
            premiere = "$year-%02d-01T00:00:00Z".format(e)
            genres = series.genres
            people = series.people
            rating = series.rating
            overview = "Episode $e of season ${s + 1} of $title."
            providerIds = mapOf("Tvdb" to "${40000 + k}")
            created = base.plusSeconds(k++ * 6 * 3600L)
            video(k, 30 + k * 7 % 16)
          }
        }
      }
    }.flatten()
    val boxSet = add(Item(newId(), "Stand-in Classics", "BoxSet")).apply {
      overview = "Three early films."
      entries += films.take(3).map { it.id to it.id }
    }
    add(Item(newId(), "Weekend Mix", "Playlist")).apply {
      entries += listOf(films[3], episodes[0], films[4]).map { newId() to it.id }
    }
    // A Blu-ray image: a short extra, and the main playlist whose clips play out of name order.
    addDisc("The Stand-in Disc", moviesView.id, UDFRevision.Revision260, mapOf(
      "BDMV/PLAYLIST/00000.mpls" to mpls(2, "00003"),
      "BDMV/PLAYLIST/00001.mpls" to mpls(45, "00002", "00001", "00001"),
      "BDMV/STREAM/00001.m2ts" to clip(1, 48 * 1024),
      "BDMV/STREAM/00002.m2ts" to clip(2, 80 * 1024),
      "BDMV/STREAM/00003.m2ts" to clip(3, 16 * 1024),
    ))
    // Box sets show as a third library, as on a server that has some.
    boxSet.parentId = add(Item(newId(), "Collections", "CollectionFolder")).apply { collectionType = "boxsets" }.id
    // The admin has started watching: two favourites, a resume point and a watched episode.
    val admin = users[0]
    data(admin, films[0].id).favorite = true
    data(admin, films[5].id).favorite = true
    data(admin, films[1].id).apply { position = films[1].runTimeTicks!! * 2 / 5; lastPlayed = now() }
    data(admin, episodes[0].id).apply { played = true; playCount = 1; lastPlayed = now() }
  }

  private fun Item.video(i: Int, minutes: Int) {
    runTimeTicks = minutes * 60 * TICKS
    when {
      i % 10 == 0 -> { width = 3840; height = 2160 }
      i % 4 == 1 -> { width = 1280; height = 720 }
      i % 9 == 5 -> { width = 720; height = 480 }
      else -> { width = 1920; height = 1080 }
    }
    container = if (i % 2 == 0) "mkv" else "mp4"
    size = 512 * 1024L + i % 64 * 8192
    if (i % 3 == 0) subtitles += Subtitle("chi", "Chinese Simplified", false)
    if (i % 2 == 0) subtitles += Subtitle("eng", "English", false)
  }

  /** A movie whose file is a UDF disc image of [files] (path to bytes), made from a folder of them. */
  fun addDisc(name: String, parentId: String?, revision: UDFRevision, files: Map<String, ByteArray>): Item {
    val folder = Files.createTempDirectory("disc").toFile()
    val image = File.createTempFile("disc", ".iso")
    try {
      files.forEach { (path, bytes) -> File(folder, path).apply { parentFile.mkdirs() }.writeBytes(bytes) }
      val builder = UDFImageBuilder()
      folder.listFiles()!!.forEach(builder::addFileToRootDirectory)
      builder.writeImage(image.path, revision)
      return add(Item(newId(), name, "Movie", parentId)).apply {
        video(1, 135)
        container = "iso"
        disc = image.readBytes()
        size = disc!!.size.toLong()
        discFiles = files
      }
    } finally {
      folder.deleteRecursively()
      image.delete()
    }
  }

  fun newId() = (++lastId).toString()

  /** Wall-clock milliseconds, strictly increasing so that "last played" orders are stable. */
  fun now(): Long {
    clock = maxOf(System.currentTimeMillis(), clock + 1)
    return clock
  }

  fun add(item: Item): Item {
    items[item.id] = item
    item.images["Primary"] = uuid()
    return item
  }

  fun item(id: String) = items[id] ?: throw HttpError(404, "Item not found: $id")

  fun data(user: User, itemId: String) = userData.getOrPut("${user.id}/$itemId") { UserData() }

  fun nameId(kind: String, name: String) = nameIds.getOrPut("$kind/${name.lowercase()}") { newId() }

  fun views() = items.values.filter { it.type == "CollectionFolder" }

  /** Every item a recursive query without a parent sees; persons only when asked for by type. */
  fun library(q: Map<String, String>): List<Row> {
    val persons = split(q["IncludeItemTypes"]).any { it.equals("Person", true) }
    return items.values.filter { it.type != "CollectionFolder" && (it.type != "Person" || persons) }.map(::Row)
  }

  fun children(item: Item): List<Row> = when (item.type) {
    "Playlist" -> item.entries.mapNotNull { (entry, id) -> items[id]?.let { Row(it, entry) } }
    "BoxSet" -> item.entries.mapNotNull { items[it.second]?.let(::Row) }
    else -> items.values.filter { it.parentId == item.id }.map(::Row)
  }

  fun descendants(item: Item): List<Row> = children(item).flatMap { row ->
    val nested = row.item.isFolder && row.item.type != "BoxSet" && row.item.type != "Playlist"
    listOf(row) + if (nested) descendants(row.item) else emptyList()
  }

  fun playables(item: Item) = descendants(item).map { it.item }.filter { it.playable }

  fun played(user: User, item: Item): Boolean {
    if (item.playable) return data(user, item.id).played
    val leaves = playables(item)
    return if (leaves.isEmpty()) data(user, item.id).played else leaves.all { data(user, it.id).played }
  }

  fun resumable(user: User, item: Item) = item.playable && data(user, item.id).let { it.position > 0 && !it.played }

  /** Marks an item, or every video under a folder, played or unplayed; either clears the resume point. */
  fun setPlayed(user: User, item: Item, on: Boolean) {
    (if (item.playable) listOf(item) else playables(item) + item).forEach {
      val d = data(user, it.id)
      d.played = on
      d.position = 0
      if (on) {
        d.playCount++
        d.lastPlayed = now()
      }
    }
  }

  /** Applies a playback report; a stop past 90% marks the item played, one under 5% keeps no resume point. */
  fun report(user: User, body: JsonObject, stopped: Boolean) {
    val item = item(body.str("ItemId") ?: throw HttpError(400, "ItemId is required"))
    val d = data(user, item.id)
    d.lastPlayed = now()
    d.hidden = false
    val pos = body.str("PositionTicks")?.toLongOrNull() ?: return
    val percent = item.runTimeTicks?.takeIf { it > 0 }?.let { pos * 100.0 / it } ?: 0.0
    // The 5% and 90% marks are fixed in this stub, unlike Emby, which reads its resume percentages
    // from server settings.
    when {
      !stopped -> d.position = pos
      percent >= 90 -> {
        d.played = true
        d.playCount++
        d.position = 0
      }
      percent < 5 -> d.position = 0
      else -> d.position = pos
    }
  }

  // —— queries ——

  /** The rows a query starts from: the Ids, a parent's children (or all below it), the library, or the views. */
  fun candidates(q: Map<String, String>): List<Row> {
    q["Ids"]?.let { ids -> return split(ids).mapNotNull(items::get).map(::Row) }
    val parent = q["ParentId"]?.takeIf { it.isNotBlank() }?.let(::item)
    val recursive = q["Recursive"].equals("true", true)
    return when {
      parent != null -> if (recursive) descendants(parent) else children(parent)
      recursive || DEEP.any { q.containsKey(it) } -> library(q)
      else -> views().map(::Row)
    }
  }

  fun filter(user: User, rows: List<Row>, q: Map<String, String>): List<Row> {
    val tests = mutableListOf<(Item) -> Boolean>()
    fun flag(key: String) = q[key]?.takeIf { it.isNotBlank() }?.equals("true", true)
    fun has(key: String, of: (Item) -> List<String>) {
      val wanted = split(q[key])
      if (wanted.isNotEmpty()) tests += { item -> of(item).any { v -> wanted.any { it.equals(v, true) } } }
    }
    has("IncludeItemTypes") { listOf(it.type) }
    split(q["ExcludeItemTypes"]).let { ex -> if (ex.isNotEmpty()) tests += { i -> ex.none { it.equals(i.type, true) } } }
    has("MediaTypes") { listOfNotNull(mediaType(it)) }
    has("Genres") { it.genres }
    has("Tags") { it.tags }
    has("Studios") { it.studios }
    has("StudioIds") { i -> i.studios.map { nameId("Studio", it) } }
    has("OfficialRatings") { listOfNotNull(it.officialRating) }
    has("Years") { listOfNotNull(it.year?.toString()) }
    has("Containers") { if (it.playable) listOf(it.container) else emptyList() }
    has("SeriesId") { listOfNotNull(it.seriesId) }
    val personTypes = split(q["PersonTypes"])
    has("PersonIds") { i ->
      i.people.filter { c -> personTypes.isEmpty() || personTypes.any { it.equals(c.type, true) } }.map { it.personId }
    }
    q["SearchTerm"]?.trim()?.takeIf { it.isNotEmpty() }?.let { term -> tests += { it.name.contains(term, true) } }
    q["NameStartsWith"]?.takeIf { it.isNotEmpty() }?.let { p -> tests += { sortName(it.name).startsWith(p, true) } }
    q["MinCommunityRating"]?.toDoubleOrNull()?.let { min -> tests += { (it.rating ?: 0.0) >= min } }
    flag("IsFolder")?.let { f -> tests += { it.isFolder == f } }
    flag("IsFavorite")?.let { f -> tests += { data(user, it.id).favorite == f } }
    flag("IsPlayed")?.let { f -> tests += { played(user, it) == f } }
    flag("HasResumePoint")?.let { f -> tests += { resumable(user, it) == f } }
    flag("IsHD")?.let { f -> tests += { it.playable && (it.width >= 1200) == f } }
    flag("Is4K")?.let { f -> tests += { it.playable && (it.width >= 3800) == f } }
    // No item is 3D in this stub, so Is3D=true drops every row and Is3D=false keeps every row,
    // unlike Emby, which tests each video's recorded 3D format.
    flag("Is3D")?.let { f -> tests += { !f } }
    flag("HasSubtitles")?.let { f -> tests += { it.subtitles.isNotEmpty() == f } }
    for (f in split(q["Filters"])) when (f.lowercase()) {
      "isfavorite", "isfavoriteorlikes" -> tests += { data(user, it.id).favorite }
      "isplayed" -> tests += { played(user, it) }
      "isunplayed" -> tests += { !played(user, it) }
      "isresumable" -> tests += { resumable(user, it) }
      "isfolder" -> tests += { it.isFolder }
      "isnotfolder" -> tests += { !it.isFolder }
    }
    return rows.filter { row -> tests.all { it(row.item) } }
  }

  fun sort(user: User, rows: List<Row>, q: Map<String, String>, default: String? = null): List<Row> {
    val keys = split(q["SortBy"]?.takeIf { it.isNotBlank() } ?: default)
    val orders = split(q["SortOrder"])
    if (keys.any { it.equals("Random", true) }) return rows.shuffled()
    var cmp: Comparator<Row>? = null
    keys.forEachIndexed { n, key ->
      val of = sortKey(user, key) ?: return@forEachIndexed
      val asc = Comparator<Row> { a, b -> compareValues(of(a.item), of(b.item)) }
      val c = if ((orders.getOrNull(n) ?: orders.lastOrNull()).equals("Descending", true)) asc.reversed() else asc
      cmp = cmp?.then(c) ?: c
    }
    return cmp?.let { rows.sortedWith(it) } ?: rows
  }

  private fun sortKey(user: User, key: String): ((Item) -> Comparable<*>?)? = when (key.lowercase()) {
    "sortname", "name" -> { i -> sortName(i.name) }
    "productionyear" -> { i -> i.year }
    "premieredate" -> { i -> i.premiere }
    "datecreated", "datelastcontentadded" -> { i -> i.created }
    "dateplayed" -> { i -> data(user, i.id).lastPlayed }
    "communityrating", "criticrating" -> { i -> i.rating }
    "runtime" -> { i -> i.runTimeTicks }
    "playcount" -> { i -> data(user, i.id).playCount }
    "isfavoriteorliked" -> { i -> data(user, i.id).favorite }
    "officialrating" -> { i -> i.officialRating }
    "indexnumber" -> { i -> i.index }
    "parentindexnumber" -> { i -> i.parentIndex }
    "seriessortname" -> { i -> i.seriesId?.let { items[it]?.name }?.let(::sortName) }
    else -> null
  }

  fun page(user: User, rows: List<Row>, q: Map<String, String>): JsonObject {
    val start = q["StartIndex"]?.toIntOrNull() ?: 0
    val limit = q["Limit"]?.toIntOrNull() ?: Int.MAX_VALUE
    return obj("Items" to rows.drop(start).take(limit).map { render(user, it.item, it.entryId) }, "TotalRecordCount" to rows.size)
  }

  fun query(user: User, q: Map<String, String>) = page(user, sort(user, filter(user, candidates(q), q), q), q)

  fun latest(user: User, q: Map<String, String>): JsonArray {
    val types = split(q["IncludeItemTypes"]).ifEmpty { listOf("Movie", "Series") }
    fun wants(type: String) = types.any { it.equals(type, true) }
    val pool = (q["ParentId"]?.let { descendants(item(it)) } ?: library(q)).map { it.item }
      .filter { it.playable && !data(user, it.id).played }.sortedByDescending { it.created }
    val out = LinkedHashSet<Item>()
    for (i in pool) {
      val pick = if (i.type == "Episode" && wants("Series")) i.seriesId?.let(items::get) else i.takeIf { wants(it.type) }
      pick?.let(out::add)
    }
    return JsonArray(out.take(q["Limit"]?.toIntOrNull() ?: 20).map { render(user, it) })
  }

  fun resume(user: User, q: Map<String, String>): JsonObject {
    val pool = (q["ParentId"]?.let { descendants(item(it)) } ?: library(q))
      .filter { resumable(user, it.item) && !data(user, it.item.id).hidden }
    return page(user, filter(user, pool, q).sortedByDescending { data(user, it.item.id).lastPlayed }, q)
  }

  /** Per series, the episode after the last one watched (or the one being watched), latest series first. */
  fun nextUp(user: User, q: Map<String, String>): JsonObject {
    val series = q["SeriesId"]?.let { listOf(item(it)) }
      ?: (q["ParentId"]?.let { descendants(item(it)).map { r -> r.item } } ?: items.values.toList()).filter { it.type == "Series" }
    val next = series.mapNotNull { s ->
      val eps = episodes(s)
      val last = eps.indexOfLast { data(user, it.id).let { d -> d.played || d.position > 0 } }
      if (last < 0) return@mapNotNull null
      val ep = if (!data(user, eps[last].id).played) eps[last] else eps.drop(last + 1).firstOrNull { !data(user, it.id).played }
      ep?.let { it to eps.maxOf { e -> data(user, e.id).lastPlayed } }
    }.sortedByDescending { it.second }.map { Row(it.first) }
    return page(user, next, q)
  }

  fun episodes(series: Item) = playables(series).sortedWith(compareBy({ it.parentIndex }, { it.index }))

  fun similar(user: User, src: Item, q: Map<String, String>): JsonObject {
    val excluded = split(q["ExcludeItemIds"]).toSet() + src.id
    val types = split(q["IncludeItemTypes"]).ifEmpty { listOf(src.type) }
    fun score(i: Item) = 2 * i.genres.count { it in src.genres } + i.tags.count { it in src.tags } +
      i.studios.count { it in src.studios } + i.people.count { c -> src.people.any { it.personId == c.personId } }
    val pool = library(q).map { it.item }
      .filter { it.id !in excluded && types.any { t -> t.equals(it.type, true) } }
      .map { it to score(it) }.filter { it.second > 0 }
      .sortedWith(compareByDescending<Pair<Item, Int>> { it.second }.thenBy { sortName(it.first.name) })
      .map { Row(it.first) }
    return page(user, filter(user, pool, q), ci(q).apply { putIfAbsent("Limit", "12") })
  }

  /** The item itself first, then videos sharing a genre with it, in an order fixed per item. */
  fun instantMix(user: User, src: Item, q: Map<String, String>): JsonObject {
    val seeds = when {
      src.type == "Person" -> library(q).map { it.item }.filter { i -> i.people.any { it.personId == src.id } }
      src.isFolder -> playables(src)
      else -> listOf(src)
    }
    val genres = seeds.flatMap { it.genres }.toSet()
    val pool = library(q).map { it.item }
      .filter { it.playable && it.id != src.id && it.genres.any(genres::contains) }
      .shuffled(Random(src.id.hashCode()))
    val rows = (listOfNotNull(src.takeIf { it.playable }) + pool).map(::Row)
    return page(user, filter(user, rows, q), ci(q).apply { putIfAbsent("Limit", "50") })
  }

  /** Persons credited in the library (or under ParentId), with the given PersonTypes; with neither, every person. */
  fun persons(user: User, q: Map<String, String>): JsonObject {
    val types = split(q["PersonTypes"])
    val scope = q["ParentId"]?.let { descendants(item(it)) } ?: library(q)
    val ids = scope.flatMap { it.item.people }
      .filter { c -> types.isEmpty() || types.any { it.equals(c.type, true) } }.map { it.personId }.toSet()
    val all = q["ParentId"] == null && types.isEmpty()
    val rows = items.values.filter { it.type == "Person" && (all || it.id in ids) }.map(::Row)
    val rest = ci(q).apply { remove("IncludeItemTypes") }
    return page(user, sort(user, filter(user, rows, rest), rest, "SortName"), rest)
  }

  /** Genre, Tag, Studio, Year or OfficialRating names used by the items a query selects. */
  fun names(user: User, kind: String, q: Map<String, String>): JsonObject {
    val scopeQuery = ci(q).apply {
      put("Recursive", "true")
      listOf("SearchTerm", "StartIndex", "Limit", "SortBy", "SortOrder").forEach { remove(it) }
    }
    val values = filter(user, candidates(scopeQuery), scopeQuery).flatMap { row ->
      val i = row.item
      when (kind) {
        "Genre" -> i.genres
        "Tag" -> i.tags
        "Studio" -> i.studios
        "Year" -> listOfNotNull(i.year?.toString())
        else -> listOfNotNull(i.officialRating)
      }
    }.distinctBy { it.lowercase() }.sortedBy { it.lowercase() }
      .filter { v -> q["SearchTerm"]?.let { v.contains(it, true) } ?: true }
    val start = q["StartIndex"]?.toIntOrNull() ?: 0
    val limit = q["Limit"]?.toIntOrNull() ?: Int.MAX_VALUE
    return obj(
      "Items" to values.drop(start).take(limit).map { obj("Name" to it, "Id" to nameId(kind, it), "Type" to kind) },
      "TotalRecordCount" to values.size,
    )
  }

  // —— changes ——

  /**
   * Takes the fields a client posts with a whole item (POST /Items/{id}); People link to persons by
   * Name (of several with that name, the one with the posted Id), a new person when none has it.
   */
  fun update(item: Item, b: JsonObject) {
    b.str("Name")?.let { item.name = it }
    if ("Overview" in b) item.overview = b.str("Overview")
    (b["ProductionYear"] as? JsonPrimitive)?.intOrNull?.let { item.year = it }
    (b["CommunityRating"] as? JsonPrimitive)?.doubleOrNull?.let { item.rating = it }
    b.str("OfficialRating")?.let { item.officialRating = it }
    b.strings("Genres")?.let { item.genres = it }
    b.strings("Tags")?.let { item.tags = it }
    (b["Studios"] as? JsonArray)?.let { a -> item.studios = a.mapNotNull { (it as? JsonObject)?.str("Name") } }
    (b["ProviderIds"] as? JsonObject)?.let { o -> item.providerIds = o.mapNotNull { (k, v) -> (v as? JsonPrimitive)?.contentOrNull?.let { k to it } }.toMap() }
    (b["People"] as? JsonArray)?.let { a -> item.people = a.mapNotNull { (it as? JsonObject)?.let(::credit) } }
  }

  private fun credit(o: JsonObject): Credit? {
    val name = o.str("Name") ?: return null
    val named = items.values.filter { it.type == "Person" && it.name.equals(name, true) }
    val person = named.firstOrNull { it.id == o.str("Id") } ?: named.firstOrNull() ?: add(Item(newId(), name, "Person"))
    return Credit(person.id, o.str("Role"), o.str("Type") ?: "Actor")
  }

  /** Removes an item, everything filed under it, and every entry and credit pointing at them. */
  fun delete(item: Item) {
    val gone = if (item.isFolder && item.type != "BoxSet" && item.type != "Playlist") {
      descendants(item).map { it.item.id }.toSet() + item.id
    } else {
      setOf(item.id)
    }
    items.keys.removeAll(gone)
    items.values.forEach { i ->
      i.entries.removeAll { it.second in gone }
      if (i.people.any { it.personId in gone }) i.people = i.people.filter { it.personId !in gone }
    }
  }

  /** The server's people refresh: drops the persons that no item credits. */
  fun refreshPeople() {
    val credited = items.values.flatMap { i -> i.people.map { it.personId } }.toSet()
    items.values.removeAll { it.type == "Person" && it.id !in credited }
  }

  fun bumpImage(item: Item, type: String) {
    item.images[type] = uuid()
  }

  // —— JSON ——

  fun render(user: User, i: Item, entryId: String? = null): JsonObject {
    val series = i.seriesId?.let(items::get)
    val season = i.seasonId?.let(items::get)
    return obj(
      "Name" to i.name, "ServerId" to serverId, "Id" to i.id, "Type" to i.type, "PlaylistItemId" to entryId,
      "IsFolder" to i.isFolder, "MediaType" to mediaType(i), "CollectionType" to i.collectionType,
      "ParentId" to i.parentId, "SortName" to sortName(i.name), "Overview" to i.overview,
      "ProductionYear" to i.year, "PremiereDate" to i.premiere, "DateCreated" to i.created.toString(),
      "CommunityRating" to i.rating, "OfficialRating" to i.officialRating,
      "RunTimeTicks" to (i.runTimeTicks ?: if (i.type == "Playlist") playables(i).sumOf { it.runTimeTicks ?: 0 } else null),
      "Genres" to i.genres, "GenreItems" to i.genres.map { obj("Name" to it, "Id" to nameId("Genre", it)) },
      "Tags" to i.tags, "TagItems" to i.tags.map { obj("Name" to it, "Id" to nameId("Tag", it)) },
      "Studios" to i.studios.map { obj("Name" to it, "Id" to nameId("Studio", it)) },
      "People" to i.people.mapNotNull { c ->
        items[c.personId]?.let { p -> obj("Name" to p.name, "Id" to p.id, "Role" to c.role, "Type" to c.type, "PrimaryImageTag" to p.images["Primary"]) }
      },
      "ProviderIds" to i.providerIds,
      "ImageTags" to i.images.filterKeys { it != "Backdrop" }, "BackdropImageTags" to listOfNotNull(i.images["Backdrop"]),
      "PrimaryImageTag" to i.images["Primary"],
      "DisplayPreferencesId" to i.id.takeIf { i.isFolder },
      "ChildCount" to if (i.isFolder) children(i).size else null,
      "RecursiveItemCount" to if (i.type == "Series") playables(i).size else null,
      "SeriesName" to series?.name, "SeriesId" to series?.id, "SeriesPrimaryImageTag" to series?.images?.get("Primary"),
      "SeasonId" to season?.id, "SeasonName" to season?.name,
      "IndexNumber" to i.index, "ParentIndexNumber" to i.parentIndex,
      "Path" to path(i),
      "Container" to i.container.takeIf { i.playable }, "Size" to i.size.takeIf { i.playable },
      "Width" to i.width.takeIf { i.playable }, "Height" to i.height.takeIf { i.playable },
      "MediaSources" to if (i.playable) listOf(mediaSource(i)) else null,
      "MediaStreams" to if (i.playable) streams(i) else null,
      "Chapters" to if (i.playable) chapters(i) else null,
      "UserData" to userDataJson(user, i),
    )
  }

  fun userDataJson(user: User, i: Item): JsonObject {
    val d = data(user, i.id)
    return obj(
      "PlaybackPositionTicks" to d.position, "PlayCount" to d.playCount, "IsFavorite" to d.favorite,
      "Played" to played(user, i),
      "LastPlayedDate" to d.lastPlayed.takeIf { it > 0 }?.let { Instant.ofEpochMilli(it).toString() },
      "PlayedPercentage" to i.runTimeTicks?.takeIf { d.position > 0 && it > 0 }?.let { d.position * 100.0 / it },
      "UnplayedItemCount" to if (i.isFolder) playables(i).count { !data(user, it.id).played } else null,
      "Key" to i.id, "ItemId" to i.id,
    )
  }

  fun mediaSourceId(i: Item) = "mediasource_${i.id}"

  /**
   * Bitrate here follows only the frame width, unlike Emby, which reports the bitrate it probed
   * from the media file.
   */
  fun bitrate(i: Item) = when {
    i.width >= 3800 -> 20_000_000
    i.width >= 1900 -> 8_000_000
    i.width >= 1200 -> 4_000_000
    else -> 1_500_000
  }

  fun mediaSource(i: Item) = obj(
    "Protocol" to "File", "Id" to mediaSourceId(i), "Path" to sourcePath(i), "Type" to "Default",
    "Container" to i.container, "Size" to i.size, "Name" to i.name, "IsRemote" to false,
    "RunTimeTicks" to i.runTimeTicks, "Bitrate" to bitrate(i),
    "SupportsDirectPlay" to true, "SupportsDirectStream" to true, "SupportsTranscoding" to true,
    "MediaStreams" to streams(i),
  )

  /**
   * Every video gets the same video track and one English AAC stereo track, plus one track per
   * listed subtitle, unlike Emby, which reports the streams it probes from the file.
   */
  private fun streams(i: Item): List<JsonObject> {
    val codec = if (i.width >= 3800) "hevc" else "h264"
    return listOf(
      obj(
        "Codec" to codec, "Type" to "Video", "Index" to 0, "Width" to i.width, "Height" to i.height,
        "BitRate" to bitrate(i), "IsDefault" to true, "DisplayTitle" to "${i.height}p ${codec.uppercase()}",
      ),
      obj(
        "Codec" to "aac", "Type" to "Audio", "Index" to 1, "Language" to "eng", "Channels" to 2,
        "IsDefault" to true, "DisplayTitle" to "English AAC stereo",
      ),
    ) + i.subtitles.mapIndexed { n, s ->
      obj(
        "Codec" to "srt", "Type" to "Subtitle", "Index" to 2 + n, "Language" to s.language,
        "Title" to s.title, "DisplayTitle" to s.title, "IsExternal" to s.external,
        "IsTextSubtitleStream" to true, "SupportsExternalStream" to true,
        "DeliveryUrl" to "/Videos/${i.id}/${mediaSourceId(i)}/Subtitles/${2 + n}/Stream.srt",
      )
    }
  }

  fun chapterTag(i: Item, n: Int) = "${i.images["Primary"]?.take(8)}c$n"

  /**
   * Every video gets exactly four evenly spaced chapters, unlike Emby, which takes chapters from
   * the media file.
   */
  private fun chapters(i: Item) = (0 until 4).map { n ->
    obj(
      "StartPositionTicks" to (i.runTimeTicks ?: 0) * n / 4, "Name" to "Chapter ${n + 1}",
      "MarkerType" to "Chapter", "ChapterIndex" to n, "ImageTag" to chapterTag(i, n),
    )
  }

  /**
   * The path is built from the item's name, year and index and points at no real file, unlike
   * Emby, which reports where the media actually lies.
   */
  private fun path(i: Item): String? = when (i.type) {
    "Movie" -> "/media/movies/${i.name} (${i.year})/${i.name}.${i.container}"
    "Episode" -> "/media/tv/${items[i.seriesId]?.name}/Season ${i.parentIndex}/" +
      "S%02dE%02d.%s".format(i.parentIndex, i.index, i.container)
    "Series" -> "/media/tv/${i.name}"
    else -> null
  }

  /** The file of a video's source: one with Chinese subtitles muxed in is named so, as such files often are. */
  private fun sourcePath(i: Item): String? =
    path(i)?.let { p -> if (i.subtitles.any { it.language == "chi" && !it.external }) p.substringBeforeLast('.') + ".chs." + i.container else p }

  /**
   * The cues are generated text with fixed timings, unlike Emby, which serves the content of the
   * subtitle stream itself.
   */
  fun subtitleText(i: Item, s: Subtitle, vtt: Boolean): String {
    fun t(sec: Int) = "%02d:%02d:%02d%s000".format(sec / 3600, sec / 60 % 60, sec % 60, if (vtt) "." else ",")
    val cues = (0 until 4).map { n -> "${t(n * 10 + 1)} --> ${t(n * 10 + 5)}\n${i.name} (${s.title}) ${n + 1}" }
    return if (vtt) "WEBVTT\n\n" + cues.joinToString("\n\n") + "\n"
    else cues.mapIndexed { n, c -> "${n + 1}\n$c" }.joinToString("\n\n") + "\n"
  }

  /**
   * This stub always returns three made-up results for any language, unlike Emby, which asks its
   * installed subtitle providers.
   */
  fun remoteSubtitles(i: Item, lang: String, perfectOnly: Boolean) = (1..3).map { n ->
    obj(
      "Id" to "${i.id}-$lang-$n", "Name" to "${i.name}.$lang.$n.srt", "ProviderName" to "StandIn",
      "Format" to "srt", "Author" to "stand-in", "Comment" to "cut $n", "Language" to lang,
      "ThreeLetterISOLanguageName" to lang, "CommunityRating" to 9.0 - n, "DownloadCount" to 300 / n,
      "DateCreated" to i.created.toString(), "IsHashMatch" to (n == 1), "IsForced" to false,
      "IsHearingImpaired" to (n == 3),
    )
  }.filter { !perfectOnly || it["IsHashMatch"] == JsonPrimitive(true) }

  companion object {
    val DEEP = listOf(
      "IncludeItemTypes", "ExcludeItemTypes", "SearchTerm", "Filters", "IsFavorite", "IsPlayed",
      "PersonIds", "Genres", "Tags", "Years", "StudioIds", "MediaTypes",
    )
    val GENRES = listOf("Action", "Comedy", "Drama", "Sci-Fi", "Thriller", "Animation", "Documentary", "Romance")
    val TAGS = listOf("Classic", "Festival", "Family", "Remastered")
    val STUDIOS = listOf("Northwind Pictures", "Blue Harbor", "Lantern Films", "Red Kite Studio")
    val RATINGS = listOf("G", "PG", "PG-13", "R")
    val ADJ = listOf(
      "Silent", "Golden", "Last", "Hidden", "Broken", "Distant", "Crimson", "Frozen",
      "Electric", "Wild", "Secret", "Lonely", "Bright", "Endless", "Paper", "Iron",
    )
    val NOUN = listOf(
      "River", "Harbor", "Garden", "Signal", "Empire", "Summer", "Machine", "Letter",
      "Mountain", "Island", "Circus", "Station", "Orchard", "Lantern", "Comet",
    )
    /** Ten actors (two names twice: one pair sharing a Tmdb id, one not), two directors, a writer. */
    val PEOPLE = listOf(
      "Maya Lind" to "5101", "Oskar Vale" to "5102", "Ruth Okafor" to "5103", "Leo Brandt" to "5104",
      "Ines Duarte" to "5105", "Tom Haldane" to "5106", "Mei Sato" to "5107", "Jonas Eker" to "5108",
      "Maya Lind" to "5101", "Oskar Vale" to "5199", "Clara Voss" to "5201", "Henrik Aalto" to "5202",
      "Sam Ortiz" to "5301",
    )
    val SERIES = listOf("Harbor Lights" to listOf(4, 4), "Quiet Orbit" to listOf(5))
  }
}

// —— small helpers ——

fun uuid() = UUID.randomUUID().toString().replace("-", "")

fun split(s: String?) = s?.split(',', '|')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

fun ci(map: Map<String, String>) = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER).apply { putAll(map) }

fun sortName(name: String) = name.lowercase().replace(Regex("^(the|a|an) "), "")

fun mediaType(i: Item) = if (i.playable || i.type == "Playlist") "Video" else null

fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

fun JsonObject.strings(key: String) = (this[key] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }

/** A JSON object from pairs, leaving out null values (Emby leaves out absent fields). */
fun obj(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.filter { it.second != null }.associate { it.first to toJson(it.second) })

fun toJson(v: Any?): JsonElement = when (v) {
  null -> JsonNull
  is JsonElement -> v
  is String -> JsonPrimitive(v)
  is Number -> JsonPrimitive(v)
  is Boolean -> JsonPrimitive(v)
  is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to toJson(it.value) })
  is Iterable<*> -> JsonArray(v.map(::toJson))
  else -> JsonPrimitive(v.toString())
}

/** A solid-colour RGB PNG. */
fun png(width: Int, height: Int, rgb: Int): ByteArray {
  val raw = ByteArray((width * 3 + 1) * height)
  for (y in 0 until height) for (x in 0 until width) {
    val o = y * (width * 3 + 1) + 1 + x * 3
    raw[o] = (rgb shr 16).toByte()
    raw[o + 1] = (rgb shr 8).toByte()
    raw[o + 2] = rgb.toByte()
  }
  val out = ByteArrayOutputStream()
  val data = DataOutputStream(out)
  fun chunk(type: String, body: ByteArray) {
    data.writeInt(body.size)
    val typed = type.toByteArray() + body
    data.write(typed)
    data.writeInt(CRC32().apply { update(typed) }.value.toInt())
  }
  data.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
  chunk("IHDR", ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) } }.toByteArray())
  chunk("IDAT", ByteArrayOutputStream().also { DeflaterOutputStream(it).use { z -> z.write(raw) } }.toByteArray())
  chunk("IEND", ByteArray(0))
  return out.toByteArray()
}

/** A mid-tone colour that follows an image tag. */
fun colourOf(tag: String) = (tag.hashCode() and 0x7F7F7F) + 0x404040

/** The generated content of a video, byte [i] of the item seeded by [seed]. */
fun videoByte(seed: Int, i: Long) = ((i * 131 + seed + (i shr 9)) % 251).toByte()

/** A clip file's generated bytes. */
fun clip(seed: Int, size: Int) = ByteArray(size) { videoByte(seed, it.toLong()) }

/** A Blu-ray playlist (.mpls) that plays [clips] for [minutes] each, with a chapter mark at each. */
fun mpls(minutes: Int, vararg clips: String): ByteArray {
  val out = ByteArrayOutputStream()
  DataOutputStream(out).apply {
    // Header, reserved bytes and an empty AppInfoPlayList; the play list at 44, then the marks.
    val playList = 10 + clips.size * 22
    writeBytes("MPLS0200")
    writeInt(44)
    writeInt(44 + playList)
    writeInt(0)
    write(ByteArray(24))
    writeInt(playList - 4)
    writeShort(0)
    writeShort(clips.size)
    writeShort(0)
    for (clip in clips) {
      writeShort(20)
      writeBytes(clip + "M2TS")
      writeShort(0)
      writeByte(0)
      writeInt(0)
      writeInt(minutes * 60 * 45000)
    }
    writeInt(2 + clips.size * 14)
    writeShort(clips.size)
    clips.indices.forEach { n ->
      writeShort(1)
      writeShort(n)
      writeInt(0)
      writeShort(0xFFFF)
      writeInt(0)
    }
  }
  return out.toByteArray()
}

/** Bytes [from, to) of a generated video, made as they are read. */
class VideoStream(private val seed: Int, private var pos: Long, private val end: Long) : InputStream() {
  override fun read(): Int = if (pos >= end) -1 else videoByte(seed, pos++).toInt() and 0xFF

  override fun read(b: ByteArray, off: Int, len: Int): Int {
    if (pos >= end) return -1
    val n = minOf(len.toLong(), end - pos).toInt()
    for (k in 0 until n) b[off + k] = videoByte(seed, pos + k)
    pos += n
    return n
  }
}
