/*
 * Domain splash component that forms a tree through items; only uid, type and splashAdAltText have
 * no default.
 */
package com.eldalix.app.splash.domain.model

data class AppSplashComponent(
    val uid: String,
    val type: String,
    val locale: String? = null,
    val imageAsset: String? = null,
    var imageUrl: String? = null,
    var imageTitle: String? = null,
    var splashAdAltText: String,
    val items: MutableList<AppSplashComponent> = mutableListOf()
)
