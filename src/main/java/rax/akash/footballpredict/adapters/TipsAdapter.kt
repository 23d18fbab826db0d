/*
 * Shows each tip's content as rendered HTML, with clickable links, in one TextView per row.
 */
package rax.akash.footballpredict.adapters

import android.os.Build
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import rax.akash.footballpredict.R
import rax.akash.footballpredict.models.Tip

class TipsAdapter: BaseAdapter<TipsAdapter.TipsVh, Tip.Data>(R.layout.item_tip, TipsVh::class.java) {
    override fun onViewCreated(view: View?) {
    }

    override fun onBindViewHolder(holder: TipsVh, position: Int) {
        val tipsSpanned = list[position].content.toHtml()
        // Without LinkMovementMethod, links in the Spanned would be displayed but would not
        // respond to taps.
        holder.tipText.movementMethod = LinkMovementMethod.getInstance()
        holder.tipText.setText(tipsSpanned)
    }

    /**
     * API 24 and above require a mode flag, and COMPACT separates block elements with single line
     * breaks; older releases use the one-argument form.
     */
    fun String.toHtml(): Spanned? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
        } else {
            return Html.fromHtml(this)
        }
    }

    class TipsVh(view: View) : RecyclerView.ViewHolder(view) {
        val tipText = view.findViewById<TextView>(R.id.tip_text)
    }

}
