/*
 * Feeds a tabbed pager three home fragments (tips, today and tomorrow), and each tab takes its
 * title from a parallel list at the same index.
 */
package rax.akash.footballpredict.adapters

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import rax.akash.footballpredict.ui.base.BaseFragment
import rax.akash.footballpredict.ui.home.fragments.TipsFragment
import rax.akash.footballpredict.ui.home.fragments.TodayFragment
import rax.akash.footballpredict.ui.home.fragments.TomorrowFragment

class HomeAdapter(fm:FragmentManager):FragmentPagerAdapter(fm) {

    /**
     * Fragments are created with the adapter and returned as they are by getItem. Their order must
     * match titles, since both lists are read with the same position.
     */
    val fragments= arrayListOf<BaseFragment>(
        TipsFragment(),
        TodayFragment(),
        TomorrowFragment()
    )

    val titles= arrayListOf<String>(
        "Tips","Today","Tomorrow"
    )
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * The count comes from the fragment list only, so titles needs at least as many entries or
     * getPageTitle throws.
     */
    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? {
        return titles.get(position)
    }
}
