/*
 * Builds the geofence configuration from Firebase Remote Config. It reads three string values,
 * parses each one as JSON with Gson into its own DTO, and combines them into one
 * GeofenceConfigurationDto. It overrides the base provider's two hooks: one loads the remote data,
 * and the other supplies a fallback built without any remote data. Loading reports problems as a
 * Result instead of throwing.
 */
package com.eldalix.app.android.data.geofence

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.data.geofence.model.GeofenceActionsDto
import com.eldalix.app.android.data.geofence.model.GeofenceConfigDto
import com.eldalix.app.android.data.geofence.model.GeofenceConfigurationDto
import com.eldalix.app.android.data.geofence.model.GeofenceLogicDto
import com.eldalix.app.android.di.DefaultDispatcher
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Singleton
class GeofenceRemoteConfigProviderImpl @Inject constructor(
    private val firebaseManager: CostcoFirebaseManager,
    private val gson: Gson,
    analyticsManager: AnalyticsManager,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
) : BaseRemoteConfigProvider<GeofenceConfigurationDto>(firebaseManager, analyticsManager, defaultDispatcher), GeofenceRemoteConfigProvider {

    /**
     * Remote Config keys, one per part of the configuration; each value is expected to be a JSON
     * string that matches its DTO.
     */
    companion object {
        const val FIREBASE_CONFIG_KEY_GEOFENCE_ACTIONS = "geofence_actions"
        const val FIREBASE_CONFIG_KEY_GEOFENCE_CONFIG = "geofence_config"
        const val FIREBASE_CONFIG_KEY_GEOFENCE_LOGIC = "geofence_logic"
    }

    override fun getDefaultDto(): GeofenceConfigurationDto {
        return getDisabledGeofenceConfigurationDto()
    }

    /**
     * Parses the three keys in order. Any exception from reading or parsing any key is caught and
     * returned as a failure, so one malformed value fails the whole load instead of yielding a
     * partial configuration.
     */
    override fun loadConfigDto(): Result<GeofenceConfigurationDto> {
        return try {
            val actions = gson.fromJson(firebaseManager.getRemoteConfigStringValue(FIREBASE_CONFIG_KEY_GEOFENCE_ACTIONS), GeofenceActionsDto::class.java)
            val config = gson.fromJson(firebaseManager.getRemoteConfigStringValue(FIREBASE_CONFIG_KEY_GEOFENCE_CONFIG), GeofenceConfigDto::class.java)
            val logic = gson.fromJson(firebaseManager.getRemoteConfigStringValue(FIREBASE_CONFIG_KEY_GEOFENCE_LOGIC), GeofenceLogicDto::class.java)
            val geofenceConfigurationDto = GeofenceConfigurationDto(actions, config, logic)
            Result.success(geofenceConfigurationDto)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Fixed fallback with no action values set and a false flag in the logic part.
     */
    private fun getDisabledGeofenceConfigurationDto(): GeofenceConfigurationDto {
        return GeofenceConfigurationDto(
            GeofenceActionsDto(null, null, null, null, null),
            GeofenceConfigDto(1, null, null),
            GeofenceLogicDto(false, 5)
        )
    }
}
