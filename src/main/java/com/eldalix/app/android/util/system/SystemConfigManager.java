package com.eldalix.app.android.util.system;

import com.raizlabs.android.coreutils.events.Event;

import org.jetbrains.annotations.NotNull;

/**
 * Interface class that represents System Configuration Manager.
 */
public interface SystemConfigManager {

    /**
     * Gets biometrics change event.
     */
    @NotNull
    Event<Boolean> getBiometricChangeEvent();

    /**
     * Raises a biometric change event with the given value.
     */
    void raiseBiometricChangeEvent(boolean isShowPage);
}
