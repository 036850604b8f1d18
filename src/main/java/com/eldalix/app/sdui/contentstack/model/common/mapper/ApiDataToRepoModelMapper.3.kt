package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.AdBuilderDto
import com.eldalix.app.sdui.contentstack.model.common.BaseContentReferenceDto
import com.eldalix.app.sdui.contentstack.model.common.CustomRteDto
import com.eldalix.app.sdui.contentstack.model.common.StripItem
import com.eldalix.app.sdui.contentstack.model.common.Tabs
import com.eldalix.app.sdui.contentstack.model.common.TopAndBottomStripItem
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AdVariations
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageUrlModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScrollableTabRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TopAndBottomStripComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.determineCondition
import com.eldalix.app.sdui.util.replaceFormatExtension

private fun BaseContentReferenceDto.mapToImage(title: String): ImageUrlModel? {
    val variations = determineCondition(this)
    val imageUrl = when (variations) {
        // Only the first image is used. A missing or empty list still gives a model, with a null
        // url and the alt text.
        AdVariations.MOBILE_IMAGE_VARIATION -> mobileImage?.firstOrNull()?.url?.replaceFormatExtension()
        AdVariations.DESKTOP_IMAGE_VARIATION -> image?.firstOrNull()?.url?.replaceFormatExtension()
        // The image id is the product image name without its last extension plus "__1", e.g.
        // "abc.jpg" gives "abc__1". The tab title is passed as the recipe name.
        AdVariations.PRODUCT_LINKED_VARIATION -> productLink?.first()?.let {
            "https://images.shop-static.example/ImageDelivery/imageService?profileId=12026540&imageId=" +
                it.imageName?.substringBeforeLast(".") + "__1" + "&recipeName=" + title
        }

        // Returns null for the whole image, not a model with empty fields, so callers can tell
        // that no image variation applies.
        AdVariations.DEFAULT -> return null
    }
    val altText = when (variations) {
        AdVariations.MOBILE_IMAGE_VARIATION -> mobileImageAltText
        AdVariations.DESKTOP_IMAGE_VARIATION -> imageAltText
        // Product-linked ads reuse the desktop alt text because the product link carries none.
        AdVariations.PRODUCT_LINKED_VARIATION -> imageAltText
        AdVariations.DEFAULT -> null
    }

    return ImageUrlModel(
        imageUrl,
        altText,
    )
}

/**
 * Works like the BaseContentReferenceDto version above, but for an AdBuilderDto and with a
 * nullable title.
 */
private fun mapToImage(adBuilderDto: AdBuilderDto, title: String?): ImageUrlModel? {
    val variations = determineCondition(adBuilderDto)

    val imageUrl: String? = when (variations) {
        AdVariations.MOBILE_IMAGE_VARIATION -> {
            val mobileImage = adBuilderDto.mobileImage
            mobileImage?.firstOrNull()?.url?.replaceFormatExtension()
        }

        AdVariations.DESKTOP_IMAGE_VARIATION -> {
            val image = adBuilderDto.image
            image?.firstOrNull()?.url?.replaceFormatExtension()
        }

        AdVariations.PRODUCT_LINKED_VARIATION -> {
            val productLink = adBuilderDto.productLink
            productLink?.first()?.let {
                val productImage = it.imageName?.substringBeforeLast(".") + "__1"
                "https://images.shop-static.example/ImageDelivery/imageService?profileId=12026540&imageId=" +
                    productImage + "&recipeName=" + title
            }
        }

        AdVariations.DEFAULT -> return null
    }

    val altText = when (variations) {
        AdVariations.MOBILE_IMAGE_VARIATION -> {
            adBuilderDto.mobileImageAltText
        }

        AdVariations.DESKTOP_IMAGE_VARIATION -> {
            adBuilderDto.imageAltText
        }

        AdVariations.PRODUCT_LINKED_VARIATION -> {
            adBuilderDto.imageAltText
        }

        AdVariations.DEFAULT -> null
    }

    return ImageUrlModel(
        imageUrl = imageUrl,
        altText = altText,
    )
}

/**
 * A null receiver gives null. Only uid, component size and rich text are copied into a fresh
 * CustomRteDto, and every other field keeps its default.
 */
fun CustomRteDto?.mapToMarkdownDto(): CustomRteDto? = this?.run {
    val markDownDto = CustomRteDto()
    markDownDto.uid = uid
    markDownDto.componentSizeDto = mapToComponentSizeDto(componentSize)
    markDownDto.richTextEditor = richTextEditor
    markDownDto
}

// An empty url falls back to the product page of a product-linked ad, otherwise the url is returned as given.
fun mapToNavigationUrl(url: String?, adBuilder: AdBuilderDto): String? {
    // An empty url counts as absent. With no product-link fallback, the trailing elvis hands back
    // the original value, so "" stays "" and null stays null.
    return url?.takeIf { it.isNotEmpty() } ?: (
        when (determineCondition(adBuilder)) {
            AdVariations.PRODUCT_LINKED_VARIATION -> adBuilder.productLink?.firstOrNull()?.itemNumber?.let {
                "https://www.shop.example/.product.$it.html"
            }

            else -> null
        }
            ?: url)
}

// An empty url falls back to the product page of a product-linked ad, otherwise the url is returned as given.
fun mapToNavigationUrl(url: String?, adBuilder: BaseContentReferenceDto): String? {
    return url?.takeIf { it.isNotEmpty() } ?: (
        when (determineCondition(adBuilder)) {
            AdVariations.PRODUCT_LINKED_VARIATION -> adBuilder.productLink?.firstOrNull()?.itemNumber?.let {
                "https://www.shop.example/.product.$it.html"
            }

            else -> null
        }
            ?: url)
}

