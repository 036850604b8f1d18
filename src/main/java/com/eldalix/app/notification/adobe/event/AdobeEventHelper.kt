package com.eldalix.app.notification.adobe.event

import android.content.Context
import android.content.pm.PackageManager
import com.eldalix.app.common.util.AppUtils
import com.eldalix.app.inbox.util.isNullOrEmpty
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Builds the XDM maps that AdobeEventProvider.sendEvent wraps in an ExperienceEvent. It keeps no
 * state beyond appUtils, so a single instance can serve every caller.
 */
@Singleton
internal class AdobeEventHelper @Inject constructor(
    private var appUtils: AppUtils,
) {
    /**
     * Build the 'event' payload sent when changing region
     *
     * @param context Context, for obtaining package info
     * @param costcoId CostcoID if applicable
     * @param appRegion target appRegion
     * @param sourceRegion sourceRegion of business unit region
     * @param province province saved on the app
     * @param appWarehouseNum number of app warehouse set
     * @param territory territory (state etc) of current warehouse
     * @param language language on app
     * @return the resulting payload
     */
    @SuppressWarnings("LongParameterList")
    fun buildRegionUpdateEvent(
        context: Context,
        costcoId: String?,
        appRegion: String,
        sourceRegion: String,
        province: String,
        appWarehouseNum: String,
        territory: String,
        language: String,
    ): HashMap<String, Any>{
        // appUserRegion is the only key that is always present. Each key below is added only when
        // its value is non-empty, so the receiver sees a missing key rather than "".
        val region: MutableMap<String, String> = hashMapOf("appUserRegion" to appRegion)

        if (!isNullOrEmpty(language)) {
            region["appUserLanguage"] = language
        }

        if (!isNullOrEmpty(appWarehouseNum)) {
            region["appWarehouseNum"] = appWarehouseNum
        }

        if (!isNullOrEmpty(territory)) {
            region["appWarehouseTerritory"] = territory
        }

        // Province is sent only when the region is "CA", in any case. For example, appRegion "ca"
        // with province "ON" adds appUserProvince, while appRegion "US" drops the saved province.
        if (!isNullOrEmpty(province) && appRegion.equals("CA", ignoreCase = true)) {
            region["appUserProvince"] = province
        }

        return hashMapOf(
            "eventType" to "application.regionUpdate",
            "_costco" to hashMapOf(
                "costcoIdentity" to getCostcoIdentityPayload(costcoId, sourceRegion)
            ),
            "application" to hashMapOf<String, Any>(
                "name" to appUtils.getAppName(),
                "_costco" to region,
                "version" to context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
                "id" to context.packageManager.getPackageInfo(context.packageName, 0).packageName
            ),
            "producedBy" to "mobileSDK"
        )
    }

    /**
     * Build costcoIdentityPayload
     * @param costcoId CostcoID if applicable
     * @param sourceRegion sourceRegion of business unit region
     * @return identity payload map
     */
    private fun getCostcoIdentityPayload(costcoId: String?, sourceRegion: String): HashMap<String, String> {
        // A null ID and an empty ID both produce the loggedOut shape, which has no hashedCostcoID
        // key at all. Only a non-empty ID is sent as authenticated.
        return if (costcoId == null || isNullOrEmpty(costcoId)) {
            hashMapOf(
                "sourceRegion" to sourceRegion,
                "authenticatedState" to "loggedOut",
            )
        } else {
            hashMapOf(
                "hashedCostcoID" to costcoId,
                "sourceRegion" to sourceRegion,
                "authenticatedState" to "authenticated",
            )
        }
    }


    /**
     * Build the 'event' payload sent when forcing user data update
     * @param context Context, for obtaining package info
     * @param appWarehouseNum Number of warehouse
     * @param territory Territory for warehouse
     * @param costcoId CostcoID if applicable
     * @param appRegion target appRegion
     * @param sourceRegion sourceRegion of business unit region
     * @param language language on app
     * @return the resulting event payload
     */
    fun buildUserUpdateEvent(
        context: Context,
        appWarehouseNum: String,
        territory: String,
        costcoId: String?,
        appRegion: String,
        sourceRegion: String,
        language: String
    ): HashMap<String, Any>{
        // Unlike the region update, warehouse number and territory are always put here, even when
        // empty. The service turns an unset warehouse (-1) into "", so this key is sent with an
        // empty value.
        val region: MutableMap<String, String> = hashMapOf(
            "appWarehouseNum" to appWarehouseNum,
            "appWarehouseTerritory" to territory,
            "appUserRegion" to appRegion
        )

        if (!isNullOrEmpty(language)) {
            region["appUserLanguage"] = language
        }

        // The version lookup here uses safe calls, so a null package manager or package info
        // stores a null version; that is why this map is typed Any?. The id is taken directly from
        // context.packageName.
        return hashMapOf(
            "eventType" to "application.userUpdate",
            "producedBy" to "mobileSDK",
            "application" to hashMapOf<String, Any?>(
                "name" to appUtils.getAppName(),
                "_costco" to region,
                "id" to context.packageName,
                "version" to context.packageManager?.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)?.versionName
            ),
            "_costco" to hashMapOf(
                "costcoIdentity" to getCostcoIdentityPayload(costcoId, sourceRegion)
            ),
        )
    }
}
