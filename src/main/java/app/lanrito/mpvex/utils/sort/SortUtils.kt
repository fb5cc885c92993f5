package app.lanrito.mpvex.utils.sort

object SortUtils {
  /**
   * Orders names as people read them: a run of digits by its value ("ep2" before "ep10"), other
   * characters without regard to case.
   */
  class NaturalOrderComparator : Comparator<String> {
    override fun compare(a: String, b: String): Int {
      var i = 0
      var j = 0
      while (i < a.length && j < b.length) {
        if (a[i].isDigit() && b[j].isDigit()) {
          val startA = i
          val startB = j
          while (i < a.length && a[i].isDigit()) i++
          while (j < b.length && b[j].isDigit()) j++
          val numberA = a.substring(startA, i).trimStart('0')
          val numberB = b.substring(startB, j).trimStart('0')
          val byValue = if (numberA.length != numberB.length) numberA.length - numberB.length else numberA.compareTo(numberB)
          if (byValue != 0) return byValue
        } else {
          val byChar = a[i].lowercaseChar().compareTo(b[j].lowercaseChar())
          if (byChar != 0) return byChar
          i++
          j++
        }
      }
      return (a.length - i) - (b.length - j)
    }

    companion object {
      val DEFAULT = NaturalOrderComparator()
    }
  }
}
