/*
 * Shows one match's prediction page. onCreate reads a game id and two team ids from the launching
 * intent, sets up the lists and buttons, then asks the worker for several things: match detail,
 * each team's latest games, team details, head-to-head and last-five records. The worker reports
 * back through the GameStatViewInteractor methods. Per-team replies carry an integer that is
 * compared with worker.teamOne or worker.teamTwo to choose which of the paired adapters or views
 * to fill. A separate country lookup shows or hides the jackpot button, and the worker is disposed
 * in onDestroy.
 */
package rax.akash.footballpredict.ui.game

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.ScrollView
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_game_stat.*
import rax.akash.footballpredict.R
import rax.akash.footballpredict.adapters.GameStatAdapter
import rax.akash.footballpredict.adapters.HeadToHeadAdapter
import rax.akash.footballpredict.adapters.LatestGameAdapter
import rax.akash.footballpredict.listners.ItemSecondClickListener
import rax.akash.footballpredict.models.GameStat
import rax.akash.footballpredict.models.GamesStatistics
import rax.akash.footballpredict.models.HeadToHead
import rax.akash.footballpredict.models.LastFive
import rax.akash.footballpredict.models.TeamLatestGames
import rax.akash.footballpredict.networking.Api
import rax.akash.footballpredict.ui.base.BaseActivity
import rax.akash.footballpredict.ui.calendar.CalendarActivity
import rax.akash.footballpredict.ui.game.interactor.GameStatViewInteractor
import rax.akash.footballpredict.ui.game.worker.GameStatWorker
import rax.akash.footballpredict.ui.game.workerImpl.GameStatWorkerImpl
import rax.akash.footballpredict.ui.home.HomeActivity
import rax.akash.footballpredict.ui.jackpot.JackpotPredictionActivity
import rax.akash.footballpredict.ui.league.LeagueActivity
import rax.akash.footballpredict.util.common.Transformers
import rax.akash.footballpredict.util.common.getTimeFromTimeStamp
import rax.akash.footballpredict.util.common.loadImage
import rax.akash.footballpredict.util.common.toast
import rax.akash.footballpredict.util.common.visible
import rax.akash.footballpredict.util.constants.IntentKey
import branelio.akash.listner.ItemClickListner

/**
 * Serves as the worker's interactor, the adapters' click listener and the date picker's listener,
 * so this one object receives every callback on the screen.
 */
