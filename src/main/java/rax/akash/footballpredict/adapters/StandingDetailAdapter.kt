/*
 * Fills each standings row with one team's record. onBindViewHolder takes the Standing.Data.Table
 * entry at the given position from the inherited list and copies its totals and its home and away
 * splits into the holder's TextViews. The row layout and the holder class are handed to
 * BaseAdapter in the constructor.
 */
package rax.akash.footballpredict.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import rax.akash.footballpredict.R
import rax.akash.footballpredict.models.Standing

import branelio.akash.listner.ItemClickListner

class StandingDetailAdapter(val clickListner: ItemClickListner<Standing.Data>) : BaseAdapter<StandingDetailAdapter.ViewHolder, Standing.Data.Table>(R.layout.item_standing_details, StandingDetailAdapter.ViewHolder::class.java), View.OnClickListener {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.team_name.text = list[position].team
        // The overall win, lose and draw values go through toString, while the home and away w, l
        // and d values are assigned as they are, so they already hold text.
        holder.win.text = list[position].win.toString()
        holder.loose.text = list[position].lose.toString()
        holder.draw.text = list[position].draw.toString()
        holder.home_win.text = list[position].home.w
        holder.home_loose.text = list[position].home.l
        holder.home_draw.text = list[position].home.d
        holder.away_win.text = list[position].away.w
        holder.away_loose.text = list[position].away.l
        holder.away_draw.text = list[position].away.d

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

            }

        })

    }

    override fun onClick(v: View?) {

    }

    override fun onViewCreated(view: View?) {
    }

    /**
     * Each view is looked up once, when the holder is built, so binding only sets text. An id
     * missing from item_standing_details would throw when its text is set.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val team_name = view.findViewById<TextView>(R.id.team_name)
        val win = view.findViewById<TextView>(R.id.win_value)
        val loose = view.findViewById<TextView>(R.id.loose_value)
        val draw = view.findViewById<TextView>(R.id.draw_value)
        val home_win = view.findViewById<TextView>(R.id.home_win_value)
        val home_loose = view.findViewById<TextView>(R.id.home_loose_value)
        val home_draw = view.findViewById<TextView>(R.id.home_draw_value)
        val away_win = view.findViewById<TextView>(R.id.away_win_value)
        val away_loose = view.findViewById<TextView>(R.id.away_loose_value)
        val away_draw = view.findViewById<TextView>(R.id.away_draw_value)

    }
}
