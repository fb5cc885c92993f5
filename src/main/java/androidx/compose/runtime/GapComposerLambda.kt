/*
 * Runs one of eighteen no-argument callbacks, chosen by classId, over four untyped captured slots;
 * each branch casts the slots to the types it expects, so slots that do not match the id fail with
 * a ClassCastException when invoked. Branch 0 temporarily points a composer's change list, slot
 * reader, node-count overrides, provider updates and implicit-root flag at other values, runs
 * movable content, and restores each value in nested finally blocks in reverse order. The other
 * branches are UI actions: animation restarts, sheet dismissal, navigation info, input validation,
 * preference writes, background clears and dialog closing. No state is kept between calls; each
 * call reads the MutableState slots at the moment it runs.
 */
package androidx.compose.runtime

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.VectorConverter
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.composer.gapbuffer.SlotReader
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.navigation3.scene.SceneInfo
import androidx.navigationevent.compose.NavigationEventState
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.domain.emby.ChineseSubtitleMarks
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.thumbnail.ThumbnailRepository
import app.lanrito.mpvex.preferences.AdvancedPreferences
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.PlayerButton
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import app.lanrito.mpvex.ui.browser.emby.collection.EmbyCollectionViewModel
import app.lanrito.mpvex.ui.browser.selection.SelectionManager
import app.lanrito.mpvex.ui.mediainfo.MediaInfoActivity
import app.lanrito.mpvex.ui.preferences.DislikeLayoutSync
import `is`.xyz.mpv.Utils
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared no-argument callback holding up to four captured values; [classId] selects which body runs.
 */
