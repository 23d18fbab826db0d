/*
 * Tips tab: once its view exists it attaches a TipsAdapter to the recycler and requests tips from
 * Api. The subscription is registered in the inherited disposable so it can be cleared along with
 * the fragment. Successful responses fill the list, and anything else ends in a toast.
 */
package rax.akash.footballpredict.ui.home.fragments

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View

import rax.akash.footballpredict.R
import rax.akash.footballpredict.adapters.TipsAdapter
import rax.akash.footballpredict.networking.Api
import rax.akash.footballpredict.ui.base.BaseFragment
import rax.akash.footballpredict.util.common.toast
import rax.akash.footballpredict.util.common.Transformers

class TipsFragment : BaseFragment(R.layout.fragment_tips) {

    val adapter by lazy {
        TipsAdapter()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
        fetchAndSetData()
    }

    private fun initRecycler() {
        view!!.findViewById<RecyclerView>(R.id.tip_recycler).run {
            adapter = this@TipsFragment.adapter
        }
    }

    private fun fetchAndSetData() {
        disposable.add(
            Api.getService()
                .getTips()
                .compose(Transformers.applyItoMonS())
                .subscribe({
                    // Only a response flagged as success reaches the adapter; a false flag shows
                    // the generic error string, and a transport error shows the error's own
                    // message.
                    if (it.success) {
                        adapter.addNewList(it.data)
                    } else if (!it.success) {
                        toast(getString(R.string.sorry_some_wrong))
                    }
                }, {
                    toast(it.localizedMessage)
                })

        )
    }
}
