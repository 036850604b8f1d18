/*
 * Drives adaptive authentication as a state machine. Each public entry point (enable,
 * doAuthenticate, onRefresh, onCancel, startAuthentication) wraps its work in a Runnable and
 * passes it to eventQueue, and the Runnable replaces the current IState with the state returned by
 * the matching IState method. A RuntimeException thrown by such a run goes to a fresh
 * ExceptionHandler. That handler either rejects the pending promise or rebuilds a state for the
 * autoStart mode and refreshes it. The states call back into fetchMethods, processMethods and
 * confirmTransaction, which share adaptiveJob, sessionData, requestParams and currentMethods. The
 * state field starts null and is first set by the initState that enable queues, so the other
 * event-driven entry points rely on enable having run.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.Extension;
import com.dorrotro.android.client.appsdk.ExtensionList;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveCore;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveJob;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveStatus;
import com.dorrotro.android.client.appsdk.adaptive.ExternalAuthHelper;
import com.dorrotro.android.client.appsdk.adaptive.IMethodUI;
import com.dorrotro.android.client.appsdk.adaptive.MethodBehavior;
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.IOperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.metrics.Tabulator;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.EventQueue;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.Promise;
import com.dorrotro.android.client.utils.TransactionUIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A helper class driving the adaptive authentication process through a set of internal states.
 * <p>
 * All state transitions are serialized through an event queue; failures are routed to
 * {@link ExceptionHandler}.
 */
public class AuthenticationController {
    /**
     * Cancels the in progress authentication or transaction
     *
     * @param parentActivity Activity containing the UI to dismiss
     */
    @Deprecated
    public void cancel(Activity parentActivity) {
        // A null callback makes handleCancel build a SYSTEM_CANCELED exception instead of
        // CANCELED.
        onCancel(parentActivity,null);
    }

    /**
     * Returns the method UI implementation
     *
     * @return the method UI implementation
     */
    public IMethodUI getMethodUI() {
        return methodUI;
    }

    /**
     * Returns the controller itself
     *
     * @param activity the activity - could be <code>null</code>
     * @return the controller itself
     */
    public AuthenticationController init(Activity activity) {
        // The activity is ignored; returning this only lets calls be chained.
        return this;
    }

    /**
     * Re-runs authentication for every current single FIDO sequence, or refreshes the
     * method list when no methods are known yet.
     *
     * @param parentActivity Activity containing the UI to block while the controller is working
     * @param opCallback receiver of the operation results
     */
    @Deprecated
    public void onRefreshPasskey(Activity parentActivity, final IAuthenticationLiveData opCallback) {
        // Each sequence is judged by the type of its first method only, so an empty sequence list
        // inside currentMethods would throw here.
        List<List<AdaptiveMethod>> methods = currentMethods;
        if (methods != null) {
            for (List<AdaptiveMethod> methodsList : methods) {
                String type = methodsList.get(0).type;
                if ("FIDO Auth".equals(type)) {
                    // Each matching sequence becomes its own queued processMethod event, so two
                    // FIDO sequences give two runs, executed one after the other by eventQueue.
                    doAuthenticate(parentActivity, opCallback, methodsList);
                }
            }
            // The method list is refreshed only when currentMethods is null; a non-null list with
            // no FIDO sequence queues nothing.
            return;
        }
        onRefresh(parentActivity, opCallback);
    }

    /**
     * Replaces the default method behavior list.
     *
     * @param list
     * 		- the new behavior list
     */
    public void setMethodBehaviorList(List<MethodBehavior> list) {
        // The entries are copied into the final methodBehaviors list, so later changes to the
        // caller's list do not affect pickAutoSequence.
        methodBehaviors.clear();
        methodBehaviors.addAll(list);
    }

    /**
     * Replaces the default implementation of the MethodUI methods
     *
     * @param UI
     * 		- the new UI implementation
     *
     * @return the new IMethodUI object
     */
    public IMethodUI setMethodUI(IMethodUI UI) {
        methodUI = UI;
        return UI;
    }

    /**
     * Replaces the current session data
     *
     * @param data current session data of the user dialog
     */
    public void setSessionData(SessionData data) {
        // Only the field changes. Unlike the userName path of doAuthenticate,
        // adaptiveJob.updateSessionData is not called, so the value reaches the engine when
        // fetchMethods or processMethods starts the next job.
        sessionData = data;
    }

