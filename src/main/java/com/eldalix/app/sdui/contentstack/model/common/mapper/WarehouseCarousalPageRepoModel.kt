/*
 * Holds a carousel page's optional top scaffold component and its title, which starts as an empty
 * string.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldRepoType

data class WarehouseCarousalPageRepoModel(
    var topComponents: ScaffoldRepoType? = null,
    var title: String? = ""
) : SdUiRepoModel()
