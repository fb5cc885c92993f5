package app.lanrito.mpvex.domain.iso

import java.io.IOException
import java.util.TreeMap

/**
 * Reads a disc image over HTTP ranges: its UDF file system (the one that Blu-ray and DVD images both
 * carry; from UDF 2.50 on, Blu-ray keeps its directories in a metadata partition), then the main
 * track as segments of the image: the clips of the longest Blu-ray playlist in play order, or the
 * VOBs of the largest DVD title set.
 */
internal object RemoteIsoParser {
  typealias IsoKind = app.lanrito.mpvex.ui.player.IsoKind

  /** [name] is the playlist or the title set that [map] plays. */
  data class MainTrack(val name: String, val map: SegmentMap)

  /** Null when the image holds neither BDMV nor VIDEO_TS; an IOException when it is no UDF image. */
  fun parse(reader: HttpRangeReader): Pair<IsoKind, MainTrack>? {
    val fs = Udf(reader)
    val root = fs.list(fs.root)
    root["BDMV"]?.let { return IsoKind.BLU_RAY to blurayTrack(fs, fs.list(it)) }
    root["VIDEO_TS"]?.let { return IsoKind.DVD to dvdTrack(fs, fs.list(it)) }
    return null
  }

  private fun blurayTrack(fs: Udf, bdmv: Map<String, Udf.Node>): MainTrack {
    val (name, main) = fs.list(bdmv.need("PLAYLIST")).filterKeys { it.endsWith(".mpls", true) }
      .mapValues { MplsParser.parse(fs.read(it.value)) }.maxByOrNull { it.value.duration }
      ?: throw IOException("no playlist")
    val stream = fs.list(bdmv.need("STREAM"))
    return MainTrack("PLAYLIST/$name", SegmentMap.of(main.clipSequence.flatMap { fs.extents(stream.need("$it.m2ts")) }))
  }

  private val VOB = Regex("""VTS_(\d\d)_[1-9]\.VOB""", RegexOption.IGNORE_CASE)

  /** Title set nn plays VTS_nn_1.VOB to VTS_nn_9.VOB; VTS_nn_0.VOB is its menu. */
  private fun dvdTrack(fs: Udf, videoTs: Map<String, Udf.Node>): MainTrack {
    val (set, vobs) = videoTs.values
      .mapNotNull { node -> VOB.matchEntire(node.name)?.let { it.groupValues[1] to fs.extents(node) } }
      .groupBy({ it.first }, { it.second })
      .maxByOrNull { (_, files) -> files.sumOf { f -> f.sumOf { it.length } } }
      ?: throw IOException("no title set")
    return MainTrack("VTS_$set", SegmentMap.of(vobs.flatten()))
  }

  private fun Map<String, Udf.Node>.need(name: String) = get(name) ?: throw IOException("$name missing")

  /** The parts of a UDF (ECMA-167) volume that reading files takes, in 2048-byte sectors. */
  private class Udf(private val reader: HttpRangeReader) {
    /** A directory entry: where its file entry lies, and the partition its short extents count in. */
    class Node(val name: String, val entryAt: Long, val partition: Int)

    /** Block -> offset in the image, per partition map of the logical volume. */
    private val maps = ArrayList<(Long) -> Long>()
    val root: Node

    init {
      val anchor = read(256 * SECTOR, 512)
      if (u16(anchor, 0) != 2) throw IOException("no UDF anchor")
      val sequence = read(u32(anchor, 20) * SECTOR, u32(anchor, 16))
      val partitionStarts = HashMap<Int, Long>()
      var volume: ByteArray? = null
      for (at in 0 until sequence.size step SECTOR.toInt()) when (u16(sequence, at)) {
        5 -> partitionStarts[u16(sequence, at + 22)] = u32(sequence, at + 188)
        6 -> volume = sequence.copyOfRange(at, sequence.size)
      }
      val lvd = volume ?: throw IOException("no logical volume")
      var at = 440
      repeat(u32(lvd, 268).toInt()) {
        val type2 = lvd[at].toInt() == 2
        val start = partitionStarts[u16(lvd, at + if (type2) 38 else 4)] ?: throw IOException("no partition")
        val physical = { block: Long -> (start + block) * SECTOR }
        maps += if (type2 && String(lvd, at + 5, 23, Charsets.ISO_8859_1) == "*UDF Metadata Partition") {
          metadata(extents(physical(u32(lvd, at + 40)), physical))
        } else {
          physical
        }
        at += lvd[at + 1].toInt() and 0xFF
      }
      val fsd = read(map(u16(lvd, 256), u32(lvd, 252)), SECTOR)
      root = Node("", map(u16(fsd, 408), u32(fsd, 404)), u16(fsd, 408))
    }

