/*
 * Shows the jackpot games of one betting company inside the jackpot screen. The company id and
 * name come from the argument bundle set by JackpotPredictionActivity. The id goes to the jackpot
 * worker, which calls back into setJackpotDetail, and that fills the game adapter.
 */
package rax.akash.footballpredict.ui.jackpot.fragments

import android.os.Bundle
import android.view.View
import kotlinx.android.synthetic.main.fragment_company_prediction.*
import rax.akash.footballpredict.R
import rax.akash.footballpredict.adapters.JackpotGameAdapter
import rax.akash.footballpredict.models.Jackpot
import rax.akash.footballpredict.ui.base.BaseFragment
import rax.akash.footballpredict.ui.jackpot.interactor.JackpotViewInteractor
import rax.akash.footballpredict.ui.jackpot.worker.JackpotWorker
import rax.akash.footballpredict.ui.jackpot.workerImpl.JackpotWorkerImpl

class CompanyPredictionFragment :
    BaseFragment(R.layout.fragment_company_prediction), JackpotViewInteractor {
    private val worker: JackpotWorker by lazy { JackpotWorkerImpl(this) }
    private var jackpotGameAdapter: JackpotGameAdapter? = null
    private var bookmakerId = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made each time the view is created, so a rebuilt view starts with an
        // empty list.
        jackpotGameAdapter = JackpotGameAdapter()
        // The force unwrap throws if the fragment is shown without the argument bundle.
        bookmakerId = arguments!!.getString("id")
        bookmaker_name.text = arguments!!.getString("name")
        initialiseRecycler()
        fetchData()
    }

    private fun initialiseRecycler() {
        company_prediction_recycler.adapter = jackpotGameAdapter
    }

    private fun fetchData() {
        // Relies on bookmakerId having been read from the arguments first, which is why
        // onViewCreated calls this last.
        worker.getJackpotDetail(bookmakerId)
    }

    override fun setJackpotDetail(jackpotDetail: Jackpot.Data.Jackpot) {
        // The safe call skips the update if the adapter has not been created yet.
        jackpotGameAdapter?.addNewList(jackpotDetail.games)
    }

    /**
     * The company list is handled by the activity, so this fragment ignores that callback.
     */
    override fun setCompanyDetail(jackpotDetail: Jackpot) {

    }
}
