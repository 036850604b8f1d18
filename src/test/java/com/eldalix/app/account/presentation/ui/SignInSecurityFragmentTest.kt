package com.eldalix.app.account.presentation.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.runWhileLooping
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.storage.datastore.DataStorePrefImpl
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Sign In & Security page as the account list opens it (AccountNavigationImpl.launchSignInSecurity) for a member
 * signed in on an earlier run: its email row shows the email stored in the app's data store, which loads after the
 * page first draws.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class SignInSecurityFragmentTest {

    @After
    fun noFetchSource() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theEmailRowShowsTheStoredEmail() {
        FirebaseRemoteConfig.getInstance().setFetchSource { mapOf("passwordless_flags" to """{"enable_change_email_view":true}""") }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = MainActivity::class.java.getDeclaredField("dataStorePrefManager").apply { isAccessible = true }.get(activity) as DataStorePrefManager
        runWhileLooping {
            prefs.setLoggedIn(true)
            DataStorePrefImpl(activity.applicationContext).setValue("email_address", "member@example.com")
        }
        activity.navigateToAccountFragment()
        shadowOf(Looper.getMainLooper()).idle()

        find(activity.supportFragmentManager)!!.accountNavigation.launchSignInSecurity(activity.supportFragmentManager)
        val end = System.currentTimeMillis() + 15_000
        while ("member@example.com" !in texts(activity.supportFragmentManager.findFragmentByTag("signInSecurityFragment")?.view)) {
            check(System.currentTimeMillis() < end) { "the email row never showed the email" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(view: View?): List<String> = when (view) {
        is RootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(manager: FragmentManager): AccountFragment? {
        for (fragment: Fragment in manager.fragments) {
            if (fragment is AccountFragment) return fragment
            find(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }
}
