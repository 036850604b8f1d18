/*
 * Abstract type that passes "CouponComponentType", which differs from the class name, and null to
 * the SdUiComponentType constructor.
 */
package com.eldalix.app.sdui.contentstack.model.common;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class CouponSdUiComponentType extends SdUiComponentType {
    public static final int $stable = 0;

    public CouponSdUiComponentType() {
        super("CouponComponentType", null);
    }
}
