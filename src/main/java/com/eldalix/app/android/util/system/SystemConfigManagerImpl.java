package com.eldalix.app.android.util.system;

import androidx.annotation.NonNull;

import com.raizlabs.android.coreutils.events.Event;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Implementation class for system configuration management.
 */
@Singleton
public class SystemConfigManagerImpl implements SystemConfigManager {

    /** Biometric change event. */
    private final Event<Boolean> biometricChangeEvent;

    static SystemConfigManagerImpl instance;

    /**
     * Creates the manager with a new biometric change event.
     */
    @Inject
    public SystemConfigManagerImpl() {
        // Each manager owns one event, so subscribers see raised values only if they subscribed
        // through this same manager instance.
        biometricChangeEvent = new Event<>();
        instance = this;
    }

    @NonNull
    @Override
    public Event<Boolean> getBiometricChangeEvent() {
        return biometricChangeEvent;
    }

    @Override
    public void raiseBiometricChangeEvent(boolean isShowPage) {
        // Delivers isShowPage to the handlers subscribed on the event at the moment of the call.
        biometricChangeEvent.raiseEvent(isShowPage);
    }
}
