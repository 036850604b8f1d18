/*
 * Builds a CriteoImageComponentModel from a Rendering, copying its image, footer and border
 * fields. Both overloads set itemCuration to "criteo". The first overload also takes placement
 * data from the caller and shifts the row by one. The second leaves row, style, heading and title
 * at their null defaults and turns an empty footer redirect URL into null. The JvmName annotation
 * gives Java callers CriteoImageComponentModelKt as the static class name.
 */
@file:JvmName("CriteoImageComponentModelKt")

package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.bff.model.Rendering

/**
 * A row of 0 becomes 1 and a row of 2 becomes 3, while a null row stays null. The footer redirect
 * URL is copied unchanged, so an empty string is kept.
 */
fun Rendering.mapToCriteoImageComponentModel(
    row: Int?,
    adSetHeading: String?,
    adSetStyle: String?,
    title: String?
): CriteoImageComponentModel {
    val desktopBackgroundImage = this.desktopBackgroundImage
    val desktopBackgroundImageAltText = this.desktopBackgroundImageAltText
    val mobileBackgroundImage = this.mobileBackgroundImage
    val mobileBackgroundImageAltText = this.mobileBackgroundImageAltText
    val optionalFooterType = this.optionalFooterType
    val optionalFooterRedirectUrl = this.optionalFooterRedirectUrl
    val optionalFooterRedirectTarget = this.optionalFooterRedirectTarget
    val optionalFooterRedirectUrlApp = this.optionalFooterRedirectUrlApp
    val optionalFooterMediaFile = this.optionalFooterMediaFile
    val borderColor = this.borderColor
    // Rows are reported one-based
    val rowNumber = row?.let { it + 1 }
    // Every model from this overload carries this curation value, which is passed into the
    // analytics string.
    val criteo = "criteo"
    return CriteoImageComponentModel(
        desktopBackgroundImage = desktopBackgroundImage,
        desktopBackgroundImageAltText = desktopBackgroundImageAltText,
        mobileBackgroundImage = mobileBackgroundImage,
        mobileBackgroundImageAltText = mobileBackgroundImageAltText,
        optionalFooterType = optionalFooterType,
        optionalFooterRedirectUrl = optionalFooterRedirectUrl,
        optionalFooterRedirectTarget = optionalFooterRedirectTarget,
        optionalFooterRedirectUrlApp = optionalFooterRedirectUrlApp,
        optionalFooterMediaFile = optionalFooterMediaFile,
        borderColor = borderColor,
        row = rowNumber,
        itemCuration = criteo,
        adSetStyle = adSetStyle,
        adSetHeading = adSetHeading,
        title = title
    )
}

/**
 * Row, style, heading and title keep their null defaults, so curation is the only analytics field
 * this overload sets.
 */
fun Rendering.mapToCriteoImageComponentModel(): CriteoImageComponentModel {
    val desktopBackgroundImage = this.desktopBackgroundImage
    val desktopBackgroundImageAltText = this.desktopBackgroundImageAltText
    val mobileBackgroundImage = this.mobileBackgroundImage
    val mobileBackgroundImageAltText = this.mobileBackgroundImageAltText
    val optionalFooterType = this.optionalFooterType
    // Unlike the other overload, an empty URL becomes null here, while a null or non-empty URL is
    // kept.
    val optionalFooterRedirectUrl = this.optionalFooterRedirectUrl.returnNullIfEmpty()
    val optionalFooterRedirectTarget = this.optionalFooterRedirectTarget
    val optionalFooterRedirectUrlApp = this.optionalFooterRedirectUrlApp
    val optionalFooterMediaFile = this.optionalFooterMediaFile
    val borderColor = this.borderColor

    val criteo = "criteo"
    return CriteoImageComponentModel(
        desktopBackgroundImage = desktopBackgroundImage,
        desktopBackgroundImageAltText = desktopBackgroundImageAltText,
        mobileBackgroundImage = mobileBackgroundImage,
        mobileBackgroundImageAltText = mobileBackgroundImageAltText,
        optionalFooterType = optionalFooterType,
        optionalFooterRedirectUrl = optionalFooterRedirectUrl,
        optionalFooterRedirectTarget = optionalFooterRedirectTarget,
        optionalFooterRedirectUrlApp = optionalFooterRedirectUrlApp,
        optionalFooterMediaFile = optionalFooterMediaFile,
        borderColor = borderColor,
        itemCuration = criteo
    )
}

/**
 * Both null and "" give null, and any other string, even one made only of spaces, is returned
 * unchanged.
 */
fun String?.returnNullIfEmpty(): String? = if (this?.isEmpty() == true) null else this
