/*
 * Shows the active dislike marks and lets the user play each one, edit its reason, unmark it, or
 * delete its file. The repository's mark store is collected as state and filtered to active marks,
 * and each newly seen row is refreshed from the server once. Row gestures and toolbar buttons only
 * set pending state (pendingRowAction, pendingDeleteFiles, editingMark, showClearAll), and the
 * dialogs drawn after the Scaffold read that state. Confirmed actions launch work on the screen's
 * coroutine scope. Only one swipe menu can be open at a time, because openSwipeId holds a single
 * row id that is passed down as revealed.
 */
package app.lanrito.mpvex.ui.browser.dislike

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import app.lanrito.mpvex.domain.dislike.DislikeAction
import app.lanrito.mpvex.domain.dislike.DislikeMark
import app.lanrito.mpvex.domain.dislike.DislikeRepository
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.presentation.components.ConfirmDialog
import app.lanrito.mpvex.ui.player.DislikeRemarkDialog

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.compose.koinInject
import org.koin.java.KoinJavaComponent

/**
 * 二次确认弹窗：用于「删除」类操作（删除视频文件 / 批量删除）。
 * 用户必须手输汉字「删除」才能确认，避免误点把文件删掉。
 */
@Composable
fun DangerConfirmDialog(
  title: String,
  lines: List<String>,
  confirmWord: String = "删除",
  onConfirm: () -> Unit,
  onDismiss: () -> Unit,
) {
  // Saved with rememberSaveable, so typed text survives configuration changes while the dialog
  // stays open.
  val input = rememberSaveable { mutableStateOf("") }
  // The input is trimmed before comparing, so "  删除 " enables the confirm button but "删" does not.
  val confirmed = input.value.trim() == confirmWord
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      TextButton(onClick = onConfirm, enabled = confirmed) { Text(confirmWord) }
    },
    dismissButton = {
      TextButton(onClick = onDismiss) { Text("取消") }
    },
    title = { Text(title) },
    text = { DangerConfirmContent(lines, confirmed, input) },
  )
}

