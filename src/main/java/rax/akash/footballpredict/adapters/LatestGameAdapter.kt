/*
 * Lists a team's recent games as rows of date, kick-off time, home team, score and away team. Both
 * the date and the time come from the same unix time in seconds: the date is formatted here as
 * day-month-year, and the time comes from getTimeFromTimeStamp.
 */
package rax.akash.footballpredict.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import rax.akash.footballpredict.R
import rax.akash.footballpredict.listners.ItemSecondClickListener
import rax.akash.footballpredict.models.TeamLatestGames
import rax.akash.footballpredict.util.common.getTimeFromTimeStamp

class LatestGameAdapter(val clickListener:ItemSecondClickListener<TeamLatestGames.Data>):BaseAdapter<LatestGameAdapter.ViewHolder,TeamLatestGames.Data>(R.layout.item_latest_game,LatestGameAdapter.ViewHolder::class.java),View.OnClickListener {
    override fun onClick(v: View?) {

    }

    override fun onViewCreated(view: View?) {

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val date = view.findViewById<TextView>(R.id.date_latest)
        val time = view.findViewById<TextView>(R.id.time_latest)
        val home = view.findViewById<TextView>(R.id.home_latest)
        val score = view.findViewById<TextView>(R.id.score_latest)
        val away = view.findViewById<TextView>(R.id.away_latest)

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
        holder.time.text = data.unixTime.getTimeFromTimeStamp()
        holder.home.text = data.team1
        // The score is cleared before the check, so a recycled row does not keep an earlier game's
        // score.
        holder.score.text = ""
        // A score needs a non-null result list with at least two entries, and only the second
        // entry is shown; for example, 2 and 2 give "2-2". Unlike head-to-head rows, more than two
        // entries still show a score.
        if(!data.result.isNullOrEmpty())
            if (data.result.size>=2) {
                holder.score.text = data.result[1].team1+"-"+data.result[1].team2
            }
        holder.away.text = data.team2
        holder.itemView.setOnClickListener {

        }



    }


}
