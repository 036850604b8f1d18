package com.eldalix.app.splash.presentation.component.image

/**
 * Same fields as the Lottie model, without the animation start and completion callbacks.
 */
data class ImageComponentModel(
    val uid: String,
    val type: String,
    val url: String? = null,
    val title: String? = null,
    var splashAdAltText: String,
    var onPageLoaded: () -> Unit = {},
    var onImageClicked: () -> Unit = {},
)
