/*
 * Stateless abstract root type that declares no members, so its subclasses owe it nothing.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class ScreenComponentModel {
    public static final int $stable = 0;
}
