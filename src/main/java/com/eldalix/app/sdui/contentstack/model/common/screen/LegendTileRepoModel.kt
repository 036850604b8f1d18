package com.eldalix.app.sdui.contentstack.model.common.screen

/*
 * Data class that represents the configuration properties of the component received from Contentstack Results
 */
data class LegendTileRepoModel(
    var swatchColor: String? = null,
    var uId: String? = null,
    var tileTitle: String? = null,
    var tileNavUrl: String? = null,
    var isExternalSite: Boolean? = null,
)
