package app.lanrito.mpvex

import android.app.Application
import android.content.Context
import app.lanrito.mpvex.di.appModules
import app.lanrito.mpvex.presentation.crash.CrashActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {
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
