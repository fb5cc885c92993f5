/*
 * Supplies the small composable pieces of the settings screens (section headings, plain labels,
 * muted hint and summary lines, and a few icons) through one function object whose byte id picks
 * the piece to draw. A caller builds AudioPreferencesLambda0 with an id, and the composition later
 * invokes it with a composer and a change mask. invoke dispatches on that id to one private
 * method. Every method follows the same pattern: ask the composer whether this group must run,
 * then either emit exactly one Text or Icon or skip to the group's end. Colors and typography are
 * read from the Material theme through the composer, and the download and upload icons keep their
 * built vectors in static fields shared by every instance.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.material3.IconKt
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.geometry.RectKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.`ImageVector$Builder`
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.text.font.FontWeight
import androidx.versionedparcelable.ParcelUtils
import app.cineisle.player.R
import kotlin.io.TextStreamsKt
import kotlin.math.MathKt
import okhttp3.`Headers$Builder`
import org.slf4j.helpers.Util

/**
 * Implementing Function2 lets an instance be passed wherever a composable lambda taking a composer
 * and an Int is expected. classId is fixed at construction, so one instance always renders the
 * same piece, whichever composition calls it.
 */
class AudioPreferencesLambda0(val classId: Byte) : Function2<GapComposer, Int, Unit> {
  // Each id selects one of the composable preference fragments below
  override fun invoke(composer: GapComposer, changed: Int) {
    // toInt sign-extends the byte, so any id outside 0..28, including negative ones such as -1,
    // falls through to the else branch and renders the normalization strength label. A new piece
    // needs an unused number added above that fallback.
    when (classId.toInt()) {
      0 -> audioTitle(composer, changed)
      1 -> importDoneText(composer, changed)
      2 -> advancedTitle(composer, changed)
      3 -> backIcon(composer, changed)
      4 -> downloadIcon(composer, changed)
      5 -> exportSettingsText(composer, changed)
      6 -> uploadIcon(composer, changed)
      7 -> exportSettingsHint(composer, changed)
      8 -> importSettingsHint(composer, changed)
      9 -> mpvConfStorageLocationText(composer, changed)
      10 -> clearIcon(composer, changed)
      11 -> mpvConfText(composer, changed)
      12 -> inputConfText(composer, changed)
      13 -> appearanceTitle(composer, changed)
      14 -> amoledModeSummary(composer, changed)
      15 -> unlimitedNameLinesTitle(composer, changed)
      16 -> unlimitedNameLinesSummary(composer, changed)
      17 -> unplayedOldVideoLabelTitle(composer, changed)
      18 -> unplayedOldVideoLabelSummary(composer, changed)
      19 -> unplayedOldVideoDaysTitle(composer, changed)
      20 -> autoScrollTitle(composer, changed)
      21 -> autoScrollSummary(composer, changed)
      22 -> watchedThresholdTitle(composer, changed)
      23 -> tapThumbnailToSelectTitle(composer, changed)
      24 -> tapThumbnailToSelectSummary(composer, changed)
      25 -> secondaryBackIcon(composer, changed)
      26 -> amoledModeTitle(composer, changed)
      27 -> volumeNormalizationTitle(composer, changed)
      28 -> volumeNormalizationSummary(composer, changed)
      else -> normalizationStrengthText(composer, changed)
    }
  }

