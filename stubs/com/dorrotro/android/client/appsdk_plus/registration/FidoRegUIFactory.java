package com.dorrotro.android.client.appsdk_plus.registration;

/**
 * Written for the SDK that the tree lacks (from DorroTroFidoRegUiFactory): makes the fragment that
 * shows a controller's registrations.
 */
public abstract class FidoRegUIFactory {
    private static volatile FidoRegUIFactory instance;

    /** The app's factory, or null until the app sets one. */
    public static FidoRegUIFactory getInstance() {
        return instance;
    }

    public static void setInstance(FidoRegUIFactory factory) {
        instance = factory;
    }

    public abstract BaseFidoRegFragment createFragment(FidoRegistrationController controller);
}
