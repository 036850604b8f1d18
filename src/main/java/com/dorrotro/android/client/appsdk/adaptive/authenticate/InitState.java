/*
 * Picks the first authentication state from the controller's autoStart setting. In auto mode it
 * refreshes that state's method list right away, passing no view model.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.IState;
import com.dorrotro.android.client.utils.ActivityProxy;

public final class InitState implements AuthenticationController.IState, AuthenticationController.IFlow {
    public final AuthenticationController controller;

    public InitState(AuthenticationController controller) {
        this.controller = controller;
    }

    @Override
    public final IState init(ActivityProxy activity) {
        // The auth timer is stopped before the first state is built.
        AuthenticationController.Metrics.stopAuthTimer();

        IState initState;
        // SIGN_IN, AUTO_FIDO and AUTO_NONE each map to their own state; any other value falls back
        // to StateAuto.
        switch (controller.autoStart) {
            case SIGN_IN:
                initState = new SignInState(controller);
                break;
            case AUTO_FIDO:
                initState = new QuickAuthFlow(controller, activity.getApplicationContext());
                break;
            case AUTO_NONE:
                initState = new AuthFlowState(controller);
                break;
            default:
                initState = new StateAuto(controller);
                break;
        }

        // For a SignInState, a null view model makes this refresh return the same state unchanged.
        if (controller.isAutoMode()) {
            return initState.refreshMethodList(activity, null);
        }
        return initState;
    }
}
