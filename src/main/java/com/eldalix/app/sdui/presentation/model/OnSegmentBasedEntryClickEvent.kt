/*
 * OnUiClickEvent wrapping one SegmentBasedEntryComponentModel, so consumers receive the whole
 * entry model.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.segmentbasedentry.SegmentBasedEntryComponentModel

class OnSegmentBasedEntryClickEvent(
    val segmentBasedEntryComponentModel: SegmentBasedEntryComponentModel
) : OnUiClickEvent
