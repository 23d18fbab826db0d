/*
 * Shows football games for one date, taken from the launching intent's "date" extra or picked
 * later in a date dialog. fetchData passes that date to a lazily built CalendarWorker twice: once
 * plainly and once with the "notfinished" filter. Results come back through the
 * CalendarViewInteractor callbacks, each filling its own GamesAdapter behind a separate
 * RecyclerView. setGames also starts a country lookup that toggles the jackpot link. onDestroy has
 * the worker dispose its work.
 */
package rax.akash.footballpredict.ui.calendar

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
import rax.akash.footballpredict.listners.ItemSecondClickListener
import rax.akash.footballpredict.models.Game
import rax.akash.footballpredict.networking.Api
import rax.akash.footballpredict.networking.constants.ParameterGame
import rax.akash.footballpredict.ui.base.BaseActivity
import rax.akash.footballpredict.ui.calendar.interactor.CalendarViewInteractor
import rax.akash.footballpredict.ui.calendar.worker.CalendarWorker
import rax.akash.footballpredict.ui.calendar.workerImpl.CalendarWorkerImpl
import rax.akash.footballpredict.ui.home.HomeActivity
import rax.akash.footballpredict.ui.jackpot.JackpotPredictionActivity
import rax.akash.footballpredict.ui.league.LeagueActivity
import rax.akash.footballpredict.util.common.Transformers
import rax.akash.footballpredict.util.common.toast
import rax.akash.footballpredict.util.common.visible
import rax.akash.footballpredict.util.constants.IntentKey

class CalendarActivity : BaseActivity(),
                                                  CalendarViewInteractor,
                                                  ItemSecondClickListener<Game.Data>,
        DatePickerDialog.OnDateSetListener {

    var dpd: DatePickerDialog? = null
    val now = java.util.Calendar.getInstance()
    var date = ""
    /**
     * Built on first access with this activity as its interactor, so the first fetchData call
     * creates it.
     */
    val worker: CalendarWorker by lazy { CalendarWorkerImpl(this) }
    private val gamesAdapter: GamesAdapter by lazy { GamesAdapter(this) }
    /**
     * A second adapter instance, so featured games and the main list never share a backing list.
     */
    private val featuredGamesAdapter: GamesAdapter by lazy { GamesAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar)

        initView()
        findViewById<TextView>(R.id.calender_date).text = intent.getStringExtra(IntentKey.date);
        if(intent != null){
            fetchData(intent.getStringExtra(IntentKey.date))
        }

    }

    private fun initView() {
        // The dialog is created once and reused for every tap on the calendar icon, with the
        // activity passed in as its OnDateSetListener.
        dpd = getDatePickerDialog(this)
        findViewById<RecyclerView>(R.id.calendar_recycler).adapter = gamesAdapter
        findViewById<RecyclerView>(R.id.featured_recycler).adapter = featuredGamesAdapter
        initClickListener()
    }

    private fun initClickListener() {
        findViewById<ImageView>(R.id.calender).setOnClickListener {
            dpd?.show()
        }
        findViewById<TextView>(R.id.leagues).setOnClickListener {
            finishActivity()
            goToActivity(LeagueActivity::class)
        }
        findViewById<TextView>(R.id.title_).setOnClickListener {
            finishActivity()
        }
        findViewById<TextView>(R.id.jackpot_predictions).setOnClickListener {
            val intent = Intent(it.context, JackpotPredictionActivity::class.java)
            it.context.startActivity(intent)
        }
        findViewById<ImageView>(R.id.home).setOnClickListener {
            val intent = Intent(it.context, HomeActivity::class.java)
            it.context.startActivity(intent)
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, hence the +1. Picking the third day of the first month
        // gives "year-1-3", with no zero padding.
        date = "$year-${month + 1}-$dayOfMonth"
        fetchData(date)
        findViewById<TextView>(R.id.calender_date).text = date
    }

    private fun fetchData(date: String) {
        worker.fetchGame(date)
        // The second call differs only by the "notfinished" status string passed with the same
        // date.
        worker.fetchGames(date, ParameterGame.Status.notfinished)
    }

    /**
     * Every delivery of the main list repeats the country lookup, so the jackpot link's visibility
     * follows the latest response.
     */
    override fun setGames(games: Game) {
        gamesAdapter.addNewList(games.data)
        // Jackpot predictions are only shown to users located in Kenya
        disposable.add(Api.getService("http://api.ipstack.com/")
                .getIpCountry()
                .compose(Transformers.applyItoMonS())
                .subscribe(
                        {
                            // Exact, case-sensitive match on the country name returned by the
                            // lookup.
                            if (it.countryName == "Kenya") {
                                findViewById<TextView>(R.id.jackpot_predictions).visible()
                            } else {
                                // INVISIBLE keeps the link's layout space, so surrounding views do
                                // not shift when it is hidden.
                                findViewById<TextView>(R.id.jackpot_predictions).visibility = View.INVISIBLE
                            }
                        },
                        {
                            // A failed lookup leaves the link's visibility unchanged and shows the
                            // error message, or an empty toast if there is none.
                            toast(it.message ?: "")
                        }
                ))
    }

    override fun setFeaturedGames(games: Game) {
        featuredGamesAdapter.addNewList(games.data)
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so the worker's work is released while the activity still
        // exists.
        worker.disposeAll()
        super.onDestroy()
    }

    override fun onSecondItemClick(pos: Int, item: Game.Data) {

    }

}
