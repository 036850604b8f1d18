/*
 * Runs one FIDO2 registration or authentication for a caller that starts this activity with the
 * operation, the request JSON and option flags in its intent extras. The request is sent on one of
 * three routes: AndroidX Credential Manager on Android 14 or later when configuration enables it,
 * the Play services Identity sign-in client when shared passkeys are requested, or the Play
 * services FIDO2 client through a PendingIntent whose result comes back in onActivityResult. Each
 * success path turns the authenticator output into a Fido2Response and passes it to
 * PlayIntegrityProcessor. That processor derives a nonce from the authenticator data and client
 * data, runs the Play Integrity extension on a background thread, attaches its output and then
 * finishes with SUCCESS. Every other outcome ends in finishWithResult, which sends fido2Response,
 * a status name and any encoded exception back to the caller; onCreate must set
 * credentialManagerEnabled before handleIntent chooses a route.
 */
package com.dorrotro.android.client.appsdk.fido2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CreatePublicKeyCredentialRequest;
import androidx.credentials.CreatePublicKeyCredentialResponse;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.GetPublicKeyCredentialOption;
import androidx.credentials.PrepareGetCredentialResponse;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.Fido;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.Attachment;
import com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.fido.fido2.api.common.ResidentKeyRequirement;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ExtensionList;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.jsonapi.Message;
import com.dorrotro.android.client.extension.IExtension;
import com.dorrotro.android.client.extension.IExtensionList;
import com.dorrotro.android.client.extension.IExtensionProcessor;
import com.dorrotro.android.client.extension.PlayIntegrity;
import com.dorrotro.android.client.utils.ActivityInOutParams;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.CryptoProviderHelper;
import com.dorrotro.android.client.utils.ExceptionEncoder;
import com.dorrotro.android.client.utils.ITransactionUI;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.TransactionUIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fields hold the state of a single request: handleIntent sets the flags and fido2Response
 * once, and whichever callback completes later reads them, on the main thread or on a worker
 * thread started by this class.
 */
public class Fido2IntentHelperActivity extends Activity {
    /**
     * Request code for the registration PendingIntent; onActivityResult uses it to send the
     * returned intent to handleRegistrationResponse.
     */
    public static final int FIDO_REG_CODE = 0;
    /**
     * Request code for authentication. Both the Play services FIDO2 sign intent and the Identity
     * sign-in intent are started with it, so both results reach handleAuthenticationResponse,
     * where sharedPasskeyEnabled decides how the returned intent is read.
     */
    public static final int FIDO_AUTH_CODE = 1;
    private static final String LOG_TAG = "Fido2IntentHelperActivity";
    /**
     * Every success path feeds this one processor. handleIntent also registers any requested Play
     * Integrity extension in its extensionList before any operation starts.
     */
    private final PlayIntegrityProcessor playIntegrityProcessor = new PlayIntegrityProcessor();
    /**
     * Created in handleIntent with the caller's serverData copied in, and filled with
     * publicKeyCredential on success. finishWithResult serializes it on every exit, so a failure
     * found before it is created is reported with the JSON text null.
     */
    private Fido2Response fido2Response;
    /**
     * Assigned only in startNewApiSignIn, and read back in handleAuthenticationResponse to unpack
     * the sign-in intent while sharedPasskeyEnabled is still true.
     */
    private SignInClient signInClient;
    /**
     * Taken from the extras, where a missing key reads as false. The fallback code clears it so
     * the retried authentication goes to the Play services FIDO2 client and not to the Identity
     * sign-in client.
     */
    private boolean sharedPasskeyEnabled;
    /**
     * Starts false and is set in onCreate from the SDK level and configuration. The fallback code
     * clears it so the recursive startAuthentication call skips every Credential Manager branch.
     */
    private boolean credentialManagerEnabled = false;
    /**
     * Read only through isFallbackEnabled. It decides whether a Credential Manager NO_MATCH is
     * retried on the older APIs.
     */
    private boolean fallbackToOlderApis;
    /**
     * When true, the caller only wants to know whether a credential is available. The prepare path
     * and the Identity path then report SUCCESS without signing anything, and the no-credential
     * cases report NO_MATCH without falling back.
     */
    private boolean checkPolicy;
    /**
     * Together with checkPolicy, selects the first Credential Manager branch and is also passed to
     * the request builders in the first two branches.
     */
    private boolean preferImmediatelyAvailable;
    /**
     * Holds the JSON text of an encoded exception, set only on failure paths. It stays null on
     * success and is always placed in the result intent.
     */
    private String responseParams;
    /**
     * A value of exactly "Hybrid" selects the second Credential Manager branch; null or any other
     * value leads to the prepare-first branch.
     */
    private String credentialAvailability;

    /**
     * Supplies the nonce that PlayIntegrity requests through INonceGenerator. Both byte arrays
     * must be set before startCheck, because generateNonce reads them on the worker thread and a
     * null array makes ByteArrayOutputStream.write throw NullPointerException.
     */
    public class PlayIntegrityProcessor implements PlayIntegrity.INonceGenerator {
        /**
         * handleIntent fills this list with the requested extension. PlayIntegrity works on the
         * same list, and runIntegrityCheck reads the extension's data back from it after finish.
         */
        private final ExtensionList extensionList = new ExtensionList();
        private byte[] authenticatorData = null;
        private byte[] clientData = null;

        @Override
        public String generateNonce() {
            // The nonce is base64url(SHA-256(authenticatorData || SHA-256(clientData))) with no
            // padding and no line wrap. For example, 37 bytes of authenticator data plus a 32-byte
            // inner hash give 69 bytes, which hash to 32 bytes and encode to 43 characters. On
            // registration the whole attestationObject arrives here as authenticatorData.
            var byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                byteArrayOutputStream.write(authenticatorData);
                // Only the hash of the client data is appended, not its raw bytes, so the client
                // data length does not change the size of the outer input.
                byteArrayOutputStream.write(CryptoProviderHelper.getMessageDigestInstance("SHA-256")
                        .digest(clientData));
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                return Base64.encodeToString(
                        CryptoProviderHelper.getMessageDigestInstance("SHA-256").digest(byteArray),
                        Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            } catch (IOException | NoSuchAlgorithmException | NoSuchProviderException e) {
                // The override declares no checked exceptions, so a digest or stream failure can
                // only leave as an unchecked IllegalStateException.
                throw new IllegalStateException("nonce calculation failed with exception", e);
            }
        }

        /**
         * The setters run on the main thread before startCheck starts the worker thread, and
         * Thread.start makes these writes visible to that thread.
         */
        void setAuthenticatorData(byte[] authenticatorData) {
            this.authenticatorData = authenticatorData;
        }

        void setClientData(byte[] clientData) {
            this.clientData = clientData;
        }

