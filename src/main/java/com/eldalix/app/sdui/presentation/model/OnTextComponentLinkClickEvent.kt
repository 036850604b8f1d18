/*
 * OnUiClickEvent pairing one link string with a TextSectionComponentModel, a smaller payload than
 * OnTextBuilderLinkClickEvent.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.textsection.TextSectionComponentModel

class OnTextComponentLinkClickEvent(
    val link: String,
    val textSectionComponentModel: TextSectionComponentModel
) : OnUiClickEvent
