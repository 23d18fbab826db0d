/*
 * A ViewPager whose swipe handling can be switched on and off at runtime. While disabled, touch
 * events are neither intercepted nor consumed, so pages change only through code such as
 * setCurrentItem.
 */
package rax.akash.footballpredict.util.custom

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class CustomViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {
    /**
     * Starts true, so swiping stays off until enableScroll is called.
     */
    private var disable = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (disable) {
            false
        } else {
            super.onInterceptTouchEvent(event)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (disable) {
            false
        } else {
            super.onTouchEvent(event)
        }
    }

    fun enableScroll() {
        disable = false
    }

    fun disableScroll() {
        disable = true
    }

    /**
     * Reports no horizontal scroll in either direction even after enableScroll, so views that ask
     * this always get false.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }
}