    /**
     * Start mode of the controller.
     */
    public enum AutoStart {
        /**
         * AUTO_NONE and SIGN_IN are the modes isAutoMode rejects; initState keeps their fresh
         * state without refreshing the method list.
         */
        AUTO_NONE,
        AUTO_FIDO,
        AUTO_ANY,
        /**
         * AUTO_CHECK has no case in initState or ExceptionHandler, so it falls to the default
         * branch and gets StateAuto like AUTO_ANY.
         */
        AUTO_CHECK,
        SIGN_IN
    }

    public enum OobState {ALWAYS, CONDITIONALLY, NEVER}

    /**
     * The controller's state
     */
    public interface IState {
        /**
         * Default Implementation - throws IllegalStateException
         *
         * @param activity
         */
        default IState init(ActivityProxy activity) {
            // Every transition returns the next state, which the controller stores. A state that
            // does not handle an event throws here, and within an event-queue run that exception
            // reaches ExceptionHandler.
            throw new IllegalStateException();
        }

        /**
         * Default Implementation - throws IllegalStateException
         */
        default IState processMethod(ActivityProxy activity, IAuthenticationLiveData opCallback, List<AdaptiveMethod> methods) {
            throw new IllegalStateException();
        }

        /**
         * Default Implementation - throws IllegalStateException
         */
        default IState refreshMethodList(ActivityProxy activity, IAuthenticationLiveData opCallback) {
            throw new IllegalStateException();
        }

        /**
         * Default Implementation - throws IllegalStateException
         */
        default IState onError(ActivityProxy activity, IAuthenticationLiveData opCallback, List<AdaptiveMethod> failedMethod, RuntimeException exception) {
            throw new IllegalStateException();
        }

        default IState startAuthentication(ActivityProxy activity, IAuthenticationLiveData opCallback, String userName, HashMap<String, String> params) {
            throw  new IllegalStateException();
        }
    }

    /**
     * The controller's auto flow
     */
    public interface IFlow {
        /**
         * Default Implementation - throws IllegalStateException
         */
        default IFlow refresh(ActivityProxy activity, IAuthenticationLiveData opCallback) {
            // ExceptionHandler casts the states it builds to IFlow before calling refresh, so
            // those state classes have to implement this interface.
            IllegalStateException e = new IllegalStateException();
            throw e;
        }

        /**
         * Default Implementation - throws IllegalStateException
         */
        default IFlow onRefreshCompleted(ActivityProxy activity, IAuthenticationLiveData opCallback) {
            IllegalStateException e = new IllegalStateException();
            throw e;
        }
    }

    /**
     * Wraps the Tabulator timer named adaptiveAuthTime so every call runs on the main looper. On
     * the main thread a call runs at once; from any other thread it is posted and runs later.
     */
    public static class Metrics {
        /**
         * Starts the auth timer on the main thread.
         */
        static void startAuthTimer() {
            Runnable cmd = Metrics::startTimer2;
            // Comparing loopers detects the main thread; a worker thread without a looper gets
            // null here and so takes the post branch.
            if (Looper.myLooper() == Looper.getMainLooper())
                cmd.run();
            else
                new Handler(Looper.getMainLooper()).post(cmd);
        }

        private static void startTimer2() {
            Tabulator.getInstance().startTimer("adaptiveAuthTime");
        }

        /**
         * stops the timer.
         *
         */
        static void stopAuthTimer() {
            Runnable cmd = Metrics::endTimer2;
            if (Looper.myLooper() == Looper.getMainLooper())
                cmd.run();
            else
                new Handler(Looper.getMainLooper()).post(cmd);
        }

        private static void endTimer2() {
            Tabulator.getInstance().endTimer("adaptiveAuthTime");
        }
        /**
         * updates the metric on the main thread
         *
         */
        static void updateTimerOnMain(Context context) {
            // The context is captured by the lambda, so it stays referenced until the posted
            // update has run.
            Runnable cmd = () -> updateMetric(context);
            if (Looper.myLooper() == Looper.getMainLooper())
                cmd.run();
            else
                new Handler(Looper.getMainLooper()).post(cmd);
        }

        private static void updateMetric(Context context) {
            Tabulator.getInstance().updateMetricTime(context,"adaptiveAuthTime");
        }

