/*
 * Wraps a nullable targeted-ads flag as an ad-target content type.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class AdTargetRepoModel(
    var isTargetedAdsEnabled: Boolean? = null
) : AdTargetRepoContentType()
