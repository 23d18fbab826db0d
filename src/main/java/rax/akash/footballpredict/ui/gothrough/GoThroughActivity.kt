/*
 * The walkthrough shown on a first launch: the three GoThroughFragment pages in a CustomViewPager,
 * whose swiping is off, so the next button moves on. After the last page it stores is_Got_done as
 * true, so later launches go straight to Home, and opens Home.
 */
package rax.akash.footballpredict.ui.gothrough

import android.os.Bundle
import android.widget.Button

import rax.akash.footballpredict.R
import rax.akash.footballpredict.adapters.GoThroughAdapter
import rax.akash.footballpredict.ui.base.BaseActivity
import rax.akash.footballpredict.ui.home.HomeActivity
import rax.akash.footballpredict.util.constants.SharedPreferenceKey
import rax.akash.footballpredict.util.custom.CustomViewPager
import rax.akash.footballpredict.util.custom.ImageSliderCounter
import rax.akash.footballpredict.util.custom.ZoomOutTransformer

class GoThroughActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_go_through)
        val pager = findViewById<CustomViewPager>(R.id.go_through_pager)
        pager.adapter = GoThroughAdapter(supportFragmentManager)
        pager.setPageTransformer(false, ZoomOutTransformer())
        findViewById<ImageSliderCounter>(R.id.slider_counter).setUpWithViewpager(pager)
        findViewById<Button>(R.id.next).setOnClickListener {
            if (pager.currentItem < pager.adapter!!.count - 1) {
                pager.currentItem = pager.currentItem + 1
            } else {
                sharedPreferece.mSharedPreferences.edit()
                    .putBoolean(SharedPreferenceKey.is_Got_done, true)
                    .apply()
                goToActivity(HomeActivity::class)
                finishActivity()
            }
        }
    }
}
