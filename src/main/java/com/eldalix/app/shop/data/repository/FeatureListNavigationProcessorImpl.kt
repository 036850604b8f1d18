/*
 * Applies navigation info to departments only while the feature-list navigation flag is on;
 * otherwise the input list passes through untouched.
 */
package com.eldalix.app.shop.data.repository

import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoRepository
import com.eldalix.app.grs.model.Department
import com.eldalix.app.shop.data.mappers.mapDepartmentsNavigationInfo
import com.eldalix.app.ui.featureflag.FeatureFlag
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeatureListNavigationProcessorImpl @Inject constructor(
    private val featureFlag: FeatureFlag,
    private val featuresNavigationInfoRepository: FeaturesNavigationInfoRepository,
): FeatureListNavigationProcessor {
    override fun handleFeatureListNavigation(
        initialDepartments: List<Department>
    ): List<Department> {
        return if (featureFlag.isFeatureListNavigationOn()) {
            // A null result from the mapper becomes an empty list, so callers never get null, but
            // every department is dropped in that case.
            initialDepartments.mapDepartmentsNavigationInfo(featuresNavigationInfoRepository)
                ?: emptyList()
        } else {
            initialDepartments
        }
    }
}
