/*
 * Models three outcomes of resolving a deferred intent: an error carrying no data, a plain intent,
 * or an intent paired with a feature entity.
 */
package com.eldalix.app.android.ui.main

import android.content.Intent

import com.eldalix.app.featuresnavigationinfo.data.FeatureEntity

sealed class DeferredIntentResultState {
    object DeferredIntentResultError : DeferredIntentResultState()
    data class DeferredIntentResultSuccess(val intent: Intent) : DeferredIntentResultState()
    data class DeferredIntentResultFeatureNavigationSuccess(
        val intent: Intent,
        val featureEntity: FeatureEntity
    ) : DeferredIntentResultState()
}