        /**
         * Restarts the auth timer for a fresh flow (the running one is stopped first).
         */
        static void reset() {
            // From a worker thread both calls post to the same main looper without delay, so they
            // still run in order, stop then start.
            stopAuthTimer();
            startAuthTimer();
        }

    }

    /**
     * Registered once per controller in the constructor. It reacts only to session-data updates;
     * completion and failure notifications are ignored.
     */
    public class SessionDataListener implements IOperationResultListener {
        private SessionDataListener() {
        }

        @Override
        public void onComplete(OperationResultListener.ListenerOperationType operationType, IOperationResultListener.OperationData data, HashMap<String, String> extras) {
        }

        @Override
        public void onFailure(OperationResultListener.ListenerOperationType operationType, RuntimeException data, HashMap<String, String> extras) {
        }

        @Override
        public void onSessionDataUpdated(SessionData sessionData) {
            // Calls the enclosing controller's setter, so the new data is used when the next
            // adaptive job is started.
            setSessionData(sessionData);
        }
    }

    /**
     * Built anew for each queued event, carrying that event's proxy and callback. It turns a
     * failed run into a new controller state.
     */
    public class ExceptionHandler implements EventQueue.ExceptionHandler {

        private final ActivityProxy proxy;
        private final AuthenticationController controller;
        private final IAuthenticationLiveData liveData;

        /**
         * Every construction shown passes the enclosing controller, so controller and
         * AuthenticationController.this are the same object. failedMethod is accepted but not
         * stored.
         */
        public ExceptionHandler(ActivityProxy proxy, IAuthenticationLiveData liveData, List<AdaptiveMethod> failedMethod, AuthenticationController controller){
            this.proxy = proxy;
            this.liveData = liveData;
            this.controller = controller;
        }
        @Override
        public void handleException(RuntimeException e) {

            // isAutoMode excludes only AUTO_NONE and SIGN_IN, so this branch is taken only for
            // SIGN_IN. The failure settles the promise and parks the controller in
            // AuthSuccessState instead of rebuilding a flow.
            if(!isAutoMode() && !AutoStart.AUTO_NONE.equals(autoStart)){
                AuthSuccessState state = new AuthSuccessState(controller);
                Promise promise = controller.pendingPromise;
                // The field is cleared before reject, so a second failure finds null and cannot
                // reject the same promise twice.
                controller.pendingPromise = null;
                if (promise != null) {
                    promise.reject(e);
                }
                Metrics.stopAuthTimer();
                AuthenticationController.this.state= state;
                return;
            }
            IState state;
            Metrics.stopAuthTimer();
            // Same mode-to-state mapping as initState. Rebuilding it discards the state whose run
            // threw.
            switch (controller.autoStart) {
                default:
                case AUTO_ANY:
                    state = new StateAuto(controller);
                    break;
                case AUTO_FIDO:
                    state = new QuickAuthFlow(controller, proxy.getApplicationContext());
                    break;
                case AUTO_NONE:
                    state = new AuthFlowState(controller);
                    break;
                case SIGN_IN:
                    state = new SignInState(controller);
                    break;
            }
            // In auto mode the new state first refetches the method list with no callback, and the
            // state it returns is then refreshed with this event's callback. AUTO_NONE goes
            // straight to refresh. Either way the result has to be an IFlow, or the cast throws.
            AuthenticationController.this.state= controller.isAutoMode() ?
                    (IState) ((IFlow)state.refreshMethodList(proxy, null)).refresh(this.proxy, liveData) : (IState) ((IFlow) state).refresh(proxy, liveData);
        }
    }

    AutoStart autoStart = AutoStart.AUTO_NONE;
    /**
     * Starts non-null, so the first enable already logs that a previous promise will be replaced.
     */
    Promise pendingPromise = new Promise();
    /**
     * Set by processMethods when it had to start a new job; those methods were not yet processed.
     */
    List<AdaptiveMethod> pendingMethods = null;
    /**
     * Runs the queued Runnables one at a time, which is what keeps reads and writes of state
     * consistent across entry points.
     */
    final EventQueue eventQueue = new EventQueue();
     final AppSdkPlusConfig config;
    SessionData sessionData;
    IMethodUI methodUI;
    AdaptiveJob adaptiveJob;
     String transactionName;
    IState state;
    /**
     * The three maps are copies of the constructor arguments. startTransaction, confirmTransaction
     * and the userName paths then change requestParams in place.
     */
    final HashMap<String, String> requestParams = new HashMap<>();
    final HashMap<String, String> extraParams = new HashMap<>();
     final HashMap<String, String> auxParams = new HashMap<>();
    final ArrayList<MethodBehavior> methodBehaviors;
    /**
     * Sequences from the last fetchMethods; null when the job returned no MethodsToVerify.
     */
    List<List<AdaptiveMethod>> currentMethods;


