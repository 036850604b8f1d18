package com.eldalix.app.android.util

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.eldalix.app.android.ui.shoptab.TabWebViewFragment
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NewBottomNavigationUtilImpl @Inject constructor(
    private val launchUtil: LaunchUtil,
) : NewBottomNavigationUtil {

    override fun createTabWebViewFragment(
        activity: FragmentActivity,
        url: String,
        queryParams: Map<String, String>?,
        title: String,
        isFromWarehouseSelector: Boolean,
        useStaticTitle: Boolean,
        popOneEntityInBackStack: Boolean,
        isSearchResult: Boolean,
        onBackAction: (() -> Unit)?,
    ): Fragment {
        val fragment = TabWebViewFragment.newInstance(
            url, queryParams, title, useStaticTitle, isFromWarehouseSelector, popOneEntityInBackStack, isSearchResult
        )
        if (onBackAction != null) {
            val fragmentManager = activity.supportFragmentManager
            fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                    if (f !== fragment) return
                    fm.unregisterFragmentLifecycleCallbacks(this)
                    // Leaving with the activity (finish, rotation) is no back action.
                    if (!activity.isFinishing && !activity.isChangingConfigurations) {
                        onBackAction()
                    }
                }
            }, false)
        }
        return fragment
    }

    override fun navigateToNativeDestination(
        activity: Activity,
        name: String?,
        url: String?,
        identifier: String?,
        isNative: Boolean,
        fragmentManager: FragmentManager,
    ) {
        val pageUrl = url.orEmpty()
        when {
            PHARMACY.equals(identifier, ignoreCase = true) -> launchUtil.launchPharmacyAsync(activity)
            PHOTO.equals(identifier, ignoreCase = true) -> launchUtil.launchPhotoCenter(activity)
            // An item with a page opens it; one without (isNative) opens the services screen.
            pageUrl.isNotEmpty() -> launchUtil.launchAncillaryServicePage(activity, name.orEmpty(), pageUrl, null)
            else -> launchUtil.launchWarehouseService(activity)
        }
    }

    private companion object {
        const val PHARMACY = "pharmacy"
        const val PHOTO = "photo"
    }
}
