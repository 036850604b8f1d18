package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.HeaderBadge
import com.eldalix.app.sdui.contentstack.model.common.HeaderContent
import com.eldalix.app.sdui.contentstack.model.common.HeaderImage
import com.eldalix.app.sdui.contentstack.model.common.Image
import com.eldalix.app.sdui.contentstack.model.common.ImageItem
import com.eldalix.app.sdui.contentstack.model.common.InlineImage
import com.eldalix.app.sdui.contentstack.model.common.MobileImageVariant
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardRef
import com.eldalix.app.sdui.contentstack.model.common.TileBlock
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardImageBlockModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageUrlModel
import com.eldalix.app.sdui.contentstack.model.common.screen.OverlayContentComponentModel
import com.eldalix.app.sdui.contentstack.model.coupon.ProductImage
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardFeatureIconModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardHeaderIconModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.OverlayTileBlockModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardContentModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn

/**
 * Replaces the current domain in a brand-folder CDN URL with the updated domain.
 * The `url` passed in is expected to contain the [BrandFolderCdn.currentDomain]; otherwise the URL is returned unchanged.
 */
fun updateBrandFolderCdn(url: String?, brandFolderCdn: BrandFolderCdn?): String? =
    if (isValid(brandFolderCdn)) {
        // The `!!` on currentDomain also smart-casts brandFolderCdn to non-null, so the second
        // access compiles without `?.`; isValid has already checked that both domains are
        // non-empty. Every occurrence is replaced and matching is case-sensitive. For example,
        // with current "a.cdn" and updated "b.cdn", "a.cdn/x.png" becomes "b.cdn/x.png".
        url?.replace(brandFolderCdn?.currentDomain!!, brandFolderCdn.updatedDomain!!)
    } else {
        // A null or incomplete config returns the input unchanged, including a null url.
        url
    }

/**
 * Updates the [ImageUrlModel.url] field with the updated domain if the URL contains the current domain.
 * Modifies the model in place.
 */
fun updateBrandFolderCdn(
    imageUrlModel: ImageUrlModel?,
    brandFolderCdn: BrandFolderCdn?
): ImageUrlModel? {
    if (isValid(brandFolderCdn)) {
        // Nothing happens for a null model or a null url. Returning the same instance lets callers
        // write `x = updateBrandFolderCdn(x, cdn)`.
        imageUrlModel?.url = imageUrlModel?.url?.let { updateBrandFolderCdn(it, brandFolderCdn) }
    }
    return imageUrlModel
}

/**
 * Updates the [ImageBlockComponentModel.url] field with the updated domain if the URL contains the current domain.
 * Modifies the model in place.
 */
fun updateBrandFolderCdn(
    url: ImageBlockComponentModel?,
    brandFolderCdn: BrandFolderCdn?
): ImageBlockComponentModel? {
    if (isValid(brandFolderCdn)) {
        url?.url = url?.url?.let { updateBrandFolderCdn(it, brandFolderCdn) }
    }
    return url
}

/**
 * Updates the [BulletDetailCardHeaderIconModel.iconUrl] field with the updated domain if the URL contains the current domain.
 * Modifies the model in place.
 */
fun updateBrandFolderCdn(
    bulletDetailCardHeaderIconModel: BulletDetailCardHeaderIconModel?,
    brandFolderCdn: BrandFolderCdn?
): BulletDetailCardHeaderIconModel? {
    if (isValid(brandFolderCdn)) {
        bulletDetailCardHeaderIconModel?.iconUrl =
            bulletDetailCardHeaderIconModel?.iconUrl?.let {
                updateBrandFolderCdn(
                    it,
                    brandFolderCdn
                )
            }
    }
    return bulletDetailCardHeaderIconModel
}

/**
 * Rewrites imageAltText and the url and thumbnailUrl of every accordionIcon entry in place. It
 * returns the same instance, or null for a null model.
 */
