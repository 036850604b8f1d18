/*
 * A no-argument action that returns Unit, usable anywhere a Kotlin Function0 is expected.
 */
package com.eldalix.app.ui.util.a11y;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface SafeFocus extends Function0<Unit> {
}
