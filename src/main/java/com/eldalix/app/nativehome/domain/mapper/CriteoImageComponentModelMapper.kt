/*
 * Builds a CriteoImageComponentModel from a Rendering. It copies the image, alt-text, footer and
 * border fields as they are, passes both background image URLs through updateBrandFolderCdn, and
 * fills the tracking fields from the caller's arguments.
 */
package com.eldalix.app.nativehome.domain.mapper

import com.eldalix.app.sdui.bff.model.Rendering
import com.eldalix.app.sdui.contentstack.model.common.mapper.updateBrandFolderCdn
import com.eldalix.app.sdui.presentation.model.CriteoImageComponentModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn

fun Rendering.mapToCriteoImageComponentModel(index: Int?, adSlot: String?, bannerId: String?, pageName: String?, brandFolderCdn: BrandFolderCdn? = null): CriteoImageComponentModel {
    // The zero-based index becomes a one-based row: index 0 gives row 1, and null stays null.
    // itemCuration is always "criteo", and adSlot, bannerId and pageName land in adSetStyle,
    // adSetHeading and title.
    return CriteoImageComponentModel(
        desktopBackgroundImage = updateBrandFolderCdn(desktopBackgroundImage, brandFolderCdn),
        desktopBackgroundImageAltText = desktopBackgroundImageAltText,
        mobileBackgroundImage = updateBrandFolderCdn(mobileBackgroundImage, brandFolderCdn),
        mobileBackgroundImageAltText = mobileBackgroundImageAltText,
        optionalFooterType = optionalFooterType,
        optionalFooterRedirectUrl = optionalFooterRedirectUrl,
        optionalFooterRedirectTarget = optionalFooterRedirectTarget,
        optionalFooterRedirectUrlApp = optionalFooterRedirectUrlApp,
        optionalFooterMediaFile = optionalFooterMediaFile,
        borderColor = borderColor,
        row = (index?.plus(1)),
        itemCuration = "criteo",
        adSetStyle = adSlot,
        adSetHeading = bannerId,
        title = pageName
    )
}
