/*
 * Describes one color variant: its name, thumbnail, assets, item number, key and stock flag.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

data class ImageVariantModel(
    val colorName: String? = null,
    val colorThumbnail: String? = null,
    val assetModelList: List<AssetModel>,
    val itemNo: String? = null,
    var variantKey:String? = null,
    var isOutOfStock:Boolean = false
)
