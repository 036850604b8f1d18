package com.eldalix.app.android.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AnalyticsEventType {
	ANALYTICS_TYPE_LIFECYCLE,	//! Analytics type for pause/resume
	ANALYTICS_TYPE_ACTION,		//! Analytics type for action reporting
	ANALYTICS_TYPE_STATE, 		//! Analytics type for state reporting
	ANALYTICS_TYPE_LOG_EVENT,   //! Integrate Firebase analytics log event
	ANALYTICS_TYPE_SESSION_URL, //! Report the entry session url to the analytics
	;

	/**
	 * Built once from values(), so getEntries() returns the same list instead of cloning the array
	 * on every call.
	 */
	private static final EnumEntries<AnalyticsEventType> $ENTRIES = EnumEntriesKt.enumEntries(values());

	@NotNull
	public static EnumEntries<AnalyticsEventType> getEntries() {
		return $ENTRIES;
	}
}
