/*
 * Applies one player-sheet action to PlayerViewModel or the PlayerActivity behind it, with classId
 * choosing the action. The actions are removing or loading a playlist entry, switching the shown
 * panel or sheet, jumping to a chapter, scaling GIF progress, or setting the video aspect. Panel
 * and sheet state live in the view model's panelShown and sheetShown flows, and opening one resets
 * the other to None. Playlist edits replace the activity's lists with trimmed copies and keep the
 * current index and shuffle order pointing at the same items.
 */
package app.lanrito.mpvex.ui.player.controls;

import app.lanrito.mpvex.ui.player.Panels;
import app.lanrito.mpvex.ui.player.PlayerActivity;
import app.lanrito.mpvex.ui.player.PlayerHost;
import app.lanrito.mpvex.ui.player.PlayerViewModel;
import app.lanrito.mpvex.ui.player.Sheets;
import app.lanrito.mpvex.ui.player.VideoAspect;
import app.lanrito.mpvex.ui.player.controls.components.sheets.PlaylistItem;
import app.lanrito.mpvex.ui.player.engine.PlayerLib;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlayerSheetsViewModelCallbacks
implements Function1 {
    public final byte classId;
    public final PlayerViewModel viewModel;

    public PlayerSheetsViewModelCallbacks(PlayerViewModel playerViewModel, byte by) {
        this.classId = by;
        this.viewModel = playerViewModel;
    }

    @Override
    public final Object invoke(Object object) {
        byte by = this.classId;
        Sheets sheets = Sheets.None;
        Panels panels = Panels.None;
        PlayerActivity activity = null;
        Unit unit = Unit.INSTANCE;
        PlayerViewModel playerViewModel = this.viewModel;
        switch (by) {
            default: {
                // Removes the playlist entry at the given index. This branch is reached for any id
                // other than 0 through 5.
                int n = (Integer)object;
                PlayerHost host = playerViewModel.host;
                if (host instanceof PlayerActivity) {
                    activity = (PlayerActivity)host;
                }
                // Nothing happens unless the host is a PlayerActivity, the index is in range and
                // at least two entries exist, so the last remaining entry cannot be removed.
                if (activity != null && n >= 0 && n < activity.playlist.size() && activity.playlist.size() > 1) {
                    // Whether the current entry is the one being removed must be read before the
                    // list shrinks.
                    boolean bl = n == activity.getPlaylistIndex$app();
                    List playlist = CollectionsKt.toMutableList(activity.playlist);
                    playlist.remove(n);
                    activity.playlist = playlist;
                    // Titles are trimmed only when they ran parallel to the playlist, which means
                    // one longer than the new list. A list of any other length is left alone, and
                    // series keys follow the same rule.
                    if (activity.playlistTitles.size() == playlist.size() + 1) {
                        List titles = CollectionsKt.toMutableList(activity.playlistTitles);
                        titles.remove(n);
                        activity.playlistTitles = titles;
                    }
                    if (activity.playlistSeriesKeys.size() == playlist.size() + 1) {
                        List seriesKeys = CollectionsKt.toMutableList(activity.playlistSeriesKeys);
                        seriesKeys.remove(n);
                        activity.playlistSeriesKeys = seriesKeys;
                    }
                    if (!activity.shuffledIndices.isEmpty()) {
                        Iterator iterator = activity.shuffledIndices.iterator();
                        // For shuffle order [2, 0, 3, 1] and n = 1, dropping n gives [2, 0, 3] and
                        // shifting gives [1, 0, 2].
                        ArrayList remaining = new ArrayList();
                        while (iterator.hasNext()) {
                            Object element = iterator.next();
                            if (((Number)element).intValue() == n) continue;
                            remaining.add(element);
                        }
                        // indices after the removed item move down by one
                        ArrayList shifted = new ArrayList(CollectionsKt.collectionSizeOrDefault(remaining, 10));
                        Iterator remainingIterator = remaining.iterator();
                        while (remainingIterator.hasNext()) {
                            int n2 = ((Number)remainingIterator.next()).intValue();
                            shifted.add(n2 > n ? Integer.valueOf(n2 - 1) : Integer.valueOf(n2));
                        }
                        activity.shuffledIndices = shifted;
                        int position = activity.getShuffledPosition();
                        int last = activity.shuffledIndices.size() - 1;
                        // The shuffle position is clamped into the shorter list: with 3 entries
                        // left, a position of 3 becomes 2. An emptied list clamps to 0.
                        activity.setShuffledPosition(RangesKt.coerceIn(position, 0, last >= 0 ? last : 0));
                    }
                    if (bl) {
                        int last = activity.playlist.size() - 1;
                        // If the removed entry was current, the entry now at that index is loaded,
                        // or the new last entry if the removed one was last. For example, removing
                        // index 2 of 3 while it is playing loads index 1.
                        n = n > last ? last : n;
                        activity.setPlaylistIndex$app(n);
                        activity.loadPlaylistItem(n);
                    } else if (n < activity.getPlaylistIndex$app()) {
                        activity.setPlaylistIndex$app(activity.getPlaylistIndex$app() - 1);
                    }
                    activity.getViewModel().refreshPlaylistItems();
                }
                return unit;
            }
            case 5: {
                PlaylistItem item = (PlaylistItem)object;
                item.getClass();
                int n = item.index;
                PlayerHost host = playerViewModel.host;
                if (host instanceof PlayerActivity) {
                    activity = (PlayerActivity)host;
                }
                // Loading checks only the host and the range, unlike removal, so a one-entry
                // playlist can still be loaded.
                if (activity != null && n >= 0 && n < activity.playlist.size()) {
                    activity.loadPlaylistItem(n);
                }
                return unit;
            }
            case 4: {
                Panels panels2 = (Panels)object;
                panels2.getClass();
                Object current;
                // The compareAndSet loop rereads the flow and retries until the write of the new
                // panel succeeds.
                while (true) {
                    current = ((MutableStateFlow)playerViewModel.panelShown).getValue();
                    if (((MutableStateFlow)playerViewModel.panelShown).compareAndSet(current, panels2)) break;
                }
                // Choosing None brings the controls back. Any other panel hides the controls and
                // resets the sheet to None, so this path never leaves a panel and a sheet open
                // together.
                if (panels2 == panels) {
                    playerViewModel.showControls();
                } else {
                    playerViewModel.hideControls();
                    do {
                        current = ((MutableStateFlow)playerViewModel.sheetShown).getValue();
                    } while (!((MutableStateFlow)playerViewModel.sheetShown).compareAndSet(current, sheets));
                }
                return unit;
            }
            case 3: {
                Sheets sheets2 = (Sheets)object;
                sheets2.getClass();
                Object current;
                while (true) {
                    current = ((MutableStateFlow)playerViewModel.sheetShown).getValue();
                    if (((MutableStateFlow)playerViewModel.sheetShown).compareAndSet(current, sheets2)) break;
                }
                // Mirrors case 4: None shows the controls, and any other sheet hides them and
                // resets the panel to None.
                if (sheets2 == sheets) {
                    playerViewModel.showControls();
                } else {
                    playerViewModel.hideControls();
                    do {
                        current = ((MutableStateFlow)playerViewModel.panelShown).getValue();
                    } while (!((MutableStateFlow)playerViewModel.panelShown).compareAndSet(current, panels));
                }
                return unit;
            }
            case 2: {
                int n = (Integer)object;
                // The chapter property is set first and playback then resumes, so picking a
                // chapter also unpauses.
                PlayerLib.setPropertyInt("chapter", n);
                playerViewModel.unpause();
                return unit;
            }
            case 1: {
                Float progress = (Float)object;
                MutableStateFlow gifProgress = playerViewModel._gifProgress;
                // Incoming progress is multiplied by 0.6 before it is published, so 0.5 becomes
                // 0.3 and 1.0 becomes 0.6.
                Float scaled = Float.valueOf(progress.floatValue() * 0.6f);
                gifProgress.setValue(scaled);
                return unit;
            }
            case 0: 
        }
        double d = ((Double)object).doubleValue();
        // A negative ratio switches to VideoAspect.Fit, while zero and positive values go to
        // setCustomAspectRatio. For example, -1.0 selects Fit and 1.5 sets a custom ratio of 1.5.
        if (d < 0.0) {
            playerViewModel.changeVideoAspect(VideoAspect.Fit, true);
        } else {
            playerViewModel.setCustomAspectRatio(d);
        }
        return unit;
    }
}
