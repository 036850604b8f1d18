/*
 * Turns a nullable announcement banner DTO into an announcement ad component model by copying the
 * entry's fields and then looking up the background and text colors in remote config, using the
 * entry's color key.
 */
package com.eldalix.app.nativesearch.data.mapper

import com.eldalix.app.sdui.contentstack.model.common.AnnouncementBannerDto
import com.eldalix.app.sdui.contentstack.model.common.mapper.AnnouncementBannerColorKey
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider

fun AnnouncementBannerDto?.mapToAnnouncementBannerComponentModel(
    homeRemoteConfigProvider: HomeRemoteConfigProvider?
): AnnouncementAdComponentModel? {
    // A null receiver or a null entry yields null. Otherwise a model is always returned, even when
    // no color is resolved.
    this?.entry?.let { entry ->
        val deepLinkUrl = entry.announcementCostcoUrl?.url
        // The external-site value is passed as isDeepLink unchanged. The deep link, reference
        // type, reference ID and reference link all read from the same nullable link object, so a
        // missing link leaves all five null.
        val outsideAppUrl = entry.announcementCostcoUrl?.externalSite
        val componentModel = AnnouncementAdComponentModel(
            title = entry.title,
            description = entry.notificationMessage,
            deepLink = deepLinkUrl,
            isDeepLink = outsideAppUrl,
            isPrivacyToggleOn = entry.privacyToggle,
            referenceType = entry.announcementCostcoUrl?.contentTypeUid,
            referenceId = entry.announcementCostcoUrl?.pageID,
            referenceLink = entry.announcementCostcoUrl?.referenceLink
        )

        // A null select skips color handling and leaves background and textColor untouched.
        entry.select?.let { bannerColorKey ->
            AnnouncementBannerColorKey.values().firstOrNull {
                it.key == bannerColorKey
            }?.let {
                // The when covers all seven keys and is used as a value, so adding a key to the
                // enum needs a branch here. A null provider or color config makes every branch
                // yield null.
                when (it) {
                    AnnouncementBannerColorKey.COLOR_ORANGE ->
                        homeRemoteConfigProvider?.announcementBannerColorConfig?.orange
                    AnnouncementBannerColorKey.COLOR_BLUE ->
                        homeRemoteConfigProvider?.announcementBannerColorConfig?.blue
                    AnnouncementBannerColorKey.COLOR_DARK_GREY ->
                        homeRemoteConfigProvider?.announcementBannerColorConfig?.darkGrey
                    AnnouncementBannerColorKey.COLOR_GREEN ->
                        homeRemoteConfigProvider?.announcementBannerColorConfig?.green
                    AnnouncementBannerColorKey.COLOR_YELLOW ->
                        homeRemoteConfigProvider?.announcementBannerColorConfig?.yellow
                    AnnouncementBannerColorKey.COLOR_PURPLE ->
                        homeRemoteConfigProvider?.announcementBannerColorConfig?.purple
                    AnnouncementBannerColorKey.COLOR_RED ->
                        homeRemoteConfigProvider?.announcementBannerColorConfig?.red
                }.let { announcementBannerColor ->
                    // A matched key always overwrites the colors, with null when no config is available
                    componentModel.background = announcementBannerColor?.background
                    componentModel.textColor = announcementBannerColor?.text
                }
            }
        }
        // The colors are set on the model after it is built, so it is returned only after the
        // select block runs.
        return componentModel
    }
    return null
}
