/*
 * OnUiClickEvent carrying the clicked component's SdUiComponentType and a SourceUiType, which is
 * stored under the name bannerType.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SourceUiType

class OnSduiComponentClick(
    val sdUiComponentType: SdUiComponentType,
    val bannerType: SourceUiType
) : OnUiClickEvent
