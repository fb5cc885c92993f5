package app.lanrito.mpvex.dlna

import com.obterel.upnpcast.DLNACast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// Casts to DLNA renderers: finds them, sends what the players and the Emby detail hand over to cast
// (pendingPayload), and while one plays it polls its position and passes play/pause and seeks on.
class DlnaCastManager {
  sealed interface UiState {
    data object Idle : UiState

    data class Connecting(val device: DLNACast.Device) : UiState

    // [device] plays [payload].
    data class Casting(val device: DLNACast.Device, val payload: CastPayload) : UiState

    data class Error(val message: String) : UiState
  }

  val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  var pendingPayload: CastPayload? = null

  internal val _uiState = MutableStateFlow<UiState>(UiState.Idle)
  val uiState: StateFlow<UiState> = _uiState.asStateFlow()

  internal val _devices = MutableStateFlow<List<DLNACast.Device>>(emptyList())
  val devices: StateFlow<List<DLNACast.Device>> = _devices.asStateFlow()

  // The renderer's position, length and play state as the last poll read them.
  private val _progress = MutableStateFlow<DLNACast.PositionInfo?>(null)
  val progress: StateFlow<DLNACast.PositionInfo?> = _progress.asStateFlow()
  var pollJob: Job? = null

  fun startDiscovery() {
    scope.launch(Dispatchers.IO) { _devices.value = DLNACast.search() }
  }

  // The payload handed over is used up once it plays; the position is read every second from then on.
  suspend fun connectAndCast(dev: DLNACast.Device, payload: CastPayload) {
    if (!DLNACast.cast(dev, payload.uri.toString(), payload.title)) {
      _uiState.value = UiState.Error("无法投屏到 ${dev.name}")
      return
    }
    if (pendingPayload == payload) pendingPayload = null
    _progress.value = null
    _uiState.value = UiState.Casting(dev, payload)
    pollJob?.cancel()
    pollJob = scope.launch(Dispatchers.IO) {
      while (isActive) {
        _progress.value = DLNACast.getPositionInfo()
        delay(1000)
      }
    }
  }

  // What was handed over after the cast began (an Emby item opened since) plays on the renderer casting.
  suspend fun startEmbyCast() {
    val casting = uiState.value as? UiState.Casting ?: return
    connectAndCast(casting.device, pendingPayload ?: return)
  }

  fun togglePlay() {
    scope.launch(Dispatchers.IO) {
      if (progress.value?.playing == false) DLNACast.play() else DLNACast.pause()
      _progress.value = DLNACast.getPositionInfo()
    }
  }

  fun seekTo(positionMs: Long) {
    scope.launch(Dispatchers.IO) {
      DLNACast.seek(positionMs)
      _progress.value = DLNACast.getPositionInfo()
    }
  }
}
