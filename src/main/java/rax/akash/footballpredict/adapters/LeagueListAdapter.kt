/*
 * Lists featured leagues by name and reports each tap back to the listener given at construction,
 * passing the tapped position and that league's data.
 */
package rax.akash.footballpredict.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import rax.akash.footballpredict.R
import rax.akash.footballpredict.listners.ItemSecondClickListener
import rax.akash.footballpredict.models.FeaturedLeague

class LeagueListAdapter (val secondClickListener:ItemSecondClickListener<FeaturedLeague.Data>)
    :BaseAdapter<LeagueListAdapter.ViewHolder, FeaturedLeague.Data>
    (R.layout.item_league_countries,LeagueListAdapter.ViewHolder::class.java),
    View.OnClickListener  {


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val league = list[position].league
        // A null or empty league name leaves the text view as it was.
        if(!league.isNullOrEmpty()) {
            holder.leagueName.text = league
        }
        holder.itemView.setOnClickListener(this)
        // The position is stored in the row's tag, so the single shared onClick can tell which
        // item was tapped.
        holder.itemView.tag=position
    }


    override fun onViewCreated(view: View?) {

    }

    override fun onClick(v: View?) {
        // The tag must be the Int set during binding; a view without it fails the non-null
        // assertion or the cast.
        val tag = v!!.tag
        val position=tag as Int
        val item =list[position]
        secondClickListener.onSecondItemClick(position, item)
    }

    class ViewHolder(view: View):RecyclerView.ViewHolder(view){

        val leagueName = view.findViewById<TextView>(R.id.league_name)

    }



}
