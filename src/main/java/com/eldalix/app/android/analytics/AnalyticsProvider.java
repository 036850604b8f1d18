/*
 * Names the two analytics back ends, Adobe and Firebase. getEntries returns an entries list built
 * once from values() when the class loads.
 */
package com.eldalix.app.android.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AnalyticsProvider {
	ANALYTICS_ADOBE,
	ANALYTICS_FIREBASE,
	;

	private static final EnumEntries<AnalyticsProvider> $ENTRIES = EnumEntriesKt.enumEntries(values());

	@NotNull
	public static EnumEntries<AnalyticsProvider> getEntries() {
		return $ENTRIES;
	}
}
