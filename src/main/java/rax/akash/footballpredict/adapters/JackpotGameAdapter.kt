/*
 * Lists the games of a jackpot with both team names and, where a prediction exists, the predicted
 * result and score.
 */
package rax.akash.footballpredict.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import rax.akash.footballpredict.R
import rax.akash.footballpredict.models.Jackpot

class JackpotGameAdapter :BaseAdapter<JackpotGameAdapter.ViewHolder, Jackpot.Data.Jackpot.Game>(R.layout.item_company_games_prediction,JackpotGameAdapter.ViewHolder::class.java) {
    override fun onViewCreated(view: View?) {

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val first_team_name = view.findViewById<TextView>(R.id.first_team_name)
        val second_team_name = view.findViewById<TextView>(R.id.second_team_name)
        val result = view.findViewById<TextView>(R.id.match_result)
        val goals = view.findViewById<TextView>(R.id.match_goals)



    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        holder.first_team_name.text = list[position].team1
        holder.second_team_name.text = list[position].team2
        // When prediction is null, this block is skipped and the result and goals views keep
        // whatever text they already hold.
        list[position].prediction?.let {

            holder.result.text = it.result
            // The score is written as team1-team2; for example, 1 and 0 give "1-0".
            holder.goals.text = "${it.team1}-${it.team2}"

        }

    }
}
