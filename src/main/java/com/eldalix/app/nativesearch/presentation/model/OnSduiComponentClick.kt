/*
 * OnUiClickEvent that identifies the clicked component only by its SdUiComponentType.
 */
package com.eldalix.app.nativesearch.presentation.model

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType

class OnSduiComponentClick(val sdUiComponentType: SdUiComponentType) : OnUiClickEvent
