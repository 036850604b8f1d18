/*
 * Turns the Contentstack page-settings entry with key "geo_fenc" into georegions near a given
 * location. Each collection of the returned flow fetches that entry with a cache-else-network
 * policy and takes the first response. On success it parses the geofence items and keeps the
 * nearest usable ones. It then expands them into Georegion values and emits that list once. Error,
 * exception, loading and missing-source cases each emit one empty list after logging.
 */
package com.eldalix.app.geofence.data.repository

import android.content.Context
import com.eldalix.app.contentstack.model.PageSettingsDto
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.geofence.data.model.Georegion
import com.eldalix.app.geofence.data.model.mapToGeofencePropertyWrapper
import com.eldalix.app.geofence.data.model.mapToGeoregions
import com.eldalix.app.model.bff.geofence.GeofenceItem
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.SdUiContentstack
import com.eldalix.app.util.logfile.LogFile
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

@Singleton
internal class GeoregionRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sdUiContentstack: SdUiContentstack,
    private val logger: Logger,
    private val locationUtil: LocationUtil,
    private val json: Json,
) : GeoregionRepository {

    /**
     * Only the first settings entry whose developmentKey is "geo_fenc" is used; entries without
     * data are dropped and the rest flattened, and a missing entry or a null mapping result gives
     * an empty list.
     */
    private fun getGeoregions(pageSettings: List<PageSettingsDto>) =
        mapToGeofencePropertyWrapper(pageSettings.firstOrNull { it.developmentKey == "geo_fenc" }?.properties, json)
            ?.mapNotNull { it.data }
            ?.flatten()
            ?: emptyList()

    // Keeps enabled items with a full center, sorted by distance to the current location.
    private fun getNearestGeoregions(
        georegions: List<GeofenceItem>,
        currentLocation: LatLng,
    ): List<Georegion> = georegions.filter {
        (it.isEnabled != false) &&
                it.reference?.center?.lat != null &&
                (it.reference?.center?.long != null)
    }
        .sortedBy { geofenceItem ->
            locationUtil.distanceBetween(
                currentLocation,
                LatLng(geofenceItem.reference?.center?.lat!!, geofenceItem.reference?.center?.long!!),
            )
        }.take(MAX_GEOREGIONS)
        .flatMap { it.mapToGeoregions() }

    /**
     * Items whose isEnabled is null count as enabled. The limit is applied before expansion: with
     * 50 usable items, the 40 closest are kept, and because each can map to several Georegions the
     * result may hold more than 40.
     */
    private fun updateContentStackPageSettings(
        currentLocation: LatLng,
        pageSettings: List<PageSettingsDto>,
    ) = getNearestGeoregions(getGeoregions(pageSettings), currentLocation)

    /**
     * The flow is cold, so every collection repeats the fetch and logging.
     */
    override fun fetchGeoregions(
        currentLocation: LatLng,
    ): Flow<List<Georegion>> = flow {
        LogFile.d(context, "$TAG : fetchGeoregions)+")

        // A null result from the fetch call skips first() and reaches the null branch below;
        // first() itself suspends until the first emission, and only that one response is handled.
        sdUiContentstack.fetchPageSettingsEntries(
            listOf("geo_fenc"),
            cachePolicy = CachePolicy.CACHE_ELSE_NETWORK,
        )
            ?.first()
            .let { response ->
                when (response) {
                    is Response.Success -> {
                        LogFile.d(context, "$TAG : fetchGeoregions : fetchPageSettingsEntries() : response = ${response.data} \r\n\r\n")
                        val georegions = updateContentStackPageSettings(
                            currentLocation = currentLocation,
                            pageSettings = response.data,
                        )
                        emit(georegions)
                    }

                    is Response.Error -> {
                        // Error responses carry a code and message but no throwable, so none is
                        // passed to the logger.
                        LogFile.d(context, "$TAG : fetchGeoregions : Error fetching page settings for key: geo_fenc, Code: ${response.code}, Message: ${response.message}")
                        logger.error(TAG, "Error fetching page settings for key: geo_fenc, Code: ${response.code}, Message: ${response.message}", null)
                        emit(emptyList())
                    }

                    is Response.Exception -> {
                        LogFile.d(context, "$TAG : fetchGeoregions : Error fetching page settings for key: geo_fenc")
                        // The exception response's throwable is forwarded so the logger can record
                        // its stack trace.
                        logger.error(TAG, "Error fetching page settings for key: geo_fenc", response.e)
                        emit(emptyList())
                    }

                    // No page settings source, or still loading: nothing configured yet.
                    is Response.Loading, null -> emit(emptyList())
                }
            }
    }

    companion object {
        private const val TAG = "Geofence-GeoregionRepository"
        /**
         * Caps how many geofence items, not resulting georegions, survive the distance sort.
         */
        private const val MAX_GEOREGIONS = 40
    }
}
