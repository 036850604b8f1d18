/*
 * Writes payment success and error reports to Firestore as log documents. Each public report
 * method reads a TTL in days from config, builds the logging data through the message provider and
 * hands it to log, which drops null data and switches to the IO dispatcher. addLog then picks the
 * INFO or ERROR collection and writes one new document in a transaction, passing true or false to
 * the callback. Firestore instances are created lazily, one per database name, with an in-memory
 * cache, and are kept in a map shared by all calls.
 */
package com.eldalix.app.dmc.firestore

import androidx.annotation.VisibleForTesting
import com.eldalix.app.core.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.dmc.data.model.PaymentErrorResponse
import com.eldalix.app.dmc.data.model.PaymentSuccessResponse
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.MemoryCacheSettings
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import javax.inject.Inject
import javax.inject.Singleton
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.text.isBlank

@Singleton
class DMCLogReportUtilImpl @Inject constructor(
    private val logger: Logger,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val configProvider: DMCConfigProvider,
    private val dmcLogMessageProvider: DMCLogMessageProvider
) : DMCLogReportUtil {
    /**
     * Keyed by the configured database name, where a missing name is stored under the blank key
     * that maps to the default instance; writes happen only inside the instanceLock block.
     */
    private val firestoreInstances = ConcurrentHashMap<String, FirebaseFirestore>()
    private val instanceLock = Object()

    /**
     * The callback receives true only when the transaction succeeds, and false when no collection
     * resolves, the write fails or an exception is thrown.
     */
    private suspend fun addLog(data: DMCLoggingData, function: (Boolean) -> Unit = {}, logger: FirestoreLogger) {
        val collection = getCollection(logger)
        if (collection == null) {
            this.logger.debug(TAG, "addLog: Collection is null, cannot proceed")
            function(false)
            return
        }

        try {
            val firestore = collection.firestore
            // A document reference with no path gets a generated ID, so each report becomes its
            // own document rather than overwriting one.
            val docRef = collection.document()

            // Suspends until one of the Task listeners fires; the isActive checks keep a listener
            // from resuming a continuation that was already cancelled.
            val success = suspendCancellableCoroutine { continuation ->
                firestore.runTransaction { transaction ->
                    transaction.set(docRef, data)
                }.addOnSuccessListener {
                    this.logger.debug(TAG, "addLog: Successfully written to Firestore - DocID: ${docRef.id}")
                    if (continuation.isActive) {
                        continuation.resume(true)
                    }
                }.addOnFailureListener { e ->
                    this.logger.error(TAG, "addLog: Failed to write to Firestore: ${e.message}", e)
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                }
            }
            function(success)
        } catch (e: Exception) {
            this.logger.error(TAG, "addLog: Exception during log operation: ${e.message}", e)
            function(false)
        }

        this.logger.debug(TAG, "addLog: Log operation completed")
    }

    private fun getCollection(logger: FirestoreLogger): CollectionReference? {
        return try {
            // The when covers both FirestoreLogger values, so INFO and ERROR each read their own
            // config and may point at different databases and collections.
            val config = when (logger) {
                FirestoreLogger.INFO -> configProvider.paymentLoggingInfoConfig
                FirestoreLogger.ERROR -> configProvider.paymentLoggingErrorConfig
            }

            // A null config, a null name and an empty name all become null here, which stops the
            // write before any Firestore instance is created.
            val collectionName = config?.collection.takeIf { !it.isNullOrEmpty() }
            if (collectionName == null) {
                this.logger.debug(TAG, "getCollection: Missing collection configuration")
                return null
            }
            val databaseName = config?.database.orEmpty()

            getFirestoreInstance(databaseName).collection(collectionName)
        } catch (e: Exception) {
            this.logger.error(TAG, "getCollection Exception: ${e.message}", e)
            null
        }
    }

    private fun getFirestoreInstance(databaseName: String): FirebaseFirestore {
        // Instances are cached per databaseName, so each configured database gets its own instance.
        firestoreInstances[databaseName]?.let { return it }
        // The lookup is repeated inside the lock, so two callers racing on a new name still store
        // a single instance, and settings are applied only when that instance is first built.
        return synchronized(instanceLock) {
            firestoreInstances[databaseName] ?: if (databaseName.isBlank()) {
                logger.debug(TAG, "Initializing default Firestore instance")
                Firebase.firestore.apply {
                    firestoreSettings = getLocalMemoryCacheSettings()
                }.also { firestoreInstances[databaseName] = it }
            } else {
                logger.debug(TAG, "Initializing Firestore instance for database: $databaseName")
                Firebase.firestore(databaseName).apply {
                    firestoreSettings = getLocalMemoryCacheSettings()
                }.also { firestoreInstances[databaseName] = it }
            }
        }
    }

    /**
     * Get local memory cache settings for Firestore instance
     */
    private fun getLocalMemoryCacheSettings(): FirebaseFirestoreSettings {
        // Selects the memory local cache, so documents the SDK keeps locally are not persisted to
        // disk.
        return FirebaseFirestoreSettings.Builder()
            .setLocalCacheSettings(
                MemoryCacheSettings.newBuilder()
                    .build()
            ).build()
    }

    /**
     * When data is null, it returns without calling the callback; any exception escaping addLog is
     * logged and reported as false.
     */
    @VisibleForTesting
    suspend fun log(data: DMCLoggingData?, function: (Boolean) -> Unit = {}, logger: FirestoreLogger) {
        data ?: run {
            this.logger.debug(TAG, "log: Data is null, skipping")
            return
        }
        withContext(ioDispatcher) {
            try {
                addLog(data, function, logger)
            } catch (e: Exception) {
                this@DMCLogReportUtilImpl.logger.error(TAG, "log failed: ${e.message}", e)
                function(false)
            }
        }
    }

    override suspend fun reportPaymentError(response: PaymentErrorResponse) {
        // With the error config or its ttlDays null, the TTL falls back to 30 days.
        val ttlDays = configProvider.paymentLoggingErrorConfig?.ttlDays ?: 30
        val loggingData = dmcLogMessageProvider.getFirestoreErrorLoggingData(
            response,
            "payment",
            ttlDays,
        )
        // No callback is given, so the outcome of the write shows only in the logger output.
        log(loggingData, logger = FirestoreLogger.ERROR)
    }

    override suspend fun reportPaymentSuccess(response: PaymentSuccessResponse) {
        // Mirrors the error path but reads the TTL from the info config, so the two report kinds
        // can expire on different schedules.
        val ttlDays = configProvider.paymentLoggingInfoConfig?.ttlDays ?: 30
        val loggingData = dmcLogMessageProvider.getFirestoreInfoLoggingData(
            response,
            "payment",
            ttlDays,
        )
        log(loggingData, logger = FirestoreLogger.INFO)
    }

    companion object {
        private const val TAG = "DMCLogReportUtilImpl"
    }
}
