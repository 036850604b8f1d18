package com.eldalix.app.nativehome.domain.mapper

import androidx.annotation.VisibleForTesting
import com.eldalix.app.nativehome.data.repository.model.ComponentSizeDto
import com.eldalix.app.nativehome.data.repository.model.CustomMarkdownDto
import com.eldalix.app.nativehome.presentation.component.model.HtmlMarkdownComponentModel

/**
 * The webview content of the CustomMarkdownComponent is sized by the aspect ratio
 * calculated from the component size.
 */
// region HtmlMarkdownComponentModel

fun CustomMarkdownDto.mapToHtmlMarkdownComponentModel(): HtmlMarkdownComponentModel {
    return HtmlMarkdownComponentModel(
        adType = componentSizeDto?.adType,
        aspectRatio = provideAspectRatio(sizeDto = componentSizeDto),
        markdown = markdown
    )
}

@VisibleForTesting
internal fun provideAspectRatio(sizeDto: ComponentSizeDto?): Float {
    with(sizeDto) {
        // The mobile ratio is used only when the flag is true and the string is non-empty. A null
        // sizeDto yields null, which resolves to 1.
        val aspectRatio = if (this?.enableMobileAspectRatio == true &&
            !this.mobileAspectRatio.isNullOrEmpty()
        ) {
            this.mobileAspectRatio
        } else {
            this?.defaultAspectRatio
        }
        return getAspectRatio(aspectRatio)
    }
}

/**
 * Parses a "width:height" ratio and rounds it to two decimals; falls back to 1 on errors.
 */
@VisibleForTesting
internal fun getAspectRatio(aspectRatio: String?): Float {
    var contentCalculatedAspectRatio = 1F
    try {
        // Without a colon, both parts default to "1", giving 1. Non-numeric parts throw, leaving
        // 1.
        val width = aspectRatio?.substringBefore(':', "1")?.toFloat() ?: 1F
        val height = aspectRatio?.substringAfter(':', "1")?.toFloat() ?: 1F
        // For example, "16:9" gives 177.78, rounded to 178, then 1.78.
        contentCalculatedAspectRatio = kotlin.math.round((width / height) * 100) / 100
    } catch (e: Exception) {
        println("Error calculating the aspect ratio for the webview component")
    }
    return contentCalculatedAspectRatio
}
// endregion
