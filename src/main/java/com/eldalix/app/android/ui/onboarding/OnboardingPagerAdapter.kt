/*
 * ViewPager2 adapter that shows one PrettyPleaseFragment per permission string, building each
 * fragment from its string.
 */
package com.eldalix.app.android.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingPagerAdapter(
    activity: FragmentActivity,
) : FragmentStateAdapter(activity) {

    private var permissions = listOf<String>()

    override fun getItemCount(): Int = permissions.size

    /**
     * Ids come from the string's hash, so a page keeps its fragment while its string stays in the
     * list. containsItem applies the same rule so that FragmentStateAdapter can drop fragments for
     * removed strings.
     */
    override fun getItemId(position: Int): Long = permissions[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        permissions.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        return PrettyPleaseFragment.newInstance(permissions[position])
    }

    fun setData(permissions: List<String>) {
        this.permissions = permissions
        notifyDataSetChanged()
    }
}
