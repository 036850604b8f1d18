/*
 * Builds fixed sample DTOs for custom markdown, where only the mobile aspect ratio flag comes from
 * the caller.
 */
package com.eldalix.app.nativehome.data.repository.mockdata

import com.eldalix.app.nativehome.data.repository.model.ComponentSizeDto
import com.eldalix.app.nativehome.data.repository.model.CustomMarkdownDto

fun fetchBasicCustomMarkdownDtoData(
    enableMobileAspectRatio: Boolean?
): CustomMarkdownDto {
    return CustomMarkdownDto(
        uid = "uid",
        componentSizeDto = fetchBasicComponentSizeDtoData(
            enableMobileAspectRatio = enableMobileAspectRatio
        ),
        markdown = "<b>This text is bold</b>",
    )
}

/**
 * Each string equals its field name. With the flag true, provideAspectRatio picks
 * "mobileAspectRatio" because it is non-empty.
 */
fun fetchBasicComponentSizeDtoData(
    enableMobileAspectRatio: Boolean?
): ComponentSizeDto {
    return ComponentSizeDto(
        defaultAspectRatio = "defaultAspectRatio",
        enableMobileAspectRatio = enableMobileAspectRatio,
        adType = "adType",
        mobileAspectRatio = "mobileAspectRatio"
    )
}
