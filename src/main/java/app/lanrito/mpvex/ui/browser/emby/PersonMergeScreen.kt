/*
 * Builds the person-merge screen as one composable whose state lives in remembered MutableState
 * holders, which it hands to small action objects and to the companion functions so they can read
 * and write the same values. Effects keyed on the connected server mirror it into serverState,
 * check whether the account is an administrator and apply the prefilled person. Opening the
 * confirmation loads the preview of affected works, and the end of a running merge job reloads the
 * history. The dialogs are drawn after the Scaffold and shown from their state flags. Writing
 * actions are enabled only for an administrator while no job runs.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.domain.dislike.DislikeAction
import app.lanrito.mpvex.domain.emby.DuplicateGroup
import app.lanrito.mpvex.domain.emby.DuplicateKind
import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.MergePhase
import app.lanrito.mpvex.domain.emby.PersonMergeBatch
import app.lanrito.mpvex.domain.emby.PersonMergeRule
import app.lanrito.mpvex.domain.emby.PersonRef
import app.lanrito.mpvex.domain.emby.autoMergeableGroups
import app.lanrito.mpvex.domain.emby.findDuplicateGroups
import app.lanrito.mpvex.domain.emby.personWorkCounts
import app.lanrito.mpvex.domain.emby.toPersonRef
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.browser.emby.components.EmbyImage
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject
import java.text.DateFormat
import java.util.Date

/**
 * Person merge: find persons (by search, or the duplicates of the server), pick the ones that are
 * one person and the one to keep, and rewrite their works' credits to it on the server; the
 * duplicate groups the rule allows merge at once. Each merge goes into the journal, from which the
 * history undoes it; persons left with no works are found and cleaned up. Writing needs an
 * administrator of the server.
 */
