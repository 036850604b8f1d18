/*
 * Drives authentication when the controller starts in an automatic or sign-in mode, acting as both
 * state and flow for AuthenticationController. refresh fetches the method list and reports each
 * failed method, onRefreshCompleted picks a sequence from pendingMethods or by autoStart, and
 * process runs that sequence; an INCOMPLETE result loops back to refresh, so the cycle repeats
 * until SUCCESS or an error. Decisions read and write shared controller fields such as
 * pendingMethods, currentMethods, transactionName and pendingPromise. error enriches SDK
 * exceptions, notifies OperationResultListener, and either continues the flow or rejects the
 * pending promise.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveErrorInfoHelper;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveStatus;
import com.dorrotro.android.client.appsdk.adaptive.IMethodUI;
import com.dorrotro.android.client.appsdk.adaptive.MethodBehavior;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Promise;

import java.util.List;

public class StateAuto implements AuthenticationController.IState, AuthenticationController.IFlow {

    StateAuto(AuthenticationController controller) {
        this.controller = controller;
    }

    /**
     * Shared with other states; its fields carry the flow's mutable state between them.
     */
    private final AuthenticationController controller;

    @Override
    public AuthenticationController.IState refreshMethodList(ActivityProxy activityProxy, IAuthenticationLiveData liveData) {
        // The cast assumes the returned flow also implements IState, as StateAuto itself does.
        return (AuthenticationController.IState) refresh(activityProxy, liveData);
    }

    @Override
    public AuthenticationController.IState processMethod(ActivityProxy activityProxy, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods) {
        return (AuthenticationController.IState) process(activityProxy, liveData, methods);
    }

    @Override
    public AuthenticationController.IFlow onRefreshCompleted(ActivityProxy activityProxy, IAuthenticationLiveData liveData) {
        // If we're here then method list has been populated
        List<AdaptiveMethod> processingSequence;
        // A specific sequence was requested: it matches a current sequence only with equal length
        // and the same type name at each position. Example: pending [A, B] against current [[A],
        // [A, B]] skips the first for size and matches the second.
        if (controller.pendingMethods != null) {
            // if we're running specific auth type cross check methods
            boolean match = false;
            for (List<AdaptiveMethod> sequence : controller.currentMethods) {
                if (controller.pendingMethods.size() != sequence.size()) {
                    continue;
                }
                match = true;
                for (int i = 0; i < controller.pendingMethods.size(); i++) {
                    if (!controller.pendingMethods.get(i).isSameTypeName(sequence.get(i))) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    // For "External Auth" the requested method objects are kept; otherwise the
                    // freshly fetched sequence is run.
                    processingSequence = controller.pendingMethods.get(0).type
                            .equals("External Auth") ? controller.pendingMethods : sequence;
                    // Cleared before processing so later refreshes and errors no longer treat it
                    // as the request.
                    controller.pendingMethods = null; // no longer needed here
                    return process(activityProxy, liveData, processingSequence);
                }
            }
            // not found
            return error(activityProxy, liveData, null,
                    new AppSDKException(ResultType.USER_NOT_RESPONSIVE, "Selected method no longer available"));
        }

        switch (controller.autoStart) {
            case AUTO_CHECK: {
                // finish auth flow if auto mode was auto-check
                return new AuthFinishState(controller).finishAuth(activityProxy, liveData, null);
            }

            case AUTO_ANY: {
                processingSequence = controller.pickAutoSequence(controller.currentMethods);
                // A sequence is started directly only when its first method has no description;
                // otherwise, or when none was picked, the flow finishes with that sequence, which
                // may be null.
                if (processingSequence != null && processingSequence.get(0).description == null) {
                    // launch most appropriate auth sequence for auto-mode
                    ResultType status;
                    // With a transaction name the user must confirm first; refusal becomes a
                    // CANCELED error.
                    if (controller.transactionName != null) {
                        status = controller.confirmTransaction(activityProxy)
                                ? ResultType.SUCCESS : ResultType.CANCELED;
                    } else {
                        status = ResultType.SUCCESS;
                    }
                    if (status != ResultType.SUCCESS) {
                        return error(activityProxy, liveData, null,
                                new AppSDKException(status));
                    }
                    // Runs the picked sequence once confirmed or when no transaction is pending.
                    return process(activityProxy, liveData, processingSequence);
                }
                return new AuthFinishState(controller).finishAuth(activityProxy, liveData, processingSequence);
            }
            case AUTO_FIDO: {
                // Unlike AUTO_ANY there is no finishing fallback: no FIDO sequence is a NO_MATCH
                // error.
                processingSequence = controller.findSequenceByType("FIDO Auth");
                if (processingSequence == null) {
                    return error(activityProxy, liveData, null,
                            new AppSDKException(ResultType.NO_MATCH, "No matching authenticator"));
                }

                ResultType status;
                if (controller.transactionName != null) {
                    status = controller.confirmTransaction(activityProxy)
                            ? ResultType.SUCCESS : ResultType.CANCELED;
                } else {
                    status = ResultType.SUCCESS;
                }

                if (status != ResultType.SUCCESS) {
                    return error(activityProxy, liveData, null,
                            new AppSDKException(status));
                }
                return process(activityProxy, liveData, processingSequence);
            }
            case SIGN_IN:
            case AUTO_NONE: {
                // if we're not in auto mode and user started with a specific authentication type then
                // simply wait for the user to select what to authenticate with
                processingSequence = null;
                // SIGN_IN auto-picks only before any method has completed; afterwards, as in
                // AUTO_NONE, a lone sequence is used unless its first method's auto trigger is
                // NEVER.
                if (controller.autoStart == AuthenticationController.AutoStart.SIGN_IN &&
                        controller.adaptiveJob.getResult().completedMethods.isEmpty()) {

                    processingSequence = controller.pickAutoSequence(controller.currentMethods);
                }
                else if (controller.currentMethods.size() == 1) {
                    List<AdaptiveMethod> singleSequence = controller.currentMethods.get(0);
                    AdaptiveMethod singleMethod = singleSequence.get(0);
                    if (MethodBehavior.getAutoTrigger(controller.methodBehaviors, singleMethod) != MethodBehavior.AutoTrigger.NEVER) {
                        // if request involves only one method and it is not marked as "no auto" then use it
                        processingSequence = singleSequence;
                    }
                }
                // Same description rule as AUTO_ANY; anything else hands over to AuthFlowState so
                // the user can choose.
                if (processingSequence != null && processingSequence.get(0).description == null) {
                    return process(activityProxy, liveData, processingSequence);
                }
                return new AuthFlowState(controller).onRefreshCompleted(activityProxy, liveData);
            }
            default:
                // An unhandled mode fails the flow through the normal error path.
                return error(activityProxy, liveData, null, new IllegalStateException());
        }
    }

    @Override
    public AuthenticationController.IState onError(ActivityProxy activityProxy, IAuthenticationLiveData liveData, List<AdaptiveMethod> sequence, RuntimeException e) {
        return (AuthenticationController.IState) error(activityProxy, liveData, sequence, e);
    }

    public AuthenticationController.IFlow error(ActivityProxy activityProxy, IAuthenticationLiveData liveData, List<AdaptiveMethod> sequence, RuntimeException e) {
        // Without an explicit failing sequence the requested pendingMethods are blamed, which may
        // also be null.
        List<AdaptiveMethod> listenerList = sequence == null ? controller.pendingMethods : sequence;
        AppSDKException ase = null;
        // Only SDK exceptions are tagged with operation type and transaction ID; for other
        // exceptions ase stays null and the listener receives null.
        if (e instanceof AppSDKException) {
            ase = (AppSDKException) e;
            JsonObject sdkErr = ase.getAdditionalData();
            if (sdkErr == null) {
                sdkErr = new JsonObject();
            }
            sdkErr.addProperty("operationType", IMethodUI.OperationType.AUTHENTICATION.name());
            if (controller.transactionName != null) {
                sdkErr.addProperty("transactionID",
                        controller.transactionName);
            }

            ase.setAdditionalData(sdkErr);
        }

        // The listener hears of every error before the mode decides whether the flow continues.
        OperationResultListener.getInstance(activityProxy.getApplicationContext())
                .onFailure(OperationResultListener.ListenerOperationType.AUTH, ase, controller.requestParams);

        switch (controller.autoStart) {
            case AUTO_ANY: {
                // Continues only when methods remain, a failing sequence is known, and the error
                // is not an abort.
                if (controller.currentMethods != null && !controller.currentMethods.isEmpty()
                        && (controller.transactionName == null || listenerList != null)
                        && !AuthenticationController.isAbortError(ase)
                        && (listenerList != null || controller.pendingMethods != null)) {
                    ResultType type = ase != null ? ase.getResultType() : null;
                    // Falls to the terminal path when just one sequence exists or when a requested
                    // sequence failed as USER_NOT_RESPONSIVE, such as the "Selected method no
                    // longer available" error from onRefreshCompleted.
                    if (controller.currentMethods.size() == 1
                            || controller.pendingMethods != null && ResultType.USER_NOT_RESPONSIVE.equals(type)) {
                        break;
                    }
                    return new AuthFinishState(controller).finishAuth(activityProxy, liveData, listenerList);
                }
                break;
            }
            case SIGN_IN: {
                // Failed attempts are reported to the live data before the flow goes on.
                if (listenerList != null) {
                    // report results of a failed attempts, if any
                    controller.reportError(activityProxy.getApplicationContext(),
                            liveData,
                            listenerList,
                            e);
                }
                if (controller.currentMethods != null && !controller.currentMethods.isEmpty()) {
                    // Methods still available: the user keeps choosing through AuthFlowState.
                    return new AuthFlowState(controller).refresh(activityProxy, liveData);
                }
                // restart the flow with a fresh method list
                AuthenticationController.Metrics.reset();
                AuthenticationController.IState nextState;
                // Builds a fresh state for the current mode; in auto mode that state first reloads
                // the method list and its result is then refreshed as a flow.
                switch (controller.autoStart) {
                    case SIGN_IN:
                        nextState = new SignInState(controller);
                        break;
                    case AUTO_FIDO:
                        nextState = new QuickAuthFlow(controller, activityProxy.getApplicationContext());
                        break;
                    case AUTO_NONE:
                        nextState = new AuthFlowState(controller);
                        break;
                    default:
                        nextState = new StateAuto(controller);
                        break;
                }
                return ((AuthenticationController.IFlow) (controller.isAutoMode()
                        ? nextState.refreshMethodList(activityProxy, null) : nextState))
                        .refresh(activityProxy, liveData);
            }
            default:
                break;
        }
        // Terminal path: the flow ends in AuthSuccessState after the caller's promise is rejected
        // with the original exception.
        AuthSuccessState nextState = new AuthSuccessState(controller);
        // reset any pending promise after it has been retrieved
        Promise pendingPromise = controller.pendingPromise;
        // Cleared before reject so any later error path finds no promise to reject again.
        controller.pendingPromise = null;
        if (pendingPromise != null) {
            pendingPromise.reject(e);
        }
        AuthenticationController.Metrics.reset();
        return nextState;
    }

    @Override
    public AuthenticationController.IFlow refresh(ActivityProxy activityProxy, IAuthenticationLiveData liveData) {
        AdaptiveStatus status;
        try {
            // A fetch failure has no sequence, so error falls back to pendingMethods.
            status = controller.fetchMethods(activityProxy);
        } catch (AppSDKException e) {
            return error(activityProxy, liveData, null, e);
        }

        List<AdaptiveMethod> failedMethods = controller.adaptiveJob.getFailedMethods();
        if (failedMethods != null && !failedMethods.isEmpty()) {
            for (AdaptiveMethod method : failedMethods) {
                // Each errorCode is parsed as an integer, mapped to an AdaptiveStatus and then to
                // a ResultType, and reported as its own one-method failure.
                ResultType type = AdaptiveErrorInfoHelper.adaptiveStatus2ResultType(AdaptiveStatus.fromErrorCode(Integer.parseInt(method.errorCode)));
                controller.reportError(activityProxy.getApplicationContext(), liveData, List.of(method), new AppSDKException(type));
            }
        }
        // SUCCESS with no methods completes authentication; SUCCESS with methods leaves this state
        // in place; INCOMPLETE picks the next sequence; any other status is an error.
        switch (status) {
            case SUCCESS:
                if (controller.currentMethods == null) {
                    // no methods found
                    return new AuthSuccessState(controller).completeAuth(activityProxy, liveData, null);
                }
                break;
            case INCOMPLETE:
                return onRefreshCompleted(activityProxy, liveData);
            default:
                return error(activityProxy, liveData, null,
                        AdaptiveErrorInfoHelper.getAppSDKException(status, activityProxy.getApplicationContext()));
        }

        return this;
    }

    public AuthenticationController.IFlow onProcessCompleted(ActivityProxy activityProxy, IAuthenticationLiveData liveData, List<AdaptiveMethod> sequence) {
        // An incomplete sequence triggers a new fetch, whose INCOMPLETE result leads back to
        // onRefreshCompleted and the next step.
        return refresh(activityProxy, liveData);
    }

    public AuthenticationController.IFlow process(ActivityProxy activityProxy, IAuthenticationLiveData liveData, List<AdaptiveMethod> sequence) {
        AdaptiveStatus status;
        try {
            status = controller.processMethods(activityProxy, sequence);
        } catch (AppSDKException e) {
            return error(activityProxy, liveData, sequence, e);
        }
        // A null status means nothing was decided, so the method list is fetched again.
        if (status == null) {
            // no status, refresh the method list
            return refresh(activityProxy, liveData);
        }

        switch (status) {
            case SUCCESS:
                return new AuthSuccessState(controller).completeAuth(activityProxy, liveData, sequence);
            case INCOMPLETE:
                return onProcessCompleted(activityProxy, liveData, sequence);
            default:
                // Errors here pass the sequence, so error reports against the method that failed.
                return error(activityProxy, liveData, sequence,
                        AdaptiveErrorInfoHelper.getAppSDKException(status, activityProxy.getApplicationContext()));
        }
    }
}
