/*
 * Declares the configuration calls for the notification service: readiness signals, region and
 * warehouse updates, member and user tag updates, and a permission refresh.
 */
package com.eldalix.app.core.notification

interface InfobipConfigurationService {
    fun setAdobeInitialized()
    fun changeRegionListener(region: String?, province: String?)
    fun setAdobeHasECID(ecid: String)
    fun updateMemberTypeTags(memberTypeSet: Set<String>)
    fun updateUserTypeTags(userTypeSet: Set<String>)
    fun updateWareHouseConfig(wareHouseId: Int, territory: String)
    fun updateNotificationPermission()
}
