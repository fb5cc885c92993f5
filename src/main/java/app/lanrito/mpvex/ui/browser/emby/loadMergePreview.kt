/*
 * Works out which items a person merge would touch, reading the dialog's state holders and writing
 * the item list, an error text or the loading flag back into them; the fetch runs on the IO
 * dispatcher.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.PersonRef
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the affected-items preview while the merge confirmation is open,
 * *before* anything is changed on the server.
 */
suspend fun loadMergePreview(
    mergeConfirmOpen: MutableState<Boolean>,
    server: MutableState<EmbyServer?>,
    picked: MutableState<Map<String, PersonRef>>,
    canonicalId: MutableState<String?>,
    previewLoading: MutableState<Boolean>,
    previewError: MutableState<String?>,
    model: EmbyViewModel,
    previewItems: MutableState<List<PersonRef>?>,
) {
    if (!mergeConfirmOpen.value) return
    val srv = server.value ?: return
    val canonical = picked.value[canonicalId.value] ?: return
    // Every picked person except the canonical one is a merge source, so three picked with one
    // canonical gives two sources.
    val sources = picked.value.values.filter { it.id != canonical.id }
    if (sources.isEmpty()) return
    previewLoading.value = true
    // Clears any earlier error so a stale message is not shown during the new load.
    previewError.value = null
    val r =
        runCatching {
            withContext(Dispatchers.IO) {
                previewMergeItems(model, srv, sources)
            }
        }
    r.onSuccess { previewItems.value = it }
    r.onFailure { e ->
        if (e is CancellationException) throw e
        previewError.value = e.message ?: "预览失败"
    }
    previewLoading.value = false
}
