/*
 * Builds an animation model from a splash component by position, so callbacks stay no-op defaults
 * until a caller assigns them.
 */
@file:JvmName("LottieAnimationComponentModelKt")

package com.eldalix.app.splash.presentation.component.animation

import com.eldalix.app.splash.domain.model.AppSplashComponent

fun AppSplashComponent.mapToLottieAnimationComponentModel(): LottieAnimationComponentModel {
    return LottieAnimationComponentModel(
        uid,
        type,
        imageUrl,
        imageTitle,
        splashAdAltText
    )
}
