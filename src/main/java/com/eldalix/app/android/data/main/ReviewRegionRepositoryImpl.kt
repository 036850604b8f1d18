/*
 * Reads the "current_country" string from remote config through the Firebase manager and returns
 * it as the current region, unchanged.
 */
package com.eldalix.app.android.data.main

import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import javax.inject.Inject

class ReviewRegionRepositoryImpl @Inject constructor(
    private val costcoFirebaseManager: CostcoFirebaseManager,
) : ReviewRegionRepository {
    override fun getCurrentRegion(): String {
        return costcoFirebaseManager.getRemoteConfigStringValue("current_country")
    }
}
