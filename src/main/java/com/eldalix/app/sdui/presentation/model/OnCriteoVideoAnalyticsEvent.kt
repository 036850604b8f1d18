package com.eldalix.app.sdui.presentation.model

/**
 * A tap on a sponsored video, reported to analytics.
 */
class OnCriteoVideoAnalyticsEvent(val criteoVideoContentModel: CriteoVideoContentModel) : OnUiClickEvent
