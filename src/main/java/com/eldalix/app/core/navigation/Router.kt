/*
 * Declares the navigation operations the app routes through: starting activities, optionally
 * finishing the caller or waiting for a result, and adding, replacing, removing and popping
 * fragments, with bundles attached as extras or arguments.
 */
package com.eldalix.app.core.navigation

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

interface Router {
    fun <T> navigateActivity(
        activity: Activity,
        destinationActivity: Class<T>,
        finishAfter: Boolean = false,
        bundle: Bundle? = null,
    )

    fun <T> registerActivityForResult(
        fragmentActivity: FragmentActivity,
        destinationActivity: Class<T>,
        bundle: Bundle? = null,
        activityResult: (ActivityResult) -> Unit
    )

    fun <T> navigateActivityForResult(
        activity: Activity,
        destinationActivity: Class<T>,
        requestCode: Int,
        bundle: Bundle? = null
    )

    /**
     * containerId is nullable here, unlike in replaceFragment, and with null RouterImpl adds the
     * fragment without a container view, so it can only be found by tag.
     */
    fun addFragment(
        fragmentManager: FragmentManager,
        destinationFragment: Fragment,
        containerId: Int?,
        bundle: Bundle?,
        tag: String?,
        allowStateLoss: Boolean = false,
        addToBackStack: Boolean = false,
    )

    fun replaceFragment(
        fragmentManager: FragmentManager,
        destinationFragment: Fragment,
        containerId: Int,
        bundle: Bundle?,
        tag: String?,
        allowStateLoss: Boolean = false,
        addToBackStack: Boolean = false
    )

    fun removeFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment
    )

    fun popBackStack(
        fragmentManager: FragmentManager,
        immediate: Boolean,
    )

    /**
     * name and flags go to FragmentManager's named pop, while the two-argument overload pops only
     * the top entry.
     */
    fun popBackStack(
        fragmentManager: FragmentManager,
        immediate: Boolean,
        name: String?,
        flags: Int
    )
}
