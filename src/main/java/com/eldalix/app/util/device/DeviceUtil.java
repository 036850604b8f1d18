/*
 * Contract exposing one non-null device name string.
 */
package com.eldalix.app.util.device;

import org.jetbrains.annotations.NotNull;

public interface DeviceUtil {
    @NotNull
    String getDeviceName();
}
