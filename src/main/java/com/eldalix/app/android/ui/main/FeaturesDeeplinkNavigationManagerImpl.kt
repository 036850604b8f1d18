/*
 * Cleans feature-menu deeplinks and looks up the feature they name: the menu feature query value
 * is resolved through the repository, and that same key is dropped when the link is rebuilt.
 */
package com.eldalix.app.android.ui.main

import android.net.Uri
import com.eldalix.app.featuresnavigationinfo.data.FeatureEntity
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeaturesDeeplinkNavigationManagerImpl @Inject constructor(
    private val featuresNavigationInfoRepository: FeaturesNavigationInfoRepository
) : FeaturesDeeplinkNavigationManager {

    /**
     * Removes the [MENU_FEATURE_QUERY_KEY] query parameter and parameters with empty names
     * from [deeplinkUrl], keeping all other query parameters.
     */
    override fun cutUselessFeatureParam(deeplinkUrl: Uri): Uri {
        return deeplinkUrl.buildUpon().apply {
            // Rebuilding the query from scratch keeps scheme, path and fragment; a name repeated
            // in the link comes back once, with only its first value.
            clearQuery()
            deeplinkUrl.queryParameterNames.filterNot {
                it == MENU_FEATURE_QUERY_KEY
            }.filter { it.isNotEmpty() }.forEach {
                appendQueryParameter(it, deeplinkUrl.getQueryParameter(it))
            }
        }.build()
    }

    override fun featurePresentedInConfig(uri: Uri?): FeatureEntity? {
        // A null uri or a missing parameter returns null before the repository is asked.
        val featureUrl = uri?.getQueryParameter(MENU_FEATURE_QUERY_KEY) ?: return null
        return featuresNavigationInfoRepository.getFeatureNavigation(featureUrl)
    }

    companion object {
        private const val MENU_FEATURE_QUERY_KEY = "menu_feature"
    }

}
