/*
 * Shows the leagues of one country in a list. When the view is created, it attaches the adapter,
 * reads a country id from the arguments and asks the repository for that country's leagues. The
 * adapter is filled only when the response reports success. A progress indicator is shown on
 * subscription and hidden after both success and error. Tapping a league opens
 * LeagueDetailActivity with that league's id.
 */
package rax.akash.footballpredict.ui.league.fragments

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import rax.akash.footballpredict.R
import rax.akash.footballpredict.adapters.CountryLeagueAdapter
import rax.akash.footballpredict.models.League
import rax.akash.footballpredict.ui.base.BaseFragment
import rax.akash.footballpredict.ui.league.LeagueActivity
import rax.akash.footballpredict.ui.league.LeagueDetailActivity
import rax.akash.footballpredict.ui.league.repository.CountryLeaguesRepo
import rax.akash.footballpredict.ui.league.repositoryImpl.CountryLeaguesRepoImpl
import rax.akash.footballpredict.util.common.toast
import rax.akash.footballpredict.util.constants.IntentKey
import branelio.akash.listner.ItemClickListner

class CountryLeaguesFragment: BaseFragment(R.layout.fragment_countryleague), ItemClickListner<League.Data>{

    /**
     * Created on first use, so no repository exists until a fetch starts.
     */
    private val repo: CountryLeaguesRepo by lazy { CountryLeaguesRepoImpl() }
    /**
     * Built lazily with this fragment as its click listener, so taps come back to onItemClick.
     */
    val adapter by lazy { CountryLeagueAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialiseRecycler()
        // Without arguments nothing is requested and the list stays empty.
        arguments?.let {
            val countryId = it.getString(IntentKey.countryId)
            fetchAndSetData(countryId)
        }

    }

    private fun initialiseRecycler() {
        // Relies on the fragment's view being set, which holds when this is called from
        // onViewCreated.
        view!!.findViewById<RecyclerView>(R.id.countryLeagueRecycle).adapter = adapter
    }

    private fun fetchAndSetData(countryId: String) {
        // The subscription is kept in the inherited disposable, and progress is shown as soon as
        // the request is subscribed.
        disposable.add(repo.getCountryLeague(countryId).doOnSubscribe { showProgress() }
                .subscribe({
                    // A response whose success flag is false leaves the list unchanged but still
                    // hides progress.
                    if (it.success){
                        adapter.addNewList(it.data)
                    }
                    hideProgress()
                },{
                    // On error the message is shown as a toast and progress is hidden, as on the
                    // success path.
                    this@CountryLeaguesFragment.toast(it.localizedMessage)
                    hideProgress()
                }))
    }

    override fun onResume() {
        super.onResume()
        // The title is set only when the host is LeagueActivity; other hosts keep their own.
        if (activity is LeagueActivity){
            (activity as LeagueActivity).setTitle("Country League")
        }
    }

    /**
     * The position is ignored; only the item's id is sent, under IntentKey.leagueId.
     */
    override fun onItemClick(pos: Int, item: League.Data) {
        val intent = Intent(activity, LeagueDetailActivity::class.java)
        intent.putExtra(IntentKey.leagueId,item.id)
        startActivity(intent)
    }

}
