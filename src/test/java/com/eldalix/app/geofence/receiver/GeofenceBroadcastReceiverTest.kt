package com.eldalix.app.geofence.receiver

import android.app.Application
import android.content.Intent
import com.eldalix.app.geofence.report.GeofenceLogReportUtil
import com.google.android.gms.location.GeofenceStatusCodes
import io.mockk.coVerify
import io.mockk.confirmVerified
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A geofencing broadcast that carries an error is reported with the error's name; a broadcast
 * without geofencing data is ignored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeofenceBroadcastReceiverTest {

    private val report = mockk<GeofenceLogReportUtil>(relaxed = true)
    private val receiver = GeofenceBroadcastReceiver().apply {
        geofenceLogReportUtil = report
        ioDispatcher = Dispatchers.Unconfined
    }

    @Test
    fun geofencingErrorIsReportedAndOtherBroadcastsIgnored() {
        val context = RuntimeEnvironment.getApplication()

        receiver.onReceive(context, Intent().putExtra("gms_error_code", GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE))
        receiver.onReceive(context, Intent("some.other.action"))

        coVerify(exactly = 1) {
            report.reportGeofenceTransitionError(GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE, "GEOFENCE_NOT_AVAILABLE")
        }
        confirmVerified(report)
    }
}
