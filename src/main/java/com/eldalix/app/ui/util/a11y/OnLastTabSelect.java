package com.eldalix.app.ui.util.a11y;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Represents an action to be performed when the last tab is selected.
 *
 * This interface extends the [Function0] interface, specifying that the action
 * does not take any parameters and returns {@link Unit}.
 */
public interface OnLastTabSelect extends Function0<Unit> {
}
