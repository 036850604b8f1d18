/*
 * Converts a CMS splash banner entry into a Splash that holds exactly one component, built either
 * from the entry's first brand-folder image or from its image asset. The brand-folder path sorts
 * the first image's extension into Lottie, still image or unknown, and that same result decides
 * whether the URL is trimmed. Missing text fields become empty strings, and items is always empty.
 */
package com.eldalix.app.splash.data.mapper

import com.eldalix.app.sdui.contentstack.model.splash.SplashBannerEntryDto
import com.eldalix.app.splash.data.model.Splash
import com.eldalix.app.splash.data.model.SplashComponent
import com.eldalix.app.splash.presentation.component.SplashComponentType

/**
 * Lottie is checked first, so a "json" extension never reaches the image set. Both checks ignore
 * case, so "PNG" counts as an image, and a null extension or a missing first image gives
 * BrandFolderUnknown.
 */
private fun getBrandFolderType(dto: SplashBannerEntryDto): String =
    when {
        isLottieAnimation(dto.image?.firstOrNull()?.extension) ->
            SplashComponentType.BrandFolderLottieAnimation.name

        isValidImageExtension(dto.image?.firstOrNull()?.extension) ->
            SplashComponentType.BrandFolderImage.name

        else ->
            SplashComponentType.BrandFolderUnknown.name
    }

private fun getBrandFolderUrl(dto: SplashBannerEntryDto): String {
    val url: String? = dto.image?.firstOrNull()?.url
    // If ".json" does not occur, replaceAfter returns the URL unchanged; for example,
    // "a/anim.json?v=2" becomes "a/anim.json".
    return if (getBrandFolderType(dto) == SplashComponentType.BrandFolderLottieAnimation.name) {
        // Lottie URLs are cut right after the ".json" part
        url?.replaceAfter(".json", "") ?: ""
    } else {
        url ?: ""
    }
}
private fun isLottieAnimation(extension: String?) = extension?.lowercase() == "json"
private fun isValidImageExtension(extension: String?) =
    extension?.lowercase() in setOf("png", "jpg", "jpeg", "gif", "webp", "bmp", "svg")



/**
 * Only the first image is read for the type, URL and title, so any later images are ignored.
 */
fun SplashBannerEntryDto.mapToSplashWithBrandFolder(): Splash = Splash(
    components = listOf(
        SplashComponent(
            uid = uid,
            type = getBrandFolderType(this),
            locale = locale,
            startDate = startDate,
            endDate = endDate,
            imageUrl = getBrandFolderUrl(this),
            imageTitle = image?.firstOrNull()?.name.orEmpty(),
            splashAdAltText = splashBannerAltText.orEmpty(),
            items = emptyList(),
        ),
    ),
)

/**
 * Maps the entry to a Splash with a single image-asset component.
 */
fun SplashBannerEntryDto.mapToSplashWithImageAsset(): Splash =
    Splash(
        components =
            listOf(
                SplashComponent(
                    uid = uid,
                    type = SplashComponentType.ImageAsset.name,
                    locale = locale,
                    startDate = startDate,
                    endDate = endDate,
                    imageAsset = imageAsset,
                    splashAdAltText = splashBannerAltText.orEmpty(),
                    items = emptyList(),
                ),
            ),
    )
