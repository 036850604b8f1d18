package com.eldalix.app.android.data.appreview.config

import com.eldalix.app.android.data.appreview.RemoteReviewConfigManager
import com.eldalix.app.android.data.appreview.config.model.UserActivity
import javax.inject.Inject

/**
 * Each property is a getter that reads the remote manager on every access, so callers get the
 * current remote values rather than a copy taken at injection time.
 */
class AppReviewConfigImpl @Inject constructor(
    private val remoteReviewConfigManager: RemoteReviewConfigManager
) : AppReviewConfig {

    override val isEnabled get() = remoteReviewConfigManager.isEnabled
    override val askAgainDays get() = remoteReviewConfigManager.askAgainDays
    override val askDelaySeconds get() = remoteReviewConfigManager.askDelaySeconds
    override val pointsRequired get() = remoteReviewConfigManager.pointsRequired
    override val isPreAlertEnabled get() = remoteReviewConfigManager.isPreAlertEnabled
    override val purchaseEventUrlPath get() = remoteReviewConfigManager.purchaseEventUrlPath
    /**
     * The list is passed back exactly as the manager returns it; nothing here filters or copies
     * it.
     */
    override val userActivities: List<UserActivity> get() = remoteReviewConfigManager.userActivities

    override val isDmcUserTypeEnabled get() = remoteReviewConfigManager.isDmcUserTypeEnabled
    override val isPharmacyUserTypeEnabled get() = remoteReviewConfigManager.isPharmacyUserTypeEnabled
    override val isPurchaseUserTypeEnabled get() = remoteReviewConfigManager.isPurchaseUserTypeEnabled
    override val isShoppingListUserTypeEnabled get() = remoteReviewConfigManager.isShoppingListUserTypeEnabled
    override val isSavingsUserTypeEnabled get() = remoteReviewConfigManager.isSavingsUserTypeEnabled
}
