/*
 * Gives ViewPager2 one FeatureHighlightsFragment per position; the page count starts at zero and
 * setData changes it and redraws every page.
 */
package com.eldalix.app.android.ui.featurehighlights

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FeatureHighlightsPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {
    private var itemCount: Int = 0

    override fun createFragment(position: Int): Fragment =
        FeatureHighlightsFragment.newInstance(position)

    override fun getItemCount(): Int = itemCount
    fun setData(itemCount: Int) {
        // The count decides how many pages exist, from 0 to itemCount minus 1.
        this.itemCount = itemCount
        notifyDataSetChanged()
    }
}