/**
 * Builds a CustomRteDto from a content reference, copying the same three fields as the
 * CustomRteDto version.
 */
fun BaseContentReferenceDto?.mapToMarkdownDto(): CustomRteDto? = this?.run {
    val markDownDto = CustomRteDto()
    markDownDto.uid = uid
    markDownDto.componentSizeDto = mapToComponentSizeDto(componentSize)
    markDownDto.richTextEditor = richTextEditor
    markDownDto
}

fun Tabs.mapToScrollableTabRepoModel(): ScrollableTabRepoModel? {
    val fullStyleList = mutableListOf<Pair<String, List<FixedStyleAdRepoModel>>>()
    val costcoStyleList = mutableListOf<Pair<String, List<AdSetRepoModel>>>()
    val thirdPartyList = mutableListOf<Pair<String, List<AdSetRepoModel>>>()

    // Null entries are skipped. Each block of an entry is checked on its own, so one entry can add
    // a tab to more than one list.
    tabcomposer?.forEach {
        if (it?.adBuilderBlock != null) {
            it.adBuilderBlock.let { adBuilderBlock ->
                val title = adBuilderBlock.tabTitle.orEmpty()
                // The seed model carries only uid, title and privacyToggle, and the per-ref mapper
                // gets it to fill in.
                val map = adBuilderBlock.adBuilderRefs?.map { adBuilderRef ->
                    adBuilderRef.mapToFixedStyleAdRepoModel(
                        FixedStyleAdRepoModel(
                            uid = adBuilderRef.uid,
                            title = adBuilderRef.title,
                            privacyToggle = adBuilderRef.privacyToggle,
                        ),
                    )
                }
                // Null refs add no tab, but an empty refs list still adds a tab with an empty
                // list.
                if (map != null) {
                    fullStyleList.add(
                        Pair(
                            title,
                            map,
                        ),
                    )
                }
            }
        }
        if (it?.adSetThirdPartyBlock != null) {
            it.adSetThirdPartyBlock.let { adSet3rdPartyBlock ->
                val title = adSet3rdPartyBlock.tabTitle.orEmpty()
                val map = adSet3rdPartyBlock.adSetThirdPartyRef?.map { adSet3rd ->
                    adSet3rd.mapToAdSet3rdPartyRepoModel(
                        AdSetRepoModel(
                            uid = adSet3rd.uid,
                            title = adSet3rd.title,
                            privacyToggle = adSet3rd.privacyToggle,
                        ),
                    )
                }
                if (map != null) {
                    thirdPartyList.add(
                        Pair(
                            title,
                            map,
                        ),
                    )
                }
            }
        }
        if (it?.adSetCostcoBlock != null) {
            it.adSetCostcoBlock.let { adSetCostco ->
                val title = adSetCostco.tabTitle.orEmpty()
                val map = adSetCostco.adSetCostcoRefItems?.map { adSetCostco ->
                    adSetCostco.mapToAdSetRepoModel(
                        AdSetRepoModel(
                            uid = adSetCostco.uid,
                            title = adSetCostco.title,
                            privacyToggle = adSetCostco.privacyToggle,
                        ),
                    )
                }
                if (map != null) {
                    costcoStyleList.add(
                        Pair(
                            title,
                            map,
                        ),
                    )
                }
            }
        }
    }
    // Always returns a model. Empty lists are turned into null, so a tab type with no entries
    // reads as absent.
    return ScrollableTabRepoModel(
        headerTitle = headerTitle.orEmpty(),
        fullStyleAdModelPairList = fullStyleList.takeIf {
            it.isNotEmpty()
        },
        thirdPartyAdSetModelPairList = thirdPartyList.takeIf {
            it.isNotEmpty()
        },
        costcoAdSetModelPairList = costcoStyleList.takeIf {
            it.isNotEmpty()
        },
    )
}

/**
 * A null strip gives a model with every field null. The gradient style is mapped only when
 * present.
 */
private fun TopAndBottomStripItem.mapToStrip(): TopAndBottomStripComponentModel {
    return TopAndBottomStripComponentModel(
        backgroundColor = strip?.backgroundColor?.backgroundColor?.hex,
        backgroundGradientColor1 = strip?.backgroundColor?.backgroundGradientColor?.color1?.hex,
        backgroundGradientColor2 = strip?.backgroundColor?.backgroundGradientColor?.color2?.hex,
        backgroundGradientStyle = strip?.backgroundColor?.backgroundGradientStyle?.let { mapGradientStyle(it) },
        text = strip?.text,
        textColor = strip?.textColor?.hex,
        stripType = strip?.stripType,
    )
}

/**
 * Maps the flat strip shape to the same model as the nested top-and-bottom strip, so both render
 * alike.
 */
private fun StripItem.mapToStrip(): TopAndBottomStripComponentModel {
    return TopAndBottomStripComponentModel(
        textColor = textBackgroundColor?.textColor?.hex,
        backgroundColor = textBackgroundColor?.backgroundColor?.hex,
        backgroundGradientColor1 = textBackgroundColor?.backgroundGradientColor?.color1?.hex,
        backgroundGradientColor2 = textBackgroundColor?.backgroundGradientColor?.color2?.hex,
        backgroundGradientStyle = textBackgroundColor?.backgroundGradientStyle?.let { mapGradientStyle(it) },
        text = text,
        stripType = stripType,
    )
}
