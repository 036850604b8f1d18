package com.eldalix.app.featuresnavigationinfo.data

import kotlinx.coroutines.flow.Flow

interface FeaturesNavigationInfoEventsProvider {
    val eventsObserver: Flow<FeatureEntity>

    suspend fun navigateToFeature(feature: FeatureEntity): Boolean
}
