// Plain stand-in for the device-profiling SDK's missing module initializer interface (the SDK is not served
// by any registry): the members TMXSensorsInitializer implements.
package com.tortazo.threatmetrix;

import android.util.Pair;

public interface TMXModuleInitializerInterface {
    String getModuleVersion();

    String getNativeLibName();

    Pair<String, Object> initialize();
}
