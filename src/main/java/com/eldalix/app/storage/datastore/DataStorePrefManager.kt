/*
 * Declares one suspending key-value contract for the app's persisted settings and session data. It
 * pairs generic typed getters and setters keyed by a caller-supplied string with named accessors
 * for fixed entries, such as flags, counters, tokens, geofence prompt bookkeeping and analytics
 * consent. All members but two suspend, so callers run them from a coroutine; the exceptions are
 * getDeliveryPostalCodeFlow, which returns a Flow to collect, and setAppState. Return types split
 * entries into ones that may come back null and ones that always yield a value. The only behaviour
 * defined here is isUserSessionValid, which reads the TMX session pair and compares its start time
 * with the wall clock.
 */
package com.eldalix.app.storage.datastore

import kotlinx.coroutines.flow.Flow

interface DataStorePrefManager {
    /**
     * Returns Boolean? even though a default is passed, so callers still need a null branch; the
     * Int, String and Long variants below have the same shape.
     */
    suspend fun getBooleanValue(key: String, defaultValue: Boolean): Boolean?
    suspend fun setBooleanValue(key: String, value: Boolean)
    suspend fun getIntValue(key: String, defaultValue: Int): Int?
    suspend fun setIntValue(key: String, value: Int)
    suspend fun getStringValue(key: String, defaultValue: String): String?
    suspend fun setStringValue(key: String, value: String)
    suspend fun getLongValue(key: String, defaultValue: Long): Long?
    suspend fun setLongValue(key: String, value: Long)

    suspend fun getAppRestarted(): Boolean
    suspend fun setAppRestarted(value: Boolean)

    suspend fun getAppUpdated(): Boolean
    suspend fun setAppUpdated(value: Boolean)

    /**
     * Nullable, unlike getAppRestarted and getAppUpdated above, so callers must handle a missing
     * value as well as true and false.
     */
    suspend fun getShowRemoteUpdateToast(): Boolean?
    suspend fun setShowRemoteUpdateToast(value: Boolean)

    suspend fun getLocationPermission(): Boolean

    suspend fun setLocationPermission(value: Boolean)

    /**
     * The setter accepts null as well as true or false, and the getter may return null, so this
     * entry has three possible states at the type level.
     */
    suspend fun getKmsiValue(): Boolean?

    suspend fun setKmsiValue(value: Boolean?)

    suspend fun shouldTriggerPasskeyInAppNotification(): Boolean
    suspend fun setTriggerPasskeyInAppNotification(value: Boolean)

    suspend fun getBDWarehouse(): Int
    suspend fun setBDWarehouse(value: Int)

    suspend fun getCBDWarehouse(): Int?
    suspend fun setCBDWarehouse(value: Int)

    /**
     * The setter takes a nullable value but the getter returns a non-null String, so a read never
     * hands null back to the caller.
     */
    suspend fun getHomeWarehouseState(key: String): String
    suspend fun setHomeWarehouseState(key: String, value: String?)

    /**
     * The default may be null yet the result is a non-null Int; because the key is a parameter,
     * several home-warehouse entries can exist side by side under different keys.
     */
    suspend fun getHomeWarehouse(key: String, defaultValue: Int? = null): Int
    suspend fun setHomeWarehouse(key: String, value: Int?)

    suspend fun getLastUpdatedDeliveryPostalCode(): String?
    suspend fun setLastUpdatedDeliveryPostalCode(value: String)

    suspend fun getUserEmail(): String?
    suspend fun setUserEmail(value: String)

    suspend fun getMemberCardNumber(): String?
    suspend fun setMemberCardNumber(value: String)

    suspend fun getSubValue(): String?

    suspend fun setSubValue(value: String?)

    suspend fun getDeliveryZipCode(key: String, defaultValue: String = ""): String
    suspend fun setDeliveryZipCode(key: String, value: String)
    /**
     * Uses the same key as getDeliveryZipCode. This is not a suspend function, so obtaining the
     * Flow needs no coroutine; only collecting it does.
     */
    fun getDeliveryPostalCodeFlow(key: String): Flow<String>

