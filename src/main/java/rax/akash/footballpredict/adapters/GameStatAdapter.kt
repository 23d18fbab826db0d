/*
 * Shows one statistic per row, its name with total, home and away values set as text exactly as
 * they arrive in GamesStatistics.Data; rows take no clicks.
 */
package rax.akash.footballpredict.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import rax.akash.footballpredict.R
import rax.akash.footballpredict.models.GamesStatistics

class GameStatAdapter : BaseAdapter<GameStatAdapter.ViewHolder, GamesStatistics.Data>(R.layout.item_game_stat, GameStatAdapter.ViewHolder::class.java) {

    override fun onViewCreated(view: View?) {
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name = view.findViewById<TextView>(R.id.stat_name)
        val total = view.findViewById<TextView>(R.id.stat_total)
        val home = view.findViewById<TextView>(R.id.stat_home)
        val away = view.findViewById<TextView>(R.id.stat_away)
    }

    /**
     * Holders are reused, so all four texts are set on each bind to replace the previous row's
     * values.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.name.text = data.name
        holder.total.text = data.total
        holder.home.text = data.home
        holder.away.text = data.away
    }
}
