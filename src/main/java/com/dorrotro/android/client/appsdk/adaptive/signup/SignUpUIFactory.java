package com.dorrotro.android.client.appsdk.adaptive.signup;

/**
 * Stand-in for the adaptive SDK's sign-up UI factory, which the tree lacks (written from AdaptiveUI):
 * makes the fragment that hosts a sign-up controller. Unless the app sets its own, it is the SDK's
 * SignUpFragment (the sign-up form and the confirmation of the method to register).
 */
public abstract class SignUpUIFactory {
    private static volatile SignUpUIFactory instance;

    public static SignUpUIFactory getInstance() {
        SignUpUIFactory current = instance;
        return current != null ? current : DEFAULT;
    }

    public static void setInstance(SignUpUIFactory factory) {
        instance = factory;
    }

    public abstract BaseSignUpFragment createSignUpFragment(SignUpController controller);

    private static final SignUpUIFactory DEFAULT = new SignUpUIFactory() {
        @Override
        public BaseSignUpFragment createSignUpFragment(SignUpController controller) {
            return new SignUpFragment(controller);
        }
    };
}
