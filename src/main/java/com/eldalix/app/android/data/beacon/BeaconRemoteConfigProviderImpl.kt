/*
 * Builds the beacon configuration from remote config. It reads three string values under fixed
 * keys, parses each one as JSON with Gson, and joins them into one BeaconConfigurationDto. Any
 * exception from loading comes back as a failed Result rather than being thrown. A separate
 * configuration with everything switched off serves as the default. The Firebase manager,
 * analytics manager and dispatcher are handed to the base provider, and this class itself uses
 * only the Firebase manager and Gson.
 */
package com.eldalix.app.android.data.beacon

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.data.beacon.model.BeaconActionsDto
import com.eldalix.app.android.data.beacon.model.BeaconConfigDto
import com.eldalix.app.android.data.beacon.model.BeaconConfigurationDto
import com.eldalix.app.android.data.beacon.model.BeaconLogicsDto
import com.eldalix.app.android.data.beacon.model.DistanceDto
import com.eldalix.app.android.di.DefaultDispatcher
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provided by injection as a single instance, so every user shares one provider and the base state
 * it holds.
 */
@Singleton
class BeaconRemoteConfigProviderImpl @Inject constructor(
    private val firebaseManager: CostcoFirebaseManager,
    private val gson: Gson,
    analyticsManager: AnalyticsManager,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
) : BaseRemoteConfigProvider<BeaconConfigurationDto>(
    firebaseManager,
    analyticsManager,
    defaultDispatcher,
),
    BeaconRemoteConfigProvider {

    /**
     * The default is the disabled configuration, not a parsed or cached remote value.
     */
    override fun getDefaultDto(): BeaconConfigurationDto = getDisabledBeaconConfigurationDto()

    /**
     * No actions, no logics, no UUID, warehouses or dmcTypes, so nothing is set up to trigger.
     * Only the distance thresholds get concrete values: 5, 15 and 30.
     */
    private fun getDisabledBeaconConfigurationDto(): BeaconConfigurationDto =
        BeaconConfigurationDto(
            actions = BeaconActionsDto(
                entrance = null,
                cashier = null,
                cashier2 = null,
                emailOffers = null,
            ),
            config = BeaconConfigDto(
                distances = DistanceDto(
                    immediate = 5.0f,
                    near = 15.0f,
                    far = 30.0f,
                ),
                uuid = null,
                warehouses = null,
                dmcTypes = null,
            ),
            logics = BeaconLogicsDto(
                entrance = null,
                cashier = null,
                cashier2 = null,
                emailOffers = null,
            ),
        )

    /**
     * runCatching wraps the whole parse, so a malformed JSON string under any of the three keys
     * gives a failed Result instead of a partial configuration. If any key fails, the other two
     * parsed values are discarded.
     */
    override fun loadConfigDto(): Result<BeaconConfigurationDto> =
        runCatching {
            // All three values are read before any of them is checked for null
            val beaconActionsDto =
                gson.fromJson(
                    firebaseManager.getRemoteConfigStringValue(
                        FIREBASE_CONFIG_KEY_BEACON_ACTIONS,
                    ),
                    BeaconActionsDto::class.java,
                )
            val beaconConfigDto =
                gson.fromJson(
                    firebaseManager.getRemoteConfigStringValue(
                        FIREBASE_CONFIG_KEY_BEACON_CONFIG,
                    ),
                    BeaconConfigDto::class.java,
                )
            val beaconLogicsDto =
                gson.fromJson(
                    firebaseManager.getRemoteConfigStringValue(
                        FIREBASE_CONFIG_KEY_BEACON_LOGIC,
                    ),
                    BeaconLogicsDto::class.java,
                )
            // The constructor parameters are non-null, so a null parse result is rejected here,
            // and runCatching returns that as a failure.
            BeaconConfigurationDto(
                actions = beaconActionsDto,
                config = beaconConfigDto,
                logics = beaconLogicsDto,
            )
        }

    /**
     * Remote config keys read by loadConfigDto, one per DTO section.
     */
    companion object {
        const val FIREBASE_CONFIG_KEY_BEACON_ACTIONS = "beacon_actions"
        const val FIREBASE_CONFIG_KEY_BEACON_CONFIG = "beacon_config"
        const val FIREBASE_CONFIG_KEY_BEACON_LOGIC = "beacon_logic"
    }
}
