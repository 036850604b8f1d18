package com.eldalix.app.account.presentation.ui

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.ui.main.ChildWebViewFragment
import com.eldalix.app.android.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Account screen composes (its NavHost registers AppSettingsDetails with the url, title and feature placeholders
 * its arguments need), and its navigation's launchChildFragment shows the child-accounts screen over it.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class AccountChildAccountsTest {

    @Test
    fun theAccountScreenShowsAndOpensTheChildAccountsScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        activity.navigateToAccountFragment()
        shadowOf(Looper.getMainLooper()).idle()
        val account = find(activity.supportFragmentManager, AccountFragment::class.java)!!
        assertTrue(account.isAdded && account.view != null)

        // as AccountFragment's own account items call it: the title, then the relative url, on the activity's manager
        account.accountNavigation.launchChildFragment("Orders", "/myaccount", activity.supportFragmentManager, false)
        shadowOf(Looper.getMainLooper()).idle()

        // tagged "child", as is the web view it opens in turn (so found by its type)
        val child = activity.supportFragmentManager.fragments.filterIsInstance<ChildAccountsFragment>().single()
        assertTrue(child.isAdded && child.view != null)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("child") is ChildWebViewFragment)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? {
        for (fragment in manager.fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment)
            find(fragment.childFragmentManager, type)?.let { return it }
        }
        return null
    }
}
