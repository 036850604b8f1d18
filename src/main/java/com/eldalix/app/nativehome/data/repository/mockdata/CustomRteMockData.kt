/*
 * Builds CustomRteDto fixtures that share one ComponentSizeDto builder and differ only in the HTML
 * put in contentUrlType. The caller's enableMobileAspectRatio, including null, passes unchanged
 * into the size attributes. Every other size field is a literal placeholder string.
 */
package com.eldalix.app.nativehome.data.repository.mockdata

import com.eldalix.app.nativehome.data.repository.model.ComponentSizeDto
import com.eldalix.app.nativehome.data.repository.model.CustomRteDto

fun fetchBasicCustomRteDtoData(
    enableMobileAspectRatio: Boolean?,
): CustomRteDto =
    CustomRteDto(componentType = "uid",
        sizeAttributes = fetchBasicComponentSizeDtoData(enableMobileAspectRatio),
        contentUrlType = "<b>This text is bold</b>")

/**
 * Only enableMobileAspectRatio varies between calls, so tests can cover the true, false and null
 * branches while the other size fields stay fixed.
 */
fun fetchBasicComponentSizeDtoData(enableMobileAspectRatio: Boolean?) = ComponentSizeDto(adType = "adType",
    defaultAspectRatio = "defaultAspectRatio",
    enableMobileAspectRatio = enableMobileAspectRatio,
    mobileAspectRatio = "mobileAspectRatio"
)

/**
 * Holds a full HTML document, with doctype, a base href and a viewport meta tag, rather than a
 * bare fragment.
 */
fun fetchCustomRteDtoDataWithPrefixSufix(
    enableMobileAspectRatio: Boolean?
): CustomRteDto =
    CustomRteDto(componentType = "uid",
        sizeAttributes = fetchBasicComponentSizeDtoData(enableMobileAspectRatio),
        contentUrlType = "<!DOCTYPE html>" +
                "<html lang=\"en\">" +
                "<head>" +
                "<base href=\"https://www.shop.example\"/>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                "</head>" +
                "<body>" +
                "<h1>This text is header 1</h1>" +
                "</body>" +
                "</html>")
