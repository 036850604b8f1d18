/*
 * Runs a quick authentication path that tries FIDO and/or password-based external authentication
 * before the normal adaptive flow. The constructor starts an adaptive job on the shared controller
 * and fills controller.currentMethods with single-method groups chosen by resolveQuickType.
 * resolveQuickType reads autoStart, request parameters, cached quick-auth data and which method
 * UIs are supported. refresh fetches methods only when the queue is empty, and onRefreshCompleted
 * narrows the server's methods to the quick ones. dispatchMethod runs the first group through
 * runFidoAuth or runExternalAuth, then advanceQuickFlow drops, clears or extends the queue and
 * refreshes again. Failures go to handleError, which rejects the pending promise in auto mode,
 * reorders or retries quick methods, or restarts from the state selected by autoStart; when no
 * quick type applies, control passes to StateAuto.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveCore;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveErrorInfoHelper;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod.QuickType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveStatus;
import com.dorrotro.android.client.appsdk.adaptive.ExternalAuthHelper;
import com.dorrotro.android.client.appsdk.adaptive.IMethodUI;
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.IFlow;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.IState;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.UserDataCache;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Promise;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as both the controller's state and its flow, so each entry point returns either this or a
 * freshly built state, and callers cast the result between IState and IFlow.
 */
public final class QuickAuthFlow implements AuthenticationController.IState, AuthenticationController.IFlow {

    /**
     * Shared with every state this class creates; holds the method queue, request and extra
     * parameters, the adaptive job and the pending promise that all methods here read and modify.
     */
    public final AuthenticationController controller;

    @Override
    public final IState onError(ActivityProxy activityProxy, IAuthenticationLiveData liveData, List methods, RuntimeException error) {
        return (IState) handleError(activityProxy, liveData, methods, error);
    }

    @Override
    public final IFlow refresh(ActivityProxy activityProxy, IAuthenticationLiveData liveData) {
        // The quick type is recomputed on every refresh because it depends on mutable request
        // parameters. For example, once handleError removes quickAuthData, an AUTO_FIDO controller
        // resolves to QUICK_NONE and falls through to StateAuto here.
        if (QuickType.QUICK_NONE.equals(resolveQuickType(activityProxy.getApplicationContext()))) {
            return new StateAuto(controller).refresh(activityProxy, liveData);
        }
        // A non-empty queue holds groups already built by the constructor or kept from an earlier
        // pass, so no server fetch is made.
        if (!controller.currentMethods.isEmpty()) {
            return onRefreshCompleted(activityProxy, liveData);
        }
        AdaptiveStatus adaptiveStatus;
        try {
            adaptiveStatus = controller.fetchMethods(activityProxy);
        } catch (AppSDKException e) {
            if (ExternalAuthHelper.isExternalAuthFailure(e)) {
                // Offer password-based external auth carrying the server's error info
                AdaptiveMethod failedMethod = new AdaptiveMethod("External Auth", "Password-based External Auth");
                failedMethod.data = new JsonObject();
                failedMethod.data.add("additionalErrorInfo", e.getAdditionalData().get("additionalErrorInfo"));
                // The queued group carries the server's additionalErrorInfo in its data. With
                // QUICK_FIDO_OR_EXTERNAL a FIDO group is queued after it, and the first group is
                // dispatched at once instead of evaluating a status.
                controller.currentMethods.add(List.of(failedMethod));
                if (QuickType.QUICK_FIDO_OR_EXTERNAL.equals(resolveQuickType(activityProxy.getApplicationContext()))) {
                    controller.currentMethods.add(List.of(new AdaptiveMethod("FIDO Auth", "FIDO Auth")));
                }
                return dispatchMethod(activityProxy, liveData, controller.currentMethods.get(0));
            } else {
                return handleError(activityProxy, liveData, null, e);
            }
        }

        switch (adaptiveStatus) {
            case SUCCESS:
                // A successful status with no queue completes authentication through
                // AuthSuccessState; otherwise this state stays current.
                if (controller.currentMethods == null) {
                    return new AuthSuccessState(controller).completeAuth(activityProxy, liveData, null);
                }
                return this;
            case INCOMPLETE:
                return onRefreshCompleted(activityProxy, liveData);
            default:
                // Any other status becomes an AppSDKException and is handled with a null method
                // list, so handleError falls back to controller.pendingMethods.
                return handleError(activityProxy, liveData, null, AdaptiveErrorInfoHelper.getAppSDKException(adaptiveStatus, activityProxy.getApplicationContext()));
        }
    }

