package com.eldalix.app.android.ui.warehouse

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.android.volley.ExecutorDelivery
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BaseHttpStack
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HttpResponse
import com.android.volley.toolbox.NoCache
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.findastore.relocation.RelocationActivity
import com.eldalix.app.android.ui.warehouse.model.Address
import com.eldalix.app.android.ui.warehouse.model.Warehouse
import com.eldalix.app.android.util.getRelocationIntent
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.preferences.GeneralPreferences
import io.mockk.every
import io.mockk.mockk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import javax.inject.Provider

/**
 * WarehouseManagerImpl.showRelocationPromptIfNecessary asks the locator for the home warehouse: a "URI.NOT_FOUND"
 * answer (the warehouse was relocated) clears the home warehouse and opens RelocationActivity; any other failure
 * leaves both alone. Only the network is faked: the app's VolleyManager sends the request through a queue whose HTTP
 * stack answers every call with [answer].
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class RelocationPromptTest {
    private lateinit var queue: RequestQueue
    private var answer = HttpResponse(200, emptyList(), ByteArray(0))

    @After
    fun stopQueue() {
        if (::queue.isInitialized) queue.stop()
    }

    @Test
    fun aRelocatedHomeWarehouseOpensTheRelocationScreen() {
        answer = HttpResponse(404, emptyList(), """{"code":"URI.NOT_FOUND","message":"not found"}""".toByteArray())
        val manager = managerWithHome(115)

        askAndWait(manager)

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(RelocationActivity::class.java.name, started.component?.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertNull(manager.homeWarehouse)
    }

    @Test
    fun anotherLocatorFailureKeepsTheHomeWarehouse() {
        answer = HttpResponse(503, emptyList(), "Service Unavailable".toByteArray())
        val manager = managerWithHome(115)
        val home = manager.homeWarehouse

        askAndWait(manager)

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertSame(home, manager.homeWarehouse)
    }

    @Test
    fun theRelocationScreenAsksWithYesAndNo() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(RelocationActivity::class.java, app.getRelocationIntent()).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = controller.get()

        assertEquals(app.getString(R.string.Yes), screen.findViewById<android.widget.Button>(R.id.fragment_relocation_yes)!!.text.toString())
        assertEquals(app.getString(R.string.No), screen.findViewById<android.widget.Button>(R.id.fragment_relocation_no)!!.text.toString())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A member in Canada whose stored province is Ontario picks a Quebec warehouse as home warehouse
     * (WarehouseDetailsFragment, MainActivity): it stays the home warehouse.
     */
    @Test
    fun aWarehouseInAnotherProvinceBecomesTheHomeWarehouse() {
        val manager = WarehouseManagerImpl.instance
        fun field(name: String) = WarehouseManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.get(manager)
        val preferences = field("generalPreferences") as GeneralPreferences
        @Suppress("UNCHECKED_CAST")
        (field("localeManagerProvider") as Provider<LocaleManager>).get().setUserRegion("CA")
        preferences.setProvince("ON")
        val montreal = mockk<Warehouse>(relaxed = true) {
            every { warehouseId } returns 1201
            every { address } returns Address("", "H4P 1M7", "", "", "Montreal", "CA", "QC", 0.0, 0.0)
        }

        manager.setHomeWarehouse(montreal, false)

        assertEquals(1201, preferences.homeWarehouseNumber)
        assertSame(montreal, manager.homeWarehouse)
    }

    /** The app's manager with a home warehouse, its VolleyManager's queue on the faked network. */
    private fun managerWithHome(number: Int): WarehouseManagerImpl {
        val manager = WarehouseManagerImpl.instance
        val volley = WarehouseManagerImpl::class.java.getDeclaredField("volleyManager").apply { isAccessible = true }.get(manager)
        val stack = object : BaseHttpStack() {
            override fun executeRequest(request: Request<*>, additionalHeaders: Map<String, String>) = answer
        }
        queue = RequestQueue(NoCache(), BasicNetwork(stack), 1, ExecutorDelivery(Handler(Looper.getMainLooper())))
        queue.start()
        volley.javaClass.getDeclaredField("mRequestQueue").apply { isAccessible = true }.set(volley, queue)
        manager.setHomeWarehouseForTesting(mockk<Warehouse> { every { warehouseId } returns number })
        return manager
    }

    /** Runs the check; the queue's dispatcher thread answers and the main looper delivers the answer. */
    private fun askAndWait(manager: WarehouseManagerImpl) {
        var finished = false
        queue.addRequestFinishedListener<Any> { finished = true }
        manager.showRelocationPromptIfNecessary(RuntimeEnvironment.getApplication())
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (finished) return
            Thread.sleep(10)
        }
        throw AssertionError("the locator request did not finish")
    }
}
