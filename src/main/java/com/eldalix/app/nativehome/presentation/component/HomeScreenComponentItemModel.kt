/*
 * Holds one home-screen entry: a row flag, an optional layout ratio, and a mutable list of
 * component types.
 */
package com.eldalix.app.nativehome.presentation.component

import com.eldalix.app.nativehome.SdUiComponentType

data class HomeScreenComponentItemModel(
    val isRowComponentModel: Boolean,
    val selectLayoutRatio: String? = null,
    val sdUiComponentTypes: MutableList<SdUiComponentType> = mutableListOf()
)