/**
 * Holds every piece of screen state and routes row callbacks into dialogs; the dialogs are
 * composed after the Scaffold so they draw above the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DislikeManageContent(onBack: () -> Unit) {
  val context = LocalContext.current
  val scope = rememberCoroutineScope()
  val repository = koinInject<DislikeRepository>()
  val embyRepository = koinInject<EmbyRepository>()
  // 只展示仍处于标记状态的条目。
  val allMarks by repository.store.all.collectAsState()
  // The list is recomputed on every emission of the store, so unmarked entries drop out as soon as
  // the store updates.
  val entries = allMarks.filter { it.active }

  // 已补全过的行：remember 跨 recompose 保活，避免 entries 列表每变一次就重拉一轮。
  val enrichedIds = remember { mutableSetOf<String>() }
  // Keyed on the whole entries list, so this runs again whenever any mark changes, not just when
  // the count changes.
  LaunchedEffect(entries) {
    // Set.add returns false for ids already present, so each rowId is refreshed at most once while
    // this composable stays in composition; the set is not saveable and is emptied on recreation.
    entries.filter { enrichedIds.add(it.rowId()) }.forEach { mark ->
      scope.launch { repository.refreshFromServer(mark, embyRepository) }
    }
  }

  // Holds the id of the single row whose actions are showing, or null; DislikeRow turns this into
  // its revealed flag.
  var openSwipeId by remember { mutableStateOf<String?>(null) }
  // Kept as a MutableState object, not only as a delegate, so the holder itself can be handed to
  // DislikeAction for the clear-all confirmation.
  val clearAllState = remember { mutableStateOf(false) }
  var showClearAll by clearAllState
  // Same pattern as clearAllState: the delegate drives the dialog and the raw holder is passed to
  // DislikeAction for the unmark confirmation.
  val rowActionState = remember { mutableStateOf<RowAction?>(null) }
  var pendingRowAction by rowActionState
  // 删除类二次确认队列：单条删除 = 1 项，批量删除 = 多项。
  var pendingDeleteFiles by remember { mutableStateOf<List<DislikeMark>?>(null) }
  // A (done, total) pair written by ServerDeleteJob and shown as an overlay; null hides the
  // overlay.
  val deleteProgress = remember { mutableStateOf<Pair<Int, Int>?>(null) }
  // Guards against starting a second play while the previous playFromManageScreen call is still
  // running.
  var playing by remember { mutableStateOf(false) }

  // 播放入口：点开就直接播放；上一次还没结束时忽略重复点击。
  val onPlay: (DislikeMark) -> Unit = { mark ->
    if (!playing) {
      // Set before launching, so a second tap in the same frame already sees true and is ignored.
      playing = true
      scope.launch {
        try {
          playFromManageScreen(context, mark)
        } finally {
          // Resetting in finally means an exception or cancellation in playback lookup still
          // re-enables playing.
          playing = false
        }
      }
    }
  }

  // Non-null while the reason dialog is open for that mark.
  var editingMark by remember { mutableStateOf<DislikeMark?>(null) }

  // Runs both single and bulk deletions through one ServerDeleteJob on the screen scope, sharing
  // the same progress state.
  val deleteFiles: (List<DislikeMark>) -> Unit = { marks ->
    scope.launch { ServerDeleteJob(marks, repository, context, deleteProgress, embyRepository).run() }
  }

  // 列表变化后，收起已不在列表里的那一行的滑动菜单。
  LaunchedEffect(entries.size) {
    // Copied to a local so the null check and the comparison use the same value.
    val id = openSwipeId
    if (id != null && entries.none { it.rowId() == id }) {
      openSwipeId = null
    }
  }

  Scaffold(
    topBar = {
      TopAppBar(
        title = { Text("不喜欢管理") },
        navigationIcon = {
          IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
          }
        },
        actions = {
          if (entries.isNotEmpty()) {
            // Takes the entries list as it is at click time; later list changes do not alter what
            // the dialog will delete.
            TextButton(onClick = { pendingDeleteFiles = entries }) { Text("删除全部") }
            TextButton(onClick = { showClearAll = true }) { Text("全部取消") }
          }
        },
      )
    },
  ) { padding ->
    Box(Modifier.fillMaxSize().padding(padding)) {
      if (entries.isEmpty()) {
        Text(
          "暂无不喜欢的内容",
          modifier = Modifier.align(Alignment.Center),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
      } else {
        LazyColumn(
          modifier = Modifier.fillMaxSize(),
          contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
          verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
          // rowId is the stable key, so two active marks with the same serverId and itemId would
          // give duplicate keys, which LazyColumn rejects.
          items(entries, key = { it.rowId() }) { mark ->
            val id = mark.rowId()
            DislikeRow(
              mark = mark,
              revealed = openSwipeId == id,
              onRevealChange = { open -> openSwipeId = if (open) id else null },
              onPlay = { onPlay(mark) },
              onEditRemark = { editingMark = mark },
              onRemove = { pendingRowAction = RowAction(mark, RowActionKind.UNMARK) },
              onDelete = { pendingRowAction = RowAction(mark, RowActionKind.DELETE) },
            )
          }
        }
      }
      // Destructures the pair; for example (3, 10) shows "正在删除 3/10" at the bottom centre, above
      // the list.
      deleteProgress.value?.let { (done, total) ->
        Text(
          "正在删除 $done/$total",
          modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
          style = MaterialTheme.typography.labelLarge,
        )
      }
    }
  }

  if (showClearAll) {
    // Dismiss only closes the dialog locally; on confirm the clearAllState holder is passed along
    // with the scope and repository.
    ConfirmDialog(
      title = "全部取消标记？",
      message = "将取消全部 ${entries.size} 条不喜欢标记，它们会从这个列表里消失。\n" + "记录与原因会保留，之后重新标记时可自动带出。",
      onConfirm = { DislikeAction(scope, context, repository, rowActionState, clearAllState, 3)() },
      onDismiss = { showClearAll = false },
    )
  }

  // The captured files list is passed to deleteFiles before the pending state is cleared, so
  // clearing it cannot change what gets deleted.
  pendingDeleteFiles?.let { files ->
    val message = "删除这 ${files.size} 个视频文件？"
    // Blank titles are shown as a placeholder so the confirmation list never has an empty line.
    val titles = files.map { it.title.ifBlank { "（无标题）" } }
    DangerConfirmDialog(
      title = message,
      lines = titles,
      onConfirm = {
        deleteFiles(files)
        pendingDeleteFiles = null
      },
      onDismiss = { pendingDeleteFiles = null },
    )
  }

  // Only one row action can be pending at a time; a new swipe button tap replaces the earlier one.
  pendingRowAction?.let { action ->
    val mark = action.mark
    val name = mark.title.ifBlank { "（无标题）" }
    when (action.kind) {
      RowActionKind.UNMARK -> {
        // Unmarking uses the plain ConfirmDialog, while deleting a file requires the typed
        // confirmation word.
        ConfirmDialog(
          title = "取消这条标记？",
          message = "「$name」会从这个列表里消失。\n记录与原因会保留，之后重新标记时可自动带出。",
          onConfirm = { DislikeAction(scope, context, repository, mark, rowActionState, 2)() },
          onDismiss = { pendingRowAction = null },
        )
      }

      RowActionKind.DELETE -> {
        // Clears pendingRowAction only after the delete coroutine has been launched.
        DangerConfirmDialog(
          title = "删除这个视频文件？",
          lines = listOf(name),
          onConfirm = {
            deleteFiles(listOf(mark))
            pendingRowAction = null
          },
          onDismiss = { pendingRowAction = null },
        )
      }
    }
  }

  // Both dismiss and save clear editingMark first, so the dialog closes before the reason update
  // finishes.
  editingMark?.let { mark ->
    DislikeRemarkDialog(
      mark.reason,
      true,
      { editingMark = null },
    ) { reason ->
      editingMark = null
      // The update is keyed by mark.key, so it applies even if the list has been re-emitted with a
      // new mark instance since then.
      scope.launch {
        repository.updateReason(mark.key, reason)
        Toast.makeText(context, "原因已更新", Toast.LENGTH_SHORT).show()
      }
    }
  }
}

/**
 * 单条不喜欢记录：点按播放，长按修改原因，左滑露出「取消标记」「删除文件」两个操作。
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DislikeRow(
  mark: DislikeMark,
  revealed: Boolean,
  onRevealChange: (Boolean) -> Unit,
  onPlay: () -> Unit,
  onEditRemark: () -> Unit,
  onRemove: () -> Unit,
  onDelete: () -> Unit,
) {
  // 左滑露出的动作区宽度：两个 96dp 的按钮。
  val density = LocalDensity.current
  // Recomputed only when density changes; for example, at density 2.75, 192dp becomes 528px, which
  // is the full swipe distance.
  val actionsWidthPx = remember(density) { with(density) { 192.dp.roundToPx() } }

  // The row does not keep its own open state; it shows whatever revealed says and reports user
  // swipes through onRevealChange.
  SwipeToRevealRow(
    revealed = revealed,
    onRevealChange = onRevealChange,
    modifier = Modifier.fillMaxWidth(),
    actionsWidthPx = actionsWidthPx,
    actions = {
      Row(Modifier.fillMaxHeight()) {
        SwipeActionButton(
          label = "取消标记",
          icon = Icons.Filled.Close,
          containerColor = MaterialTheme.colorScheme.secondaryContainer,
          contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
          onClick = onRemove,
        )
        SwipeActionButton(
          label = "删除文件",
          icon = Icons.Filled.Delete,
          containerColor = MaterialTheme.colorScheme.errorContainer,
          contentColor = MaterialTheme.colorScheme.onErrorContainer,
          onClick = onDelete,
        )
      }
    },
  ) {
    // The card is as tall as the row, which the buttons behind it may make taller, so it covers them.
    Surface(
      modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .combinedClickable(onClick = onPlay, onLongClick = onEditRemark),
      shape = RoundedCornerShape(12.dp),
      color = MaterialTheme.colorScheme.surfaceContainerHigh,
    ) {
      // The title is limited to one line and the reason to two, so the row height stays bounded.
      Column(Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(
          mark.title.ifBlank { "（无标题）" },
          style = MaterialTheme.typography.titleMedium,
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
        )
        val reason = mark.reason
        // A null or whitespace-only reason leaves out the second line, so the card shows only the
        // title.
        if (!reason.isNullOrBlank()) {
          Text(
            reason,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
          )
        }
      }
    }
  }
}

/**
 * 滑动菜单里的单个操作按钮：图标在上、文字在下。
 */
