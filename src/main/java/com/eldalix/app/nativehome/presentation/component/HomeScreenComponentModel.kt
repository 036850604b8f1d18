/*
 * Holds the home screen's mutable list of entries, empty by default.
 */
package com.eldalix.app.nativehome.presentation.component

data class HomeScreenComponentModel(
    var components: MutableList<HomeScreenComponentItemModel> = mutableListOf()
)
