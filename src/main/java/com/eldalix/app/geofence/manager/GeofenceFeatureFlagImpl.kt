/*
 * Decides whether geofencing applies to the current member, warehouse and device by combining
 * remote flags from FeatureFlag, rules from GeofenceConfigProvider, permission and georegion
 * checks, and the membership data held in SharedMembershipService. Membership checks read the
 * current `.value` of the shared membership data, so each result reflects whatever data is loaded
 * at the moment of the call. isGeofenceAvailable is the main gate, requiring the master flag, an
 * eligible membership and every permission. Several secondary flags also require
 * isGeofenceFeatureEnabled. The tracking state is stored in DataStorePrefManager, written by
 * setGeofenceTracking and read by isGeofenceTracking.
 */
package com.eldalix.app.geofence.manager

import android.content.Context
import android.util.Log
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.data.account.SharedMembershipService
import com.eldalix.app.geofence.data.config.GeofenceConfigProvider
import com.eldalix.app.geofence.data.preferences.GeofenceGeneralPreferences
import com.eldalix.app.geofence.util.GeoregionUtil
import com.eldalix.app.geofence.util.PermissionUtil
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.util.logfile.LogFile
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt provides one shared instance. It holds no mutable state of its own; every value it reports
 * comes from the injected collaborators.
 */
