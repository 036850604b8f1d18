/*
 * Groups three lists of ScaffoldRepoType entries for one landing component; each list defaults to
 * null, and the class extends no base type.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldRepoType

data class ProductDetailLandingComponentRepoModel(
    var rowComponents: List<ScaffoldRepoType>? = null,
    var productDataCards: List<ScaffoldRepoType>? = null,
    var productAccordions: List<ScaffoldRepoType>? = null
)