    /**
     * The count has no setter taking a number: update and reset take no arguments, so the new
     * value is decided entirely by the implementation.
     */
    suspend fun getOutsideUnreadInboxCount(): Int
    suspend fun updateOutsideUnreadInboxCount()
    suspend fun resetOutsideUnreadInboxCount()

    suspend fun getContentStackUpdateConfig(): Boolean
    suspend fun setContentStackUpdateConfig(value: Boolean)

    suspend fun getContentStackConfig(): String?
    suspend fun setContentStackConfig(value: String)

    suspend fun getAppTutorialFeatureVisitedMap(): String
    suspend fun setAppTutorialFeatureVisitedMap(value: String)

    suspend fun getAppTutorialLastVersion(): Int
    suspend fun setAppTutorialLastVersion(value: Int)

    suspend fun getAppTutorial(): String
    suspend fun setAppTutorial(value: String)

    suspend fun getVisitorId(): String?
    suspend fun setVisitorId(value: String)

    suspend fun getProfileId(): String?
    suspend fun setStateCode(key: String, value: String)
    suspend fun getStateCode(key: String, stateCode: String): String?
    suspend fun getCanadaDefaultHomeWarehouse(): String?
    suspend fun setCanadaDefaultHomeWarehouse(value: String)

    suspend fun getLastVisitedUrl(): String?

    suspend fun setLastVisitedUrl(value: String)

    suspend fun getLastDmcValidateTimeStamp(): Long
    suspend fun setLastDmcValidateTimeStamp(value: Long)

    suspend fun getFsaChdiResponse(): String
    suspend fun setFsaChdiResponse(value: String)

    suspend fun getFsaChdiException(): String
    suspend fun setFsaChdiExceptionResponse(value: String)

    suspend fun getShouldGetDmc(): Boolean
    suspend fun setShouldGetDmc(value: Boolean)

    suspend fun getDistributionCenter(): String
    suspend fun setDistributionCenter(value: String)

    suspend fun getDistributionCentersPickUp(): String
    suspend fun setDistributionCentersPickUp(value: String)

    suspend fun getBffEnvironment(): String?
    suspend fun setBffEnvironment(value: String)
    suspend fun getBffCostcoEnvironmentHeader(): Boolean?
    suspend fun getResponseHeaderType(): String
    suspend fun setResponseHeaderType(value: String)
    suspend fun setBffCostcoEnvironmentHeader(value: Boolean)
    suspend fun getJwtTokenSubValue(): String?
    suspend fun setJwtTokenSubValue(value: String)
    suspend fun getDMCGeofenceNotification(): Boolean
    suspend fun setDMCGeofenceNotification(value: Boolean)
    suspend fun getPasswordTimestamp(): String?
    suspend fun setPasswordTimestamp(value: String)
    suspend fun setGeofenceEvents(value: String)
    suspend fun getGeofenceEvents(): String
    suspend fun setPassKeyFirstReminderDate(value: String)
    suspend fun getPassKeyFirstReminderDate(): String?
    suspend fun getAppOldVersionCodeForInbox(): Int
    suspend fun setAppOldVersionCodeForInbox(value: Int)
    suspend fun getNotificationPermissionGranted(): Boolean
    suspend fun setNotificationPermission(value: Boolean)
    suspend fun getNotificationPermissionPrompted(): Boolean
    suspend fun setNotificationPermissionPromptStatus(value: Boolean)
    suspend fun setBeaconNotificationPermissionStatus(value: Boolean)
    suspend fun getBeaconNotificationPermissionGranted(): Boolean
    suspend fun setDealEndNotificationPermissionStatus(value: Boolean)
    suspend fun getDealEndNotificationPermissionGranted(): Boolean
    suspend fun setDealStartNotificationPermissionStatus(value: Boolean)
    suspend fun getDealStartNotificationPermissionGranted(): Boolean
    suspend fun getGeoFenceOnboardingInProgress(): Boolean
    suspend fun setGeoFenceOnboardingInProgress(value: Boolean)
    suspend fun getTokenType(): String?
    suspend fun setTokenType(value: String)

