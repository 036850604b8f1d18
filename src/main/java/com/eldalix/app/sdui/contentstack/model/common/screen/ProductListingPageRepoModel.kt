/*
 * Describes a listing page as a PageRepoModel, made of a search key plus top, bottom and in-grid
 * scaffold component lists and a search configuration.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldRepoType

/**
 * searchKey is the only val and is never null; the four overridden properties start as null, so
 * readers must handle their absence.
 */
@StabilityInferred(parameters = 0)
data class ProductListingPageRepoModel(
    val searchKey: String = "",
    override var topComponents: List<ScaffoldRepoType>? = null,
    override var bottomComponents: List<ScaffoldRepoType>? = null,
    override var ingridComponents: List<ScaffoldRepoType>? = null,
    override var searchConfig: SearchConfig? = null,
) : PageRepoModel()
