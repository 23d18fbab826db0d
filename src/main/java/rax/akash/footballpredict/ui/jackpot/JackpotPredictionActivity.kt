/*
 * Shows the betting companies offering jackpots and opens one company's predictions in a fragment
 * when its row is tapped. On creation it asks the jackpot worker for company data, which comes
 * back through setCompanyDetail into the list adapter. At the same time it looks up the user's
 * country from their IP address to decide whether the jackpot tab is visible. Picking a date in
 * the picker dialog opens the calendar screen for that date.
 */
package rax.akash.footballpredict.ui.jackpot

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_jackpot_prediction.*
import rax.akash.footballpredict.R
import rax.akash.footballpredict.adapters.BettingCompanyListAdapter
import rax.akash.footballpredict.models.Jackpot
import rax.akash.footballpredict.networking.Api
import rax.akash.footballpredict.ui.base.BaseActivity
import rax.akash.footballpredict.ui.calendar.CalendarActivity
import rax.akash.footballpredict.ui.home.HomeActivity
import rax.akash.footballpredict.ui.jackpot.fragments.CompanyPredictionFragment
import rax.akash.footballpredict.ui.jackpot.interactor.JackpotViewInteractor
import rax.akash.footballpredict.ui.jackpot.worker.JackpotWorker
import rax.akash.footballpredict.ui.jackpot.workerImpl.JackpotWorkerImpl
import rax.akash.footballpredict.ui.league.LeagueActivity
import rax.akash.footballpredict.util.common.Transformers
import rax.akash.footballpredict.util.common.toast
import rax.akash.footballpredict.util.common.visible
import rax.akash.footballpredict.util.constants.IntentKey
import branelio.akash.listner.ItemClickListner

class JackpotPredictionActivity : BaseActivity(), JackpotViewInteractor, ItemClickListner<Jackpot.Data>,
    DatePickerDialog.OnDateSetListener {
    /**
     * Created on first use and given this activity as its callback, so results arrive through the
     * JackpotViewInteractor methods below.
     */
    private val worker: JackpotWorker by lazy { JackpotWorkerImpl(this) }
    val now = Calendar.getInstance()
    private var dpd: DatePickerDialog? = null
    /**
     * Holds the last date picked in onDateSet; it stays empty until the user picks one.
     */
    var date: String = ""
    private val bettingCompanyListAdapter: BettingCompanyListAdapter by lazy {
        BettingCompanyListAdapter(
            this
        )
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months start at zero, hence the +1; nothing is zero-padded, so month index 0
        // and day 5 give a string ending in "-1-5".
        date = "$year-${month + 1}-$dayOfMonth"
        val intent = Intent(this, CalendarActivity::class.java)
        intent.putExtra(IntentKey.date, date)
        startActivity(intent)
    }

    override fun setCompanyDetail(jackpotDetail: Jackpot) {
        // Passes the company list from the worker response straight to the adapter that
        // initRecycler attached.
        bettingCompanyListAdapter.addNewList(jackpotDetail.data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jackpot_prediction)
        // setContentView has already run, so the ipstack callback can reach jackpot_predictions
        // whenever the lookup finishes.
        fetchData()
        initView()
    }

    private fun initView() {
        initRecycler()
        initClickListener()
        // Built once and reused on every calendar tap; it is given this activity, which implements
        // OnDateSetListener.
        dpd = getDatePickerDialog(this)
    }

    private fun initClickListener() {
        leagues.setOnClickListener {
            goToActivity(LeagueActivity::class)
        }
        title_.setOnClickListener {
            finishActivity()
        }
        calender.setOnClickListener {
            dpd?.show()
        }
        jackpot_predictions.setOnClickListener {
            // Starts another copy of this same screen on top of the current one.
            it.context.startActivity(Intent(it.context, JackpotPredictionActivity::class.java))
        }
        home.setOnClickListener {
            it.context.startActivity(Intent(it.context, HomeActivity::class.java))
        }
    }

    private fun initRecycler() {
        company_recycler.adapter = bettingCompanyListAdapter
    }

    private fun fetchData() {
        worker.getCompanyDetail()
        disposable.add(Api.getService("http://api.ipstack.com/")
            .getIpCountry()
            .compose(Transformers.applyItoMonS())
            .subscribe(
                {
                    // Jackpot predictions are only shown to users located in Kenya
                    if (it.countryName == "Kenya") jackpot_predictions.visible()
                    else jackpot_predictions.visibility = View.INVISIBLE
                }, {
                    // Falls back to an empty message when the error has none.
                    toast(it.message ?: "")
                }
            ))
    }

    override fun onItemClick(pos: Int, item: Jackpot.Data) {
        val fragment = CompanyPredictionFragment()
        val bundle = Bundle()
        // The keys "id" and "name" must match the keys CompanyPredictionFragment reads in
        // onViewCreated.
        bundle.putString("id", item.bookmakerId)
        bundle.putString("name", item.bookmakerTitle)
        fragment.arguments = bundle
        doFragmentTransition(R.id.jackpot_container, fragment, true)
    }

    /**
     * Only CompanyPredictionFragment shows a single jackpot's games, so this screen does nothing
     * with that callback.
     */
    override fun setJackpotDetail(jackpotDetail: Jackpot.Data.Jackpot) {

    }
}
