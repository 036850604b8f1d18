package com.eldalix.app.android.util.system;

import com.raizlabs.android.coreutils.events.Event;

import org.jetbrains.annotations.NotNull;

/**
 * Interface class that represents System Configuration Manager.
 */
public interface SystemConfigManager {

    /**
     * The older screens' static form: the one instance Hilt creates (set in SystemConfigManagerImpl's constructor).
     */
    static SystemConfigManager getInstance() {
        return SystemConfigManagerImpl.instance;
    }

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
