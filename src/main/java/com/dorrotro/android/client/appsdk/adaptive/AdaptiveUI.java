/*
 * Provides the public entry points for adaptive sign-up, registration, authentication,
 * transactions and QR out-of-band flows, all configured by one AppSdkPlusConfig. Fragment getters
 * only build a controller and hand it to a UI factory. The blocking methods start a controller and
 * park the calling thread on a zero-permit semaphore. A promise callback then stores a result or
 * an AppSDKException in a PromiseResult and releases one permit. The deprecated Activity overloads
 * wrap the activity in an ActivityProxy, delegate, and finish the proxy in a finally block.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AdaptiveAuthActivity;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AdaptiveAuthUIFactory;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AdaptiveAuthenticate;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.BaseAdaptiveAuthFragment;
import com.dorrotro.android.client.appsdk.adaptive.register.AdaptiveRegUIFactory;
import com.dorrotro.android.client.appsdk.adaptive.register.AdaptiveRegister;
import com.dorrotro.android.client.appsdk.adaptive.register.RegistrationController;
import com.dorrotro.android.client.appsdk.adaptive.signup.BaseSignUpFragment;
import com.dorrotro.android.client.appsdk.adaptive.signup.SignUpActivity;
import com.dorrotro.android.client.appsdk.adaptive.signup.SignUpController;
import com.dorrotro.android.client.appsdk.adaptive.signup.SignUpUIFactory;
import com.dorrotro.android.client.appsdk.adaptive.suggest.BaseSuggestRegFragment;
import com.dorrotro.android.client.appsdk.adaptive.suggest.SuggestPlatformAuthenticator;
import com.dorrotro.android.client.appsdk.adaptive.suggest.SuggestRegUIFactory;
import com.dorrotro.android.client.appsdk.adaptive.suggest.SuggestRegistrationActivity;
import com.dorrotro.android.client.appsdk.adaptive.suggest.SuggestRegistrationController;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.AuthenticationData;
import com.dorrotro.android.client.appsdk_plus.QRCodeSession;
import com.dorrotro.android.client.appsdk_plus.RestResponse;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;
import java.util.concurrent.Semaphore;

/**
 * Entry point with convenience methods for the adaptive AppSDK functionality.<br>
 * It contains methods that register and authenticate a user.
 */
public class AdaptiveUI {
    /**
     * Starts at zero permits, so acquire blocks until a callback releases. In each flow, exactly
     * one terminal callback releases: onAuthResult for non-INCOMPLETE statuses, or
     * onAuthCompleted, onAuthFailed, onAuthError, onSignUpCompleted or onSignUpFailed. The permit
     * count is shared by every blocking call on this instance.
     */
    private final Semaphore semaphore = new Semaphore(0, true);

    /**
     * Passed unchanged to every controller, AppSDKPlus and AdaptiveAuthenticate created here.
     */
    private final AppSdkPlusConfig config;

    /**
     * @deprecated
     * Use {@link #authenticate(ActivityProxy, SessionData, HashMap)} instead.
     *
     * @param activity      activity that is wrapped into an {@link ActivityProxy}
     * @param sessionData   Authentication session
     * @param uiCallbackMap (optional) parameters passed on to the authentication
     */
    @Deprecated
    public AdaptiveResult authenticate(Activity activity, SessionData sessionData, HashMap<String, String> uiCallbackMap) {
        // The proxy is finished in finally, so it is closed whether authenticate returns or
        // throws.
        ActivityProxy proxy = ActivityProxy.createFromActivity(activity);
        try {
            return authenticate(proxy, sessionData, uiCallbackMap);
        } finally {
            proxy.finish();
        }
    }


    /**
     * @deprecated
     * Use {@link #authenticateQr(SessionData, ActivityProxy, HashMap)} instead.
     *
     */
    @Deprecated
    public AdaptiveResult authenticateQr(SessionData sessionData, Activity activity, HashMap<String, String> uiCallbackMap) {
        ActivityProxy proxy = ActivityProxy.createFromActivity(activity);
        try {
            return authenticateQr(sessionData, proxy, uiCallbackMap);
        } finally {
            proxy.finish();
        }
    }

