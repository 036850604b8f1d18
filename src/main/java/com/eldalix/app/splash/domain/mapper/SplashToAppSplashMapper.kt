/*
 * Converts data-layer splash models into domain models, replacing null component and item lists
 * with empty lists and copying the full nested tree into AppSplashComponent objects.
 */
package com.eldalix.app.splash.domain.mapper

import com.eldalix.app.splash.data.model.Splash
import com.eldalix.app.splash.data.model.SplashComponent
import com.eldalix.app.splash.domain.model.AppSplash
import com.eldalix.app.splash.domain.model.AppSplashComponent

internal fun Splash.mapToAppSplash(): AppSplash {
    return AppSplash(
        components = (components ?: emptyList()).mapToAppSplashComponents()
    )
}

/**
 * Recurses through items, so the domain tree matches the data tree's depth; for example, null
 * items become an empty mutable list.
 */
private fun SplashComponent.mapToAppSplashComponent(): AppSplashComponent =
    AppSplashComponent(
        uid = uid,
        type = type,
        locale = locale,
        imageAsset = imageAsset,
        imageUrl = imageUrl,
        splashAdAltText = splashAdAltText,
        imageTitle = this.imageTitle,
        items = (items ?: emptyList()).mapToAppSplashComponents().toMutableList()
    )

private fun Iterable<SplashComponent>.mapToAppSplashComponents(): List<AppSplashComponent> {
    return this.map { it.mapToAppSplashComponent() }.toMutableList()
}