    suspend fun getNonPasskeyRefreshToken(): String?
    suspend fun setNonPasskeyRefreshToken(value: String)

    suspend fun getPasskeyRefreshToken(): String?
    suspend fun setPasskeyRefreshToken(value: String)

    suspend fun getLocationPermissionStatus(): String?
    suspend fun setLocationPermissionStatus(value: String)

    suspend fun getAutoRegistrationPasskeyEnabled(): Boolean
    suspend fun setAutoRegistrationPasskeyEnabled(value: Boolean)

    suspend fun getAuthenticatorHandle(): String?
    suspend fun setAuthenticatorHandle(value: String)

    suspend fun getPasskeyDetails(): String?
    suspend fun setPasskeyDetails(value: String)

    suspend fun getIsRegisterPasskeyLaunched(): Boolean
    suspend fun setIsRegisterPassKeyLaunched(value: Boolean)

    suspend fun setInAppNotificationContent(value: String)

    suspend fun getInAppNotificationContent(): String
    suspend fun getOldVersionName(): String
    suspend fun setOldVersionName(value: String)

    /**
     * Unlike the inbox count, these failure counters have only get and set, so incrementing one is
     * a read followed by a separate write in caller code.
     */
    suspend fun getWCSFailureCount(): Int
    suspend fun setWCSFailureCount(value: Int)
    suspend fun getDorroTroFailureCount(): Int
    suspend fun setDorroTroFailureCount(value: Int)

    suspend fun getLoggedIn(): Boolean
    suspend fun setLoggedIn(value: Boolean)

    //geofence
    suspend fun setWarehouseEnvironment(value: String)
    suspend fun getWarehouseEnvironment(): String

    suspend fun setGeofenceVersion(value: Int)
    suspend fun getGeofenceVersion(): Int

    /**
     * Takes and returns a whole List<String>; the getter is non-null, so an absent entry cannot
     * come back as null.
     */
    suspend fun setGeofenceRequestIds(value: List<String>)
    suspend fun getGeofenceRequestIds(): List<String>

    suspend fun setGeofenceWarehouseData(value: String?)
    suspend fun getGeofenceWarehouseData(): String?

    suspend fun setGeofencePromptLastAskedEpochDay(epochDays: Long)
    /**
     * Days are carried as Long, and the setter's parameter is named epochDays; the account-prompt
     * trio below mirrors this general-prompt trio of last-asked day, times asked since reset and
     * reset count.
     */
    suspend fun getGeofencePromptLastAskedEpochDay(): Long

    /**
     * Together with the last-asked day and the reset count, this gives each of the two geofence
     * prompts its own three values, and none are shared between them.
     */
    suspend fun setGeofencePromptTimesAskedSinceLastReset(value: Int)
    suspend fun getGeofencePromptTimesAskedSinceLastReset(): Int

    suspend fun setGeofencePromptResetCount(value: Int)
    suspend fun getGeofencePromptResetCount(): Int

    suspend fun setGeofenceAccountPromptLastAskedEpochDay(epochDays: Long)
    suspend fun getGeofenceAccountPromptLastAskedEpochDay(): Long

    suspend fun setGeofenceAccountPromptTimesAskedSinceLastReset(value: Int)
    suspend fun getGeofenceAccountPromptTimesAskedSinceLastReset(): Int

    suspend fun setGeofenceAccountPromptResetCount(value: Int)
    suspend fun getGeofenceAccountPromptResetCount(): Int

    suspend fun setGeofenceMemberCardNumber(value: String)
    suspend fun getGeofenceMemberCardNumber(): String

