/*
 * Holds what a splash animation needs, plus mutable callbacks for load, click, animation start
 * with a Float, and completion.
 */
package com.eldalix.app.splash.presentation.component.animation

data class LottieAnimationComponentModel(
    val uid: String,
    val type: String,
    val url: String? = null,
    val title: String? = null,
    var splashAdAltText: String,
    var onPageLoaded: () -> Unit = {},
    var onImageClicked: () -> Unit = {},
    var onAnimationStarted: (Float) -> Unit = {},
    var onAnimationCompleted: () -> Unit = {}
)
