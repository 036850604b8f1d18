package com.dorrotro.android.client.appsdk.adaptive.suggest;

/**
 * Stand-in for the adaptive SDK's suggest-registration UI factory, which the tree lacks (written from
 * AdaptiveUI). Unless the app sets its own, it is the SDK's SuggestRegistrationFragment (the methods
 * offered for registration).
 */
public abstract class SuggestRegUIFactory {
    private static volatile SuggestRegUIFactory instance;

    public static SuggestRegUIFactory getInstance() {
        SuggestRegUIFactory current = instance;
        return current != null ? current : DEFAULT;
    }

    public static void setInstance(SuggestRegUIFactory factory) {
        instance = factory;
    }

    public abstract BaseSuggestRegFragment createFragment(SuggestRegistrationController controller);

    private static final SuggestRegUIFactory DEFAULT = new SuggestRegUIFactory() {
        @Override
        public BaseSuggestRegFragment createFragment(SuggestRegistrationController controller) {
            return new SuggestRegistrationFragment(controller);
        }
    };
}
