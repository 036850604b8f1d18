/*
 * Drives the sign-in page of the adaptive authentication flow. refresh decides whether a method
 * list must be fetched, and onRefreshCompleted then renders the page with any passkey or mobile
 * (OOB) shortcuts. startAuthentication records the user name and hands off to a QuickAuthFlow, and
 * handleMethodList processes a chosen method sequence. Every failure funnels into handleError,
 * which reports it, notifies the operation listener and rebuilds the initial state chosen by
 * controller.autoStart. All state is shared through the controller: requestParams, pendingMethods,
 * currentMethods, adaptiveJob and the pending promise.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveErrorInfoHelper;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveStatus;
import com.dorrotro.android.client.appsdk.adaptive.R;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.IFlow;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.IState;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.OobState;
import com.dorrotro.android.client.appsdk.adaptive.signup.SignUpProcessorFactory;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Promise;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SignInState implements AuthenticationController.IState, AuthenticationController.IFlow {
    public final AuthenticationController controller;

    public SignInState(AuthenticationController controller) {
        this.controller = controller;
        // A new sign-in state discards any previous job and pending selection and opens a fresh
        // session, so a state rebuilt by handleError under SIGN_IN starts clean.
        // startAuthentication renames "conditional" to "_conditional", and the step below reverses
        // that.
        controller.adaptiveJob = null;
        controller.pendingMethods = null;
        controller.sessionData = new SessionData();

        // restore conditional mediation that was suspended when authentication started
        if ("_conditional".equals(controller.requestParams.get("userMediation"))) {
            controller.requestParams.put("userMediation", "conditional");
        }
    }

    /**
     * These three methods delegate to the IFlow versions and cast the result, so every flow those
     * return must also implement IState, or the cast throws ClassCastException.
     */
    @Override
    public final IState onError(ActivityProxy activity, IAuthenticationLiveData viewModel, List<AdaptiveMethod> methods, RuntimeException exception) {
        return (IState) handleError(activity, viewModel, methods, exception);
    }

    @Override
    public final IState processMethod(ActivityProxy activity, IAuthenticationLiveData viewModel, List<AdaptiveMethod> methods) {
        return (IState) handleMethodList(activity, viewModel, methods);
    }

    @Override
    public final IState refreshMethodList(ActivityProxy activity, IAuthenticationLiveData viewModel) {
        return (IState) refresh(activity, viewModel);
    }

    @Override
    public final IFlow onRefreshCompleted(ActivityProxy activity, IAuthenticationLiveData viewModel) {
        // With no view model there is nothing to show, so the state is returned unchanged.
        if (viewModel == null) {
            return this;
        }
        viewModel.showSignInPage(controller.requestParams);
        // The sign-up option appears only when auxParams holds "enabled" set to the string "true"
        // and a sign-up processor is registered.
        if (controller.auxParams.containsKey("enabled") && controller.auxParams.get("enabled").equals("true")) {
            if (SignUpProcessorFactory.getInstance() != null) { //sign up integrated
                viewModel.showSignUpOption(controller.auxParams);
            }
        }
        boolean isPasskeyDisplayed = false;
        boolean isOOBDisplayed = false;
        IFlow nextState = this;

        if (controller.pendingMethods != null) {
            // A pending selection is matched against the fetched job by the type of its first
            // method, so pendingMethods must be non-empty whenever it is non-null.
            List<AdaptiveMethod> chosenSequence = controller.findSequenceByType(controller.pendingMethods.get(0).type);
            List<AdaptiveMethod> pendingMethods = controller.pendingMethods;
            // pendingMethods is cleared before either branch, so later refreshes see no pending
            // selection.
            controller.pendingMethods = null;
            if (chosenSequence != null) {
                return handleMethodList(activity, viewModel, chosenSequence);
            } else {
                // If the job has no matching sequence, the failure is reported but rendering
                // continues below, and the state handleError returned becomes the result.
                nextState = handleError(activity, viewModel, pendingMethods, new AppSDKException(ResultType.SERVER_VERIFICATION_ERROR));
            }
        }

        // currentMethods is rebuilt to hold the shortcut sequences shown on this page, each added
        // together with its showPasskeyMethod or showOobMethod call.
        controller.currentMethods = new ArrayList<>();
        // Both shortcut lookups need a fetched job; without one, only the ALWAYS placeholder
        // further down can appear.
        if (controller.adaptiveJob != null) {
            if (isConditional()) { //check if we have passkey methods
                List<AdaptiveMethod> promoMethods = controller.findSequenceByType("FIDO Auth");
                if (promoMethods != null) {
                    controller.currentMethods.add(promoMethods);
                    viewModel.showPasskeyMethod(promoMethods);
                    isPasskeyDisplayed = true;
                }
            }

            // && binds tighter than ||, so this reads as signInWithMobile being CONDITIONALLY or
            // ALWAYS, each guarded by the null check.
            if (controller.requestParams != null &&
                    OobState.CONDITIONALLY.name().equals(controller.requestParams.get("signInWithMobile"))
                    || controller.requestParams != null &&
                    OobState.ALWAYS.name().equals(controller.requestParams.get("signInWithMobile"))
            ) { //check if we have OOB methods
                List<AdaptiveMethod> promoMethods = controller.findSequenceByType("FIDO OOB Auth");
                if (promoMethods != null) {
                    controller.currentMethods.add(promoMethods);
                    viewModel.showOobMethod(promoMethods);
                    isOOBDisplayed = true;
                }
            }
        }
        // The view always receives the passkey check outcome, which is true only when a "FIDO
        // Auth" sequence was shown above.
        viewModel.onPasskeyCheckResult(isPasskeyDisplayed);

        // Under ALWAYS, the mobile option ends up shown once: either the fetched OOB sequence, or
        // else a placeholder holding a single "FIDO OOB Auth" method whose second argument is
        // null.
        if (controller.requestParams != null &&
                OobState.ALWAYS.name().equals(controller.requestParams.get("signInWithMobile"))) { //OOB sign-in is always offered
            if (!isOOBDisplayed) {
                List<AdaptiveMethod> promoMethods = new ArrayList<>();
                promoMethods.add(new AdaptiveMethod("FIDO OOB Auth", null));
                controller.currentMethods.add(promoMethods);
                viewModel.showOobMethod(promoMethods);
            }
        }
        return nextState;
    }

    @Override
    public final IFlow refresh(ActivityProxy activity, IAuthenticationLiveData viewModel) {
        // InitState and handleError pass a null view model in auto mode; for this state that is a
        // no-op that returns it unchanged.
        if (viewModel == null) {
            return this;
        }

        // With no pending selection, no conditional passkey and no conditional mobile option there
        // is nothing to look up, so the page is shown without a fetch. ALWAYS needs no fetch
        // because onRefreshCompleted falls back to a placeholder.
        if (controller.pendingMethods == null
                && !isConditional()
                && (controller.requestParams == null ||
                !OobState.CONDITIONALLY.name().equals(controller.requestParams.get("signInWithMobile")))
        ) {
            return onRefreshCompleted(activity, viewModel);
        }

        // currentMethods is nulled before the fetch. A SUCCESS status that leaves it null
        // completes authentication, while a non-null list keeps this state.
        controller.currentMethods = null;
        AdaptiveStatus status;
        try {
            status = controller.fetchMethods(activity);
        } catch (AppSDKException exception) {
            // A fetch failure passes null methods, so handleError falls back to
            // controller.pendingMethods.
            return handleError(activity, viewModel, null, exception);
        }
        switch (status) {
            case SUCCESS:
                if (controller.currentMethods == null) {
                    return new AuthSuccessState(controller).completeAuth(activity, viewModel, null);
                }
                return this;
            case INCOMPLETE:
                return onRefreshCompleted(activity, viewModel);
            default:
                // Any other status is turned into an AppSDKException built from that status.
                return handleError(activity, viewModel, null,
                        AdaptiveErrorInfoHelper.getAppSDKException(status, activity.getApplicationContext()));
        }
    }

    @Override
    public final IState startAuthentication(ActivityProxy activity, IAuthenticationLiveData viewModel, String userName, HashMap<String, String> params) {
        if (params != null) {
            controller.requestParams.putAll(params);
        }

        // Renaming to "_conditional" makes isConditional false while this attempt runs, and the
        // SignInState constructor restores it when the page is rebuilt.
        if ("conditional".equals((controller.requestParams.get("userMediation")))) {
            controller.requestParams.put("userMediation", "_conditional");
        }

        // The check applies when either map holds the useUserNameForOTP key, whatever its value,
        // and userName must then be non-null. For example, "+4412345678" (10 digits) passes as a
        // phone number and "+12345" (5 digits) fails. A local part ending in a dot before the @ is
        // rejected even though the e-mail pattern matches it.
        if (controller.requestParams.containsKey("useUserNameForOTP") || controller.extraParams.containsKey("useUserNameForOTP")) {
            // identifier must be an e-mail address or an international phone number
            if (!userName.matches("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}$") || userName.contains(".@")) {
                if (!userName.matches("^\\+[0-9]{6,14}$")) {
                    String errorMessage = UiConfig.getText(activity.getApplicationContext(), UIConfigTags.LEVELS_USERNAME_VIEW,
                            "sign_in_incorrect_identifier", R.string.nnl_appsdk_adaptive_incorrect_otp);
                    // An empty list rather than null is passed, so the error is reported whenever
                    // a view model exists, and handleError restarts with refresh rather than
                    // onRefreshCompleted.
                    return (IState) handleError(activity, viewModel, new ArrayList<>(),
                            new AppSDKException(ResultType.FAILURE, errorMessage));
                }
            }
            // The identifier is copied into whichever map carried the flag, which may be both.
            if (controller.requestParams.containsKey("useUserNameForOTP")) {
                controller.requestParams.put("otpIdentifier", userName);
            }
            if (controller.extraParams.containsKey("useUserNameForOTP")) {
                controller.extraParams.put("otpIdentifier", userName);
            }
        }
        // The user name goes into both the session data and the request parameters before
        // QuickAuthFlow takes over and refreshes.
        controller.sessionData.put("userName", userName);
        controller.requestParams.put("userName", userName);

        return (IState) new QuickAuthFlow(controller, activity.getApplicationContext()).refresh(activity, viewModel);
    }

    public final IFlow handleMethodList(ActivityProxy activity, IAuthenticationLiveData viewModel, List<AdaptiveMethod> methods) {
        if (methods == null) { //methods==null is a launcher for flow
            return new QuickAuthFlow(controller, activity.getApplicationContext()).refresh(activity, viewModel);
        }

        AdaptiveStatus status;
        try {
            status = controller.processMethods(activity, methods);
        } catch (AppSDKException exception) {
            // The failing sequence is passed on, so handleError reports it and restarts with a
            // fresh fetch.
            return handleError(activity, viewModel, methods, exception);
        }
        // A null status re-runs refresh, which fetches again unless there is nothing to look up.
        if (status == null) {
            return refresh(activity, viewModel);
        }
        switch (status) {
            case SUCCESS:
                return new AuthSuccessState(controller).completeAuth(activity, viewModel, methods);
            case INCOMPLETE:
                // INCOMPLETE means further steps remain, and StateAuto picks them up with its own
                // refresh.
                return new StateAuto(controller).refresh(activity, viewModel);
            default:
                return handleError(activity, viewModel, methods,
                        AdaptiveErrorInfoHelper.getAppSDKException(status, activity.getApplicationContext()));
        }
    }

    public final IFlow handleError(ActivityProxy activity, IAuthenticationLiveData viewModel, List<AdaptiveMethod> methods, RuntimeException exception) {
        // When no methods are given, the pending selection, if any, stands in for them.
        if (methods == null) {
            methods = controller.pendingMethods;
        }

        // The view is told only when there are methods to attach or the error is recoverable, and
        // only if a view model exists; the listener below is notified in every case.
        if ((methods != null || AuthenticationController.isRecoverableError(exception)) && viewModel != null) {
            AuthenticationController.reportError(activity.getApplicationContext(), viewModel, methods, exception);
        }

        OperationResultListener.getInstance(activity.getApplicationContext())
                .onFailure(OperationResultListener.ListenerOperationType.AUTH, exception, controller.requestParams);

        // A system cancel ends the attempt. The pending promise is taken and cleared before it is
        // rejected, so it is settled at most once, and an AuthSuccessState is returned without
        // being run.
        if (exception instanceof AppSDKException &&
                ResultType.SYSTEM_CANCELED.equals(((AppSDKException) exception).getResultType())
        ) {
            IFlow nextState = new AuthSuccessState(controller);
            Promise promise = controller.pendingPromise;
            controller.pendingPromise = null;

            if (promise != null) {
                promise.reject(exception);
            }

            AuthenticationController.Metrics.stopAuthTimer();

            return nextState;
        }

        AuthenticationController.Metrics.stopAuthTimer();

        // Any other error restarts from the initial state chosen by autoStart, using the same
        // mapping as InitState.init.
        IState initState;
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

        IFlow initStateFlow;
        // In auto mode the initial state is first refreshed without a view model, and the result
        // must implement IFlow for the cast.
        if (controller.isAutoMode()) {
            initStateFlow = (IFlow) initState.refreshMethodList(activity, null);
        } else {
            initStateFlow = (IFlow) initState;
        }
        // Known methods lead to a fresh fetch through refresh; otherwise the page is rendered
        // straight away through onRefreshCompleted.
        if (methods != null) {
            return initStateFlow.refresh(activity, viewModel);
        } else {
            return initStateFlow.onRefreshCompleted(activity, viewModel);
        }
    }

    /**
     * True only for the exact value "conditional" together with protocol BOTH or FIDO2, so the
     * "_conditional" marker set during an attempt reads as false.
     */
    public final boolean isConditional() {
        return controller.requestParams != null &&
                "conditional".equals(controller.requestParams.get("userMediation")) &&
                (controller.config.protocolType.equals(ProtocolType.BOTH) || controller.config.protocolType.equals(ProtocolType.FIDO2));
    }
}
