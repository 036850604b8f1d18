package com.dorrotro.android.client.appsdk.adaptive.authenticate;

/**
 * Stand-in for the adaptive SDK's sign-in UI factory, which the tree lacks (written from AdaptiveUI):
 * makes the fragment that hosts an authentication controller. Unless the app sets its own, it is the
 * plain BaseAdaptiveAuthFragment (the controller runs; the fragment draws nothing of its own).
 */
public abstract class AdaptiveAuthUIFactory {
    private static volatile AdaptiveAuthUIFactory instance;

    public static AdaptiveAuthUIFactory getInstance() {
        AdaptiveAuthUIFactory current = instance;
        return current != null ? current : DEFAULT;
    }

    public static void setInstance(AdaptiveAuthUIFactory factory) {
        instance = factory;
    }

    public abstract BaseAdaptiveAuthFragment createAuthFragment(AuthenticationController controller);

    private static final AdaptiveAuthUIFactory DEFAULT = new AdaptiveAuthUIFactory() {
        @Override
        public BaseAdaptiveAuthFragment createAuthFragment(AuthenticationController controller) {
            return new BaseAdaptiveAuthFragment(controller);
        }
    };
}
