/*
 * Declares configuration hooks for region and province, notification permission, warehouse with
 * territory, and user and member type tags.
 */
package com.eldalix.app.core.notification

interface IConfigurationService {
    fun changeRegionListener(
        region: String?,
        province: String?
    )

    fun updateNotificationPermission()

    fun updateWareHouseConfig(wareHouseId: Int, territory: String)

    fun updateUserTypeTags(userTypeSet: Set<String>)

    fun updateMemberTypeTags(memberTypeSet: Set<String>)
}
