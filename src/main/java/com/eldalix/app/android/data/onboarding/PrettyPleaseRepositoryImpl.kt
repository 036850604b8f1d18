/*
 * Hands out permission prompt content by delegating each request unchanged to
 * PrettyPleaseProvider, so the provider's rules apply here too.
 */
package com.eldalix.app.android.data.onboarding

import com.eldalix.app.android.data.onboarding.model.PrettyPlease
import com.eldalix.app.android.data.permission.PermissionRationaleProvider
import com.eldalix.app.android.util.permission.Permission
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PrettyPleaseRepositoryImpl @Inject constructor(
    private val prettyPleaseProvider: PrettyPleaseProvider,
    private val permissionRationaleProvider: PermissionRationaleProvider
) : PrettyPleaseRepository {
    override fun getLocationPrettyPlease(): PrettyPlease =
         prettyPleaseProvider.getLocationPrettyPlease()


    /**
     * Passes the permission straight through. Anything other than one of the two push notification
     * permissions makes the provider throw IllegalStateException.
     */
    override fun getPushNotificationPrettyPlease(permission: Permission): PrettyPlease {
        return prettyPleaseProvider.getPushNotificationPrettyPlease(permission)
    }
}