@Composable
fun SwipeActionButton(
  label: String,
  icon: ImageVector,
  containerColor: Color,
  contentColor: Color,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // A fixed 96dp width; two buttons add up to the 192dp that DislikeRow uses as the swipe
  // distance, so changing one means changing the other.
  Box(
    modifier = modifier
      .width(96.dp)
      .fillMaxHeight()
      .background(containerColor, RectangleShape)
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick,
      ),
    contentAlignment = Alignment.Center,
  ) {
    Column(
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Icon(icon, contentDescription = label, modifier = Modifier.size(28.dp), tint = contentColor)
      Spacer(Modifier.height(4.dp))
      Text(
        label,
        color = contentColor,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        maxLines = 1,
        style = MaterialTheme.typography.labelLarge,
      )
    }
  }
}

/**
 * 可左滑露出 [actions] 的行；展开状态由 [revealed] 驱动，松手后通过 [onRevealChange] 回报。
 */
@Composable
fun SwipeToRevealRow(
  revealed: Boolean,
  onRevealChange: (Boolean) -> Unit,
  modifier: Modifier,
  actionsWidthPx: Int,
  actions: @Composable () -> Unit,
  content: @Composable () -> Unit,
) {
  // Used to run animation calls from the non-suspending gesture callbacks.
  val scope = rememberCoroutineScope()
  // Horizontal offset of the content in pixels: 0 when closed, -actionsWidthPx when fully open.
  val offsetX = remember { Animatable(0f) }
  // 松手时越过一半宽度就展开。
  val threshold = remember(actionsWidthPx) { actionsWidthPx / 2f }
  // pointerInput(Unit) never restarts, so without this the drag callbacks would keep seeing the
  // first revealed value.
  val currentRevealed by rememberUpdatedState(revealed)
  // Animates whenever the parent changes revealed, for example closing this row when another row's
  // id replaces it in openSwipeId.
  LaunchedEffect(revealed) {
    offsetX.animateTo(if (revealed) -actionsWidthPx.toFloat() else 0f)
  }

  // IntrinsicSize.Min gives the box the height of the taller of the content and the actions, so the
  // fillMaxHeight action buttons match the row instead of stretching.
  Box(modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
    // The actions are anchored to the end and composed first, so the content box composed next is
    // drawn over them until it slides left.
    Box(
      Modifier
        .align(Alignment.CenterEnd)
        .fillMaxHeight()
        .clip(RoundedCornerShape(12.dp)),
    ) {
      actions()
    }
    // Reading offsetX inside the offset lambda defers the read to layout, so dragging moves the
    // content without recomposing it.
    Box(
      Modifier
        .fillMaxWidth()
        .offset { IntOffset(offsetX.value.roundToInt(), 0) }
        .pointerInput(Unit) {
          // On release, the row opens only if it was dragged past half the width. With
          // actionsWidthPx 384, releasing at -200 opens it and releasing at -150 snaps back. The
          // callback fires only when the result differs from the current revealed value.
          detectHorizontalDragGestures(
            onDragEnd = {
              val open = offsetX.value < -threshold
              scope.launch { offsetX.animateTo(if (open) -actionsWidthPx.toFloat() else 0f) }
              if (open != currentRevealed) onRevealChange(open)
            },
            onHorizontalDrag = { change, dragAmount ->
              change.consume()
              scope.launch {
                // Each delta is added to the current offset and clamped to [-actionsWidthPx, 0],
                // so the row cannot move right or past the actions.
                offsetX.snapTo((offsetX.value + dragAmount).coerceIn(-actionsWidthPx.toFloat(), 0f))
              }
            },
          )
        },
    ) {
      content()
    }
  }
}

