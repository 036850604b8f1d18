/*
 * Finishes a completed authentication, optionally offering registration first. When autoStart is
 * SIGN_IN and suggestRegEnabled is "true", it asks AdaptiveUI for a registration suggestion and
 * stores the outcome as the job result's nextResult. It then resolves the pending promise with the
 * job result. A failed suggestion marked ENFORCE, or a bad session, restarts from InitState
 * instead, leaving the promise unresolved here.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveUI;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.AutoStart;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.IFlow;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.IState;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Promise;

import java.util.List;

public final class SuggestRegisterState implements AuthenticationController.IState, AuthenticationController.IFlow {
    public final AuthenticationController controller;

    public SuggestRegisterState(AuthenticationController controller) {
        this.controller = controller;
    }

    /**
     * Errors reaching this state are ignored, and the state stays as it is.
     */
    @Override
    public final IState onError(ActivityProxy activity, IAuthenticationLiveData viewModel, List<AdaptiveMethod> methods, RuntimeException exception) {
        return this;
    }

    @Override
    public final IFlow refresh(ActivityProxy activity, IAuthenticationLiveData viewModel) {
        // The suggestion runs only for SIGN_IN autoStart with suggestRegEnabled set to the string
        // "true"; otherwise the result is delivered directly below. Both paths read
        // controller.adaptiveJob, so it must be set.
        if (controller.autoStart == AutoStart.SIGN_IN && controller.extraParams.containsKey("suggestRegEnabled") &&
                "true".equals(controller.extraParams.get("suggestRegEnabled"))) {
            try {
                controller.adaptiveJob.getResult().nextResult =
                        new AdaptiveUI(controller.config).suggestRegister(activity,
                                controller.adaptiveJob.getResult().sessionData, controller.extraParams);
            } catch (AppSDKException e) {
                // A failure other than BAD_SESSION still completes sign-in unless its additional
                // data carries SuggestionStatus "ENFORCE"; a missing object or key counts as not
                // enforced.
                if (e.getResultType() != ResultType.BAD_SESSION) {
                    JsonObject extraJson = e.getAdditionalData();
                    JsonElement type;
                    if (extraJson == null ||
                            (type = extraJson.get("SuggestionStatus")) == null ||
                            !type.getAsString().equals("ENFORCE")) {
                        // The promise is taken and cleared before resolving, so it cannot be
                        // settled a second time.
                        Promise promise = controller.pendingPromise;
                        controller.pendingPromise = null;

                        if (promise != null) {
                            promise.resolve(controller.adaptiveJob.getResult());
                        }

                        AuthenticationController.Metrics.stopAuthTimer();

                        return this;
                    }
                }
                // registration is enforced or the session is gone: start over
                return new InitState(controller).refresh(activity, viewModel);
            }
        }

        // On success, or when no suggestion applies, the pending promise is resolved with the job
        // result, including any nextResult set above.
        Promise promise = controller.pendingPromise;
        controller.pendingPromise = null;

        if (promise != null) {
            promise.resolve(controller.adaptiveJob.getResult());
        }

        AuthenticationController.Metrics.stopAuthTimer();

        return this;
    }
}
