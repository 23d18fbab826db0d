/*
 * Shows one walkthrough page's text, taken from the go_through_pages string array at the index
 * kept in the fragment's arguments.
 */
package rax.akash.footballpredict.ui.gothrough

import android.os.Bundle
import android.view.View
import android.widget.TextView

import rax.akash.footballpredict.R
import rax.akash.footballpredict.ui.base.BaseFragment

/**
 * One page of the walkthrough; addPosition picks which of the three it shows.
 */
class GoThroughFragment : BaseFragment(R.layout.fragment_go_through) {

    fun addPosition(position: Int) {
        // Kept in arguments, not a field, so the index survives the system recreating the
        // fragment.
        arguments = Bundle().apply { putInt(POSITION, position) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments it falls back to page 0.
        val position = arguments?.getInt(POSITION) ?: 0
        view.findViewById<TextView>(R.id.go_through_text).text =
            resources.getStringArray(R.array.go_through_pages)[position]
    }

    companion object {
        private const val POSITION = "position"
    }
}
