/*
 * Shows past meetings between two teams as rows of date, league, fixture and score. The date is
 * the unix time in seconds, formatted as day-month-year in the device's default time zone. The
 * score is filled only when the match has exactly two result entries. Row clicks are routed to the
 * adapter itself.
 */
package rax.akash.footballpredict.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import rax.akash.footballpredict.R
import rax.akash.footballpredict.models.HeadToHead
import branelio.akash.listner.ItemClickListner

class HeadToHeadAdapter(val clicklistener:ItemClickListner<HeadToHead.Data>):BaseAdapter<HeadToHeadAdapter.ViewHolder,HeadToHead.Data>(R.layout.item_head_to_head,HeadToHeadAdapter.ViewHolder::class.java),View.OnClickListener {
    override fun onClick(v: View?) {

    }

    override fun onViewCreated(view: View?) {

    }

    /**
     * Holds the row's text views, found once per holder.
     */
    class ViewHolder(view: View):RecyclerView.ViewHolder(view){


        val date = view.findViewById<TextView>(R.id.date)
        val league_name = view.findViewById<TextView>(R.id.league_name_head_to_head)
        val game = view.findViewById<TextView>(R.id.game_head_to_head)
        val result = view.findViewById<TextView>(R.id.result_head_to_head)
        val ou = view.findViewById<TextView>(R.id.ou_head_to_head)
        val both_to_score = view.findViewById<TextView>(R.id.both_to_score_head_to_head)




    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        // Create a date object from the timestamp
        val date = Date(data.unixTime.toLong() * 1000L)

        // create the required simpledateformat
        val jdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)

        // use the format to format the date
        val events_date = jdf.format(date)
        holder.date.text = events_date
        holder.league_name.text = data.league
        // The fixture reads as the two team names joined by "vs", for example "A vs B".
        holder.game.text = "${data.team1} vs ${data.team2}"
        // Cleared first because holders are recycled; otherwise a row with no usable result would
        // show the score of an earlier bound match.
        holder.result.text = ""
        // Only the second result entry is shown, written as team1:team2, for example "3:1". Any
        // other count of entries leaves the field empty.
        if(data.result.size==2){
            holder.result.text = "${data.result[1].team1}:${data.result[1].team2}"

        }





        holder.itemView.setOnClickListener(this)

    }


}
