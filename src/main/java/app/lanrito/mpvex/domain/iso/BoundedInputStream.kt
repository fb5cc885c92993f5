package app.lanrito.mpvex.domain.iso

import java.io.InputStream

/**
 * Limits reads from this stream to at most [limit] bytes.
 * Closing the returned stream does not close this one.
 */
internal fun InputStream.bounded(limit: Long): InputStream {
  var remaining = limit
  return object : InputStream() {
    override fun read(): Int {
      if (remaining <= 0) return -1
      val value = this@bounded.read()
      if (value >= 0) remaining--
      return value
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
      if (remaining <= 0) return -1
      // Clamp the request to the remaining budget; the smaller value never exceeds length, so the
      // Int conversion cannot overflow. End-of-stream (-1) leaves the budget unchanged.
      val count = this@bounded.read(buffer, offset, minOf(length.toLong(), remaining).toInt())
      if (count > 0) remaining -= count
      return count
    }

    override fun available(): Int = minOf(this@bounded.available().toLong(), remaining).toInt()
  }
}
