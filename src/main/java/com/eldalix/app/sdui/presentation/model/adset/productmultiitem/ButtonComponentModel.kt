/*
 * Holds a button's title, link target, tracking and reference flags, plus its filter groups,
 * filter key and selection position.
 */
package com.eldalix.app.sdui.presentation.model.adset.productmultiitem

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel

/**
 * Both indexes default to -1 and selection to false; the filter-group list may be null but starts
 * empty.
 */
data class ButtonComponentModel(
    var title: String? = null,
    var url: String? = null,
    var isExternalSite: Boolean? = null,
    var isThirdPartyTrackingDisabled: Boolean? = null,
    var metadata: String? = null,
    val contentTypeUid: String? = null,
    val pageId: String? = null,
    val referenceLink: Boolean? = null,

    var leadsToFSAChdi:Boolean = false,
    var filterGroupComponentModelList: List<FilterGroupComponentModel>?= emptyList(),
    var filterItemKey: String? = null,
    val index: Int = -1,
    val innerIndex: Int = -1,
    val isButtonSelected: Boolean = false,
)
