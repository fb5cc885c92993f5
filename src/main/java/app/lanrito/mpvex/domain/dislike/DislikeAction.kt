/*
 * Bundles many UI handlers into one Function0 object. The constructor captures five untyped values
 * plus [actionId], and invoke casts those values to whatever types the chosen branch needs, so
 * each call site must fill the slots in that branch's order. Branch 0 serves
 * DislikeStore.updateMeta as a mutate transform: it returns the rewritten mark list, or null when
 * nothing changes. Every other branch works on Compose state, view models and coroutine scopes and
 * returns Unit. Several branches close a dialog flag before checking their preconditions, so the
 * UI dismisses even when the work is skipped.
 */
package app.lanrito.mpvex.domain.dislike

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.lanrito.mpvex.dlna.CastPayload
import app.lanrito.mpvex.dlna.DlnaCastManager
import app.lanrito.mpvex.domain.emby.DuplicateGroup
import app.lanrito.mpvex.domain.emby.EmbyDownloadStatus
import app.lanrito.mpvex.domain.emby.EmbyDownloadTask
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.PersonMergeRule
import app.lanrito.mpvex.domain.emby.PersonRef
import app.lanrito.mpvex.domain.emby.autoMergeableGroups
import app.lanrito.mpvex.domain.media.model.VideoFolder
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.FoldersPreferences
import app.lanrito.mpvex.ui.browser.emby.EmbyDetailScreen
import app.lanrito.mpvex.ui.browser.emby.EmbyDownloadViewModel
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import app.lanrito.mpvex.ui.browser.emby.MergeUiState
import app.lanrito.mpvex.ui.browser.emby.externalPlayerLaunchIntent
import app.lanrito.mpvex.ui.browser.emby.queryExternalPlayers
import app.lanrito.mpvex.ui.browser.emby.collection.EmbyCollectionViewModel
import app.lanrito.mpvex.ui.browser.emby.playlist.EmbyPlaylistViewModel
import app.lanrito.mpvex.ui.browser.filesystem.FileSystemBrowserViewModel
import app.lanrito.mpvex.ui.browser.folderlist.FolderListViewModel
import app.lanrito.mpvex.ui.browser.selection.SelectionManager
import app.lanrito.mpvex.ui.browser.videolist.VideoListViewModel
import app.lanrito.mpvex.ui.mediainfo.MediaInfoActivity
import app.lanrito.mpvex.ui.player.controls.components.sheets.calculateRatio
import app.lanrito.mpvex.ui.preferences.importFonts
import app.lanrito.mpvex.ui.preferences.scanMediaFolders
import app.lanrito.mpvex.utils.media.CopyPasteOps
import com.github.k1rakishou.fsaf.FileManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Click handlers whose captured values are cast per [actionId].
class DislikeAction(
  private val store: Any?,
  private val key: Any?,
  private val nextTitle: Any?,
  private val nextPoster: Any?,
  private val nextReason: Any?,
  private val actionId: Byte,
) : Function0<Any?> {
  /**
   * If a slot holds the wrong type, the first cast in the chosen branch throws ClassCastException.
   * No branch checks types before casting.
   */
  override fun invoke(): Any? {
    when (actionId.toInt()) {
      0 -> {
        // This runs inside DislikeStore.mutate under its lock, so index and marks are read
        // together. A key without a mark returns null, and so does an edit whose copy equals the
        // old mark; in both cases mutate returns false and leaves the flows and revision alone.
        // Example: title "" with old title "A" keeps "A", and a null poster keeps old.imageUrl.
        // The map keeps the list order and each mark's active flag.
        val store = store as DislikeStore; val key = key as DislikeKey; val nextTitle = nextTitle as String; val nextPoster = nextPoster as String?; val nextReason = nextReason as String?; val old = store.index[key] ?: return null; val title = nextTitle.ifBlank { old.title }; val poster = nextPoster ?: old.imageUrl; val reason = nextReason ?: old.reason; val updated = old.copy(title = title, reason = reason, imageUrl = poster); if (updated == old) return null; return store.marks.map { row -> if (row.key == key) updated else row }
      }

      1 -> {
        // With the hint hidden, any page other than 0 calls resetKey. With the hint shown and the
        // pager on page 0, the coroutine first animates to anchor 0 and only then zeroes pullPx.
        // With the hint shown on another page, nothing happens.
        val pager = store as AnchoredDraggableState<Int>; val resetKey = key as () -> Unit; val session = nextTitle as CoroutineScope; val showHint = nextPoster as MutableState<Boolean>; val pullPx = nextReason as MutableFloatState; if (!showHint.value) { if (pager.currentValue != 0) resetKey.invoke() } else if (pager.currentValue == 0) { session.launch { pager.animateTo(0); pullPx.floatValue = 0f } }; return Unit
      }

      2 -> {
        // unmark runs in the background; the toast and the deselection happen at once, before it
        // completes.
        val scope = store as CoroutineScope; val context = key as Context; val api = nextTitle as DislikeRepository; val old = nextPoster as DislikeMark; val selected = nextReason as MutableState<DislikeMark?>; scope.launch { api.unmark(old.key) }; Toast.makeText(context, "已取消标记", Toast.LENGTH_SHORT).show(); selected.value = null; return Unit
      }

      3 -> {
        // As in branch 2, clearAll is only launched, while the toast and the closing of the
        // confirm dialog happen at once. The selected-mark state is handed to clearAll instead of
        // being reset here.
        val scope = store as CoroutineScope; val context = key as Context; val api = nextTitle as DislikeRepository; val dialog = nextPoster as MutableState<DislikeMark?>; val showClear = nextReason as MutableState<Boolean>; scope.launch { api.clearAll(dialog) }; Toast.makeText(context, "已全部取消标记", Toast.LENGTH_SHORT).show(); showClear.value = false; return Unit
      }

      4 -> {
        // The chooser state is cleared first, so the dialog closes even when item or server is
        // null and the branch returns silently. Three cases end as a failed Result: a missing Id,
        // no external player, or a startActivity exception. That Result's message, or a fallback
        // text, is shown in a long toast. Example: with three players, the first intent is
        // EXTRA_INTENT and the other two go to EXTRA_INITIAL_INTENTS. FLAG_ACTIVITY_NEW_TASK is
        // needed because the chooser starts from the application context.
        val item = store as EmbyItem?; val server = key as EmbyServer?; val vm = nextTitle as EmbyViewModel; val showPlayerChooser = nextPoster as MutableState<EmbyItem?>; val source = nextReason as Context; showPlayerChooser.value = null; if (item == null || server == null) return Unit; val itemId = item.Id; val result = if (itemId == null) { Result.failure<Unit>(IllegalStateException("这个条目没有可播放的媒体 Id")) } else { val app = vm.application; val videoUri = vm.externalStreamUri(server, itemId); val selfPkg = app.packageName; val title = EmbyViewModel.displayTitle(item); val players = queryExternalPlayers(app, videoUri, selfPkg); val chooser = if (players.isEmpty()) null else { val builders = players.map { player -> externalPlayerLaunchIntent(videoUri, player, title) }; Intent(Intent.ACTION_CHOOSER).apply { putExtra(Intent.EXTRA_INTENT, builders.first()); putExtra(Intent.EXTRA_INITIAL_INTENTS, builders.drop(1).toTypedArray()); addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) } }; if (chooser == null) Result.failure(IllegalStateException("手机里没有找到能播放视频的外部播放器")) else runCatching { app.startActivity(chooser) } }; result.exceptionOrNull()?.let { e -> Toast.makeText(source, e.message ?: "打开外部播放器失败", Toast.LENGTH_LONG).show() }; return Unit
      }

      5 -> {
        // The download list is searched by item Id, so an item without an Id counts as having no
        // task. With no task, the item is enqueued and the result's ordinal 0 to 3 picks the
        // toast. COMPLETED only reports. PAUSED or FAILED resume the task, and QUEUED or RUNNING
        // pause it, so repeated clicks toggle between the two.
        val item = store as EmbyItem; val target = key as EmbyDownloadViewModel; val toastSource = nextTitle as Context; val server = nextPoster as EmbyServer; val downloading = nextReason as State<List<EmbyDownloadTask>>; val dTask = item.Id?.let { itemId -> downloading.value.find { it.itemId == itemId } }; when (dTask?.status) { null -> { val msg = when (target.enqueue(server, item).ordinal) { 0 -> "已加入下载队列"; 1 -> "该媒体已在下载列表中"; 2 -> "该媒体已经下载过了"; 3 -> "该媒体不支持下载"; else -> throw NoWhenBranchMatchedException() }; Toast.makeText(toastSource, msg, Toast.LENGTH_SHORT).show() }; EmbyDownloadStatus.COMPLETED -> Toast.makeText(toastSource, "该媒体已经下载过了", Toast.LENGTH_SHORT).show(); EmbyDownloadStatus.PAUSED, EmbyDownloadStatus.FAILED -> { target.manager.resume(dTask!!.itemId); Toast.makeText(toastSource, "已继续下载", Toast.LENGTH_SHORT).show() }; EmbyDownloadStatus.QUEUED, EmbyDownloadStatus.RUNNING -> { target.manager.pause(dTask!!.itemId); Toast.makeText(toastSource, if (dTask.status == EmbyDownloadStatus.QUEUED) "已暂停下载（已移出队列）" else "已暂停下载", Toast.LENGTH_SHORT).show() } }; return Unit
      }

      6 -> {
        // An item without an Id does nothing. The payload is set on the manager before the picker
        // flag, so it is already in place when the picker is shown.
        val item = store as EmbyItem; val target = key as EmbyViewModel; val server = nextTitle as EmbyServer; val manager = nextPoster as DlnaCastManager; val showPicker = nextReason as MutableState<Boolean>; item.Id?.let { itemId -> val url = target.repository.videoStreamUrl(server, itemId); manager.pendingPayload = CastPayload( uri = requireNotNull(url.toUri()), title = EmbyViewModel.displayTitle(item), ); showPicker.value = true }; return Unit
      }

      7 -> {
        // 10,000,000 ticks make a second, and integer division drops the rest: 12,345,678,901
        // ticks start playback at 1234 s. No saved position starts at 0.
        val item = store as EmbyItem; val ctx = key as Context; val scope = nextTitle as CoroutineScope; val vm = nextPoster as EmbyViewModel; val server = nextReason as EmbyServer; val startSeconds = (item.UserData?.PlaybackPositionTicks ?: 0L) / 10_000_000L; Toast.makeText(ctx, "正在请求服务器转码…", Toast.LENGTH_SHORT).show(); scope.launch { vm.play(server, item, startSeconds, ctx) }; return Unit
      }

      8 -> {
        // The actions menu always closes. Only with an active server is the item reloaded, on the
        // view model's scope, and the top back-stack entry popped.
        val target = store as EmbyViewModel; val route = key as EmbyDetailScreen; val backStack = nextTitle as NavBackStack<NavKey>; val showActions = nextPoster as MutableState<Boolean>; val server = (nextReason as MutableState<EmbyServer?>).value; showActions.value = false; server?.let { activeServer -> target.viewModelScope.launch { target.loadItem(activeServer, route.itemId) }; backStack.removeLastOrNull() }; return Unit
      }

      9 -> {
        // Without a server there is no action and no toast. The count is clamped to 1..500, so 0
        // becomes 1 and 800 becomes 500. Shuffling works on a copy, and take returns every item
        // when fewer exist. Only an empty result shows the toast.
        val prefs = store as BrowserPreferences; val items = key as ArrayList<EmbyItem>; val source = nextTitle as Context; val target = nextPoster as EmbyViewModel; val server = nextReason as State<EmbyServer?>; val activeServer = server.value ?: return Unit; val count = prefs.randomPlayCount.get().coerceIn(1, 500); val shuffledItems = items.toMutableList().apply { shuffle() }.take(count); if (shuffledItems.isEmpty()) { Toast.makeText(source, "当前筛选下没有可播放的作品", Toast.LENGTH_SHORT).show() } else { target.launchPlaylist(activeServer, shuffledItems, source = null) }; return Unit
      }

      10 -> {
        // The dialog closes before the server check. If the groups returned by autoMergeableGroups
        // for the current rule are empty, a merge-state message is set instead of starting a job.
        // Otherwise all of them are merged in one runMergeJob.
        val target = store as EmbyViewModel; val allItems = key as List<DuplicateGroup>; val server = nextTitle as State<EmbyServer?>; val showQueueDialog = nextPoster as MutableState<List<DuplicateGroup>?>; val rule = nextReason as State<PersonMergeRule>; val activeServer = server.value; showQueueDialog.value = null; if (activeServer == null) return Unit; val groups = autoMergeableGroups(allItems, rule.value); if (groups.isEmpty()) { target._mergeState.value = MergeUiState(message = "没有可自动合并的同名组") } else { target.runMergeJob { target.mergeGroups(activeServer, groups) } }; return Unit
      }

      11 -> {
        // The dialog closes either way, and the person merge runs only when a server is active.
        val target = store as EmbyViewModel; val sourcePerson = key as PersonRef; val selectedTargets = nextTitle as ArrayList<PersonRef>; val server = nextPoster as State<EmbyServer?>; val showDialog = nextReason as MutableState<Boolean>; val activeServer = server.value; showDialog.value = false; if (activeServer != null) { target.runMergeJob { target.mergePerson(activeServer, sourcePerson, selectedTargets) } }; return Unit
      }

      12 -> {
        // Without a server the branch returns before closing the dialog, so the dialog stays open.
        // If the trimmed name is empty, the error is set and onCreated(null) clears the field
        // without navigating. Otherwise an empty collection is created, and onCreated clears the
        // field and opens the detail screen for a non-null Id.
        val vm = store as EmbyCollectionViewModel; val server = key as State<EmbyServer?>; val showCreateDialog = nextTitle as MutableState<Boolean>; val name = nextPoster as MutableState<String>; val backStack = nextReason as NavBackStack<NavKey>; val activeServer = server.value ?: return Unit; showCreateDialog.value = false; val onCreated: (String?) -> Unit = { createdId -> name.value = ""; if (createdId != null) backStack.add(EmbyDetailScreen(createdId)) }; val clean = name.value.trim(); if (clean.isEmpty()) { vm._error.value = "合集名称不能为空"; onCreated(null) } else { vm.viewModelScope.launch { vm.createCollection(activeServer, clean, emptyList(), onCreated) } }; return Unit
      }

      13 -> {
        // loadItem is launched before onOpenDetail, and an item without an Id skips both.
        // onDismiss runs in every case.
        val clicked = store as EmbyItem; val vm = key as EmbyViewModel; val server = nextTitle as EmbyServer; val onOpenDetail = nextPoster as (String) -> Unit; val onDismiss = nextReason as () -> Unit; val clickedId = clicked.Id; if (clickedId != null) { vm.viewModelScope.launch { vm.loadItem(server, clickedId) }; onOpenDetail(clickedId) }; onDismiss(); return Unit
      }

      14 -> {
        // Clearing the queue target first dismisses it even when the server or playlist Id is
        // missing.
        val pl = store as EmbyItem; val scope = key as CoroutineScope; val server = nextTitle as State<EmbyServer?>; val queueTarget = nextPoster as MutableState<EmbyItem?>; val vm = nextReason as EmbyPlaylistViewModel; val activeServer = server.value; val playlistId = pl.Id; queueTarget.value = null; if (activeServer != null && playlistId != null) { scope.launch { vm.load(activeServer, playlistId) } }; return Unit
      }

      15 -> {
        // Without a server the branch returns before the flag is cleared, so the dialog stays
        // open. The name is read before closing.
        val scope = store as CoroutineScope; val server = key as State<EmbyServer?>; val name = nextTitle as State<String>; val show = nextPoster as MutableState<Boolean>; val vm = nextReason as EmbyPlaylistViewModel; val activeServer = server.value ?: return Unit; val playlistName = name.value; show.value = false; scope.launch { vm.createAndOpen(activeServer, playlistName) }; return Unit
      }

      16 -> {
        // The deleted-or-moved flag is set only for a Move that finished without error. Copies and
        // failed moves just reset the operation and selection before the refresh.
        val show = store as MutableState<Boolean>; val current = key as MutableState<CopyPasteOps.OperationType?>; val vm = nextTitle as FileSystemBrowserViewModel; val selection = nextPoster as SelectionManager<*, *>; val progress = nextReason as State<CopyPasteOps.FileOperationProgress>; show.value = false; if (current.value is CopyPasteOps.OperationType.Move && progress.value.isComplete && progress.value.error == null) { vm._itemsWereDeletedOrMoved.value = true }; current.value = null; selection.clear(); vm.refresh(); return Unit
      }

      17 -> {
        val scope = store as CoroutineScope; val selection = key as SelectionManager<VideoFolder, String>; val folderPrefs = nextTitle as FoldersPreferences; val vm = nextPoster as FolderListViewModel; val context = nextReason as Context
        // The branch returns before playback of the selected folders finishes.
        scope.launch { vm.playSelectedFolders(selection, folderPrefs, context) }
        return Unit
      }

      18 -> {
        // This follows the same flow as branch 16, but for the video list view model.
        val show = store as MutableState<Boolean>; val current = key as MutableState<CopyPasteOps.OperationType?>; val vm = nextTitle as VideoListViewModel; val selection = nextPoster as SelectionManager<*, *>; val progress = nextReason as State<CopyPasteOps.FileOperationProgress>; show.value = false; if (current.value is CopyPasteOps.OperationType.Move && progress.value.isComplete && progress.value.error == null) { vm._videosWereDeletedOrMoved.value = true }; current.value = null; selection.clear(); vm.refresh(); return Unit
      }

      19 -> {
        // The state holders themselves are passed, not their current values, so shareMediaInfo
        // reads them when it runs.
        val scope = store as CoroutineScope; val ctx = key as MediaInfoActivity; val screenshotFile = nextTitle as MutableState<File?>; val screenshotUri = nextPoster as MutableState<Uri?>; val itemName = nextReason as MutableState<String?>; scope.launch { ctx.shareMediaInfo(screenshotFile, screenshotUri, itemName) }; return Unit
      }

      20 -> {
        // A null ratio sets the error and keeps both fields. On success the label joins the
        // fields, so "16" and "9" give "16:9". The fields are then emptied and the keyboard, if
        // there is one, is hidden.
        val onSave = store as (String, Double) -> Unit; val kb = key as SoftwareKeyboardController?; val wS = nextTitle as MutableState<String>; val hS = nextPoster as MutableState<String>; val err = nextReason as MutableState<String?>; val ratio = calculateRatio(wS.value, hS.value); if (ratio != null) { onSave(wS.value + ":" + hS.value, ratio); wS.value = ""; hS.value = ""; kb?.hide() } else { err.value = "Invalid" }; return Unit
      }

      21 -> {
        // Both flags are set before the IO scan is launched, so progress shows at once. The scan
        // receives isWorking and result.
        val scope = store as CoroutineScope; val showProgress = key as MutableState<Boolean>; val isWorking = nextTitle as MutableState<Boolean>; val ctx = nextPoster as Context; val result = nextReason as MutableState<Any?>; showProgress.value = true; isWorking.value = true; scope.launch(Dispatchers.IO) { scanMediaFolders(ctx, result, isWorking) }; return Unit
      }

      else -> {
        // Every actionId outside 0 to 21 lands here. The import runs on a new IO scope created for
        // this call.
        val ctx = store as Context; val sourceLauncher = key as FileManager; val dTarget = nextTitle as MutableState<Uri?>; val fPicker = nextPoster as MutableState<File?>; val fontCount = nextReason as MutableIntState; CoroutineScope(Dispatchers.IO).launch { importFonts(ctx, sourceLauncher, dTarget, fPicker, fontCount) }; return Unit
      }
    };
  }
}
