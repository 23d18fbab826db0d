/*
 * Shows a fullscreen splash with the app icon, then after a delay opens either the walkthrough or
 * the home screen. onResume starts a Handler timer, and onPause removes its pending callback, so
 * leaving before the delay ends stops the navigation until the splash is shown again.
 */
package rax.akash.footballpredict.ui.splash

import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.widget.ImageView

import com.bumptech.glide.Glide

import rax.akash.footballpredict.R
import rax.akash.footballpredict.ui.base.BaseActivity
import rax.akash.footballpredict.ui.gothrough.GoThroughActivity
import rax.akash.footballpredict.ui.home.HomeActivity
import rax.akash.footballpredict.util.constants.SharedPreferenceKey

class SplashActivity : BaseActivity() {

    var timer: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
        val imageView = findViewById<ImageView>(R.id.splash_icon)

        Glide.with(imageView.context)
            .load(R.drawable.ic_app_icon as Any)
            .into(imageView)
    }

    override fun onResume() {
        super.onResume()
        // The delay is in milliseconds, so 2000 navigates about two seconds after onResume.
        initTimer(2000)
    }

    override fun onPause() {
        super.onPause()
        timer?.removeCallbacksAndMessages(null)
    }

    private fun nextActivity() {
        // A missing flag reads as false, so a first launch goes to GoThroughActivity; once the
        // flag is stored as true, HomeActivity opens instead.
        val isGotDone = sharedPreferece.mSharedPreferences.getBoolean(SharedPreferenceKey.is_Got_done, false)
        if (!isGotDone) {
            goToActivity(GoThroughActivity::class)
            finishActivity()
        } else {
            goToActivity(HomeActivity::class)
            finishActivity()
        }
    }

    private fun initTimer(time: Long) {
        // Handler() binds to the calling thread's Looper, here the main thread, so nextActivity
        // runs there.
        timer = Handler()
        timer?.postDelayed({
            nextActivity()
        }, time)
    }
}