    /**
     * A canonical constructor for AuthenticationController
     * @param sessionData Current session data, a new one is created if <code>null</code>
     * @param config Configuration object
     * @param transactionText passed to the adaptive core when an authentication job is started
     * @param requestParams request parameters
     * @param extraParams extra parameters
     * @param auxParams auxiliary parameters
     */
    public AuthenticationController(SessionData sessionData, AppSdkPlusConfig config, final String transactionText, HashMap<String, String> requestParams, HashMap<String, String> extraParams, HashMap<String, String> auxParams) {
        // A null argument gets an empty SessionData, so the later code never sees a null
        // sessionData.
        this.sessionData = (sessionData == null)?new SessionData():sessionData;
        this.config = config;
        this.transactionName = transactionText;
        if (requestParams != null)
            this.requestParams.putAll(requestParams);
        if (extraParams != null)
            this.extraParams.putAll(extraParams);
        if (auxParams != null)
            this.auxParams.putAll(auxParams);
        methodBehaviors = createDefaultBehaviors();
        // Adds a listener per controller instance, so each constructed controller keeps receiving
        // session-data updates.
        OperationResultListener.addInstance(new SessionDataListener());
    }

    public void doAuthenticate(final Activity parentActivity, final IAuthenticationLiveData opCallback, final List<AdaptiveMethod> failedMethod) {
        doAuthenticate(ActivityProxy.createFromActivity(parentActivity),opCallback,failedMethod);
    }

    private void dispatchProcessMethod(final ActivityProxy parentActivity, final IAuthenticationLiveData opCallback, final List<AdaptiveMethod> failedMethod) {
        // If processMethod throws, the assignment never happens, so the old state remains until
        // ExceptionHandler replaces it.
        state = state.processMethod(parentActivity, opCallback, failedMethod);
    }

    public void doAuthenticate(final ActivityProxy parentActivity, final IAuthenticationLiveData opCallback, final List<AdaptiveMethod> failedMethod) {
        Runnable cmd = () -> {
            dispatchProcessMethod(parentActivity, opCallback, failedMethod);
        };
        eventQueue.triggerEvent(parentActivity,cmd,new AuthenticationController.ExceptionHandler(parentActivity,opCallback,failedMethod,this));
    }



    /**
     * Triggers authentication flow for a list of methods to verify
     *
     * @param parentActivity Activity containing the UI
     * @param successCallback receiver of the operation results
     * @param failedMethod A list of methods to verify
     * @param userName New value for overriding user name in the session data current value
     */
    public void doAuthenticate(final ActivityProxy parentActivity, final IAuthenticationLiveData successCallback, final List<AdaptiveMethod> failedMethod, String userName) {
        // This runs on the caller's thread before the event is queued. The new SessionData holds
        // only userName, so any other session values are dropped. adaptiveJob has to exist already
        // (it is created by fetchMethods or processMethods), or updateSessionData is called on
        // null.
        if (userName != null) {
            sessionData = null;
            sessionData = new SessionData();
            sessionData.put("userName", userName);
            this.requestParams.put("userName", userName);
            adaptiveJob.updateSessionData(sessionData);
        }
        doAuthenticate(parentActivity, successCallback, failedMethod);
    }

    public void doAuthenticate(final Activity parentActivity, final IAuthenticationLiveData opCallback, final List<AdaptiveMethod> failedMethod, String userName) {
        doAuthenticate(ActivityProxy.createFromActivity(parentActivity),opCallback,failedMethod,userName);
    }

    /**
     * Triggers the sign up flow
     *
     * @param parentActivity Activity containing the UI
     * @param opCallback receiver of the operation results
     */
    public void doSignUp(final Activity parentActivity, final IAuthenticationLiveData opCallback) {
        doSignUp(ActivityProxy.createFromActivity(parentActivity),opCallback);
    }

