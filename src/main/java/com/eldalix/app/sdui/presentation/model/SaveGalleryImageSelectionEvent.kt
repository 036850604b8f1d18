package com.eldalix.app.sdui.presentation.model

/**
 * Click event that holds the gallery image the user picked (its URL), so the page can keep the
 * choice (the product page's click handler stores it through saveGalleryImageSelectionEvent).
 */
class SaveGalleryImageSelectionEvent(
    val url: String
) : OnUiClickEvent
