package com.dorrotro.android.client.appsdk.adaptive.register;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the adaptive SDK's registered-methods UI factory, which the tree lacks (written from
 * AdaptiveUI). Unless the app sets its own, it is the SDK's AdaptiveRegisterFragment (the adaptive
 * methods, with their registrations to add or remove).
 */
public abstract class AdaptiveRegUIFactory {
    private static volatile AdaptiveRegUIFactory instance;

    public static AdaptiveRegUIFactory getInstance() {
        AdaptiveRegUIFactory current = instance;
        return current != null ? current : DEFAULT;
    }

    public static void setInstance(AdaptiveRegUIFactory factory) {
        instance = factory;
    }

    public abstract Fragment createFragment(RegistrationController controller);

    private static final AdaptiveRegUIFactory DEFAULT = new AdaptiveRegUIFactory() {
        @Override
        public Fragment createFragment(RegistrationController controller) {
            return new AdaptiveRegisterFragment(controller);
        }
    };
}