internal class GapComposerLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val classId: Byte
) : Function0<Unit> {
    /**
     * Dispatches on classId; ids outside 0 to 17 fall into the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        when (classId.toInt()) {
            0 -> {
                val composer = first as GapComposer
                val from = second as ChangeList
                val reader = third as SlotReader
                val reference = fourth as MovableContentStateReference
                // The writer and its current change list are read before any swap, so the outer
                // finally can put the original list back even if invocation throws.
                val writer = composer.changeListWriter
                val oldChangeList = writer.changeList
                try {
                    // From here on, every change recorded while the content runs goes into the
                    // supplied list instead of the composer's own.
                    writer.changeList = from
                    val previousReader = composer.reader
                    val previousNodeCountOverrides = composer.nodeCountOverrides
                    val previousProviderUpdates = composer.providerUpdates
                    // Overrides and provider updates are saved, then cleared, so the content
                    // starts without the caller's values; the inner finally puts them back.
                    composer.nodeCountOverrides = null
                    composer.providerUpdates = null
                    try {
                        // Slot reads during the call come from the supplied reader; the previous
                        // reader is restored afterwards.
                        composer.reader = reader
                        val previousImplicitRootStart = writer.implicitRootStart
                        try {
                            // implicitRootStart is forced to false only for the duration of the
                            // call and restored even on exception.
                            writer.implicitRootStart = false
                            // Runs the stored content with its captured locals and parameter while
                            // the reader and change list point at the supplied ones.
                            composer.invokeMovableContentLambda(
                                reference.content, reference.locals, reference.parameter, true
                            )
                        } finally {
                            writer.implicitRootStart = previousImplicitRootStart
                        }
                    } finally {
                        composer.reader = previousReader
                        composer.nodeCountOverrides = previousNodeCountOverrides
                        composer.providerUpdates = previousProviderUpdates
                    }
                } finally {
                    writer.changeList = oldChangeList
                }
            }
            1 -> {
                val initial = first as Float
                val state = second as InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>
                val target = third as Float
                val infinite = fourth as InfiniteRepeatableSpec<Float>
                // The animation is rebuilt only when the start or end value changed. For example,
                // with a state of 0 to 1, a call with 0 and 1 does nothing, but a call with 0 and
                // 2 builds a new animation from 0 to 2 and resets the flags below.
                if (initial != state.initialValue || target != state.targetValue) {
                    state.initialValue = initial
                    state.targetValue = target
                    state.animation = TargetBasedAnimation(infinite, Float.VectorConverter, initial, target, null)
                    // Marks the parent transition as needing a refresh and clears the finished
                    // flag, so the new animation is restarted on the next frame.
                    state.outer.refreshChildNeeded = true
                    state.isFinished = false
                    state.startOnTheNextFrame = true
                }
            }
            2 -> {
                val state = first as SheetState
                val scope = second as CoroutineScope
                val anim = third as Animatable<Float, AnimationVector1D>
                val onDismissRequest = fourth as () -> Unit
                // An expanded sheet that has a partially expanded anchor steps down one level
                // instead of being dismissed; any other sheet is hidden.
                if (
                    state.currentValue == SheetValue.Expanded &&
                        state.anchoredDraggableState.anchors.hasPositionFor(SheetValue.PartiallyExpanded)
                ) {
                    // The two launches are separate coroutines, so the partial expand and the
                    // animation to 0 run at the same time.
                    scope.launch { state.partialExpand() }
                    scope.launch { anim.animateTo(0f) }
                } else {
                    // invokeOnCompletion runs when the hide job ends, whether it completes or is
                    // cancelled; onDismissRequest fires only if the sheet is no longer visible by
                    // then.
                    scope.launch { state.hide() }.invokeOnCompletion {
                        if (!state.isVisible) onDismissRequest()
                    }
                }
            }
            3 -> {
                val state = first as NavigationEventState<SceneInfo<Any>>
                val info = second as SceneInfo<Any>
                val backInfo = third as List<SceneInfo<Any>>
                val forwardInfo = fourth as List<SceneInfo<Any>>
                // The three fields are assigned one after another, not as one atomic update.
                state.currentInfo = info
                state.backInfo = backInfo
                state.forwardInfo = forwardInfo
            }
            4 -> {
                val parentPath = first as String
                val onCreated = second as (String) -> Unit
                val folderName = third as MutableState<String>
                val error = fourth as MutableState<String?>
                // Checks run in this order: blank name, existing path, mkdirs failure, then any
                // exception. Whitespace-only names count as blank. An earlier error message is not
                // cleared on success.
                if (folderName.value.isBlank()) {
                    error.value = "Folder name cannot be empty"
                    return
                }
                // The name is resolved against parentPath. A name containing separators, such as
                // a/b, makes nested folders, because mkdirs also creates missing parents.
                val newFolder = File(parentPath, folderName.value)
                if (newFolder.exists()) {
                    error.value = "Folder already exists"
                    return
                }
                try {
                    if (newFolder.mkdirs()) {
                        onCreated(newFolder.absolutePath)
                    } else {
                        error.value = "Failed to create folder"
                    }
                } catch (e: Exception) {
                    // Exceptions without a message fall back to a fixed text.
                    error.value = e.message ?: "Unknown error"
                }
            }
            5 -> {
                val preferences = first as BrowserPreferences
                val marksText = second as MutableState<String>
                val enabled = third as MutableState<Boolean>
                val dialogShown = fourth as MutableState<Boolean>
                // The edited text and enabled flag are parsed into one value, encoded as JSON with
                // its serializer, and stored as a string preference. The dialog closes only after
                // the write returns.
                val marks = ChineseSubtitleMarks.parse(marksText.value, enabled.value)
                preferences.embyChineseSubtitleMarks.set(
                    ChineseSubtitleMarks.json.encodeToString(ChineseSubtitleMarks.serializer(), marks)
                )
                dialogShown.value = false
            }
            6 -> {
                val model = first as EmbyViewModel
                val servers = second as List<EmbyServer>
                val serverState = third as MutableState<EmbyServer?>
                val dialogState = fourth as MutableState<EmbyServer?>
                // The selected server is read before the dialog state is cleared, so it is kept
                // even if both slots hold the same state object.
                val server = serverState.value
                dialogState.value = null
                if (server != null) {
                    // The merge runs only when a server was selected; closing the dialog happens
                    // either way.
                    model.runMergeJob {
                        mergeEmbyServers(model, servers, server)
                    }
                }
            }
            7 -> {
                val model = first as EmbyCollectionViewModel
                val item = second as EmbyItem
                val serverState = third as MutableState<EmbyServer?>
                val dialogState = fourth as MutableState<EmbyServer?>
                val source = serverState.value
                dialogState.value = null
                if (source != null) {
                    // A merge also needs the item's Id; if it is null, the dialog just closes.
                    val serverSeriesId = item.Id
                    if (serverSeriesId != null) {
                        // Runs in the model's viewModelScope, so the merge is cancelled when the
                        // ViewModel is cleared.
                        model.viewModelScope.launch {
                            model.mergeEmbySeason(source, serverSeriesId, item)
                        }
                    }
                }
            }
            8 -> {
                val menuShown = first as MutableState<Boolean>
                val selectionManager = second as SelectionManager<*, *>
                val mediaInfoSearchVisible = third as MutableState<Boolean>
                val mediaInfoSearchQuery = fourth as MutableState<String>
                // Back handling closes one layer per call, in priority order: menu, then selection
                // mode, then search. If none is active, nothing happens.
                if (menuShown.value) {
                    menuShown.value = false
                } else if (selectionManager.isInSelectionMode()) {
                    selectionManager.clear()
                } else if (mediaInfoSearchVisible.value) {
                    mediaInfoSearchVisible.value = false
                    // Closing search also empties the query, so it does not reappear when search
                    // is reopened.
                    mediaInfoSearchQuery.value = ""
                }
            }
            9 -> {
                val scope = first as CoroutineScope
                val onPlay = second as (String) -> Unit
                val onDismiss = third as () -> Unit
                val urlState = fourth as MutableState<String>
                // Surrounding spaces are trimmed before both validation and playback; blank input
                // returns without feedback.
                val url = urlState.value.trim()
                if (url.isBlank()) return
                val parsed = Uri.parse(url)
                val scheme = parsed.scheme
                val host = parsed.host
                // Rejected input is dropped silently. This covers text with no scheme (relative),
                // opaque forms such as a scheme followed directly by a colon and text, text with
                // neither host nor path, and schemes not in Utils.PROTOCOLS.
                if (
                    !parsed.isHierarchical ||
                        parsed.isRelative ||
                        (host.isNullOrBlank() && parsed.path.isNullOrBlank()) ||
                        scheme !in Utils.PROTOCOLS
                ) {
                    return
                }
                // Saving to the recent list is launched but not awaited, so playback and dismissal
                // happen right away.
                scope.launch { saveRecentUrl(url) }
                onPlay(url)
                onDismiss()
            }
            10 -> {
                val scope = first as CoroutineScope
                val activity = second as MediaInfoActivity
                val mediaInfo = third as MutableState<String?>
                val error = fourth as MutableState<String?>
                // Loading runs in a coroutine and reports through the two states; this callback
                // returns immediately.
                scope.launch { activity.loadMediaInfo(mediaInfo, error) }
            }
            11 -> {
                val onShownChange = first as (Boolean) -> Unit
                val scope = second as CoroutineScope
                val shown = third as MutableState<Boolean>
                val anim = fourth as Animatable<Float, AnimationVector1D>
                // Local state and the caller are both told the menu is hidden before the animation
                // back to 0 starts.
                shown.value = false
                onShownChange(false)
                scope.launch { anim.animateTo(0f) }
            }
            12 -> {
                val scope = first as CoroutineScope
                val context = second as Context
                val preferences = third as AdvancedPreferences
                val cacheSize = fourth as MutableState<Long>
                // The cache clear runs on the IO dispatcher, off the calling thread, and reports
                // the new size through cacheSize.
                scope.launch(Dispatchers.IO) {
                    clearCache(context, preferences, cacheSize)
                }
            }
            13 -> {
                val scope = first as CoroutineScope
                val repository = second as ThumbnailRepository
                val context = third as Context
                val clearing = fourth as MutableState<Boolean>
                // The thumbnail clear runs on IO; the clearing state is handed to the repository
                // to report progress.
                scope.launch(Dispatchers.IO) {
                    repository.clearThumbnailCache(context, clearing)
                }
            }
            14 -> {
                val scope = first as CoroutineScope
                val database = second as MpvExDatabase
                val context = third as Context
                val clearing = fourth as MutableState<Boolean>
                // History clearing runs on IO, with database, context and the progress flag passed
                // through unchanged.
                scope.launch(Dispatchers.IO) {
                    clearHistory(database, context, clearing)
                }
            }
            15 -> {
                val layout = first as Map<String, String>
                val preferences = second as BrowserPreferences
                val context = third as Context
                val removeTopDislike = fourth as MutableState<Boolean>
                // Each control key's stored list is split on commas, trimmed, emptied of blanks
                // and of the dislike button, then joined again. For example, " A, DISLIKE,,B"
                // becomes "A,B" and counts one removal. Keys with no stored list map to null.
                val clusters = DislikeLayoutSync.readClusters(layout)
                var removedCount = 0
                val rewritten =
                    DislikeLayoutSync.CONTROL_KEYS.map { key ->
                        val current = clusters[key]
                        if (current == null) {
                            null
                        } else {
                            val cleaned =
                                current
                                    .splitToSequence(',')
                                    .map { it.trim() }
                                    .filter { it.isNotEmpty() }
                                    .filter { it != PlayerButton.DISLIKE.name }
                                    .toList()
                                    .joinToString(",")
                            // removedCount counts keys whose stored text contained the button.
                            if (current.split(',').any { it.trim() == PlayerButton.DISLIKE.name }) removedCount++
                            cleaned
                        }
                    }
                // Only keys whose cleaned text differs from what was stored are written. Cleaning
                // also trims, so "A, B" is rewritten as "A,B" even without a dislike entry.
                // Indexes line up because map keeps CONTROL_KEYS order.
                val updates = HashMap<String, String>()
                DislikeLayoutSync.CONTROL_KEYS.forEachIndexed { index, key ->
                    val cleaned = rewritten[index]
                    if (cleaned != null && cleaned != clusters[key]) {
                        updates[key] = cleaned
                    }
                }
                DislikeLayoutSync.writeClusters(layout, updates)
                // The preference is turned off whether or not anything was removed.
                preferences.dislikeShowInPlayerControls.set(false)
                // The toast appears only if at least one position contained the button.
                if (removedCount > 0) {
                    // The toast shows the number of control keys changed, not the number of
                    // occurrences; "DISLIKE,DISLIKE" in one key counts once.
                    Toast.makeText(
                            context,
                            "已从 $removedCount 个控件位置移除",
                            Toast.LENGTH_SHORT,
                        )
                        .show()
                }
                // The confirmation flag is cleared last, after the layout and preference writes.
                removeTopDislike.value = false
            }
            16 -> {
                val scope = first as CoroutineScope
                val dialogShown = second as MutableState<Boolean>
                val context = third as Context
                val sizeState = fourth as ParcelableSnapshotMutableLongState
                // The dialog closes before directory selection starts, so it is not shown while
                // the picker runs.
                dialogShown.value = false
                scope.launch { selectDirectory(context, sizeState) }
            }
            17 -> {
                val context = first as Context
                val label = second as String
                val text = third as String
                val haptic = fourth as HapticFeedback
                // Haptic feedback plays only when the copy helper reports success.
                if (copyTextWithToast(context, label, text)) {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                }
            }
            else -> {
                val parse = first as (String) -> Any?
                val onSelected = second as (Any) -> Unit
                val input = third as MutableState<TextFieldValue>
                val shown = fourth as MutableState<Boolean>
                // If parsing returns null, the callback returns early and leaves the dialog open;
                // otherwise the parsed value is passed on and the dialog closes.
                val selected = parse(input.value.annotatedString.text) ?: return
                onSelected(selected)
                shown.value = false
            }
        }
    }
}
