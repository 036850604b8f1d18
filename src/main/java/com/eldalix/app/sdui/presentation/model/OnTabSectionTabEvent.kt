/*
 * OnUiClickEvent whose only payload is one ScrollableTabModel.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.scrollabletab.ScrollableTabModel

class OnTabSectionTabEvent(
    val scrollableTabModel: ScrollableTabModel
) : OnUiClickEvent
