package com.eldalix.app.sdui.presentation.model

/**
 * The analytics side of a category chosen in the filter sheet; [categeoryName] is the category's
 * display name, reported as the applied filter category.
 */
class OnFilterCategoryClickedCategoryEventNetworkEvent(
    val categeoryName: String,
) : OnClickNetworkEvent
