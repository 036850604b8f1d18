/*
 * Converts account section DTOs into AccountSections, including their nested items. For each
 * section and each item, the feature key is looked up in the features navigation repository. When
 * info is found, its title, URL, tab, native and auth flags replace the DTO values. When no info
 * is found, the DTO values are kept and active is cleared for any entry that has a feature key.
 */
package com.eldalix.app.account.data.mapper

import com.eldalix.app.account.R
import com.eldalix.app.account.data.model.AccountItem
import com.eldalix.app.account.data.model.AccountItemDto
import com.eldalix.app.account.data.model.AccountSectionDto
import com.eldalix.app.account.data.model.AccountSections
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoRepository

/**
 * A null item list stays null rather than becoming empty. Items keep their order, and each item
 * makes its own repository lookup.
 */
private fun List<AccountItemDto>?.mapAccountItemNavigationInfo(featuresNavigationInfoRepository: FeaturesNavigationInfoRepository): MutableList<AccountItem>? =
    this?.map {
        val featureInfo = featuresNavigationInfoRepository.getFeatureNavigation(it.feature)
        // Only active comes from the DTO here, and a null absoluteTargetUrl becomes an empty
        // string.
        if (featureInfo != null) {
            AccountItem(
                title = featureInfo.title,
                targetUrl = featureInfo.absoluteTargetUrl ?: "",
                feature = it.feature,
                targetTab = featureInfo.targetTab,
                active = it.active,
                useNative = featureInfo.useNative,
                authRequire = featureInfo.authRequire
            )
        } else {
            // Example: an item with feature "x", active true and no info maps to active false,
            // while one with feature "" and active true stays true.
            AccountItem(
                title = it.title,
                targetUrl = it.targetUrl,
                targetTab = it.targetTab,
                feature = it.feature,
                // Without navigation info, only entries with no feature key keep their active flag
                active = it.feature.takeIf { it.isEmpty() }?.let { _ -> it.active } ?: false,
                useNative = it.useNative,
                authRequire = it.authRequire
            )
        }
    }?.toMutableList()

/**
 * Output keeps input order and size, with one lookup per section plus one per nested item.
 */
fun List<AccountSectionDto>.mapAccountSectionsNavigationInfo(
    featuresNavigationInfoRepository: FeaturesNavigationInfoRepository,
): List<AccountSections> {
    return map {
        val featureInfo =
            featuresNavigationInfoRepository.getFeatureNavigation(it.feature)
        // subTitle and type always come from the DTO, and imageRes depends only on whether feature
        // equals "passKey", in both branches.
        if (featureInfo != null) {
            AccountSections(
                title = featureInfo.title,
                subTitle = it.subTitle,
                targetUrl = featureInfo.absoluteTargetUrl ?: "",
                targetTab = featureInfo.targetTab,
                feature = it.feature,
                active = it.active,
                useNative = featureInfo.useNative,
                type = it.type,
                items = it.items.mapAccountItemNavigationInfo(featuresNavigationInfoRepository),
                authRequire = featureInfo.authRequire,
                imageRes = if(it.feature == "passKey") R.drawable.ic_delete_buton else R.drawable.ic_acc_chevron
            )
        } else {

            // Items still go through the repository even when the section itself has no navigation
            // info.
            AccountSections(
                title = it.title,
                subTitle = it.subTitle,
                targetUrl = it.targetUrl,
                targetTab = it.targetTab,
                feature = it.feature,
                // Without navigation info, only entries with no feature key keep their active flag
                active = it.feature.takeIf { it.isEmpty() }?.let { _ -> it.active } ?: false,
                useNative = it.useNative,
                type = it.type,
                items = it.items.mapAccountItemNavigationInfo(featuresNavigationInfoRepository),
                authRequire = it.authRequire,
                imageRes = if(it.feature == "passKey") R.drawable.ic_delete_buton else R.drawable.ic_acc_chevron
            )
        }


    }
}
