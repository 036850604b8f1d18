/*
 * Exposes the review-prompt settings held by an injected RemoteReviewConfigManager through
 * AppReviewConfig. Each getter reads the matching manager property and stores nothing itself.
 */
package com.eldalix.app.android.data.appreview.config

import com.eldalix.app.android.data.appreview.RemoteReviewConfigManager
import com.eldalix.app.android.data.appreview.config.model.UserActivity
import javax.inject.Inject

class AppReviewConfigImpl @Inject constructor(
    private val remoteReviewConfigManager: RemoteReviewConfigManager
) : AppReviewConfig {

    /**
     * Expression-bodied getters re-read the manager on every call, so callers see its current
     * value rather than a snapshot.
     */
    override fun isEnabled() = remoteReviewConfigManager.isEnabled
    override fun getAskAgainDays() = remoteReviewConfigManager.askAgainDays
    override fun getAskDelaySeconds() = remoteReviewConfigManager.askDelaySeconds
    override fun getPointsRequired() = remoteReviewConfigManager.pointsRequired
    override fun isPreAlertEnabled() = remoteReviewConfigManager.isPreAlertEnabled
    override fun getPurchaseEventUrlPath() = remoteReviewConfigManager.purchaseEventUrlPath
    override fun getUserActivities(): List<UserActivity> = remoteReviewConfigManager.userActivities

    /**
     * The five user-type flags map one-to-one onto manager properties, with no combining or
     * defaulting here.
     */
    override fun isDmcUserTypeEnabled() = remoteReviewConfigManager.isDmcUserTypeEnabled
    override fun isPharmacyUserTypeEnabled() = remoteReviewConfigManager.isPharmacyUserTypeEnabled
    override fun isPurchaseUserTypeEnabled() = remoteReviewConfigManager.isPurchaseUserTypeEnabled
    override fun isShoppingListUserTypeEnabled() = remoteReviewConfigManager.isShoppingListUserTypeEnabled
    override fun isSavingsUserTypeEnabled() = remoteReviewConfigManager.isSavingsUserTypeEnabled
}
