/*
 * Holds one category entry's title, page id, link and icon URL, each optional.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class CategoryItemRepoModel (
    val title:String? = null,
    val pageId:String?=null,
    val href:String? = null,
    val iconUrl:String? = null,
)
