/*
 * Shows tomorrow's not-started games in two lists, featured and general, plus a banner ad. When
 * the view is created it asks the worker for both game sets. The worker calls back
 * setFeaturedGames and setGames, and each fills its own adapter, bound to its own recycler.
 * Pending requests are disposed when the view is destroyed.
 */
package rax.akash.footballpredict.ui.home.fragments

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import rax.akash.footballpredict.R
import rax.akash.footballpredict.adapters.GamesAdapter
import rax.akash.footballpredict.listners.ItemSecondClickListener
import rax.akash.footballpredict.models.FeaturedLeague
import rax.akash.footballpredict.models.Game
import rax.akash.footballpredict.models.helper.LeagueGame
import rax.akash.footballpredict.networking.constants.ParameterGame
import rax.akash.footballpredict.ui.base.BaseFragment
import rax.akash.footballpredict.ui.home.interactor.HomeViewInteractor
import rax.akash.footballpredict.ui.home.worker.HomeWorker
import rax.akash.footballpredict.ui.home.workerImpl.HomeWorkerImpl

import branelio.akash.listner.ItemClickListner

class TomorrowFragment: BaseFragment(R.layout.fragment_yesterday), HomeViewInteractor,
    ItemClickListner<LeagueGame>,
    ItemSecondClickListener<Game.Data> {

    private lateinit var adRequest: AdRequest

    /**
     * Built with this fragment as the interactor, so every result, progress and error callback
     * comes back here.
     */
    private val worker: HomeWorker by lazy {
        HomeWorkerImpl(this)
    }

    /**
     * Kept apart from featuredGamesAdapter so a result for one list never replaces the other
     * list's data. Both are lazy, so the callback and initialiseRecycler share one instance
     * whichever reaches it first.
     */
    private val gamesAdapter: GamesAdapter by lazy {
        GamesAdapter(this)
    }

    private val featuredGamesAdapter: GamesAdapter by lazy {
        GamesAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetchData()
        initialiseRecycler()
        showAd()
    }

    private fun showAd() {
        adRequest = AdRequest.Builder().build()
        // Needs a live view, which holds only because this runs from onViewCreated.
        view!!.findViewById<AdView>(R.id.app_add).loadAd(adRequest)
    }

    private fun initialiseRecycler() {
        view!!.findViewById<RecyclerView>(R.id.games_recycler).adapter = gamesAdapter
        view!!.findViewById<RecyclerView>(R.id.featured_recycler).adapter =
            featuredGamesAdapter
    }

    private fun fetchData() {
        worker.fetchFeaturedLeaguesGames(ParameterGame.Date.tomorrow)
        worker.fetchGames(ParameterGame.Date.tomorrow, ParameterGame.Status.notstarted)
    }

    override fun setGames(game: Game) {
        gamesAdapter.addNewList(game.data)
    }

    /**
     * Featured leagues are ignored here, and this fragment never calls fetchFeaturedLeague.
     */
    override fun setFeaturedLeague(league: FeaturedLeague) {
        return
    }

    override fun setFeaturedGames(leagueGame: Game) {
        featuredGamesAdapter.addNewList(leagueGame.data)
    }

    override fun onItemClick(pos: Int, item: LeagueGame) {

    }

    override fun onSecondItemClick(pos: Int, item: Game.Data) {

    }

    /**
     * Disposed before the superclass teardown so pending fetches cannot call setGames or
     * setFeaturedGames once the view is gone.
     */
    override fun onDestroyView() {
        worker.disposeAll()
        super.onDestroyView()
    }

}
