/*
 * Loads and shows the media info of the stream in its intent. onCreate sets the Compose content,
 * themed from the dark-mode preference, and launches loadMediaInfo, which fills the data, text or
 * error state that MediaInfoScreen reads. The screen therefore moves from a spinner to the error
 * or to the content when the load ends. Once the text exists, the top bar offers copying it to the
 * clipboard or sharing it; the share goes through DislikeAction with the screenshot state holders.
 * open in the companion starts this screen for a local video.
 */
package app.lanrito.mpvex.ui.mediainfo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.cineisle.player.R
import app.lanrito.mpvex.domain.dislike.DislikeAction
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.ui.theme.DarkMode
import app.lanrito.mpvex.ui.theme.MpvexTheme
import app.lanrito.mpvex.utils.media.MediaInfoOps
import app.lanrito.mpvex.utils.media.MediaInfoOps.MediaInfoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.io.File

/**
 * The media info of the file or stream in the intent's data (extra "title": its name): the file,
 * its size and duration and each of its tracks, which can be copied or shared with a screenshot.
 */
class MediaInfoActivity : ComponentActivity() {
  val appearancePreferences: AppearancePreferences by inject()

  /**
   * Lazy, so the intent is read on first use rather than at construction; without a title extra it
   * falls back to the URI's last path segment, e.g. .../media/42 gives 42, and then to an empty
   * string.
   */
  private val activityTitle by lazy { intent.getStringExtra("title") ?: intent.data?.lastPathSegment.orEmpty() }
  /**
   * State holders that MediaInfoScreen reads; writes from the load coroutine recompose it.
   */
  private val data = mutableStateOf<MediaInfoData?>(null)
  private val mediaInfo = mutableStateOf<String?>(null)
  private val error = mutableStateOf<String?>(null)
  /**
   * Filled by a share: the last screenshot file and its content URI.
   */
  private val screenshotFile = mutableStateOf<File?>(null)
  private val screenshotUri = mutableStateOf<Uri?>(null)
  /**
   * Starts as the title and serves as the share subject and the chooser title.
   */
  private val itemName by lazy { mutableStateOf<String?>(activityTitle) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {
      val darkMode by appearancePreferences.darkMode.collectAsState()
      val systemDark = isSystemInDarkTheme()
      // Any choice other than Dark or System, such as Light, gives the light theme.
      val useDarkTheme = when (darkMode) {
        DarkMode.Dark -> true
        DarkMode.System -> systemDark
        else -> false
      }
      // Keyed on the theme, so the system bars are set up again whenever the preference or the
      // system mode flips it; when the lambda reports dark, auto uses the transparent scrim,
      // otherwise the white one.
      LaunchedEffect(useDarkTheme) {
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.auto(Color.WHITE, Color.TRANSPARENT) { useDarkTheme })
      }
      MpvexTheme { MediaInfoScreen() }
    }
    // Runs once per activity instance; a recreation builds new state holders and loads again.
    lifecycleScope.launch { loadMediaInfo(mediaInfo, error) }
  }

  /** Reads the intent's file or stream through MediaInfoOps: its text into [mediaInfo], or the failure into [error]. */
  suspend fun loadMediaInfo(mediaInfo: MutableState<String?>, error: MutableState<String?>) {
    // Without data there is nothing to read: error is set and mediaInfo stays null, so the screen
    // shows the message.
    val uri = intent.data ?: run {
      error.value = "No file"
      return
    }
    // The read runs on the IO dispatcher, and the handlers run back on the lifecycle scope's main
    // thread; a failure without a message shows its toString.
    withContext(Dispatchers.IO) { MediaInfoOps.getMediaInfo(this@MediaInfoActivity, uri, activityTitle) }
      .onSuccess {
        // data is set before mediaInfo, so by the time the text appears, the content branch's
        // data.value!! already has a value.
        data.value = it
        mediaInfo.value = MediaInfoOps.formatMediaInfo(this, it)
      }
      .onFailure { error.value = it.message ?: it.toString() }
  }

  private fun copyMediaInfo() {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The title becomes the clip label; the text is whatever was loaded, and the button shows only
    // when that text is non-null.
    clipboard.setPrimaryClip(ClipData.newPlainText(activityTitle, mediaInfo.value))
  }

  /**
   * Shares the text with a screenshot of the screen: the picture goes to the cache ([screenshotFile])
   * and out through the file provider ([screenshotUri]); [itemName] is the subject.
   */
  suspend fun shareMediaInfo(screenshotFile: MutableState<File?>, screenshotUri: MutableState<Uri?>, itemName: MutableState<String?>) {
    val view = window.decorView
    // The decor view is drawn into a bitmap of its own size on the calling thread; only the PNG
    // write moves to IO.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    // The file has a fixed name in the cache, so each share overwrites the last screenshot; mkdirs
    // creates media_info on first use.
    val file = File(cacheDir, "media_info/screenshot.png")
    withContext(Dispatchers.IO) {
      file.parentFile!!.mkdirs()
      file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    screenshotFile.value = file
    // The authority must match a FileProvider declared in the manifest whose paths cover this
    // cache directory, or getUriForFile throws.
    screenshotUri.value = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    // One ACTION_SEND carries the image as the stream and the info as text; the read-URI flag lets
    // the chosen app open the content URI.
    val send = Intent(Intent.ACTION_SEND).setType("image/png")
      .putExtra(Intent.EXTRA_STREAM, screenshotUri.value)
      .putExtra(Intent.EXTRA_SUBJECT, itemName.value)
      .putExtra(Intent.EXTRA_TEXT, mediaInfo.value)
      .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(send, itemName.value))
  }

  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  private fun MediaInfoScreen() {
    val scope = rememberCoroutineScope()
    // Loading lasts until either the text or the error is set.
    val loading = mediaInfo.value == null && error.value == null
    Scaffold(
      topBar = {
        TopAppBar(
          title = { Text(activityTitle, maxLines = 1) },
          navigationIcon = {
            IconButton(::finish) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.i18n_back)) }
          },
          actions = {
            // The buttons show only after a load that gave the text.
            if (!loading && error.value == null && mediaInfo.value != null) {
              val colors = IconButtonDefaults.filledTonalIconButtonColors(
                MaterialTheme.colorScheme.secondaryContainer,
                MaterialTheme.colorScheme.onSecondaryContainer,
              )
              Row(Modifier.padding(end = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilledTonalIconButton(::copyMediaInfo, colors = colors) {
                  Icon(Icons.Filled.ContentCopy, stringResource(R.string.i18n_copy))
                }
                // Share hands the coroutine scope, this activity and the same three state holders
                // that shareMediaInfo takes to DislikeAction.
                FilledTonalIconButton({ DislikeAction(scope, this@MediaInfoActivity, screenshotFile, screenshotUri, itemName, 19)() }, colors = colors) {
                  Icon(Icons.Filled.Share, stringResource(R.string.i18n_share))
                }
              }
            }
          },
        )
      },
    ) { padding ->
      Box(Modifier.fillMaxSize().padding(padding)) {
        // The else branch needs both data and text set, and only a successful load sets them.
        when {
          loading -> LoadingContent()
          error.value != null -> Text(error.value!!, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error)
          else -> MediaInfoContent(data.value!!, mediaInfo.value!!, activityTitle)
        }
      }
    }
  }

  /** The name, a line of size, duration and track count, and the whole text, which can be selected. */
  @Composable
  fun MediaInfoContent(data: MediaInfoData, fileInfo: String, activityTitle: String) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
      Text(activityTitle, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
      // Only the count shows here, e.g. three entries in tracks read 3 tracks; the size and the
      // duration are left to the text below.
      Text("${data.tracks.size} tracks", style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
      Card(Modifier.fillMaxWidth()) {
        // The selection container lets part of the text be selected and copied, in addition to the
        // copy button.
        SelectionContainer {
          Text(fileInfo, Modifier.padding(16.dp), fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
        }
      }
    }
  }

  @Composable
  fun LoadingContent() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
  }

  companion object {
    /** The info of a local [video]. */
    fun open(context: Context, video: Video) {
      // The video's URI becomes the intent data that loadMediaInfo reads, and its display name
      // becomes the title.
      context.startActivity(Intent(context, MediaInfoActivity::class.java).setData(video.uri).putExtra("title", video.displayName))
    }
  }
}
