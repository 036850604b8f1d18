/*
 * Holds the content for a category landing page: top, bottom and ingridComponents lists, search
 * settings, a title and category details, with the four overridden fields taken from
 * PageRepoModel.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryIdData
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldRepoType

/**
 * Every parameter has a default, so the page can be built empty and filled in later; fsaChdiExempt
 * is the only read-only field.
 */
@StabilityInferred(parameters = 0)
data class CategoryLandingPageRepoModel(
    override var topComponents: List<ScaffoldRepoType>? = null,
    override var bottomComponents: List<ScaffoldRepoType>? = null,
    override var ingridComponents: List<ScaffoldRepoType>? = null,
    override var searchConfig: SearchConfig? = null,
    var isSearchEnabled: Boolean? = false,
    var isSearchFilterEnabled: Boolean? = false,
    override var title: String? = "",
    var categoryDetails: CategoryIdData? = null,
    val fsaChdiExempt: Boolean? = null,
) : PageRepoModel()