    /**
     * @deprecated
     * Use {@link #checkAuthPossible(ActivityProxy, SessionData, HashMap)} instead.
     */
    @Deprecated
    public void checkAuthPossible(Activity activity, SessionData sessionData, HashMap<String, String> uiCallbackMap) {
        ActivityProxy proxy = ActivityProxy.createFromActivity(activity);
        try {
            checkAuthPossible(proxy, sessionData, uiCallbackMap);
        } finally {
            proxy.finish();
        }
    }

    /**
     * @deprecated
     * Use {@link #checkTransPossible(ActivityProxy, SessionData, String, HashMap)} instead.
     */
    @Deprecated
    public void checkTransPossible(Activity activity, SessionData sessionData, String transactionId, HashMap<String, String> uiCallbackMap) {
        ActivityProxy proxy = ActivityProxy.createFromActivity(activity);
        try {
            checkTransPossible(proxy, sessionData, transactionId, uiCallbackMap);
        } finally {
            proxy.finish();
        }
    }

    /**
     * Error path of the modal second authentication stage. The exception is stored before the
     * release, and the release/acquire pair makes it visible to the thread waiting in
     * runAuthentication, which then rethrows it.
     */
    private Object onAuthFailed(AdaptiveAuthActivity.PromiseResult promiseResult, BaseAdaptiveAuthFragment adaptiveAuthFragment, Object result) {
        promiseResult.exception = (AppSDKException) result;

        // Closes the modal fragment that onAuthResult opened, before waking the waiting thread.
        adaptiveAuthFragment.closeModal();

        semaphore.release();
        return null;
    }

    /**
     * Sign-up counterpart of onAuthFailed: stores the exception, closes the modal sign-up
     * fragment, then releases the waiter in signUp.
     */
    private Object onSignUpFailed(SignUpActivity.PromiseResult promiseResult, BaseSignUpFragment signUpFragment, Object result) {
        promiseResult.exception = (AppSDKException) result;

        signUpFragment.closeModal();

        semaphore.release();
        return null;
    }

    /**
     * Shows the QR-Code session through the "FIDO OOB Auth" method UI and waits until it completes.
     *
     * @throws AppSDKException when waiting for the QR-Code result fails or is canceled
     */

    private static AdaptiveResult runQrOobAuth(ActivityProxy activityProxy, QRCodeSession qrCodeSession, HashMap<String, String> uiCallbackMap) {
        // The UI is created for the method name "FIDO OOB Auth" for both authentication and
        // registration QR sessions.
        IMethodUI methodUI = MethodUIFactory.getInstance().createMethodUI(activityProxy, "FIDO OOB Auth", uiCallbackMap, null);

        // This local method object carries state and data to the UI. The same instance is mutated
        // and re-sent at each step, and it ends up in completedMethods.
        final AdaptiveMethod method = new AdaptiveMethod("FIDO OOB Auth", null);
        method.state = "AWAITING_USER_ACTION";
        Gson gson = new GsonBuilder().create();
        method.data = new JsonObject();
        // Serializes the session's ModeResult to a JSON tree with Gson and stores it under
        // "modeResult". It is pushed to the UI once before waiting starts.
        method.data.add("modeResult", gson.toJsonTree(qrCodeSession.getModeResult(), RestResponse.ModeResult.class).getAsJsonObject());
        methodUI.getUpdateData(method);
        try {
            // waitForResult blocks on the QR session. The listener's isCanceled reuses
            // getUpdateData, so every cancellation check also re-sends the current method state to
            // the UI.
            qrCodeSession.waitForResult(new QRCodeSession.IOnQRPendingListener() {
                @Override
                public boolean isCanceled() {
                    return methodUI.getUpdateData(method) == IMethodUI.OperationState.OP_CANCEL;
                }

                @Override
                public void onPending(JsonObject additionalInfo) {
                    JsonObject jo = new JsonObject();
                    jo.add("additionalInfo", additionalInfo);
                    method.state = "PENDING";
                    method.data = jo;
                    methodUI.getUpdateData(method);
                }
            });
        } catch (AppSDKException e) {
            // Any AppSDKException from the wait, not only a user cancel, is shown to the UI as
            // CANCELLED before the same exception is rethrown unchanged.
            method.state = "CANCELLED";
            methodUI.getUpdateData(method);
            throw e;
        }
        // Reached only when waitForResult returns normally.
        method.state = "SUCCEEDED";
        methodUI.getUpdateData(method);

        final AuthenticationData authenticationData = qrCodeSession.getAuthenticationData();
        // Replaces whatever additionalInfo the session's authentication data held with an empty
        // JSON object.
        authenticationData.additionalInfo = new JsonObject();
        // The result always has status SUCCESS and exactly one completed method, the "FIDO OOB
        // Auth" method.
        AdaptiveResult sdkResult = new AdaptiveResult(authenticationData);

        sdkResult.completedMethods.add(method);
        sdkResult.status = AdaptiveStatus.SUCCESS;
        return sdkResult;
    }

