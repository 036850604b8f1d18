package com.eldalix.app.featuresnavigationinfo.data

interface FeaturesNavigationInfoRepository {
    fun getFeatureNavigation(featureName: String): FeatureEntity?

    val featureNames: Set<String>
}
