/*
 * Contract that runs a reporting callback, given a compliance flag supplied by the caller.
 */
package com.eldalix.app.common.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface AnalyticsWmhmdaComplianceChecker {
  void ifCompliantThenReportEvent(boolean isCompliant, @NotNull Function0<Unit> callback);
}