    /**
     * Creates a sign-up fragment that can be embedded in an activity layout.
     *
     * @param uiCallbackMap (optional) parameters passed on to the sign-up controller
     * @return the {@link BaseSignUpFragment}
     */
    public BaseSignUpFragment getSignUpFragment(HashMap<String, String> uiCallbackMap) {
        // A new controller is built per call, so each returned fragment has its own controller
        // state.
        SignUpController controller = new SignUpController(config, uiCallbackMap);
        return SignUpUIFactory.getInstance().createSignUpFragment(controller);
    }

    /**
     * Creates a registration fragment for the given session.
     *
     * @param uiCallbackMap (optional) parameters passed on to the registration controller
     * @return the registration fragment
     */
    public Fragment getRegistrationFragment(SessionData sessionData, HashMap<String, String> uiCallbackMap) {
        // The registration controller gets the session, the shared config and the callback map;
        // the factory decides the concrete fragment type.
        return AdaptiveRegUIFactory.getInstance().createFragment(new RegistrationController(sessionData, config, uiCallbackMap));
    }

    /**
     * Creates a suggest-registration fragment for the given session.
     *
     * @param noAuth passed to {@link BaseSuggestRegFragment#setAutoStartRegistration}
     */
    public BaseSuggestRegFragment getSuggestRegFragment(SessionData sessionData, HashMap<String, String> uiCallbackMap, boolean noAuth) {
        SuggestRegistrationController controller = new SuggestRegistrationController(sessionData, config, uiCallbackMap);
        // setAutoStartRegistration returns the fragment, which lets the configured fragment be
        // returned in one expression.
        return SuggestRegUIFactory.getInstance().createFragment(controller).setAutoStartRegistration(noAuth);
    }

    /**
     * Simplified version of {@link #getAuthenticationFragment(SessionData, String, HashMap, HashMap, HashMap)}
     * without policy settings and method policies.
     *
     * @param sessionData   Authentication session.
     * @param transactionId Used to pass the transactionID to authentication session.
     * @param uiCallbackMap (optional) parameters passed on to the authentication controller.
     * @return the {@link BaseAdaptiveAuthFragment}
     */
    public BaseAdaptiveAuthFragment getAuthenticationFragment(SessionData sessionData, String transactionId, HashMap<String, String> uiCallbackMap) {
        // Delegates with null policy settings and null method policies.
        return this.getAuthenticationFragment(sessionData, transactionId, uiCallbackMap, null, null);
    }

