/*
 * Implements one shared one-argument function whose invoke casts its argument to a type chosen by
 * classId and builds a result from it. The cases fall into groups: half-width horizontal slide
 * offsets and the fade-and-slide transforms that reuse them, rebuilding Compose text objects from
 * saved lists, reading rows from SQLite statements and connections, and small serializer,
 * navigation and view builders. Cases 20 and 21 create new instances with classIds 23 to 26 to
 * supply their offsets, so those case numbers must stay in step. If the argument has the wrong
 * type for the selected case, the cast throws ClassCastException.
 */
package androidx.room

import android.content.Context
import android.widget.ImageView
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotatedStringSaver
import androidx.compose.ui.text.BaselineShiftSaver
import androidx.compose.ui.text.EmojiSupportMatch
import androidx.compose.ui.text.FontStyleSaver
import androidx.compose.ui.text.FontSynthesisSaver
import androidx.compose.ui.text.FontWeightSaver
import androidx.compose.ui.text.HyphensSaver
import androidx.compose.ui.text.LineBreakSaver
import androidx.compose.ui.text.LineHeightStyleSaver
import androidx.compose.ui.text.LocaleListSaver
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyleSaver
import androidx.compose.ui.text.ShadowSaver
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextAlignSaver
import androidx.compose.ui.text.TextDecorationSaver
import androidx.compose.ui.text.TextDirectionSaver
import androidx.compose.ui.text.TextGeometricTransformSaver
import androidx.compose.ui.text.TextIndentSaver
import androidx.compose.ui.text.TextMotionLinearitySaver
import androidx.compose.ui.text.TextMotionSaver
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextRangeSaver
import androidx.compose.ui.text.TextUnitSaver
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.emojiSupportMatchSaver
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.scene.Scene
import androidx.room.util.getColumnIndexOrThrow
import androidx.savedstate.serialization.serializers.SparseArraySerializer
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.window.layout.WindowMetricsCalculator
import app.cineisle.player.R
import app.lanrito.mpvex.MainActivityLambda24
import app.lanrito.mpvex.database.entities.DislikedMediaEntity
import app.lanrito.mpvex.presentation.Screen
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

// Shared function object; the behaviour of invoke is selected by classId.
class RoomDatabaseLambda(val classId: Byte) : (Any?) -> Any? {
  /**
   * Ignores the database argument and selects classId 0.
   */
  constructor(database: RoomDatabase) : this(0)

