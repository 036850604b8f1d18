package com.eldalix.app.geofence.domain

import android.content.Context

import com.eldalix.app.data.WarehouseRepository
import com.eldalix.app.geofence.data.cache.GeofenceCache
import com.eldalix.app.geofence.domain.model.GeofenceWarehouseData
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.CurrentHours
import com.eldalix.app.model.warehouse.getCurrentHoursResult
import com.eldalix.app.model.warehouse.getExecutiveCurrentHoursResult
import com.eldalix.app.util.logfile.LogFile

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.ArrayList
import java.util.Calendar

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Builds notification data for one warehouse. It tries a valid cache entry first, then a
 * repository fetch, then an expired cache entry. isApiError is set only when both the fetch and
 * the fallback fail.
 */
@Singleton
class FetchGeofenceDataUserCaseImpl @Inject constructor(
    private val warehouseRepository: WarehouseRepository,
    private val timeUtil: WarehouseTimeUtil,
    @param:ApplicationContext private val context: Context,
    private val geofenceCache: GeofenceCache
) : FetchGeofenceDataUseCase {
    override fun getEmergencyNoSpecialHours(): String {
        return warehouseRepository.getEmergencyWithoutSpecialHoursTitle()
    }

    /**
     * Despite the nullable type, this path always returns an instance. Callers detect failure
     * through isApiError.
     */
    override suspend fun getGeofenceNotificationDataUseCase(warehouseId: Int): GeofenceWarehouseData? {
        LogFile.d(context, "$TAG : " +
                "getGeofenceNotificationDataUseCase)+ warehouseId : $warehouseId")

        // Check cache first - if valid cache exists, use it
        val cachedData = geofenceCache.getWarehouseData(warehouseId)
        // A hit returns at once, skipping the fetch. The fallback below is read before fetching,
        // so it reflects the cache as it was before this call.
        if (cachedData != null) {
            LogFile.d(context, "$TAG : getGeofenceNotificationDataUseCase : Using valid cache")
            return cachedData
        }

        // Even if cache is expired, we'll use it as fallback if API fails
        val expiredCacheFallback = geofenceCache.getWarehouseData(warehouseId, true)
        LogFile.d(context, "$TAG : getGeofenceNotificationDataUseCase : expiredCacheFallback available = ${expiredCacheFallback != null}")

        // Each handled emission replaces this value. If the flow emits nothing, this default
        // instance is returned unchanged.
        var geofenceWarehouseData = GeofenceWarehouseData()

        // Get executive hours filter
        val exeMemFilter = warehouseRepository.getExectiveMemFilter()

        LogFile.d(context, "$TAG : getGeofenceNotificationDataUseCase : warehouseRepository.getWarehouseDetails()")
        // Every emission is handled and the last one wins. A later Error or Exception can replace
        // an earlier Success, although that Success has already been cached.
        warehouseRepository.getWarehouseDetails(warehouseId).collect { response ->
            when(response) {
                is Response.Success -> {
                    LogFile.d(context, "$TAG : getGeofenceNotificationDataUseCase : Response.Success")
                    // Check if the returned warehouse data actually matches the requested warehouseId
                    val responseData = response.data
                    LogFile.d(context, "$TAG : getGeofenceNotificationDataUseCase : data = $responseData")

                    // Validate: check if data is valid warehouse data (non-null id, not -1, matching the request)
                    val isValidWarehouseData = responseData.warehouseId != null &&
                            responseData.warehouseId != -1 &&
                            responseData.warehouseId == warehouseId

                    // A null, -1 or mismatched id is treated like a failed fetch, and that
                    // response is never cached.
                    if (!isValidWarehouseData) {
                        LogFile.d(context, "$TAG : getGeofenceNotificationDataUseCase : " +
                                "Invalid warehouse data from API (warehouseId=${responseData.warehouseId})")

                        // Use expired cache as fallback if available
                        if (expiredCacheFallback != null) {
                            LogFile.d(context, "$TAG : getGeofenceNotificationDataUseCase : Using expired cache as fallback due to invalid API response")
                            geofenceWarehouseData = expiredCacheFallback
                        } else {
                            // No cache either, mark as API error
                            LogFile.d(context, "$TAG : getGeofenceNotificationDataUseCase : No expired cache available, marking as API error")
                            geofenceWarehouseData = geofenceWarehouseData.copy(isApiError = true)
                        }
                        // Only ends handling of this emission. Later emissions are still
                        // collected.
                        return@collect
                    }

                    // This mutates the response model, so the stored warehouseModel carries the
                    // split lists. If the filter is null, or a title is null, the comparison
                    // yields null, which is not true, so such hours go to regularHours.
                    // With filter "exec", the title "Executive Hours" goes to
                    // executiveHours.
                    val data = responseData
                    // Programmatically filter executive hours:
                    // executive hours are those whose title contains the executive member filter
                    data.executiveHours = data.hours?.filter { hour ->
                        exeMemFilter?.let { hour.title?.contains(it, ignoreCase = true) } == true
                    }?.let { ArrayList(it) }

                    // Regular hours are those whose title does not contain the executive member filter
                    data.regularHours = data.hours?.filter { hour ->
                        exeMemFilter?.let { hour.title?.contains(it, ignoreCase = true) } != true
                    }?.let { ArrayList(it) }

                    geofenceWarehouseData = geofenceWarehouseData.copy(warehouseModel = data)

                    // Calculate and store warehouse hours details
                    val hoursType = CurrentHours.WAREHOUSE
                    val currentCalendar = Calendar.getInstance().apply { clear() }
                    // One Calendar taken now is shared by both calculations, so they agree on the
                    // same instant.
                    val pharmacyCalendar = Calendar.getInstance()
                    val currentHoursResult = hoursType.getCurrentHoursResult(
            context = context,
            warehouse = data,
            service = null,
            evalDateTime = pharmacyCalendar,
            timeUtil = timeUtil
        )

                    // Calculate executive hours
                    val executiveHoursResult = hoursType.getExecutiveCurrentHoursResult(
            context = context,
            warehouse = data,
            evalDateTime = pharmacyCalendar,
            timeUtil = timeUtil
        )

                    geofenceWarehouseData = geofenceWarehouseData.copy(warehouseHoursDetails = currentHoursResult)
                    // Executive details are attached only when at least one hour matched the
                    // filter. Otherwise they keep their default.
                    if (!data.executiveHours.isNullOrEmpty()) {
                        geofenceWarehouseData = geofenceWarehouseData.copy(executiveHoursDetails = executiveHoursResult)
                    }

                    // Cache the fetched (valid) data
                    geofenceCache.setWarehouseData(warehouseId, geofenceWarehouseData)
                }

                is Response.Error -> {
                    // Error and Exception branches apply the same rule: use the expired entry if
                    // there is one, else flag isApiError.
                    LogFile.d(context, "$TAG : getGeofenceNotificationDataUseCase : " +
                            "Response.Error : code = ${response.code}, " +
                            "message = ${response.message}")

                    // On API error, use expired cache as fallback if available
                    if (expiredCacheFallback != null) {
                        LogFile.d(context, "$TAG : getGeofenceNotificationDataUseCase : Using expired cache as fallback due to API error")
                        geofenceWarehouseData = expiredCacheFallback
                    } else {
                        geofenceWarehouseData = geofenceWarehouseData.copy(isApiError = true)
                    }
                }

                is Response.Exception -> {
                    LogFile.d(context, "$TAG : getGeofenceNotificationDataUseCase : Response.Exception")

                    // On API exception, use expired cache as fallback if available
                    if (expiredCacheFallback != null) {
                        LogFile.d(context, "$TAG : getGeofenceNotificationDataUseCase : Using expired cache as fallback due to API exception")
                        geofenceWarehouseData = expiredCacheFallback
                    } else {
                        geofenceWarehouseData = geofenceWarehouseData.copy(isApiError = true)
                    }
                }

                // Still loading: the next emission decides.
                is Response.Loading -> Unit
            }
        }
        LogFile.d(context, "$TAG : getGeofenceNotificationDataUseCase)- " +
                "geofenceWarehouseData.isApiError = ${geofenceWarehouseData.isApiError}")

        LogFile.d(context, "$TAG : getGeofenceNotificationDataUseCase)- " +
                "geofenceWarehouseData.warehouseModel = ${geofenceWarehouseData.warehouseModel}")

        LogFile.d(context, "$TAG : getGeofenceNotificationDataUseCase)- " +
                "geofenceWarehouseData.executiveHoursDetails = ${geofenceWarehouseData.executiveHoursDetails}")
        LogFile.d(context, "$TAG : getGeofenceNotificationDataUseCase)- " +
                "geofenceWarehouseData.warehouseHoursDetails = ${geofenceWarehouseData.warehouseHoursDetails}")

        return geofenceWarehouseData
    }

    /**
     * Refresh warehouse hours for the given model.
     * This recalculates the current hours to check if the warehouse is still open or closed.
     */
    override suspend fun refreshWarehouseHours(model: com.eldalix.app.model.warehouse.WarehouseModel): GeofenceWarehouseData? {
        // Recomputes open or closed state from the given model only, without fetching or touching
        // the cache. executiveHours is used as already split and is not filtered again.
        var geofenceWarehouseData = GeofenceWarehouseData(warehouseModel = model)

        // Calculate warehouse hours details based on current time
        val hoursType = CurrentHours.WAREHOUSE
        val currentCalendar = Calendar.getInstance().apply { clear() }
        val pharmacyCalendar = Calendar.getInstance()

        val currentHoursResult = hoursType.getCurrentHoursResult(
            context = context,
            warehouse = model,
            service = null,
            evalDateTime = pharmacyCalendar,
            timeUtil = timeUtil
        )

        // Calculate executive hours
        val executiveHoursResult = hoursType.getExecutiveCurrentHoursResult(
            context = context,
            warehouse = model,
            evalDateTime = pharmacyCalendar,
            timeUtil = timeUtil
        )

        geofenceWarehouseData = geofenceWarehouseData.copy(warehouseHoursDetails = currentHoursResult)
        // Same rule as the fetch path: no executive hours means no executive details.
        if (!model.executiveHours.isNullOrEmpty()) {
            geofenceWarehouseData = geofenceWarehouseData.copy(executiveHoursDetails = executiveHoursResult)
        }

        return geofenceWarehouseData
    }

    companion object {
        private const val TAG = "GeofenceService-FetchGeofenceDataUserCaseImpl"
    }
}
