/*
 * Binds each predicted game to a row showing the two teams, kick-off time, league, predicted score
 * and predicted result, and makes the row's stats button open GameStatActivity for that game. The
 * rows come from the list held by BaseAdapter, which is also given the row layout and this
 * ViewHolder class.
 */
package rax.akash.footballpredict.adapters

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import rax.akash.footballpredict.R
import rax.akash.footballpredict.listners.ItemSecondClickListener
import rax.akash.footballpredict.models.Game
import rax.akash.footballpredict.ui.game.GameStatActivity
import rax.akash.footballpredict.util.common.getTimeFromTimeStamp
import rax.akash.footballpredict.util.constants.IntentKey

class GamesAdapter(val clicklistener:ItemSecondClickListener<Game.Data>) : BaseAdapter<GamesAdapter.ViewHolder,Game.Data>(R.layout.item_game_base_design,ViewHolder::class.java) {


    override fun onViewCreated(view: View?) {

    }

    /**
     * Finds each view of a row once, when the holder is created, so binding only sets text.
     */
    class ViewHolder(view: View):RecyclerView.ViewHolder(view){

        val time = view.findViewById<TextView>(R.id.match_time)
        val team1 = view.findViewById<TextView>(R.id.first_team_name)
        val team2 = view.findViewById<TextView>(R.id.second_team_name)
        val result = view.findViewById<TextView>(R.id.match_result)
        val leauge = view.findViewById<TextView>(R.id.leauges_name)
        val goals = view.findViewById<TextView>(R.id.match_goals)
        val stats = view.findViewById<Button>(R.id.stat_button)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.team1.text = data.team1
        holder.team2.text = data.team2
        holder.time.text = data.unixTime.getTimeFromTimeStamp()
        holder.leauge.text = data.league
        // The predicted score is the two team figures joined by a hyphen; for example, 2 and 1
        // give "2-1".
        holder.goals.text = "${data.prediction.team1}-${data.prediction.team2}"
        holder.result.text = data.prediction.result


        // The listener captures this row's data, so the stats screen receives the game id and both
        // team ids under the IntentKey keys. The clicked view's context starts the activity.
        holder.stats.setOnClickListener {
            val bundle = Bundle()
            val intent = Intent(it.context,GameStatActivity::class.java)
            bundle.putString(IntentKey.gameId,data.id)
            bundle.putString(IntentKey.team1Id,data.team1Id)
            bundle.putString(IntentKey.team2Id,data.team2Id)
            intent.putExtras(bundle)
            it.context.startActivity(intent)



        }



    }



}