    @Override
    public final IState refreshMethodList(ActivityProxy activityProxy, IAuthenticationLiveData liveData) {
        return (IState) refresh(activityProxy, liveData);
    }

    @Override
    public final IFlow onRefreshCompleted(ActivityProxy activityProxy, IAuthenticationLiveData liveData) {
        Context context = activityProxy.getApplicationContext();
        if (!controller.currentMethods.isEmpty()) {
            // The nested loops keep the locally built quick group whenever a server group's first
            // method matches it by isSameTypeName, so order follows the server's list. If the
            // server lists External Auth first and FIDO Auth second, the result is the External
            // group followed by the FIDO group.
            ArrayList<List<AdaptiveMethod>> quickMethods = createMethodGroups(resolveQuickType(context));
            ArrayList<List<AdaptiveMethod>> filteredList = new ArrayList<>();
            for (List<AdaptiveMethod> currentMethod : controller.currentMethods) {
                for (List<AdaptiveMethod> luckyMethod : quickMethods) {
                    if (currentMethod.get(0).isSameTypeName(luckyMethod.get(0))) {
                        filteredList.add(luckyMethod);
                    }
                }
            }
            if (!filteredList.isEmpty()) {
                // The matched quick groups replace the server's own groups in the shared queue.
                controller.currentMethods = filteredList;
                // FIDO goes straight to authentication instead of showing UI
                if ("FIDO Auth".equals(filteredList.get(0).get(0).type)) {
                    return dispatchMethod(activityProxy, liveData, controller.currentMethods.get(0));
                }

                // Any other first group is published for the user to pick, and the flow waits here
                // until processMethod is called.
                liveData.setMethods(controller.currentMethods, MethodUIFactory.Operation.Auth, ResultType.SUCCESS, null);
                return this;
            }
        }
        // Reached when the queue is empty or none of its groups match a quick method, so the
        // normal automatic flow takes over.
        return new StateAuto(controller).refresh(activityProxy, liveData);
    }

    public QuickAuthFlow(AuthenticationController controller, Context context) {
        this.controller = controller;
        // The adaptive job must exist before anything else runs, because runFidoAuth,
        // runExternalAuth and handleError all use controller.adaptiveJob. With QUICK_NONE the
        // existing queue is left untouched.
        this.controller.adaptiveJob = new AdaptiveCore(context, controller.config).startAuthenticate(controller.sessionData, controller.transactionName);
        QuickType quickType = resolveQuickType(context);
        if (QuickType.QUICK_NONE.equals(quickType)) {
            return;
        }
        this.controller.currentMethods = createMethodGroups(quickType);
    }

    @Override
    public final IState processMethod(ActivityProxy activityProxy, IAuthenticationLiveData liveData, List methods) {
        return (IState) dispatchMethod(activityProxy, liveData, methods);
    }

