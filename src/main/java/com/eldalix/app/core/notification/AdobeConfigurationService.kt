/*
 * Declares the operations a notification configuration service must offer: reacting to region or
 * province changes, refreshing notification permission, and passing on login identity, user-type
 * and member-type tags and warehouse details.
 */
package com.eldalix.app.core.notification

interface AdobeConfigurationService {
    fun changeRegionListener(
        region: String?,
        province: String?,
        costcoHashId: String?
    )

    fun updateNotificationPermission()

    fun updateUserIdentity(isLoggedIn: Boolean, costcoHashedId: String?)

    fun updateUserTypeTags(userTypeSet: Set<String>)

    fun updateWareHouseConfig(
        wareHouseId: Int,
        territory: String,
        costcoHashedId: String?,
        region: String?
    )

    fun updateMemberTypeTags(memberTypeSet: Set<String>)
}
