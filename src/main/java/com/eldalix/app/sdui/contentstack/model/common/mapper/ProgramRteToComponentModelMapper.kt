/*
 * Converts program-card content DTOs into presentation models, then derives two header models from
 * the result. mapToProgramCardComponentModel copies most fields across unchanged and passes each
 * image-bearing field through an update...BrandFolderCdn helper with the same optional
 * brandFolderCdn. It hands the header image to mapToProgramCardHeaderImageContent, which calls
 * mapToHeaderImageModel to split the file list by MIME type. The Citi and Costco Direct mappers
 * take the finished ProgramCardComponentModel as their receiver, not the DTO. No function keeps
 * state between calls.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.BottomStripDto
import com.eldalix.app.sdui.contentstack.model.common.BottomStripText
import com.eldalix.app.sdui.contentstack.model.common.HeaderImage
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardRteDto
import com.eldalix.app.sdui.contentstack.model.common.screen.ProgramCardHeaderSectionRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProgramCardImageModel
import com.eldalix.app.sdui.presentation.model.programcard.CitiHeaderComponentModel
import com.eldalix.app.sdui.presentation.model.programcard.CostcoDirectHeaderComponentModel
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn

/**
 * componentId becomes scaffoldPosition. A null brandFolderCdn is still passed to every helper
 * rather than skipping them. A null bottomStrip or headerImage stays null instead of being mapped.
 */
fun ProgramCardRteDto.mapToProgramCardComponentModel(
    componentId: Int,
    brandFolderCdn: BrandFolderCdn? = null,
    deprecatedSupportedMimeTypes: List<String>?,
): ProgramCardComponentModel = ProgramCardComponentModel(
    scaffoldPosition = componentId,
    title = title,
    programCardContent = updateProgramCardRefBrandFolderCdn(programCardContent, brandFolderCdn),
    headerConfig = headerConfig,
    headerContent = updateHeaderContentBrandFolderCdn(headerContent, brandFolderCdn),
    bottomStrip = bottomStrip?.mapToStrip(),
    headerImage = headerImage?.mapToProgramCardHeaderImageContent(brandFolderCdn, deprecatedSupportedMimeTypes),
    programCardConfig = programCardConfig,
    tileBlock = updateTileBlockBrandFolderCdn(tileBlock, brandFolderCdn),
    dynamicRowConfig = dynamicRowConfig,
    inlineImage = updateBrandFolderCdn(inlineImage, brandFolderCdn),
    imagePlacement = updateBrandFolderCdn(imagePlacement, brandFolderCdn),
    enableHeaderSection = enableHeaderSection,
    enableProgramCardLink = enableProgramCardLink,
    programCardLink = programCardLink,
    privacyToggle = privacyToggle
)


/**
 * Copies the header flags and placement unchanged. Only image and mobileImageVariant receive
 * brandFolderCdn.
 */
@OptIn(markerClass = [UnstableApi::class])
fun HeaderImage.mapToProgramCardHeaderImageContent(
    brandFolderCdn: BrandFolderCdn? = null,
    deprecatedSupportedMimeTypes: List<String>?
): ProgramCardHeaderSectionRepoModel = ProgramCardHeaderSectionRepoModel(
    dynamicRowConfig = dynamicRowConfig,
    enableDynamicRowConfig = enableDynamicRowConfig,
    image = mapToHeaderImageModel(brandFolderCdn, deprecatedSupportedMimeTypes),
    imageAltText = imageAltText,
    imagePlacement = imagePlacement,
    imageType = imageType,
    mobileImageVariant = updateBrandFolderCdn(mobileImageVariant, brandFolderCdn),
    useMobileImageVariant = useMobileImageVariant
)

/**
 * Returns null when the image list is null or empty.
 */