    /**
     * Not a pure query: in SIGN_IN mode it writes quickAuthData or the quickAuthEnable flag into
     * the controller's parameter maps. Every caller therefore also refreshes those parameters.
     */
    public final QuickType resolveQuickType(Context context) {
        QuickType type = QuickType.QUICK_NONE;
        switch (controller.autoStart) {
            // AUTO_FIDO yields QUICK_FIDO_ONLY only when the FIDO UI is supported and
            // quickAuthData is already present in the request parameters; otherwise it yields
            // QUICK_NONE.
            case AUTO_FIDO:
                if (!MethodUIFactory.getInstance().isSupported("FIDO Auth") ||
                        controller.requestParams.get("quickAuthData") == null) {
                    break;
                }
                return QuickType.QUICK_FIDO_ONLY;
            case SIGN_IN:
                if (controller.requestParams.get("signInQuickMode") == null) {
                    break;
                }
                // The parameter must name a QuickType constant exactly, since valueOf throws
                // IllegalArgumentException for any other string.
                QuickType quickType = QuickType.valueOf(controller.requestParams.get("signInQuickMode"));
                if (quickType == QuickType.QUICK_NONE) {
                    break;
                }
                // Modes other than external-only depend on FIDO. Without FIDO support,
                // QUICK_FIDO_ONLY becomes QUICK_NONE and any mixed mode is narrowed to
                // external-only.
                if (quickType != QuickType.QUICK_EXTERNAL_ONLY) {
                    // Without FIDO support only external quick auth is left
                    if (!MethodUIFactory.getInstance().isSupported("FIDO Auth")) {
                        if (quickType == QuickType.QUICK_FIDO_ONLY) {
                            break;
                        }
                        quickType = QuickType.QUICK_EXTERNAL_ONLY;
                    }
                    if (quickType != QuickType.QUICK_EXTERNAL_ONLY) {
                        // Lookup order for the cached data: the key named by quickAuthDataKeyName
                        // if that parameter exists, else the dataFido2 key when the protocol is
                        // BOTH or FIDO2, else nothing.
                        String quickAuthData = controller.requestParams.containsKey("quickAuthDataKeyName")
                                ? UserDataCache.getInstance(context).getQuickAuthData(controller.requestParams.get("userName"), controller.requestParams.get("quickAuthDataKeyName"))
                                : ((ProtocolType.BOTH.equals(controller.config.protocolType) ||
                                ProtocolType.FIDO2.equals(controller.config.protocolType))
                                ? UserDataCache.getInstance(context).getQuickAuthData(controller.requestParams.get("userName"), "dataFido2")
                                : null);
                        // Fall back to the UAF cache entry
                        if (quickAuthData == null && (ProtocolType.BOTH.equals(controller.config.protocolType) || ProtocolType.UAF.equals(controller.config.protocolType))) {
                            quickAuthData = UserDataCache.getInstance(context).getQuickAuthData(controller.requestParams.get("userName"), null);
                        }
                        // Found data is put into the request for the FIDO operation and the enable
                        // flag is dropped. Missing data sets quickAuthEnable in both maps and
                        // removes stale quickAuthData.
                        if (quickAuthData != null) {
                            controller.requestParams.put("quickAuthData", quickAuthData);
                            controller.requestParams.remove("quickAuthEnable");
                        } else {
                            controller.requestParams.put("quickAuthEnable", "true");
                            controller.extraParams.put("quickAuthEnable", "true");
                            controller.requestParams.remove("quickAuthData");
                            if (quickType == QuickType.QUICK_FIDO_ONLY) {
                                break;
                            }
                            // Without quick data only external quick auth is left
                            Logger.i("d", "The current mode is " + quickType + " since quickData is null, " +
                                    "mode is set to QUICK_EXTERNAL_ONLY");
                            quickType = QuickType.QUICK_EXTERNAL_ONLY;
                        }
                    }
                }
                // Without external auth support only FIDO quick auth is left
                if (quickType != QuickType.QUICK_FIDO_ONLY && !MethodUIFactory.getInstance().isSupported("External Auth")) {
                    if (quickType == QuickType.QUICK_EXTERNAL_ONLY) {
                        break;
                    }
                    return QuickType.QUICK_FIDO_ONLY;
                }
                return quickType;
            case AUTO_NONE:
            default:
                break;
        }

        return type;
    }

