/*
 * Pairs a nullable identifier with a nullable list of string-to-string maps as an
 * FsaEligibleContentType.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class FsaEligibleRepoModel(
    var identifier: String? = null,
    var configuration: List<Map<String, String>>? = null
) : FsaEligibleContentType()
