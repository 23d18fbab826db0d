/*
 * Lists countries by name in item_league_countries rows, the layout CountryLeagueAdapter also
 * uses, and passes a tapped row's position and Country.Data to CountryClickListner.onCountryClick.
 */
package rax.akash.footballpredict.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import rax.akash.footballpredict.R
import rax.akash.footballpredict.models.Country
import rax.akash.footballpredict.ui.league.listner.CountryClickListner

class CountryAdapter(val clickListener: CountryClickListner) : BaseAdapter<CountryAdapter.ViewHolder, Country.Data>(R.layout.item_league_countries, CountryAdapter.ViewHolder::class.java) {

    override fun onViewCreated(view: View?) {
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name = view.findViewById<TextView>(R.id.league_name)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.name.text = data.name
        // Set on every bind, so a recycled row view reports the country it shows now, not the one
        // it showed before.
        holder.itemView.setOnClickListener { clickListener.onCountryClick(position, data) }
    }
}
