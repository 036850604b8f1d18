/*
 * Holds a splash image's fields with mutable no-op load and click callbacks, and maps a splash
 * component into it by named arguments.
 */
package com.eldalix.app.splash.presentation.component.image

import com.eldalix.app.splash.domain.model.AppSplashComponent

data class ImageComponentModel(
    val uid: String,
    val type: String,
    val url: String? = null,
    val title: String? = null,
    var splashAdAltText: String,
    var onPageLoaded: () -> Unit = {},
    var onImageClicked: () -> Unit = {},
)

/**
 * No callbacks come from the component, so callers must set them afterwards.
 */
fun AppSplashComponent.mapToImageComponentModel(): ImageComponentModel {
    return ImageComponentModel(
        uid = this.uid,
        type = this.type,
        url = this.imageUrl,
        title = this.imageTitle,
        splashAdAltText = this.splashAdAltText
    )
}