    public void doSignUp(final ActivityProxy parentActivity, final IAuthenticationLiveData opCallback) {
        // Sign-up runs as its own task and does not go through eventQueue or the state machine.
        final SignUpTask task = new SignUpTask(parentActivity,this);
        task.execute();
    }

    /**
     * Enables the controller in the given {@link AutoStart} mode.
     * Any previously returned promise is replaced.
     *
     * @param autoStart the start mode
     * @return the promise of this enabling
     */

    public Promise enable(Activity activity, AutoStart autoStart) {
        return enable(ActivityProxy.createFromActivity(activity),autoStart);
    }

    public Promise enable(ActivityProxy proxy, AutoStart autoStart) {
        if (pendingPromise != null) {
            Logger.i("AuthenticationController", "Previous promise will be replaced");
        }
        // The caller and the controller hold the same promise. Only the SIGN_IN branch of
        // ExceptionHandler is shown rejecting it.
        Promise ret = pendingPromise = new Promise();
        this.autoStart = autoStart;
        // initState runs inside the queue, so it cannot interleave with other events.
        Runnable cmd = () -> { initState(proxy);}
                ;
        eventQueue.triggerEvent(proxy,cmd, new AuthenticationController.ExceptionHandler(proxy,null,null,this));
        return ret;
    }

    public void onCancel(Activity parentActivity, IAuthenticationLiveData opCallback) {
        onCancel(ActivityProxy.createFromActivity(parentActivity),opCallback);
    }

    public void onCancel(ActivityProxy parentActivity, IAuthenticationLiveData opCallback) {
        Runnable cmd = () -> handleCancel(parentActivity, opCallback);
        eventQueue.triggerEvent(parentActivity,cmd, new AuthenticationController.ExceptionHandler(parentActivity,opCallback,null,this));
    }

    public void onRefresh(Activity parentActivity, IAuthenticationLiveData opCallback) {
        onRefresh(ActivityProxy.createFromActivity(parentActivity),opCallback);
    }
    public void onRefresh(ActivityProxy parentActivity,IAuthenticationLiveData opCallback) {
        Runnable cmd = () -> refreshState(parentActivity, opCallback);
        eventQueue.triggerEvent(parentActivity, cmd, new AuthenticationController.ExceptionHandler(parentActivity,opCallback,null,this));
    }

    public void startAuthentication(final Activity parentActivity, final String userName, final IAuthenticationLiveData opCallback,  final HashMap<String,String> params) {
        startAuthentication(ActivityProxy.createFromActivity(parentActivity),userName,opCallback,params);
    }

    public void startAuthentication(final ActivityProxy parentActivity, final String userName, final IAuthenticationLiveData opCallback,  final HashMap<String,String> params) {
        // A missing name throws right away on the caller's thread, before anything is queued, so
        // ExceptionHandler never sees it.
        if (userName == null || userName.isEmpty()) {
            throw new IllegalArgumentException("UserName is not provided");
        }
        Runnable cmd = () -> runStartAuthentication(parentActivity, opCallback, userName, params);
        eventQueue.triggerEvent(parentActivity, cmd, new AuthenticationController.ExceptionHandler(parentActivity, opCallback, null,this));
    }

    private void runStartAuthentication(ActivityProxy parentActivity, IAuthenticationLiveData opCallback, String userName, HashMap<String, String> params) {
        state = state.startAuthentication(parentActivity,opCallback,userName,params);
    }

    public void startTransaction(Activity parentActivity, String key, IAuthenticationLiveData opCallback, HashMap<String, String> requestParams) {
        startTransaction(ActivityProxy.createFromActivity(parentActivity),key,opCallback,requestParams);
    }
    public void startTransaction(ActivityProxy parentActivity, String key, IAuthenticationLiveData opCallback, HashMap<String, String> requestParams) {
        // Used as the transaction text when fetchMethods or processMethods next starts an adaptive
        // job.
        transactionName = key;
        if (this.requestParams.containsKey("extensions")) {
            // The stored value has to be a JSON array; otherwise getAsJsonArray throws here on the
            // caller's thread.
            ExtensionList extensions = new ExtensionList(JsonParser.parseString(this.requestParams.get("extensions")).getAsJsonArray());
            Extension e = extensions.getExtension("dorrotro.showTransaction");
            // a new transaction has to be shown again
            if (e != null) {
                extensions.removeExtension("dorrotro.showTransaction");
            }
            // The list is re-serialized even when nothing was removed, so the stored JSON is
            // normalized on every call.
            this.requestParams.put("extensions", new Gson().toJson(extensions.getExtensions()));
        }
        // The caller's parameters are merged last and overwrite existing keys. An extensions entry
        // among them replaces the cleaned list just written.
        if (requestParams != null)
            this.requestParams.putAll(requestParams);

        // A null method list marks this as a fresh transaction run for the current state.
        doAuthenticate(parentActivity,opCallback,null);
    }

