package com.dorrotro.android.client.appsdk_plus.registration;

/**
 * Written for the SDK that the tree lacks (from DorroTroFidoRegUiFactory and FidoRegisterFragment): makes
 * the fragment that shows a controller's registrations. Until the app sets its own, it is the SDK's
 * FidoRegisterFragment.
 */
public abstract class FidoRegUIFactory {
    private static volatile FidoRegUIFactory instance;

    /** The app's factory, or the SDK's own (FidoRegisterFragment) until the app sets one. */
    public static FidoRegUIFactory getInstance() {
        FidoRegUIFactory current = instance;
        return current != null ? current : DEFAULT;
    }

    public static void setInstance(FidoRegUIFactory factory) {
        instance = factory;
    }

    public abstract BaseFidoRegFragment createFragment(FidoRegistrationController controller);

    private static final FidoRegUIFactory DEFAULT = new FidoRegUIFactory() {
        @Override
        public BaseFidoRegFragment createFragment(FidoRegistrationController controller) {
            return new FidoRegisterFragment(controller);
        }
    };
}