        /**
         * Single entry point for every success path. It returns at once, and the activity result
         * is set later by completeIntegrityResult.
         */
        void startCheck() {
            startIntegrityCheck();
        }

        /**
         * The ActivityProxy is created on the calling thread, tied to this activity. The
         * PlayIntegrity start and finish calls then run one after the other on a new thread, which
         * leaves the main thread free.
         */
        private void startIntegrityCheck() {
            ActivityProxy activityProxy = ActivityProxy.createFromActivity(Fido2IntentHelperActivity.this);
            HashMap params = new HashMap<>();
            // Tags the extension run as part of the protocol operation type, using the enum
            // constant's name as a string.
            params.put(IExtensionProcessor.ExtProcParamKey.EXT_OP_TYPE, IExtensionProcessor.ExtensionOpType.protocol.name());
            new Thread(() -> runIntegrityCheck(activityProxy, params)).start();
        }

        /**
         * The inner try makes any runtime failure of the extension a logged event only. The outer
         * finally always finishes the proxy and posts completion into the activity, so a
         * successful FIDO2 result is still returned when Play Integrity fails.
         */
        private void runIntegrityCheck(@NonNull ActivityProxy activityProxy, HashMap params) {
            try {
                try {
                    PlayIntegrity playIntegrity = new PlayIntegrity(activityProxy.getApplicationContext(), this);
                    // start must run before finish on the same list and params, because finish is
                    // expected to leave the extension's output in extensionList.
                    playIntegrity.start(extensionList, params, activityProxy);

                    playIntegrity.finish(extensionList, params);
                    // Looks up the extension by the same key handleIntent registered. When it is
                    // absent, the response goes out without a Play Integrity entry.
                    IExtension iExtension = ((IExtensionList) extensionList).getExtension("dorrotro.play.integrity");
                    if (iExtension != null) {
                        JsonObject extensionResult = new JsonObject();
                        extensionResult.addProperty("data", iExtension.getData());
                        // Credential Manager responses can already carry clientExtensionResults
                        // from their JSON, so the entry is added to the existing object and a new
                        // one is created only when none exists. The result looks like {"<key>":
                        // {"data": "<extension data>"}}.
                        if (fido2Response.publicKeyCredential.clientExtensionResults == null) {
                            fido2Response.publicKeyCredential.clientExtensionResults = new JsonObject();
                        }
                        fido2Response.publicKeyCredential.clientExtensionResults.add("dorrotro.play.integrity", extensionResult);
                    }
                } catch (RuntimeException e) {
                    Logger.e(LOG_TAG, "failed to process PlayIntegrity extension", e);
                }

            } finally {
                // Runs whether or not the extension succeeded: it finishes the proxy, then runs
                // completeIntegrityResult inside the activity.
                try {
                    activityProxy.finish();
                    activityProxy.executeInActivity(activity -> completeIntegrityResult(activityProxy, activity));
                } catch (IllegalStateException e) {
                    Logger.e(LOG_TAG, "Failed to set activity result", e);
                }
            }
        }

        /**
         * Reports SUCCESS with the current fido2Response, including any integrity entry added
         * above, then completes the proxy with a null result.
         */
        private void completeIntegrityResult(@NonNull ActivityProxy activityProxy, Activity activity) {
            finishWithResult(ResultType.SUCCESS);
            activityProxy.onResult(null);
        }
    }

    /**
     * Reads the operation and flags from the intent, parses the request JSON, applies the caller's
     * user name overrides, registers a Play Integrity extension, and dispatches to registration,
     * the transaction UI or authentication. Only AppSDKException is turned into a result here;
     * responseParams is left unset on this path.
     */
    private void handleIntent() {
        Bundle extras = getIntent().getExtras();
        try {
            // The operation key is required; without it the request fails with PROTOCOL_ERROR
            // before fido2Response exists.
            if (extras == null || !extras.containsKey(Fido2Constants.RequestParam.FIDO2_Operation.name()))
                throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Malformed request intent: Bad operation");
            var fidoOperation = Message.OperationID.valueOf(extras.getString(Fido2Constants.RequestParam.FIDO2_Operation.name()));
            String fido2Request = extras.getString(Fido2Constants.RequestParam.FIDO2_Request.name());
            // Bundle.getBoolean returns false for missing keys, so each absent option flag means
            // disabled. A missing credentialAvailability is read as null.
            sharedPasskeyEnabled = extras.getBoolean("sharedPasskeyEnabled");
            preferImmediatelyAvailable = extras.getBoolean("preferImmediatelyAvailableCredentials");
            fallbackToOlderApis = extras.getBoolean("fallbackToOlderFido2APIs");
            credentialAvailability = extras.getString("credentialAvailability");
            checkPolicy = extras.getBoolean("checkPolicy");

            if (fido2Request == null) {
                throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Malformed request intent: Missing Fido2 request");
            }
            // The request JSON is parsed into Fido2Request. Its options object is later serialized
            // back to JSON unchanged for the Credential Manager routes.
            Fido2Request request = new Gson().fromJson(fido2Request, Fido2Request.class);

            String userName = extras.getString(Fido2Constants.RequestParam.FIDO2_UserName.name());
            String userDisplayName = extras.getString(Fido2Constants.RequestParam.FIDO2_DisplayName.name());
            // Overrides apply only when the request already has an options.user object. They then
            // reach both the Credential Manager JSON and the Play services user entity built in
            // startRegistration.
            if (request.options != null && request.options.user != null) {
                if (userName != null) {
                    request.options.user.name = userName;
                    Logger.i(LOG_TAG, "FIDO2 replaced username with " + userName);
                }
                if (userDisplayName != null) {
                    request.options.user.displayName = userDisplayName;
                    Logger.i(LOG_TAG, "FIDO2 replaced user display name with " + userDisplayName);
                }
            }
            // Pass a requested Play Integrity extension on to the processor
            if (request.options != null && request.options.extensions != null) {
                // The extension's JSON is stored as text, because String.valueOf on a JsonElement
                // yields its JSON form.
                JsonElement playIntegrityExtension = request.options.extensions.get("dorrotro.play.integrity");
                if (playIntegrityExtension != null) {
                    playIntegrityProcessor.extensionList.addExtension("dorrotro.play.integrity",
                            String.valueOf(playIntegrityExtension), false);
                }
            }
            // Created after parsing and before dispatch, so every callback that fills
            // publicKeyCredential has an object to write into.
            fido2Response = new Fido2Response();
            fido2Response.serverData = request.serverData;
            // Plain and out-of-band variants of each operation share one path; any other operation
            // ID fails with PROTOCOL_ERROR.
            switch (fidoOperation) {
                case INIT_REG:
                case INIT_OOB_REG:
                    startRegistration(request);
                    break;
                case INIT_AUTH:
                case INIT_OOB_AUTH:
                    // Reading extensions here assumes request.options is present for
                    // authentication requests.
                    JsonObject extMap = request.options.extensions;

                    //Check if we need to process the tx_auth_simple extension with authListener
                    if (extMap != null && extMap.has("txAuthSimple") &&
                            extras.containsKey("extensions")) {
                        String extensionListString = extras.getString("extensions");

                        // The extras value must be a JSON array; it is parsed into a separate
                        // ExtensionList used only to read the showTransaction setting.
                        var extensionList = new ExtensionList(JsonParser.parseString(extensionListString).getAsJsonArray());
                        var showTransactionExtension = extensionList.getExtension("dorrotro.showTransaction");
                        // The transaction UI is skipped only when the caller's
                        // dorrotro.showTransaction extension has the exact data "false". Any other
                        // value, or no such extension, shows it.
                        if (showTransactionExtension == null
                                || !showTransactionExtension.data.equals("false")) {

                            // if we don't have protocol invoked request to not show the transaction simple UI
                            ActivityProxy activityProxy =
                                    ActivityProxy.createFromActivity(Fido2IntentHelperActivity.this);
                            // The UI runs on a worker thread, and the break skips
                            // startAuthentication here. showTransactionUi calls
                            // startAuthentication itself on that thread once the user approves.
                            new Thread(() -> showTransactionUi(activityProxy, extMap, request)).start();
                            break;
                        }
                    }

                    startAuthentication(request);
                    break;
                default:
                    throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Unsupported operation");
            }
        } catch (AppSDKException e) {
            Logger.e(LOG_TAG, "Problem processing FIDO2 operation", e);
            finishWithResult(e.getResultType());
        }
    }

