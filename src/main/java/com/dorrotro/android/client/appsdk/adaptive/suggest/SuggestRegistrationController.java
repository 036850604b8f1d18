/*
 * Runs a suggested-registration flow against an AdaptiveJob and reports each outcome to a
 * live-data object and to a Promise. The public entry points (doRegister, onRefresh,
 * processAnswer, onCancel) queue their work on an EventQueue; most pass an ExceptionHandler so
 * that runtime failures reach handleFailure. fetchMethods asks the job what is left to verify and
 * completes the promise when nothing remains or the status is SUCCESS. Otherwise applyMethods
 * either replays a remembered selection, asks the user for permission once, or publishes the
 * method groups. The promise field is the single outcome channel: whichever path takes it first
 * sets it to null, so later outcomes are dropped until enable() installs a new one.
 */
package com.dorrotro.android.client.appsdk.adaptive.suggest;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveCore;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveErrorInfoHelper;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveJob;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveResult;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveStatus;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveUI;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.EventQueue;
import com.dorrotro.android.client.utils.ExceptionEncoder;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Promise;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SuggestRegistrationController {
    /**
     * Each completion path swaps this to null before resolving or rejecting it, so a given promise
     * is settled at most once.
     */
    private Promise promise = new Promise();
    private final AppSdkPlusConfig config;
    /**
     * compareAndSet flips this on the first prompt, so askPermission is raised at most once per
     * controller instance.
     */
    private final AtomicBoolean permissionAsked = new AtomicBoolean(false);
    /**
     * Set by applyMethods from the server action; handleFailure uses it to tag failures with
     * SuggestionStatus ENFORCE.
     */
    private boolean enforceRegistration = false;
    AdaptiveJob job;
    SessionData sessionData;
    final HashMap params;
    private final EventQueue eventQueue = new EventQueue();
    /**
     * Holds the group the user picked while the job was missing or expired; applyMethods matches
     * it against the freshly fetched groups and replays it.
     */
    private List pendingMethods = null;

    public SuggestRegistrationController(SessionData sessionData, AppSdkPlusConfig config, HashMap<String,String> params){
        this.sessionData = sessionData;
        this.config = config;
        // Copies the caller's entries so later changes to their map don't reach params; a null map
        // gives an empty one.
        this.params = new HashMap();
        if (params != null) {
            this.params.putAll(params);
        }
    }

    /**
     * Any earlier promise that was never settled is dropped here and only logged, so its callers
     * are never resolved or rejected.
     */
    public Promise enable(){
        Promise promise = this.promise;
        this.promise = null;
        if (promise != null) {
            Logger.i(SuggestRegistrationController.class.getSimpleName(), "Previous promise will be replaced");
        }
        return this.promise = new Promise();
    }

    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    public enum SuggestRegisterStatus {
        SUGGEST_UNKNOWN,
        SUGGEST_YES,
        SUGGEST_NO,
        SUGGEST_NEVER_ASK
    }

    /**
     * Routes a RuntimeException thrown by queued work into handleFailure, using the application
     * context captured when the handler was built.
     */
    public class ExceptionHandler implements EventQueue.ExceptionHandler {

        private final Context context;
        private final ISuggestRegistrationLiveData data;

        public ExceptionHandler( ActivityProxy proxy, ISuggestRegistrationLiveData data ) {

            this.context = proxy.getApplicationContext();
            this.data = data;
        }

        @Override
        public void handleException(RuntimeException e) {
            SuggestRegistrationController.this.handleFailure(context, data, e);
        }
    }

    public void doRegister(Activity activity, ISuggestRegistrationLiveData data, List<AdaptiveMethod> adaptiveMethod) {
        doRegister(ActivityProxy.createFromActivity(activity), data, adaptiveMethod);
    }

    public void onCancel( Context context, ISuggestRegistrationLiveData data, RuntimeException e) {
        // Unlike the other queued entry points, this one passes no exception handler.
        eventQueue.triggerEvent( ActivityProxy.createFromAppContext(context, false), () -> onFailure(context, data, e ), null);
    }

    public void onRefresh( Activity activity, ISuggestRegistrationLiveData data ) { this.onRefresh( ActivityProxy.createFromActivity(activity), data ); }

    public void processAnswer(Activity activity, SuggestRegisterStatus status, ISuggestRegistrationLiveData data) {
        processAnswer(ActivityProxy.createFromActivity(activity), status, data);
    }

    private void refresh( ActivityProxy context, ISuggestRegistrationLiveData data ) {
        fetchMethods( context, data);
    }

    final void fetchMethods( ActivityProxy context, ISuggestRegistrationLiveData data ) {

        final Context applicationContext = context.getApplicationContext();

        // Creates the job lazily on the first fetch; processMethods replaces it when it has
        // expired.
        if (job == null) {
            job = new AdaptiveCore(applicationContext, config).startRegister(sessionData);
        }

        try {
            AdaptiveJob.MethodsToVerify methods = job.getMethods(context, params);
            // A null result means nothing is left to verify, so the flow completes with the job's
            // current result.
            if (methods == null) {
                final AdaptiveResult result = job.getResult();
                Promise promise = this.promise;
                this.promise = null;
                // If the promise has already been settled, the data object is not notified either.
                if (promise == null) return;
                data.onOperationCompleted( ResultType.SUCCESS, null );
                promise.resolve(result);
                return;
            }

            AdaptiveStatus status = job.getResult().status;
            // SUCCESS completes the flow, INCOMPLETE goes on to applyMethods, and any other status
            // becomes an AppSDKException that the catch below turns into a failure.
            switch(status) {
                case SUCCESS :
                {
                    Promise promise = this.promise;
                    this.promise = null;
                    if (promise == null) return;
                    data.onOperationCompleted( ResultType.SUCCESS, null );
                    promise.resolve(job.getResult());
                    return;
                }
                case INCOMPLETE :
                    break;
                default : throw AdaptiveErrorInfoHelper.getAppSDKException(status, applicationContext);
            }

            applyMethods(context, data, methods);
        }
        catch (AppSDKException ex) {
            Logger.e(SuggestRegistrationController.class.getSimpleName(), "Refreshing the list of methods failed", ex);
            handleFailure(context.getApplicationContext(), data, ex);
        }
    }

    public void doRegister( ActivityProxy context, ISuggestRegistrationLiveData data, List<AdaptiveMethod> methods ) {
        eventQueue.triggerEvent( context, () -> doProcess(context, data, methods ), new ExceptionHandler(context, data));
    }

    public void onCancel( ActivityProxy context, ISuggestRegistrationLiveData data, RuntimeException e) {
        eventQueue.triggerEvent( context, () -> onFailure(context, data, e ), null);
    }

    public void onRefresh( ActivityProxy context, ISuggestRegistrationLiveData data) {
        eventQueue.triggerEvent( context, () -> refresh( context, data ), new ExceptionHandler(context, data));
    }

    public void processAnswer( ActivityProxy context, SuggestRegisterStatus status, ISuggestRegistrationLiveData data ){
        eventQueue.triggerEvent( context, () -> handleSuggestStatus( context, data, status ), new ExceptionHandler(context, data));
    }

    final void processMethods( ActivityProxy context, ISuggestRegistrationLiveData data, List methodGroup ) {
        // When the job is missing or expired, the selection is saved and a new job is fetched;
        // applyMethods then finds the matching group and calls back here with the new job's method
        // objects.
        if (job == null || job.isExpired(context.getApplicationContext())) {
            pendingMethods = methodGroup;
            final Context applicationContext = context.getApplicationContext();
            job = new AdaptiveCore(applicationContext, config).startRegister(sessionData);
            fetchMethods( context, data );
            return;
        }

        try {
            AdaptiveMethod method = (AdaptiveMethod) methodGroup.get(0);
            // Only the first method's type chooses the path: QR registration through AdaptiveUI,
            // FIDO registration on the job, or generic processing of the whole group.
            switch (method.type) {
                case "FIDO OOB Auth" :
                    final AdaptiveUI adaptiveUI = new AdaptiveUI(config);
                    adaptiveUI.registerQr(sessionData, context, params );
                    break;
                case "FIDO Auth" :
                    job.processFidoReg( context, (AdaptiveMethod) methodGroup.get(0), params );
                    break;
                default:
                    job.processMethod( context, methodGroup, params );
            }

            // Fetches again after each step to learn whether more steps remain or the flow is
            // done.
            fetchMethods( context, data);
        }
        catch (AppSDKException ex) {
            Logger.e(SuggestRegistrationController.class.getSimpleName(), "Authentication failed", ex);
            ExceptionEncoder.addExceptionExtension( ex.getAdditionalData(), ex );
            handleFailure( context.getApplicationContext(), data, ex );
        }
    }

    private void handleSuggestStatus(ActivityProxy context, ISuggestRegistrationLiveData data, SuggestRegisterStatus status) {
        SuggestPlatformAuthenticator authenticator = new SuggestPlatformAuthenticator(context.getApplicationContext());
        switch (status) {

            // NEVER_ASK stores the preference and then falls through into SUGGEST_NO, so both
            // cancel with SuggestionStatus ASKED.
            case SUGGEST_NEVER_ASK:
                authenticator.setNeverAskAgain();
            case SUGGEST_NO: {
                Context applicationContext = context.getApplicationContext();
                AppSDKException exception = new AppSDKException(ResultType.CANCELED);
                JsonObject additionalData = exception.getAdditionalData();
                if (additionalData == null) additionalData = new JsonObject();
                additionalData.addProperty("SuggestionStatus", "ASKED");
                exception.setAdditionalData(additionalData);
                handleFailure(applicationContext, data, exception);
                break;
            }
            case SUGGEST_YES:
                fetchMethods(context, data);
                break;
            // UNKNOWN is the fragment's opening call. It cancels with NOT_ASKED if the user chose
            // never-ask earlier; otherwise it fetches methods.
            case SUGGEST_UNKNOWN:
                if (authenticator.isNeverAskChosen()) {
                    Context applicationContext = context.getApplicationContext();
                    AppSDKException exception = new AppSDKException(ResultType.CANCELED);
                    JsonObject additionalData = exception.getAdditionalData();
                    if (additionalData == null) additionalData = new JsonObject();
                    additionalData.addProperty("SuggestionStatus", "NOT_ASKED");
                    exception.setAdditionalData(additionalData);
                    handleFailure(applicationContext, data, exception);
                    break;
                }
                fetchMethods(context, data);
                break;
        }
    }

    private void doProcess( ActivityProxy context, ISuggestRegistrationLiveData data, List methodGroup ) {
        processMethods(context, data, methodGroup);
    }

    final void handleFailure(Context context, ISuggestRegistrationLiveData data, RuntimeException ex) {
        ResultType resultType = ResultType.FAILURE;
        // Takes the promise first. If it is already gone, the method returns without notifying the
        // UI or the listener.
        Promise promise = this.promise ;
        this.promise = null;
        if (promise == null) return;

        if (ex instanceof AppSDKException) {
            resultType = ((AppSDKException) ex).getResultType();
            AppSDKException exception = (AppSDKException) ex;
            if (exception.getSubSystem() == null) {
                exception.setSubSystem(AppSDKException.SubSystem.ADAPTIVE_ENGINE);
            }
            // addProperty replaces the existing key. For example, a SUGGEST_NO cancel during
            // enforced registration ends up tagged ENFORCE instead of ASKED.
            if (enforceRegistration) {
                JsonObject additionalData = exception.getAdditionalData();
                if (additionalData == null) additionalData = new JsonObject();
                additionalData.addProperty("SuggestionStatus", "ENFORCE");
                exception.setAdditionalData(additionalData);
            }
        }

        data.onOperationCompleted( resultType, resultType.getRegErrorMessage(context));

        // The shared listener is told only when the job has left its initial state.
        if (this.job != null && !this.job.isInitialState()) {
            OperationResultListener.getInstance(context).onFailure(
                    OperationResultListener.ListenerOperationType.AUTH,
                    ex,
                    params );
        }

        // The promise is rejected last, after the data object and the listener have been notified.
        promise.reject( ex );
    }

    private void onFailure(Context context, ISuggestRegistrationLiveData data, RuntimeException ex) {
        handleFailure(context, data, ex);
    }

    private void onFailure(ActivityProxy context, ISuggestRegistrationLiveData data, RuntimeException ex) {
        handleFailure(context.getApplicationContext(), data, ex);
    }

    final void applyMethods( ActivityProxy context, ISuggestRegistrationLiveData data, AdaptiveJob.MethodsToVerify rawMethods ) {

        // This is recomputed on every fetch, so enforcement follows the latest server action.
        enforceRegistration = "ENFORCE_REGISTRATION".equals(rawMethods.action);

        // A null or empty list is published as success, with no permission prompt.
        if(rawMethods.methodsList == null || rawMethods.methodsList.isEmpty()) {
            data.setMethods(rawMethods.methodsList, ResultType.SUCCESS, null);
            return;
        }

        if( pendingMethods != null ) {
            // Picks the first group with the same size and pairwise matching type names. For
            // example, pending [A,B] matches [A,B] but not [B,A] or [A].
            methodloop:
            for( List<AdaptiveMethod> group: rawMethods.methodsList){
                List<AdaptiveMethod> selected = pendingMethods;
                if( selected.size() != group.size())continue;
                for (int i = 0; i < selected.size(); i++) {
                    AdaptiveMethod selectedMethod = selected.get(i);
                    AdaptiveMethod method = group.get(i);
                    if(!selectedMethod.isSameTypeName(method)) continue methodloop;
                }
                // Cleared before the recursive call so that processMethods and its follow-up fetch
                // don't replay the selection again.
                pendingMethods = null;
                processMethods(context, data, group);
                return;
            }
            throw new AppSDKException(ResultType.FAILURE, "Selected method no longer available");
        }

        String autoReg = (String) params.get("autoReg");
        // A missing autoReg or "false" (any case) prompts on the first pass only. The answer comes
        // back through processAnswer(SUGGEST_YES), and that fetch publishes the methods because
        // permissionAsked is already set. Any other value skips the prompt.
        if( autoReg == null || "false".equalsIgnoreCase(autoReg) ) {
            if (permissionAsked.compareAndSet(false, true)) {
                data.askPermission(enforceRegistration);
                return;
            }
        }

        data.setMethods(rawMethods.methodsList, ResultType.SUCCESS, null);
    }
}
