/*
 * Draws the card for cleaning up orphaned persons after a merge. An id 0 instance wraps a titled
 * SectionCard and, inside it, builds and invokes an id 1 copy of itself with the same fields, so
 * both share one set of MutableState objects. The id 1 branch draws several parts: the
 * explanation, an auto-cleanup switch that also writes the preference, the action buttons from
 * PersonCleanupActions, a progress line and the last result. Those parts read and write
 * cleanupRunning, cleanupProgress and cleanupResult, so state changes recompose this content. Any
 * classId other than 0 or 1 matches no branch and draws nothing.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.ui.browser.emby.components.EmbySkeletonHistory
import kotlinx.coroutines.CoroutineScope

/**
 * Composable content of the orphaned-person cleanup card (ids 0 and 1).
 */
class Function3Impl private constructor(
  private val classId: Int,
  private val scope: CoroutineScope,
  private val viewModel: EmbyViewModel,
  private val preferences: BrowserPreferences? = null,
  private val autoCleanup: MutableState<Boolean>? = null,
  private val firstActionState: MutableState<*>? = null,
  private val cleanupRunning: MutableState<Boolean>? = null,
  private val cleanupResult: MutableState<String?>? = null,
  private val cleanupProgress: MutableState<String>? = null,
  private val secondActionState: MutableState<*>? = null,
  private val thirdActionState: MutableState<*>? = null,
) {

  /**
   * Cleanup-card instance. classId is expected to be 0 or 1.
   */
  constructor(
    preferences: BrowserPreferences,
    autoCleanup: MutableState<Boolean>,
    firstActionState: MutableState<*>,
    scope: CoroutineScope,
    viewModel: EmbyViewModel,
    cleanupRunning: MutableState<Boolean>,
    cleanupResult: MutableState<String?>,
    cleanupProgress: MutableState<String>,
    secondActionState: MutableState<*>,
    thirdActionState: MutableState<*>,
    classId: Byte,
  ) : this(
    classId = classId.toInt(),
    scope = scope,
    viewModel = viewModel,
    preferences = preferences,
    autoCleanup = autoCleanup,
    firstActionState = firstActionState,
    cleanupRunning = cleanupRunning,
    cleanupResult = cleanupResult,
    cleanupProgress = cleanupProgress,
    secondActionState = secondActionState,
    thirdActionState = thirdActionState,
  )

  /**
   * The p1 argument is never read; the id 0 branch passes the card's content receiver only to fit
   * this signature.
   */
  @OptIn(ExperimentalLayoutApi::class)
  @Composable
  operator fun invoke(p1: Any?) {
    // 0 wraps the card, 1 draws its content.
    when (classId) {
      0 -> {
        // Card wrapper; its content is the id 1 branch
        SectionCard("孤立演员清理") {
          // This goes through the private constructor with an Int id and passes every field
          // unchanged, so the inner content sees the same state objects as the outer instance.
          Function3Impl(1, scope, viewModel, preferences, autoCleanup, firstActionState, cleanupRunning,
            cleanupResult, cleanupProgress, secondActionState, thirdActionState).invoke(this)
        }
      }
      1 -> {
        // The cleanup fields are nullable in the constructor; an id 1 instance always gets them.
        val preferences = preferences!!
        // A null here would throw NullPointerException during composition; the public constructor
        // only takes non-null states, so an id 0 instance built through it passes non-null values
        // on.
        val autoCleanup = autoCleanup!!
        val cleanupRunning = cleanupRunning!!
        val cleanupResult = cleanupResult!!
        val cleanupProgress = cleanupProgress!!

        // The explanation says cleanup starts a server-side person refresh task and deletes no
        // media.
        Text("合并后，被并掉的演员不再挂在任何作品上，但服务器可能还留着条目与头像。"
          + "清理会触发服务端自己的「刷新人员」任务把它们回收 —— 不会删除任何影片。",
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(8.dp))
        Row(
          modifier = Modifier.fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically
        ) {
          // weight(1f) gives the label column all width the Switch does not need, so the Switch
          // stays at the row's end.
          Column(modifier = Modifier.weight(1f)) {
            Text("合并完成后自动清理",
              style = MaterialTheme.typography.bodyMedium)
            Text("会替你触发一次服务端任务；任务跑了什么你看不见，所以默认关。",
              style = MaterialTheme.typography.labelSmall,
              color = MaterialTheme.colorScheme.onSurfaceVariant)
          }
          // The in-memory state is set first so the Switch shows the new value on the next
          // recomposition, then embyAutoCleanupAfterMerge is set to the same value. The label says
          // the setting is off by default.
          Switch(
            checked = autoCleanup.value,
            onCheckedChange = { checked ->
              autoCleanup.value = checked
              preferences.embyAutoCleanupAfterMerge.set(checked)
            }
          )
        }

        Spacer(Modifier.height(8.dp))
        FlowRow(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.spacedBy(8.dp),
          verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
          // The three action states are forced non-null here rather than with the other fields, so
          // a null one throws only when this row is drawn.
          PersonCleanupActions(firstActionState!!, cleanupRunning, cleanupResult, cleanupProgress,
            secondActionState!!, thirdActionState!!, viewModel, scope)
        }
        // Progress line while the server task runs
        if (cleanupRunning.value && cleanupProgress.value.isNotBlank()) {
          Spacer(Modifier.height(6.dp))
          Text(cleanupProgress.value,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall)
        }
        // The value is read once into a local because the property of the MutableState interface
        // cannot be smart-cast, and the null check must match the string that is shown.
        val result = cleanupResult.value
        // A null result hides the line; an empty string still adds the spacer and an empty Text.
        if (result != null) {
          Spacer(Modifier.height(6.dp))
          Text(result,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall)
        }
      }
    }
  }
}