    /**
     * Returns true when the transaction was already confirmed, meaning an extension entry with
     * data "false" is present, or when the transaction UI reports SUCCESS. UI failure and the
     * caught JSON errors return false.
     */
    final boolean confirmTransaction(ActivityProxy parentActivity) {
        Context context = parentActivity.getApplicationContext();
        ExtensionList ourExt = new ExtensionList();
        if (this.requestParams.containsKey("extensions")) {
            ourExt = new ExtensionList(JsonParser.parseString(this.requestParams.get("extensions")).getAsJsonArray());
            Extension e = ourExt.getExtension("dorrotro.showTransaction");
            // the transaction was already shown
            if (e != null && e.data.equals("false")) {
                return true;
            } else {
                // Any other value of the entry is dropped so that a single entry is re-added after
                // confirmation.
                ourExt.removeExtension("dorrotro.showTransaction");
            }
        }
        try {
            // options has to be a JSON object with a string transactionText; a wrong shape throws
            // one of the exceptions caught below.
            JsonObject data = JsonParser.parseString(this.requestParams.get("options")).getAsJsonObject();
            String tranData = data.get("transactionText").getAsString();
            // Encoded as URL-safe Base64 without padding or line breaks. For example, "ab" becomes
            // "YWI" rather than "YWI=".
            String txtToBase64 = Base64.encodeToString(tranData.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
            Outcome outcome = TransactionUIFactory.getInstance().createTransactionUIInstance().openUI(parentActivity, txtToBase64, "text/plain", null);
            if (Outcome.SUCCESS.equals(outcome)) {
                // Recording the confirmation makes the next call return true without opening the
                // UI, until startTransaction removes it again.
                ourExt.addExtension("dorrotro.showTransaction", "false", false);
                this.requestParams.put("extensions", new Gson().toJson(ourExt.getExtensions()));
                return true;
            } else {
                return false;
            }
        } catch (JsonSyntaxException | IllegalStateException | UnsupportedOperationException | IllegalArgumentException | JsonIOException e) {
            return false;
        }
    }

    private void refreshState(final ActivityProxy parentActivity, final IAuthenticationLiveData opCallback) {
        state = state.refreshMethodList(parentActivity,opCallback);
    }

    final boolean isAutoMode() {
        return AutoStart.AUTO_CHECK.equals(autoStart) || AutoStart.AUTO_FIDO.equals(autoStart) || AutoStart.AUTO_ANY.equals(autoStart);
    }


    /**
     * Stops rather than starts the auth timer; processMethods starts it when a method is actually
     * processed.
     */
    private void initState(ActivityProxy parentActivity) {
        IState state;
        Metrics.stopAuthTimer();
        switch (autoStart) {
            default:
            case AUTO_ANY:
                state = new StateAuto(this);
                break;
            case AUTO_FIDO:
                state = new QuickAuthFlow(this, parentActivity.getApplicationContext());
                break;
            case AUTO_NONE:
                state = new AuthFlowState(this);
                break;
            case SIGN_IN:
                state = new SignInState(this);
                break;
        }
        // Auto modes fetch the method list at once with no callback, while AUTO_NONE and SIGN_IN
        // wait for an explicit refresh or authentication.
        this.state= isAutoMode() ? state.refreshMethodList(parentActivity,null) : state;
    }

    /**
     * Reuses the current job unless it is null, expired or finalized, and returns the job's status
     * after asking for the methods to verify.
     */
    final AdaptiveStatus fetchMethods(ActivityProxy activity) {
        // start a new job if there is none or it can no longer be used
        if (adaptiveJob == null || adaptiveJob.isExpired(activity.getApplicationContext()) || adaptiveJob.isFinalized()) {
            AdaptiveCore adaptiveCore =  new AdaptiveCore(activity.getApplicationContext(), config);
            adaptiveJob = adaptiveCore.startAuthenticate(sessionData, transactionName);
        }

        AdaptiveJob.MethodsToVerify methodsToVerify = adaptiveJob.getMethods(activity, requestParams);
        // currentMethods is set to null when the job returns no MethodsToVerify. onRefreshPasskey
        // treats that null as "nothing known yet".
        currentMethods = (methodsToVerify == null) ? null : methodsToVerify.methodsList;
        return adaptiveJob.getResult().status;
    }

    /**
     * Here only a null or expired job forces a new one; a finalized job is still used. After
     * starting a new job the method returns null without processing and keeps the methods in
     * pendingMethods, so callers have to handle a null status.
     */
    final AdaptiveStatus processMethods(ActivityProxy activity, List<AdaptiveMethod> methodsToVerify) {
        if (adaptiveJob == null || adaptiveJob.isExpired(activity.getApplicationContext())) {
            // adaptive job was terminated for whatever reason
            pendingMethods = methodsToVerify;
            AdaptiveCore adaptiveCore = new AdaptiveCore(activity.getApplicationContext(), config);
            adaptiveJob = adaptiveCore.startAuthenticate(sessionData, transactionName);
            return null;
        }
        // Started just before the engine call, so the measured time covers the processing of the
        // method.
        Metrics.startAuthTimer();
        AdaptiveStatus status = adaptiveJob.processMethod(activity, methodsToVerify, requestParams).status;

        // Runs only while no userName has been requested and the result is INCOMPLETE. Once the
        // engine supplies a name, it replaces sessionData and is stored in requestParams, so later
        // calls skip this branch.
        if ((requestParams.get("userName") == null) && AdaptiveStatus.INCOMPLETE.equals(status)) {
            String userName = adaptiveJob.getUserName();
            if (userName != null) {
                sessionData = new SessionData();
                sessionData.put("userName", userName);
                // replace with newly fetched SessionData
                adaptiveJob.updateSessionData(sessionData);
                this.requestParams.put("userName", userName);
            }
        }
        return status;
    }

    /**
     * Reports nothing when the callback or the exception is null, or when the exception is not an
     * AppSDKException (rt stays null). It also stays silent for CANCELED, and for NO_MATCH when
     * the exception already named ADAPTIVE_ENGINE. SYSTEM_CANCELED and other result types are
     * reported.
     */
    static void reportError(Context context, IAuthenticationLiveData opCallback, List<AdaptiveMethod> failedMethod, RuntimeException exception) {
        ResultType rt = null;
        AppSDKException.SubSystem subSystem = null;
        if ((opCallback != null) && (exception != null)) {
            if (exception instanceof AppSDKException) {
                AppSDKException boe = (AppSDKException) exception;
                rt = boe.getResultType();
                subSystem = boe.getSubSystem();
                // subSystem was read before this default is set. A NO_MATCH whose subsystem was
                // null therefore still gets reported below.
                if (subSystem == null) {
                    boe.setSubSystem(AppSDKException.SubSystem.ADAPTIVE_ENGINE);
                }
            }
            if (rt != null) {
                if ((rt == ResultType.NO_MATCH) && (subSystem == AppSDKException.SubSystem.ADAPTIVE_ENGINE)) {
                    return;
                }
                if (rt == ResultType.CANCELED) {
                    return;
                }
                // With a failed method list, the message goes to onOperationCompleted. An empty
                // list keeps the exception's own message. Otherwise the result type's message is
                // used, replaced by additionalErrorInfo.errorMessage for a password-based
                // external-auth failure. With no method list, an empty method page carrying the
                // error is shown instead.
                if (failedMethod != null) {
                    String msg = exception.getMessage();
                    if (!failedMethod.isEmpty()) {
                        msg = rt.getAuthErrorMessage(context);
                        AdaptiveMethod adaptiveMethod = failedMethod.get(0);
                        if (ExternalAuthHelper.isPasswordBasedExternalAuthFailure(adaptiveMethod, (AppSDKException) exception)) {
                            JsonObject jsonElement = ((AppSDKException) exception).getAdditionalData().get("additionalErrorInfo").getAsJsonObject();
                            if (jsonElement.has("errorMessage")) {
                                msg = jsonElement.get("errorMessage").getAsString();
                            }
                        }
                    }
                    opCallback.onOperationCompleted(rt, msg);
                } else {
                    opCallback.setMethods(
                            null, MethodUIFactory.Operation.Auth,
                            rt,
                            rt.getAuthErrorMessage(context));
                }
            }
        }
    }

    /**
     * A null callback means no UI asked for the cancel, so it is reported as SYSTEM_CANCELED,
     * which isRecoverableError accepts, rather than CANCELED.
     */
    private void handleCancel(ActivityProxy parentActivity, IAuthenticationLiveData opCallback) {
        RuntimeException exception;
        if (opCallback == null) {
            exception = new AppSDKException(ResultType.SYSTEM_CANCELED);
        } else {
            exception = new AppSDKException(ResultType.CANCELED);
        }
        state = state.onError(parentActivity, opCallback, null, exception);
    }

    /**
     * True when the user or the system ended the operation (cancelled or timed out), so no other
     * method should be offered in its place.
     */
    static boolean isAbortError(AppSDKException exception) {
        // A null exception gives a null result, and none of the equals checks match null, so it is
        // not an abort.
        ResultType result = exception != null ? exception.getResultType() : null;
        return ResultType.CANCELED.equals(result) || ResultType.SYSTEM_CANCELED.equals(result)
                || ResultType.USER_NOT_RESPONSIVE.equals(result);
    }

    /**
     * Only these three AppSDKException result types count as recoverable; any other exception,
     * including a non-AppSDK one, gives false.
     */
    static boolean isRecoverableError(RuntimeException exception) {
        ResultType result = (exception instanceof AppSDKException) ? ((AppSDKException) exception).getResultType() : null;
        if (ResultType.KEY_DISAPPEARED_PERMANENTLY.equals(result))
            return true;
        if (ResultType.CONNECTION_ERROR.equals(result))
            return true;
        if (ResultType.SYSTEM_CANCELED.equals(result))
            return true;
        return false;
    }

    /**
     * External Auth is never started automatically and FIDO Auth always is. pickAutoSequence reads
     * these entries through getAutoTrigger.
     */
    static ArrayList<MethodBehavior> createDefaultBehaviors() {
        ArrayList<MethodBehavior> list = new ArrayList<>();
        list.add(new MethodBehavior("External Auth", null, MethodBehavior.AutoTrigger.NEVER));
        list.add(new MethodBehavior("FIDO Auth", null, MethodBehavior.AutoTrigger.ALWAYS));
        return list;
    }

    /**
     * Looks only at sequences with exactly one method of the given type. It returns the first such
     * sequence when all of them name the same method, and null when there are none or when two
     * differ. For example, [[FIDO a],[SMS x],[FIDO a]] gives the first [FIDO a], and [[FIDO
     * a],[FIDO b]] gives null. adaptiveJob has to be non-null.
     */
    final List findSequenceByType(String authFidoAuth) {
        final List<List<AdaptiveMethod>> sequencesToVerify = adaptiveJob.getCurrentAuthSequences();
        {
            List res = null;
            for (List<AdaptiveMethod> l : sequencesToVerify) {
                if ((l.size() != 1) || !authFidoAuth.equals(l.get(0).type))
                    continue;
                if (res == null) {
                    res = l;
                    continue;
                }
                if (((AdaptiveMethod) res.get(0)).name.equals(l.get(0).name))
                    continue;
                res = null;
                break;
            }
            return res;
        }
    }

    final List pickAutoSequence(final List<List<AdaptiveMethod>> sequencesToVerify) {
        // A single sequence is chosen unless its first method's behavior is NEVER. With the
        // defaults, a lone External Auth sequence gives null.
        if (sequencesToVerify.size() == 1) {
            if (MethodBehavior.AutoTrigger.NEVER == MethodBehavior.getAutoTrigger(methodBehaviors, sequencesToVerify.get(0).get(0))) {
                return null;
            }
            return (List) sequencesToVerify.get(0);
        }
        // With several sequences, only an ALWAYS behavior selects one, and the first in list order
        // wins. [[External Auth],[FIDO Auth]] returns the FIDO sequence. An empty outer list
        // returns null.
        for (List sequence : sequencesToVerify) {
            if (MethodBehavior.AutoTrigger.ALWAYS == MethodBehavior.getAutoTrigger(methodBehaviors, (AdaptiveMethod) sequence.get(0))) {
                return sequence;
            }
        }
        return null;
    }


}
