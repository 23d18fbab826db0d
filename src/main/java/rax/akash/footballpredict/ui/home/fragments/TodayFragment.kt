/*
 * Today tab: lists featured-league games and unfinished games for today in two recyclers, shows a
 * banner ad, and toggles the host's bottom bar and jackpot link. A HomeWorkerImpl is handed this
 * fragment as its HomeViewInteractor, so fetch results come back through setGames and
 * setFeaturedGames. The host is reached through BottomInteractor only when it is a HomeActivity. A
 * country lookup decides whether the jackpot link is shown, and the worker's subscriptions are
 * dropped when the view is destroyed.
 */
package rax.akash.footballpredict.ui.home.fragments

import android.content.Context
import android.content.Intent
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
import rax.akash.footballpredict.networking.Api
import rax.akash.footballpredict.networking.constants.ParameterGame
import rax.akash.footballpredict.ui.base.BaseFragment
import rax.akash.footballpredict.ui.home.HomeActivity
import rax.akash.footballpredict.ui.home.interactor.BottomInteractor
import rax.akash.footballpredict.ui.home.interactor.HomeViewInteractor
import rax.akash.footballpredict.ui.home.worker.HomeWorker
import rax.akash.footballpredict.ui.home.workerImpl.HomeWorkerImpl
import rax.akash.footballpredict.ui.league.LeagueDetailActivity
import rax.akash.footballpredict.util.common.toast
import rax.akash.footballpredict.util.common.Transformers
import rax.akash.footballpredict.util.constants.IntentKey

import branelio.akash.listner.ItemClickListner

class TodayFragment : BaseFragment(R.layout.fragment_today),
        HomeViewInteractor, ItemClickListner<LeagueGame>,
        ItemSecondClickListener<Game.Data> {


    /**
     * Lazy, so the worker is first created by fetchData during onViewCreated, after the fragment
     * is attached.
     */
    private val worker: HomeWorker by lazy {
        HomeWorkerImpl(this)
    }

    private val gamesAdapter by lazy {
        GamesAdapter(this)
    }

    /**
     * A separate GamesAdapter instance, so featured results never mix with the main list; both
     * adapters report clicks to this fragment.
     */
    private val featuredGamesAdapter by lazy {
        GamesAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialiseRecycler()
        fetchData()
        showAd()

        this.view!!.findViewById<RecyclerView>(R.id.games_recycler).addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A positive dy means the content moved up, so the bar hides; zero or negative dy,
                // including a dy of 0 from a layout pass, shows the bar again.
                if (dy > 0) {
                    bottomInteractor?.hideBottomBar()
                    super.onScrolled(recyclerView, dx, dy)
                } else {
                    bottomInteractor?.showBottomBar()
                }
            }
        })
    }

    private fun initialiseRecycler() {
        view!!.findViewById<RecyclerView>(R.id.featured_games_recycler)
                .run {
                    adapter = featuredGamesAdapter
                }
        view!!.findViewById<RecyclerView>(R.id.games_recycler)
                .run {
                    adapter = gamesAdapter
                }

    }


    private lateinit var adRequest: AdRequest

    private fun showAd() {
        adRequest = AdRequest.Builder().build()
        view!!.findViewById<AdView>(R.id.app_add).loadAd(adRequest)
    }

    private var bottomInteractor: BottomInteractor? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // With any other host, bottomInteractor stays null and every call made on it is skipped.
        if (context is HomeActivity) {
            bottomInteractor = context
        }
    }


    private fun fetchData() {
        // Both requests use the "today" key, and the games call also filters with "notfinished".
        worker.fetchFeaturedLeaguesGames(ParameterGame.Date.today)
        worker.fetchGames(ParameterGame.Date.today, ParameterGame.Status.notfinished)
        // Jackpot predictions are only offered to users located in Kenya
        disposable.add(Api.getService("http://api.ipstack.com/")
                .getIpCountry()
                .compose(Transformers.applyItoMonS())
                .subscribe({
                    // An exact, case-sensitive match on the returned country name; any other value
                    // hides the link, and a failed lookup toasts its message, or nothing if it has
                    // none, without changing the link.
                    if (it.countryName == "Kenya") {
                        bottomInteractor?.showJackpot()
                    } else
                        bottomInteractor?.hideJackpot()
                }, { toast(it.message ?: "") }))
    }

    override fun setFeaturedLeague(league: FeaturedLeague) {
    }

    override fun setGames(game: Game) {
        gamesAdapter.addNewList(game.data)
    }

    override fun setFeaturedGames(leagueGame: Game) {
        featuredGamesAdapter.addNewList(leagueGame.data)
    }

    override fun onDestroyView() {
        // Subscriptions are disposed before the view is torn down, so late results do not reach
        // adapters whose recyclers are gone.
        worker.disposeAll()
        super.onDestroyView()
    }

    override fun onItemClick(pos: Int, item: LeagueGame) {
        val intent = Intent(activity, LeagueDetailActivity::class.java)

        // The clicked game's league id is passed to LeagueDetailActivity under the "leagueId"
        // extra.
        intent.putExtra(IntentKey.leagueId, item.league.id)
        startActivity(intent)
    }

    override fun onSecondItemClick(pos: Int, item: Game.Data) {

    }


}