    /**
     * Runs a local FIDO operation using the quick data extracted from params and records the first
     * method as completed on the adaptive job. It returns without doing either when the job
     * already lists FIDO Auth among its quick methods.
     */
    public final void runFidoAuth(ActivityProxy activityProxy, List<AdaptiveMethod> methods, HashMap params) {
        List<AdaptiveMethod> quickMethods = controller.adaptiveJob.getQuickMethods();
        if (quickMethods != null) {
            for (AdaptiveMethod method : quickMethods) {
                // FIDO auth is already among the quick methods
                if ("FIDO Auth".equals(method.type)) {
                    return;
                }
            }
        }
        AppSDK2.RPData rpData = new AppSDK2.RPData()
                .setCallerActivityProxy(activityProxy)
                .setCheckPolicy(false)
                .setRemote(false);
        // The quick data that decides whether the operation can run comes from params, filled by
        // resolveQuickType or the caller.
        AppSDKPlus.initRpDataWithExtras(rpData, params);
        AppSDK2 appSDK = new AppSDK2(activityProxy.getApplicationContext(), controller.config.protocolType);
        if (rpData.quickData == null) {
            // Without quick data the attempt counts as cancelled rather than failed, which
            // handleError treats by its CANCELED result type.
            throw new AppSDKException(ResultType.CANCELED, "The method is not configured for quick operation");
        }

        AppSDK2.ResponseData responseData = appSDK.process(rpData, null);
        if (responseData.status != ResultType.SUCCESS) {
            // The failure keeps the SDK's result type and subsystem, because handleError branches
            // on the result type, for example NO_MATCH switching to normal mode.
            throw new AppSDKException(responseData.status, "Quick Auth failed for " + rpData.quickData.aaid).setSubSystem(responseData.subSystem);
        } else {
            // Set returned message into the first method.
            methods.get(0).description = responseData.message;
            controller.adaptiveJob.addCompletedMethod(methods.get(0));
        }
    }

    /**
     * Reuses the controller's method UI when one exists and otherwise creates an External Auth UI
     * and stores it on the controller. A cancelled init becomes a CANCELED exception; any other
     * state records the first method as completed.
     */
    public final void runExternalAuth(ActivityProxy activityProxy, List<AdaptiveMethod> methods, HashMap params) {
        IMethodUI methodUI = controller.getMethodUI();
        if (methodUI == null) {
            methodUI = controller.setMethodUI(
                    MethodUIFactory.getInstance()
                            .createMethodUI(activityProxy, "External Auth", params, controller.sessionData));
        }
        if (methodUI.getInitData(methods, methods.get(0), IMethodUI.OperationType.AUTHENTICATION).equals(IMethodUI.OperationState.OP_CANCEL)) {
            throw new AppSDKException(ResultType.CANCELED);
        }
        controller.adaptiveJob.addCompletedMethod(methods.get(0));
    }

