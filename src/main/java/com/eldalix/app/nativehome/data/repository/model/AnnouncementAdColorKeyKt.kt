/*
 * Resolves an announcement ad's color name into concrete background and text colors taken from the
 * home configuration. The function looks up the model's color string among the
 * AnnouncementAdColorKey values. It then copies the matching background and text entries from
 * announcementBannerColorConfig onto the same model, which it mutates and returns rather than
 * copying.
 */
@file:JvmName("AnnouncementAdColorKeyKt")

package com.eldalix.app.nativehome.data.repository.model

import com.eldalix.app.nativehome.data.repository.HomeConfigProvider

/**
 * A null provider or a missing config entry still assigns, so a recognised color then sets both
 * bgColor and textColor to null.
 */
fun AnnouncementAdRepoModel?.mapColorIntoAnnouncementAdRepoModel(
    homeConfigProvider: HomeConfigProvider?
): AnnouncementAdRepoModel? {
    val model = this ?: return null
    // With no color set, any earlier bgColor and textColor stay untouched.
    val color = model.color ?: return model

    // Matching is exact and case-sensitive: "dark-grey" finds COLOR_DARK_GREY and reads darkGrey.
    // "Green" or "grey" find nothing and fall to the else branch, which returns the model
    // unchanged.
    val colorKey = AnnouncementAdColorKey.values().firstOrNull { it.key == color }
    return when (colorKey) {
        AnnouncementAdColorKey.COLOR_GREEN -> {
            model.bgColor = homeConfigProvider?.announcementBannerColorConfig?.green?.background
            model.textColor =
                homeConfigProvider?.announcementBannerColorConfig?.green?.text
            model
        }

        AnnouncementAdColorKey.COLOR_ORANGE -> {
            model.bgColor = homeConfigProvider?.announcementBannerColorConfig?.orange?.background
            model.textColor =
                homeConfigProvider?.announcementBannerColorConfig?.orange?.text
            model
        }

        AnnouncementAdColorKey.COLOR_BLUE -> {
            model.bgColor = homeConfigProvider?.announcementBannerColorConfig?.blue?.background
            model.textColor =
                homeConfigProvider?.announcementBannerColorConfig?.blue?.text
            model
        }

        AnnouncementAdColorKey.COLOR_DARK_GREY -> {
            model.bgColor = homeConfigProvider?.announcementBannerColorConfig?.darkGrey?.background
            model.textColor =
                homeConfigProvider?.announcementBannerColorConfig?.darkGrey?.text
            model
        }

        AnnouncementAdColorKey.COLOR_RED -> {
            model.bgColor = homeConfigProvider?.announcementBannerColorConfig?.red?.background
            model.textColor =
                homeConfigProvider?.announcementBannerColorConfig?.red?.text
            model
        }

        AnnouncementAdColorKey.COLOR_YELLOW -> {
            model.bgColor = homeConfigProvider?.announcementBannerColorConfig?.yellow?.background
            model.textColor =
                homeConfigProvider?.announcementBannerColorConfig?.yellow?.text
            model
        }

        AnnouncementAdColorKey.COLOR_PURPLE -> {
            model.bgColor = homeConfigProvider?.announcementBannerColorConfig?.purple?.background
            model.textColor =
                homeConfigProvider?.announcementBannerColorConfig?.purple?.text
            model
        }

        else -> model
    }
}
