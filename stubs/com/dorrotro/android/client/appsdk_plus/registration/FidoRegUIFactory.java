package com.dorrotro.android.client.appsdk_plus.registration;

/**
 * Written for the SDK that the tree lacks (from DorroTroFidoRegUiFactory): makes the fragment that
 * shows a controller's registrations.
 */
public abstract class FidoRegUIFactory {
    public abstract BaseFidoRegFragment createFragment(FidoRegistrationController controller);
}
