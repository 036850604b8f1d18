/*
 * Closed set of splash component kinds; each singleton subtype passes a name string identical to
 * its own object name.
 */
package com.eldalix.app.splash.presentation.component

sealed class SplashComponentType(val name: String) {

    object ImageAsset: SplashComponentType("ImageAsset")
    object BrandFolderLottieAnimation: SplashComponentType("BrandFolderLottieAnimation")
    object BrandFolderImage: SplashComponentType("BrandFolderImage")
    object BrandFolderUnknown: SplashComponentType("BrandFolderUnknown")
}
