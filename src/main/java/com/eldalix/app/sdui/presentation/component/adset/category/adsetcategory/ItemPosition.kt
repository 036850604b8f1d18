/*
 * Immutable value pairing a row's Y coordinate with a width, both as Float.
 */
package com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory

data class ItemPosition(val rowY: Float, val widthDp: Float)
