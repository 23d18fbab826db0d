/*
 * Lists a country's leagues by their league name in the same item_league_countries row as
 * CountryAdapter and passes a tapped row's position and League.Data to the click listener.
 */
package rax.akash.footballpredict.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import rax.akash.footballpredict.R
import rax.akash.footballpredict.models.League

import branelio.akash.listner.ItemClickListner

class CountryLeagueAdapter(val clickListener: ItemClickListner<League.Data>) : BaseAdapter<CountryLeagueAdapter.ViewHolder, League.Data>(R.layout.item_league_countries, CountryLeagueAdapter.ViewHolder::class.java) {

    override fun onViewCreated(view: View?) {
    }

    /**
     * Nested with a (View) constructor, as BaseAdapter's reflective creation needs; league_name is
     * the row's only text.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name = view.findViewById<TextView>(R.id.league_name)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.name.text = data.league
        holder.itemView.setOnClickListener { clickListener.onItemClick(position, data) }
    }
}