    suspend fun getGeofenceMemberShipType(): List<String>
    suspend fun setGeofenceMemberShipType(value: List<String>)

    suspend fun setGeofenceHomeWarehouseId(value: Int)
    suspend fun getGeofenceHomeWarehouseId(): Int

    suspend fun setGeofenceHomeWarehouseTerritory(value: String)
    suspend fun getGeofenceHomeWarehouseTerritory(): String

    suspend fun setGeofenceHomeWarehouseCountryName(value: String)
    suspend fun getGeofenceHomeWarehouseCountryName(): String

    suspend fun setGeofenceRepromptUiStatus(stackUid: Int)
    suspend fun getGeofenceRepromptUiStatus(): Int

    suspend fun setGeofenceRepromptState(key: String, value: String)
    suspend fun getGeofenceRepromptState(key: String): String

    /**
     * The setter accepts null latitude or longitude, but the getter returns a non-null Pair, so a
     * read always yields two Doubles whatever was written.
     */
    suspend fun setWarehouseLocationCoordinates(latitude: Double?, longitude: Double?)
    suspend fun getWarehouseLocationCoordinates(): Pair<Double, Double>

    /**
     * The Long half of this pair is the start time that isUserSessionValid compares with the
     * current time in whole seconds; the String half is not used there.
     */
    suspend fun setTmxSession(value: Pair<String, Long>)
    suspend fun getTmxSession(): Pair<String, Long>

    /**
     * The user's session counts as valid while the stored TMX session is at most one day old
     * (start time in seconds, as SessionUtilImpl reads it).
     */
    suspend fun isUserSessionValid(): Boolean {
        // Destructures the pair and discards the String component; only the start time takes part
        // in the check.
        val (_, startTime) = getTmxSession()
        // Integer division turns milliseconds into whole seconds, and the limit 24 * 60 * 60 is
        // 86,400 with an inclusive bound. Example: with now at 1,000,000 s, a start of 913,600
        // gives 86,400 and is valid, while 913,599 gives 86,401 and is not. A start later than now
        // gives a negative difference, which also passes.
        return System.currentTimeMillis() / 1000 - startTime <= 24 * 60 * 60
    }

    suspend fun setFirebaseTestEnvironment(value: String)
    suspend fun getFirebaseTestEnvironment(): String

    suspend fun setFirebaseTestConfiguration(value: String)
    suspend fun getFirebaseTestConfiguration(): String

    suspend fun setFirebaseLocale(value: String)
    suspend fun getFirebaseLocale(): String

    suspend fun setUserTimeZone(value: String)
    suspend fun getUserTimeZone(): String

    suspend fun setCsHomeEnvironment(value: String)
    suspend fun getCsHomeEnvironment(): String

    suspend fun setContentStackDebugToastEnabled(value: Boolean)
    suspend fun getContentStackDebugToastEnabled(): Boolean

    suspend fun getStrictMode(): Boolean

    suspend fun setStrictMode(value: Boolean)

