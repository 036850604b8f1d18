package com.dorrotro.android.client.appsdk.adaptive.authenticate;

/**
 * Stand-in for the adaptive SDK's sign-in UI factory, which the tree lacks (written from AdaptiveUI):
 * makes the fragment that hosts an authentication controller. Unless the app sets its own, it is the
 * SDK's AdaptiveAuthenticationFragment (the sign-in page: the user name page, then the methods the
 * controller offers), whose first page is the UserNameFragment made here.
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

    public androidx.fragment.app.Fragment createUsernameFragment() {
        return new UserNameFragment();
    }

    private static final AdaptiveAuthUIFactory DEFAULT = new AdaptiveAuthUIFactory() {
        @Override
        public BaseAdaptiveAuthFragment createAuthFragment(AuthenticationController controller) {
            return new AdaptiveAuthenticationFragment(controller);
        }
    };
}
