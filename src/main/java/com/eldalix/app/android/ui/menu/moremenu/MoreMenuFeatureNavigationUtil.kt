/*
 * Turns more-menu selections into navigation for one host fragment. Native destinations go through
 * NavigationUtil, whose callback runs the caller's hook and then a local switch that resets data
 * or opens the lists, feedback or settings screen in containerId. URL targets are passed to an
 * action the caller supplies. Tab targets set the selected tab on MainViewModel, and
 * shopping-context URLs go to EnterToShoppingContextFlowViewModel. The host fragment and container
 * id come per instance through assisted injection, and the rest is injected.
 */
package com.eldalix.app.android.ui.menu.moremenu

import android.util.Log
import android.webkit.CookieManager
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.eldalix.app.android.R
import com.eldalix.app.android.data.moremenu.model.MoreMenuItem
import com.eldalix.app.android.ui.customerservice.OpinionLabFragment
import com.eldalix.app.android.ui.main.EnterToShoppingContextFlowViewModel
import com.eldalix.app.android.ui.main.MainViewModel
import com.eldalix.app.android.ui.saving.shoppinglist.LandingListFragment
import com.eldalix.app.android.ui.setting.SettingsMainFragment
import com.eldalix.app.android.util.FragmentManagerType
import com.eldalix.app.android.util.NavigationUtil
import com.eldalix.app.android.util.isEmpty
import com.eldalix.app.android.util.fileutil.FileUtil
import com.eldalix.app.android.util.openChildFragment
import com.google.android.material.snackbar.Snackbar
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class MoreMenuFeatureNavigationUtil @AssistedInject constructor(
    @Assisted private val parentFragment: Fragment,
    @Assisted @IdRes private val containerId: Int,
    private val navigationUtil: NavigationUtil,
    private val fileUtil: FileUtil,
    private val cookieManager: CookieManager?,
) {
    /**
     * Both view models are created lazily from the host fragment's activity, so other screens of
     * that activity share them. The fragment must be attached when either is first read.
     */
    private val enterToShoppingContextFlowViewModel: EnterToShoppingContextFlowViewModel by parentFragment.activityViewModels()
    private val mainViewModel: MainViewModel by parentFragment.activityViewModels()

    private fun getString(@StringRes string: Int) = parentFragment.getString(string)

    private fun handleNativeFeature(entryPoint: String) {
        // Entry points that match no branch are ignored. The reset branch skips cookie removal
        // when no CookieManager was injected, then clears the cache and shows a snackbar, which
        // needs the fragment's view to exist.
        when (entryPoint) {
            "reset" -> {
                // reset the web cookies
                cookieManager?.removeAllCookies(null)

                // Delete the cache
                fileUtil.deleteCache(parentFragment.requireContext())

                // show snackbar
                Snackbar.make(
                    parentFragment.requireView(),
                    getString(R.string.Settings_ResetDataSnackBarText),
                    Snackbar.LENGTH_SHORT,
                ).show()
            }

            "lists" -> {
                val listsFragment = LandingListFragment.newInstance(
                    getString(R.string.Settings_List),
                    "",
                )
                launchChildFragment(listsFragment)
            }

            "feedback" -> {
                // If building or opening the feedback screen throws IllegalArgumentException, the
                // error is only logged and no screen opens.
                try {
                    val fragment = OpinionLabFragment.newInstance(
                        getString(R.string.OpinionLab_Title),
                        containerId,
                        FragmentManagerType.ACTIVITY_SUPPORT_FRAGMENT_MANAGER,
                        "",
                    )
                    launchChildFragment(fragment)
                } catch (e: IllegalArgumentException) {
                    Log.e("MoreMenuFeatureNavigationUtil", "IllegalArgumentException for OpinionLabFragment: $e")
                }
            }

            "settings" -> {
                val fragment = SettingsMainFragment.newInstance(getString(R.string.Settings_Title))
                launchChildFragment(fragment)
            }
        }
    }

    private fun launchChildFragment(fragment: Fragment) {
        parentFragment.openChildFragment(containerId, fragment)
    }

    // Handles navigation to a target Native destination, if supported in this app, else does nothing
    suspend fun navigateToNativeDestination(
        destinationID: String,
        onReachedDestination: () -> Unit = {},
    ) {
        // The callback receives an entry point string, and the caller's hook runs before the
        // matching native feature is handled.
        navigationUtil.navigateToNativeDestination(
            parentFragment.requireActivity(),
            destinationID,
            {
                onReachedDestination()
                handleNativeFeature(it)
            },
        )
    }

    // Handles navigation to a URL target destination, if one is given, else does nothing
    fun navigateToUrlDestination(
        destination: String,
        title: String = "",
        openUrlDestinationAction: (String, String, Int) -> Unit,
    ) {
        // An empty destination returns without calling the action. Otherwise the action gets the
        // destination, the title and this instance's container id.
        if (destination.isEmpty()) {
            return
        }
        openUrlDestinationAction(destination, title, containerId)
    }

    fun handleTargetTabChange(moreMenuItem: MoreMenuItem): Boolean {
        // Matching on targetTab ignores case, so "Savings" selects tab 1. The tab indices are home
        // 0, savings 1, card 2 and warehouse 3, and any other value returns false.
        when (moreMenuItem.targetTab.lowercase()) {
            "warehouse" -> {
                mainViewModel.setSelectedTab(3)
                return true
            }

            "savings" -> {
                mainViewModel.setSelectedTab(1)
                return true
            }

            "card" -> {
                mainViewModel.setSelectedTab(2)
                return true
            }

            "home" -> {
                mainViewModel.setSelectedTab(0)
                // Besides switching to the home tab, this posts the item's targetUrl as a redirect
                // on MainViewModel.
                mainViewModel.redirect.value = MainViewModel.Redirect.Url(moreMenuItem.targetUrl)
                return true
            }

            else -> {
                return false
            }
        }
    }

    fun redirectToTheShoppingContext(moreMenuItem: MoreMenuItem): Boolean {
        // An empty targetUrl returns false without touching the activity. Otherwise the result is
        // whatever the view model reports, using the activity's support fragment manager and the
        // overlay container rather than containerId.
        if (moreMenuItem.targetUrl.isNotEmpty()) {
            val targetUrl = moreMenuItem.targetUrl
            val supportFragmentManager = parentFragment.requireActivity().supportFragmentManager
            return enterToShoppingContextFlowViewModel.tryToNavigateToShoppingContext(
                targetUrl,
                R.id.overlay_fragment_container,
                supportFragmentManager
            )
        }
        return false
    }
}
