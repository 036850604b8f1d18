/*
 * Pairs two optional BackgroundColor values, each null when absent from decoded data; only color1
 * can be reassigned.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundGradientColorItem(var color1: BackgroundColor ?= null, val color2: BackgroundColor ?= null)
