/*
 * Shows each betting company's bookmaker title in an item_company row and hands a tapped row's
 * position and Jackpot.Data to the click listener.
 */
package rax.akash.footballpredict.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import rax.akash.footballpredict.R
import rax.akash.footballpredict.models.Jackpot

import branelio.akash.listner.ItemClickListner

class BettingCompanyListAdapter(val clickListener: ItemClickListner<Jackpot.Data>) : BaseAdapter<BettingCompanyListAdapter.ViewHolder, Jackpot.Data>(R.layout.item_company, BettingCompanyListAdapter.ViewHolder::class.java) {

    override fun onViewCreated(view: View?) {
    }

    /**
     * Stays a nested class with a public (View) constructor because BaseAdapter builds it by
     * reflection; an inner class would fail that lookup.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name = view.findViewById<TextView>(R.id.company_name)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.name.text = data.bookmakerTitle
        holder.itemView.setOnClickListener { clickListener.onItemClick(position, data) }
    }
}