class GameStatActivity : BaseActivity(), GameStatViewInteractor, ItemClickListner<HeadToHead.Data>, ItemSecondClickListener<TeamLatestGames.Data>, DatePickerDialog.OnDateSetListener {
    /**
     * Lazy, so it is built on first use in fetchData, after the views exist; its teamOne and
     * teamTwo values are the tags every per-team callback is matched against.
     */
    private val worker: GameStatWorker by lazy { GameStatWorkerImpl(this) }
    /**
     * Null until initViews assigns it; the calendar button shows the dialog only when it is set.
     */
    private var dpd: DatePickerDialog? = null
    val now = Calendar.getInstance()
    /**
     * HeadToHeadAdapter and both LatestGameAdapters receive this activity as their click listener;
     * the GameStatAdapters take none.
     */
    private val headToHeadAdapter by lazy { HeadToHeadAdapter(this) }
    var date = ""
    /**
     * One adapter per team: the first gets data tagged teamOne and the second gets data tagged
     * teamTwo, and the two GameStatAdapter fields below follow the same pairing.
     */
    private val latestGameAdapter by lazy { LatestGameAdapter(this) }
    private val latestGameAdapter2 by lazy { LatestGameAdapter(this) }
    private val gameStatAdapter by lazy { GameStatAdapter() }
    private val gameStatAdapter2 by lazy { GameStatAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_stat)
        initViews()
        // All three ids come from string extras named gameId, team1Id and team2Id, which the
        // launching screen must supply.
        val gameId = intent.extras.getString(IntentKey.gameId)
        val team1Id = intent.extras.getString(IntentKey.team1Id)
        val team2Id = intent.extras.getString(IntentKey.team2Id)
        // Runs after initViews so the adapters are already attached when callbacks start filling
        // them.
        fetchData(gameId, team1Id, team2Id)


    }

    /**
     * Each request reports through its own interactor method, and the per-team requests pass the
     * worker's team tag so replies for the two sides land in separate views.
     */
    private fun fetchData(gameId: String, teamIdOne: String, teamIdTwo: String) {
        worker.getGamesDetail(gameId)
        worker.getTeamLatestGamesdetails(teamIdOne, worker.teamOne)
        worker.getTeamLatestGamesdetails(teamIdTwo, worker.teamTwo)
        worker.getTeamdetail(teamIdOne, worker.teamOne)
        worker.getTeamdetail(teamIdTwo, worker.teamTwo)
        worker.getHeadToHeaddetails(gameId)
        worker.getLastFiveMatchesdetails(teamIdOne, worker.teamOne)
        worker.getLastFiveMatchesdetails(teamIdTwo, worker.teamTwo)
        // Looks up the device's country by IP. Only a country name of Kenya makes the jackpot
        // button visible; any other answer sets it INVISIBLE, so the layout keeps its space.
        disposable.add(Api.getService("http://api.ipstack.com/").getIpCountry()
            .compose(Transformers.applyItoMonS())
            .subscribe({
                if (it.countryName == "Kenya") jackpot_predictions.visible()
                else jackpot_predictions.visibility = View.INVISIBLE
            }, {
                // A failed lookup shows the error message, or an empty toast when the message is
                // null, and leaves the button as it was.
                toast(it.message ?: "")
            }))
    }

    private fun initClickListener() {
        leagues.setOnClickListener { goToActivity(LeagueActivity::class) }
        calender.setOnClickListener { dpd?.run { show() } }
        // Tapping the title closes this screen through finishActivity.
        title_.setOnClickListener { finishActivity() }
        jackpot_predictions.setOnClickListener { view ->
            view.context.startActivity(Intent(view.context, JackpotPredictionActivity::class.java))
        }
        home.setOnClickListener { view ->
            view.context.startActivity(Intent(view.context, HomeActivity::class.java))
        }
    }

    private fun initViews() {
        // Created before initClickListener runs, so the calendar button has a dialog to show from
        // its first tap.
        dpd = getDatePickerDialog(this)
        setToolBar()
        initialiseRecycler()
        initClickListener()
        goDown()
    }

    private fun goDown() {
        go_down.setOnClickListener {
            // FOCUS_UP scrolls the scroll view back to its top.
            scrool_view.fullScroll(ScrollView.FOCUS_UP)
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, so 1 is added. Picking month index 2 and day 5 gives
        // "year-3-5" with no zero padding, and CalendarActivity receives that as the "date" extra.
        date = "$year-${month + 1}-$dayOfMonth"
        val intent = Intent(this, CalendarActivity::class.java)
        intent.putExtra(IntentKey.date, date)
        startActivity(intent)
    }

    private fun initialiseRecycler() {
        head_to_head_Recycler.adapter = headToHeadAdapter
        latest_game_Recycler.adapter = latestGameAdapter
        latest_game_Recycler2.adapter = latestGameAdapter2
        gameStat_recycler.adapter = gameStatAdapter
        gameStat_recycler2.adapter = gameStatAdapter2

    }

    private fun setToolBar() {

    }

    override fun onItemClick(pos: Int, item: HeadToHead.Data) {

    }

    override fun onSecondItemClick(pos: Int, item: TeamLatestGames.Data) {

    }

    override fun setGameStatistics(gamesStatistics: GamesStatistics, teamIdentity: Int) {
        // Data tagged with neither team id is ignored.
        if (teamIdentity == worker.teamOne) gameStatAdapter.addNewList(gamesStatistics.data)
        else if (teamIdentity == worker.teamTwo)
            gameStatAdapter2.addNewList(gamesStatistics.data)
    }

    override fun setGameData(gameStat: GameStat) {
        // apply makes team1, team2, league, unixTime, prediction and the image fields refer to
        // properties of gameStat.data.
        gameStat.data.apply {
            teams_name.text = "$team1 vs $team2($league)Predictions"
            game.text = "$team1 vs $team2"
            teams_name_head_to_head.text = "$team1 vs $team2\nHead to Head"
            team_name_latest.text = "Latest Games: $team1"
            team_name_latest2.text = "Latest Games: $team2"
            team_name_stat1.text = "Games Statistics: $team1"
            team_name_stat2.text = "Games Statistics: $team2"
            game_o.text = "$team1 vs $team2"
            leauge_name.text = league
            date_time.text = unixTime.getTimeFromTimeStamp()
            team_names.text = "$team1 - $team2"
            // Shows the predicted goals for each side; for example, 2 and 1 give "2 - 1".
            score.text = "${prediction.team1} - ${prediction.team2}"
            result_of_game.text = prediction.result
            team1logo.loadImage(team1Image)
            team2logo.loadImage(team2Image)

        }
    }

    /**
     * Routes by team tag the same way as setGameStatistics; a reply matching neither tag changes
     * nothing.
     */
    override fun setTeamLatestData(teamLatestGamesData: TeamLatestGames, teamIdentity: Int) {
        if (teamIdentity == worker.teamOne) {
            latestGameAdapter.addNewList(teamLatestGamesData.data)
        } else if (teamIdentity == worker.teamTwo) {
            latestGameAdapter2.addNewList(teamLatestGamesData.data)
        }
    }

    /**
     * Each reply fills its own team's row of result cells: team1 cells from the teamOne reply's
     * homeGames and team2 cells from the teamTwo reply's awayGames. Each string is read one
     * character per cell, so it must hold at least five characters and be non-null.
     */
    override fun setLastFiveData(lastFiveData: LastFive, teamIdentity: Int) {
        if (teamIdentity == worker.teamOne) {
            val result1 = lastFiveData.data.homeGames!!.toCharArray()
            team1_result1.text = result1[0].toString()
            team1_result2.text = result1[1].toString()
            team1_result3.text = result1[2].toString()
            team1_result4.text = result1[3].toString()
            team1_result5.text = result1[4].toString()
            // Colour each result cell by win, loss or draw
            when (team1_result1.text.toString()) {
                "W" -> team1_result1.setBackgroundResource(R.color.won)
                "L" -> team1_result1.setBackgroundResource(R.color.lost)
                "D" -> team1_result1.setBackgroundResource(R.color.draw)
            }
            when (team1_result2.text.toString()) {
                "W" -> team1_result2.setBackgroundResource(R.color.won)
                "L" -> team1_result2.setBackgroundResource(R.color.lost)
                "D" -> team1_result2.setBackgroundResource(R.color.draw)
            }
            when (team1_result3.text.toString()) {
                "W" -> team1_result3.setBackgroundResource(R.color.won)
                "L" -> team1_result3.setBackgroundResource(R.color.lost)
                "D" -> team1_result3.setBackgroundResource(R.color.draw)
            }
            when (team1_result4.text.toString()) {
                "W" -> team1_result4.setBackgroundResource(R.color.won)
                "L" -> team1_result4.setBackgroundResource(R.color.lost)
                "D" -> team1_result4.setBackgroundResource(R.color.draw)
            }
            when (team1_result5.text.toString()) {
                "W" -> team1_result5.setBackgroundResource(R.color.won)
                "L" -> team1_result5.setBackgroundResource(R.color.lost)
                "D" -> team1_result5.setBackgroundResource(R.color.draw)
            }
            // Both texts come from the same teamOne reply as the result strings above.
            last_five_home.text = lastFiveData.data.homeBoth
            last_five_home_o.text = lastFiveData.data.homeOver

        } else if (teamIdentity == worker.teamTwo) {
            val result2 = lastFiveData.data.awayGames!!.toCharArray()
            team2_result1.text = result2[0].toString()
            team2_result2.text = result2[1].toString()
            team2_result3.text = result2[2].toString()
            team2_result4.text = result2[3].toString()
            team2_result5.text = result2[4].toString()
            // Only the letters W, L and D pick a colour; any other character leaves the cell's
            // background unchanged.
            when (team2_result1.text.toString()) {
                "W" -> team2_result1.setBackgroundResource(R.color.won)
                "L" -> team2_result1.setBackgroundResource(R.color.lost)
                "D" -> team2_result1.setBackgroundResource(R.color.draw)
            }
            when (team2_result2.text.toString()) {
                "W" -> team2_result2.setBackgroundResource(R.color.won)
                "L" -> team2_result2.setBackgroundResource(R.color.lost)
                "D" -> team2_result2.setBackgroundResource(R.color.draw)
            }
            when (team2_result3.text.toString()) {
                "W" -> team2_result3.setBackgroundResource(R.color.won)
                "L" -> team2_result3.setBackgroundResource(R.color.lost)
                "D" -> team2_result3.setBackgroundResource(R.color.draw)
            }
            when (team2_result4.text.toString()) {
                "W" -> team2_result4.setBackgroundResource(R.color.won)
                "L" -> team2_result4.setBackgroundResource(R.color.lost)
                "D" -> team2_result4.setBackgroundResource(R.color.draw)
            }
            when (team2_result5.text.toString()) {
                "W" -> team2_result5.setBackgroundResource(R.color.won)
                "L" -> team2_result5.setBackgroundResource(R.color.lost)
                "D" -> team2_result5.setBackgroundResource(R.color.draw)
            }
            last_5_away.text = lastFiveData.data.awayBoth
            last_5_away_o.text = lastFiveData.data.awayOver
        }
    }

    override fun setHeadToHeadData(headToHeadData: HeadToHead) {
        // The whole head-to-head list goes into a single adapter, since it describes both teams
        // together.
        headToHeadAdapter.addNewList(headToHeadData.data)
    }

    override fun onDestroy() {
        // The worker's disposeAll runs before super.onDestroy, while this activity still exists.
        worker.disposeAll()
        super.onDestroy()
    }
}
