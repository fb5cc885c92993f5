/*
 * Runs one of thirteen small coroutine task bodies chosen by classId, casting the untyped target
 * to the type that branch needs and returning its result, which is Unit for branches run only for
 * their side effects. The branches cover DLNA discovery, text-classification sessions, tooltips,
 * UI state writes, a directory reload, permission state, network auto-connect, reachability
 * probes, timestamps, a feed reload and a release lookup. A target of the wrong type for its
 * classId fails with ClassCastException.
 */
package app.lanrito.mpvex.dlna

import android.util.Log

import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.TextClassifierHelperMethods
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope

import app.lanrito.mpvex.repository.MediaFileRepository
import app.lanrito.mpvex.ui.browser.MainScreen
import app.lanrito.mpvex.ui.browser.filesystem.FileSystemBrowserViewModel
import app.lanrito.mpvex.ui.browser.networkstreaming.NetworkBrowserViewModel
import app.lanrito.mpvex.ui.player.feed.feedSlotReload
import app.lanrito.mpvex.utils.update.Release

import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.android.gms.cast.zzaw

import java.io.IOException
import java.net.InetAddress

import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

import okhttp3.OkHttpClient
import okhttp3.Request

// 按 classId 分支执行对应的协程任务体，返回该任务的结果。
internal suspend fun dlnaSheetTask(classId: Byte, target: Any): Any? {
    return when (classId) {
        0.toByte() -> {
            val manager = target as DlnaCastManager
            // Discovery starts only from Idle, so rerunning this task while connecting or casting
            // leaves that session alone.
            if (manager.uiState.value is DlnaCastManager.UiState.Idle) manager.startDiscovery()
            Unit
        }
        1.toByte() -> {
            val impl = target as PlatformSelectionBehaviorsImpl
            val session = TextClassifierHelperMethods.createTextClassificationSession(impl.context, impl.selectedTextType)
            // The new session is stored on the behaviors object and also returned.
            impl.textClassificationSession = session
            session
        }
        2.toByte() -> {
            (target as TooltipState).dismiss()
            Unit
        }
        // This branch returns the Int result of Log.e rather than Unit.
        3.toByte() -> Log.e("MainActivity", "Error during auto-connect", target as Exception)
        4.toByte() -> {
            (target as MutableFloatState).floatValue = 0.5f
            Unit
        }
        5.toByte() -> {
            MainScreen.persistentSelectedTab = (target as MutableIntState).intValue
            Unit
        }
        6.toByte() -> {
            MediaFileRepository.clearCache()
            (target as FileSystemBrowserViewModel).loadCurrentDirectory()
            Unit
        }
        7.toByte() -> {
            // This writes true only for a Denied status; a granted permission writes false.
            MainScreen._isPermissionDenied.value = (target as PermissionState).status is PermissionStatus.Denied
            Unit
        }
        8.toByte() -> {
            val model = target as NetworkBrowserViewModel
            // This launches on the view model's scope and returns at once, without waiting for
            // tryAutoConnect.
            model.viewModelScope.launch { model.tryAutoConnect() }
            Unit
        }
        // This branch returns a Boolean; 2000 is the timeout in milliseconds.
        9.toByte() -> (target as InetAddress).isReachable(2000)
        10.toByte() -> {
            (target as SnapshotStateList<Long>).add(System.nanoTime())
            Unit
        }
        11.toByte() -> feedSlotReload(target)
        else -> {
            val request = Request.Builder().url("https://api.github.com/repos/example-owner/example-player/releases/latest").build()
            val holder = target as zzaw
            // Both the client and the Json instance come from fields of the holder, and execute
            // blocks the calling thread.
            val response = (holder.zzb_2 as OkHttpClient).newCall(request).execute()
            // A non-success response is closed before throwing, so its connection is released.
            if (!response.isSuccessful) {
                response.close()
                throw IOException("Unexpected code $response")
            }
            val body = response.body.string()
            // An empty body is rejected before decoding, with its own message.
            if (body.isEmpty()) throw IOException("Empty body")
            (holder.zzc_2 as Json).decodeFromString(Release.serializer(), body)
        }
    }
}
