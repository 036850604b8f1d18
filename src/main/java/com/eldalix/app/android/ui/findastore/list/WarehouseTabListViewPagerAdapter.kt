/*
 * Feeds ViewPager2 with fragments from a list the caller supplies, one page per entry, in list
 * order. The adapter keeps a reference to that list, so removeTabPage also shrinks the caller's
 * list.
 */
package com.eldalix.app.android.ui.findastore.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class WarehouseTabListViewPagerAdapter : FragmentStateAdapter {

    private val listFragment: ArrayList<Fragment>

    constructor(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        listFragment: ArrayList<Fragment>
    ) : super(fm, lifecycle) {
        this.listFragment = listFragment
    }

    override fun createFragment(position: Int): Fragment {
        return listFragment[position]
    }

    override fun getItemCount(): Int {
        return listFragment.size
    }

    fun removeTabPage(removePosition: Int) {
        listFragment.removeAt(removePosition)
        // For example, removing position 1 from three pages leaves two, so this marks positions 1
        // and up as changed before the full refresh that follows.
        notifyItemRangeChanged(removePosition, listFragment.size)
        notifyDataSetChanged()
    }
}
