/*
 * Turns an announcement banner DTO into the component model the UI renders. Text and navigation
 * fields are copied from the DTO's entry, and colors come from remote config. A null receiver or a
 * null entry yields null. The entry's select value is matched against the color keys. The matching
 * palette's background and text are then written onto the already built model.
 */
package com.eldalix.app.sdui.announcementbanner.mapper

import com.eldalix.app.sdui.contentstack.model.common.AnnouncementBannerDto
import com.eldalix.app.sdui.contentstack.model.common.mapper.AnnouncementBannerColorKey
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider

/**
 * A null provider does not stop mapping. Any matched color branch then assigns null to both color
 * fields.
 */
fun AnnouncementBannerDto?.mapToAnnouncementBannerComponentModel(remoteConfigProvider: HomeRemoteConfigProvider?):AnnouncementAdComponentModel?{
    // The let block runs only when both the receiver and its entry are non-null; otherwise the
    // function returns null.
    return this?.entry?.let { announcementBanner ->
        val componentModel = AnnouncementAdComponentModel(
            title = announcementBanner.title,
            text = announcementBanner.notificationMessage,
            navigationUrl = announcementBanner.announcementCostcoUrl?.url,
            isExternalSite = announcementBanner.announcementCostcoUrl?.externalSite,
            privacyToggle = announcementBanner.privacyToggle,
            pageId = announcementBanner.announcementCostcoUrl?.pageID,
            referenceLink = announcementBanner.announcementCostcoUrl?.referenceLink,

            contentTypeUid = announcementBanner.announcementCostcoUrl?.contentTypeUid
        )
        // When select is null, color mapping is skipped entirely and the model keeps its
        // constructor colors.
        announcementBanner.select?.let {
            // This is a linear search for the enum constant whose key equals select. For example,
            // a select equal to COLOR_BLUE's key takes the blue branch. An unrecognized string
            // yields null and hits the empty else, leaving the colors untouched.
            when (AnnouncementBannerColorKey.values().firstOrNull { value -> value.key == it }) {
                AnnouncementBannerColorKey.COLOR_ORANGE -> {
                    // If the palette, the color config or the provider is null anywhere in this
                    // chain, null is assigned rather than the field being left alone.
                    componentModel.background = remoteConfigProvider?.announcementBannerColorConfig?.orange?.background
                    componentModel.textColor = remoteConfigProvider?.announcementBannerColorConfig?.orange?.text
                }
                AnnouncementBannerColorKey.COLOR_BLUE -> {
                    componentModel.background = remoteConfigProvider?.announcementBannerColorConfig?.blue?.background
                    componentModel.textColor = remoteConfigProvider?.announcementBannerColorConfig?.blue?.text
                }
                AnnouncementBannerColorKey.COLOR_DARK_GREY -> {
                    componentModel.background = remoteConfigProvider?.announcementBannerColorConfig?.darkGrey?.background
                    componentModel.textColor = remoteConfigProvider?.announcementBannerColorConfig?.darkGrey?.text
                }
                AnnouncementBannerColorKey.COLOR_GREEN -> {
                    componentModel.background = remoteConfigProvider?.announcementBannerColorConfig?.green?.background
                    componentModel.textColor = remoteConfigProvider?.announcementBannerColorConfig?.green?.text
                }
                AnnouncementBannerColorKey.COLOR_PURPLE -> {
                    componentModel.background = remoteConfigProvider?.announcementBannerColorConfig?.purple?.background
                    componentModel.textColor = remoteConfigProvider?.announcementBannerColorConfig?.purple?.text
                }
                AnnouncementBannerColorKey.COLOR_RED -> {
                    componentModel.background = remoteConfigProvider?.announcementBannerColorConfig?.red?.background
                    componentModel.textColor = remoteConfigProvider?.announcementBannerColorConfig?.red?.text
                }
                AnnouncementBannerColorKey.COLOR_YELLOW -> {
                    componentModel.background = remoteConfigProvider?.announcementBannerColorConfig?.yellow?.background
                    componentModel.textColor = remoteConfigProvider?.announcementBannerColorConfig?.yellow?.text
                }else ->{

                }
            }

        }
        // Because let is inline, this returns from the whole function with the populated model.
        return componentModel
    }

}
