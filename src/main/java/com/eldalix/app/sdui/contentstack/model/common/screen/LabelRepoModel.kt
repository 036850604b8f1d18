package com.eldalix.app.sdui.contentstack.model.common.screen

/**
 * Data class that represents label properties from Contentstack.
 *
 * This model encapsulates all the properties needed to display
 * a label component in the app.
 */
data class LabelRepoModel(
    var label: String? = null,
    var labelColor: String? = null,
    var labelTextType: String? = null,
    var selectSemanticsType: String? = null,
)
