/*
 * Serializable wrapper around one optional SplashBannerEntryDto, null when its key is missing.
 */
package com.eldalix.app.sdui.contentstack.model.splash

import kotlinx.serialization.Serializable

@Serializable
data class SplashBannerDto(
    val entry: SplashBannerEntryDto? = null
)