    /**
     * Creates the authentication fragment.
     *
     * @param sessionData       Authentication session.
     * @param transactionId     (optional) to pass transactionID to authentication session.
     * @param uiCallbackMap     (optional) parameters passed on to the authentication controller.
     * @param policySettingsMap (optional) policy settings for the authentication.
     * @param methodPolicyMap   (optional) policies for certain authentication methods.
     * @return the {@link BaseAdaptiveAuthFragment}
     */
    public BaseAdaptiveAuthFragment getAuthenticationFragment(SessionData sessionData, String transactionId, HashMap<String, String> uiCallbackMap, HashMap<String, String> policySettingsMap, HashMap<String, String> methodPolicyMap) {
        // All five arguments go to one controller, which the factory wraps in an authentication
        // fragment.
        AuthenticationController authenticationController = new AuthenticationController(sessionData, config, transactionId, uiCallbackMap, policySettingsMap, methodPolicyMap);
        return AdaptiveAuthUIFactory.getInstance().createAuthFragment(authenticationController);
    }

    /**
     * @deprecated
     * Use {@link #getSuggestRegFragment(SessionData, HashMap, boolean)} instead.
     */
    @Deprecated
    public BaseSuggestRegFragment getSuggestRegFragment(SessionData sessionData, Activity activity, HashMap<String, String> uiCallbackMap, boolean noAuth) {
        // Delegates with the same session, map and flag.
        return getSuggestRegFragment(sessionData, uiCallbackMap, noAuth);
    }


    /**
     * @deprecated
     * Use {@link #getAuthenticationFragment(SessionData, String, HashMap)} instead.
     */
    @Deprecated
    public BaseAdaptiveAuthFragment getAuthenticationFragment(SessionData sessionData, Activity activity, String transactionId, HashMap<String, String> uiCallbackMap) {
        // Delegates with the same session, transaction id and map.
        return this.getAuthenticationFragment(sessionData, transactionId, uiCallbackMap);
    }

    /**
     * @deprecated
     * Use {@link #getRegistrationFragment(SessionData,  HashMap)} instead.
     */
    @Deprecated
    public Fragment getRegistrationFragment(SessionData sessionData, Activity activity, HashMap<String, String> uiCallbackMap) {
        // Delegates with the same session and map.
        return getRegistrationFragment(sessionData, uiCallbackMap);
    }


    /**
     * Resets the settings of the suggest platform authenticator.
     *
     * @param context application context
     */
    public void resetSuggestRegister(Context context) {
        // A fresh SuggestPlatformAuthenticator is built from the given context on each call.
        SuggestPlatformAuthenticator suggestPlatformAuthenticator = new SuggestPlatformAuthenticator(context);
        suggestPlatformAuthenticator.resetSettings();
    }

    /**
     * Resets the settings of the suggest platform authenticator.
     *
     * @param context            application context
     * @param resetPolicySetting passed on to {@link SuggestPlatformAuthenticator#resetSettings(boolean)}
     */
    public void resetSuggestRegister(Context context, boolean resetPolicySetting) {
        SuggestPlatformAuthenticator suggestPlatformAuthenticator = new SuggestPlatformAuthenticator(context);
        // Same as the one-argument reset, but passes the flag through to resetSettings.
        suggestPlatformAuthenticator.resetSettings(resetPolicySetting);
    }

    /**
     * @param activity      activity that is wrapped into an {@link ActivityProxy}
     * @param sessionData   Authentication session
     * @param uiCallbackMap (optional) can be used to pass additional parameters to methods
     * @deprecated
     * Use {@link #suggestRegister(ActivityProxy, SessionData, HashMap)} instead.
     */
    @Deprecated
    public AdaptiveResult suggestRegister(Activity activity, SessionData sessionData, HashMap<String, String> uiCallbackMap) {
        ActivityProxy proxy = ActivityProxy.createFromActivity(activity);
        try {
            return suggestRegister(proxy, sessionData, uiCallbackMap);
        } finally {
            proxy.finish();
        }
    }