@Serializable(with = PersonMergeScreenSerializer::class)
data class PersonMergeScreen(
  val prefillPersonId: String? = null,
  val prefillPersonName: String? = null,
  val prefillPersonImageTag: String? = null,
) : Screen {
  // The serializer's constructor: [seen] has a bit for each field read; each may be left out.
  @Suppress("UNUSED_PARAMETER")
  constructor(seen: Int, prefillPersonId: String?, prefillPersonName: String?, prefillPersonImageTag: String?) :
    this(prefillPersonId, prefillPersonName, prefillPersonImageTag)

  /**
   * Content keeps all UI state itself; nothing here survives leaving the screen except what goes
   * into preferences or the view model.
   */
  @OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
  @Composable
  override fun Content() {
    // The view model is built from the Application, not the activity context, so it can outlive
    // this screen's context.
    val application = LocalContext.current.applicationContext as Application
    // The activity context is kept for the clipboard and the toast in copyName.
    val context = LocalContext.current
    val backStack = LocalBackStack.current
    val scope = rememberCoroutineScope()
    // The factory runs only when this owner has no EmbyViewModel yet; otherwise the existing
    // instance is returned, with its merge state.
    val model: EmbyViewModel = viewModel(factory = viewModelFactory { initializer { EmbyViewModel(application) } })
    val preferences = koinInject<BrowserPreferences>()
    val current by model.currentServer.collectAsState()
    val mergeState by model.mergeState.collectAsState()
    // Mirrors current inside a state holder, so lambdas and action objects built earlier read the
    // latest server through serverState.value and not a captured value.
    val serverState = remember { mutableStateOf<EmbyServer?>(null) }
    // Null means not yet known. AdminBadge then shows nothing, InfoCard shows no warning, and
    // enabled stays false until it is true.
    val isAdmin = remember { mutableStateOf<Boolean?>(null) }
    // Search, and the picks: the persons to merge by id and the one kept.
    val query = remember { mutableStateOf("") }
    val searchError = remember { mutableStateOf<String?>(null) }
    val searching = remember { mutableStateOf(false) }
    val results = remember { mutableStateOf(emptyList<PersonRef>()) }
    // Keyed by person id, so picking the same person twice from different results keeps one entry.
    val picked = remember { mutableStateOf(emptyMap<String, PersonRef>()) }
    // Counts only while it is also a key of picked; both the selection card and openMergeConfirm
    // look the keeper up through picked.
    val canonicalId = remember { mutableStateOf<String?>(null) }
    // The confirmation of a merge, with the works it rewrites.
    val confirmOpen = remember { mutableStateOf(false) }
    // Stays null until the preview is loaded, and "开始合并" stays disabled until then.
    val previewItems = remember { mutableStateOf<List<PersonRef>?>(null) }
    val previewError = remember { mutableStateOf<String?>(null) }
    val previewLoading = remember { mutableStateOf(false) }
    // Duplicates and the merge of all groups the rule allows.
    val rule = remember { mutableStateOf(preferences.embyPersonMergeRule.get()) }
    val scanning = remember { mutableStateOf(false) }
    val scanError = remember { mutableStateOf<String?>(null) }
    // Null means no scan has run yet, and an empty list means a scan found nothing; only the empty
    // list shows "没有发现重复的演员".
    val scanGroups = remember { mutableStateOf<List<DuplicateGroup>?>(null) }
    // A non-null list shows the auto-merge dialog; dismissing it sets it back to null.
    val mergeRequest = remember { mutableStateOf<List<DuplicateGroup>?>(null) }
    // Orphan clean-up.
    val autoCleanup = remember { mutableStateOf(preferences.embyAutoCleanupAfterMerge.get()) }
    val orphanScanning = remember { mutableStateOf(false) }
    val orphanMessage = remember { mutableStateOf<String?>(null) }
    val orphanScanText = remember { mutableStateOf("") }
    // A non-null list shows the clean-up confirmation dialog.
    val cleanCandidates = remember { mutableStateOf<List<PersonRef>?>(null) }
    val confirmScanAll = remember { mutableStateOf(false) }
    val history = remember { mutableStateOf(emptyList<PersonMergeBatch>()) }

    // Keyed on current, so it reruns when the server changes, and Compose cancels the earlier run
    // first.
    LaunchedEffect(current) {
      serverState.value = current
      with(serverState) { with(isAdmin) { PersonMergeScreenContentEffects().checkAdmin() } }
    }
    // The person the screen was opened for is picked as the one to keep.
    LaunchedEffect(current) { prefillPersonMerge(this@PersonMergeScreen, serverState, canonicalId, picked) }
    // Runs on each change of the flag, both when the dialog opens and when it closes.
    LaunchedEffect(confirmOpen.value) {
      loadMergePreview(confirmOpen, serverState, picked, canonicalId, previewLoading, previewError, model, previewItems)
    }
    // Also runs on first composition, when running is false, so the history loads as soon as the
    // screen opens. The call runs on the IO dispatcher and its result is cast to the batch list.
    LaunchedEffect(mergeState.running) {
      @Suppress("UNCHECKED_CAST")
      if (!mergeState.running) history.value = withContext(Dispatchers.IO) { EmbyViewModelBlock(model, 2).execute() as List<PersonMergeBatch> }
    }

    // Writes are allowed only when the check returned true (not null) and no merge job is running.
    val enabled = isAdmin.value == true && !mergeState.running
    // Recomputed on each recomposition from the last scan and the current rule; before any scan it
    // gets an empty list.
    val autoGroups = autoMergeableGroups(scanGroups.value.orEmpty(), rule.value)
    Scaffold(
      topBar = {
        TopAppBar(
          title = { Text("演职员合并") },
          navigationIcon = {
            IconButton(onClick = { backStack.removeLastOrNull() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
          },
          actions = { AdminBadge(isAdmin.value) },
        )
      },
    ) { innerPadding ->
      LazyColumn(
        Modifier.fillMaxSize().padding(innerPadding),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
      ) {
        item { InfoCard(isAdmin.value) }
        // The state card stays until its message is cleared, even after the job has ended.
        if (mergeState.running || mergeState.message != null) item { MergeStateCard(mergeState, model) }
        val server = current
        // Without a server only the info card, the state card and this card are added; returning
        // stops every later item.
        if (server == null) {
          item {
            SectionCard("尚未连接服务器") {
              PagingFooterLambda(29)()
            }
          }
          return@LazyColumn
        }
        item {
          SectionCard("搜索演员") {
            // Built again on each composition, so it closes over the current holders.
            val search = PersonMergeSearchAction(scope, serverState, query, searchError, model, searching, results, 0)
            OutlinedTextField(query.value, { query.value = it }, Modifier.fillMaxWidth(), label = { Text("演员名字") }, singleLine = true)
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
              // Disabled while a search runs. doSearch sets the flag before it launches, so a
              // second tap cannot start an overlapping search.
              Button(search, enabled = !searching.value) { Text(if (searching.value) "搜索中…" else "搜索") }
              Spacer(Modifier.width(12.dp))
              Text(
                "长按任意行可复制名字；点「并入 / 设为主条目」把它加进下面的选择区。",
                Modifier.weight(1f),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
              )
            }
            searchError.value?.let { Text(it, Modifier.padding(top = 8.dp), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
            if (results.value.isNotEmpty()) {
              HorizontalDivider(Modifier.padding(top = 8.dp))
              for (ref in results.value) {
                // The selected and primary flags come from picked and canonicalId. The action
                // built with 0 is passed as onPick and the one built with 1 as onSetPrimary, and
                // all row controls are off while a job runs.
                PersonPickRow(
                  ref, server, ref.id in picked.value, canonicalId.value == ref.id, !mergeState.running,
                  PersonMergePickAction(ref, canonicalId, picked, 0), PersonMergePickAction(ref, canonicalId, picked, 1),
                ) { copyName(context, ref.name) }
              }
            }
          }
        }
        item {
          SectionCard("手动绑定（可跨不同名字）") {
            // A canonicalId that is not among the picks reads as no keeper, and the section stops
            // at the hint.
            val primary = picked.value[canonicalId.value]
            if (primary == null) {
              Text("还没有选主条目：在上面的搜索结果里点「设为主条目」，或直接点某个组的「合并…」。", color = MaterialTheme.colorScheme.onSurfaceVariant)
              return@SectionCard
            }
            // The keeper is filtered out, so the count shows only the persons that will be merged
            // into it.
            val others = picked.value.values.filter { it.id != primary.id }
            Text("主条目（保留它）", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            PersonSummaryRow(primary, server, null, false)
            Text("要并入的条目（${others.size}）", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            if (others.isEmpty()) Text("还没有勾选任何要并入的条目。", style = MaterialTheme.typography.bodySmall)
            for (other in others) PersonSummaryRow(other, server, PersonMergePickAction(other, canonicalId, picked, 2), mergeState.running)
            FlowRow(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
              // Needs an administrator, no running job and at least one person besides the keeper;
              // openMergeConfirm checks the picks again before it opens.
              Button(
                mergeConfirmAction(picked, canonicalId, confirmOpen, previewItems, previewError) { p, c, o, i, e ->
                  PersonMergeScreen.openMergeConfirm(p as MutableState<Map<String, PersonRef>>, c as MutableState<String?>, o, i, e)
                },
                enabled = enabled && others.isNotEmpty(),
              ) { Text("合并 ${picked.value.size} 条") }
              // Clearing the preview as well keeps an earlier list of affected works from showing
              // for new picks.
              OutlinedButton({ picked.value = emptyMap(); canonicalId.value = null; previewItems.value = null }, enabled = !mergeState.running) { Text("清空选择") }
            }
            Text("合并会写入服务器元数据（所有客户端生效），之后可撤销。", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
          }
        }
        item {
          SectionCard("合并规则") {
            for (option in PersonMergeRule.entries) {
              Row(
                Modifier.fillMaxWidth().selectable(option == rule.value) {
                  rule.value = option
                  preferences.embyPersonMergeRule.set(option)
                },
                verticalAlignment = Alignment.CenterVertically,
              ) {
                // The radio button gets no click handler of its own, so clicks reach the row's
                // selectable.
                RadioButton(option == rule.value, null)
                Text(mergeRuleLabel(option))
              }
            }
          }
        }
        item {
          SectionCard("重复演员") {
            Button(
              {
                // The scan runs in the screen's scope: it raises the flag, clears the old error,
                // then does the network work on IO.
                scope.launch {
                  scanning.value = true
                  scanError.value = null
                  runCatching {
                    withContext(Dispatchers.IO) {
                      val all = EmbyClient.getPersonsDetailed(server)
                      // Progress lines are dropped with an empty callback. Only the counts map
                      // (first) is kept, not the number of works read.
                      val counts = collectPersonMap(server, all.map { it.toPersonRef(0) }) {}.first
                      // A person who appears in no credited work is not in counts and gets 0. For
                      // example, a person with no works keeps workCount 0 in its group.
                      findDuplicateGroups(all.map { it.toPersonRef(counts[it.Id] ?: 0) })
                    }
                  }.onSuccess { scanGroups.value = it }.onFailure { scanError.value = "扫描失败：${it.message}" }
                  // runCatching catches a failure, so this reset runs after both success and
                  // failure.
                  scanning.value = false
                }
              },
              enabled = !scanning.value,
            ) { Text(if (scanning.value) "扫描中…" else "扫描重复演员") }
            scanError.value?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
            val groups = scanGroups.value
            if (groups != null && groups.isEmpty()) Text("没有发现重复的演员", style = MaterialTheme.typography.bodySmall)
            for (group in groups.orEmpty()) {
              Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                  // Each member is shown with its work count, e.g. "A（3）、B（0）".
                  Text(group.members.joinToString("、") { "${it.name}（${it.workCount}）" }, style = MaterialTheme.typography.bodyMedium)
                  Text(
                    (if (group.kind == DuplicateKind.SAME_NAME) "同名" else "名字相似") + if (group.hasIdConflict) " · 外部 ID 冲突" else "",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                  )
                }
                // Opens the confirmation for this group through its action object, and only while
                // writes are enabled.
                TextButton(PersonMergeOpenConfirm(group, picked, canonicalId, confirmOpen, previewItems, previewError, 0), enabled = enabled) { Text("合并…") }
              }
            }
          }
        }
        // The auto-merge card receives mergeRequest, which it sets to show the dialog further
        // down.
        item { PersonMergeScreenContent(autoGroups, enabled, rule, scanGroups, mergeRequest) }
        item {
          Function3Impl(
            preferences, autoCleanup, serverState, scope, model, orphanScanning, orphanMessage, orphanScanText, cleanCandidates,
            confirmScanAll, 0,
          )(this)
        }
        // The undo buttons get the same enabled flag as the other writes.
        item { PersonMergeHistoryItems(history, enabled, model, server).item(this) }
      }
    }

    // The dialogs sit outside the Scaffold, so they overlay it. The server is read again because
    // the one inside LazyColumn is local to that block.
    val server = current
    if (confirmOpen.value && server != null) {
      // The keeper can be missing if the picks changed, hence the null-safe name in the title.
      val canonical = picked.value[canonicalId.value]
      val others = picked.value.values.filter { it.id != canonical?.id }
      AlertDialog(
        onDismissRequest = { with(confirmOpen) { PersonMergeScreenContentActions().closeMergeConfirm() } },
        title = { Text("合并到「${canonical?.name}」") },
        text = {
          Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Lists by name every picked person except the keeper.
            Text("${others.joinToString("、") { it.name }} 的作品将改为署名「${canonical?.name}」。")
            val items = previewItems.value
            when {
              previewLoading.value -> Text("正在统计受影响的作品…")
              previewError.value != null -> Text(previewError.value!!, color = MaterialTheme.colorScheme.error)
              // Shows the total and at most 20 names. With 25 works the text reads "（25）", then 20
              // names, then "…".
              items != null -> Text("受影响的作品（${items.size}）：" + items.take(20).joinToString("、") { it.name } + if (items.size > 20) "…" else "")
            }
          }
        },
        confirmButton = {
          TextButton(
            {
              // The button is enabled only once the preview list has loaded. After starting, the
              // picks, the keeper and the preview are cleared, so a further merge needs fresh
              // picks.
              DislikeAction(model, canonical, others, serverState, confirmOpen, 11)()
              picked.value = emptyMap()
              canonicalId.value = null
              previewItems.value = null
            },
            enabled = enabled && canonical != null && previewItems.value != null,
          ) { Text("开始合并") }
        },
        dismissButton = { TextButton({ with(confirmOpen) { PersonMergeScreenContentActions().closeMergeConfirm() } }) { Text("取消") } },
      )
    }
    // The requested groups are shown only while a server is connected.
    val request = mergeRequest.value
    if (request != null && server != null) {
      AlertDialog(
        onDismissRequest = { mergeRequest.value = null },
        title = { Text("自动合并") },
        text = {
          Column {
            // The keeper of each group is the group's suggestedCanonical; the text states the
            // order used to choose it.
            Text("将按「${mergeRuleLabel(rule.value)}」处理 ${request.size} 组，保留项按「作品最多 → 名字最长 → 字典序」自动选：")
            Spacer(Modifier.height(8.dp))
            // At most 20 groups are listed by name.
            for (group in request.take(20)) {
              Text(
                "· ${group.members.joinToString("、") { it.name }} → 保留「${group.suggestedCanonical.name}」（${group.suggestedCanonical.workCount} 部）",
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
              )
            }
            // Counts the groups not listed, e.g. 23 groups give 20 lines and "另外 3 组".
            if (request.size > 20) Text("…以及另外 ${request.size - 20} 组", style = MaterialTheme.typography.labelSmall)
            Spacer(Modifier.height(8.dp))
            Text("整个批次完成后可在「合并历史」里一键撤销。", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
          }
        },
        confirmButton = {
          TextButton(
            {
              // Passes all scanned groups together with the rule, not just the listed request. The
              // scan is then cleared, so the duplicate list has to be scanned again before the
              // next merge.
              DislikeAction(model, scanGroups.value.orEmpty(), serverState, mergeRequest, rule, 10)()
              scanGroups.value = null
            },
            enabled = enabled,
          ) { Text("开始合并") }
        },
        dismissButton = { TextButton({ mergeRequest.value = null }) { Text("取消") } },
      )
    }
    // The full scan starts only from this dialog's confirm button; the clean-up card just raises
    // the flag.
    if (confirmScanAll.value && server != null) {
      AlertDialog(
        onDismissRequest = { confirmScanAll.value = false },
        title = { Text("扫描全部演员") },
        text = { Text("会逐一核对服务器上全部人员的作品数（单次上限 800 位），人员多时要等一会儿。") },
        confirmButton = {
          TextButton(PersonMergeScanAction(confirmScanAll, serverState, orphanScanning, orphanMessage, orphanScanText, cleanCandidates, model, scope)) {
            Text("继续扫描")
          }
        },
        dismissButton = { TextButton({ confirmScanAll.value = false }) { Text("取消") } },
      )
    }
    // The list is captured once, so the confirm lambda uses the same candidates the dialog showed.
    val candidates = cleanCandidates.value
    if (candidates != null && server != null) {
      AlertDialog(
        onDismissRequest = { cleanCandidates.value = null },
        title = { Text("清理孤立演员") },
        text = { Text("以下 ${candidates.size} 位演员已没有任何作品：" + candidates.joinToString("、") { it.name }) },
        confirmButton = {
          TextButton(
            {
              // Clearing first closes the dialog. The job then rechecks each candidate's work
              // count, and its returned summary text becomes the merge state's message.
              cleanCandidates.value = null
              model.runMergeJob { model._mergeState.value = MergeUiState(message = model.cleanOrphansAction(server, candidates.map { it.id })) }
            },
            enabled = enabled,
          ) { Text("确认清理") }
        },
        dismissButton = { TextButton({ cleanCandidates.value = null }) { Text("取消") } },
      )
    }
  }

  /**
   * These functions take state holders instead of values, so action objects outside Content can
   * drive the same state.
   */
  companion object {
    /** Opens the merge confirmation when a person to keep and another one are picked. */
    fun openMergeConfirm(
      picked: MutableState<Map<String, PersonRef>>,
      canonicalId: MutableState<String?>,
      confirmOpen: MutableState<*>,
      previewItems: MutableState<*>,
      previewError: MutableState<*>,
    ) {
      // Needs a keeper that is among the picks and at least two picks in all, i.e. the keeper plus
      // one other.
      if (picked.value[canonicalId.value] == null || picked.value.size < 2) return
      // The old preview and error are cleared before opening, so the dialog never shows the list
      // of an earlier merge. Setting confirmOpen then triggers the preview effect.
      @Suppress("UNCHECKED_CAST")
      (previewItems as MutableState<Any?>).value = null
      @Suppress("UNCHECKED_CAST")
      (previewError as MutableState<Any?>).value = null
      @Suppress("UNCHECKED_CAST")
      (confirmOpen as MutableState<Boolean>).value = true
    }

    /** Picks [ref], or drops it (and its place as the one kept) when it is picked. */
    fun togglePick(canonicalId: MutableState<String?>, picked: MutableState<Map<String, PersonRef>>, ref: PersonRef) {
      // Dropping the keeper also clears canonicalId, so no keeper is left that is no longer
      // picked. Adding a pick never makes it the keeper.
      if (ref.id in picked.value) {
        picked.value = picked.value - ref.id
        if (canonicalId.value == ref.id) canonicalId.value = null
      } else {
        picked.value = picked.value + (ref.id to ref)
      }
    }

    /** Looks up the persons named like the query, each with its number of works. */
    @Suppress("UNCHECKED_CAST")
    fun doSearch(
      serverState: MutableState<EmbyServer?>,
      query: MutableState<*>,
      error: MutableState<*>,
      searching: MutableState<*>,
      results: MutableState<*>,
      model: EmbyViewModel,
      scope: CoroutineScope,
    ) {
      // Returns without touching any state when there is no server or the trimmed term is blank.
      val server = serverState.value ?: return
      val term = (query.value as String).trim()
      if (term.isEmpty()) return
      (searching as MutableState<Boolean>).value = true
      (error as MutableState<String?>).value = null
      // The searching flag was set before launch, so the button disables at once.
      scope.launch {
        runCatching {
          withContext(Dispatchers.IO) {
            // Work counts come from a second request for the ids found. Persons without an id are
            // left out of that request and get 0.
            val found = EmbyClient.searchPersons(server, term, 60)
            val counts = personWorkCounts(server, found.mapNotNull { it.Id })
            found.map { it.toPersonRef(counts[it.Id] ?: 0) }
          }
        }.onSuccess {
          (results as MutableState<List<PersonRef>>).value = it
          // An empty result still replaces the old list, and the not-found text is shown in the
          // error slot.
          if (it.isEmpty()) error.value = "没有找到「$term」"
        }.onFailure { error.value = "搜索失败：${it.message}" }
        // Reached after both outcomes, because runCatching holds the failure.
        searching.value = false
      }
    }
  }
}

/** A titled card of the merge screen. */
@Composable
fun SectionCard(title: String, content: @Composable ColumnScope.() -> Unit) {
  // The card fills the width, and the title and content share one column with 6dp spacing.
  Card(Modifier.fillMaxWidth()) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
      Text(title, style = MaterialTheme.typography.titleMedium)
      content()
    }
  }
}

/**
 * The when lists every rule with no else branch, so a new PersonMergeRule entry fails to compile
 * until it gets a label here.
 */
fun mergeRuleLabel(rule: PersonMergeRule): String = when (rule) {
  PersonMergeRule.STRICT -> "同名且外部 ID 不冲突"
  PersonMergeRule.SAME_NAME_ANY_ID -> "同名即合并（忽略外部 ID）"
  PersonMergeRule.INCLUDE_SIMILAR -> "同名与前缀相似名"
}

// What the screen does, and a warning when the account may not write.
@Composable
private fun InfoCard(isAdmin: Boolean?) {
  // The same text style and colour are used for every paragraph of the card.
  SectionCard("演职员合并") {
    val style = MaterialTheme.typography.bodySmall
    val color = MaterialTheme.colorScheme.onSurfaceVariant
    Text("同一个演员因为名字写法不同（中英文 / 括号注释 / 全角半角 / 艺名），在服务器上会裂成多条 Person：作品页缺片、演职员表出现重复面孔、收藏对不上。", style = style, color = color)
    Text("这里做的事：把多条 Person 的作品引用统一到一条上，写入服务器元数据，所有客户端立即生效，之后可以撤销。", style = style, color = color)
    Text("改不了名字、删不了 Person、换不了头像 —— 保留项叫什么、用什么头像，由你选哪条决定。", style = style, color = color)
    // The warning shows only when the check said no, not while it is still unknown.
    if (isAdmin == false) {
      Surface(Modifier.fillMaxWidth(), RoundedCornerShape(8.dp), MaterialTheme.colorScheme.errorContainer) {
        Text("当前账号不是服务器管理员，服务器不接受它写入元数据：合并、撤销与清理都不可用。", Modifier.padding(12.dp), color = MaterialTheme.colorScheme.onErrorContainer)
      }
    }
  }
}

@Composable
private fun AdminBadge(isAdmin: Boolean?) {
  // Nothing is shown until the check has an answer.
  if (isAdmin != null) {
    Text(if (isAdmin) "管理员" else "非管理员", Modifier.padding(end = 12.dp), style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
  }
}

// The job under way, with its progress and a cancel, or the message it ended with.
@Composable
private fun MergeStateCard(state: MergeUiState, model: EmbyViewModel) {
  // While running, the card is titled with the job's own title; afterwards it reads "完成" above the
  // message.
  SectionCard(if (state.running) state.title else "完成") {
    if (state.running) {
      // Covers each phase, so the progress line always names one.
      val phase = when (state.phase) {
        MergePhase.COLLECTING -> "正在收集作品"
        MergePhase.WRITING -> "正在写入"
        MergePhase.DONE -> "收尾"
      }
      // The name is added only when it is non-blank, e.g. "正在写入 3 / 10：name".
      Text("$phase ${state.done} / ${state.total}" + (state.currentName?.takeIf { it.isNotBlank() }?.let { "：$it" } ?: ""))
      // A total of 0 shows an empty bar instead of dividing by zero.
      LinearProgressIndicator({ if (state.total > 0) state.done.toFloat() / state.total else 0f }, Modifier.fillMaxWidth())
      // The cancel button shows only while a job runs.
      TextButton({ EmbyViewModelAction(model, 5)() }) { Text("取消") }
    } else {
      // A finished job without a message shows an empty line above "知道了".
      Text(state.message.orEmpty())
      TextButton({ EmbyViewModelAction(model, 6)() }) { Text("知道了") }
    }
  }
}

// A search result: picture, name and works, with its pick and keep buttons; a long press copies the name.
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PersonPickRow(
  ref: PersonRef,
  server: EmbyServer,
  selected: Boolean,
  primary: Boolean,
  enabled: Boolean,
  onPick: () -> Unit,
  onSetPrimary: () -> Unit,
  onLongPress: () -> Unit,
) {
  // A tap acts like the pick button, and a long press copies the name; both are off while enabled
  // is false.
  Row(
    Modifier.fillMaxWidth().combinedClickable(enabled = enabled, onLongClick = onLongPress, onClick = onPick).padding(vertical = 4.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    PersonPicture(ref, server)
    Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
      Text(ref.name, style = MaterialTheme.typography.bodyMedium)
      Text("${ref.workCount} 部" + if (primary) " · 主条目" else "", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    TextButton(onPick, enabled = enabled) { Text(if (selected) "移除" else "并入", maxLines = 1) }
    // Disabled for the row that is already the keeper.
    TextButton(onSetPrimary, enabled = enabled && !primary) { PagingFooterLambda(25)() }
  }
}

// A picked person; [onRemove] takes it out of the picks.
@Composable
private fun PersonSummaryRow(ref: PersonRef, server: EmbyServer, onRemove: (() -> Unit)?, merging: Boolean) {
  Row(verticalAlignment = Alignment.CenterVertically) {
    PersonPicture(ref, server)
    Text("${ref.name}（${ref.workCount} 部）", Modifier.weight(1f).padding(horizontal = 8.dp))
    // The keeper row is given null and so has no remove button; the button is off during a merge.
    if (onRemove != null) TextButton(onRemove, enabled = !merging) { PagingFooterLambda(28)() }
  }
}

@Composable
private fun PersonPicture(ref: PersonRef, server: EmbyServer) {
  // A URL is built only when the person has an image tag, at most 120 wide; otherwise the person
  // icon is shown.
  EmbyImage(
    ref.imageTag?.let { EmbyClient.imageUrl(server, ref.id, "Primary", it, maxWidth = 120) },
    null,
    Modifier.size(36.dp, 48.dp),
    placeholderIcon = Icons.Filled.Person,
  )
}

// One batch of the merge history with its undo.
@Composable
fun HistoryRow(batch: PersonMergeBatch, enabled: Boolean, onAction: () -> Unit) {
  // The row shows the keeper's name, then the names merged into it.
  Row(verticalAlignment = Alignment.CenterVertically) {
    Column(Modifier.weight(1f)) {
      Text("「${batch.canonicalName}」← ${batch.memberNames.joinToString("、")}", style = MaterialTheme.typography.bodyMedium)
      // Time is formatted in the device locale's short date and time style; the failure count
      // appears only when there are failures.
      Text(
        DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(batch.createdAt)) +
          " · ${batch.items.size} 部作品" + if (batch.failures.isNotEmpty()) " · 失败 ${batch.failures.size}" else "",
        style = MaterialTheme.typography.labelSmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
      )
    }
    // The label follows the batch status, while the enabled flag comes only from the caller.
    TextButton(onAction, enabled = enabled) { Text(if (batch.status == "REVERTED") "已撤销" else "撤销") }
  }
}

// The clean-up card's buttons: scan those merged away, or (after a confirmation) every person.
@Composable
fun PersonCleanupActions(
  serverState: MutableState<*>,
  running: MutableState<Boolean>,
  result: MutableState<String?>,
  progress: MutableState<String>,
  candidates: MutableState<*>,
  confirmAll: MutableState<*>,
  model: EmbyViewModel,
  scope: CoroutineScope,
) {
  // Scans the persons merged away; it and the full-scan button are both off while a scan runs.
  @Suppress("UNCHECKED_CAST")
  OutlinedButton(PersonMergeSearchAction(serverState as MutableState<EmbyServer?>, running, result, progress, candidates, model, scope), enabled = !running.value) {
    Text("清理孤立演员", maxLines = 1)
  }
  // Only raises the flag for the confirmation dialog; the full scan runs from there.
  @Suppress("UNCHECKED_CAST")
  OutlinedButton({ (confirmAll as MutableState<Boolean>).value = true }, enabled = !running.value) { Text("扫描全部演员", maxLines = 1) }
}

/**
 * The clip is labelled "name", and a short toast confirms what was copied.
 */
private fun copyName(context: Context, name: String) {
  (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("name", name))
  Toast.makeText(context, "已复制「$name」", Toast.LENGTH_SHORT).show()
}
