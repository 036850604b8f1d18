package com.eldalix.app.sdui.contentstack.model.common.mapper

import androidx.annotation.VisibleForTesting
import com.eldalix.app.sdui.contentstack.model.common.AdSetDisplayOptionsDto
import com.eldalix.app.sdui.contentstack.model.common.BaseContentReferenceDto
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardImage
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetDisplayOptions
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetStyle
import com.eldalix.app.sdui.contentstack.model.common.screen.AnnouncementAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageFormFactor
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageUrlModel
import com.eldalix.app.sdui.contentstack.model.home.Row
import com.eldalix.app.sdui.util.FontType
import com.eldalix.app.sdui.util.GradientType
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider

/**
 * utils to map api dtos to repo models
 */

private const val ROUNDED = "rounded"

private const val SQUARE = "square"

private const val PRODUCT_ITEM = "product"
private const val CATAGORY_ITEM = "category"

private const val MULTI_AD = "multi-ad"

private const val ADOBE = "adobe"
private const val ADBUTLER = "adbutler"

/**
 * Unknown or differently cased values become NONE.
 */
fun mapFontType(fontType: String) = when (fontType) {
    "small" -> FontType.SMALL
    "large" -> FontType.LARGE
    else -> FontType.NONE
}

/**
 * "no-background" maps to NONE here but to NO_BACKGROUND in mapCouponGradientStyle. Matching is
 * case-sensitive, so only "NONE" in upper case matches that branch. Unknown values become SOLID.
 */
fun mapGradientStyle(gradientStyle: String) = when (gradientStyle) {
    "linear" -> GradientType.LINEAR
    "no-background" -> GradientType.NONE
    "radial" -> GradientType.RADIAL
    "NONE" -> GradientType.NONE
    "solid" -> GradientType.SOLID
    else -> GradientType.SOLID
}

fun mapCouponGradientStyle(gradientStyle: String) = when (gradientStyle) {
    "linear" -> GradientType.LINEAR
    "no-background" -> GradientType.NO_BACKGROUND
    "radial" -> GradientType.RADIAL
    "NONE" -> GradientType.NONE
    "solid" -> GradientType.SOLID
    else -> GradientType.SOLID
}

/**
 * Null or unknown values become CIRCULAR.
 */
fun mapImageFormFactor(imageFormFactor: String?) = when (imageFormFactor) {
    ROUNDED -> ImageFormFactor.ROUNDED
    SQUARE -> ImageFormFactor.SQUARE
    else -> ImageFormFactor.CIRCULAR
}


/**
 * Any subtype other than the three listed falls back to Center.
 */
private fun mapDisplayOptions(displayOptionsDto: AdSetDisplayOptionsDto) =
    when (displayOptionsDto) {
        AdSetDisplayOptionsDto.LeftDto -> AdSetDisplayOptions.Left
        AdSetDisplayOptionsDto.RightDto -> AdSetDisplayOptions.Right
        AdSetDisplayOptionsDto.CenterDto -> AdSetDisplayOptions.Center
        else -> AdSetDisplayOptions.Center
    }

/**
 * This changes the row's DTOs in place. Of each adjacent pair of category ad sets, the first is
 * set to Left and the second to Right. Unpaired items keep their existing options.
 */
private fun adDisplayOptionsForAdSetCategory(row: Row) {
    // Check if the adjacent adset items are of adset category
    val adSetPositionsForCategoryList = mutableListOf<Int>()
    // Only the first ref item of each ad set decides whether it counts. Null items and null lists
    // are skipped, but their index still counts toward adjacency.
    row.rowComposerItems?.forEachIndexed { index, item ->
        if (item?.adSetCostcoBlock?.adSetCostcoRefItems?.firstOrNull()
                ?.let { isAdSetCategory(it.itemType) } == true
        ) {
            adSetPositionsForCategoryList.add(index)
        }
    }
    // Null items are filtered out in the scan above, so a paired index always points to an item
    // with a first ref item.
    findUniqueAdjacentPairs(adSetPositionsForCategoryList).forEach { (first, second) ->
        row.rowComposerItems?.get(first)?.adSetCostcoBlock?.adSetCostcoRefItems?.firstOrNull()?.adSetDisplayOptions =
            AdSetDisplayOptionsDto.LeftDto
        row.rowComposerItems?.get(second)?.adSetCostcoBlock?.adSetCostcoRefItems?.firstOrNull()?.adSetDisplayOptions =
            AdSetDisplayOptionsDto.RightDto
    }
}

/**
 * Pairs are picked greedily from left to right, and an index already used as the second of a pair
 * cannot start another. The input is ascending. Example: [2, 3, 4, 7, 8] gives (2, 3) and (7, 8);
 * (3, 4) is dropped because 3 is taken. Lists of size 0 or 1 give no pairs.
 */