fun updateBrandFolderCdn(
    bulletDetailCardImageBlockModel: BulletDetailCardImageBlockModel?,
    brandFolderCdn: BrandFolderCdn?
): BulletDetailCardImageBlockModel? {
    if (isValid(brandFolderCdn)) {
        // Goes through the same domain replacement as a URL, so only text that contains the
        // current domain changes.
        bulletDetailCardImageBlockModel?.imageAltText =
            bulletDetailCardImageBlockModel?.imageAltText?.let { url ->
                url.let {
                    updateBrandFolderCdn(
                        it,
                        brandFolderCdn
                    )
                }
            }
        // The list is mutated element by element and then assigned back to the same field. Any
        // other holder of that list sees the new URLs.
        bulletDetailCardImageBlockModel?.accordionIcon =
            updateImageModelBrandFolderCdn(
                imageModelList = bulletDetailCardImageBlockModel?.accordionIcon,
                brandFolderCdn = brandFolderCdn
            )
    }
    return bulletDetailCardImageBlockModel
}

/**
 * Updates the [BulletDetailCardFeatureIconModel.iconUrl] field with the updated domain if the URL contains the current domain.
 * Modifies the model in place.
 */
fun updateBrandFolderCdn(
    bulletDetailCardFeatureIconModel: BulletDetailCardFeatureIconModel?,
    brandFolderCdn: BrandFolderCdn?
): BulletDetailCardFeatureIconModel? {
    if (isValid(brandFolderCdn)) {
        bulletDetailCardFeatureIconModel?.iconUrl =
            bulletDetailCardFeatureIconModel?.iconUrl?.let {
                updateBrandFolderCdn(
                    it,
                    brandFolderCdn
                )
            }
    }
    return bulletDetailCardFeatureIconModel
}

/**
 * Updates the [HeaderImage.image] and [HeaderImage.mobileImageVariant] fields with the updated domain if the URL contains the current domain.
 * Modifies the model in place.
 */
fun updateBrandFolderCdn(
    headerImage: HeaderImage?,
    brandFolderCdn: BrandFolderCdn?
): HeaderImage? {
    if (isValid(brandFolderCdn)) {
        headerImage?.image = updateImageBrandFolderCdn(headerImage?.image, brandFolderCdn)
        // Recurses into the variant's mobileImage list, so both the desktop and mobile image lists
        // get the new domain.
        headerImage?.mobileImageVariant =
            updateBrandFolderCdn(headerImage?.mobileImageVariant, brandFolderCdn)
    }
    return headerImage
}

/**
 * Updates the [MobileImageVariant.mobileImage] field with the updated domain if the URL contains the current domain.
 * Modifies the model in place.
 */
fun updateBrandFolderCdn(
    mobileImageVariant: MobileImageVariant?,
    brandFolderCdn: BrandFolderCdn?
): MobileImageVariant? {
    if (isValid(brandFolderCdn)) {
        mobileImageVariant?.mobileImage =
            updateImageBrandFolderCdn(mobileImageVariant?.mobileImage, brandFolderCdn)
    }
    return mobileImageVariant
}

/**
 * Updates the [InlineImage.image] field with the updated domain if the URL contains the current domain.
 * Modifies the model in place.
 */
fun updateBrandFolderCdn(inlineImage: InlineImage?, brandFolderCdn: BrandFolderCdn?): InlineImage? {
    if (isValid(brandFolderCdn)) {
        inlineImage?.image = updateImageBrandFolderCdn(inlineImage?.image, brandFolderCdn)
    }
    return inlineImage
}

/**
 * Updates the [ImageItem.url] field with the updated domain if the URL contains the current domain.
 * Modifies the model in place.
 */
fun updateBrandFolderCdn(imageItem: ImageItem?, brandFolderCdn: BrandFolderCdn?): ImageItem? {
    if (isValid(brandFolderCdn)) {
        imageItem?.url = updateBrandFolderCdn(imageItem?.url, brandFolderCdn)
    }
    return imageItem
}

