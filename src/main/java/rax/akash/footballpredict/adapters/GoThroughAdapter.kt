/*
 * Supplies a pager with three GoThroughFragment pages, and each page is told its own index, 0 to
 * 2, when the adapter is built.
 */
package rax.akash.footballpredict.adapters

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import rax.akash.footballpredict.ui.gothrough.GoThroughFragment

@Suppress("DEPRECATION")
class GoThroughAdapter(fragmentManager :FragmentManager):FragmentPagerAdapter(fragmentManager) {


    /**
     * Pages are created once per adapter and kept, so getItem returns the same fragment for a
     * position every time. requireNoNulls turns the filled array into a non-null list.
     */
    private val fragments : List<Fragment> = arrayOfNulls<Fragment>(3).also {
        val fristFragment =  GoThroughFragment()
        fristFragment.addPosition(0)
        it[0]= fristFragment
        val secondFragment =  GoThroughFragment()
        secondFragment.addPosition(1)
        it[1]= secondFragment
        val thridFragment =  GoThroughFragment()
        thridFragment.addPosition(2)
        it[2] = thridFragment
    }.requireNoNulls().asList()


    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * The count is the list size, 3, so positions 0 to 2 are valid.
     */
    override fun getCount(): Int = fragments.size

}