  /**
   * Section heading: the pref_audio string in the theme's headlineSmall style, ExtraBold, in the
   * primary color. advancedTitle and appearanceTitle repeat this exact call with other strings, so
   * a heading style change has to be made in all three.
   */
  private fun audioTitle(composer: GapComposer, changed: Int) {
    // shouldExecute receives the low bit of changed and whether the low two bits differ from 2.
    // For example, changed = 2 gives 0 and false, and changed = 3 gives 1 and true. When it
    // returns false, the else branch calls skipToGroupEnd, so nothing new is emitted and what this
    // group emitted before stays in place.
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val title=TextStreamsKt.stringResource(R.string.pref_audio, composer)
      // The same local is consumed twice below, once for typography and once for the color scheme.
      // Within one composition pass both reads see the same theme values.
      val local=MaterialThemeKt._localMaterialTheme
      val style=(composer.consume(local) as `MaterialTheme$Values`).typography.headlineSmall
      val weight=FontWeight.ExtraBold
      // The style supplies size and line metrics, while the explicit weight and color passed
      // alongside it take precedence over those fields of the style.
      TextKt.Text_Nvy7gAk(title, null, (composer.consume(local) as `MaterialTheme$Values`).colorScheme.primary, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 1572864, 0, 131002)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Emits a fixed literal instead of a string resource, so its text stays the same whatever locale
   * resources are active. It reads nothing from the theme, so Text's default color and style
   * apply.
   */
  private fun importDoneText(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      TextKt.Text_Nvy7gAk("\u5bfc\u5165\u5b8c\u6210", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Same heading format as audioTitle, using the pref_advanced string.
   */
  private fun advancedTitle(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val title=TextStreamsKt.stringResource(R.string.pref_advanced, composer)
      val local=MaterialThemeKt._localMaterialTheme
      val style=(composer.consume(local) as `MaterialTheme$Values`).typography.headlineSmall
      val weight=FontWeight.ExtraBold
      TextKt.Text_Nvy7gAk(title, null, (composer.consume(local) as `MaterialTheme$Values`).colorScheme.primary, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 1572864, 0, 131002)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Draws the vector returned by RectKt.getArrowBack, tinted with the scheme's secondary color.
   */
  private fun backIcon(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val tint=(composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.secondary
      // contentDescription is null, so the icon carries no accessibility label of its own;
      // whatever clickable wraps it has to describe the action.
      IconKt.Icon_ww6aTOc_2(RectKt.getArrowBack(), null, null, tint, composer, 48, 4)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Icon drawn on a 24 by 24 grid and tinted with the primary color. It shares its tray subpath
   * with uploadIcon; only the arrow differs.
   */
  private fun downloadIcon(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      // The vector is built once and cached for later compositions
      var vector=MathKt._fileDownload
      // Only the first call, from any instance, pays for building the path. Every later call finds
      // MathKt._fileDownload set and goes straight to drawing.
      if (vector == null) {
        // Name, a default size of 24 by 24, and a 24 by 24 viewport, so every coordinate below
        // lies in that grid.
        val builder=`ImageVector$Builder`("Outlined.FileDownload", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        // The black fill is only the base; Icon applies the tint passed further down, so the drawn
        // color comes from the theme.
        val color=SolidColor(Color.Black)
        val pathBuilder=`Headers$Builder`(1.toByte())
        // First subpath is the tray. Tracing the moves gives (18,15) to (18,18) to (6,18) to
        // (6,15) to (4,15) to (4,18), a rounded corner to (6,20), across to (18,20), a rounded
        // corner to (20,18), up to (20,15) and back to (18,15): a U shape two units thick.
        pathBuilder.moveTo(18.0f, 15.0f)
        pathBuilder.verticalLineToRelative(3.0f)
        pathBuilder.horizontalLineTo(6.0f)
        pathBuilder.verticalLineToRelative(-3.0f)
        pathBuilder.horizontalLineTo(4.0f)
        pathBuilder.verticalLineToRelative(3.0f)
        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        pathBuilder.horizontalLineToRelative(12.0f)
        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        pathBuilder.verticalLineToRelative(-3.0f)
        pathBuilder.horizontalLineTo(18.0f)
        pathBuilder.close()
        // Second subpath is the arrow: (17,11) to (15.59,9.59), into the shaft at (13,12.17), up
        // to (13,4), across to (11,4), down to (11,12.17), out to (8.41,9.59) and (7,11), then to
        // the tip at (12,16), so it points down into the tray.
        pathBuilder.moveTo(17.0f, 11.0f)
        pathBuilder.lineToRelative(-1.41f, -1.41f)
        pathBuilder.lineTo(13.0f, 12.17f)
        pathBuilder.verticalLineTo(4.0f)
        pathBuilder.horizontalLineToRelative(-2.0f)
        pathBuilder.verticalLineToRelative(8.17f)
        pathBuilder.lineTo(8.41f, 9.59f)
        pathBuilder.lineTo(7.0f, 11.0f)
        pathBuilder.lineToRelative(5.0f, 5.0f)
        pathBuilder.lineTo(17.0f, 11.0f)
        pathBuilder.close()
        // Both subpaths go in as a single path with the solid fill, and build then turns the
        // builder into an ImageVector.
        `ImageVector$Builder`.`addPath_oIyEayM$default`(builder, pathBuilder.namesAndValues, 0, color, 1.0f, null, 1.0f, 0, 2, 1.0f, 14336)
        vector=builder.build()
        // Storing the result here is what makes the null check above succeed on later calls.
        MathKt._fileDownload=vector
      }
      val tint=(composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.primary
      IconKt.Icon_ww6aTOc_2(vector, null, null, tint, composer, 48, 4)
    } else {
      composer.skipToGroupEnd()
    }
  }

  private fun exportSettingsText(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.i18n_export_settings, composer)
      TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Mirror of downloadIcon with the arrow reversed, cached in ModifierLocal._fileUpload instead.
   */
  private fun uploadIcon(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      // The vector is built once and cached for later compositions
      var vector=ModifierLocal._fileUpload
      if (vector == null) {
        val builder=`ImageVector$Builder`("Outlined.FileUpload", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val color=SolidColor(Color.Black)
        val pathBuilder=`Headers$Builder`(1.toByte())
        // The tray sequence is identical to the one in downloadIcon, so a change to one tray needs
        // the same change here to keep the pair matching.
        pathBuilder.moveTo(18.0f, 15.0f)
        pathBuilder.verticalLineToRelative(3.0f)
        pathBuilder.horizontalLineTo(6.0f)
        pathBuilder.verticalLineToRelative(-3.0f)
        pathBuilder.horizontalLineTo(4.0f)
        pathBuilder.verticalLineToRelative(3.0f)
        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        pathBuilder.horizontalLineToRelative(12.0f)
        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        pathBuilder.verticalLineToRelative(-3.0f)
        pathBuilder.horizontalLineTo(18.0f)
        pathBuilder.close()
        // Arrow subpath: (7,9) to (8.41,10.41), to (11,7.83), down to (11,16), across to (13,16),
        // up to (13,7.83), out to (15.59,10.41) and (17,9), then to the tip at (12,4), so it
        // points up, away from the tray.
        pathBuilder.moveTo(7.0f, 9.0f)
        pathBuilder.lineToRelative(1.41f, 1.41f)
        pathBuilder.lineTo(11.0f, 7.83f)
        pathBuilder.verticalLineTo(16.0f)
        pathBuilder.horizontalLineToRelative(2.0f)
        pathBuilder.verticalLineTo(7.83f)
        pathBuilder.lineToRelative(2.59f, 2.58f)
        pathBuilder.lineTo(17.0f, 9.0f)
        pathBuilder.lineToRelative(-5.0f, -5.0f)
        pathBuilder.lineTo(7.0f, 9.0f)
        pathBuilder.close()
        `ImageVector$Builder`.`addPath_oIyEayM$default`(builder, pathBuilder.namesAndValues, 0, color, 1.0f, null, 1.0f, 0, 2, 1.0f, 14336)
        vector=builder.build()
        ModifierLocal._fileUpload=vector
      }
      val tint=(composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.primary
      IconKt.Icon_ww6aTOc_2(vector, null, null, tint, composer, 48, 4)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Muted text: only the color is taken from the theme (the scheme's outline color); everything
   * else is Text's default. importSettingsHint and every summary method below use this same call.
   */
  private fun exportSettingsHint(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.i18n_export_settings_hint, composer)
      val color=(composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline
      TextKt.Text_Nvy7gAk(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Counterpart of exportSettingsHint for the import hint string.
   */
  private fun importSettingsHint(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.i18n_import_settings_hint, composer)
      val color=(composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline
      TextKt.Text_Nvy7gAk(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Plain label with no theme read, so it takes Text's default color and style, like mpvConfText
   * and inputConfText.
   */
  private fun mpvConfStorageLocationText(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.pref_advanced_mpv_conf_storage_location, composer)
      TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Tinted with the scheme's error color, the only method here that uses it; the vector comes from
   * ParcelUtils.getClear.
   */
  private fun clearIcon(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val tint=(composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.error
      IconKt.Icon_ww6aTOc_2(ParcelUtils.getClear(), null, null, tint, composer, 48, 4)
    } else {
      composer.skipToGroupEnd()
    }
  }

  private fun mpvConfText(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.pref_advanced_mpv_conf, composer)
      TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
    } else {
      composer.skipToGroupEnd()
    }
  }

  private fun inputConfText(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.pref_advanced_input_conf, composer)
      TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Third heading in the audioTitle format, using the appearance title string.
   */
  private fun appearanceTitle(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val title=TextStreamsKt.stringResource(R.string.pref_appearance_title, composer)
      val local=MaterialThemeKt._localMaterialTheme
      val style=(composer.consume(local) as `MaterialTheme$Values`).typography.headlineSmall
      val weight=FontWeight.ExtraBold
      TextKt.Text_Nvy7gAk(title, null, (composer.consume(local) as `MaterialTheme$Values`).colorScheme.primary, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 1572864, 0, 131002)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Summary for the amoled mode setting. Its title is amoledModeTitle at id 26, so this pair is
   * not numbered next to each other the way the other title and summary pairs are.
   */
  private fun amoledModeSummary(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.pref_appearance_amoled_mode_summary, composer)
      val color=(composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline
      TextKt.Text_Nvy7gAk(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Titles render in the default color, and their paired summaries render in the outline color.
   * Ids 15 and 16 form one such pair, as do 17 and 18, 20 and 21, 23 and 24, and 27 and 28.
   */
  private fun unlimitedNameLinesTitle(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.pref_appearance_unlimited_name_lines_title, composer)
      TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
    } else {
      composer.skipToGroupEnd()
    }
  }

  private fun unlimitedNameLinesSummary(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.pref_appearance_unlimited_name_lines_summary, composer)
      val color=(composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline
      TextKt.Text_Nvy7gAk(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Title half of the pair at ids 17 and 18.
   */
  private fun unplayedOldVideoLabelTitle(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.pref_appearance_show_unplayed_old_video_label_title, composer)
      TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
    } else {
      composer.skipToGroupEnd()
    }
  }

  private fun unplayedOldVideoLabelSummary(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.pref_appearance_show_unplayed_old_video_label_summary, composer)
      val color=(composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline
      TextKt.Text_Nvy7gAk(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Id 19 has no summary counterpart in this class; only this label is rendered for it.
   */
  private fun unplayedOldVideoDaysTitle(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.pref_appearance_unplayed_old_video_days_title, composer)
      TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Title half of the pair at ids 20 and 21.
   */
  private fun autoScrollTitle(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.pref_appearance_auto_scroll_title, composer)
      TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
    } else {
      composer.skipToGroupEnd()
    }
  }

  private fun autoScrollSummary(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.pref_appearance_auto_scroll_summary, composer)
      val color=(composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline
      TextKt.Text_Nvy7gAk(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Like id 19, id 22 renders a title with no matching summary here.
   */
  private fun watchedThresholdTitle(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.pref_appearance_watched_threshold_title, composer)
      TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Title half of the pair at ids 23 and 24, taken from the gesture string group rather than the
   * appearance one.
   */
  private fun tapThumbnailToSelectTitle(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.pref_gesture_tap_thumbnail_to_select_title, composer)
      TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
    } else {
      composer.skipToGroupEnd()
    }
  }

  private fun tapThumbnailToSelectSummary(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.pref_gesture_tap_thumbnail_to_select_summary, composer)
      val color=(composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline
      TextKt.Text_Nvy7gAk(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Same secondary tint and call shape as backIcon; only the vector getter differs, here
   * Util.getArrowBack.
   */
  private fun secondaryBackIcon(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val tint=(composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.secondary
      IconKt.Icon_ww6aTOc_2(Util.getArrowBack(), null, null, tint, composer, 48, 4)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Plain-label half of the amoled mode pair whose summary sits at id 14.
   */
  private fun amoledModeTitle(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.pref_appearance_amoled_mode_title, composer)
      TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Title half of the pair at ids 27 and 28.
   */
  private fun volumeNormalizationTitle(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.pref_audio_volume_normalization_title, composer)
      TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Muted summary shown under volumeNormalizationTitle, in the outline color.
   */
  private fun volumeNormalizationSummary(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.pref_audio_volume_normalization_summary, composer)
      val color=(composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline
      TextKt.Text_Nvy7gAk(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Rendered for id 29 and also for every id the when does not list. Apart from that fallback role
   * it is a plain label in Text's default style.
   */
  private fun normalizationStrengthText(composer: GapComposer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val text=TextStreamsKt.stringResource(R.string.pref_audio_normalization_strength, composer)
      TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