    /**
     * @deprecated
     * Use {@link #register(ActivityProxy, String, SessionData, HashMap)} instead.
     */
    @Deprecated
    public AdaptiveResult register(Activity activity, String registrationId, SessionData sessionData, HashMap<String, String> uiCallbackMap) {
        final ActivityProxy proxy = ActivityProxy.createFromActivity(activity);
        try {
            return register(proxy, registrationId, sessionData, uiCallbackMap);
        } finally {
            proxy.finish();
        }
    }

    /**
     * @deprecated
     * Use {@link #registerQr(SessionData, ActivityProxy, HashMap)} instead.
     */
    @Deprecated
    public AdaptiveResult registerQr(SessionData sessionData, Activity activity, HashMap<String, String> uiCallbackMap) {
        ActivityProxy proxy = ActivityProxy.createFromActivity(activity);
        try {
            return registerQr(sessionData, proxy, uiCallbackMap);
        } finally {
            proxy.finish();
        }
    }

    /**
     * @deprecated
     * Use {@link #transact(ActivityProxy, String, SessionData, HashMap)} instead.
     */
    @Deprecated
    public AdaptiveResult transact(Activity activity, String transactionId, SessionData sessionData, HashMap<String, String> uiCallbackMap) {
        ActivityProxy proxy = ActivityProxy.createFromActivity(activity);
        try {
            return transact(proxy, transactionId, sessionData, uiCallbackMap);
        } finally {
            proxy.finish();
        }
    }

    /**
     * Authenticates without a transaction ID and blocks until the result is available.
     */
    public AdaptiveResult authenticate(ActivityProxy activityProxy, SessionData sessionData, HashMap<String, String> uiCallbackMap) {
        // A null transaction id is what separates plain authentication from transact, which
        // requires a non-empty id.
        return runAuthentication(activityProxy, null/*transactionId*/, sessionData, uiCallbackMap);
    }

    public AdaptiveResult authenticateQr(SessionData sessionData, ActivityProxy activityProxy, HashMap<String, String> uiCallbackMap) {
        // The SDK object is built from the proxy's application context. The QR session it returns
        // is driven by runQrOobAuth, which blocks until the session finishes.
        AppSDKPlus appSDKPlus = new AppSDKPlus(config, activityProxy.getApplicationContext());
        QRCodeSession qrCodeSession = appSDKPlus.getQRCodeForAuth(sessionData, uiCallbackMap);
        return runQrOobAuth(activityProxy, qrCodeSession, uiCallbackMap);
    }

    public void checkAuthPossible(ActivityProxy activityProxy, SessionData sessionData, HashMap<String, String> uiCallbackMap) {
        final AdaptiveAuthenticate adaptiveAuthenticate = new AdaptiveAuthenticate(config);
        // Checks with a null transaction id. Nothing is returned, so the caller learns the outcome
        // only through whatever checkPossible does or throws.
        adaptiveAuthenticate.checkPossible(activityProxy, null, sessionData, uiCallbackMap);
    }


    public void checkTransPossible(ActivityProxy activityProxy, SessionData sessionData, String transactionId, HashMap<String, String> uiCallbackMap) {
        // Rejects null and empty ids before any SDK object is built; for example, "" throws
        // IllegalArgumentException.
        if (transactionId == null || transactionId.isEmpty()) {
            throw new IllegalArgumentException("TransactionID could not be null or empty");
        }

        final AdaptiveAuthenticate adaptiveAuthenticate = new AdaptiveAuthenticate(config);
        adaptiveAuthenticate.checkPossible(activityProxy, transactionId, sessionData, uiCallbackMap);
    }

    public AdaptiveResult register(ActivityProxy activityProxy, String registrationId, SessionData sessionData, HashMap<String, String> uiCallbackMap) {
        AdaptiveRegister regobj = new AdaptiveRegister(config);
        // Runs registration through AdaptiveRegister with the proxy, session and registration id.
        return regobj.process(activityProxy, sessionData, registrationId);
    }

