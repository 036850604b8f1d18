package com.eldalix.app.splash.presentation.component.image

import com.eldalix.app.splash.domain.model.AppSplashComponent

/**
 * Both ImageAsset and BrandFolderImage components go through this mapping, with splashAdAltText
 * becoming altText.
 */
fun AppSplashComponent.mapToImageComponentModel(): ImageComponentModel {
    return ImageComponentModel(
        uid = this.uid,
        type = this.type,
        imageUrl = this.imageUrl,
        imageTitle = this.imageTitle,
        altText = this.splashAdAltText
    )
}
