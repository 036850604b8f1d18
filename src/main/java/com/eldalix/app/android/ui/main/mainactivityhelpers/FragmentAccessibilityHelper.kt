/*
 * Marks fragment and activity views as hidden from or exposed to accessibility services by setting
 * importantForAccessibility. NO_HIDE_DESCENDANTS removes a view and its whole subtree, while YES
 * or AUTO expose it again. The object keeps no state: each method reads the FragmentManager's
 * fragment list or the activity's views at call time. Restoring sets a fixed value rather than the
 * value held before hiding. The toggle and restore methods walk the fragment list from its last
 * entry and log any exception instead of throwing it.
 */
package com.eldalix.app.android.ui.main.mainactivityhelpers

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
import android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
import android.view.View.IMPORTANT_FOR_ACCESSIBILITY_YES
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.account.presentation.ui.AccountFragment
import com.eldalix.app.android.R
import com.eldalix.app.android.nativecategorylanding.ClpFragment
import com.eldalix.app.android.nativesearch.PlpFragment
import com.eldalix.app.android.productdetaillanding.ProductDetailPageLandingFragment
import com.eldalix.app.android.ui.main.MainWebViewFragment
import com.eldalix.app.android.webFragment.WebFragment
import com.eldalix.app.savings.presentation.ui.SavingsOfferFragment

@StabilityInferred(parameters = 1)
object FragmentAccessibilityHelper {

    const val TAG = "FragmentAccessibilityHelper"
    
    // Hide a fragment's view from accessibility
    fun hideFragmentFromAccessibility(fragmentView: View?) {
        // A null view is ignored, and every child of the view is hidden along with it.
        fragmentView?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    // Hide main web fragment accessibility
    fun hideMainWebFragment(activity: Activity?) {
        val headerView = activity?.findViewById<ViewGroup?>(R.id.header_wrapper)
        val mainWebViewLayout = activity?.findViewById<ViewGroup?>(R.id.quick_webview_layout)
        // A null activity or a missing id leaves that view unchanged.
        headerView?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        mainWebViewLayout?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    // restore main web fragment accessibility
    fun showMainWebFragment(activity: Activity?) {
        val headerView = activity?.findViewById<ViewGroup?>(R.id.header_wrapper)
        val mainWebViewLayout = activity?.findViewById<ViewGroup?>(R.id.quick_webview_layout)
        // AUTO is restored, not a remembered earlier value, so any explicit setting made before
        // hiding is lost.
        mainWebViewLayout?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_AUTO
        headerView?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_AUTO
    }
    
    // Hide all fragment views from accessibility when closing same day
    fun addAccessibilityWhenClosingSameDay(parentFragmentManager: androidx.fragment.app.FragmentManager) {
        val previousFragment = parentFragmentManager.fragments
        // Every fragment that has a view is hidden, including the one currently shown, while
        // fragments without a view yet are skipped and stay unaffected when their view is created
        // later.
        for (fragment in previousFragment) {
            if (fragment.view != null) {
                fragment.view?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            }
        }
    }
    
    // Restore the fragment's accessibility when opening same day with an empty back stack
    fun removeAccessibilityWhenOpeningSameDay(
        fragment: androidx.fragment.app.Fragment?,
        parentFragmentManager: androidx.fragment.app.FragmentManager
    ) {
        // Accessibility is restored only when the back stack is empty, and with any entry present
        // the view stays as it is.
        if (fragment?.view != null && parentFragmentManager.backStackEntryCount == 0) {
            fragment.requireView().importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }
    
    // Toggle previous fragment accessibility
    fun togglePreviousFragmentAccessibility(
        isHidden: Boolean,
        parentFragmentManager: androidx.fragment.app.FragmentManager
    ) {
        // Classes are compared exactly through fragment::class, so subclasses of these fragments
        // are not matched.
        val fragmentsClass = listOf(
            AccountFragment::class,
            SavingsOfferFragment::class,
            MainWebViewFragment::class,
            PlpFragment::class
        )
        try {
            if (parentFragmentManager.fragments.size > 0) {
                // Every added, visible match is changed, not just the topmost one.
                for (index in parentFragmentManager.fragments.size - 1 downTo 0) {
                    val fragment = parentFragmentManager.fragments[index]
                    // isVisible also requires an attached view, so requireView below finds one for
                    // fragments that pass.
                    if (fragment.isAdded && fragment.isVisible) {
                        if (fragmentsClass.contains(fragment::class)) {
                            if (isHidden) {
                                fragment.requireView().importantForAccessibility =
                                    IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                            } else {
                                fragment.requireView().importantForAccessibility =
                                    IMPORTANT_FOR_ACCESSIBILITY_YES
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The fragments left after the failing one keep their current setting.
            Log.e(TAG, "Error toggling accessibility: ${e.message}")
        }
    }
    
    // Add back accessibility for multiple fragments
    fun addBackAccessibilityForMultipleFragments(parentFragmentManager: androidx.fragment.app.FragmentManager) {
        val fragmentsClass = listOf(
            PlpFragment::class,
            ProductDetailPageLandingFragment::class,
            WebFragment::class,
            ClpFragment::class
        )
        try {
            // The last fragment in the list is skipped, so with 4 fragments indices 2, 1 and 0 are
            // checked and a single fragment checks none.
            if (parentFragmentManager.fragments.size > 1) {
                for (index in parentFragmentManager.fragments.size - 2 downTo 0) {
                    val fragment = parentFragmentManager.fragments[index]
                    if (fragment.isAdded && fragment.isVisible) {
                        if (fragmentsClass.contains(fragment::class)) {
                            fragment.requireView().importantForAccessibility =
                                IMPORTANT_FOR_ACCESSIBILITY_YES
                            // The method stops at the first match, so only the nearest visible
                            // listed fragment below the last one is restored.
                            return
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error adding back accessibility: ${e.message}")
        }
    }
}
