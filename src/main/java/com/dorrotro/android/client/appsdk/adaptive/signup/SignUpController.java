/*
 * Runs a multi-step account sign-up. Form values are checked, a sign-up session is started through
 * a processor, and then the flow steps through FIDO registration, e-mail OTP, SMS OTP and photo ID
 * before the session is finished and a promise is resolved with the result. Public entry points
 * queue their work on an event queue. Step failures go back to the UI through the live-data
 * context, and a runtime exception in a queued task rejects the pending promise as canceled. A
 * caller gets the promise from enable(), submits the form, and answers each confirmation request
 * through onConfirmationResponse.
 */
package com.dorrotro.android.client.appsdk.adaptive.signup;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveCore;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveResult;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveStatus;
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory;
import com.dorrotro.android.client.appsdk.adaptive.R;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.AuthenticationData;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.appsdk_plus.UserDataCache;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.EventQueue;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Promise;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUpController {
    /**
     * The single pending promise. Every path that settles it first sets this field to null, so it
     * is resolved or rejected at most once.
     */
    private Promise promise = new Promise();
    /**
     * Form submission and confirmation work run through this queue with an ExceptionHandler, which
     * turns a runtime exception into a cancel.
     */
    private final EventQueue eventQueue = new EventQueue();
    /**
     * Private copy of the caller's options. It is read for the "fido", "photoID" and label keys,
     * and it is passed back on every getSignUpData call.
     */
    private final HashMap options;
    private final ISignUpProcessor processor;
    private final AppSdkPlusConfig config;
    /**
     * Keyed by SignUpLabel names. verifyEmail and verifyPhone call isEmpty on the EMAIL_ADDRESS
     * and PHONE_NUMBER entries, so both keys must be present.
     */
    private Map formValues;
    /**
     * Created by startSignUp. Each successful registration merges its session data in, and
     * finishSignUp replaces it.
     */
    private ISignUpProcessor.SignUpSession signUpSession;

    /**
     * Key under which the user name is placed in the result's profileData.
     */
    public static final String USER_NAME = "userName";
    /**
     * Attachment value that is matched against the server's authenticator list and written into
     * the registration extension.
     */
    public static final String PLATFORM = "platform";
    public static final String CROSS_PLATFORM = "cross-platform";

    /**
     * Wraps the activity in a proxy. This overload skips the validation done by the
     * form-submission overload.
     */
    public void onConfirmationResponse(Activity activity, ISignUpLiveData context, SignUpMethod method, Boolean response) {
        onConfirmationResponse(ActivityProxy.createFromActivity(activity), context, method, response);
    }

    /**
     * Checks enabled labels in enum order and reports only the first failure. An empty required
     * value gives the label's requiredError. A non-empty e-mail or phone value that fails its
     * pattern gives invalidError. The map must hold a non-null value for every enabled label,
     * because isEmpty is called on it.
     */
    public void onSignUpFormSubmitted(Activity activity, ISignUpLiveData context, Map<String, String> values) {
        for (SignUpLabel label: SignUpLabel.values()) {
            if (label.isEnable()) {
                if (label.isRequired() && values.get(label.name()).isEmpty()) {
                    onError(context, label.requiredError, null);
                    return;
                }

                if (!values.get(label.name()).isEmpty()) {
                    switch (label) {
                        case EMAIL_ADDRESS:
                            if (!values.get(label.name()).matches("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}$")) {
                                onError(context, label.invalidError, null);
                                return;
                            }
                            break;
                        case PHONE_NUMBER:
                            // A leading plus followed by 6 to 14 digits, with no spaces or dashes.
                            // "+1234567" passes and "1234567" fails.
                            if (!values.get(label.name()).matches("^\\+[0-9]{6,14}$")) {
                                onError(context, label.invalidError, null);
                                return;
                            }
                            break;
                    }
                }
            }
        }

        // Only a form that passed every check reaches the queued sign-up.
        onSignUpFormSubmitted(ActivityProxy.createFromActivity(activity), context, values);
    }

    /**
     * Runs inside the event queue. The processor builds the session from the stored form values,
     * and the flow then starts at the FIDO step.
     */
    private void startSignUp(ActivityProxy activity, ISignUpLiveData context) {
        try {
            signUpSession = processor.startSignUp(formValues);
            dispatchMethod(activity, context, SignUpMethod.PASSKEY);
        } catch (AppSDKException e) {
            // Only these two result types get specific errors. Any other failure shows the generic
            // localized text.
            switch(e.getResultType()) {
                case ALREADY_INITIALIZED:
                    onError(context, SignUpError.ACCOUNT_ALREADY_EXISTS, null);
                    break;
                case CONNECTION_ERROR:
                    onError(context, SignUpError.CONNECTION_ERROR, null);
                    break;
                default:
                    onError(context, SignUpError.OTHER, UiConfig.getText(activity.getApplicationContext(), UIConfigTags.LEVELS_SIGN_UP_VIEW, "sign_up_something_went_wrong", R.string.nnl_appsdk_adaptive_something_went_wrong));
                    break;
            }
        }
    }

    /**
     * Picks a FIDO method from the server's authenticator list, then asks the UI to confirm it.
     * The flow resumes in onConfirmationResponse. When FIDO is not enabled, no usable method is
     * found, or any AppSDKException occurs, the flow continues at the e-mail step.
     */
    private void tryFidoRegistration(ActivityProxy activity, ISignUpLiveData context) {
        // Any value other than "true" (case ignored) skips registration and goes straight to the
        // e-mail step.
        if (!options.containsKey("fido") || !(((String) options.get("fido")).equalsIgnoreCase("true"))) {
            dispatchMethod(activity, context, SignUpMethod.E_MAIL);
            return;
        }

        try {
            // A fresh AppSDKPlus is built from the stored config on each attempt.
            AppSDKPlus sdkPlus = new AppSDKPlus(config, activity.getApplicationContext());

            // A null result, or one without "authenticators", leaves method null and so falls back
            // to e-mail below.
            AuthenticationData data = sdkPlus.checkRegPossible(activity, signUpSession.sessionData, options);

            SignUpMethod method = null;
            boolean isSingulated = true;

            // A platform entry selects PASSKEY and stops the scan. A cross-platform entry sets
            // SECURITY_KEY but the scan goes on, so a later platform entry still overrides it.
            if (data != null && (data.additionalInfo != null && data.additionalInfo.has("authenticators"))) {
                for (JsonElement el : data.additionalInfo.getAsJsonArray("authenticators")) {
                    if (el.getAsJsonObject().has("authenticatorAttachment")) {
                        if (PLATFORM.equals(el.getAsJsonObject().get("authenticatorAttachment").getAsString())) {
                            // Reads the cached credentials of the active user, which
                            // dispatchMethod set just before this call. If that user already holds
                            // a platform credential, isSingulated becomes false.
                            for (UserDataCache.Fido2Credential cred: UserDataCache.getInstance(activity.getApplicationContext()).getUserData(AppSDKPlus.getActiveUser()).fido2CredentialIds) {
                                if (cred.authenticatorAttachment.equals(PLATFORM)) {
                                    isSingulated = false;

                                    break;
                                }
                            }

                            // Passkey is still chosen here even when a platform credential exists.
                            // The check below then rejects it.
                            method = SignUpMethod.PASSKEY;

                            break;
                        } else if (CROSS_PLATFORM.equals(el.getAsJsonObject().get("authenticatorAttachment").getAsString())) {
                            method = SignUpMethod.SECURITY_KEY;
                        }
                    }
                }
            }

            // Throwing here reuses the catch block, so this case also falls back to the e-mail
            // step.
            if (method == null || !isSingulated) {
                throw new AppSDKException(ResultType.FAILURE, "No method available to set up");
            }

            context.confirmMethodRegistration(method);
        } catch (AppSDKException e) {
            // Logged only. The user sees the e-mail step rather than an error.
            Logger.e("SignUpController", "Fido registration was failed", e);

            dispatchMethod(activity, context, SignUpMethod.E_MAIL);
        }
    }

    /**
     * Queued handler for the user's answer to a confirmation request. On a yes, the chosen method
     * is registered; a registration failure is only logged. Any method other than photo ID then
     * continues at the e-mail step, while photo ID ends the flow by finishing the session and
     * resolving the promise.
     */
    public void onConfirmationResponse(ActivityProxy activity, ISignUpLiveData context, SignUpMethod method, Boolean response) {
        eventQueue.triggerEvent(activity, () -> {
            if (response) {
                try {
                    switch (method) {
                        case PASSKEY:
                        case SECURITY_KEY:
                            // The extension limits registration to the attachment matching the
                            // chosen method. Returned session data is merged into the session so
                            // that later steps see it.
                            SessionData sessionData = new AppSDKPlus(config, activity.getApplicationContext()).register(activity, signUpSession.sessionData, buildExtensions(method)).sessionData;

                            if (sessionData != null) {
                                signUpSession.sessionData.putAll(sessionData.getMap());
                            }

                            break;
                        case PHOTO_ID:
                            // Photo ID registration carries no identifier, so any existing Photo
                            // ID method counts as already registered.
                            registerMethod(activity, "Photo ID", "Using Photo ID", null);

                            break;
                        default:
                            break;
                    }
                } catch (AppSDKException e) {
                    // A failed or declined registration does not stop the flow; the next step
                    // below still runs.
                    Logger.e("SignUpController", "Registration failed", e);
                }
            }

            if (method != SignUpMethod.PHOTO_ID) {
                dispatchMethod(activity, context, SignUpMethod.E_MAIL);
            } else {
                signUpSession = processor.finishSignUp(signUpSession);

                AdaptiveResult result = new AdaptiveResult(AdaptiveResult.AdaptiveOperation.SIGN_UP);

                result.status = AdaptiveStatus.SUCCESS;
                result.sessionData = signUpSession.sessionData;
                result.profileData = new HashMap();
                result.profileData.put(USER_NAME, signUpSession.userName);

                // Take and clear, so that a later cancel cannot settle the same promise a second
                // time.
                Promise promise = this.promise;
                this.promise = null;

                if (promise != null) {
                    promise.resolve(result);
                }
            }
        }, new ExceptionHandler());
    }

    /**
     * Stores the values before queuing, because startSignUp and the verify steps read formValues
     * rather than this parameter.
     */
    public void onSignUpFormSubmitted(ActivityProxy activity, ISignUpLiveData context, Map<String, String> values) {
        formValues = values;

        eventQueue.triggerEvent(activity, () -> startSignUp(activity, context), new ExceptionHandler());
    }

    /**
     * Sets the active user to the session's user name before any step runs. Any
     * SignUpFailureException thrown by a step is reported through onError with that exception's
     * error and message. Steps can call back into this method, so nested calls share this catch.
     */
    private void dispatchMethod(ActivityProxy activity, ISignUpLiveData context, SignUpMethod method) {
        try {
            AppSDKPlus.setActiveUser(signUpSession.userName);

            switch (method) {
                case PASSKEY:
                case SECURITY_KEY:
                    tryFidoRegistration(activity, context);

                    break;
                case E_MAIL:
                    // Completing or skipping e-mail always continues into phone verification
                    // through the missing break.
                    verifyEmail(activity);
                    // falls through: phone verification follows e-mail
                case SMS:
                    verifyPhone(activity, context);

                    break;
                case PHOTO_ID:
                    // Photo ID is offered only when the "photoID" option is "true" (case ignored)
                    // and the factory supports it. Otherwise sign-up finishes at once.
                    if (options.containsKey("photoID") && (((String) options.get("photoID")).equalsIgnoreCase("true"))) {
                        if (MethodUIFactory.getInstance().isSupported("Photo ID")) {
                            context.confirmMethodRegistration(SignUpMethod.PHOTO_ID);
                            break;
                        }
                    }

                    // Finishing here produces the same success result that onConfirmationResponse
                    // builds after photo ID.
                    signUpSession = processor.finishSignUp(signUpSession);

                    AdaptiveResult result = new AdaptiveResult(AdaptiveResult.AdaptiveOperation.SIGN_UP);

                    result.status = AdaptiveStatus.SUCCESS;
                    result.sessionData = signUpSession.sessionData;
                    result.profileData = new HashMap();
                    result.profileData.put(USER_NAME, signUpSession.userName);

                    Promise promise = this.promise;
                    this.promise = null;

                    if (promise != null) {
                        promise.resolve(result);
                    }

                    break;
            }
        } catch (SignUpFailureException e) {
            onError(context, e.error, e.message);
        }
    }

    /**
     * An empty e-mail skips this step. If Email OTP is unsupported, or its registration fails, a
     * required e-mail throws and stops the flow, while an optional one returns quietly so phone
     * verification still follows.
     */
    private void verifyEmail(ActivityProxy activity) {
        if(!((String) formValues.get(SignUpLabel.EMAIL_ADDRESS.name())).isEmpty()) {
            if (!MethodUIFactory.getInstance().isSupported("Email OTP")) {
                if (SignUpLabel.isLabelRequired(SignUpLabel.EMAIL_ADDRESS)) {
                    throw new SignUpFailureException(
                            SignUpError.OTHER,
                            UiConfig.getText(activity.getApplicationContext(), UIConfigTags.LEVELS_SIGN_UP_VIEW, "sign_up_email_not_supported", R.string.nnl_appsdk_adaptive_email_not_supported)
                    );
                } else {
                    return;
                }
            }

            try {
                registerMethod(activity, "Email OTP", "OTP Using Email", (String) formValues.get(SignUpLabel.EMAIL_ADDRESS.name()));
            } catch (AppSDKException e) {
                if (SignUpLabel.isLabelRequired(SignUpLabel.EMAIL_ADDRESS)) {
                    // A user cancel gives an empty message, so the error is reported without text.
                    // Any other failure gets the generic text.
                    String message = e.getResultType().equals(ResultType.CANCELED) ? "" : UiConfig.getText(activity.getApplicationContext(), UIConfigTags.LEVELS_SIGN_UP_VIEW, "sign_up_something_went_wrong", R.string.nnl_appsdk_adaptive_something_went_wrong);

                    throw new SignUpFailureException(
                            SignUpError.OTHER,
                            message);
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Mirrors verifyEmail for the phone number. An optional number that is unsupported jumps
     * straight to photo ID. An optional number whose registration fails reports
     * INVALID_PHONE_NUMBER and still reaches photo ID through the call at the end.
     */
    private void verifyPhone(ActivityProxy activity, ISignUpLiveData context) {
        if (!((String) formValues.get(SignUpLabel.PHONE_NUMBER.name())).isEmpty()) {
            if (!MethodUIFactory.getInstance().isSupported("SMS OTP")) {
                if (SignUpLabel.isLabelRequired(SignUpLabel.PHONE_NUMBER)) {
                    throw new SignUpFailureException(
                            SignUpError.OTHER,
                            UiConfig.getText(activity.getApplicationContext(), UIConfigTags.LEVELS_SIGN_UP_VIEW, "sign_up_phone_not_supported", R.string.nnl_appsdk_adaptive_phone_not_supported)
                    );
                } else {
                    // Returning right after this keeps the trailing dispatch from running photo ID
                    // a second time.
                    dispatchMethod(activity, context, SignUpMethod.PHOTO_ID);
                    return;
                }
            }

            try {
                registerMethod(activity, "SMS OTP", "OTP Using SMS", (String) formValues.get(SignUpLabel.PHONE_NUMBER.name()));
            } catch (AppSDKException e) {
                if (SignUpLabel.isLabelRequired(SignUpLabel.PHONE_NUMBER)) {
                    // For a required phone, a user cancel is reported as the phone being required
                    // rather than as a generic failure.
                    String message = e.getResultType().equals(ResultType.CANCELED) ? UiConfig.getText(activity.getApplicationContext(), UIConfigTags.LEVELS_SIGN_UP_VIEW, "sign_up_phone_required", R.string.nnl_appsdk_adaptive_phone_required) : UiConfig.getText(activity.getApplicationContext(), UIConfigTags.LEVELS_SIGN_UP_VIEW, "sign_up_something_went_wrong", R.string.nnl_appsdk_adaptive_something_went_wrong);

                    throw new SignUpFailureException(SignUpError.OTHER, message);
                } else {
                    // Reports the error to the UI without throwing, so the flow goes on to the
                    // trailing photo ID dispatch.
                    onError(context, SignUpError.INVALID_PHONE_NUMBER, "Phone Number is not valid");
                }
            }
        }

        // Every path that does not throw dispatches photo ID, so it is always the last step.
        dispatchMethod(activity, context, SignUpMethod.PHOTO_ID);
    }

    /**
     * Registers one adaptive method unless an equal one already exists on the session, then merges
     * the returned session data. Any AppSDKException from the core is left to the caller, which
     * chooses between failing and skipping.
     */
    private void registerMethod(ActivityProxy activity, String methodType, String methodName, String identifier) {
        AdaptiveCore core = new AdaptiveCore(activity.getApplicationContext(), config);

        List<AdaptiveMethod> methods = core.getMethods(signUpSession.sessionData, null);

        // Skip registration if the method (with the same identifier) is already registered
        if (methods != null) {
            for (int i = 0; i < methods.size(); i++) {
                if (methods.get(i).type.equals(methodType)) {
                    // Assumes every existing method of a matching type carries an "identifier"
                    // entry in its data.
                    if (identifier != null && !methods.get(i).data.get("identifier").getAsString().equals(identifier))
                        continue;

                    return;
                }
            }
        }

        HashMap<String, String> extData = null;

        // The OTP identifier is passed as extension data only for identifier-based methods, so
        // Photo ID sends null.
        if (identifier != null) {
            extData = new HashMap<>();

            extData.put("otpIdentifier", identifier);
        }

        List<AdaptiveMethod> regMethods = new ArrayList<>();

        AdaptiveMethod emailRegMethod = new AdaptiveMethod(methodType, methodName);

        regMethods.add(emailRegMethod);

        // Starts a registration on the current session and processes just this one method with the
        // activity.
        SessionData sessionData = new AdaptiveCore(activity.getApplicationContext(), config).startRegister(signUpSession.sessionData).processMethod(activity, regMethods, extData).sessionData;

        if (sessionData != null) {
            signUpSession.sessionData.putAll(sessionData.getMap());
        }
    }

    // Builds a WebAuthn authenticator filter extension restricting registration to the chosen attachment
    private static HashMap buildExtensions(SignUpMethod method) {
        // Returns a map with the single key "extensions". For SECURITY_KEY, its attachment array
        // holds "cross-platform" instead of "platform".
        java.util.HashMap extensions = new java.util.HashMap();

        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        com.google.gson.JsonArray attachments = new com.google.gson.JsonArray();

        com.google.gson.JsonObject data = new com.google.gson.JsonObject();

        com.google.gson.JsonObject extension = new com.google.gson.JsonObject();

        attachments.add((method == SignUpMethod.PASSKEY) ? PLATFORM : CROSS_PLATFORM);

        data.add("authenticatorAttachment", attachments);
        extension.addProperty("id", "dorrotro.webauthnAuthenticatorFilter");

        // The filter data is stored as a JSON string inside the extension object, e.g. for
        // PASSKEY:
        // {"id":"dorrotro.webauthnAuthenticatorFilter","data":"{\"authenticatorAttachment\":[\"platform\"]}","fail_if_unknown":false}.
        extension.addProperty("data", data.toString());
        extension.addProperty("fail_if_unknown", false);

        list.add(extension);

        // The list is stored as a JSON string rather than a JsonArray, so the value is serialized
        // text.
        extensions.put("extensions", list.toString());

        return extensions;
    }

    /**
     * For each of four option keys, "optional" or "required" (case ignored) enables the label, and
     * only "required" marks it required. Any other value leaves that label's flags as they were.
     * Because the flags live on the enum constants, they are shared by every controller in the
     * process.
     */
    private void applyLabelConfig() {
        if(options.containsKey("fullName")) {
            String configValue = (String) options.get("fullName");

            if (configValue.equalsIgnoreCase("optional") || configValue.equalsIgnoreCase("required")) {
                SignUpLabel.setEnabled(SignUpLabel.FULL_NAME, true);
                SignUpLabel.setRequired(SignUpLabel.FULL_NAME, configValue.equalsIgnoreCase("required"));
            }
        }

        if(options.containsKey("userName")) {
            String configValue = (String) options.get("userName");

            if (configValue.equalsIgnoreCase("optional") || configValue.equalsIgnoreCase("required")) {
                SignUpLabel.setEnabled(SignUpLabel.USER_NAME, true);
                SignUpLabel.setRequired(SignUpLabel.USER_NAME, configValue.equalsIgnoreCase("required"));
            }
        }

        if(options.containsKey("emailAddress")) {
            String configValue = (String) options.get("emailAddress");

            if (configValue.equalsIgnoreCase("optional") || configValue.equalsIgnoreCase("required")) {
                SignUpLabel.setEnabled(SignUpLabel.EMAIL_ADDRESS, true);
                SignUpLabel.setRequired(SignUpLabel.EMAIL_ADDRESS, configValue.equalsIgnoreCase("required"));
            }
        }

        if(options.containsKey("phoneNumber")) {
            String configValue = (String) options.get("phoneNumber");

            if (configValue.equalsIgnoreCase("optional") || configValue.equalsIgnoreCase("required")) {
                SignUpLabel.setEnabled(SignUpLabel.PHONE_NUMBER, true);
                SignUpLabel.setRequired(SignUpLabel.PHONE_NUMBER, configValue.equalsIgnoreCase("required"));
            }
        }
    }

    /**
     * The options map is copied before use, and the processor receives its own second copy.
     */
    public SignUpController(AppSdkPlusConfig config, HashMap<String, String> options) {
        this.options = new HashMap(options);

        this.config = config;

        this.processor = SignUpProcessorFactory.getInstance().createSignUpProcessor(new HashMap(this.options));

        // Runs last, so the label flags are in place before any form is validated.
        applyLabelConfig();
    }

    /**
     * Each call installs a fresh promise. An earlier pending promise is only logged here and is
     * not settled by this method.
     */
    public Promise enable() {
        if (promise != null) {
            Logger.i("SignUpController", "Previous promise will be replaced");
        }

        promise = new Promise();

        return promise;
    }

    /**
     * Takes and clears the promise before rejecting it with CANCELED. When nothing is pending,
     * this does nothing.
     */
    public void onCancel() {
        Promise promise = this.promise;
        this.promise = null;

        if (promise != null) {
            promise.reject(new AppSDKException(ResultType.CANCELED));
        }
    }

    /**
     * The context is handed the options together with the error, so that it can rebuild the form
     * state alongside the error.
     */
    public void onError(ISignUpLiveData context, SignUpError error, String message) {
        context.getSignUpData(options, error, message);
    }

    /**
     * The same call with no error or message, which redraws the form in a clean state.
     */
    public void onRefresh(ISignUpLiveData context) {
        context.getSignUpData(options, null, null);
    }

    /**
     * Turns any runtime exception from a queued task into a cancel, which rejects the pending
     * promise. The private constructor limits creation to the enclosing controller.
     */
    public class ExceptionHandler implements EventQueue.ExceptionHandler {
        private ExceptionHandler() {}

        @Override
        public void handleException(RuntimeException e) {
            onCancel();
        }
    }

    /**
     * Each label carries the error used when it is required but empty, and the error used when its
     * value is invalid. Validation reads invalidError only for EMAIL_ADDRESS and PHONE_NUMBER, so
     * FULL_NAME's null is never passed on.
     */
    public enum SignUpLabel {
        FULL_NAME(SignUpError.FULL_NAME_REQUIRED, null),
        USER_NAME(SignUpError.USER_NAME_REQUIRED, SignUpError.INVALID_USERNAME),
        EMAIL_ADDRESS(SignUpError.EMAIL_ADDRESS_REQUIRED, SignUpError.INVALID_EMAIL_ADDRESS),
        PHONE_NUMBER(SignUpError.PHONE_NUMBER_REQUIRED, SignUpError.INVALID_PHONE_NUMBER);

        final SignUpError requiredError;
        final SignUpError invalidError;

        SignUpLabel(SignUpError error, SignUpError invalidError) {
            this.requiredError=error;
            this.invalidError=invalidError;
        }

        /**
         * Both flags start false. A disabled label is skipped by validation, and a label that is
         * not required lets the verify steps skip a failed OTP setup.
         */
        private boolean enabled = false;
        private boolean required = false;

        static boolean isLabelRequired(SignUpLabel label) {
            return label.required;
        }

        static void setEnabled(SignUpLabel label, boolean enabled) {
            label.enabled = enabled;
        }

        static void setRequired(SignUpLabel label, boolean required) {
            label.required = required;
        }

        public boolean isEnable() {
            return enabled;
        }

        public boolean isRequired() {
            return required;
        }
    }
}
