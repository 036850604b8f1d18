package com.eldalix.app.geofence.receiver

import android.content.Intent
import android.os.Looper
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.runWhileLooping
import com.eldalix.app.geofence.data.model.GeofenceShape
import com.eldalix.app.geofence.data.model.GeofenceType
import com.eldalix.app.geofence.data.model.Georegion
import com.eldalix.app.storage.datastore.DataStorePrefImpl
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * After a reboot the system's geofences are gone: BootBroadcastReceiver (the manifest's BOOT_COMPLETED receiver)
 * clears the geofence info the app stored (georegions, last location, monitored warehouses), so the next start
 * registers them again. Any other action leaves the info alone.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class BootBroadcastReceiverTest {

    @Test
    fun bootCompletedClearsTheStoredGeofenceInfo() {
        val app = RuntimeEnvironment.getApplication()
        // the app's own singletons, as the geofence receivers are injected with them
        val graph = GeofenceBroadcastReceiver().also {
            EntryPoints.get(app, GeofenceBroadcastReceiver_GeneratedInjector::class.java).injectGeofenceBroadcastReceiver(it)
        }
        val util = graph.geofenceUtil
        // what GeofenceUseCaseImpl stores once it has registered the nearby warehouses' geofences
        val seattle = Georegion("115", GeofenceType.ENTRANCE, GeofenceShape.CIRCLE, 47.6, -122.3, 200f)
        runWhileLooping { util.setGeofenceInfo(listOf(seattle), LatLng(47.6, -122.3)) }

        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setClass(app, BootBroadcastReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(seattle), runWhileLooping { graph.georegionUtil.getGeoregions() })

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        // the receiver clears it on the IO dispatcher. Until that ends, the store is read as stored: a read through
        // DataStorePrefManagerImpl while a write is under way would keep the old value in its cache
        val stored = DataStorePrefImpl(app)
        val until = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < until && runWhileLooping {
                listOf("KEY_GEOREGIONS", "GeofenceLastLocation", "KEY_GEOFENCE_MONITORED_WAREHOUSES")
                    .any { stored.getValue(it, "").first() != "" }
            }) Thread.sleep(20)
        assertTrue(runWhileLooping {
            graph.georegionUtil.getGeoregions().isEmpty() && util.getGeofenceLastLocation() == null &&
                util.getGeofenceMonitoredWarehouses().isNullOrEmpty()
        })
    }
}
