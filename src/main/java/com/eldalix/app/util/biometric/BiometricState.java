/*
 * Holds integer codes for biometric enrollment status, with values from zero to three, as static
 * constants. The private constructor makes INSTANCE the only object.
 */
package com.eldalix.app.util.biometric;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BiometricState {
    public static final int $stable = 0;

    @NotNull
    public static final BiometricState INSTANCE = new BiometricState();
    public static final int NO_STATUS = 0;
    public static final int ENROLLED = 1;
    public static final int DECLINED = 2;
    public static final int DEVICE_NOT_CAPABLE = 3;

    private BiometricState() {}
}
