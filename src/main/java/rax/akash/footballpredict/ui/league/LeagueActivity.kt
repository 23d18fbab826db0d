/*
 * Runs the league browsing screen. onCreate sets up the toolbar and shows the country list. When
 * that list calls goToCountryLeagueFragment, the activity passes the given Bundle to the country
 * leagues fragment and shows that fragment. Both fragments are created lazily and live as long as
 * the activity. Back handling is shared between the toolbar's up arrow and the system back key,
 * and it closes the activity rather than leaving the fragment container empty.
 */
package rax.akash.footballpredict.ui.league

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.Toolbar
import android.widget.ImageView
import rax.akash.footballpredict.R
import rax.akash.footballpredict.models.FeaturedLeague
import rax.akash.footballpredict.models.Game
import rax.akash.footballpredict.ui.base.BaseActivity
import rax.akash.footballpredict.ui.home.interactor.HomeViewInteractor
import rax.akash.footballpredict.ui.league.fragments.CountryFragment
import rax.akash.footballpredict.ui.league.fragments.CountryLeaguesFragment
import rax.akash.footballpredict.ui.league.interactor.LeagueFragmentInteractor
import rax.akash.footballpredict.util.common.gone

class LeagueActivity : BaseActivity(), LeagueFragmentInteractor, HomeViewInteractor {


    /**
     * Built on first access, so the same instance is shown every time the activity displays the
     * country list.
     */
    private val countryFragment by lazy {
        CountryFragment()
    }

    /**
     * One instance is reused for every country, so each goToCountryLeagueFragment call overwrites
     * its arguments.
     */
    private val countryLeaguesFragment by lazy {
        CountryLeaguesFragment()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_league)
        initToolbar()
        doFragmentTransition(fragment = countryFragment, addToBackstack = true)
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.app_tool_bar)
        setSupportActionBar(toolbar)

        val ivCalender = findViewById<ImageView>(R.id.calender)
        // The shared toolbar layout includes a calendar icon and a container that this screen
        // hides.
        ivCalender.gone()
        val tool_bar_container = findViewById<ConstraintLayout>(R.id.tool_bar_container)
        tool_bar_container.gone()

        // The !! relies on setSupportActionBar having run two lines above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun goToCountryLeagueFragment(bundle: Bundle) {
        countryLeaguesFragment.arguments = bundle
        doFragmentTransition(fragment = countryLeaguesFragment, addToBackstack = true)
    }

    override fun setGames(game: Game) {
    }

    override fun setFeaturedGames(leagueGame: Game) {
    }

    override fun setFeaturedLeague(league: FeaturedLeague) {
    }

    override fun onBackPressed() {
        // When getBackStackCount reports a single entry, the activity finishes instead of popping
        // it, because onCreate placed the country list on the back stack.
        if (getBackStackCount() == 1) finishActivity() else super.onBackPressed()
    }

    fun setTitle(title: String) {
        val toolbar = findViewById<Toolbar>(R.id.app_tool_bar)
        toolbar.title = title
    }

}
