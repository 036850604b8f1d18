/*
 * Serializable wrapper for one optional splash banner entry; a missing entry field decodes to null
 * instead of failing.
 */
package com.eldalix.app.sdui.contentstack.model

import com.eldalix.app.sdui.contentstack.model.splash.SplashBannerEntryDto
import kotlinx.serialization.Serializable

@Serializable
data class SplashBannerDto(
    val entry: SplashBannerEntryDto? = null
)
