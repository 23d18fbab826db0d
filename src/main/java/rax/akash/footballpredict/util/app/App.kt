/*
 * Application subclass that sets the app-wide serif font at startup, exposes itself through a
 * static reference, and lazily holds shared preferences and an Rx disposable container.
 */
package rax.akash.footballpredict.util.app

import android.app.Application
import io.reactivex.disposables.CompositeDisposable
import rax.akash.footballpredict.util.common.SharedPreferenceUtils
import rax.akash.footballpredict.util.common.TypefaceUtil

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        TypefaceUtil.overrideFont(this,"SERIF", "nanum.ttf")
        // Must run before any App.app read, or the lateinit property throws.
        application = this
    }

    val preferences by lazy {
        SharedPreferenceUtils(this)
    }
    val disposable by lazy {
        CompositeDisposable()
    }
    companion object {
        lateinit var application: App
        @JvmStatic
        val app: App
            get() = application
    }

}
