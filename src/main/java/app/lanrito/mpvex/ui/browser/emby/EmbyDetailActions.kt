/*
 * Runs two Emby detail-screen actions: marking an item played or unplayed, and toggling its
 * favorite flag. Each awaits a view-model call that returns a Result, then updates the shared
 * MutableState holding the displayed item and shows a short toast with the outcome or the error
 * message.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.EmbyUserData

internal suspend fun setPlayedAndToast(
    model: EmbyViewModel,
    server: EmbyServer,
    playedItemId: String,
    played: Boolean,
    current: EmbyItem,
    context: Context,
    state: MutableState<EmbyItem>,
) {
    val result = model.setPlayed(server, playedItemId, played)
    val failed = result.isFailure
    // Only a failure touches state, resetting it to current so that a change the caller already
    // showed is undone.
    if (failed) {
        state.value = current
    }

    Toast.makeText(
        context,
        when {
            failed -> "标记失败：${result.exceptionOrNull()?.message ?: "未知错误"}"
            played -> "已标记为已播放"
            else -> "已标记为未播放"
        },
        Toast.LENGTH_SHORT,
    ).show()
}

internal suspend fun toggleFavoriteAndToast(
    model: EmbyViewModel,
    server: EmbyServer,
    item: EmbyItem,
    played: Boolean,
    context: Context,
    screen: EmbyPersonScreen,
    state: MutableState<EmbyItem>,
) {
    // Asks for the opposite flag, with missing UserData counted as not favorite, so a null or
    // false flag requests true.
    val result = model.toggleFavorite(server, item, !(item.UserData?.IsFavorite ?: false))
    // Null means the call failed.
    val favorite = result.getOrNull()
    // On failure the flag falls back to the value handed in by the caller.
    state.value = item.copy(
        UserData = (
            item.UserData ?: EmbyUserData()
            ).copy(IsFavorite = favorite ?: played)
    )
    Toast.makeText(
        context,
        when (favorite) {
            true -> "已收藏「${screen.personName}」"
            false -> "已取消收藏「${screen.personName}」"
            null -> "收藏失败：${result.exceptionOrNull()?.message ?: "未知错误"}"
        },
        Toast.LENGTH_SHORT,
    ).show()
}
