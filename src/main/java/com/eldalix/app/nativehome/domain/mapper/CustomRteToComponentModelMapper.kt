/*
 * Turns a rich-text DTO into an HTML markdown component model. The raw HTML is wrapped into a full
 * document unless it already declares a doctype. The aspect ratio comes from a "width:height"
 * string, using the mobile ratio when it is enabled and non-empty, and the default ratio
 * otherwise.
 */
package com.eldalix.app.nativehome.domain.mapper

import androidx.annotation.VisibleForTesting

import com.eldalix.app.sdui.contentstack.model.common.CustomRteDto
import com.eldalix.app.sdui.contentstack.model.common.screen.ComponentSizeDto
import com.eldalix.app.sdui.presentation.model.HtmlMarkdownComponentModel

import kotlin.math.round

/**
 * A null richTextEditor becomes an empty body, so the result is still a complete but empty HTML
 * document.
 */
fun CustomRteDto.mapToHtmlMarkdownComponentModel(): HtmlMarkdownComponentModel = HtmlMarkdownComponentModel(
    adType = componentSizeDto?.adType,
    aspectRatio = provideAspectRatio(componentSizeDto),
    htmlMarkdown = provideHtmlWrapperTags(richTextEditor ?: ""),
)

/**
 * The wrapper adds a base href so relative links and images resolve against a fixed site, plus a
 * viewport meta tag sized to the device width.
 */
fun provideHtmlWrapperTags(originalHtmlString: String): String {
    val modifiedHtmlString = "<!DOCTYPE html>" +
                             "<html lang=\"en\">" +
                             "<head>" +
                             "<base href=\"https://www.retailer.example\"/>" +
                             "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                             "</head>" +
                             "<body>" +
                             originalHtmlString +
                             "</body>" +
                             "</html>"
    // Any input containing the exact text "<!DOCTYPE html>" anywhere is returned unchanged.
    return if (originalHtmlString.contains("<!DOCTYPE html>")) {
        originalHtmlString
    } else {
        modifiedHtmlString
    }
}

@VisibleForTesting
fun provideAspectRatio(componentSizeDto: ComponentSizeDto?): Float =
    if (componentSizeDto?.enableMobileAspectRatio == true && !componentSizeDto.mobileAspectRatio.isNullOrEmpty()) {
        getAspectRatio(componentSizeDto.mobileAspectRatio)
    } else {
        getAspectRatio(componentSizeDto?.defaultAspectRatio)
    }

@VisibleForTesting
fun getAspectRatio(aspectRatio: String?): Float = try {
    // If there is no colon, both sides default to "1", so "16" gives 1 and null gives 1. For
    // example, "16:9" gives 177.78 after multiplying by 100, which rounds to 178 and yields 1.78.
    val width = aspectRatio?.substringBefore(':', "1")?.toFloat() ?: 1f
    val height = aspectRatio?.substringAfter(':', "1")?.toFloat() ?: 1f
    // Ratio rounded to two decimal places
    (round((width / height * 100).toDouble()).toFloat() / 100f)
} catch (e: Exception) {
    // A non-numeric part such as "a:b" throws while parsing and falls back to a square ratio of 1.
    println("Error calculating the aspect ratio for the webview component")
    1f
}