@Singleton
class GeofenceFeatureFlagImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val featureFlag: FeatureFlag,
    private val geofenceConfigProvider: GeofenceConfigProvider,
    private val dataStorePrefManager: DataStorePrefManager,
    private val geofenceGeneralPreferences: GeofenceGeneralPreferences,
    private val permissionUtil: PermissionUtil,
    private val georegionUtil: GeoregionUtil,
    private val logger: Logger,
    private val sharedMembershipService: SharedMembershipService,
) : GeofenceFeatureFlag {

    /**
     * Reads the current membership and answers false when the card number is blank, before any
     * rule is consulted. Otherwise it hands the kind code to the String overload. Any exception
     * thrown along the way is logged and treated as ineligible.
     */
    override suspend fun isEligibleMembershipType(): Boolean {
        LogFile.d(context, "$TAG : isEligibleMembershipType)+ ")

        if (doNotNeedMembershipForTestingPurposes()) {
            return true
        }

        try {
            val sharedData = sharedMembershipService.membershipData.value
            // A null kind code becomes an empty string, so the later case-insensitive comparison
            // never receives null.
            val membershipTypes: String = sharedData.kindCode.orEmpty()
            val membershipNumber = sharedData.memberCardNumber.orEmpty()
            LogFile.d(context, "$TAG : isEligibleMembershipType : membershipTypes = $membershipTypes")
            LogFile.d(context, "$TAG : isEligibleMembershipType : membershipNumber = $membershipNumber")

            // isBlank also rejects a number made only of whitespace.
            if (membershipNumber.isBlank()) {
                return false
            }

            val isEligibleMembershipType = isEligibleMembershipType(membershipTypes)
            LogFile.d(context, "$TAG : isEligibleMembershipType : isEligibleMembershipType = $isEligibleMembershipType")

            return isEligibleMembershipType
        } catch (e: Exception) {
            logger.error(TAG, "isEligibleMembershipType Exception: ${e.message}", e)
            return false
        }
    }

    /**
     * Eligibility is decided by the membership rules. When `default` is true, every type passes.
     * Otherwise the type must match an includeDMCTypes entry, ignoring case. Missing rules or a
     * missing list give false. For example, with default=false and
     * includeDMCTypes=["Gold","Executive"], "gold" returns true and "Business" returns false.
     */
    override suspend fun isEligibleMembershipType(memberShipType: String): Boolean {
        Log.i("DMCLogger", "$TAG : isEligibleMembershipType : memberShipType = $memberShipType")
        LogFile.d(context, "$TAG : isEligibleMembershipType)+ ")

        if (doNotNeedMembershipForTestingPurposes()) {
            return true
        }

        val membershipRules = geofenceConfigProvider.getMembershipRules()
        LogFile.d(context, "$TAG : isEligibleMembershipType : membershipRules = $membershipRules")

        /**
         * default - When false: match types listed in 'includeDMCTypes'
         *           When true: ignore 'includeDMCTypes' list
         */
        val isDefaultTrue = membershipRules?.default ?: false
        if (isDefaultTrue) {
            return true
        }

        var isIncludeDMCTypes = false

        /**
         * includeDMCTypes - DMC names to allow
         */
        val includeDMCTypes = membershipRules?.includeDMCTypes
        includeDMCTypes?.let { dmcTypes ->
            for (dmcType in dmcTypes) {
                LogFile.d(context, "$TAG : isEligibleMembershipType : dmcType = $dmcType")
                Log.i("DMCLogger", "$TAG : isEligibleMembershipType : comparing dmcType = $dmcType with memberShipType = $memberShipType")

                if (memberShipType.equals(dmcType, ignoreCase = true)) {
                    isIncludeDMCTypes = true
                    // The loop stops at the first match; later entries cannot change the result.
                    break
                }
            }
        }

        LogFile.d(context, "$TAG : isEligibleMembershipType : isIncludeDMCTypes = $isIncludeDMCTypes")

        return isIncludeDMCTypes
    }

    /**
     * Always return False unless this function is modified only for testing purposes
     */
    override fun doNotNeedMembershipForTestingPurposes(): Boolean {
        return false
    }

    override fun hasAllRequiredPermissions(): Boolean {
        return permissionUtil.hasAllRequiredPermissions()
    }

    /**
     * The checks run in a fixed order, and the first decisive one wins. An excluded warehouse is
     * rejected first, so an exclusion overrides both `default` and every include. Next `default`,
     * then an included state, then an included warehouse. For example, warehouse "123" listed in
     * both exclude and include returns false. With default=true, a warehouse "456" that is not
     * excluded returns true.
     */
    override suspend fun isEligibleGeoLocation(model: WarehouseModel): Boolean {
        LogFile.d(context, "$TAG : isEligibleGeoLocation)+ ")

        if (doNotNeedMembershipForTestingPurposes()) {
            return true
        }

        // The ID is compared in its string form against the configured warehouse lists.
        val warehouseId = model.warehouseId.toString()
        // A missing address or territory produces an empty state code rather than null.
        val stateCode = model.address?.territory.orEmpty()

        val cfg = geofenceConfigProvider.getLocationRules()
        LogFile.d(context, "$TAG : isEligibleGeoLocation : warehouseId = $warehouseId")
        LogFile.d(context, "$TAG : isEligibleGeoLocation : stateCode = $stateCode")
        LogFile.d(context, "$TAG : isEligibleGeoLocation : locationRules = $cfg")

        // Comparing with `== true` turns a null anywhere in the config chain into "not excluded".
        if (cfg?.exclude?.warehouses?.contains(warehouseId) == true) {
            return false
        }

        if (cfg?.default == true) {
            return true
        }

        val isIncludeState = cfg?.include?.state?.any { it.equals(stateCode, true) } == true
        LogFile.d(context, "$TAG : isEligibleGeoLocation : isIncludedState = $isIncludeState")
        if (isIncludeState) {
            return true
        }

        val isIncludeWarehouse = cfg?.include?.warehouses?.contains(warehouseId) == true
        LogFile.d(context, "$TAG : isEligibleGeoLocation : isIncludedWarehouse = $isIncludeWarehouse")
        return isIncludeWarehouse
    }

    /**
     * This method checks if notification re-prompt is enabled.
     *
     * @return true if notification re-prompt is enabled, false otherwise.
     */
    override fun isGeoNotificationRepromptEnabled(): Boolean {
        return featureFlag.isNotificationRepromptEnabled()
    }

    /**
     * All three inputs are computed before they are combined, so each one is logged even when an
     * earlier one is already false. The membership check is the suspending step.
     */
    override suspend fun isGeofenceAvailable(): Boolean {
        if (doNotNeedMembershipForTestingPurposes()) {
            return hasAllRequiredPermissions()
        }

        val isGeofenceFeatureEnabled = isGeofenceFeatureEnabled()
        val isEligibleMembershipType = isEligibleMembershipType()
        val hasAllRequiredPermissions = hasAllRequiredPermissions()

        LogFile.d(context, "$TAG : isGeofenceAvailable : isGeofenceFeatureEnabled = $isGeofenceFeatureEnabled")
        LogFile.d(context, "$TAG : isGeofenceAvailable : isEligibleMembershipType = $isEligibleMembershipType")
        LogFile.d(context, "$TAG : isGeofenceAvailable : hasAllRequiredPermissions = $hasAllRequiredPermissions")

        val isGeofenceAvailable = isGeofenceFeatureEnabled &&
            isEligibleMembershipType &&
            hasAllRequiredPermissions

        LogFile.d(context, "$TAG : isGeofenceAvailable = $isGeofenceAvailable")
        return isGeofenceAvailable
    }

    /**
     * This master flag is also required by the new-reprompt, onboarding and warehouse-tab reprompt
     * checks.
     */
    override fun isGeofenceFeatureEnabled(): Boolean {
        val isGeofencingEnabled = featureFlag.isWarehouseGeofencingEnabled()
        LogFile.d(context, "$TAG : isGeofenceFeatureEnabled = $isGeofencingEnabled")
        return isGeofencingEnabled
    }

    override fun isGeofenceHashUserIdEnabled(): Boolean {
        return featureFlag.isWarehouseGeofencingHashUserIdEnabled()
    }

    override fun isGeofenceLogReportEnabled(): Boolean {
        return featureFlag.isWarehouseGeofenceLogReportEnabled()
    }

    override fun isGeofenceLogReportUiEnabled(): Boolean {
        return featureFlag.isWarehouseGeofenceLogReportUiEnabled()
    }

    override fun isGeofenceNewRepromptEnabled(): Boolean {
        // `&&` short-circuits, so the config provider is not asked when the master flag is off.
        val geofenceNewRepromptFeatureEnabled = isGeofenceFeatureEnabled() && geofenceConfigProvider.isNewRepromptEnabled()
        LogFile.d(context, "$TAG : isGeofenceNewRepromptFeatureEnabled = $geofenceNewRepromptFeatureEnabled")
        return geofenceNewRepromptFeatureEnabled
    }

    /**
     * This method checks if geofence onboarding is enabled.
     *
     * @return true if geofence onboarding feature is enabled, false otherwise.
     */
    override fun isGeofenceOnboardingFeatureEnabled(): Boolean {
        return isGeofenceFeatureEnabled() && featureFlag.isWarehouseGeofencingOnboardingEnabled()
    }

    override fun isGeofenceStopTrackingEnabled(): Boolean {
        return featureFlag.isWarehouseGeofenceStopTrackingAvailable()
    }

    /**
     * Reads the value that setGeofenceTracking persists.
     */
    override suspend fun isGeofenceTracking(): Boolean {
        return dataStorePrefManager.getIsGeofenceTracking()
    }

    /**
     * This method checks if 12-hour TTL (Time-To-Live) is enabled for geofences.
     *
     * @return true if 12-hour TTL is enabled, false otherwise.
     */
    override fun isGeofenceTtl12HoursEnabled(): Boolean {
        val isGeofenceTtl12HoursEnabled = featureFlag.isGeofenceTtl12HoursEnabled()
        LogFile.d(context, "$TAG : isGeofenceTtl12HoursEnabled = $isGeofenceTtl12HoursEnabled")
        return isGeofenceTtl12HoursEnabled
    }

    override fun isGeofencesFromBff(): Boolean {
        return geofenceConfigProvider.isGeofencesFromBff()
    }

    /**
     * This method checks if a location update request is enabled.
     *
     * @return true if a location update request is enabled, false otherwise.
     */
    override suspend fun isLocationUpdateRequestEnabled(): Boolean {
        // Permissions are checked first, so the georegion lookup is skipped when any permission is
        // missing.
        if (!permissionUtil.hasAllRequiredPermissions()) {
            return false
        }

        val georegionList = georegionUtil.getGeoregions()

        // An empty georegion list short-circuits, so the config flag is read only when at least
        // one georegion exists.
        if (georegionList.isEmpty() ||
            !geofenceConfigProvider.isLocationUpdateRequestEnabled()
        ) {
            return false
        }

        return true
    }

    /**
     * The membership status must be VALID, and this is checked before the
     * doNotNeedMembershipForTestingPurposes shortcut, so that shortcut cannot get past an invalid
     * status. The card number is taken from the shared membership data.
     */
    override suspend fun isMembershipCardEligible(): Boolean {
        LogFile.d(context, "$TAG : isMembershipCardEligible)+ ")

        val membershipStatus = sharedMembershipService.membershipStatus.value
        if (membershipStatus != MembershipStatus.VALID) {
            return false
        }

        if (doNotNeedMembershipForTestingPurposes()) {
            return true
        }

        // These two lines only log the card numbers stored in preferences; neither value affects
        // the result.
        LogFile.d(context, "$TAG : isMembershipCardEligible : geofenceGeneralPreferences.getMemberCardNumber() = ${geofenceGeneralPreferences.getMemberCardNumber()}")
        LogFile.d(context, "$TAG : isMembershipCardEligible : dataStorePrefManager.getGeofenceMemberCardNumber() = ${dataStorePrefManager.getGeofenceMemberCardNumber()}")

        val membershipNumber = sharedMembershipService.membershipData.value.memberCardNumber
        LogFile.d(context, "$TAG : isMembershipCardEligible : membershipNumber = $membershipNumber")

        return membershipNumber?.isNotEmpty() == true
    }

    override fun isPolygonTypeEnabled(): Boolean {
        return geofenceConfigProvider.isPolygonTypeEnabled()
    }

    override fun isWarehouseTabRepromptEnabled(): Boolean {
        // Requires the master geofence flag as well as the warehouse-tab reprompt flag; the second
        // flag is not read when the first is off.
        val warehouseGeofenceRepromptEnabled = isGeofenceFeatureEnabled() && featureFlag.isWarehouseGeofencingRepromptEnabled()
        LogFile.d(context, "$TAG : isWarehouseGeofenceRepromptEnabled = $warehouseGeofenceRepromptEnabled")
        return warehouseGeofenceRepromptEnabled
    }

    override suspend fun setGeofenceTracking(enabled: Boolean) {
        // Persists the tracking state so that isGeofenceTracking can return it on later reads.
        dataStorePrefManager.setIsGeofenceTracking(enabled)
    }

    companion object {
        /**
         * This tag prefixes every LogFile and logger entry written by the class.
         */
        private const val TAG = "GeofenceFeatureFlagImpl"
    }
}
