/*
 * mutateWithPriority builds a Mutator from the scope's Job and priority and passes it to
 * tryMutateOrCancel. It then runs the block on the receiver while holding mutex, and afterwards
 * clears its registration and unlocks. The two private helpers each run a step of a screen's work.
 * loadPersonDetails runs a load callback and then fetches an Emby person. saveConfig writes config
 * text to preferences, internal storage and an optional document tree, and reports the result with
 * toasts on the main thread.
 */
package androidx.compose.foundation

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.documentfile.provider.DocumentFile
import androidx.navigation3.runtime.NavBackStack

import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.AdvancedPreferences
import app.lanrito.mpvex.ui.browser.emby.EmbyPersonScreen
import app.lanrito.mpvex.ui.preferences.ConfigEditorScreen

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

internal suspend fun <R, T> MutatorMutex.mutateWithPriority(
    scope: CoroutineScope,
    priority: MutatePriority,
    receiver: R,
    block: suspend R.() -> T
): T {
    // The !! throws if the scope's context holds no Job.
    val currentJob = scope.coroutineContext[Job]!!
    val mutator = MutatorMutex.Mutator(priority, currentJob)

    tryMutateOrCancel(mutator)

    mutex.lock()
    try {
        return receiver.block()
    } finally {
        // This clears currentMutator only while it still holds this mutator. If another mutator
        // has replaced it, the loop breaks and leaves that one in place. If the compare fails but
        // get still returns this mutator, the loop retries.
        while (true) {
            if (currentMutator.compareAndSet(mutator, null)) {
                break
            } else {
                val job = currentMutator.get()
                if (job != mutator) break
            }
        }
        // Because this runs in finally, the lock is released even when the block throws or is
        // cancelled.
        mutex.unlock()
    }
}

// Loads the person's content, then the person item itself, falling back to a bare item when none is found.
private suspend fun loadPersonDetails(
    screen: EmbyPersonScreen,
    serverState: MutableState<EmbyServer?>,
    personState: MutableState<EmbyItem?>,
    load: suspend () -> Unit,
) {
    load()
    // If no server is set after load, personState is left unchanged.
    val server = serverState.value ?: return
    val item = EmbyRepository.getItem(server, screen.personId)
    // A null result stores a bare item built from the screen's id and name, with type "Person" and
    // empty collections.
    personState.value = item ?: EmbyItem(
        screen.personId, screen.personName, null, "Person",
        null, null, null, null,
        null, null, null, null,
        null, null, null, null,
        null, null, null, null,
        emptyMap(), emptyList(), null, null, null, null, null, null,
        emptyList(), null, emptyList(), null, emptyList(), null, emptyList(), emptyMap(),
        null, null, null, null,
    )
}

// Stores the edited config in preferences and app storage, and mirrors it into the chosen folder when one is set.
private suspend fun saveConfig(
    screen: ConfigEditorScreen,
    preferences: AdvancedPreferences,
    context: Context,
    fileName: String,
    contentState: MutableState<String>,
    directoryState: MutableState<String>,
    backStack: NavBackStack,
    hasChangesState: MutableState<Boolean>,
) {
    try {
        // Ordinal 0 saves to mpvConf and 1 to inputConf. Any other ordinal throws, and the catch
        // below shows that as a toast.
        when (screen.configType.ordinal) {
            0 -> preferences.mpvConf.set(contentState.value)
            1 -> preferences.inputConf.set(contentState.value)
            else -> throw NoWhenBranchMatchedException()
        }
        File(context.filesDir, fileName).writeText(contentState.value)
        // A blank directory means no folder was chosen, so only the preference and the internal
        // file are written.
        if (!directoryState.value.isBlank()) {
            // If fromTreeUri returns null, the !! throws, and the catch reports it.
            val directory = DocumentFile.fromTreeUri(context, Uri.parse(directoryState.value))!!
            val file = directory.findFile(fileName)
                ?: directory.createFile("text/plain", fileName)?.also { it.renameTo(fileName) }
            val uri = file?.uri
            // This early return skips the success block. hasChanges stays true and the screen
            // stays open, even though the preference and internal file are already written.
            if (uri == null) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Could not access the selected folder", Toast.LENGTH_SHORT).show()
                }
                return
            }
            // Mode "wt" truncates the file, so shorter new content leaves no old trailing bytes.
            context.contentResolver.openOutputStream(uri, "wt")?.use { stream ->
                stream.write(contentState.value.toByteArray(Charsets.UTF_8))
                stream.flush()
            }
        }
        withContext(Dispatchers.Main) {
            Toast.makeText(context, "$fileName saved", Toast.LENGTH_SHORT).show()
            hasChangesState.value = false
            backStack.removeLastOrNull()
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
        }
    }
}
