/*
 * Broadcasts feature navigation requests through a shared flow with no replay. navigateToFeature
 * suspends until current collectors receive the entity, then reports whether any collector was
 * subscribed.
 */
package com.eldalix.app.featuresnavigationinfo.data

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

@Singleton
internal class FeaturesNavigationInfoEventsProviderImpl @Inject constructor() :
    FeaturesNavigationInfoEventsProvider {

    private var _events = MutableSharedFlow<FeatureEntity>()
    override val eventsObserver: Flow<FeatureEntity> = _events

    override suspend fun navigateToFeature(entity: FeatureEntity): Boolean {
        _events.emit(entity)
        // This is checked after emitting, so with no collector the event is dropped and false is
        // returned.
        return _events.subscriptionCount.value > 0
    }
}
