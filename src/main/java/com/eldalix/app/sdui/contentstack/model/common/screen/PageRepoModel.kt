/*
 * Holds the fields shared by page models: a page type, a title, four separate lists of
 * ScaffoldRepoType entries and a SearchConfig.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldRepoType

/**
 * Every property is an open nullable var that defaults to null, so subclasses can override any of
 * them and unset data stays null.
 */
abstract class PageRepoModel(
    open var pageType: String? = null,
    open var title: String? = null,
    open var components: List<ScaffoldRepoType>? = null,
    open var topComponents: List<ScaffoldRepoType>? = null,
    open var bottomComponents: List<ScaffoldRepoType>? = null,
    open var ingridComponents: List<ScaffoldRepoType>? = null,
    open var searchConfig: SearchConfig? = null
) : SdUiRepoModel()