    public final IFlow handleError(ActivityProxy activityProxy, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods, RuntimeException error) {
        // In auto mode nothing is shown. The pending promise is cleared before rejecting, so a
        // later error cannot reject it a second time, and the flow ends in AuthSuccessState.
        if (controller.isAutoMode()) {
            AuthSuccessState successState = new AuthSuccessState(controller);
            Promise promise = controller.pendingPromise;
            controller.pendingPromise = null;
            if (promise != null) {
                promise.reject(error);
            }
            AuthenticationController.Metrics.stopAuthTimer();
            return successState;
        }
        // Errors that are not AppSDKException are wrapped with FAILURE so their result type can be
        // inspected uniformly.
        AppSDKException exception = error instanceof AppSDKException ? (AppSDKException) error : new AppSDKException(ResultType.FAILURE, error);
        if (methods == null) {
            methods = controller.pendingMethods;
        }
        // A password-based external failure is reported to the UI with the server's errorMessage,
        // and this flow stays current with its queue unchanged.
        if (methods != null && !methods.isEmpty() && ExternalAuthHelper.isPasswordBasedExternalAuthFailure(methods.get(0), exception)) {
            liveData.onOperationCompleted(exception.getResultType(), exception.getAdditionalData().get("additionalErrorInfo").getAsJsonObject().get("errorMessage").getAsString());
            return this;
        }
        Context context = activityProxy.getApplicationContext();
        // All remaining errors are reported to the operation listener and to the controller before
        // any recovery is chosen.
        OperationResultListener.getInstance(context).onFailure(OperationResultListener.ListenerOperationType.AUTH, error, controller.requestParams);
        AuthenticationController.reportError(context, liveData, methods, error);
        // Quick recovery applies only to non-recoverable errors when some method list is known.
        // USER_NOT_RESPONSIVE with pending methods skips it and restarts from the configured start
        // state below.
        if (!AuthenticationController.isRecoverableError(error) && (methods != null || controller.pendingMethods != null)) {
            ResultType resultType = error instanceof AppSDKException ? ((AppSDKException) error).getResultType() : null;
            if (controller.pendingMethods == null || !ResultType.USER_NOT_RESPONSIVE.equals(resultType)) {
                ResultType exceptionResultType = exception.getResultType();
                // NO_MATCH and KEY_DISAPPEARED_PERMANENTLY skip the quick retry and switch to
                // normal mode below.
                if (exceptionResultType != ResultType.NO_MATCH && exceptionResultType != ResultType.KEY_DISAPPEARED_PERMANENTLY) {
                    switch (resolveQuickType(activityProxy.getApplicationContext())) {
                        // FIDO-only has no alternative method, so the flow restarts from the start
                        // state that autoStart selects.
                        case QUICK_FIDO_ONLY: {
                            // Restart from the configured start state
                            AuthenticationController controller = this.controller;
                            AuthenticationController.Metrics.stopAuthTimer();
                            IState state;
                            switch (controller.autoStart) {
                                case SIGN_IN:
                                    state = new SignInState(controller);
                                    break;
                                case AUTO_FIDO:
                                    state = new QuickAuthFlow(controller, activityProxy.getApplicationContext());
                                    break;
                                case AUTO_NONE:
                                    state = new AuthFlowState(controller);
                                    break;
                                default:
                                    state = new StateAuto(controller);
                                    break;
                            }
                            if (controller.isAutoMode()) {
                                // In auto mode the method list is refreshed with no live data
                                // before the normal refresh runs.
                                return ((IFlow) state.refreshMethodList(activityProxy, null)).refresh(activityProxy, liveData);
                            } else {
                                return ((IFlow) state).refresh(activityProxy, liveData);
                            }
                        }
                        // Example: a queue of FIDO then External becomes External then FIDO after
                        // FIDO fails, and the refresh below offers the external method next.
                        case QUICK_FIDO_OR_EXTERNAL:
                            // Move the failed FIDO choice to the end
                            if ("FIDO Auth".equals(methods.get(0).type)) {
                                List currentMethods = controller.currentMethods;
                                currentMethods.add((List) currentMethods.remove(0));
                            }
                            break;
                        case QUICK_EXTERNAL_AND_FIDO:
                            // Start a new adaptive job after a failed FIDO attempt
                            if ("FIDO Auth".equals(methods.get(0).type)) {
                                // The failed FIDO attempt ran after external auth had completed,
                                // so a fresh adaptive job is started before retrying.
                                controller.adaptiveJob = new AdaptiveCore(activityProxy.getApplicationContext(), controller.config)
                                        .startAuthenticate(controller.sessionData, controller.transactionName);
                            }
                            break;
                        default:
                            break;
                    }
                    return refresh(activityProxy, liveData);
                }
                // If quick fido fails, switch to normal mode and start authentication
                controller.requestParams.put("quickAuthEnable", "true");
                controller.requestParams.remove("quickAuthData");
                return new StateAuto(this.controller).refresh(activityProxy, liveData);
            }
        }
        // Default restart: stops the auth timer and rebuilds the start state named by autoStart,
        // the same way as the FIDO-only case.
        AuthenticationController controller = this.controller;
        AuthenticationController.Metrics.stopAuthTimer();
        IState state;
        switch (controller.autoStart) {
            case SIGN_IN:
                state = new SignInState(controller);
                break;
            case AUTO_FIDO:
                state = new QuickAuthFlow(controller, activityProxy.getApplicationContext());
                break;
            case AUTO_NONE:
                state = new AuthFlowState(controller);
                break;
            default:
                state = new StateAuto(controller);
                break;
        }
        if (controller.isAutoMode()) {
            return ((IFlow) state.refreshMethodList(activityProxy, null)).refresh(activityProxy, liveData);
        } else {
            return ((IFlow) state).refresh(activityProxy, liveData);
        }
    }

