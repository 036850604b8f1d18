/*
 * Builds the product hero image gallery from an item detail. Each image option under each
 * top-level option becomes one variant entry holding its image and video assets, labelled with the
 * parent option's value stripped to letters and digits. An image is kept only when a matching
 * image-type asset exists, and a video only when a video asset exists; other types are dropped.
 * The selected child's id sets the selected item, and a recursive search through option children
 * finds the top-level option holding it, giving the selected variant text. The two update
 * functions overwrite only the selection fields or the swatches model.
 */
package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.producthero

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Options
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModelType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageGalleryComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageVariantModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.VariantSwatchesCardModel

/**
 * Matches any character that is not an ASCII letter or digit; for example, "Navy Blue/2" becomes
 * "NavyBlue2".
 */
private val REGEX_REMOVE_SPECIAL_CHARACTERS = Regex(pattern = "[^a-zA-Z0-9]")

/**
 * Depth-first: true if any descendant, at any depth, has the item number. The receiver's own
 * itemNumber is not checked, so callers test it separately.
 */
private fun Options.containsItemRecursively(item: String): Boolean {
    return children.any { child ->
        child.itemNumber == item || child.containsItemRecursively(item)
    }
}

/**
 * Returns the value of the first top-level option that is, or contains, the target item. Returns
 * null when the list is null or nothing matches.
 */
fun List<Options>?.findParentValueContainingItem(targetItemNumber: String): String? {
    return this
        ?.firstOrNull { option ->
            option.itemNumber == targetItemNumber || option.containsItemRecursively(targetItemNumber)
        }?.value
}

/**
 * It maps the response to [ImageGalleryComponentModel] model.
 */
internal fun ImageGalleryComponentModel.mapToImageGalleryComponentModel(itemDetail: ItemDetail?) {
    // Both sets hold generic words as well as file extensions, and image.type is matched against
    // them. A type found in neither set drops that image.
    val imageExtensions = setOf("jpg", "jpeg", "png", "svg", "gif", "image")
    val videoExtensions = setOf("mp4", "mov", "wmv", "avi", "video", "vtt")

    // 1. Flatten all nested ImageOptions along with their corresponding Options.value
    val imageOptionWrapperList =
        itemDetail
            ?.options
            .orEmpty()
            .flatMap { options ->
                options
                    ?.imageOption
                    .orEmpty()
                    .map { imageOption -> ImageOptionWrapper(imageOption, options?.value) }
            }

    // 2. Map each variant to ImageVariantModel
    imageVariantList =
        imageOptionWrapperList.map { wrapper ->
            var selectedVariantName = ""

            // selectedVariantName is reassigned for every image. With a parent option value it is
            // that value cleaned; otherwise it ends as the last image's variantName, and it stays
            // empty when there are no images.
            val assets =
                (wrapper.imageOption.images).orEmpty().mapNotNull { image ->
                    // set selected variant as parent value
                    selectedVariantName =
                        wrapper.optionValue
                            ?.replace(REGEX_REMOVE_SPECIAL_CHARACTERS, "")
                            ?: image.variantName.orEmpty()
                    when (image.type) {
                        in imageExtensions -> {
                            // Uses the first asset whose type is in the image set, and its url
                            // serves as both the url and the thumbnail.
                            val imageAsset = image.assets?.find { it?.type in imageExtensions }
                            if (imageAsset != null) {
                                AssetModel(
                                    type = AssetModelType.IMAGE,
                                    url = imageAsset.url,
                                    thumbNail = imageAsset.url,
                                )
                            } else {
                                null
                            }
                        }

                        in videoExtensions -> {
                            // A video entry needs an asset typed exactly "video". The "vtt" asset
                            // is optional and becomes the caption url, while the thumbnail comes
                            // from the image itself rather than from an asset.
                            val videoUrl = image.assets?.find { it?.type == "video" }?.url
                            val vttUrl = image.assets?.find { it?.type == "vtt" }?.url
                            if (videoUrl != null) {
                                AssetModel(
                                    type = AssetModelType.VIDEO,
                                    url = videoUrl,
                                    thumbNail = image.thumbnailUrl,
                                    ccUrl = vttUrl,
                                )
                            } else {
                                null
                            }
                        }

                        else -> null
                    }
                }

            // One variant is made per image option, even when every asset was dropped, which gives
            // an empty assetModelList.
            ImageVariantModel(selectedVariantName, assetModelList = assets)
        }

    title = itemDetail?.productHeader?.title

    // Empty when there is no selected child. The same id drives the option search below, whose
    // result is cleaned the same way as the variant names.
    selectedItemNumber = itemDetail?.selectedChildDetails?.id ?: ""

    // this selected option is used to search options to get variant value
    selectedOptions =
        itemDetail?.options.findParentValueContainingItem(
            targetItemNumber = itemDetail?.selectedChildDetails?.id ?: "",
        )?.replace(REGEX_REMOVE_SPECIAL_CHARACTERS, "")
}

/**
 * Updates the [selectedItemNumber] and [selectedOptions] properties based on the provided
 * [itemDetail] and [selectedVariant].
 *
 * @param itemDetail The item detail containing updated variant information.
 * @param selectedVariant The selected variant value text.
 */
internal fun ImageGalleryComponentModel.updateImageGalleryModel(
    itemDetail: ItemDetail?,
    selectedVariant: String,
) {
    // Only the selection changes here; imageVariantList and title keep what the mapper set.
    // selectedVariant is stored as given, without the character cleanup the mapper applies.
    selectedItemNumber = itemDetail?.selectedChildDetails?.id ?: ""
    selectedOptions = selectedVariant
}

/**
 * Stores the swatches model as given; passing null clears it.
 */
fun ImageGalleryComponentModel.updateVariantImageGalleryModel(swatchesModel: VariantSwatchesCardModel?) {
    variantSwatchesCardModel = swatchesModel
}