    public AdaptiveResult registerQr(SessionData sessionData, ActivityProxy activityProxy, HashMap<String, String> uiCallbackMap) {
        AppSDKPlus appSDKPlus = new AppSDKPlus(config, activityProxy.getApplicationContext());
        // Same flow as authenticateQr, but the QR session is requested for registration.
        QRCodeSession qrCodeSession = appSDKPlus.getQRCodeForReg(sessionData, uiCallbackMap);
        return runQrOobAuth(activityProxy, qrCodeSession, uiCallbackMap);
    }

    public AdaptiveResult suggestRegister(ActivityProxy activity, SessionData sessionData, HashMap<String, String> uiCallbackMap) {
        if (uiCallbackMap == null) {
            // A null map is replaced by an empty one, so IntentData always receives a non-null
            // map.
            uiCallbackMap = new HashMap<String, String>();
        }

        Intent intent = activity.createIntent(SuggestRegistrationActivity.class);

        SuggestRegistrationActivity.IntentData intentData = new SuggestRegistrationActivity.IntentData(this, sessionData, uiCallbackMap);

        SuggestRegistrationActivity.PromiseResult promiseResult;
        // The proxy starts SuggestRegistrationActivity with the intent data, and the object it
        // returns is taken as that activity's PromiseResult.
        promiseResult = (SuggestRegistrationActivity.PromiseResult) activity.startActivityForResult(intent, intentData);
        AdaptiveResult adaptiveResult = promiseResult.adaptiveResult;

        // A null adaptiveResult is treated as failure and the stored exception is thrown. If that
        // exception is also null, the throw raises NullPointerException.
        if (adaptiveResult == null) {
            throw promiseResult.exception;
        }

        return adaptiveResult;
    }

    public AdaptiveResult transact(ActivityProxy activityProxy, String transactionId, SessionData sessionData, HashMap<String, String> uiCallbackMap) {
        // Same validation as checkTransPossible; a transaction must carry a non-empty id.
        if (transactionId == null || transactionId.isEmpty()) {
            throw new IllegalArgumentException("TransactionID could not be null or empty");
        }

        return runAuthentication(activityProxy, transactionId, sessionData, uiCallbackMap);
    }

    /**
     * Shared by authenticate (null id) and transact (non-null id). Starts the controller on the
     * proxy's worker activity with AUTO_ANY, registers result and error callbacks, and then
     * blocks. The callbacks may open a second, modal stage before the semaphore is released.
     */
    private AdaptiveResult runAuthentication(ActivityProxy activityProxy, String transactionId, SessionData sessionData, HashMap uiCallbackMap) {
        final AdaptiveAuthActivity.PromiseResult promiseResult = new AdaptiveAuthActivity.PromiseResult();

        AuthenticationController authenticationController = new AuthenticationController(sessionData, config, transactionId, uiCallbackMap, null, null);

        final Activity workerActivity = activityProxy.getWorkerActivity();
        authenticationController.enable(workerActivity, AuthenticationController.AutoStart.AUTO_ANY)
                .then(result -> onAuthResult(authenticationController, workerActivity, promiseResult, result))
                .error(result -> onAuthError(promiseResult, result));

        try {
            // Blocks until one of the terminal callbacks releases a permit. An interrupt becomes
            // an IllegalStateException that carries the InterruptedException as its cause.
            semaphore.acquire();
        } catch (InterruptedException e) {
            throw new IllegalStateException("AdaptiveUI waiting thread interrupted", e);
        }

        // The exception is checked first. Otherwise the result from the first stage or from the
        // modal stage is returned.
        AppSDKException exception = promiseResult.exception;
        if (exception != null) {
            throw exception;
        }
        return promiseResult.adaptiveResult;
    }

