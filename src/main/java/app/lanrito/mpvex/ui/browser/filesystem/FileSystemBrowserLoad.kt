/*
 * Loads the directory that a FileSystemBrowserViewModel points at and fills its breadcrumbs, items
 * and error state. At the storage roots marker it lists the roots. Otherwise it scans the path,
 * tracks whether a folder that had items became empty, and may enrich the videos with metadata for
 * the card chips. It then asks for playback info. Loading is set on entry and cleared in finally
 * whatever happens.
 */
package app.lanrito.mpvex.ui.browser.filesystem

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.lanrito.mpvex.domain.browser.FileSystemItem
import app.lanrito.mpvex.repository.MediaFileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val BROWSER_TAG = "FileSystemBrowserVM"

/**
 * Each call starts its own coroutine and reads the path at that moment.
 */
fun FileSystemBrowserViewModel.loadCurrentDirectory() {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null

            try {
                val path = _currentPath.value

                // The roots view has no breadcrumbs, so the list is emptied rather than left over
                // from an earlier directory.
                if (path == STORAGE_ROOTS_MARKER) {
                    Log.d(BROWSER_TAG, "Loading storage roots")
                    _breadcrumbs.value = emptyList()

                    val storageRoots = MediaFileRepository.getStorageRoots(application)
                    _unsortedItems.value = storageRoots

                    Log.d(BROWSER_TAG, "Loaded ${storageRoots.size} storage roots")
                } else {
                    val components = MediaFileRepository.getPathComponents(path)
                    _breadcrumbs.value = components

                    Log.d(BROWSER_TAG, "Breadcrumbs updated: ${_breadcrumbs.value.size} components")

                    // scanDirectory returns a Result, and its failure goes to onFailure; an
                    // exception thrown elsewhere in this block reaches the catch below.
                    MediaFileRepository.scanDirectory(application, path)
                        .onSuccess { items ->
                            // Remember how many items the folder had to detect it becoming empty
                            val previousCount = itemCountByPath[path] ?: 0
                            // With 5 items stored for this path and 0 now, the flag turns on; 0
                            // before and 0 now leaves it as it was; any non-empty scan turns it
                            // off.
                            if (previousCount > 0 && items.isEmpty()) {
                                _itemsWereDeletedOrMoved.value = true
                                Log.d(BROWSER_TAG, "Folder became empty (had $previousCount items before)")
                            } else if (items.isNotEmpty()) {
                                _itemsWereDeletedOrMoved.value = false
                            }
                            itemCountByPath[path] = items.size
                            // The plain items are published first, so the list shows before the
                            // slower enrichment replaces them.
                            _unsortedItems.value = items

                            val folderCount = items.filterIsInstance<FileSystemItem.Folder>().size
                            val videoCount = items.filterIsInstance<FileSystemItem.VideoFile>().size
                            Log.d(BROWSER_TAG, "Loaded directory: $path with $folderCount folders, $videoCount videos")

                            val prefs = browserPreferences
                            // Enrichment runs only when at least one of the three chip settings is
                            // on; otherwise the scanned items are final.
                            val finalItems =
                                if (prefs.showResolutionChip.get() ||
                                    prefs.showFramerateInResolution.get() ||
                                    prefs.showSubtitleIndicator.get()
                                ) {
                                    Log.d(BROWSER_TAG, "Metadata chips enabled, enriching $videoCount videos")
                                    val videos = items.filterIsInstance<FileSystemItem.VideoFile>().map { it.video }
                                    val enrichedVideos = withContext(Dispatchers.IO) {
                                        metadataCache.enrichVideos(videos, browserPreferences)
                                    }
                                    // Matching is by video id; a video the cache did not return
                                    // keeps its scanned form.
                                    val enrichedById = enrichedVideos.associateBy { it.id }
                                    items.map { item ->
                                        if (item is FileSystemItem.VideoFile) {
                                            val enriched = enrichedById[item.video.id]
                                            if (enriched != null) {
                                                // The new VideoFile keeps the scanned name, path and
                                                // modification time and takes only the enriched
                                                // video.
                                                FileSystemItem.VideoFile(item.name, item.path, item.lastModified, enriched)
                                            } else {
                                                item
                                            }
                                        } else {
                                            item
                                        }
                                    }
                                } else {
                                    items
                                }

                            _unsortedItems.value = finalItems
                            // Playback info is read for the final list, after enrichment, so it
                            // covers the same videos the screen shows.
                            loadPlaybackInfo(finalItems)
                        }
                        .onFailure { error ->
                            _error.value = error.message
                            // A failed scan clears the list, so items from a previous directory do
                            // not show under the error.
                            _unsortedItems.value = emptyList()
                            Log.e(BROWSER_TAG, "Error loading directory: $path", error)
                        }
                }
            } catch (e: Exception) {
                _error.value = e.message
                _unsortedItems.value = emptyList()
                Log.e(BROWSER_TAG, "Exception loading directory", e)
            } finally {
                _isLoading.value = false
            }
        }
    }
