package com.eldalix.app.sdui.contentstack.model.categorylanding

import com.eldalix.app.sdui.contentstack.model.common.AdPlacement
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Main Category Landing entry model
 */
@Serializable
data class CategoryLandingEntry(
    @SerialName("taxonomies")
    var taxonomiesList: List<Taxonomies>? = null,
    
    @SerialName("category_id")
    var categoryId: CategoryIdData? = null,
    
    @SerialName("page_id")
    var pageId: String? = null,
    
    @SerialName("title")
    var title: String? = null,
    
    @SerialName("url")
    var url: String? = null,
    
    @SerialName("enable_search")
    var enableSearch: Boolean? = null,
    
    @SerialName("enable_search_filter")
    var enableSearchFilter: Boolean? = null,
    
    @SerialName("search_config")
    var searchConfig: SearchConfig? = null,
    
    @SerialName("above_search_results")
    var aboveSearchResults: List<AdPlacement>? = null,
    
    @SerialName("below_search_results")
    var belowSearchResults: List<AdPlacement>? = null,
    
    @SerialName("ingrid_search_results")
    var ingridSearchResults: List<AdPlacement>? = null,
    
    @SerialName("fsa_chdi_exempt")
    var fsaChdiExempt: Boolean? = null
)