private fun findUniqueAdjacentPairs(numbers: List<Int>): List<Pair<Int, Int>> {
    val uniquePairs = mutableListOf<Pair<Int, Int>>()

    // Loop through the list (except for the last element to avoid index out of bounds)
    for (i in 0 until numbers.size - 1) {
        val currentElement = numbers[i]
        val nextElement = numbers[i + 1]

        // Check if the difference between adjacent elements is exactly 1
        if (nextElement - currentElement == 1) {
            val currentPair = Pair(currentElement, nextElement)
            // Ensure the pair is unique
            if (currentPair !in uniquePairs) {
                // Ensure no elements are reused in different pairs
                var isUnique = true
                uniquePairs.forEach { existingPair ->
                    if (existingPair.first == nextElement || existingPair.second == currentElement) {
                        isUnique = false
                        // This only ends the current lambda call; the other pairs are still
                        // checked, and isUnique stays false.
                        return@forEach
                    }
                }

                if (isUnique) {
                    uniquePairs.add(currentPair)
                }
            }
        }
    }

    return uniquePairs
}

private fun isAdSetCategory(itemType: String?) =
    itemType != null && itemType == CATAGORY_ITEM

private fun isMultiAdBlock(blockType: String?) =
    blockType != null && blockType == MULTI_AD

/**
 * Curation must be adobe and the type must be product. Only static and rotating styles qualify.
 */
private fun isAdobeProductMultiItem(model: AdSetRepoModel) =
    model.itemCuration != null && model.itemCuration == ADOBE &&
            model.itemType != null && model.itemType == PRODUCT_ITEM &&
            (model.adSetStyle == AdSetStyle.STATIC || model.adSetStyle == AdSetStyle.ROTATING)

/**
 * Only curation is checked here; type and style are ignored.
 */
private fun isAdButlerProductMultiItem(model: AdSetRepoModel) =
    model.itemCuration != null && model.itemCuration == ADBUTLER


/**
 * Matches the model color against the remote config color keys and sets the matching banner colors
 *
 */
fun mapColorIntoAnnouncementAdRepoModel(
    repoModel: AnnouncementAdRepoModel?,
    homeRemoteConfigProvider: HomeRemoteConfigProvider?,
): AnnouncementAdRepoModel? {
    // The same instance is changed and returned. A null model gives null.
    return repoModel?.let { model ->
        model.apply {
            // If the key is null or unknown, bgColor and textColor are left as they were. If the
            // provider or its config is null for a known key, both are set to null.
            model.color?.let { responseColor ->
                when (AnnouncementBannerColorKey.values().find { it.key == responseColor }) {
                    AnnouncementBannerColorKey.GREEN -> {
                        model.bgColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.green?.background
                        model.textColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.green?.text
                    }

                    AnnouncementBannerColorKey.ORANGE -> {
                        model.bgColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.orange?.background
                        model.textColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.orange?.text
                    }

                    AnnouncementBannerColorKey.BLUE -> {
                        model.bgColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.blue?.background
                        model.textColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.blue?.text
                    }

                    AnnouncementBannerColorKey.DARK_GREY -> {
                        model.bgColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.darkGrey?.background
                        model.textColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.darkGrey?.text
                    }

                    AnnouncementBannerColorKey.RED -> {
                        model.bgColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.red?.background
                        model.textColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.red?.text
                    }

                    AnnouncementBannerColorKey.YELLOW -> {
                        model.bgColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.yellow?.background
                        model.textColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.yellow?.text
                    }

                    AnnouncementBannerColorKey.PURPLE -> {
                        model.bgColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.purple?.background
                        model.textColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.purple?.text
                    }

                    null -> {
                        // Do nothing
                    }
                }
            }

        }
    }
}

// For Manual UTs for Repository
@VisibleForTesting
fun mapBaseContentReferenceDtoToImageForTest(
    baseContentReferenceDto: BaseContentReferenceDto,
    imageType: String?,
): ImageUrlModel? = mapToImage(baseContentReferenceDto, imageType)

/**
 * A null input list gives an empty list, never null. Order is kept.
 */
private fun mapToAccordionIconModel(apiIconList: List<BulletDetailCardImage>?): List<ImageModel> {
    val iconList = mutableListOf<ImageModel>()
    apiIconList?.forEach { apiIcon ->
        iconList.add(
            ImageModel(
                id = apiIcon.id,
                name = apiIcon.name,
                position = apiIcon.position,
                type = apiIcon.type,
                assetId = apiIcon.assetId,
                url = apiIcon.url,
                filename = apiIcon.filename,
                thumbnailUrl = apiIcon.thumbnailUrl,
                dimensions = apiIcon.dimensions,
                sizeInBytes = apiIcon.sizeInBytes,
                isProcessing = apiIcon.isProcessing,
                supported = apiIcon.supported,
                apiDto = apiIcon.apiDto
            )
        )
    }
    return iconList
}
