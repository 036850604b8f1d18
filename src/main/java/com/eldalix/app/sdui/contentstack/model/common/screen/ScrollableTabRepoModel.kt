/*
 * Describes a scrollable tab section: a header title plus three optional lists, each pairing a
 * string with a list of ad models.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import kotlin.Pair

data class ScrollableTabRepoModel(
    val header_title: String,
    var fixedAdStyleRepoModel: List<Pair<String, List<FixedStyleAdRepoModel>>>? = null,
    var adSetThirdPartyRepoModel: List<Pair<String, List<AdSetRepoModel>>>? = null,
    var adSetCostcoRepoModel: List<Pair<String, List<AdSetRepoModel>>>? = null
) : TabSectionContentType()