    suspend fun getHasRequestedLocationPermission(): Boolean
    suspend fun setHasRequestedLocationPermission(value: Boolean)
    /**
     * Not suspending, unlike its getter getAppState at the next members, so it can be called from
     * code outside a coroutine.
     */
    fun setAppState(state: String)
    suspend fun getLocationPermissionPromptState(): Boolean
    suspend fun setLocationPermissionPromptState(value: Boolean)
    suspend fun getAppState(): String
    /**
     * Both directions are nullable, so null can be written and read back as a third state besides
     * true and false.
     */
    suspend fun getSignInWithPasskeyState(): Boolean?
    suspend fun setSignInWithPasskeyState(value: Boolean?)
    suspend fun getIsTutorialShown(): Boolean
    suspend fun setIsTutorialShown(value: Boolean)
    suspend fun getAuthStatusTypeIsPasskey(): Boolean
    suspend fun setAuthStatusTypeIsPasskey(value: Boolean)
    suspend fun getIsSignInButtonClicked(): Boolean
    suspend fun setIsSignInButtonClicked(value: Boolean)
    suspend fun getIsRememberMeFalse(): Boolean
    suspend fun setIsRememberMeFalse(value: Boolean)
    suspend fun getIsGeofenceTracking(): Boolean
    suspend fun setIsGeofenceTracking(value: Boolean)
    /**
     * Returns a nullable Pair, unlike getWarehouseLocationCoordinates, so callers must handle the
     * case where no last location is available.
     */
    suspend fun getGeofenceLastLocation(): Pair<Double, Double>?
    suspend fun setGeofenceLastLocation(latitude: Double?, longitude: Double?)
    suspend fun getGeoregions(): String?
    suspend fun setGeoregions(value: String?)
    suspend fun getGeofenceMonitoredWarehouses(): String?
    suspend fun setGeofenceMonitoredWarehouses(value: String?)
    suspend fun setAdobeEnabledUS(value: Boolean)
    suspend fun getAdobeEnabledUS(): Boolean

    suspend fun setAdobeEnabledCA(value: Boolean)
    suspend fun getAdobeEnabledCA(): Boolean

    /**
     * Consent, source region and enabled flag each come in separate US and CA accessors; nothing
     * here links the two regions, so each has to be read and written on its own.
     */
    suspend fun getAdobeConsentUS(): String
    suspend fun setAdobeConsentUS(value: String)

    suspend fun getAdobeConsentCA(): String
    suspend fun setAdobeConsentCA(value: String)

    suspend fun getAdobeSourceRegionUS(): String
    suspend fun setAdobeSourceRegionUS(value: String)

    suspend fun getAdobeSourceRegionCA(): String
    suspend fun setAdobeSourceRegionCA(value: String)

    suspend fun setAdobeTestId(value: String)

    suspend fun getAdobeTestId(): String

    suspend fun getAdButlerConfigEnabled(): String
    suspend fun setAdButlerConfigEnabled(value: String)

    /**
     * The getter is named isPasskeyExisted while its setter is setIsPasskeyExisted; both refer to
     * the same Boolean entry by the pairing of get and set.
     */
    suspend fun isPasskeyExisted(): Boolean

    suspend fun setIsPasskeyExisted(value: Boolean)
    suspend fun setSearchHistoryDeleted(value: Boolean)
    suspend fun getSearchHistoryDeleted(): Boolean

    suspend fun isShoppingListMigrationDone(): Boolean

    suspend fun setShoppingListMigrationDone(value: Boolean)
    /**
     * The marking method below takes no value, so through this interface this flag can only be
     * set, never cleared.
     */
    suspend fun isFirstLaunchCookieSyncCompleted(): Boolean

    suspend fun markFirstLaunchCookieSyncCompleted()

    suspend fun getPasskeyTileStatus(): Int

    suspend fun setPasskeyTileStatus(value: Int)
    /**
     * The getter may return null while the setter requires a non-null list, so null comes only
     * from an entry that was never written or could not be read.
     */
    suspend fun getPasskeyUrls(): List<String>?
    suspend fun setPasskeyUrls(value: List<String>)

    /**
     * The onboarding progress flag, completion flag and last version are separate entries with
     * separate calls, so updating more than one of them is not a single step.
     */
    suspend fun getOnboardingFeatureHighlightProgress(): Boolean
    suspend fun setOnboardingFeatureHighlightProgress(value: Boolean)
    suspend fun getOnboardingCompleted(): Boolean
    suspend fun setOnboardingCompleted(value: Boolean)
    /**
     * Stored as an Int, like getAppTutorialLastVersion, and the getter is non-null, so callers
     * always receive a number to compare against.
     */
    suspend fun getOnboardingLastVersion(): Int
    suspend fun setOnboardingLastVersion(value: Int)

}
