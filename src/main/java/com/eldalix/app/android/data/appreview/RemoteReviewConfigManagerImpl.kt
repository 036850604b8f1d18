/*
 * Exposes each field of the app-review config through its own getter by delegating to
 * AppReviewConfigRepository.getConfig. No value is held between calls, so every getter triggers a
 * fresh read and parse. Two getters called in turn can therefore see different configs if the
 * remote value changes between them.
 */
package com.eldalix.app.android.data.appreview

import javax.inject.Inject

class RemoteReviewConfigManagerImpl @Inject constructor(private val appReviewConfigRepository: AppReviewConfigRepository) : RemoteReviewConfigManager {

    override fun getAskAgainDays() = getRemoteConfig().askAgainDays
    override fun getAskDelaySeconds() = getRemoteConfig().askDelaySeconds
    override fun getPointsRequired() = getRemoteConfig().pointsRequired
    override fun getPurchaseEventUrlPath() = getRemoteConfig().purchaseEventUrlPath
    override fun getUserActivities() = getRemoteConfig().activities
    override fun isDmcUserTypeEnabled() = getRemoteConfig().targetUsers.dmc
    override fun isEnabled() = getRemoteConfig().enabled
    override fun isPharmacyUserTypeEnabled() = getRemoteConfig().targetUsers.pharmacy
    override fun isPreAlertEnabled() = getRemoteConfig().isPreAlertEnabled
    override fun isPurchaseUserTypeEnabled() = getRemoteConfig().targetUsers.purchase
    override fun isSavingsUserTypeEnabled() = getRemoteConfig().targetUsers.savings
    override fun isShoppingListUserTypeEnabled() = getRemoteConfig().targetUsers.shoppingList

    private fun getRemoteConfig() = appReviewConfigRepository.getConfig()
}
