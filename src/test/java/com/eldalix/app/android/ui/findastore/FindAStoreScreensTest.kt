package com.eldalix.app.android.ui.findastore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Address
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.volley.Cache
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.data.network.requests.LocatorGeographic
import com.eldalix.app.android.data.network.requests.LocatorSingle
import com.eldalix.app.android.data.network.requests.WarehouseDto
import com.eldalix.app.android.data.network.requests.toWarehouse
import com.eldalix.app.android.ui.findastore.list.WarehouseTabListActivity
import com.eldalix.app.android.ui.findastore.map.FindAStoreFragment
import com.eldalix.app.android.ui.findastore.map.WarehouseDetailsPanel
import com.eldalix.app.android.ui.findastore.map.filter.MapFilterActivity
import com.eldalix.app.android.ui.findastore.map.filter.MapFilterManager
import com.eldalix.app.android.ui.findastore.touchablemap.MapIntent
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsActivity
import com.eldalix.app.android.util.getFindAStoreIntent
import com.eldalix.app.android.util.getWarehouseTabListIntent
import com.eldalix.app.android.windowTop
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Locale

/**
 * The find-a-store screens FindAStoreActivity opens: its filter screen (the menu's filter control, launchMapFilter) and
 * its warehouse list (ContextExt.getWarehouseTabListIntent, from launchWarehouseMapList), whose rows open a
 * warehouse's details.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class FindAStoreScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The filters (MapFilterManager) and the remote config are one per JVM: back to none for the next tests. */
    @After
    fun reset() {
        MapFilterManager.getInstance()?.resetFilters()
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * FindAStoreActivity's menu (FindAStoreFragment.onCreateOptionsMenu) has a filter control, the menu_filter item's
     * action view, which opens MapFilterActivity. Apply there stores the checked rows in the shared MapFilterManager
     * (which FindAStoreFragment passes to the locator) and broadcasts LOCAL_BROADCAST_ACTION_FILTER
     * (FindAStoreFragment's filterReceiver reloads the pins), then closes the screen.
     */
    @Test
    fun theFilterControlOpensTheFilterScreenWhoseApplyStoresTheFilter() {
        val finder = Robolectric.buildActivity(FindAStoreActivity::class.java, app.getFindAStoreIntent()).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // the search bar lies across the screen under the app bar (not at the top left, under it)
        val appBar = finder.get().findViewById<View>(R.id.toolbarHelper)!!
        val search = finder.get().findViewById<View>(R.id.fragment_findAStore_searchPanel)!!
        assertTrue(windowTop(search) >= appBar.height && search.width == appBar.width)
        val filterControl = finder.get().findViewById<View>(R.id.txtCount)!!.parent as View
        // with no filters (the count gone) the control still shows its title
        assertTrue(finder.get().findViewById<TextView>(R.id.txtTitle)!!.let { it.isShown && it.text.isNotEmpty() })
        assertTrue(filterControl.performClick())
        val filterIntent = shadowOf(finder.get()).nextStartedActivity
        assertEquals(MapFilterActivity::class.java.name, filterIntent.component?.className)
        close(finder)

        var broadcasts = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { broadcasts++ }
        }, IntentFilter("LOCAL_BROADCAST_ACTION_FILTER"))
        val controller = Robolectric.buildActivity(MapFilterActivity::class.java, filterIntent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val gasRow = activity.window.decorView.findViewWithTag<ViewGroup>("gas")!!
        // the rows stand across the screen below the app bar, the apply button under them (not side by side at the top left)
        val apply = activity.findViewById<View>(R.id.fragment_map_filter_apply)!!
        assertTrue(gasRow.width == activity.window.decorView.width && windowTop(gasRow) >= activity.findViewById<View>(R.id.toolbarHelper)!!.height)
        assertTrue(windowTop(apply) >= windowTop(gasRow) + gasRow.height)
        gasRow.findViewById<CheckBox>(R.id.view_map_filter_checkbox)!!.isChecked = true

        assertTrue(apply.performClick())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("gas"), MapFilterManager.getInstance().activeFilters.map { it.key })
        assertEquals(1, broadcasts)
        assertTrue(activity.isFinishing)
        close(controller)
    }

    /**
     * WarehouseTabListActivity's OpenWarehousesFragment lists the locator's warehouses near the map point; a row opens
     * WarehouseDetailsActivity (ContextExt.getIntentForWarehouse) for that warehouse, whose WarehouseDetailsFragment
     * looks the warehouse up by number (VolleyManager.callLocatorSingle) and shows its name and address. The locator's
     * answers are as the app's Volley queue keeps them (LocatorBase.createCacheEntry: the response body under the
     * request's URL).
     */
    @Test
    fun aListedWarehouseOpensItsDetails() {
        // the list reads the remote config's warehouse_config (standalone-gas and early-gas switches)
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf("warehouse_config" to """{"standaloneGasStationEnabled":false,"warehouseEarlyGasWarehouseEnabled":false}""")
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val user = LatLng(47.54, -122.04)
        val map = LatLng(47.53, -122.03)
        val day = System.currentTimeMillis() + 86_400_000L
        // the queue's cache thread makes the cache's folder, maybe later than this: a put without it is dropped
        appQueue().cache.initialize()
        appQueue().cache.put(LocatorGeographic.deriveUrl(map, null),
            Cache.Entry().apply { data = """{"salesLocations":[$WAREHOUSE]}""".toByteArray(); ttl = day; softTtl = day })
        // its details list its gas station (with no diesel: the card offers the find-diesel link)
        val withGas = WAREHOUSE.replace(""""services":[]""", """"services":[{"code":"gas","name":"Gas Station"}]""")
        appQueue().cache.put(LocatorSingle.deriveUrl(4321), Cache.Entry().apply {
            data = """{"salesLocation":$withGas}""".toByteArray(); ttl = day; softTtl = day
            responseHeaders = mapOf("Date" to "Thu, 17 Dec 2026 12:00:00 GMT")
        })
        val list = Robolectric.buildActivity(WarehouseTabListActivity::class.java,
            app.getWarehouseTabListIntent(user, map, "Issaquah")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = list.get().findViewById<ListView>(R.id.fragment_Open_Warehouses_listView)!!
        // the list fills the width under the tabs
        val tabs = list.get().findViewById<View>(R.id.warehouse_list_tabs)!!
        assertTrue(rows.width == list.get().window.decorView.width && windowTop(rows) >= windowTop(tabs) + tabs.height)
        val row = rows.adapter.getView(0, null, rows)
        assertEquals("Issaquah", row.findViewById<TextView>(R.id.listItem_warehouseMapList_warehouseName)!!.text.toString())

        assertTrue(rows.performItemClick(row, 0, rows.adapter.getItemId(0)))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(WarehouseDetailsActivity::class.java.name, started.component?.className)
        assertEquals(4321, started.getIntExtra("WHDAWarehouseNumber", 0))
        assertEquals(user, started.getParcelableExtra<LatLng>("WHDAFromLocation"))
        close(list)

        // the lookup is answered from the queue's cache on Volley's thread and delivered on the main looper
        val details = Robolectric.buildActivity(WarehouseDetailsActivity::class.java, started).setup()
        val shown = details.get()
        val deadline = System.currentTimeMillis() + 10_000
        while (shown.findViewById<TextView>(R.id.fragment_warehouseDetails_storeName)?.text.isNullOrEmpty()
            && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Issaquah", shown.findViewById<TextView>(R.id.fragment_warehouseDetails_storeName)!!.text.toString())
        val address = shown.findViewById<TextView>(R.id.view_warehouselocation_cell_content)!!.text.toString()
        assertTrue(address, address.startsWith("1801 10th Ave NW") && address.contains("Issaquah, WA 98027"))
        // the name stands below the app bar, the address card under it across the screen
        val name = shown.findViewById<View>(R.id.fragment_warehouseDetails_storeName)!!
        val card = shown.findViewById<View>(R.id.fragment_warehouse_detail_location)!!
        assertTrue(windowTop(name) >= shown.findViewById<View>(R.id.toolbarHelper)!!.height)
        assertTrue(windowTop(card) >= windowTop(name) + name.height && card.width > shown.window.decorView.width * 9 / 10)
        assertEquals(1, shown.findViewById<ViewGroup>(R.id.fragment_warehouseServices_servicesList)!!.childCount)
        close(details)
    }

    /**
     * The filter screen's choice narrows the warehouse list as well as the map: OpenWarehousesFragment asks the
     * locator with MapFilterManager's active filters, so the list shows the filtered answer (here the locator's answer
     * for "gas" only), not the unfiltered one.
     */
    @Test
    fun theFilterScreensChoiceNarrowsTheWarehouseList() {
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf("warehouse_config" to """{"standaloneGasStationEnabled":false,"warehouseEarlyGasWarehouseEnabled":false}""")
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val filters = Robolectric.buildActivity(MapFilterActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        filters.get().window.decorView.findViewWithTag<ViewGroup>("gas")!!
            .findViewById<CheckBox>(R.id.view_map_filter_checkbox)!!.isChecked = true
        assertTrue(filters.get().findViewById<View>(R.id.fragment_map_filter_apply)!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        close(filters)

        val map = LatLng(47.53, -122.03)
        val day = System.currentTimeMillis() + 86_400_000L
        appQueue().cache.initialize()
        appQueue().cache.put(LocatorGeographic.deriveUrl(map, null), Cache.Entry().apply {
            data = """{"salesLocations":[${WAREHOUSE.replace("Issaquah", "Kirkland")}]}""".toByteArray(); ttl = day; softTtl = day
        })
        appQueue().cache.put(LocatorGeographic.deriveUrl(map, MapFilterManager.getInstance().activeFilters),
            Cache.Entry().apply { data = """{"salesLocations":[$WAREHOUSE]}""".toByteArray(); ttl = day; softTtl = day })
        val list = Robolectric.buildActivity(WarehouseTabListActivity::class.java,
            app.getWarehouseTabListIntent(LatLng(47.54, -122.04), map, null)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = list.get().findViewById<ListView>(R.id.fragment_Open_Warehouses_listView)!!
        val row = rows.adapter.getView(0, null, rows)
        assertEquals(1, rows.adapter.count)
        assertEquals("Issaquah", row.findViewById<TextView>(R.id.listItem_warehouseMapList_warehouseName)!!.text.toString())
        close(list)
    }

    /**
     * The warehouse list left before its locator request fails (no network, say): OpenWarehousesFragment's late error
     * is dropped with the screen, not shown through the detached fragment's context (which requireContext refuses
     * where Hilt's getContext fix is on).
     */
    @Test
    fun aWarehouseListLeftBeforeItsLookupFailsDropsTheError() {
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf("warehouse_config" to """{"standaloneGasStationEnabled":false,"warehouseEarlyGasWarehouseEnabled":false}""")
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        var lookupError: Response.ErrorListener? = null
        val holdLocator = RequestQueue.RequestEventListener { request, event ->
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                // held unsent; its error is delivered below (cancel drops the request's listeners)
                if (request is LocatorGeographic) lookupError = request.errorListener
                request.cancel()
            }
        }
        appQueue().addRequestEventListener(holdLocator)
        try {
            val list = Robolectric.buildActivity(WarehouseTabListActivity::class.java,
                app.getWarehouseTabListIntent(LatLng(47.54, -122.04), LatLng(45.51, -122.68), null)).setup()
            shadowOf(Looper.getMainLooper()).idle()
            close(list)

            lookupError!!.onErrorResponse(VolleyError("no network"))
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(ShadowToast.getLatestToast())
        } finally {
            appQueue().removeRequestEventListener(holdLocator)
        }
    }

    /**
     * Panning the map (TouchableMapView's MapActionDetector broadcasts MapIntent.PANNING with sendBroadcast) drops the
     * searched place: FindAStoreFragment's mMapReceiver, registered when the map is ready with the permission
     * Broadcast_Permission_FIND_A_STORE_MAP, clears the search, so the list then opens without the searched city.
     * The map's remote side (Play services on a device) answers defaults; the locator's requests are dropped unsent.
     */
    @Test
    fun panningTheMapClearsTheSearchedPlace() {
        val dropLocator = RequestQueue.RequestEventListener { request, event ->
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) request.cancel()
        }
        appQueue().addRequestEventListener(dropLocator)
        val finder = Robolectric.buildActivity(FindAStoreActivity::class.java, app.getFindAStoreIntent()).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = finder.get().supportFragmentManager.fragments.filterIsInstance<FindAStoreFragment>().single()
        CameraUpdateFactory.zza(remote(ICameraUpdateFactoryDelegate::class.java))
        fragment.onMapReady(GoogleMap(remote(IGoogleMapDelegate::class.java)))
        shadowOf(Looper.getMainLooper()).idle()

        // a suggested address chosen in the search
        val suggestions = finder.get().findViewById<SuggestionsListView>(R.id.fragment_findAStore_suggestionsList)!!
        suggestions.loadAddresses(listOf(Address(Locale.US).apply { featureName = "Issaquah"; latitude = 47.53; longitude = -122.03 }))
        suggestions.performItemClick(suggestions.adapter.getView(0, null, suggestions), 0, 0)
        shadowOf(finder.get()).clickMenuItem(R.id.menu_location_list)
        assertEquals("Issaquah", shadowOf(app).nextStartedActivity.getStringExtra("WarehouseTabListActivity:SearchCity"))

        val mapView = finder.get().findViewById<View>(R.id.fragment_findAStore_mapView)!!
        mapView.context.sendBroadcast(MapIntent.PANNING.getIntent())
        shadowOf(Looper.getMainLooper()).idle()

        shadowOf(finder.get()).clickMenuItem(R.id.menu_location_list)
        assertNull(shadowOf(app).nextStartedActivity.getStringExtra("WarehouseTabListActivity:SearchCity"))
        close(finder)
        appQueue().removeRequestEventListener(dropLocator)
        // the map SDK's camera factory back to uninitialized, as Play services left it
        CameraUpdateFactory::class.java.getDeclaredField("zza").apply { isAccessible = true }.set(null, null)
    }

    /**
     * A suggested place known only by its town (a locality, with no feature name and no state) is searched like any
     * other: the search's prompt is the town, so the list then opens for it.
     */
    @Test
    fun aSuggestedTownWithoutAStateIsSearched() {
        val dropLocator = RequestQueue.RequestEventListener { request, event ->
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) request.cancel()
        }
        appQueue().addRequestEventListener(dropLocator)
        try {
            val finder = Robolectric.buildActivity(FindAStoreActivity::class.java, app.getFindAStoreIntent()).setup()
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = finder.get().supportFragmentManager.fragments.filterIsInstance<FindAStoreFragment>().single()
            CameraUpdateFactory.zza(remote(ICameraUpdateFactoryDelegate::class.java))
            fragment.onMapReady(GoogleMap(remote(IGoogleMapDelegate::class.java)))
            shadowOf(Looper.getMainLooper()).idle()

            val suggestions = finder.get().findViewById<SuggestionsListView>(R.id.fragment_findAStore_suggestionsList)!!
            suggestions.loadAddresses(listOf(Address(Locale.US).apply { locality = "Issaquah"; latitude = 47.53; longitude = -122.03 }))
            suggestions.performItemClick(suggestions.adapter.getView(0, null, suggestions), 0, 0)
            shadowOf(Looper.getMainLooper()).idle()

            shadowOf(finder.get()).clickMenuItem(R.id.menu_location_list)
            assertEquals("Issaquah", shadowOf(app).nextStartedActivity.getStringExtra("WarehouseTabListActivity:SearchCity"))
            close(finder)
        } finally {
            appQueue().removeRequestEventListener(dropLocator)
            CameraUpdateFactory::class.java.getDeclaredField("zza").apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * A new intent for the open finder (FindAStoreActivity.onNewIntent) whose extras hold a key set to null is taken
     * in like any other: it becomes the activity's intent.
     */
    @Test
    fun aNewIntentWithAnExtraSetToNullIsTakenIn() {
        val finder = Robolectric.buildActivity(FindAStoreActivity::class.java, app.getFindAStoreIntent()).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val next = app.getFindAStoreIntent().putExtra("WarehouseTabListActivity:SearchCity", null as String?)

        finder.newIntent(next)
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(next, finder.get().intent)
        close(finder)
    }

    /**
     * A warehouse's service list (WarehouseDetailsActivity.showAllServices, a WarehouseHoursFragment) left before its
     * lookup answers: the late answer is dropped and the details screen stays open.
     */
    @Test
    fun aServiceListLeftBeforeItsLookupAnswersDropsTheAnswer() {
        // the details screen's title reads the remote config's warehouse_config
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf("warehouse_config" to """{"standaloneGasStationEnabled":false,"warehouseEarlyGasWarehouseEnabled":false}""")
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val day = System.currentTimeMillis() + 86_400_000L
        appQueue().cache.initialize()
        appQueue().cache.put(LocatorSingle.deriveUrl(4321), Cache.Entry().apply {
            data = """{"salesLocation":$WAREHOUSE}""".toByteArray(); ttl = day; softTtl = day
            responseHeaders = mapOf("Date" to "Thu, 17 Dec 2026 12:00:00 GMT")
        })
        val details = Robolectric.buildActivity(WarehouseDetailsActivity::class.java,
            Intent(app, WarehouseDetailsActivity::class.java).putExtra("WHDAWarehouseNumber", 4321)).setup()
        var lookup: Request<*>? = null
        var answered = false
        val watch = RequestQueue.RequestEventListener { request, event ->
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && lookup == null) lookup = request
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request === lookup) answered = true
        }
        appQueue().addRequestEventListener(watch)
        try {
            details.get().showAllServices()
            details.get().supportFragmentManager.executePendingTransactions()
            details.get().onBackPressed()
            details.get().supportFragmentManager.executePendingTransactions()

            val deadline = System.currentTimeMillis() + 10_000
            while (!answered && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertTrue(answered && !details.get().isFinishing)
        } finally {
            appQueue().removeRequestEventListener(watch)
        }
        close(details)
    }

    /**
     * A picked warehouse's card (WarehouseDetailsPanel's header, loaded as queryAndShowWarehouseHeader loads it): the
     * name beside the directions button, today's hours under them, and the details button across the card below.
     */
    @Test
    fun aPickedWarehousesCardShowsItsNameHoursAndDetailsButtonInAColumn() {
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf("warehouse_config" to """{"standaloneGasStationEnabled":false,"warehouseEarlyGasWarehouseEnabled":false}""")
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val dropLocator = RequestQueue.RequestEventListener { request, event ->
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) request.cancel()
        }
        appQueue().addRequestEventListener(dropLocator)
        val finder = Robolectric.buildActivity(FindAStoreActivity::class.java, app.getFindAStoreIntent()).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = finder.get().findViewById<WarehouseDetailsPanel>(R.id.fragment_findAStore_detailsPanel)!!
        panel.loadWarehouse(finder.get(), Gson().fromJson(WAREHOUSE, WarehouseDto::class.java).toWarehouse(), LatLng(47.54, -122.04), false, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

        val name = panel.findViewById<TextView>(R.id.view_storeDetailsHeader_storeName)!!
        val directions = panel.findViewById<View>(R.id.view_storeDetailsHeader_navigationButton)!!
        val hours = panel.findViewById<View>(R.id.view_storeDetailsHeader_hoursView)!!
        val button = panel.findViewById<View>(R.id.view_storeDetailsHeader_detailOrSetHomeButton)!!
        assertEquals("Issaquah", name.text.toString())
        assertTrue(x(directions) >= x(name) + name.width && windowTop(hours) >= windowTop(name) + name.height)
        assertTrue(windowTop(button) >= windowTop(hours) + hours.height && button.width > panel.width / 2)
        // the hours' open/closed status line above the hours line (CurrentHoursView's column)
        val status = hours.findViewById<View>(R.id.view_warehousecurrenthours_open)!!
        val line = hours.findViewById<View>(R.id.view_warehousecurrenthours_hours)!!
        assertTrue(status.isShown && windowTop(line) >= windowTop(status) + status.height)
        close(finder)
        appQueue().removeRequestEventListener(dropLocator)
    }

    private fun x(view: View) = IntArray(2).also(view::getLocationInWindow)[0]

    /** A stand-in for one of the map SDK's remote interfaces: each call answers a plain default. */
    private fun <T> remote(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
        when (method.returnType) {
            CameraPosition::class.java -> CameraPosition(LatLng(47.53, -122.03), 10f, 0f, 0f)
            java.lang.Boolean.TYPE -> method.name == "equals" && self === args?.get(0)
            java.lang.Integer.TYPE -> 0
            java.lang.Float.TYPE -> 0f
            java.lang.Double.TYPE -> 0.0
            java.lang.Long.TYPE -> 0L
            String::class.java -> type.simpleName
            else -> if (method.returnType.isInterface) remote(method.returnType) else null
        }
    })

    /** The queue of the app's VolleyManager (one per app). */
    private fun appQueue(): RequestQueue {
        val impl = Class.forName("com.eldalix.app.android.data.network.VolleyManagerImpl")
        val volley = impl.getDeclaredField("instance").apply { isAccessible = true }.get(null)
        return impl.getMethod("getRequestQueue").invoke(volley) as RequestQueue
    }

    private fun close(controller: ActivityController<*>) {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val WAREHOUSE = """{"salesLocationId":4321,"name":"Issaquah","timeZone":"America/Los_Angeles",
            "address":{"line1":"1801 10th Ave NW","city":"Issaquah","territory":"WA","postalCode":"98027","countryName":"US",
            "latitude":47.55,"longitude":-122.05},"subType":{"code":"WH","name":"Warehouse"},"services":[],"hours":[],"holidays":[]}"""
    }
}
