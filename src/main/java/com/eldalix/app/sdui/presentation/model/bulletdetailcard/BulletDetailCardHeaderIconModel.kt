/*
 * Serializable header icon data: an optional icon URL and its alt text.
 */
package com.eldalix.app.sdui.presentation.model.bulletdetailcard

import kotlinx.serialization.Serializable

@Serializable
data class BulletDetailCardHeaderIconModel(var iconUrl: String? = null, var iconAltText: String? = null)
