/*
 * OnUiClickEvent carrying a link's URL and text, an isExternalSite flag with no default, and a
 * TextBuilderComponentModel.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.textbuilder.TextBuilderComponentModel

class OnTextBuilderLinkClickEvent(
    val hyperlinkUrl: String,
    val hyperlinkText: String,
    val isExternalSite: Boolean,
    val textBuilderComponentModel: TextBuilderComponentModel
) : OnUiClickEvent