  /**
   * Any classId not listed, including negative values, falls through to the else branch, which
   * expects an SQLiteConnection.
   */
  override fun invoke(p1: Any?): Any? {
    return when (classId) {
      0 -> run {
        p1 as DatabaseConfiguration
        throw NotImplementedError()
      }
      28 -> run {
        // Only checks that the argument is an Offset or null, then returns Unit.
        p1 as Offset?
        Unit
      }
      27 -> run {
        p1 as Context
        // Builds a new ImageView in the given context that shows the launcher mipmap.
        ImageView(p1).apply { setImageResource(R.mipmap.ic_launcher) }
      }

      26 -> run {
        p1 as IntSize
        // Shifts left by half the width. For width 300 the result is IntOffset(-150, 0). Integer
        // division truncates, so width 301 also gives -150.
        IntOffset(-(p1.width / 2), 0)
      }

      25 -> run {
        // Shifts right by half the width: width 300 gives IntOffset(150, 0). Case 24 computes the
        // same value and case 23 mirrors case 26.
        p1 as IntSize
        IntOffset(p1.width / 2, 0)
      }

      24 -> run {
        p1 as IntSize
        IntOffset(p1.width / 2, 0)
      }

      23 -> run {
        p1 as IntSize
        IntOffset(-(p1.width / 2), 0)
      }

      22 -> run {
        p1 as Screen
        // Wraps MainActivityLambda24 for this screen as composable content. The screen's toString
        // becomes the entry's second argument, so two screens with equal string forms get the same
        // value there.
        val content = ComposableLambdaImpl(-1672364614, true, MainActivityLambda24(p1, 0))
        NavEntry(p1, p1.toString(), mapOf(), content)
      }

      21 -> run {
        p1 as AnimatedContentTransitionScopeImpl<*>
        // New content fades in over 220 ms while sliding in from half a width to the left (case
        // 23). Old content fades out while sliding half a width to the right (case 24).
        ContentTransform(
          fadeIn(tween(220)).plus(slideIn(tween(220),
              RoomDatabaseLambda(23) as (IntSize) -> IntOffset)),
          fadeOut(tween(220)).plus(slideOut(tween(220),
              RoomDatabaseLambda(24) as (IntSize) -> IntOffset))
        )
      }

      20 -> run {
        p1 as AnimatedContentTransitionScopeImpl<*>
        // The mirror of case 21: content enters from the right (case 25) and leaves toward the
        // left (case 26), with the same 220 ms timing.
        ContentTransform(
          fadeIn(tween(220)).plus(slideIn(tween(220),
              RoomDatabaseLambda(25) as (IntSize) -> IntOffset)),
          fadeOut(tween(220)).plus(slideOut(tween(220),
              RoomDatabaseLambda(26) as (IntSize) -> IntOffset))
        )
      }

      19 -> run {
        // Returns the argument unchanged, typed as WindowMetricsCalculator.
        p1 as WindowMetricsCalculator
      }

      18 -> run {
        p1 as List<KSerializer<*>>
        // Only the first serializer in the list is used, and first() throws NoSuchElementException
        // on an empty list. Case 17 differs from this case only in passing 1 instead of 0.
        val serializer = p1.first()
        SparseArraySerializer(serializer as KSerializer<Any?>, 0)
      }

      17 -> run {
        p1 as List<KSerializer<*>>
        val serializer = p1.first()
        SparseArraySerializer(serializer as KSerializer<Any?>, 1)
      }

      16 -> run {
        p1 as SQLiteStatement
        // Reads column 0 of every remaining row as an Int, with values outside Int range keeping
        // only their low 32 bits. Duplicates collapse in the set, and no rows gives an empty set.
        val result = buildSet {
          while (p1.step()) {
            add(p1.getLong(0).toInt())
          }
        }
        result
      }

      15 -> run {
        p1 as SQLiteStatement
        // Advances one row and returns step's Boolean, which is true only when a row was produced.
        p1.step()
      }
      14 -> run {
        p1 as Scene<*>
        // Pairs the scene's runtime class with its key.
        p1::class to p1.key
      }
      13 -> run {
        p1 as ClassSerialDescriptorBuilder
        // Describes a class with two elements: a string "type" and a "value" whose descriptor is
        // an empty class named "Any".
        p1.element("type", StringSerializer.descriptor)
        p1.element("value", buildClassSerialDescriptor("Any"))
      }
      // Ignores the argument and returns Unit.
      12 -> run {
      }
      // A stored `false` stands for a null value in the savers below.
      11 -> run {
        // The list holds the annotated string at index 0 and the selection at index 1. The `!!`
        // throws NullPointerException when either slot holds null or the false marker, and the
        // composition is never restored.
        p1 as List<*>
        TextFieldValue(
          annotatedString = p1[0]
              ?.let { if (it == false) null else AnnotatedStringSaver.restore(it) as AnnotatedString?
              }!!,
          selection = p1[1]?.let { if (it == false) null else TextRangeSaver.restore(it) as TextRange? }!!,
          composition = null
        )
      }
      10 -> run {
        p1 as Int
        // Wraps the stored Int back into a Linearity value.
        TextMotion.Linearity(p1)
      }
      9 -> run {
        // Index 0 is the saved linearity, which must be present. Index 1 must be a Boolean, or the
        // cast throws.
        p1 as List<*>
        TextMotion(
          linearity = p1[0]?.let { if (it == false) null else TextMotionLinearitySaver.restore(it) as
              TextMotion.Linearity?
          }!!,
          subpixelTextPositioning = p1[1] as Boolean
        )
      }
      8 -> run {
        p1 as Int
        LineBreak(p1)
      }
      7 -> run {
        p1 as Int
        EmojiSupportMatch(p1)
      }
      6 -> run {
        p1 as List<*>
        // The order is reversed from the parameter list: index 1 holds the emoji match and index 0
        // the font-padding flag.
        PlatformParagraphStyle(
          emojiSupportMatch = p1[1]?.let {
              if (it == false) null else emojiSupportMatchSaver.restore(it) as EmojiSupportMatch? }!!,
          includeFontPadding = p1[0] as Boolean
        )
      }
      5 -> run {
        p1 as List<*>
        // The shadow is read from index 13 before the other fields. For colors at indexes 0 and
        // 11, the false marker becomes Color.Unspecified and any other value must be an Int ARGB.
        // Font size (1), letter spacing (7) and both colors must be non-null. Index 5 is not read.
        val shadow = p1[13]?.let { if (it == false) null else ShadowSaver.restore(it) as Shadow? }
        SpanStyle(
          color = p1[0]?.let { if (it == false) Color.Unspecified else Color(it as Int) }!!,
          fontSize = p1[1]?.let { TextUnitSaver.restore(it) as TextUnit }!!,
          fontWeight = p1[2]?.let { if (it == false) null else FontWeightSaver.restore(it) as FontWeight? },
          fontStyle = p1[3]?.let { if (it == false) null else FontStyleSaver.restore(it) as FontStyle? },
          fontSynthesis = p1[4]?.let { if (it == false) null else FontSynthesisSaver.restore(it) as FontSynthesis? },
          fontFeatureSettings = p1[6] as String?,
          letterSpacing = p1[7]?.let { TextUnitSaver.restore(it) as TextUnit }!!,
          baselineShift = p1[8]?.let { if (it == false) null else BaselineShiftSaver.restore(it) as
              BaselineShift? },
          textGeometricTransform = p1[9]?.let {
              if (it == false) null else TextGeometricTransformSaver.restore(it) as TextGeometricTransform? },
          localeList = p1[10]?.let { if (it == false) null else LocaleListSaver.restore(it) as
              LocaleList?
          },
          background = p1[11]?.let { if (it == false) Color.Unspecified else Color(it as Int) }!!,
          textDecoration = p1[12]?.let { if (it == false) null else TextDecorationSaver.restore(it) as
              TextDecoration?
          },
          shadow = shadow,
          platformStyle = null
        )
      }
      4 -> run {
        p1 as List<*>
        // Slots 0 to 8 map in order to the parameters below. textAlign, textDirection, lineHeight,
        // lineBreak and hyphens use `!!`, so a null in any of those slots throws. Only the other
        // slots accept the false marker as null.
        ParagraphStyle(
          textAlign = p1[0]?.let { TextAlignSaver.restore(it) as TextAlign }!!,
          textDirection = p1[1]?.let { TextDirectionSaver.restore(it) as TextDirection
          }!!,
          lineHeight = p1[2]?.let { TextUnitSaver.restore(it) as TextUnit }!!,
          textIndent = p1[3]?.let { if (it == false) null else TextIndentSaver.restore(it) as TextIndent? },
          platformStyle = p1[4]?.let { if (it == false) null else PlatformParagraphStyleSaver.restore(it) as
              PlatformParagraphStyle?
          },
          lineHeightStyle = p1[5]?.let { if (it == false) null else LineHeightStyleSaver.restore(it) as LineHeightStyle?
          },
          lineBreak = p1[6]?.let { if (it == false) null else LineBreakSaver.restore(it) as LineBreak? }!!,
          hyphens = p1[7]?.let { HyphensSaver.restore(it) as Hyphens }!!,
          textMotion = p1[8]?.let { if (it == false) null else TextMotionSaver.restore(it) as TextMotion? }
        )
      }
      3 -> run {
        // Wraps the string as a URL annotation.
        UrlAnnotation(p1 as String)
      }
      2 -> run {
        // Wraps the string as a verbatim text-to-speech annotation.
        VerbatimTtsAnnotation(p1 as String)
      }
      1 -> run {
        p1 as Int
        // Rebuilds the line-height mode from its stored Int.
        LineHeightStyle.Mode(p1)
      }
      else -> run {
        p1 as SQLiteConnection
        // The statement is closed in the finally block, even if a column lookup or row read
        // throws.
        val _stmt = p1.prepare("SELECT * FROM disliked_media")
        try {
          // Each index is looked up once before the loop, and the lookup throws if the table lacks
          // that column.
          val _columnIndexOfServerId = getColumnIndexOrThrow(_stmt, "serverId")
          val _columnIndexOfItemId = getColumnIndexOrThrow(_stmt, "itemId")
          val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfReason = getColumnIndexOrThrow(_stmt, "reason")
          val _columnIndexOfMarkedAt = getColumnIndexOrThrow(_stmt, "markedAt")
          val _columnIndexOfImageUrl = getColumnIndexOrThrow(_stmt, "imageUrl")
          val _columnIndexOfActive = getColumnIndexOrThrow(_stmt, "active")
          val _result = mutableListOf<DislikedMediaEntity>()
          while (_stmt.step()) {
            val _item: DislikedMediaEntity
            val _tmpServerId: Long
            _tmpServerId = _stmt.getLong(_columnIndexOfServerId)
            val _tmpItemId: String
            _tmpItemId = _stmt.getText(_columnIndexOfItemId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpReason: String
            _tmpReason = _stmt.getText(_columnIndexOfReason)
            val _tmpMarkedAt: Long
            _tmpMarkedAt = _stmt.getLong(_columnIndexOfMarkedAt)
            val _tmpImageUrl: String?
            if (_stmt.isNull(_columnIndexOfImageUrl)) {
              _tmpImageUrl = null
            } else {
              _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
            }
            val _tmpActive: Boolean
            val _tmp: Int
            // active is stored as an integer, and any non-zero value counts as true, so both 1 and
            // 2 give true.
            _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
            _tmpActive = _tmp != 0
            // The arguments follow the order of the column reads above, and the rows come back in
            // the order the query yields them.
            _item = DislikedMediaEntity(_tmpServerId, _tmpItemId, _tmpTitle, _tmpReason, _tmpMarkedAt,
                _tmpImageUrl, _tmpActive)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }
}
