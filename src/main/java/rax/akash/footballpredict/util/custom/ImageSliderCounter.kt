/*
 * A LinearLayout that shows a one-based current page number and a total page count for a
 * ViewPager. On construction it builds the counter view from slider_count_layout and adds it as
 * its only child. setUpWithViewpager then reads the adapter's count once, shows page 1, and
 * registers a listener that rewrites the current number on every page selection. Both text updates
 * look up their TextViews inside that child view, so they rely on init having run first.
 */
package rax.akash.footballpredict.util.custom

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import rax.akash.footballpredict.R
import rax.akash.footballpredict.util.common.inflate

class ImageSliderCounter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in init, so it is ready before any setter below reads it.
     */
    lateinit var view: View
    private var attachtedViewpager: ViewPager? = null

    init {
        addCounter()
    }

    private fun addCounter() {
        view = inflate(R.layout.slider_count_layout)
        addView(view)
    }

    /**
     * The pager must already have an adapter or the !! throws; the total is read only here, so
     * later changes to the adapter's count are not shown.
     */
    fun setUpWithViewpager(viewPager: ViewPager) {
        attachtedViewpager = viewPager
        val viewPagerAdapter = attachtedViewpager!!.adapter
        val count = viewPagerAdapter!!.count
        setTotalCount(count)
        setCurrentPageNumber(0)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                setCurrentPageNumber(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    private fun setCurrentPageNumber(position: Int) {
        val counterLeftText =
            view.findViewById<TextView>(R.id.counter_left_text)
        // Positions are zero-based, so position 0 displays as 1 and position 4 as 5.
        counterLeftText.text = (position + 1).toString()
    }

    private fun setTotalCount(count: Int) {
        val counterTotalText = view.findViewById<TextView>(R.id.counter_total_text)
        counterTotalText.text = "" + count
    }
}
