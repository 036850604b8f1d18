/*
 * Empty abstract base type whose only member is a static $stable constant of 0.
 */
package com.eldalix.app.sdui.contentstack.model.common;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class SdUiRepoModel {
    public static final int $stable = 0;
}
