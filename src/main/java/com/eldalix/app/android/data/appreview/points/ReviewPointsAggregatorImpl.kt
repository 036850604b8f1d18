/*
 * Keeps a running review-points total in AppReviewStorage and exposes it as a flow.
 */
package com.eldalix.app.android.data.appreview.points

import com.eldalix.app.android.data.appreview.AppReviewStorage
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

internal class ReviewPointsAggregatorImpl @Inject constructor(
    private val appReviewStorage: AppReviewStorage,
) : ReviewPointsAggregator {
    override suspend fun collectPoints(points: Int) {
        // Adds to the stored value rather than replacing it, so a stored 3 plus 5 becomes 8.
        appReviewStorage.editPoints { prev -> prev + points }
    }

    override fun getPoints(): Flow<Int> = appReviewStorage.getPoints()
}
