package app.lanrito.mpvex

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.lanrito.mpvex.di.appModules
import app.lanrito.mpvex.presentation.crash.CrashActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

// The owner of the view models that outlive a screen, such as the one that starts a playlist's playback.
class App : Application(), ViewModelStoreOwner {
  override val viewModelStore = ViewModelStore()

  override fun onCreate() {
    super.onCreate()
    instance = this
    CrashActivity.install(this)
    startKoin {
      androidContext(this@App)
      modules(appModules)
    }
  }

  companion object {
    // The application context for code that runs outside a component, such as the boot marker.
    @JvmStatic
    var instance: Context? = null
  }
}