    /**
     * Called after a method succeeds, to decide what runs next before refreshing.
     */
    public final IFlow advanceQuickFlow(ActivityProxy activityProxy, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods) {
        switch (resolveQuickType(activityProxy.getApplicationContext())) {
            case QUICK_FIDO_OR_EXTERNAL:
                // Clear choice since it's not needed anymore.
                controller.currentMethods.clear();
                break;
            case QUICK_EXTERNAL_AND_FIDO:
                // After external auth succeeds in this mode, FIDO runs immediately without being
                // queued. After FIDO itself succeeds, control falls through and drops the head
                // group.
                if ("External Auth".equals(methods.get(0).type)) {
                    List<AdaptiveMethod> fidoMethod = new ArrayList<>();
                    fidoMethod.add(new AdaptiveMethod("FIDO Auth", "FIDO Auth"));
                    return dispatchMethod(activityProxy, liveData, fidoMethod);
                }
                // fall through
            default:
                // Removes the group that just completed; refresh then handles the next queued
                // group or fetches from the server if the queue is empty.
                controller.currentMethods.remove(0);
                break;
        }
        return refresh(activityProxy, liveData);
    }

    public final IFlow dispatchMethod(ActivityProxy activityProxy, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods) {
        // A list whose first entry is null is treated as a user cancellation.
        if (methods.get(0) == null) {
            return handleError(activityProxy, liveData, methods, new AppSDKException(ResultType.CANCELED));
        }
        switch (methods.get(0).type) {
            case "FIDO Auth":
                try {
                    runFidoAuth(activityProxy, methods, controller.requestParams);
                } catch (AppSDKException e) {
                    return handleError(activityProxy, liveData, methods, e);
                }
                return advanceQuickFlow(activityProxy, liveData, methods);
            case "External Auth":
                try {
                    runExternalAuth(activityProxy, methods, controller.requestParams);
                } catch (AppSDKException e) {
                    return handleError(activityProxy, liveData, methods, e);
                }
                return advanceQuickFlow(activityProxy, liveData, methods);
        }
        // Method types other than FIDO and External Auth advance the flow without being run.
        return advanceQuickFlow(activityProxy, liveData, methods);
    }

    /**
     * Builds one single-method group per quick method, with FIDO first: QUICK_FIDO_ONLY gives
     * [FIDO], QUICK_FIDO_OR_EXTERNAL gives [FIDO, External], and every other type, QUICK_NONE
     * included, gives [External].
     */
    public static ArrayList<List<AdaptiveMethod>> createMethodGroups(QuickType quickType) {
        ArrayList<List<AdaptiveMethod>> methodGroups = new ArrayList<>();
        // FIDO goes first
        if (quickType == QuickType.QUICK_FIDO_ONLY || quickType == QuickType.QUICK_FIDO_OR_EXTERNAL) {
            List<AdaptiveMethod> fidoMethod = new ArrayList<>();
            fidoMethod.add(new AdaptiveMethod("FIDO Auth", "FIDO Auth"));
            methodGroups.add(fidoMethod);
        }
        if (quickType != QuickType.QUICK_FIDO_ONLY) {
            List<AdaptiveMethod> externalAuthMethod = new ArrayList<>();
            externalAuthMethod.add(new AdaptiveMethod("External Auth", "Password-based External Auth"));
            methodGroups.add(externalAuthMethod);
        }
        return methodGroups;
    }
}
