/*
 * Serializable mega-menu payload whose root category list decodes to null when the field is
 * absent.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class CategoryMegaMenuDto(
    val rootCategories: List<RootCategoriesItem?>? = null,
)
