package app.lanrito.mpvex.ui.browser.videolist

import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.ui.browser.filesystem.FileSystemBrowserViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

// Selection-manager delete handler for the video list; the second argument is ignored.
fun videoListDeleteHandler(viewModel: VideoListViewModel): suspend (List<Video>, Boolean) -> Any? =
  { videos, _ -> viewModel.deleteVideos(videos) }

// Selection-manager delete handler for the file system browser; the second argument is ignored.
fun fileSystemDeleteHandler(viewModel: FileSystemBrowserViewModel): suspend (List<Video>, Boolean) -> Any? =
  { videos, _ -> viewModel.deleteVideos(videos) }

// Emits the number of combined lists followed by " 项".
fun itemCountText(flows: List<Flow<List<*>>>): Flow<String> =
  combine(flows) { lists -> "${lists.size} 项" }
