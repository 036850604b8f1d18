/*
 * Runs one adaptive authentication or registration transaction against the server through
 * AdaptiveCore, keeping the latest request and response and an accumulated AdaptiveResult across
 * calls. A caller starts with getMethods, which sends the init request through getSequences, keeps
 * only the auth sequences the device can handle, and lets LeastChoice pick the groups to run. Each
 * group is then driven by processMethod, a loop over IMethodUI states that sends init, update and
 * cancel requests. Every server round trip goes through exchangeRequest, which updates the result
 * status, merges returned session data into the base request so later requests carry it, and runs
 * MessageStatusParser. Requests are cloned from the base request in buildRequest, whose id depends
 * on the operation's id policy, so the order of calls decides which response id a continuing
 * request reuses.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.jsonapi.QuickData;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AuthenticationData;
import com.dorrotro.android.client.appsdk_plus.IOperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdaptiveJob {

    /**
     * Answer of getMethods: the method groups LeastChoice picked, plus the rule set's action
     * string, which stays null when the response has no rule set result.
     */
    public static class MethodsToVerify {
        public static final String ACTION_ENFORCE_REGISTRATION = "ENFORCE_REGISTRATION";
        public List<List<AdaptiveMethod>> methodsList;
        public String action;
    }

    private final AdaptiveCore core;
    private final AdaptiveRequest baseRequest;
    /**
     * The request built most recently; its operation tells isInitialState whether the job is still
     * at the init step, and error info attached to exceptions refers to it.
     */
    private AdaptiveRequest currentRequest;
    /**
     * Last server response; buildRequest takes the id from it for operations without an id policy,
     * and once it exists a later INIT_ADAPTIVE getSequences call returns it without a new
     * exchange.
     */
    private AdaptiveResponse currentResponse;
    /**
     * Union of all session data the server returned during this job, null until the first response
     * that carries some; getResult attaches it to the result.
     */
    private SessionData collectedSessionData;
    private final AdaptiveResult result;
    /**
     * Sequence name to AdaptiveResponse.AuthMethods, holding only the sequences that passed
     * filterSupportedSequences, in the order that filter visited them.
     */
    private LinkedHashMap currentAuthSequences;
    /**
     * Methods completed outside this job, queued by addCompletedMethod and read by the next
     * getSequences: External Auth entries are moved into the init request and removed, FIDO Auth
     * entries stay in the list.
     */
    private ArrayList quickMethods;
    private String userName;
    private final LeastChoice leastChoice;
    /**
     * Zero until getSequences sends its first init exchange; isStarted and isExpired measure from
     * it.
     */
    private long startTimeMillis;

    public AdaptiveJob(@NonNull AdaptiveCore core, @NonNull AdaptiveRequest baseRequest)
    {
        this.startTimeMillis = 0;
        this.leastChoice = new LeastChoice();
        this.core = core;
        this.baseRequest = baseRequest;
        // The result's operation is fixed from the base request: SUGGEST_REG for a registration
        // flow, AUTH otherwise.
        this.result = new AdaptiveResult(isRegistration() ? AdaptiveResult.AdaptiveOperation.SUGGEST_REG : AdaptiveResult.AdaptiveOperation.AUTH);
    }

    /**
     * Read on every call, so each request choice in this class follows the base request's
     * operation.
     */
    private boolean isRegistration() {
        return baseRequest.operation.registrationFlag;
    }

    /**
     * Sends the SETUP or VERIFY step for a method the UI asked to update, then records the first
     * user name of the response and, when the caller enabled quick auth, the quick data built from
     * the response method's message.
     */
    private void startMethod(Context context, AdaptiveMethod method, HashMap settings) {

        AdaptiveOperation operation = isRegistration() ? AdaptiveOperation.SETUP : AdaptiveOperation.VERIFY;

        AdaptiveRequest request = buildRequest(operation, settings);
        request.method = method;
        this.currentRequest = request;

        // currentResponse is replaced only by this exchange, so the reads below see the reply to
        // this request.
        exchangeRequest(settings);

        List<String> userNames = currentResponse.userNames;
        if (userNames != null && !userNames.isEmpty()) {
            userName = currentResponse.userNames.get(0);
        }
        // Only the presence of the key matters, not its value. The quick data is stored as its
        // Gson JSON text, or null when QuickData.fromServer returns null.
        if (settings != null && settings.containsKey("quickAuthEnable")) {
            if (currentResponse.method != null &&
                    currentResponse.method.data != null &&
                    currentResponse.method.data.has("message")) {
                QuickData quickData = QuickData.fromServer(currentResponse.method.data.get("message").getAsString(), context);
                result.quickData = quickData != null ? new com.google.gson.Gson().toJson(quickData) : null;
            }
        }

    }

    /**
     * For every FIDO Auth entry among the response's failed methods, hands its message to the
     * local FIDO client and then reports a DELETE_REG completion with the caller's quick-auth data
     * and the session's user name; other method types are ignored.
     */
    private void processFailedMethods(Context context, AppSDK2 api, AppSDK2.RPData rpData, HashMap settings) {
        List<AdaptiveMethod> failedMethods = getFailedMethods();
        if (failedMethods != null && !failedMethods.isEmpty()) {

            for (AdaptiveMethod method : failedMethods) {
                if ("FIDO Auth".equals(method.type)) {
                    if (method.data != null && method.data.has("message")) {
                        api.process(rpData, method.data.get("message").getAsString());
                    }
                    // The listener is notified even when the failed method carried no message to
                    // process.
                    IOperationResultListener.OperationData opData = new IOperationResultListener.OperationData();
                    opData.handle = null;
                    opData.quickData = (String) settings.get("quickAuthData");
                    opData.username = baseRequest.sessionData.get("userName");
                    OperationResultListener.getInstance(context).onComplete(OperationResultListener.ListenerOperationType.DELETE_REG, opData, settings);
                }
            }
        }

    }

    /**
     * Single round trip used by every step. The status is taken from the response code before
     * session data and message parsing, so it is already updated if the parser throws.
     */
    private void exchangeRequest(HashMap settings) {
        AdaptiveResponse response = core.sendAdaptiveRequest(currentRequest, settings);
        currentResponse = response;
        result.status = AdaptiveStatus.fromErrorCode(response.statusCode);

        SessionData sessionData = currentResponse.sessionData;
        if (sessionData != null) {
            // Session data goes into both maps: collectedSessionData feeds getResult, while
            // baseRequest.sessionData is cloned into every later request, so values returned here
            // travel with the next step.
            if (collectedSessionData == null)
                collectedSessionData = new SessionData();
            collectedSessionData.putAll(sessionData.getMap());
            baseRequest.sessionData.putAll(sessionData.getMap());
        }

        MessageStatusParser parser = new MessageStatusParser(result, currentRequest, currentResponse, core);
        parser.process();
    }

    /**
     * No duplicate check: adding the same method twice queues it twice.
     */
    public void addCompletedMethod(AdaptiveMethod method){
        if(quickMethods == null)
            quickMethods = new ArrayList<>();
        quickMethods.add(method);
    }

    /**
     * Keeps only the sequences in which every method has a UI in MethodUIFactory and every FIDO
     * Auth message passes a local policy check; returns null for null or empty input, but may
     * return an empty map when all sequences are dropped.
     */
    private LinkedHashMap filterSupportedSequences(HashMap sequences, ActivityProxy activityProxy, HashMap<String, String> systemOptions) {

        if (sequences == null || sequences.isEmpty())
            return null;

        LinkedHashMap<String, AdaptiveResponse.AuthMethods> result = new LinkedHashMap<>();

        HashMap<String, Boolean> disabledRPMap = new HashMap<>();

        // The output keeps the order in which this map yields its keys.
        for (Object key : sequences.keySet()) {
            AdaptiveResponse.AuthMethods authMethods = (AdaptiveResponse.AuthMethods) sequences.get(key);

            boolean rpDisabled = false;

            for (AdaptiveMethod method : authMethods.methods) {

                if (!MethodUIFactory.getInstance().isSupported(method.type)) {
                    //unsupported method -> do not include it to list of auth sequences
                    //do not process the rest authenticators
                    rpDisabled = true;
                    break;
                }

                if (method.type.equals("FIDO Auth")) {

                    // A FIDO Auth method without a message is not checked and does not disable its
                    // sequence.
                    String fidoMessage = FidoAuthMethodUI.getFidoMessage(method);

                    if (fidoMessage == null)
                        continue;

                    // disabledRPMap caches each message's outcome so a message shared by several
                    // sequences is processed once: if sequences A and B both use message M and M
                    // fails in A, M is stored as true and B is dropped without another process
                    // call.
                    if (!disabledRPMap.containsKey(fidoMessage)) {

                        //local process only. no remote server access.
                        AppSDK2.RPData rpData = new AppSDK2.RPData().setCallerActivityProxy(activityProxy).setCheckPolicy(true).setRemote(false);
                        AppSDKPlus.initRpDataWithExtras(rpData, systemOptions);

                        AppSDK2 api = new AppSDK2(activityProxy.getApplicationContext(), core.getConfig().protocolType);

                        // Any status other than SUCCESS from the local check disables the message.
                        if(!api.process(rpData, fidoMessage).status.equals(ResultType.SUCCESS)){
                            disabledRPMap.put(fidoMessage, true);
                            rpDisabled = true;
                            break;
                        }
                        else{
                            disabledRPMap.put(fidoMessage, false);
                            continue;
                        }
                    }
                    else if(disabledRPMap.get(fidoMessage)){
                        //this RP was previously disabled. there is no need to go deeper
                        rpDisabled = true;
                        break;
                    }
                }
            }

            if (!rpDisabled)
                result.put((String) key, authMethods);
        }

        return result;
    }

    /**
     * Returns new lists built from the filtered sequences in map order, so callers can reorder or
     * trim them without touching currentAuthSequences, though the methods inside are the same
     * objects; null before getMethods has filtered anything.
     */
    public List<List<AdaptiveMethod>> getCurrentAuthSequences(){
        if(currentAuthSequences == null)
            return null;

        ArrayList<List<AdaptiveMethod>> result = new ArrayList<>();
        for (Object key : currentAuthSequences.entrySet()){
            Map.Entry entry = (Map.Entry) key;
            result.add(new ArrayList<>(((AdaptiveResponse.AuthMethods)entry.getValue()).methods));
        }
        return result;

    }

    /**
     * Parses the last response's failed methods one by one with a plain Gson instance; entries
     * that fail to parse are logged and skipped, so the list can be shorter than the JSON array.
     * Returns null with no response or no failedMethods.
     */
    public List<AdaptiveMethod> getFailedMethods(){
        if(currentResponse == null)
            return null;

        if(currentResponse.failedMethods == null)
            return null;

        ArrayList<AdaptiveMethod> result = new ArrayList<>();

        for(JsonElement failedElement : currentResponse.failedMethods){

            try {
                result.add(new Gson().fromJson(failedElement, AdaptiveMethod.class));
            }
            catch (JsonSyntaxException exception){
                Logger.w("AdaptiveJob", "Malformed failed method", exception);
            }
        }

        return result;
    }

    /**
     * Runs getSequences, then returns null when the server already reports success (for
     * registration also partial success), meaning no methods remain to run. Only authentication
     * throws NO_MATCH when filtering leaves nothing.
     */
    public MethodsToVerify getMethods(ActivityProxy activityProxy, HashMap<String, String> settings) {
        getSequences(settings, activityProxy);

        AdaptiveStatus status = result.status;

        if (isRegistration()) {
            if (status == AdaptiveStatus.SUCCESS || status == AdaptiveStatus.PARTIAL_SUCCESS)
                return null;

            currentAuthSequences = filterSupportedSequences(currentResponse.authSequences, activityProxy, settings);
        } else {
            if (status == AdaptiveStatus.SUCCESS)
                return null;

            currentAuthSequences = filterSupportedSequences(currentResponse.authSequences, activityProxy, settings);

            if(currentAuthSequences == null || currentAuthSequences.isEmpty())
                throw core.attachErrorInfo(
                        new AppSDKException(ResultType.NO_MATCH, "No suitable Auth sequences"),
                        currentRequest, currentResponse);

        }

        // LeastChoice chooses from the filtered sequences; the rule set's action is copied onto
        // its answer afterwards.
        MethodsToVerify result = leastChoice.getMethods(currentAuthSequences);

        AdaptiveResponse.RuleSetResult ruleSetResult = currentResponse.ruleSetResult;
        if(ruleSetResult != null){
            result.action = ruleSetResult.action;
        }

        return result;
    }

    public List<AdaptiveMethod> getQuickMethods() {
        return quickMethods;
    }

    /**
     * Attaches the collected session data on each call, so the result reflects every response
     * received so far.
     */
    public AdaptiveResult getResult() {
        result.sessionData = collectedSessionData;
        return result;
    }

    /**
     * Sends the init exchange. An INIT_ADAPTIVE job that already has a response returns it at
     * once, with currentRequest replaced but nothing sent and startTimeMillis unchanged;
     * registration never takes this shortcut.
     */
    public AdaptiveResponse getSequences(HashMap<String, String> systemOptions, ActivityProxy activityProxy) {

        Context context = activityProxy.getApplicationContext();

        //init request are buffered for fast start (when InitAdaptiveResponse already fetched and ready).
        //for registration the buffering is not applied
        AdaptiveOperation initOperation = isRegistration() ? AdaptiveOperation.INIT_ADAPTIVE_REG : AdaptiveOperation.INIT_ADAPTIVE;

        AdaptiveRequest initRequest = buildRequest(initOperation, systemOptions);
        this.currentRequest = initRequest;


        if (currentRequest.operation == AdaptiveOperation.INIT_ADAPTIVE && currentResponse != null)
            return currentResponse;

        // Set before the exchange, so isExpired counts from the moment the init request is
        // prepared.
        startTimeMillis = System.currentTimeMillis();

        if(quickMethods != null){
            Iterator<AdaptiveMethod> iterator = quickMethods.iterator();
            while (iterator.hasNext()){
                AdaptiveMethod method = iterator.next();
                // A queued FIDO Auth method supplies the init message from its description, so the
                // local initOperation below is skipped; with several, the last one wins. Queued
                // External Auth methods are moved into the request's completedMethods.
                switch (method.type){
                    case "FIDO Auth":
                        currentRequest.message = method.description;
                        break;

                    case "External Auth":
                        List<AdaptiveMethod> completedMethods = currentRequest.completedMethods;

                        if(completedMethods == null)
                            completedMethods = new ArrayList<>();
                        completedMethods.add(method);
                        currentRequest.completedMethods = completedMethods;
                        iterator.remove();
                        break;
                }
            }
        }

        //init message, one for all sequences
        AppSDK2.RPData rpData= new AppSDK2.RPData().setCallerActivityProxy(activityProxy).setCheckPolicy(false).setRemote(false);
        AppSDKPlus.initRpDataWithExtras(rpData, systemOptions);
        AppSDK2 api = new AppSDK2(context, core.getConfig().protocolType);
        // Only when no queued FIDO message was set: the local client builds an AUTH init message
        // for INIT_ADAPTIVE and a REG message for INIT_ADAPTIVE_REG.
        if (currentRequest.message == null) {
            currentRequest.message = api.initOperation(currentRequest.operation == AdaptiveOperation.INIT_ADAPTIVE ? AppSDK2.Operation.AUTH: AppSDK2.Operation.REG, rpData).message;
        }
        try {
            exchangeRequest(systemOptions);
        }
        catch (AppSDKException ex){
            if(currentResponse != null)
                processFailedMethods(context, api, rpData, systemOptions);
            throw ex;
        }

        //completed methods after probe
        List<AdaptiveMethod> completedMethods = currentResponse.completedMethods;
        if(completedMethods != null){
            (result).completedMethods.addAll(completedMethods);
        }

        processFailedMethods(context, api, rpData, systemOptions);

        return currentResponse;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Only a job still at its init step can expire. adaptiveTimeout is read as seconds: with 300
     * the job expires once more than 300000 ms have passed since startTimeMillis.
     */
    public boolean isExpired(Context context){
        if(!isInitialState())
            return false;

        long timeout = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.adaptiveTimeout).getAsInt();

        long currentTime = System.currentTimeMillis();

        return (currentTime - startTimeMillis) > timeout*1000;
    }

    /**
     * True once a response exists whose status is anything but INCOMPLETE.
     */
    public boolean isFinalized() {
        return currentResponse != null && AdaptiveStatus.fromErrorCode(currentResponse.statusCode) != AdaptiveStatus.INCOMPLETE;
    }

    /**
     * True while the latest request is INIT_ADAPTIVE or INIT_ADAPTIVE_REG; false before any
     * request is built.
     */
    public boolean isInitialState() {
        return (currentRequest != null) && ((currentRequest.operation == AdaptiveOperation.INIT_ADAPTIVE) || (currentRequest.operation == AdaptiveOperation.INIT_ADAPTIVE_REG));
    }

    public boolean isStarted(){
        return startTimeMillis != 0;
    }

    /**
     * Registers a FIDO authenticator for the given method, writing the method name as policyName
     * into the options JSON of settings; other options keys are kept, and a non-null settings map
     * is changed in place, so the caller sees the updated options.
     */
    public void processFidoReg(ActivityProxy activityProxy, AdaptiveMethod method, HashMap<String, String> settings) {
        if(settings == null)
            settings = new HashMap<>();

        JsonObject options;

        if(settings.containsKey("options")){
            options = JsonParser.parseString(settings.get("options")).getAsJsonObject();
        }
        else{
            options = new JsonObject();
        }

        //here we already know the name of a profile. let's set it.
        options.addProperty("policyName", method.name);
        settings.put("options", options.toString());

        AppSDKPlus api = new AppSDKPlus(this.core.getConfig(), activityProxy.getApplicationContext());
        AuthenticationData authenticationData = api.register(activityProxy, baseRequest.sessionData, settings);

        // The authentication data, the completed method and LeastChoice's view of started
        // sequences are updated only after register returns.
        result.setAuthenticationData(authenticationData);
        (result).completedMethods.add(method);
        leastChoice.updateStartedSequences(method, currentAuthSequences);
    }

    /**
     * Drives one method group through the UI state machine: OP_INIT shows the UI and sends
     * INIT_SETUP or INIT_VERIFY, OP_UPDATE sends SETUP or VERIFY, OP_SUCCESS finishes and returns
     * the shared result, OP_CANCEL and OP_LOCKED throw. After each handled state the next one
     * comes from methodUI.getUpdateData; the loop ends only by returning or throwing.
     */
    public AdaptiveResult processMethod(ActivityProxy activityProxy, List<AdaptiveMethod> group, HashMap<String, String> systemOptions) {

        Context context = activityProxy.getApplicationContext();

        // Only the first method of the group is sent to the server. The clone is shallow, so
        // initialMethod shares its data object with the group's first method and changes to data
        // show through to it.
        final AdaptiveMethod initialMethod = group.get(0).clone();

        IMethodUI.OperationType optype = isRegistration() ? IMethodUI.OperationType.REGISTRATION: IMethodUI.OperationType.AUTHENTICATION;

        IMethodUI methodUI = MethodUIFactory.getInstance().createMethodUI(activityProxy, initialMethod.type, systemOptions, baseRequest.sessionData);

        IMethodUI.OperationState opState = IMethodUI.OperationState.OP_INIT;

        while (true) {
            switch (opState) {
                case OP_SUCCESS:
                    if(currentAuthSequences != null)
                        leastChoice.updateStartedSequences(initialMethod, currentAuthSequences);
                    methodUI.finish(currentResponse.method);

                    (result).completedMethods.add(initialMethod);
                    return result;

                case OP_UPDATE:
                    try {
                        startMethod(context, initialMethod, systemOptions);
                    }
                    catch (AppSDKException e) {
                        //a password-based external auth failure is not rethrown,
                        //the method is marked as FAILED instead

                        if(ExternalAuthHelper.isPasswordBasedExternalAuthFailure(initialMethod, e)){
                            initialMethod.state = "FAILED";
                            initialMethod.data.add("additionalErrorInfo", e.getAdditionalData().get("additionalErrorInfo"));
                        }
                        else{
                            //in this case, we must finalize method ui, as otherwise the execution will be terminated by an exception
                            methodUI.finish(currentResponse.method);
                            throw e;
                        }
                    }

                    break;

                case OP_CANCEL:
                    // A cancel request is sent only when the server has issued a status handle for
                    // the method and the job has moved past its init step; in every case the
                    // cancel ends in a USER_CANCELED exception.
                    if (initialMethod.statusHandle != null && !isInitialState()) {
                        AdaptiveOperation operation = isRegistration() ? AdaptiveOperation.CANCEL_SETUP : AdaptiveOperation.CANCEL_VERIFY;

                        AdaptiveRequest request = buildRequest(operation, systemOptions);
                        request.method = initialMethod;
                        this.currentRequest = request;
                        exchangeRequest(systemOptions);
                        this.result.status = AdaptiveStatus.USER_CANCELED;
                    }

                    throw core.
                            attachErrorInfo(
                                AdaptiveErrorInfoHelper.getAppSDKException(
                                        AdaptiveStatus.USER_CANCELED, context)
                                        .setSubSystem(AppSDKException.SubSystem.NON_FIDO),
                                    this.currentRequest, this.currentResponse);

                case OP_INIT:
                    // Anti-hammering settings come from otpConfig when present; each of the three
                    // keys is optional and overrides only the setting it names.
                    AdaptiveAntiHammering antiHammering = AdaptiveAntiHammering.getInstance(context, group);

                    JsonElement otpConfig = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.otpConfig);
                    if (otpConfig != null) {
                        JsonObject configObj = otpConfig.getAsJsonObject();

                        if (configObj.has("maxFalseAttempts"))
                            antiHammering.setMaxFalseAttemptsCount(configObj.get("maxFalseAttempts").getAsInt());

                        if (configObj.has("probationPeriod"))
                            antiHammering.setProbationPeriod(configObj.get("probationPeriod").getAsInt());

                        if (configObj.has("lockoutPeriod"))
                            antiHammering.setLockoutPeriod(configObj.get("lockoutPeriod").getAsInt());
                    }

                    boolean locked = false;

                    // Lockout applies only to authentication; during registration no method is
                    // checked.
                    if (!isRegistration()) {
                        //any locked method in the group blocks it
                        for (AdaptiveMethod method : group) {
                            locked |= antiHammering.getLockedState(method.type) > 0;
                        }
                    }

                    // A locked group first shows the LOCKED state in the UI through a placeholder
                    // method, then moves to OP_LOCKED, which throws MAX_ATTEMPTS_REACHED.
                    if (locked) {
                        AdaptiveMethod method = new AdaptiveMethod();
                        method.data = null;
                        method.state = AdaptiveMethod.STATE_LOCKED;
                        methodUI.getUpdateData(method);
                    }

                    opState = locked? IMethodUI.OperationState.OP_LOCKED : methodUI.getInitData(group, initialMethod, optype);

                    // continue skips the getUpdateData call at the end of the loop, so the switch
                    // handles OP_LOCKED or OP_CANCEL next.
                    if (locked || opState.equals(IMethodUI.OperationState.OP_CANCEL))
                        continue;

                    // A method already PENDING needs no init request; break goes straight to
                    // getUpdateData.
                    if (AdaptiveMethod.STATE_PENDING.equals(initialMethod.state))
                        break;

                    AdaptiveOperation operation = isRegistration() ? AdaptiveOperation.INIT_SETUP : AdaptiveOperation.INIT_VERIFY;

                    AdaptiveRequest request = buildRequest(operation, systemOptions);
                    request.method = initialMethod;
                    this.currentRequest = request;

                    // request.method is initialMethod, so the caller's authNotificationText is
                    // written into that method's data for out-of-band verification.
                    if(currentRequest.operation == AdaptiveOperation.INIT_VERIFY && initialMethod.type.equals("FIDO OOB Auth")){
                        String authNotificationText = systemOptions.get("authNotificationText");

                        currentRequest.method.data.addProperty("authNotificationText", authNotificationText);
                    }

                    // For registration the local client's REG init message travels in the method
                    // data.
                    if(isRegistration()){
                        AppSDK2.RPData rpData= new AppSDK2.RPData().setCallerActivityProxy(activityProxy).setCheckPolicy(false).setRemote(false);
                        AppSDKPlus.initRpDataWithExtras(rpData, systemOptions);
                        AppSDK2 api = new AppSDK2(activityProxy.getApplicationContext(), this.core.getConfig().protocolType);
                        String message = api.initOperation(AppSDK2.Operation.REG, rpData).message;

                        if(message != null)
                            this.currentRequest.method.data.addProperty("message", message);
                    }

                    exchangeRequest(systemOptions);
                    break;

                case OP_LOCKED:
                    // The status is set to MAX_ATTEMPTS_REACHED while building the exception, so
                    // getResult reports it afterwards.
                    throw core.attachErrorInfo(AdaptiveErrorInfoHelper.getAppSDKException(this.result.status = AdaptiveStatus.MAX_ATTEMPTS_REACHED, context).setSubSystem(AppSDKException.SubSystem.NON_FIDO), this.currentRequest, this.currentResponse);
            }

            opState = methodUI.getUpdateData(initialMethod);
        }

    }

    /**
     * Restores the status from the last response's code, undoing a status set locally such as
     * USER_CANCELED or MAX_ATTEMPTS_REACHED; needs a response to exist.
     */
    public void resetLastError(){
        result.status = AdaptiveStatus.fromErrorCode(currentResponse.statusCode);
    }

    /**
     * Merged into the base request only, so the values go with every later request but are not
     * added to collectedSessionData.
     */
    public void updateSessionData(SessionData sessionData) {
        baseRequest.sessionData.putAll(sessionData.getMap());
    }

    /**
     * Each request is a clone of the base request with the operation set. Its id follows the
     * operation's idPolicy: FALSE sends no id, TRUE generates a new correlation id, null reuses
     * the last response's id; INIT_VERIFY has a null policy and so carries the id of the response
     * before it.
     */
    private AdaptiveRequest buildRequest(AdaptiveOperation operation, HashMap<String, String> extraDataOrNull) {

        AdaptiveRequest request = baseRequest.clone();
        request.operation = operation;

        AdaptiveResponse lastResponse = currentResponse;

        String id = null;
        if (Boolean.FALSE.equals(operation.idPolicy))
            id = null;
        else if (Boolean.TRUE.equals(operation.idPolicy))
            id = AdaptiveCore.generateCorrelationId(extraDataOrNull);
        else
            id = lastResponse.id;

        request.id = id;

        // Without extra data, the rule set name, context data and options keep the values cloned
        // from the base request.
        if (extraDataOrNull == null)
            return request;


        if (extraDataOrNull.containsKey("ruleSetName"))
            request.ruleSetName = extraDataOrNull.get("ruleSetName");

        // contextData and options arrive as JSON strings; malformed text becomes a FAILURE
        // AppSDKException with the current request and response attached.
        if (extraDataOrNull.containsKey("contextData")) {
            try {
                request.contextData = new Gson().fromJson(extraDataOrNull.get("contextData"), JsonObject.class);
            } catch (JsonSyntaxException ex) {
                throw core.attachErrorInfo(new AppSDKException(ResultType.FAILURE, "Invalid json on context data", ex), currentRequest, currentResponse);
            }
        }

        if (extraDataOrNull.containsKey("options")) {
            try {
                request.optionsData = new Gson().fromJson(extraDataOrNull.get("options"), JsonObject.class);
            } catch (JsonSyntaxException ex) {
                throw core.attachErrorInfo(new AppSDKException(ResultType.FAILURE, "Invalid json on key options", ex), currentRequest, currentResponse);
            }
        }

        return request;
    }
}
