package com.dorrotro.android.client.appsdk.adaptive.register;

import androidx.fragment.app.Fragment;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;

/**
 * Stand-in for the adaptive SDK's registered-methods UI factory, which the tree lacks (written from
 * AdaptiveUI). The SDK's own screen for it is not part of this build: unless the app sets a factory,
 * asking for the fragment fails ("not available").
 */
public abstract class AdaptiveRegUIFactory {
    private static volatile AdaptiveRegUIFactory instance;

    public static AdaptiveRegUIFactory getInstance() {
        AdaptiveRegUIFactory current = instance;
        return current != null ? current : NOT_AVAILABLE;
    }

    public static void setInstance(AdaptiveRegUIFactory factory) {
        instance = factory;
    }

    public abstract Fragment createFragment(RegistrationController controller);

    private static final AdaptiveRegUIFactory NOT_AVAILABLE = new AdaptiveRegUIFactory() {
        @Override
        public Fragment createFragment(RegistrationController controller) {
            throw new AppSDKException(ResultType.FAILURE, "Registration screen is not available");
        }
    };
}
