/*
 * Holds one page's top, bottom and in-grid scaffold component lists, search settings, title and
 * category details in nullable properties. Every property has a default, so an instance can be
 * built with no arguments and filled in afterwards.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryIdData
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldRepoType

/**
 * Overrides five PageRepoModel properties; the two search flags start as false rather than null,
 * and the title starts as an empty string.
 */
data class ShopMenuRedesignPageRepoModel(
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
