/*
 * Carries the image gallery model plus initialImageIndex, an Int that is not range-checked here.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageGalleryComponentModel

class OnProductImageGalleryClickEvent(
    val imageGalleryComponentModel: ImageGalleryComponentModel,
    val initialImageIndex: Int
) : OnUiClickEvent
