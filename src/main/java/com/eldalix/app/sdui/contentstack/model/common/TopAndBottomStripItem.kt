/*
 * Wraps an optional StripItem read from the strip key, which stays null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class TopAndBottomStripItem(val strip: StripItem? = null)