/**
 * Updates the [OverlayContentComponentModel.adMobileImage] field with the updated domain if the URL contains the current domain.
 * Modifies the model in place.
 */
fun updateBrandFolderCdn(
    overlayContentComponentModel: OverlayContentComponentModel?,
    brandFolderCdn: BrandFolderCdn?
): OverlayContentComponentModel? {
    if (isValid(brandFolderCdn)) {
        overlayContentComponentModel?.adMobileImage =
            updateBrandFolderCdn(overlayContentComponentModel?.adMobileImage, brandFolderCdn)
    }
    return overlayContentComponentModel
}

/**
 * Both domains must be non-null and non-empty, or no function here rewrites anything. This also
 * keeps String.replace from ever being called with an empty search string.
 */
private fun isValid(brandFolderCdn: BrandFolderCdn?) =
    brandFolderCdn?.currentDomain.orEmpty().isNotEmpty() &&
            brandFolderCdn?.updatedDomain.orEmpty().isNotEmpty()

/**
 * Updates the [HeaderBadge.url] and [HeaderBadge.thumbnailUrl] fields with the updated domain if the URL contains the current domain.
 * Modifies the list of models in place.
 */
fun updateHeaderBadgeBrandFolderCdn(
    headerBadgeModelList: List<HeaderBadge>?,
    brandFolderCdn: BrandFolderCdn?
): List<HeaderBadge>? {
    if (isValid(brandFolderCdn)) {
        // The list itself is not copied. Each element's fields are overwritten, and the same list,
        // or null, is returned.
        headerBadgeModelList?.forEach {
            it.url = updateBrandFolderCdn(it.url, brandFolderCdn)
            it.thumbnailUrl = updateBrandFolderCdn(it.thumbnailUrl, brandFolderCdn)
        }
    }
    return headerBadgeModelList
}

/**
 * Updates the [HeaderContent.inlineImage] field with the updated domain if the URL contains the current domain.
 * Modifies the list of models in place.
 */
fun updateHeaderContentBrandFolderCdn(
    headerImageModelList: List<HeaderContent>?,
    brandFolderCdn: BrandFolderCdn?
): List<HeaderContent>? {
    if (isValid(brandFolderCdn)) {
        headerImageModelList?.forEach {
            it.inlineImage = updateBrandFolderCdn(it.inlineImage, brandFolderCdn)
        }
    }
    return headerImageModelList
}

/**
 * Updates the [Image.url] and [Image.thumbnailUrl] fields with the updated domain if the URL contains the current domain.
 * Modifies the list of models in place.
 */
fun updateImageBrandFolderCdn(
    imageModelList: List<Image>?,
    brandFolderCdn: BrandFolderCdn?
): List<Image>? {
    if (isValid(brandFolderCdn)) {
        imageModelList?.forEach {
            // A null url or thumbnailUrl stays null rather than becoming an empty string.
            it.url = it.url?.let { it1 -> updateBrandFolderCdn(it1, brandFolderCdn) }
            it.thumbnailUrl =
                it.thumbnailUrl?.let { it1 -> updateBrandFolderCdn(it1, brandFolderCdn) }
        }
    }
    return imageModelList
}

/**
 * Updates the [ImageModel.url] and [ImageModel.thumbnailUrl] fields with the updated domain if the URL contains the current domain.
 * Modifies the list of models in place.
 */
fun updateImageModelBrandFolderCdn(
    imageModelList: List<ImageModel>?,
    brandFolderCdn: BrandFolderCdn?
): List<ImageModel>? {
    if (isValid(brandFolderCdn)) {
        imageModelList?.forEach {
            it.url = updateBrandFolderCdn(it.url, brandFolderCdn)
            it.thumbnailUrl = updateBrandFolderCdn(it.thumbnailUrl, brandFolderCdn)
        }
    }
    return imageModelList
}

