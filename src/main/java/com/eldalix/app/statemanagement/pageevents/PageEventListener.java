package com.eldalix.app.statemanagement.pageevents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Listener invoked when a page event is triggered.
 */

public interface PageEventListener extends Function0<Unit> {}
