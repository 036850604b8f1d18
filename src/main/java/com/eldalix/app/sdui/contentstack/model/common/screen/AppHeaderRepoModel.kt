/*
 * Holds a page's header components as a PageRepoModel subtype.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldRepoType

/**
 * Declared var, so the header components can be replaced after construction.
 */
data class AppHeaderRepoModel(var headerComponents: ScaffoldRepoType) : PageRepoModel()
