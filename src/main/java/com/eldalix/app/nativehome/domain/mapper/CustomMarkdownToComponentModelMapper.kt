/*
 * Converts a CustomMarkdownDto into the HTML markdown component model. It copies the ad type and
 * markdown and derives the aspect ratio from the size settings, which getAspectRatio turns into a
 * Float.
 */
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
        htmlMarkdown = markdown
    )
}

@VisibleForTesting
internal fun provideAspectRatio(sizeDto: ComponentSizeDto?): Float {
    with(sizeDto) {
        // The mobile ratio wins only when the flag is exactly true and the string is non-empty.
        // For example, a true flag with an empty mobile ratio falls back to the default ratio, and
        // a null sizeDto passes null.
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

// endregion
