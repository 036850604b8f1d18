/*
 * Immutable value holding a single Float width, compared by that width.
 */
package com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory

data class SpacerItem(val widthDp: Float)
