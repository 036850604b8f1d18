package com.eldalix.app.android.ui.main

import android.os.Looper
import android.provider.Settings
import com.eldalix.app.account.data.model.AccountSections
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.statemanagement.navigation.NavigationAction
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Signed out, My Orders on the Warehouse tools opens sign-in ("warehouse_tools_to_login"); when the sign-in page
 * reaches its membership step, MyOrdersAfterSignInObserver opens My Orders in its place.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class MyOrdersAfterSignInTest {

    @Test
    fun myOrdersOpensOnceTheSignInPageIsPassed() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // a device has an ANDROID_ID (the sign-in URL carries it); Robolectric's starts without one
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        shadowOf(Looper.getMainLooper()).idle()
        activity.mainWebViewViewModel.myOrderInfo = AccountSections(title = "Orders & Purchases", targetUrl = "/myaccount/#/app/orders")

        activity.store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_login"))
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = activity.supportFragmentManager
        // a page of the sign-in flow before its membership step leaves sign-in open
        activity.viewModel.currentUrl.value = "https://www.example.com/ForgotPasswordView"
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(fragments.findFragmentByTag("warehouse_tools_to_loginWH_TOOLS"))
        assertNull(fragments.findFragmentByTag("warehouse_tools_to_account_my_ordersWH_TOOLS"))

        activity.viewModel.currentUrl.value = "https://www.example.com/LinkYourMembershipInterruptView"
        shadowOf(Looper.getMainLooper()).idle()

        // its page's data-binding layout (FragmentChildWebviewBinding) is inflated
        val myOrders = fragments.findFragmentByTag("warehouse_tools_to_account_my_ordersWH_TOOLS") as ChildWebViewFragment
        assertNotNull(myOrders.view)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