/**
 * 从管理页直接播放一条记录：找到原服务器与原条目后构造直链播放，任一步失败都用 toast 说明原因。
 */
suspend fun playFromManageScreen(context: Context, mark: DislikeMark) {
  // Switches to Main for every message because this suspend function may run on any dispatcher,
  // and a Toast needs a thread with a Looper.
  val toast: suspend (String) -> Unit = { message ->
    withContext(Dispatchers.Main) {
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
  }
  val serverId = mark.key.serverId
  // A serverId of zero or below is treated as missing, and nothing else is looked up.
  if (serverId <= 0L) {
    toast("这条记录没有服务器信息，无法播放")
    return
  }
  // runCatching turns a failed Koin lookup into null, so a missing binding shows a toast instead
  // of throwing to the caller.
  val embyRepo = runCatching { KoinJavaComponent.get<EmbyRepository>(EmbyRepository::class.java) }.getOrNull()
  if (embyRepo == null) {
    toast("无法访问 Emby 服务")
    return
  }
  // A thrown lookup and a null result lead to the same message.
  val serverEntity = runCatching { embyRepo.serverRepo.getById(serverId) }.getOrNull()
  if (serverEntity == null) {
    toast("原服务器已不存在")
    return
  }
  if (!serverEntity.isLoggedIn) {
    toast("Emby 服务器未登录")
    return
  }

  // A network or parsing failure is treated the same as a missing item.
  val rawItem = runCatching { embyRepo.getItem(serverEntity, mark.key.itemId) }.getOrNull()
  if (rawItem == null) {
    toast("该条目已不存在于服务器")
    return
  }
  // An item whose Id is null or blank cannot be streamed, so it is reported the same way as an
  // item missing from the server.
  val itemId = rawItem.Id
  if (itemId.isNullOrBlank()) {
    toast("该条目已不存在于服务器")
    return
  }

  // 直接构造直链播放。
  val streamUrl = embyRepo.videoStreamUrl(serverEntity, itemId)
  // A null or blank server name falls back to the stored title; for example, Name "" uses
  // mark.title.
  val title = rawItem.Name?.ifBlank { null } ?: mark.title
  // startActivity runs on Main, and any exception it throws is caught and shown with its message
  // instead of propagating.
  withContext(Dispatchers.Main) {
    try {
      val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(Uri.parse(streamUrl), "video/*")
        // Limits resolution to this app's own package, so the stream URL goes to the app's player
        // and not to a chooser.
        setPackage(context.packageName)
        putExtra("title", title)
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }
      context.startActivity(intent)
    } catch (e: Exception) {
      toast("无法播放：${e.message}")
    }
  }
}

/**
 * 列表行的稳定标识：serverId::itemId。
 */
fun DislikeMark.rowId(): String {
  // For example, serverId 3 and itemId "abc" give "3::abc". The same string is used as the list
  // key, the enriched-set entry and the open-swipe id.
  val key = this.key
  return "${key.serverId}::${key.itemId}"
}