    /** The metadata partition's blocks are the metadata file's bytes, wherever its extents lie. */
    private fun metadata(file: List<PhysicalRange>) = fun(block: Long): Long {
      var rest = block * SECTOR
      for (extent in file) {
        if (rest < extent.length) return extent.isoOffset + rest
        rest -= extent.length
      }
      throw IOException("block $block outside the metadata file")
    }

    private fun map(partition: Int, block: Long) =
      maps.getOrNull(partition)?.invoke(block) ?: throw IOException("no partition map $partition")

    fun extents(node: Node) = extents(node.entryAt) { map(node.partition, it) }

    /** The recorded extents of the (extended) file entry at [entryAt], in the image, in file order. */
    private fun extents(entryAt: Long, shortMap: (Long) -> Long): List<PhysicalRange> {
      val fe = read(entryAt, SECTOR)
      // Where the lengths of the extended attributes and of the allocation descriptors stand.
      val lengths = when (u16(fe, 0)) {
        261 -> 168
        266 -> 208
        else -> throw IOException("no file entry at $entryAt")
      }
      val ads = lengths + 8 + u32(fe, lengths).toInt()
      val adsLength = u32(fe, lengths + 4).toInt()
      val extents = ArrayList<PhysicalRange>()
      when (u16(fe, 34) and 7) {
        0 -> for (i in ads until ads + adsLength step 8) {
          extent(fe, i, shortMap(u32(fe, i + 4)))?.let(extents::add)
        }
        1 -> for (i in ads until ads + adsLength step 16) {
          extent(fe, i, map(u16(fe, i + 8), u32(fe, i + 4)))?.let(extents::add)
        }
        3 -> extents += PhysicalRange(entryAt + ads, adsLength.toLong())
        else -> throw IOException("extended allocation descriptors")
      }
      return extents
    }

    /** An allocation descriptor's extent when its data is recorded (type 0). */
    private fun extent(fe: ByteArray, at: Int, offset: Long): PhysicalRange? {
      val length = u32(fe, at)
      return if (length ushr 30 == 0L && length > 0) PhysicalRange(offset, length) else null
    }

    fun read(node: Node): ByteArray = extents(node).fold(ByteArray(0)) { acc, e -> acc + read(e.isoOffset, e.length) }

    /** Its file identifier descriptors, by name (case ignored), without the parent and deleted ones. */
    fun list(dir: Node): Map<String, Node> {
      val data = read(dir)
      val out = TreeMap<String, Node>(String.CASE_INSENSITIVE_ORDER)
      var at = 0
      while (at + 38 <= data.size && u16(data, at) == 257) {
        val traits = data[at + 18].toInt()
        val nameLength = data[at + 19].toInt() and 0xFF
        val nameAt = at + 38 + u16(data, at + 36)
        if (traits and 0xC == 0 && nameLength > 1) {
          val name = if (data[nameAt].toInt() == 16) String(data, nameAt + 1, nameLength - 1, Charsets.UTF_16BE)
          else String(data, nameAt + 1, nameLength - 1, Charsets.ISO_8859_1)
          val partition = u16(data, at + 28)
          out[name] = Node(name, map(partition, u32(data, at + 24)), partition)
        }
        at = (nameAt + nameLength + 3) and 3.inv()
      }
      return out
    }

    private fun read(offset: Long, length: Long): ByteArray {
      val data = reader.readAt(offset, length)
      if (data.size.toLong() != length) throw IOException("short read at $offset")
      return data
    }

    private fun u16(b: ByteArray, at: Int) = (b[at].toInt() and 0xFF) or (b[at + 1].toInt() and 0xFF shl 8)

    private fun u32(b: ByteArray, at: Int) = u16(b, at).toLong() or (u16(b, at + 2).toLong() shl 16)
  }

  private const val SECTOR = 2048L
}