@OptIn(markerClass = [UnstableApi::class])
fun HeaderImage.mapToHeaderImageModel(
    brandFolderCdn: BrandFolderCdn? = null,
    deprecatedSupportedMimeTypes: List<String>? = null
): ProgramCardImageModel? = image?.let { list ->
    list.firstOrNull()?.let {
        // imageUrl is always the first file's URL, whatever its type. isVideo is null when no MIME
        // list is given. Otherwise it is true if any file's mimetype contains any listed type, and
        // this check is case-sensitive while the three lookups below ignore case. For example,
        // types ["video/mp4"] with files ["image/png", "video/mp4"] gives isVideo true, videoUrl
        // the second URL, and thumbnailUrl the first.
        ProgramCardImageModel(
            imageUrl = updateBrandFolderCdn(it.url, brandFolderCdn),
            isVideo = deprecatedSupportedMimeTypes?.any { type ->
                image?.any { file -> file.mimetype?.contains(type) == true } == true
            },
            videoUrl = image?.firstOrNull { file -> file.mimetype?.contains("video/mp4", true) == true }?.url,
            ccUrl = image?.firstOrNull { file -> file.mimetype?.contains("text/vtt", true) == true }?.url,
            thumbnailUrl = updateBrandFolderCdn(image?.firstOrNull { file -> file.mimetype?.contains("image/png", true) == true }?.url
                , brandFolderCdn)
        )
    }
}

/**
 * Builds a new strip with the same alignment. The text is rebuilt through mapToStripText.
 */
fun BottomStripDto.mapToStrip(): BottomStripDto = BottomStripDto(
    alignment = alignment,
    bottomStripText = bottomStripText?.mapToStripText()
)

fun BottomStripText.mapToStripText(): BottomStripText = BottomStripText(
    markdownText = markdownText,
    color = color,
    selectTextType = selectTextType,
    selectSemanticsType = selectSemanticsType
)

/**
 * Copies both gradient colors into a new instance.
 */
fun BackgroundGradientColor.mapToSubColor() = BackgroundGradientColor(
    color1 = color1,
    color2 = color2
)

/**
 * Colors come from headerConfig.backgroundColor. Every field is null when its part of that chain
 * is missing.
 */
fun ProgramCardComponentModel.mapToCitiCardComponentModel(): CitiHeaderComponentModel {
    val headerColors = headerConfig?.backgroundColor
    return CitiHeaderComponentModel(
        backgroundColor = headerColors?.backgroundColor?.hex,
        backgroundGradientColor1 = headerColors?.backgroundGradientColor?.color1?.hex,
        backgroundGradientColor2 = headerColors?.backgroundGradientColor?.color2?.hex,
        backgroundGradientStyle = headerColors?.backgroundGradientStyle?.mapGradientStyle(),
        headerImageUrl = headerImage?.image?.imageUrl,
        headerContent = headerContent
    )
}

fun ProgramCardComponentModel.mapToCostcoDirectHeaderComponentModel(): CostcoDirectHeaderComponentModel {
    val headerColors = headerConfig?.backgroundColor

    // Barcode comes from the first header content whose inline image has a non-empty URL
    val fullWidthStrip = headerContent?.find { content ->
        content.inlineImage?.image?.any { !it.url.isNullOrEmpty() } == true
    }
    // Takes the first non-empty URL from that same entry, so barcodeUrl is null only when no entry
    // qualifies.
    val barcodeUrl = fullWidthStrip?.inlineImage?.image?.firstOrNull { file -> !file.url.isNullOrEmpty() }?.url
    // Searched separately across all header content, so the alt text can come from a different
    // entry than the barcode URL.
    val barcodeAltText = headerContent?.firstNotNullOfOrNull { header ->
        header.inlineImage?.imageAltText?.takeIf { it.isNotEmpty() }
    }

    return CostcoDirectHeaderComponentModel(
        backgroundColor = headerColors?.backgroundColor?.hex,
        backgroundGradientColor1 = headerColors?.backgroundGradientColor?.color1?.hex,
        backgroundGradientColor2 = headerColors?.backgroundGradientColor?.color2?.hex,
        backgroundGradientStyle = headerColors?.backgroundGradientStyle?.mapGradientStyle(),
        headerImageUrl = mapToCostcoDirectHeaderImageModel(),
        headerInlineImage = barcodeUrl,
        headerInlineImageAltText = barcodeAltText,
        headerContent = headerContent
    )
}

/**
 * The image source depends on useMobileImageVariant, which must be exactly true; a null flag
 * counts as false.
 */
fun ProgramCardComponentModel.mapToCostcoDirectHeaderImageModel(): String? {
    // When the flag is true, the result is the first mobile image with a non-empty URL, or null.
    // It does not fall back to the main image.
    if (headerImage?.useMobileImageVariant == true) {
        return headerImage?.mobileImageVariant?.mobileImage?.firstOrNull { !it.url.isNullOrEmpty() }?.url
    }
    // Also reached when headerImage itself is null, and then returns null.
    return headerImage?.image?.imageUrl
}
