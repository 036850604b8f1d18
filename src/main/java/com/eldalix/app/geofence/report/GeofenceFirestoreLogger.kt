/*
 * Sends geofence events to a Firestore collection, but only when both geofence feature flags are
 * on. Each report method checks the flags on the caller's thread and then launches work on the IO
 * dispatcher. That work gets the event's data from GeofenceLogMessageProvider and passes it to
 * addLog, which writes a new document and reports the result through the callback. The callback is
 * never called when reporting is off, when the provider returns null, or when an exception is
 * caught before the write.
 */
package com.eldalix.app.geofence.report

import android.content.Context
import android.util.Log

import com.eldalix.app.core.di.IoDispatcher
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag
import com.eldalix.app.util.logfile.LogFile
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class GeofenceFirestoreLogger @Inject constructor(
    @ApplicationContext private val context: Context,
    private val geofenceLogMessageProvider: GeofenceLogMessageProvider,
    private val geofenceFeatureFlag: GeofenceFeatureFlag,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : GeofenceLogger {

    companion object {
        private const val TAG = "GeofenceFirestoreLogger"
        private const val DATABASE_NAME = "costcoprod"
        private const val COLLECTION_NAME = "geofenceNative"
    }

    private fun addLog(data: GeofenceFirestoreLoggingData, function: (Boolean) -> Unit = {}) {
        LogFile.d(context, "GeofenceFirestoreLogger : addLog : $data")
        getCollection().document().set(data)
            .addOnSuccessListener {
                LogFile.d(context, "GeofenceFirestoreLogger : addLog : Collection.set() = Success")
                function(true)
            }
            .addOnFailureListener {
                LogFile.d(context, "GeofenceFirestoreLogger : addLog : Collection.set() = Failure : ${it.message}")
                function(false)
            }
        LogFile.d(context, "GeofenceFirestoreLogger : addLog)-")
    }

    /**
     * Uses the named database instead of the default instance.
     */
    private fun getCollection(): CollectionReference =
        Firebase.firestore(DATABASE_NAME).collection(COLLECTION_NAME)

    /**
     * Both flags must be true; if either is false, reporting is skipped.
     */
    private fun isLogReportEnabled(): Boolean =
        geofenceFeatureFlag.isGeofenceFeatureEnabled() && geofenceFeatureFlag.isGeofenceLogReportEnabled()

    override fun reportUserReportEvent(onSuccess: (Boolean) -> Unit) {
        if (!isLogReportEnabled()) return
        // The try/catch only covers work done before the listeners are attached. Write failures go
        // to the failure listener instead.
        CoroutineScope(ioDispatcher).launch {
            try {
                LogFile.d(context, "GeofenceFirestoreLogger : reportUserReportEvent)+")

                val data = geofenceLogMessageProvider.getFirestoreLoggingData(GeofenceFirestoreEvent.GeofenceUserReportEvent)

                // If data is null, nothing is written and onSuccess is not called.
                if (data != null) {
                    addLog(data, onSuccess)
                }
            } catch (e: Exception) {
                Log.e(TAG, "reportUserReportEvent : Exception = ${e.message}")
            }
        }
    }

    override fun reportGeofenceRemoteConfigFailure(onSuccess: (Boolean) -> Unit) {
        if (!isLogReportEnabled()) return
        CoroutineScope(ioDispatcher).launch {
            try {
                LogFile.d(context, "GeofenceFirestoreLogger : reportGeofenceRemoteConfigFailure)+")

                val data = geofenceLogMessageProvider.getFirestoreLoggingData(GeofenceFirestoreEvent.GeofenceRemoteConfigFailure)
                if (data != null) {
                    addLog(data, onSuccess)
                }
            } catch (e: Exception) {
                Log.e(TAG, "reportGeofenceRemoteConfigFailure : Exception = ${e.message}")
            }
        }
    }

}
