/*
 * Home page PageRepoModel; title and page type default to empty strings, components to null.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldRepoType

data class HomePageRepoModel(
    override var title: String? = "",
    override var pageType: String? = "",
    override var components: List<ScaffoldRepoType>? = null
) : PageRepoModel()
