/*
 * Wraps one of two click handlers in a single function object, with kind fixed by the constructor
 * that ran. Kind 0 clears a flag and launches an orphan scan job for the current server in the
 * given scope. Kind 1 sets the flag once a selection value exists. Each constructor fills only its
 * own lateinit fields, so invoke must read only the fields of the branch matching kind.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.subtitle.SubtitleSearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PersonMergeScanAction : () -> Unit {
    /**
     * Set to 0 by the orphan-scan constructor and 1 by the subtitle constructor; invoke treats any
     * value other than 0 as 1.
     */
    private val kind: Int
    private val flag: MutableState<Boolean>
    private val scope: CoroutineScope

    // Orphan scan
    private lateinit var serverState: MutableState<EmbyServer?>
    /**
     * These lateinit fields stay unset after the subtitle constructor, and reading one would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var embyModel: EmbyViewModel
    private lateinit var firstState: MutableState<*>
    private lateinit var secondState: MutableState<*>
    private lateinit var thirdState: MutableState<*>
    private lateinit var fourthState: MutableState<*>

    // Subtitle search
    private lateinit var server: EmbyServer
    /**
     * Stays null after the orphan-scan constructor; in kind 1 a null value means no selection, so
     * invoke leaves the flag alone.
     */
    private var selectedIndexInt: String? = null
    private lateinit var model: SubtitleSearchViewModel
    private lateinit var itemId: String
    private lateinit var selectedTrackIndex: MutableState<*>
    private lateinit var result: MutableState<*>

    /** Clears the flag and scans the current server for orphans. */
    constructor(
        flag: MutableState<Boolean>,
        serverState: MutableState<EmbyServer?>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        model: EmbyViewModel,
        scope: CoroutineScope
    ) {
        kind = 0
        this.flag = flag
        this.scope = scope
        this.serverState = serverState
        this.embyModel = model
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
    }

    /** Sets the flag and starts the subtitle job when a selection exists. */
    constructor(
        server: EmbyServer,
        selectedIndexInt: String?,
        scope: CoroutineScope,
        flag: MutableState<Boolean>,
        model: SubtitleSearchViewModel,
        itemId: String,
        selectedTrackIndex: MutableState<*>,
        result: MutableState<*>
    ) {
        kind = 1
        this.server = server
        this.selectedIndexInt = selectedIndexInt
        this.scope = scope
        this.flag = flag
        this.model = model
        this.itemId = itemId
        this.selectedTrackIndex = selectedTrackIndex
        this.result = result
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                // The flag is cleared before the server check, so it ends false even when no
                // server is set.
                flag.value = false
                val current = serverState.value
                if (current != null) {
                    // The job object is passed as the coroutine body; its first argument is true
                    // here, while PersonMergeSearchAction passes false.
                    scope.launch(
                        block = PersonMergeScreenContentScanOrphansJob(
                            true, embyModel, current, firstState, secondState, thirdState, fourthState, null
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            else -> {
                val selected = selectedIndexInt
                if (selected != null) {
                    flag.value = true
                    // The job it launched, R8's body 12 under the lifecycle library's class
                    // RepeatOnLifecycleKt$repeatOnLifecycle$3$1, is in no file.
                }
            }
        }
    }
}