    /**
     * Handles the first stage's result. For example, status SUCCESS is stored and the waiter is
     * released at once. INCOMPLETE does not release: a modal auth fragment is shown on the worker
     * activity and the same controller is re-enabled with AUTO_NONE. The callbacks of that second
     * enable then release the waiter.
     */
    private Object onAuthResult(AuthenticationController authenticationController, Activity activity, AdaptiveAuthActivity.PromiseResult promiseResult, Object result) {
        AdaptiveResult adaptiveResult = (AdaptiveResult) result;
        if (adaptiveResult.status.equals(AdaptiveStatus.INCOMPLETE)) {
            // more methods are needed: continue in a modal authentication fragment
            BaseAdaptiveAuthFragment fragment = AdaptiveAuthUIFactory.getInstance().createAuthFragment(authenticationController);
            fragment.showModal(activity);
            authenticationController.enable(activity, AuthenticationController.AutoStart.AUTO_NONE)
                    .then(modalResult -> onAuthCompleted(promiseResult, fragment, modalResult))
                    .error(modalResult -> onAuthFailed(promiseResult, fragment, modalResult));
        } else {
            // Every non-INCOMPLETE status, including failures reported as a status, is returned to
            // the caller as a result rather than thrown.
            promiseResult.adaptiveResult = adaptiveResult;
            semaphore.release();
        }
        return null;
    }

    private Object onAuthCompleted(AdaptiveAuthActivity.PromiseResult promiseResult, BaseAdaptiveAuthFragment fragment, Object result) {
        // Stores the modal stage's result, then closes the modal before releasing. Storing first
        // lets the waiting thread read the result after acquire.
        promiseResult.adaptiveResult = (AdaptiveResult) result;

        fragment.closeModal();

        semaphore.release();
        return null;
    }

    /**
     * First-stage error: no modal exists yet, so only the exception is stored before the release.
     */
    private Object onAuthError(AdaptiveAuthActivity.PromiseResult promiseResult, Object result) {
        promiseResult.exception = (AppSDKException) result;

        semaphore.release();
        return null;
    }

    /**
     * Stores the sign-up result and closes the modal fragment before waking the thread blocked in
     * signUp.
     */
    private Object onSignUpCompleted(SignUpActivity.PromiseResult promiseResult, BaseSignUpFragment fragment, Object result) {
        promiseResult.adaptiveResult = (AdaptiveResult) result;

        fragment.closeModal();

        semaphore.release();
        return null;
    }

    /**
     * Shows the sign-up fragment as a modal and blocks until sign-up completes or fails.
     *
     * @return AdaptiveResult sign-up result.
     */
    public AdaptiveResult signUp(ActivityProxy activityProxy, HashMap<String, String> uiCallbackMap) {
        // Blocks like runAuthentication, but has a single stage: the modal fragment is shown
        // before the controller is enabled, and both callbacks close it.
        final SignUpActivity.PromiseResult promiseResult = new SignUpActivity.PromiseResult();
        SignUpController signUpController = new SignUpController(config, uiCallbackMap);

        BaseSignUpFragment signUpFragment = SignUpUIFactory.getInstance().createSignUpFragment(signUpController);
        signUpFragment.showModal(activityProxy);

        // enable takes no activity here, unlike the authentication controller.
        signUpController.enable()
                .then(result -> onSignUpCompleted(promiseResult, signUpFragment, result))
                .error(result -> onSignUpFailed(promiseResult, signUpFragment, result));

        try {
            // Waits for onSignUpCompleted or onSignUpFailed to release. An interrupt is wrapped in
            // IllegalStateException.
            semaphore.acquire();
        } catch (InterruptedException e) {
            throw new IllegalStateException("AdaptiveUI waiting thread interrupted", e);
        }

        // A stored exception takes precedence over any stored result.
        AppSDKException exception = promiseResult.exception;
        if (exception != null) {
            throw exception;
        }

        return promiseResult.adaptiveResult;
    }


    public AdaptiveUI(AppSdkPlusConfig config) {
        // Every flow started from this instance uses this config and shares this instance's
        // semaphore.
        this.config = config;
    }

}
