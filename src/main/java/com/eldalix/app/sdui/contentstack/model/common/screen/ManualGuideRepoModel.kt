package com.eldalix.app.sdui.contentstack.model.common.screen

/**
 * Data class that represents the configuration properties of the component received from Contentstack Results
 */
data class ManualGuideRepoModel(
    var identifier: String? = null,
    var configuration: List<Map<String, String>>? = null,
) : ManualsGuidesContentType()
