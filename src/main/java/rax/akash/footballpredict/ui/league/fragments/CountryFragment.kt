/*
 * Shows a featured-league list and an alphabetical country list in two recyclers, and routes taps
 * to the league detail, jackpot and home screens. When the view is created, it asks the home
 * worker for featured data, which comes back through the HomeViewInteractor callbacks. It then
 * wires the buttons, attaches the adapters and starts the country and IP-country requests, both
 * held in the base fragment's disposable. A country tap is handed to the hosting LeagueActivity,
 * captured in onAttach, as a bundle carrying the country id.
 */
package rax.akash.footballpredict.ui.league.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import io.reactivex.Observable

import rax.akash.footballpredict.R
import rax.akash.footballpredict.adapters.CountryAdapter
import rax.akash.footballpredict.adapters.LeagueListAdapter
import rax.akash.footballpredict.listners.ItemSecondClickListener
import rax.akash.footballpredict.models.Country
import rax.akash.footballpredict.models.FeaturedLeague
import rax.akash.footballpredict.models.Game
import rax.akash.footballpredict.networking.Api
import rax.akash.footballpredict.ui.base.BaseFragment
import rax.akash.footballpredict.ui.home.HomeActivity
import rax.akash.footballpredict.ui.home.interactor.HomeViewInteractor
import rax.akash.footballpredict.ui.home.worker.HomeWorker
import rax.akash.footballpredict.ui.home.workerImpl.HomeWorkerImpl
import rax.akash.footballpredict.ui.jackpot.JackpotPredictionActivity
import rax.akash.footballpredict.ui.league.LeagueActivity
import rax.akash.footballpredict.ui.league.LeagueDetailActivity
import rax.akash.footballpredict.ui.league.interactor.LeagueFragmentInteractor
import rax.akash.footballpredict.ui.league.listner.CountryClickListner
import rax.akash.footballpredict.ui.league.repository.LeaguesRepo
import rax.akash.footballpredict.ui.league.repositoryImpl.LeaguesRepoImpl
import rax.akash.footballpredict.util.common.Transformers
import rax.akash.footballpredict.util.common.toast
import rax.akash.footballpredict.util.common.visible
import rax.akash.footballpredict.util.constants.IntentKey

class CountryFragment : BaseFragment(R.layout.fragment_country), CountryClickListner,
    ItemSecondClickListener<FeaturedLeague.Data>, HomeViewInteractor {


    val repo: LeaguesRepo by lazy { LeaguesRepoImpl() }
    val adapter by lazy { CountryAdapter(this) }
    val leaugeAdapter by lazy { LeagueListAdapter(this) }

    /**
     * The worker is given this fragment as its interactor, so its results arrive in
     * setFeaturedLeague, setFeaturedGames and setGames.
     */
    private val worker: HomeWorker by lazy { HomeWorkerImpl(this) }

    /**
     * Stays null unless the host is a LeagueActivity; while null, country taps do nothing.
     */
    var fragmentInteractor: LeagueFragmentInteractor? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fetchData()
        this.view!!.findViewById<TextView>(R.id.jackpot_predictions).setOnClickListener {
            val context = it.context
            val intent = Intent(context, JackpotPredictionActivity::class.java)
            it.context.startActivity(intent)
        }
        this.view!!.findViewById<ImageView>(R.id.home).setOnClickListener {
            val context = it.context
            val intent = Intent(context,HomeActivity::class.java)
            it.context.startActivity(intent)
        }
        initialiseRecycler()
        fetchCountries()
    }

    private fun fetchData() {
        // The empty string is passed through as the argument unchanged.
        worker.fetchFeaturedLeaguesGames("")
        worker.fetchFeaturedLeague()
    }

    private fun initialiseRecycler() {
        view!!.findViewById<RecyclerView>(R.id.featured_recycler).adapter = leaugeAdapter
        view!!.findViewById<RecyclerView>(R.id.country_recycler).adapter = adapter
    }

    private fun fetchCountries() {
        // The fragment outlives its view, so a view made again starts from an empty list.
        adapter.addNewList(emptyList())
        disposable.add(
            repo.getCountries()
                .doOnSubscribe { showProgress() }
                .flatMapObservable { Observable.just(it.data) }
                .flatMapIterable { it }
                .sorted { t1, t2 ->
                    t1.name.compareTo(t2.name, true)
                }
                .subscribe({

                    // Called once per sorted country, so the list grows item by item after the
                    // whole response has arrived.
                    adapter.addItemToList(it)
                    hideProgress()
                }, {
                    toast(it.localizedMessage)
                    hideProgress()
                })
        )

        // This request is independent of the country list; it looks up the device's country from
        // its IP address.
        disposable.add(Api.getService("http://api.ipstack.com/").getIpCountry()
            .compose(Transformers.applyItoMonS())
            .subscribe({
                // The jackpot link is shown only for an exact match on "Kenya"; otherwise it is
                // made INVISIBLE, which keeps its layout space.
                if (it.countryName == "Kenya") {
                    view!!.findViewById<TextView>(R.id.jackpot_predictions).visible()
                } else {
                    view!!.findViewById<TextView>(R.id.jackpot_predictions).visibility = View.INVISIBLE
                }
            }, {
                // A null error message shows an empty toast.
                toast(it.message ?: "")
            }))
    }


    override fun setFeaturedLeague(league: FeaturedLeague) {
        // Replaces the featured list with the data the worker delivered.
        leaugeAdapter.addNewList(league.data)
    }

    override fun setFeaturedGames(leagueGame: Game) {

    }

    override fun setGames(game: Game) {
    }

    /**
     * Opens league detail for the tapped featured league, passing its id under IntentKey.leagueId.
     */
    override fun onSecondItemClick(pos: Int, item: FeaturedLeague.Data) {
        val intent = Intent(activity,LeagueDetailActivity::class.java)
        intent.putExtra(IntentKey.leagueId,item.id)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // The title is set only when hosted by LeagueActivity; other hosts keep their own title.
        if (activity is LeagueActivity) {
            (activity as LeagueActivity).title = "Countries"
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is LeagueActivity) {
            fragmentInteractor = context
        }
    }

    override fun onCountryClick(pos: Int, data: Country.Data) {
        // run is skipped when no LeagueActivity host was captured.
        fragmentInteractor?.run {
            val bunble = Bundle()
            bunble.putString(IntentKey.countryId, data.id)
            goToCountryLeagueFragment(bunble)
        }
    }

}
