/*
 * Decides whether the user qualifies for an app review by checking the user types held in storage
 * against per-type switches in the review config. onTaskCompleted records a type only while its
 * switch is on. isTargetUser rechecks every stored type against the current switches, so a stored
 * type stops counting once its switch is turned off.
 */
package com.eldalix.app.android.data.appreview.targetuser

import com.eldalix.app.android.data.appreview.config.AppReviewConfig
import com.eldalix.app.common.util.UserType
import javax.inject.Inject

class TargetUserDetectorImpl @Inject constructor(
    private val targetUserStorage: TargetUserStorage,
    private val appReviewConfig: AppReviewConfig,
) : TargetUserDetector {

    /**
     * The when has no else branch, so every new UserType entry needs its own case here.
     */
    private fun isTargetUserEnabled(userType: UserType): Boolean = when(userType) {
        UserType.PURCHASE -> appReviewConfig.isPurchaseUserTypeEnabled()
        UserType.DIGITAL_MEMBERSHIP_CARD -> appReviewConfig.isDmcUserTypeEnabled()
        UserType.WAREHOUSE_SAVINGS -> appReviewConfig.isSavingsUserTypeEnabled()
        UserType.PHARMACY -> appReviewConfig.isPharmacyUserTypeEnabled()
        UserType.SHOPPING_LIST -> appReviewConfig.isShoppingListUserTypeEnabled()
    }

    override suspend fun isTargetUser(): Boolean {
        return targetUserStorage.getUserTypes().any { isTargetUserEnabled(it) }
    }

    /**
     * Returns true only when the type is enabled and storage reports it as newly added.
     */
    override suspend fun onTaskCompleted(type: UserType): Boolean {
        return if (isTargetUserEnabled(type)) {
            targetUserStorage.addUserType(type)
        } else {
            false
        }
    }
}
