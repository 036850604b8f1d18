package com.eldalix.app.android.ui.findastore

import android.os.Looper
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.main.MainWebViewFragment
import com.eldalix.app.android.ui.main.awaitTheStartsConfigRefresh
import com.eldalix.app.statemanagement.navigation.NavigationAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Warehouse tools' legacy locator ("warehouse_tools_to_legacy_warehouse_locator") has MainActivity call
 * LaunchUtilImpl.startLegacyWarehouseLocator, which opens FindAStoreActivity marked as coming from the tools screen.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class LegacyWarehouseLocatorTest {

    @Test
    fun theToolsLegacyLocatorOpensFindAStore() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        awaitTheStartsConfigRefresh(activity)
        val explore = activity.supportFragmentManager.findFragmentByTag("MainWebViewFragment") as MainWebViewFragment

        explore.store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_legacy_warehouse_locator"))
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FindAStoreActivity::class.java.name, started.intent.component?.className)
        assertEquals("WarehouseToolsPage", started.intent.getStringExtra("isFromWarehouseToolsScreen"))
        assertEquals(103, started.requestCode)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
