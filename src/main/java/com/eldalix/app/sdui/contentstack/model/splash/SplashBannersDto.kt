/*
 * Serializable holder for a list of splash banner entries, which stays null when the field is
 * absent.
 */
package com.eldalix.app.sdui.contentstack.model.splash

import kotlinx.serialization.Serializable

@Serializable data class SplashBannersDto(val entries: List<SplashBannerEntryDto>? = null)
