/*
 * Serializable wrapper for several splash banner entries; a missing entries field decodes as a
 * null list, not an empty one.
 */
package com.eldalix.app.sdui.contentstack.model

import com.eldalix.app.sdui.contentstack.model.splash.SplashBannerEntryDto
import kotlinx.serialization.Serializable

@Serializable
data class SplashBannersDto(val entries: List<SplashBannerEntryDto>? = null)
