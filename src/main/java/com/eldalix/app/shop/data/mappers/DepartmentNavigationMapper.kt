/*
 * Rebuilds a department tree so that departments tied to a feature take their name, URL, native
 * flag and target tab from the navigation info the repository returns for that feature.
 * Departments without a feature key are copied as they are, and every level of children goes
 * through the same mapping. A feature department whose lookup returns null is dropped along with
 * its whole subtree.
 */
package com.eldalix.app.shop.data.mappers

import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoRepository
import com.eldalix.app.grs.model.Department

/**
 * A null receiver gives null, but nested children always come back as a list, because a null
 * result from the recursive call is turned into an empty one.
 */
fun List<Department>?.mapDepartmentsNavigationInfo(
    featuresNavigationInfoRepository: FeaturesNavigationInfoRepository,
): List<Department>? = this?.mapNotNull { department ->
    if (department.feature.isEmpty()) {
        Department(
            children = department.children.mapDepartmentsNavigationInfo(
                featuresNavigationInfoRepository
            ).orEmpty(),
            name = department.name,
            parent = department.parent,
            url = department.url,
            useNative = department.useNative,
            targetTab = department.targetTab,
            feature = department.feature,
            featureDepartment = department.featureDepartment,
            imageUrl = department.imageUrl,
            isFeatureService = department.isFeatureService,
            leadsToFsaChdi = department.leadsToFsaChdi
        )

    } else featuresNavigationInfoRepository.getFeatureNavigation(department.feature)?.let { featureNavigation ->
        Department(
            children = department.children.mapDepartmentsNavigationInfo(
                featuresNavigationInfoRepository
            ).orEmpty(),
            name = featureNavigation.title,
            parent = department.parent,
            url = featureNavigation.absoluteTargetUrl.orEmpty(),
            useNative = featureNavigation.useNative,
            targetTab = featureNavigation.targetTab.orEmpty(),
            feature = department.feature,
            featureDepartment = department.featureDepartment,
            imageUrl = department.imageUrl,
            isFeatureService = department.isFeatureService,
            leadsToFsaChdi = department.leadsToFsaChdi
        )
    }
}
