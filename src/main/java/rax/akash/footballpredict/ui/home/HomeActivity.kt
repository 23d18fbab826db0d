/*
 * Hosts the home screen: a tabbed pager of fragments, a bottom bar linking to leagues, a date
 * picker, jackpot predictions and a fresh home screen, plus an ads initialisation call. It
 * implements BottomInteractor so hosted fragments can show or hide the bottom bar and the jackpot
 * link. It also implements DatePickerDialog.OnDateSetListener, so a picked date is turned into
 * text and forwarded to CalendarActivity. Views are wired once in onCreate, and the date dialog
 * built there is reused for every tap.
 */
package rax.akash.footballpredict.ui.home

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.TabLayout
import android.support.transition.TransitionManager
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.gms.ads.MobileAds

import rax.akash.footballpredict.R
import rax.akash.footballpredict.adapters.HomeAdapter
import rax.akash.footballpredict.ui.base.BaseActivity
import rax.akash.footballpredict.ui.calendar.CalendarActivity
import rax.akash.footballpredict.ui.home.interactor.BottomInteractor
import rax.akash.footballpredict.ui.jackpot.JackpotPredictionActivity
import rax.akash.footballpredict.ui.league.LeagueActivity
import rax.akash.footballpredict.util.common.gone
import rax.akash.footballpredict.util.common.visible
import rax.akash.footballpredict.util.constants.IntentKey

class HomeActivity : BaseActivity(), BottomInteractor, DatePickerDialog.OnDateSetListener {


    private val homePagerAdapter by lazy {
        HomeAdapter(supportFragmentManager)
    }

    /**
     * Holds the last picked date in the same text form that is sent to CalendarActivity, rebuilt
     * on every pick.
     */
    var date = ""
    /**
     * Built once in initViews and reused by the calendar icon, so each tap shows the same dialog
     * instance.
     */
    var dpd: DatePickerDialog? = null

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The picker reports months from zero, hence plus(1), and the parts are not zero-padded,
        // so month index 2 and day 5 end as year-3-5.
        date = "$year-${month.plus(1)}-$dayOfMonth"
        val intent = Intent(this, CalendarActivity::class.java)
        intent.putExtra(IntentKey.date, date)
        startActivity(intent)
    }

    override fun hideJackpot() {
        // INVISIBLE rather than gone keeps the label's space in the bar, so the other items do not
        // shift when it hides.
        findViewById<TextView>(R.id.jackpot_predictions).visibility = View.INVISIBLE
    }

    override fun showJackpot() {
        findViewById<TextView>(R.id.jackpot_predictions).visible()
    }

    override fun hideBottomBar() {
        // The transition must begin before the visibility change so the root animates the bar
        // collapsing instead of snapping.
        TransitionManager.beginDelayedTransition(findViewById<CoordinatorLayout>(R.id.home_root))
        findViewById<LinearLayout>(R.id.bottom_navigation).gone()
    }

    override fun showBottomBar() {
        TransitionManager.beginDelayedTransition(findViewById<CoordinatorLayout>(R.id.home_root))
        findViewById<LinearLayout>(R.id.bottom_navigation).visible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        initViews()
        MobileAds.initialize(this, getString(R.string.banner_ad_unit_id))

    }

    private fun initViews() {
        initViewPager()
        initClickListener()
        // The dialog is handed this activity, which is the OnDateSetListener here, so confirming a
        // date reaches onDateSet.
        dpd = getDatePickerDialog(this)
    }

    private fun initClickListener() {
        findViewById<TextView>(R.id.leagues).setOnClickListener {
            goToActivity(LeagueActivity::class)
        }
        findViewById<ImageView>(R.id.calender).setOnClickListener {
            dpd?.show()
        }
        findViewById<TextView>(R.id.jackpot_predictions).setOnClickListener {
            it.context.startActivity(Intent(it.context, JackpotPredictionActivity::class.java))
        }
        findViewById<ImageView>(R.id.home).setOnClickListener {
            // Starts another HomeActivity from the home icon instead of switching tabs, with no
            // intent flags set.
            it.context.startActivity(Intent(it.context, HomeActivity::class.java))
        }
    }


    private fun initViewPager() {
        findViewById<ViewPager>(R.id.home_fragment_container).run {
            adapter = homePagerAdapter
            this@HomeActivity.findViewById<TabLayout>(R.id.home_tab).setupWithViewPager(this)
            // Opens on the second tab, index 1, rather than the first.
            currentItem = 1
            // Keeps up to three pages on each side alive, so tab fragments keep their views and
            // subscriptions while the user moves between tabs.
            offscreenPageLimit = 3
        }
    }
}
