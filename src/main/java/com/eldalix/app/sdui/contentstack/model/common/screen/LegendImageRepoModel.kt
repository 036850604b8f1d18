package com.eldalix.app.sdui.contentstack.model.common.screen

/*
 * Data class that represents the configuration properties of the component received from Contentstack Results
 */
data class LegendImageRepoModel(
    var imageUrl: String? = null,
    var navigationUrl: String? = null,
    var isProcessing: Boolean? = null,
    var position: Int? = null,
)