/**
 * Updates the [OverlayTileBlockModel.overlayIcon] field with the updated domain if the URL contains the current domain.
 * Modifies the list of models in place.
 */
fun updateOverlayTileBlockModelBrandFolderCdn(
    overlayTileBlockModel: List<OverlayTileBlockModel>?,
    brandFolderCdn: BrandFolderCdn?
): List<OverlayTileBlockModel>? {
    if (isValid(brandFolderCdn)) {
        overlayTileBlockModel?.forEach {
            it.overlayIcon = updateBrandFolderCdn(it.overlayIcon, brandFolderCdn)
        }
    }
    return overlayTileBlockModel
}

/**
 * Updates the [ProductImage.url] field with the updated domain if the URL contains the current domain.
 * Modifies the list of models in place.
 */
fun updateProductImageBrandFolderCdn(
    imageModelList: List<ProductImage>?,
    brandFolderCdn: BrandFolderCdn?
): List<ProductImage>? {
    if (isValid(brandFolderCdn)) {
        imageModelList?.forEach {
            it.url = updateBrandFolderCdn(it.url, brandFolderCdn)
        }
    }
    return imageModelList
}

/**
 * Updates the [ProgramCardRef.headerContent], [ProgramCardRef.headerImage], and [ProgramCardRef.tileBlock] fields with the updated domain if the URL contains the current domain.
 * Modifies the list of models in place.
 */
fun updateProgramCardRefBrandFolderCdn(
    programCardRef: List<ProgramCardRef>?,
    brandFolderCdn: BrandFolderCdn?
): List<ProgramCardRef>? {
    if (isValid(brandFolderCdn)) {
        programCardRef?.forEach {
            // Walks the card's nested header content, header image and tile blocks. A null child
            // is skipped at its own level.
            it.headerContent = updateHeaderContentBrandFolderCdn(it.headerContent, brandFolderCdn)
            it.headerImage = updateBrandFolderCdn(it.headerImage, brandFolderCdn)
            it.tileBlock = updateTileBlockBrandFolderCdn(it.tileBlock, brandFolderCdn)
        }
    }
    return programCardRef
}

/**
 * Updates the [TieredOfferCardContentModel.overlayTileBlock] field with the updated domain if the URL contains the current domain.
 * Modifies the list of models in place.
 */
fun updateTieredOfferCardBrandFolderCdn(
    tieredOfferCardContentModel: List<TieredOfferCardContentModel>?,
    brandFolderCdn: BrandFolderCdn?
): List<TieredOfferCardContentModel>? {
    if (isValid(brandFolderCdn)) {
        tieredOfferCardContentModel?.forEach {
            // The inner overlay list is changed in place and reassigned to the same field.
            it.overlayTileBlock =
                updateOverlayTileBlockModelBrandFolderCdn(it.overlayTileBlock, brandFolderCdn)
        }
    }
    return tieredOfferCardContentModel
}

/**
 * Updates the [TileBlock.tileBody] and [TileBlock.tileHeader] fields with the updated domain if the URL contains the current domain.
 * Modifies the list of models in place.
 */
fun updateTileBlockBrandFolderCdn(
    tileBlockModelList: List<TileBlock>?,
    brandFolderCdn: BrandFolderCdn?
): List<TileBlock>? {
    if (isValid(brandFolderCdn)) {
        tileBlockModelList?.forEach {
            // A null tileBody skips the assignment entirely, and a null image list stays null.
            it.tileBody?.image =
                updateImageBrandFolderCdn(it.tileBody?.image, brandFolderCdn)
            // The result is not assigned back. This works only because each badge in the list is
            // changed in place, so tileHeader keeps the same list with the new URLs.
            updateHeaderBadgeBrandFolderCdn(it.tileHeader?.headerBadge, brandFolderCdn)
        }
    }
    return tileBlockModelList
}
