/*
 * Shows one league's details, standings and games for the leagueId passed in the launching Intent.
 * fetchData asks the worker for all three. The worker receives this activity as its interactor and
 * returns results through setLeagueData, setStandingsData and setGamesData, which fill the title
 * and the two RecyclerView adapters. An IP-country lookup runs alongside these requests and
 * decides whether the jackpot link is visible. Header views either open other screens or close
 * this one, and the calendar icon opens the date picker. onDateSet then hands the chosen day to
 * CalendarActivity.
 */
package rax.akash.footballpredict.ui.league

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import rax.akash.footballpredict.R
import rax.akash.footballpredict.adapters.GamesAdapter
import rax.akash.footballpredict.adapters.StandingDetailAdapter
import rax.akash.footballpredict.listners.ItemSecondClickListener
import rax.akash.footballpredict.models.Game
import rax.akash.footballpredict.models.LeagueDetail
import rax.akash.footballpredict.models.Standing
import rax.akash.footballpredict.networking.Api
import rax.akash.footballpredict.networking.constants.ParameterGame
import rax.akash.footballpredict.ui.base.BaseActivity
import rax.akash.footballpredict.ui.calendar.CalendarActivity
import rax.akash.footballpredict.ui.home.HomeActivity
import rax.akash.footballpredict.ui.jackpot.JackpotPredictionActivity
import rax.akash.footballpredict.ui.league.interactor.LeagueDetailViewInteractor
import rax.akash.footballpredict.ui.league.worker.LeagueDetailWorker
import rax.akash.footballpredict.ui.league.workerImpl.LeagueDetailWorkerImpl
import rax.akash.footballpredict.util.common.Transformers
import rax.akash.footballpredict.util.common.toast
import rax.akash.footballpredict.util.common.visible
import rax.akash.footballpredict.util.constants.IntentKey
import branelio.akash.listner.ItemClickListner

class LeagueDetailActivity : BaseActivity(), ItemClickListner<Standing.Data>,
    LeagueDetailViewInteractor, ItemSecondClickListener<Game.Data>, DatePickerDialog.OnDateSetListener {
    /**
     * Assigned in onCreate after initViews, and the calendar click calls show through a safe call,
     * so a tap before the assignment does nothing.
     */
    var dpd: DatePickerDialog? = null
    /**
     * Receives this activity as its callback target and is created on the first fetchData call.
     */
    private val worker: LeagueDetailWorker by lazy { LeagueDetailWorkerImpl(this) }
    private val gamesAdapter: GamesAdapter by lazy {
        GamesAdapter(this)
    }
    private val standingDetailAdapter by lazy {
        StandingDetailAdapter(this)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, so January arrives as 0 and is sent as 1. No value is
        // zero-padded, so the extra has the form year-M-D with single digits where they occur.
        val monthOfYear = month + 1

        val date = "$year-" + monthOfYear + "-" + dayOfMonth
        val intent = Intent(this, CalendarActivity::class.java)
        intent.putExtra(IntentKey.date, date)
        startActivity(intent)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leaguedetail)
        initViews()
        dpd = getDatePickerDialog(this)
        val leagueId = intent.getStringExtra(IntentKey.leagueId)
        // Without a leagueId extra nothing is requested, and the title and both lists stay empty.
        leagueId?.let { fetchData(it) }
    }

    private fun initViews() {


        findViewById<TextView>(R.id.title_).setOnClickListener{
            finishActivity()
        }
        findViewById<ImageView>(R.id.calender).setOnClickListener {
            dpd?.show()
        }
        findViewById<TextView>(R.id.leagues).setOnClickListener {
            // This screen closes before LeagueActivity is opened, so it is not left underneath it.
            finishActivity()
            goToActivity(LeagueActivity::class)
            }
        findViewById<TextView>(R.id.jackpot_predictions).setOnClickListener {
            it.context.startActivity(Intent(it.context, JackpotPredictionActivity::class.java))
        }
        findViewById<ImageView>(R.id.home).setOnClickListener {
            it.context.startActivity(Intent(it.context, HomeActivity::class.java))
        }
        setToolBar()
        initialiseRecycler()
    }

    private fun initialiseRecycler() {
        // Both adapters are empty here and are filled later by the worker callbacks.
        findViewById<RecyclerView>(R.id.game_recycler).adapter = gamesAdapter
        findViewById<RecyclerView>(R.id.detail_recycler).adapter = standingDetailAdapter
    }

    private fun fetchData(leagueId: String) {
        worker.getLeagueDetail(leagueId)
        worker.getLeagueStandings(leagueId)
        // The games request is filtered by a map whose only entry is league_id.
        worker.getLeagueGames(hashMapOf(Pair(ParameterGame.leagueId, leagueId)))

        // Jackpot predictions are only shown to users located in Kenya
        disposable.add(Api.getService("http://api.ipstack.com/")
            .getIpCountry()
            .compose(Transformers.applyItoMonS())
            .subscribe({ ipCountry ->
                if (ipCountry.countryName == "Kenya") {
                    // The else branch uses INVISIBLE rather than hiding the link completely, so it
                    // keeps its space in the header. If the lookup fails, the link keeps its
                    // layout default and a toast shows the error message, or an empty string when
                    // the message is null.
                    findViewById<TextView>(R.id.jackpot_predictions).visible()
                }else{
                    findViewById<TextView>(R.id.jackpot_predictions).visibility = View.INVISIBLE
                }
            }, { t ->
                toast(t.message ?: "")
            }))
    }


    override fun setLeagueData(detail: LeagueDetail) {
        findViewById<TextView>(R.id.league_name).text = detail.data.title
    }

    override fun setStandingsData(standing: Standing) {
        // Standings rows are the team rows of every table in standing.data, handed over through
        // the adapter's addNewList.
        standingDetailAdapter.addNewList(standing.data.flatMap { it.table })
    }


    private fun setToolBar() {

    }

    override fun onItemClick(pos: Int, item: Standing.Data) {
    }

    override fun setGamesData(games: Game) {
        // Game rows are handed to the adapter in the same way, using games.data.
        gamesAdapter.addNewList(games.data)
    }

    override fun onSecondItemClick(pos: Int, item: Game.Data) {

    }


}
