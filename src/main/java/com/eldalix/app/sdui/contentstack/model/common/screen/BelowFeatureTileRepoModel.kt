/*
 * Holds an optional disclaimer caption, text color and button setup, all null by default.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class BelowFeatureTileRepoModel (
    var disclaimerCaption: String? = null,

    var textColor: String? = null,

    var buttonConfig: ButtonConfigRepoModel? = null,
)