    /**
     * On Android 14 or later with Credential Manager enabled, one of three Credential Manager
     * branches runs and the method returns. Otherwise it uses the Identity sign-in client when
     * shared passkeys are enabled, or else the Play services FIDO2 sign intent. The fallback code
     * re-enters this method after clearing both route flags.
     */
    private void startAuthentication(Fido2Request request) {
        // Android 14 or later with Credential Manager enabled
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && credentialManagerEnabled) {
            // First branch: the caller prefers immediately available credentials and is not just
            // checking policy, so getCredential is called directly without a prepare step.
            if (preferImmediatelyAvailable && !checkPolicy) {
                // Gson writes request.options as WebAuthn request JSON, which Credential Manager
                // takes as the public key option.
                String credentialRequestString = new Gson().toJson(request.options);
                GetPublicKeyCredentialOption publicKeyCredentialOption =
                        new GetPublicKeyCredentialOption(credentialRequestString, null);

                CredentialManager credentialManager = CredentialManager.create(this);
                GetCredentialRequest getCredRequest = new GetCredentialRequest.Builder()
                        .addCredentialOption(publicKeyCredentialOption)
                        .setPreferImmediatelyAvailableCredentials(preferImmediatelyAvailable)
                        .build();
                // No cancellation signal is passed, and the main executor makes the callbacks run
                // on the main thread, where they can call finishWithResult and startAuthentication
                // directly.
                credentialManager.getCredentialAsync(this, getCredRequest,
                        null, getMainExecutor(),
                        new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                            @Override
                            public void onError(@NonNull GetCredentialException e) {
                                // Only a failure mapped to NO_MATCH can lead to a retry. Any other
                                // failure is encoded into responseParams and reported with its
                                // mapped result type.
                                if (Fido2ErrorCodeHelper.getResultTypeFromCredentialException(e).equals(ResultType.NO_MATCH)) {
                                    // No credential found: fall back to the older APIs if allowed, else report NO_MATCH
                                    Logger.w(LOG_TAG, "No credentials found while authenticating with prefer immediately option");
                                    // In this branch checkPolicy is always false because of the
                                    // branch condition, so the retry depends only on the fallback
                                    // flag. For example, with fallbackToOlderFido2APIs true both
                                    // flags are cleared and the retry goes to the Play services
                                    // FIDO2 client.
                                    if (!checkPolicy && isFallbackEnabled()) {
                                        Logger.i(LOG_TAG, "Falling back to older FIDO2 APIs ");
                                        credentialManagerEnabled = false;
                                        sharedPasskeyEnabled = false;
                                        startAuthentication(request);
                                    } else {
                                        finishWithResult(ResultType.NO_MATCH);
                                    }
                                } else {
                                    responseParams = ExceptionEncoder.addExceptionExtension(null, e).toString();
                                    finishWithResult(Fido2ErrorCodeHelper.getResultTypeFromCredentialException(e));
                                }
                            }

                            @Override
                            public void onResult(GetCredentialResponse result) {
                                // The Credential Manager JSON replaces publicKeyCredential as a
                                // whole. Its base64url authenticatorData and clientDataJSON are
                                // decoded back to bytes so the nonce is computed over the same
                                // bytes as on the Play services path.
                                var responseJson = ((androidx.credentials.PublicKeyCredential) result.getCredential()).getAuthenticationResponseJson();
                                fido2Response.publicKeyCredential = new Gson().fromJson(responseJson, Fido2Response.PublicKeyCredential.class);
                                var playIntegrityProcessor = Fido2IntentHelperActivity.this.playIntegrityProcessor;
                                playIntegrityProcessor.setAuthenticatorData(Base64.decode(fido2Response.publicKeyCredential.response.authenticatorData, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                                playIntegrityProcessor.setClientData(Base64.decode(fido2Response.publicKeyCredential.response.clientDataJSON, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                                playIntegrityProcessor.startCheck();
                            }
                        });
            } else if ("Hybrid".equals(credentialAvailability)) {
                String credentialRequestString = new Gson().toJson(request.options);
                GetPublicKeyCredentialOption publicKeyCredentialOption =
                        new GetPublicKeyCredentialOption(credentialRequestString, null);

                CredentialManager credentialManager = CredentialManager.create(this);
                GetCredentialRequest getCredRequest = new GetCredentialRequest.Builder()
                        .addCredentialOption(publicKeyCredentialOption)
                        .setPreferImmediatelyAvailableCredentials(preferImmediatelyAvailable)
                        .build();
                credentialManager.getCredentialAsync(this, getCredRequest,
                        null, getMainExecutor(),
                        new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                            @Override
                            public void onError(@NonNull GetCredentialException e) {
                                if (Fido2ErrorCodeHelper.getResultTypeFromCredentialException(e).equals(ResultType.NO_MATCH)) {
                                    // No credential found: fall back to the older APIs if allowed, else report NO_MATCH
                                    Logger.w(LOG_TAG, "No credentials found while authenticating with prefer immediately option");
                                    // Here checkPolicy can be true; NO_MATCH is then reported
                                    // without a retry. A successful result is processed the same
                                    // way as in the first branch, not reduced to a policy answer.
                                    if (!checkPolicy && isFallbackEnabled()) {
                                        Logger.i(LOG_TAG, "Falling back to older FIDO2 APIs ");
                                        credentialManagerEnabled = false;
                                        sharedPasskeyEnabled = false;
                                        startAuthentication(request);
                                    } else {
                                        finishWithResult(ResultType.NO_MATCH);
                                    }
                                } else {
                                    responseParams = ExceptionEncoder.addExceptionExtension(null, e).toString();
                                    finishWithResult(Fido2ErrorCodeHelper.getResultTypeFromCredentialException(e));
                                }
                            }

                            @Override
                            public void onResult(GetCredentialResponse result) {
                                // Same handling as the first branch: the JSON is parsed, the two
                                // byte arrays are decoded, and the integrity check starts.
                                var responseJson = ((androidx.credentials.PublicKeyCredential) result.getCredential()).getAuthenticationResponseJson();
                                fido2Response.publicKeyCredential = new Gson().fromJson(responseJson, Fido2Response.PublicKeyCredential.class);
                                var playIntegrityProcessor = Fido2IntentHelperActivity.this.playIntegrityProcessor;
                                playIntegrityProcessor.setAuthenticatorData(Base64.decode(fido2Response.publicKeyCredential.response.authenticatorData, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                                playIntegrityProcessor.setClientData(Base64.decode(fido2Response.publicKeyCredential.response.clientDataJSON, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                                playIntegrityProcessor.startCheck();
                            }
                        });
            } else {
                // Third branch: the prepare step first learns whether any public key credential
                // exists, so the policy check and the fallback can be decided before any
                // credential UI appears.
                String credentialRequestString = new Gson().toJson(request.options);
                GetPublicKeyCredentialOption publicKeyCredentialOption =
                        new GetPublicKeyCredentialOption(credentialRequestString, null);

                List<CredentialOption> credentialOptions = new ArrayList<>();
                credentialOptions.add(publicKeyCredentialOption);

                CredentialManager credentialManager = CredentialManager.create(this);
                GetCredentialRequest getCredRequest = new GetCredentialRequest(credentialOptions);

                // prepareGetCredentialAsync takes no activity. The UI is shown only later, when
                // getCredentialFromPrepared uses the pending handle.
                credentialManager.prepareGetCredentialAsync(getCredRequest,
                        null, getMainExecutor(),
                        new CredentialManagerCallback<PrepareGetCredentialResponse, GetCredentialException>() {
                            @Override
                            public void onError(@NonNull GetCredentialException e) {
                                responseParams = ExceptionEncoder.addExceptionExtension(null, e).toString();
                                finishWithResult(Fido2ErrorCodeHelper.getResultTypeFromCredentialException(e));
                            }

                            @Override
                            public void onResult(PrepareGetCredentialResponse preparedResponse) {
                                // During a policy check, available credentials give SUCCESS with
                                // publicKeyCredential still null, and no signature is requested.
                                if (checkPolicy &&
                                        preparedResponse.hasCredentialResults(androidx.credentials.PublicKeyCredential.TYPE_PUBLIC_KEY_CREDENTIAL)) {
                                    finishWithResult(ResultType.SUCCESS);
                                } else if (preparedResponse.hasCredentialResults(androidx.credentials.PublicKeyCredential.TYPE_PUBLIC_KEY_CREDENTIAL)) {
                                    getCredentialFromPrepared(preparedResponse);
                                } else {
                                    Logger.w(LOG_TAG, "No credentials found while Preparing Get Credential request");
                                    if (!checkPolicy && isFallbackEnabled()) {
                                        Logger.i(LOG_TAG, "Falling back to older FIDO2 APIs ");
                                        credentialManagerEnabled = false;
                                        sharedPasskeyEnabled = false;
                                        startAuthentication(request);
                                    } else {
                                        finishWithResult(ResultType.NO_MATCH);
                                    }
                                }
                            }
                        });
            }
            // The return keeps the older APIs out of this call; they run only through the
            // fallback's recursive call.
            return;
        }
        // Both older routes need a challenge; without one the request fails with PROTOCOL_ERROR
        // before any Play services call.
        if (request.options.challenge == null)
            throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Malformed request, challenge is missing");

        // The Identity sign-in client needs an explicit rpId, while the FIDO2 client below treats
        // it as optional.
        if (sharedPasskeyEnabled) {
            if (request.options.rpId == null) {
                throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Malformed request, rp id is missing while new API called");
            }
            startNewApiSignIn(request);

        } else {
            // Call API
            PublicKeyCredentialRequestOptions credentialRequestOptions;
            try {
                PublicKeyCredentialRequestOptions.Builder credentialRequestOptionsBuilder = new PublicKeyCredentialRequestOptions.Builder();

                if (request.options.rpId != null)
                    credentialRequestOptionsBuilder.setRpId(request.options.rpId);
                // The challenge is base64url without padding; text that does not decode throws
                // IllegalArgumentException, which becomes FAILURE in the catch below.
                credentialRequestOptionsBuilder.setChallenge(Base64.decode(request.options.challenge, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                // The timeout is in milliseconds and the builder takes seconds; for example, 60000
                // becomes 60.0. A value of 0 means the request gave none, so no timeout is set.
                if (request.options.timeout != 0) {
                    credentialRequestOptionsBuilder.setTimeoutSeconds(request.options.timeout / 1000.0);
                }

                // Only a non-empty list becomes an allow list. Each id is decoded from base64url,
                // and transports go through parseTransports, which may give null.
                List<Fido2Request.Credential> requestAllowedCredentials = request.options.allowCredentials;
                if (requestAllowedCredentials != null && !requestAllowedCredentials.isEmpty()) {
                    var allowedCredentials = new ArrayList<PublicKeyCredentialDescriptor>();
                    for (var credential : request.options.allowCredentials) {
                        allowedCredentials.add(new PublicKeyCredentialDescriptor(
                                credential.type,
                                Base64.decode(credential.id, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
                                parseTransports(credential.transports)));
                    }
                    credentialRequestOptionsBuilder.setAllowList(allowedCredentials);
                }
                credentialRequestOptions = credentialRequestOptionsBuilder.build();
            } catch (AppSDKException e) {
                throw e;
            } catch (RuntimeException e) {
                throw new AppSDKException(ResultType.FAILURE, "Error making credential request options", e);
            }
            // The task yields a PendingIntent. The success listener launches it with
            // FIDO_AUTH_CODE, and the authenticator's answer comes back through onActivityResult.
            Task<PendingIntent> result = Fido.getFido2ApiClient(Fido2IntentHelperActivity.this)
                    .getSignPendingIntent(credentialRequestOptions);
            result.addOnSuccessListener(new OnFido2SuccessListener(FIDO_AUTH_CODE));
            result.addOnFailureListener(new OnFido2FailureListener());
        }
    }

    /**
     * Start Sign in using new Identity API
     *
     * @param request the FIDO2 authentication request
     */
    private void startNewApiSignIn(Fido2Request request) {
        // The Identity sign-in request asks only for passkeys, with the decoded challenge and
        // rpId, and has auto-select enabled. Success goes to handleSignInResult; failure is
        // reported as NO_MATCH by handleSignInFailure.
        try {
            signInClient = Identity.getSignInClient(this);

            // Configuration for the passkey sign-in
            BeginSignInRequest beginRequest = BeginSignInRequest.builder()
                    // Request passkey-based sign-in from the One Tap API
                    .setPasskeysSignInRequestOptions(
                            BeginSignInRequest.PasskeysRequestOptions.builder()
                                    // Determines visibility of the passkey option in the UI
                                    .setSupported(true)
                                    //challenge (bytes)
                                    .setChallenge(Base64.decode(request.options.challenge, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP))
                                    .setRpId(request.options.rpId)
                                    .build()
                    )
                    .setAutoSelectEnabled(true)
                    .build();

            // Start One Tap UI sign-in
            signInClient.beginSignIn(beginRequest)
                    .addOnSuccessListener(result -> handleSignInResult(result))
                    .addOnFailureListener(e -> handleSignInFailure(e));
        } catch (RuntimeException e) {
            // A challenge that does not decode, or any other builder failure, is reported as
            // FAILURE, the same as on the FIDO2 client path.
            throw new AppSDKException(ResultType.FAILURE, "Error making credential request options", e);
        }
    }

    /**
     * Gets serialized response bytes from either source, rejects an authenticator error response,
     * turns the assertion into base64url fields of publicKeyCredential, and starts the integrity
     * check, which sets the final result.
     */
    private void handleAuthenticationResponse(Intent resultIntent) {
        byte[] bytes;
        // On the Identity path, the credential is pulled from the intent and its response is
        // serialized to bytes, so one parsing sequence below serves both routes.
        if (sharedPasskeyEnabled) {
            try {
                var signInCredential = signInClient.getSignInCredentialFromIntent(resultIntent);
                var publicKeyCred = signInCredential.getPublicKeyCredential();
                bytes = publicKeyCred.getResponse().serializeToBytes();
            } catch (ApiException e) {
                //set response params only in failure case.
                responseParams = ExceptionEncoder.addExceptionExtension(null, e).toString();
                finishWithResult(ResultType.FAILURE);
                return;
            }
        } else {
            bytes = extractResponseBytes(resultIntent);
        }

        // The bytes are first tried as an error response. Parsing succeeds only for one, which is
        // rethrown as an AppSDKException with the mapped result type. A ParseException means the
        // bytes are an assertion, and execution continues.
        try {
            AuthenticatorErrorResponse errorResponse = AuthenticatorErrorResponse.deserializeFromBytes(bytes);
            throw new AppSDKException(Fido2ErrorCodeHelper.getResultType(errorResponse),
                    errorResponse.getErrorCode().name() + ": " + errorResponse.getErrorMessage());
        } catch (SafeParcelReader.ParseException e) {
            // Ignore - this is not an error response
        }
        // The credential id is the key handle in base64url, and rawId reuses the same text. Each
        // binary field uses the same flags the request decoding uses.
        AuthenticatorAssertionResponse response = AuthenticatorAssertionResponse.deserializeFromBytes(bytes);
        fido2Response.publicKeyCredential = new Fido2Response.PublicKeyCredential();
        fido2Response.publicKeyCredential.id = Base64.encodeToString(response.getKeyHandle(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        fido2Response.publicKeyCredential.rawId = fido2Response.publicKeyCredential.id;
        fido2Response.publicKeyCredential.type = "public-key";
        fido2Response.publicKeyCredential.response = new Fido2Response.Response();
        fido2Response.publicKeyCredential.response.authenticatorData = Base64.encodeToString(response.getAuthenticatorData(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        fido2Response.publicKeyCredential.response.signature = Base64.encodeToString(response.getSignature(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        fido2Response.publicKeyCredential.response.clientDataJSON = Base64.encodeToString(response.getClientDataJSON(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        // A missing user handle stays null rather than becoming an empty string.
        fido2Response.publicKeyCredential.response.userHandle = response.getUserHandle() != null
                ? Base64.encodeToString(response.getUserHandle(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP)
                : null;
        // The authenticator attachment is filled only when the intent carries the separate
        // credential extra; otherwise it keeps its default value.
        if (resultIntent.hasExtra("FIDO2_CREDENTIAL_EXTRA")) {
            byte[] extra = resultIntent.getByteArrayExtra("FIDO2_CREDENTIAL_EXTRA");
            PublicKeyCredential cred = PublicKeyCredential.deserializeFromBytes(extra);
            fido2Response.publicKeyCredential.authenticatorAttachment = cred.getAuthenticatorAttachment();
        }
        // The raw authenticator data and client data JSON are the nonce inputs. The activity
        // result is not set here but by completeIntegrityResult after the check.
        playIntegrityProcessor.setAuthenticatorData(response.getAuthenticatorData());
        playIntegrityProcessor.setClientData(response.getClientDataJSON());
        playIntegrityProcessor.startCheck();
    }

    /**
     * Runs on the worker thread started in handleIntent. openUI returns the user's outcome, and
     * only SUCCESS continues to authentication.
     */
    private void showTransactionUi(ActivityProxy activityProxy, JsonObject extMap, Fido2Request request) {
        try {
            ITransactionUI transactionUI = TransactionUIFactory.getInstance().createTransactionUIInstance();

            // txAuthSimple must be a JSON primitive; its text is shown as plain text.
            String message = extMap.get("txAuthSimple").getAsString();

            HashMap<String, String> uiExtensions = new HashMap<>();

            Outcome outcome = transactionUI.openUI(activityProxy, message, "text/plain", uiExtensions);
            // A null outcome is reported as FAILURE.
            if (outcome == null) {
                finishWithResult(ResultType.FAILURE);
                return;
            }
            if (outcome == Outcome.SUCCESS) {
                //remove extension and continue
                request.options.extensions = null;
                startAuthentication(request);
                return;
            }
            // Any outcome other than SUCCESS is mapped to a result type and ends the operation.
            finishWithResult(ResultType.fromOutcome(outcome));
        } catch (AppSDKException e) {
            // Also catches an AppSDKException thrown by startAuthentication on this thread, such
            // as a missing challenge.
            finishWithResult(e.getResultType());
        } finally {
            // The proxy is finished on every exit, including after startAuthentication has only
            // started an asynchronous request.
            activityProxy.finish();
        }
    }

    /**
     * Here extractResponseBytes alone checks for an error: it throws when the error extra is
     * present. The attestation is turned into base64url fields, and its transports are copied as
     * returned.
     */
    private void handleRegistrationResponse(Intent resultIntent) {
        byte[] bytes = extractResponseBytes(resultIntent);
        AuthenticatorAttestationResponse response = AuthenticatorAttestationResponse.deserializeFromBytes(bytes);
        fido2Response.publicKeyCredential = new Fido2Response.PublicKeyCredential();
        fido2Response.publicKeyCredential.id = Base64.encodeToString(response.getKeyHandle(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        fido2Response.publicKeyCredential.rawId = fido2Response.publicKeyCredential.id;
        fido2Response.publicKeyCredential.type = "public-key";
        fido2Response.publicKeyCredential.response = new Fido2Response.Response();
        fido2Response.publicKeyCredential.response.attestationObject = Base64.encodeToString(response.getAttestationObject(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        fido2Response.publicKeyCredential.response.clientDataJSON = Base64.encodeToString(response.getClientDataJSON(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        fido2Response.publicKeyCredential.response.transports = response.getTransports();
        if (resultIntent.hasExtra("FIDO2_CREDENTIAL_EXTRA")) {
            byte[] extra = resultIntent.getByteArrayExtra("FIDO2_CREDENTIAL_EXTRA");
            PublicKeyCredential cred = PublicKeyCredential.deserializeFromBytes(extra);
            fido2Response.publicKeyCredential.authenticatorAttachment = cred.getAuthenticatorAttachment();
        }
        // For registration the whole attestationObject, not bare authenticator data, is the first
        // nonce input; the Credential Manager registration path does the same.
        playIntegrityProcessor.setAuthenticatorData(response.getAttestationObject());
        playIntegrityProcessor.setClientData(response.getClientDataJSON());
        playIntegrityProcessor.startCheck();
    }

    /**
     * Credential Manager handles registration only for a discoverable credential request. For
     * example, residentKey "required" with no attachment goes to Credential Manager, while
     * residentKey "discouraged", a missing residentKey, or a "cross-platform" attachment goes to
     * the Play services builder below.
     */
    private void startRegistration(Fido2Request request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && credentialManagerEnabled) {
            // residentKey is compared to the string form of RESIDENT_KEY_DISCOURAGED;
            // requireResidentKey alone never selects this path.
            if (request.options != null
                    && request.options.authenticatorSelection != null
                    && request.options.authenticatorSelection.residentKey != null
                    && !request.options.authenticatorSelection.residentKey.equals(ResidentKeyRequirement.RESIDENT_KEY_DISCOURAGED.toString())
                    && (request.options.authenticatorSelection.authenticatorAttachment == null // Passkey also can be registered with platform
                    || !request.options.authenticatorSelection.authenticatorAttachment.equals("cross-platform"))) {
                String credentialRequestString = new Gson().toJson(request.options);

                CreatePublicKeyCredentialRequest createCredentialRequest = new CreatePublicKeyCredentialRequest(credentialRequestString);
                CredentialManager credentialManager = CredentialManager.create(this);
                // The main executor sends the callback to the main thread. On success the
                // registration JSON replaces publicKeyCredential, and its attestationObject and
                // clientDataJSON are decoded for the nonce.
                credentialManager.createCredentialAsync(
                        this,
                        createCredentialRequest,
                        null,
                        this.getMainExecutor(),
                        new CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>() {
                            @Override
                            public void onResult(CreateCredentialResponse result) {
                                CreatePublicKeyCredentialResponse registerResponse = (CreatePublicKeyCredentialResponse) result;
                                fido2Response.publicKeyCredential = new Gson().fromJson(registerResponse.getRegistrationResponseJson(), Fido2Response.PublicKeyCredential.class);
                                var playIntegrityProcessor = Fido2IntentHelperActivity.this.playIntegrityProcessor;
                                playIntegrityProcessor.setAuthenticatorData(Base64.decode(fido2Response.publicKeyCredential.response.attestationObject, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                                playIntegrityProcessor.setClientData(Base64.decode(fido2Response.publicKeyCredential.response.clientDataJSON, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                                playIntegrityProcessor.startCheck();
                            }

                            @Override
                            public void onError(@NonNull CreateCredentialException e) {
                                // Each Credential Manager creation error is encoded and mapped;
                                // registration has no fallback to the older API.
                                responseParams = ExceptionEncoder.addExceptionExtension(null, e).toString();
                                finishWithResult(Fido2ErrorCodeHelper.getResultTypeFromCredentialException(e));
                            }
                        });
                // The return keeps the Play services path below from running for a request
                // Credential Manager has accepted.
                return;
            }
        }

        PublicKeyCredentialCreationOptions credentialRequestOptions;
        try {
            PublicKeyCredentialCreationOptions.Builder credentialRequestOptionsBuilder = new PublicKeyCredentialCreationOptions.Builder();
            // rp is required; its icon argument is passed as null.
            if (request.options == null || request.options.rp == null) {
                throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Malformed request, request.options.rp is missing");
            } else {
                credentialRequestOptionsBuilder.setRp(new PublicKeyCredentialRpEntity(request.options.rp.id, request.options.rp.name, null));
            }

            // The user id, name and display name are all required. The id is decoded from
            // base64url, and the icon is passed as null.
            if (request.options.user == null
                    || request.options.user.id == null
                    || request.options.user.name == null
                    || request.options.user.displayName == null) {
                throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Malformed request, request.options.user data is missing");
            } else {
                credentialRequestOptionsBuilder.setUser(
                        new PublicKeyCredentialUserEntity(
                                Base64.decode(request.options.user.id, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
                                request.options.user.name, null,
                                request.options.user.displayName));
            }
            if (request.options.challenge == null)
                throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Malformed request, challenge is missing");
            credentialRequestOptionsBuilder.setChallenge(Base64.decode(request.options.challenge, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
            // Milliseconds are converted to seconds, as in authentication; 0 leaves the timeout
            // unset.
            if (request.options.timeout != 0) {
                credentialRequestOptionsBuilder.setTimeoutSeconds(request.options.timeout / 1000.0);
            }

            // At least one parameter entry is required. An entry whose algorithm the library
            // rejects with IllegalArgumentException is logged and dropped, so the list set may be
            // shorter than the request's, or even empty.
            if (request.options.pubKeyCredParams == null || request.options.pubKeyCredParams.isEmpty())
                throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Malformed request, request.options.pubKeyCredParams is missing");
            var params = new ArrayList<PublicKeyCredentialParameters>();
            for (var p : request.options.pubKeyCredParams) {
                try {
                    params.add(new PublicKeyCredentialParameters(p.type, p.alg));
                } catch (IllegalArgumentException e) {
                    Logger.w(LOG_TAG, "Algorithm with COSE value " + p.alg + " is not supported, ignore it");
                }
            }
            credentialRequestOptionsBuilder.setParameters(params);

            List<Fido2Request.Credential> requestExcludeCredentials = request.options.excludeCredentials;

            // Excluded credentials are sent only when the request lists some and the configuration
            // flag fido2ExcludeCredentials is true; otherwise the authenticator gets no exclude
            // list.
            if (requestExcludeCredentials != null &&
                    !requestExcludeCredentials.isEmpty() &&
                    AppSDKConfig.getInstance(this).get(AppSDKConfig.Key.fido2ExcludeCredentials).getAsBoolean()) {
                ArrayList<PublicKeyCredentialDescriptor> excludeCredentials = new ArrayList<>();
                for (var credential : request.options.excludeCredentials) {
                    excludeCredentials.add(new PublicKeyCredentialDescriptor(
                            credential.type,
                            Base64.decode(credential.id, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
                            parseTransports(credential.transports)));
                }
                credentialRequestOptionsBuilder.setExcludeList(excludeCredentials);
            }
            // An attestation preference the library does not recognize falls back to NONE instead
            // of failing the request.
            if (request.options.attestation != null) {
                AttestationConveyancePreference attestationConveyancePreference;
                try {
                    attestationConveyancePreference =
                            AttestationConveyancePreference.fromString(request.options.attestation);
                } catch (AttestationConveyancePreference.UnsupportedAttestationConveyancePreferenceException e) {
                    attestationConveyancePreference = AttestationConveyancePreference.NONE;
                }
                credentialRequestOptionsBuilder.setAttestationConveyancePreference(attestationConveyancePreference);
            }
            // An unknown attachment or residentKey value is logged and left unset. residentKey
            // takes precedence, and requireResidentKey is used only when residentKey is absent.
            if (request.options.authenticatorSelection != null) {
                AuthenticatorSelectionCriteria.Builder authenticatorSelectionCriteriaBuilder = new AuthenticatorSelectionCriteria.Builder();
                if (request.options.authenticatorSelection.authenticatorAttachment != null) {
                    try {
                        authenticatorSelectionCriteriaBuilder.setAttachment(
                                Attachment.fromString(request.options.authenticatorSelection.authenticatorAttachment));
                    } catch (Attachment.UnsupportedAttachmentException e) {
                        Logger.w(LOG_TAG, "Unsupported authenticatorAttachment value: " + request.options.authenticatorSelection.authenticatorAttachment);
                    }
                }
                if (request.options.authenticatorSelection.residentKey != null) {
                    try {
                        authenticatorSelectionCriteriaBuilder.setResidentKeyRequirement(
                                ResidentKeyRequirement.fromString(request.options.authenticatorSelection.residentKey));
                    } catch (ResidentKeyRequirement.UnsupportedResidentKeyRequirementException e) {
                        Logger.w(LOG_TAG, "Unsupported residentKey value: " + request.options.authenticatorSelection.residentKey);
                    }
                } else if (request.options.authenticatorSelection.requireResidentKey != null) {
                    authenticatorSelectionCriteriaBuilder.setRequireResidentKey(
                            request.options.authenticatorSelection.requireResidentKey);
                }
                credentialRequestOptionsBuilder.setAuthenticatorSelection(
                        authenticatorSelectionCriteriaBuilder.build());
            }
            credentialRequestOptions = credentialRequestOptionsBuilder.build();
        } catch (AppSDKException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new AppSDKException(ResultType.FAILURE, "Error making credential creation options", e);
        }
        // The registration intent is launched with FIDO_REG_CODE, and any task failure is reported
        // as FAILURE with the encoded exception.
        Task<PendingIntent> task = Fido.getFido2ApiClient(this).getRegisterPendingIntent(credentialRequestOptions);
        task.addOnSuccessListener(new OnFido2SuccessListener(FIDO_REG_CODE));
        task.addOnFailureListener(new OnFido2FailureListener());
    }

    /**
     * A successful beginSignIn means passkeys are available. During a policy check that alone is
     * reported as SUCCESS; otherwise the returned intent is launched and its answer comes back
     * under FIDO_AUTH_CODE.
     */
    private void handleSignInResult(BeginSignInResult result) {
        //for check policy success if available
        if (checkPolicy) {
            Logger.i(LOG_TAG, "FIDO2 New API Passkeys available return success for check policy");
            finishWithResult(ResultType.SUCCESS);
            return;
        }
        PendingIntent pendingIntent = result.getPendingIntent();
        try {
            startIntentSenderForResult(pendingIntent.getIntentSender(), FIDO_AUTH_CODE, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            responseParams = ExceptionEncoder.addExceptionExtension(null, e).toString();
            finishWithResult(ResultType.FAILURE);
        }
    }

    /**
     * Every beginSignIn failure is reported as NO_MATCH with the exception in responseParams,
     * whatever its cause.
     */
    private void handleSignInFailure(Exception e) {
        responseParams = ExceptionEncoder.addExceptionExtension(null, e).toString();
        finishWithResult(ResultType.NO_MATCH);
        // No Sign In Credentials available
        Logger.w(LOG_TAG, "FIDO2 New API Passkeys Not available : " + e.getMessage());
    }

    /**
     * An error extra takes precedence over a response extra and becomes an AppSDKException with
     * the mapped result type. Without an error, the response extra must exist and be non-null, or
     * the result is FAILURE.
     */
    private static byte[] extractResponseBytes(Intent resultIntent) {
        Logger.d(LOG_TAG, "FIDO2 response is received");
        if (resultIntent.hasExtra("FIDO2_ERROR_EXTRA")) {
            byte[] errorBytes = resultIntent.getByteArrayExtra("FIDO2_ERROR_EXTRA");
            AuthenticatorErrorResponse response = AuthenticatorErrorResponse.deserializeFromBytes(errorBytes);
            throw new AppSDKException(Fido2ErrorCodeHelper.getResultType(response),
                    response.getErrorCode().name() + ": " + response.getErrorMessage());
        }
        if (resultIntent.hasExtra("FIDO2_RESPONSE_EXTRA")) {
            byte[] bytes = resultIntent.getByteArrayExtra("FIDO2_RESPONSE_EXTRA");

            if (bytes == null) {
                throw new AppSDKException(ResultType.FAILURE, "No response data");
            }

            return bytes;
        } else {
            throw new AppSDKException(ResultType.FAILURE, "No response data");
        }
    }


    /**
     * Returns the FIDO2 response to the caller.
     *
     * @param result - FIDO2 operation result type
     */
    private void finishWithResult(ResultType result) {
        // The intent is rebuilt from the current fields on each call, so what the caller receives
        // reflects fido2Response and responseParams at that moment; responseParams may be null.
        Intent intent = new Intent();
        intent.putExtra(Fido2Constants.ResponseParam.FIDO2_Response.name(), new Gson().toJson(fido2Response));
        intent.putExtra(Fido2Constants.ResponseParam.FIDO2_Status.name(), result.name());
        intent.putExtra(Fido2Constants.ResponseParam.FIDO2_Response_Params.name(), responseParams);
        ActivityInOutParams.setResult(this, intent);
        finish();
    }

    /**
     * Launches the PendingIntent from either Play services task with the request code it was built
     * with. When the task yields a null PendingIntent, nothing is launched and this listener sets
     * no result.
     */
    public class OnFido2SuccessListener implements OnSuccessListener<PendingIntent> {
        final int requestCode;

        OnFido2SuccessListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onSuccess(PendingIntent pendingIntent) {
            Logger.d(LOG_TAG, "onSuccess: " + pendingIntent);
            if (pendingIntent != null) {
                try {
                    startIntentSenderForResult(pendingIntent.getIntentSender(), this.requestCode, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    Logger.w(LOG_TAG, "fido2PendingIntent failed.", e);
                    // A launch that fails becomes FAILURE with the exception in responseParams.
                    responseParams = ExceptionEncoder.addExceptionExtension(null, e).toString();
                    finishWithResult(ResultType.FAILURE);
                }
            }
        }
    }

    /**
     * Any failure to obtain the PendingIntent ends the operation as FAILURE, with the exception in
     * responseParams.
     */
    public class OnFido2FailureListener implements OnFailureListener {
        @Override
        public void onFailure(@NonNull Exception e) {
            Logger.w(LOG_TAG, "FIDO Operation Failed", e);
            responseParams = ExceptionEncoder.addExceptionExtension(null, e).toString();
            finishWithResult(ResultType.FAILURE);
        }
    }

    /**
     * Turns transport strings into Transport values and drops any the library does not recognize.
     * For example, ["hybrid", "x"] with "x" unknown gives [HYBRID], ["x"] gives null, and a null
     * or empty list also gives null.
     */
    private static ArrayList parseTransports(List encodedTransports) {
        ArrayList<Transport> result = null;

        if (encodedTransports != null && !encodedTransports.isEmpty()) {
            result = new ArrayList();

            for (var t : (List<String>) encodedTransports) {
                try {
                    // "hybrid" is mapped directly to Transport.HYBRID instead of going through
                    // fromString.
                    if ("hybrid".equals(t)) {
                        result.add(Transport.HYBRID);
                    } else {
                        result.add(Transport.fromString(t));
                    }
                } catch (Transport.UnsupportedTransportException e) {
                    Logger.w(LOG_TAG, t + " Authenticator transport type is not supported");
                }
            }

            // A list that ends up empty becomes null, so the descriptor gets no transport list at
            // all rather than an empty one.
            if (result.isEmpty()) {
                result = null;
            }
        }

        return result;
    }

    @Override
    protected void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Credential Manager is used only on Android 14 or later and only when the configuration
        // key is true. This must be set before handleIntent chooses a route.
        credentialManagerEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && AppSDKConfig.getInstance(this).get(AppSDKConfig.Key.credentialManagerEnabled).getAsBoolean();
        // handleIntent runs only when ActivityInOutParams accepts this creation.
        if (com.dorrotro.android.client.utils.ActivityInOutParams.onActivityCreate(this)) {
            handleIntent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets a CANCELED result whenever the activity is destroyed, including after a result has
        // already been set.
        finishWithResult(ResultType.CANCELED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled launch from either request code becomes CANCELED before any parsing.
        if (resultCode == RESULT_CANCELED) {
            finishWithResult(ResultType.CANCELED);
            return;
        }

        try {
            // Only the two known request codes are handled; any other code sets no result here.
            switch (requestCode) {
                case FIDO_REG_CODE:
                    handleRegistrationResponse(data);
                    break;
                case FIDO_AUTH_CODE:
                    handleAuthenticationResponse(data);
                    break;
            }
        } catch (AppSDKException e) {
            // Unlike handleIntent, this catch also encodes the AppSDKException into responseParams
            // before reporting its result type.
            Logger.e(LOG_TAG, "Problem processing FIDO2 operation", e);
            responseParams = ExceptionEncoder.addExceptionExtension(null, e).toString();
            finishWithResult(e.getResultType());
        } catch (RuntimeException e) {
            // Any other runtime error, such as a failed deserialization, is reported as FAILURE
            // with the exception encoded.
            Logger.w(LOG_TAG, "Error processing response", e);
            responseParams = ExceptionEncoder.addExceptionExtension(null, e).toString();
            finishWithResult(ResultType.FAILURE);
        }
    }

    /**
     * @param getCredentialResponse in case of successful response from fido2 prepare API
     */
    private void getCredentialFromPrepared(PrepareGetCredentialResponse getCredentialResponse) {
        // Uses the pending handle from the prepare step, so the request is not built again. The
        // result is handled the same way as in the direct getCredential branches, and errors are
        // mapped without a fallback.
        CredentialManager credentialManager = CredentialManager.create(this);
        credentialManager.getCredentialAsync(
                this,
                getCredentialResponse.getPendingGetCredentialHandle(),
                null,
                this.getMainExecutor(),
                new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                    @Override
                    public void onError(@NonNull GetCredentialException e) {
                        responseParams = ExceptionEncoder.addExceptionExtension(null, e).toString();
                        finishWithResult(Fido2ErrorCodeHelper.getResultTypeFromCredentialException(e));
                    }

                    @Override
                    public void onResult(GetCredentialResponse result) {
                        var responseJson = ((androidx.credentials.PublicKeyCredential) result.getCredential()).getAuthenticationResponseJson();
                        fido2Response.publicKeyCredential = new Gson().fromJson(responseJson, Fido2Response.PublicKeyCredential.class);
                        var playIntegrityProcessor = Fido2IntentHelperActivity.this.playIntegrityProcessor;
                        playIntegrityProcessor.setAuthenticatorData(Base64.decode(fido2Response.publicKeyCredential.response.authenticatorData, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                        playIntegrityProcessor.setClientData(Base64.decode(fido2Response.publicKeyCredential.response.clientDataJSON, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                        playIntegrityProcessor.startCheck();
                    }
                });
    }

    /**
     * Only the fallback checks in the Credential Manager authentication branches read this flag.
     */
    private boolean isFallbackEnabled() {
        return fallbackToOlderApis;
    }
}
