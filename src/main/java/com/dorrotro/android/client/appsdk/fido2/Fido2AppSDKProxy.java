/*
 * Routes FIDO2 registration and authentication requests to a helper activity and turns the
 * activity's result intent into a FidoOut. process decodes the operation from fidoIn.uafIntent.
 * For the INIT_* operations it either answers a policy-only check without launching anything, or
 * it picks a credential-availability mode, may show a "try another device" prompt, and narrows the
 * request's authenticator attachment using the backend filter extension. It then packs everything
 * into an Intent for Fido2IntentHelperActivity and waits for the result. Afterwards it reads the
 * returned JSON to flag platform authenticators, hybrid transport and shared passkeys. init sets
 * isInitialized only for a local client, and process calls assertState before doing any work.
 */
package com.dorrotro.android.client.appsdk.fido2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import com.google.android.gms.fido.Fido;
import com.google.android.gms.fido.fido2.Fido2ApiClient;
import com.google.android.gms.fido.fido2.api.common.ResidentKeyRequirement;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.FidoIn;
import com.dorrotro.android.client.appsdk.FidoOut;
import com.dorrotro.android.client.appsdk.IAppSDK;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.common.AppSdkBase;
import com.dorrotro.android.client.appsdk.common.TryFidoUiFactory;
import com.dorrotro.android.client.appsdk_plus.R;
import com.dorrotro.android.client.appsdk.jsonapi.Message;
import com.dorrotro.android.client.extension.IExtension;
import com.dorrotro.android.client.metrics.Tabulator;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

import java.io.ByteArrayOutputStream;
import java.security.InvalidParameterException;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The {@link Fido2AppSDKProxy} implementation is a proxy layer on top of {@link IAppSDK} to handle FIDO2 requests.
 */
@SuppressWarnings("deprecation")
public class Fido2AppSDKProxy extends AppSdkBase {

    /**
     * Shared metrics instance; process starts and ends a timer under one fixed key around every
     * call.
     */
    private final Tabulator tabulator = Tabulator.getInstance();

    /**
     * Builds the JSON offered to the caller when a registration policy check runs without shared
     * passkeys. Each entry has a description, an icon data URI and an attachment value. The
     * platform entry is added unless the request asks for "cross-platform", and the cross-platform
     * entry is added unless it asks for "platform". For example, "platform" yields one entry,
     * while no preference yields both. Returns null if the request JSON parses to null.
     */
    private static String buildAuthenticatorChoices(FidoIn fidoIn) {
        String result = null;

        boolean authenticatorAddedToList = false;

        // Gson returns null for a null or empty request string, which is handled just below.
        Fido2Request fido2Request = new Gson().fromJson(fidoIn.fidoRequest, Fido2Request.class);
        if (fido2Request == null)
            return result;

        JsonArray authenticatorList = new JsonArray();
        JsonArray credentialIDList = new JsonArray();

        String authenticatorAttachment;
        if (fido2Request.options.authenticatorSelection != null && fido2Request.options.authenticatorSelection.authenticatorAttachment != null) {
            authenticatorAttachment = fido2Request.options.authenticatorSelection.authenticatorAttachment;
        } else {
            // An empty attachment matches neither constant, so both the platform and the
            // cross-platform entries are built.
            authenticatorAttachment = "";
        }

        if (!authenticatorAttachment.equals(Fido2Constants.CROSS_PLATFORM)) {
            authenticatorAddedToList = true;

            JsonObject platformAuthenticator = new JsonObject();
            platformAuthenticator.addProperty(Fido2Constants.KEY_DESCRIPTION,
                    UiConfig.getText(fidoIn.getCallerActivityProxy().getApplicationContext(), UIConfigTags.LEVELS_FIDO_VIEW,"register_platform_auth_title", R.string.nnl_platform_auth_description));

            // The configured image must be a BitmapDrawable, otherwise this cast throws
            // ClassCastException.
            Bitmap bitmap = ((BitmapDrawable) UiConfig.getImage(fidoIn.getCallerActivityProxy().getApplicationContext(), UIConfigTags.LEVELS_FIDO_VIEW, "platform_authenticator_reg_icon", R.mipmap.passkey_icon_black)).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 100; NO_WRAP keeps the
            // base64 text on one line so it can sit inside the data URI.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] imageBytes = stream.toByteArray();
            String encodedImage = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
            platformAuthenticator.addProperty(Fido2Constants.KEY_ICON, "data:image/png;base64," + encodedImage);
            platformAuthenticator.addProperty(Fido2Constants.KEY_IS_ALLOWED, true);
            platformAuthenticator.addProperty(Fido2Constants.KEY_AUTHENTICATOR_ATTACHMENT, Fido2Constants.PLATFORM);

            // The excluded credential IDs are attached only to the platform entry; the
            // cross-platform entry never carries them.
            List<Fido2Request.Credential> excludedCredentials = fido2Request.options.excludeCredentials;
            if (excludedCredentials != null) {
                for (Fido2Request.Credential credential : excludedCredentials) {
                    credentialIDList.add(credential.id);
                }

                platformAuthenticator.add(Fido2Constants.KEY_CREDENTIAL_IDS, credentialIDList);
            }

            authenticatorList.add(platformAuthenticator);
        }

        // Cross-platform (security key) authenticator
        if (!authenticatorAttachment.equals(Fido2Constants.PLATFORM)) {
            authenticatorAddedToList = true;

            JsonObject hybridAuthenticator = new JsonObject();
            hybridAuthenticator.addProperty(Fido2Constants.KEY_DESCRIPTION,
                    UiConfig.getText(fidoIn.getCallerActivityProxy().getApplicationContext(), UIConfigTags.LEVELS_FIDO_VIEW,"register_security_key_title",R.string.nnl_cross_platform_auth_description));
            hybridAuthenticator.addProperty(Fido2Constants.KEY_IS_ALLOWED, true);
            hybridAuthenticator.addProperty(Fido2Constants.KEY_AUTHENTICATOR_ATTACHMENT, Fido2Constants.CROSS_PLATFORM);

            Bitmap bitmap = ((BitmapDrawable) UiConfig.getImage(fidoIn.getCallerActivityProxy().getApplicationContext(), UIConfigTags.LEVELS_FIDO_VIEW, "security_key_reg_icon", R.mipmap.security_key_icon_black)).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] imageBytes = stream.toByteArray();
            String encodedImage = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
            hybridAuthenticator.addProperty(Fido2Constants.KEY_ICON, "data:image/png;base64," + encodedImage);

            authenticatorList.add(hybridAuthenticator);
        }

        if (authenticatorAddedToList) {
            JsonObject jsonResponse = new JsonObject();

            List<Fido2Request.Credential> excludedCredentials = fido2Request.options.excludeCredentials;
            if (excludedCredentials != null) {
                // A new array is created so the top-level list is a separate JsonArray instance
                // from the one nested in the platform entry.
                credentialIDList = new JsonArray();
                for (Fido2Request.Credential credential : excludedCredentials) {
                    credentialIDList.add(credential.id);
                }

                jsonResponse.add(Fido2Constants.KEY_FIDO2_CREDENTIAL_IDS, credentialIDList);
            }

            jsonResponse.add(Fido2Constants.KEY_AUTHENTICATORS, authenticatorList);
            // Result shape:
            // {"fido2CredentialIds":[...],"authenticators":[{description,icon,isAllowed,authenticatorAttachment,...}]},
            // with the IDs key present only when excludeCredentials is non-null.
            result = jsonResponse.toString();
        }

        return result;
    }

    /**
     * Returns true only when publicKeyCredential.authenticatorAttachment is "cross-platform" and
     * response.transports contains "hybrid". For example, a cross-platform response with
     * transports ["usb","hybrid"] gives true. A platform attachment, or a missing key that makes
     * the org.json getters throw, gives false.
     */
    private static boolean isHybridResponse(String response){
        if(response == null)
            return false;

        try {
            JSONObject json = new JSONObject(response);
            final JSONObject publicKeyCredential = json.getJSONObject("publicKeyCredential");
            final String authenticatorAttachment = publicKeyCredential.getString("authenticatorAttachment");
            final boolean isCrossPlatform = Fido2Constants.CROSS_PLATFORM.equals(authenticatorAttachment);
            final JSONArray transports = publicKeyCredential.getJSONObject("response").getJSONArray("transports");
            boolean hasHybrid = false;
            for(int i=0;i<transports.length();++i){
                if("hybrid".equals(transports.getString(i))) {
                    hasHybrid = true;
                    break;
                }
            }
            return isCrossPlatform && hasHybrid;
        } catch (JSONException e) {
        }
        // Malformed or incomplete response JSON is treated as not hybrid.
        return false;
    }

    /**
     * The method will throw an exception if the caller requested an attachment type that does not match the one filtered by the backend
     * @param fido2Request The original fido2request created from the original request
     * @param fidoIn operation parameters
     * @throws AppSDKException if the backend filtered authenticators do not match with what was requested
     */
    private static void applyAttachmentFilter(Fido2Request fido2Request, FidoIn fidoIn)
    {
        // The filter data is expected to be a JSON object such as
        // {"authenticatorAttachment":"cross-platform"}. A missing extension, empty data, a JSON
        // null value or unparsable data leaves the request unchanged. The method edits
        // fido2Request in place.
        if(fidoIn.extensions == null)
            return;

        final IExtension filterData = fidoIn.extensions.getExtension("dorrotro.webauthnAuthenticatorFilter");
        if(filterData == null || filterData.getData() == null || filterData.getData().isEmpty()){
            return;
        }
        String authenticatorAttachment = null;

        try{
            JsonElement attachmentElement = JsonParser.parseString(filterData.getData()).getAsJsonObject().get(Fido2Constants.KEY_AUTHENTICATOR_ATTACHMENT);
            if(attachmentElement == null || attachmentElement.isJsonNull())
                return;
            authenticatorAttachment = attachmentElement.getAsString();
            if(authenticatorAttachment == null)
                return;
        }
        catch (JsonParseException e){
            Logger.w("Fido2AppSDKProxy", "Failed to parse Filterchain extension data no filtration will be performed");
            return;
        }

        // An attachment the caller already set takes precedence and is never overwritten. For
        // example, request "platform" with filter "cross-platform" throws NO_MATCH, while equal
        // values leave the request unchanged.
        if(fido2Request.options.authenticatorSelection != null && fido2Request.options.authenticatorSelection.authenticatorAttachment != null){
            if(!fido2Request.options.authenticatorSelection.authenticatorAttachment.equals(authenticatorAttachment))
            {
                throw new AppSDKException(ResultType.NO_MATCH,"AuthenticatorAttachments are not match!");
            }
            return;
        }
        if(fido2Request.options.authenticatorSelection == null){
            // The selection criteria are created when absent so the filtered attachment has
            // somewhere to be stored.
            fido2Request.options.authenticatorSelection = new Fido2Request.AuthenticatorSelectionCriteria();
        }
        fido2Request.options.authenticatorSelection.authenticatorAttachment = authenticatorAttachment;
        // For cross-platform, resident keys are also switched off, which keeps isSharedPasskey
        // from being computed as true later in process.
        if(authenticatorAttachment.equals(Fido2Constants.CROSS_PLATFORM)) {
            fido2Request.options.authenticatorSelection.requireResidentKey = false;
            fido2Request.options.authenticatorSelection.residentKey = ResidentKeyRequirement.RESIDENT_KEY_DISCOURAGED.toString();
        }
    }

    /**
     * Construct a new instance.
     *
     * @param location The location of AppSDK Implementation.
     * @throws ClassNotFoundException in case AppSDK can't be found or loaded.
     */
    public Fido2AppSDKProxy(IAppSDK.ClientLocation location) throws ClassNotFoundException {
        // Only LOCAL_CLIENT is accepted; any other location fails construction with
        // ClassNotFoundException.
        switch (location) {
            case LOCAL_CLIENT:
                mClientLocation = location;
                break;

            default:
                throw new ClassNotFoundException("Unsupported location:" + location);
        }
    }

    @Override
    public ProtocolType getProtocolType() {
        return ProtocolType.FIDO2;
    }

    @Override
    public boolean hasPlatformAuthenticator(ActivityProxy callerActivity) {
        // With zero permits, acquire blocks until one of the task listeners calls release.
        // Listeners added without an executor run on the main thread, so this method must be
        // called off the main thread or acquire never returns.
        Semaphore semaphore = new Semaphore(0, true);

        // Carries the listener's outcome to the waiting thread; the semaphore's release/acquire
        // pair makes these writes visible after acquire returns.
        class PlatformAuthenticatorStatus {
            Boolean available;
            Exception error;
        }

        PlatformAuthenticatorStatus platformAuthenticatorStatus = new PlatformAuthenticatorStatus();

        Fido2ApiClient client;
        try {
            // The API client is obtained through the caller's activity; an IllegalStateException
            // from that step is rethrown as a FAILURE AppSDKException.
            client = (Fido2ApiClient) callerActivity.executeInActivity((activity) -> callerActivity.onResult(Fido.getFido2ApiClient(activity)));
        } catch (IllegalStateException illegalStateException) {
            throw new AppSDKException(ResultType.FAILURE, illegalStateException);
        }

        Task<Boolean> task = client.isUserVerifyingPlatformAuthenticatorAvailable();

        task
                .addOnSuccessListener(
                        (result) -> {
                            platformAuthenticatorStatus.available = result;
                            semaphore.release();
                        })
                .addOnFailureListener(
                        (exception) -> {
                            platformAuthenticatorStatus.error = exception;
                            semaphore.release();
                        });

        try {
            semaphore.acquire();

            // A task failure is rethrown as FAILURE rather than being reported as false.
            if (platformAuthenticatorStatus.error != null) {
                throw new AppSDKException(ResultType.FAILURE, platformAuthenticatorStatus.error);
            }

            return platformAuthenticatorStatus.available;
        } catch (InterruptedException interruptedException) {
            throw new AppSDKException(ResultType.FAILURE, interruptedException);
        }
    }

    @Override
    public ResultType init(Context context) {
        // Base initialisation must succeed first; its failing result is returned unchanged, and
        // isInitialized is left as it was.
        ResultType result = super.init(context);
        if (!result.equals(ResultType.SUCCESS)) {
            Logger.e("Fido2AppSDKProxy", "AppSDKBase init failed with error: " + result.toString());
            return result;
        }

        switch (mClientLocation) {
            case LOCAL_CLIENT:
                Logger.i("Fido2AppSDKProxy", "Using Local client.");
                isInitialized = true;
                break;

            default:
                throw new InvalidParameterException("Unsupported location:" + mClientLocation);
        }

        return ResultType.SUCCESS;
    }

    @Override
    public FidoOut process(FidoIn fidoIn)
    {
        // The timer is closed in the finally block, so it ends on early returns and on exceptions.
        tabulator.startTimer("Fido2AppSDKProxy:process");

        try {
            assertState();
            FidoOut fidoOut = new FidoOut();
            fidoOut.subSystem = AppSDKException.SubSystem.FIDO2;
            fidoOut.isQuickSupported = true;

            Fido2Request fido2Request = null;

            // Enum.valueOf throws IllegalArgumentException for a name that is not an OperationID,
            // and NullPointerException for null.
            Message.OperationID opID = Message.OperationID.valueOf(fidoIn.uafIntent);
            switch (opID) {
                case INIT_REG:
                case INIT_AUTH:
                case INIT_OOB_REG:
                case INIT_OOB_AUTH:
                    Intent fido2Intent = new Intent();
                    boolean eligibilityCheck = fidoIn.checkPolicyOnly;
                    // A policy-only check with shared passkeys disabled is answered here with
                    // SUCCESS and no activity launch. Only INIT_REG also gets the authenticator
                    // choices. With shared passkeys enabled, the flag is passed on and the full
                    // flow below runs.
                    if (eligibilityCheck) {
                        if (fidoIn.sharedPasskeyEnabled) {
                            fido2Intent.putExtra(Fido2Constants.KEY_CHECK_POLICY_ONLY, eligibilityCheck);
                        } else {
                            fidoOut.fidoStatus = ResultType.SUCCESS;
                            if (opID.equals(Message.OperationID.INIT_REG)) {
                                fidoOut.responseParams = buildAuthenticatorChoices(fidoIn);
                            }
                            // This break leaves the switch with fidoResponse still null, so
                            // isPlatformAuthenticator is set to false below.
                            break;
                        }
                    }

                    String credentialAvailability;
                    List<String> credentialAvailabilityRequest = fidoIn.credentialAvailability;
                    // The list must be non-null. Precedence: empty or containing OnThisDevice,
                    // then MaybeOnThisDevice, then SecurityKey, then Hybrid, and any other content
                    // falls back to OnThisDevice. For example, ["Hybrid","SecurityKey"] selects
                    // "SecurityKey".
                    if (credentialAvailabilityRequest.isEmpty() ||
                            credentialAvailabilityRequest.contains("OnThisDevice")) {
                        credentialAvailability = "OnThisDevice";
                    } else if (credentialAvailabilityRequest.contains("MaybeOnThisDevice")) {
                        credentialAvailability = "MaybeOnThisDevice";
                    } else if (credentialAvailabilityRequest.contains("SecurityKey")) {
                        credentialAvailability = "SecurityKey";
                    } else if (credentialAvailabilityRequest.contains("Hybrid")) {
                        credentialAvailability = "Hybrid";
                    } else {
                        credentialAvailability = "OnThisDevice";
                    }

                    fido2Intent.putExtra(Fido2Constants.KEY_SHARED_PASSKEY_ENABLED, fidoIn.sharedPasskeyEnabled);
                    fido2Intent.putExtra(Fido2Constants.KEY_PREFER_IMMEDIATELY_AVAILABLE_CREDENTIALS, fidoIn.preferImmediatelyAvailableCredentials);
                    fido2Intent.putExtra(Fido2Constants.KEY_FALLBACK_TO_OLDER_API, fidoIn.fallbackToOlderFido2APIs);
                    fido2Intent.putExtra(Fido2Constants.KEY_CREDENTIAL_AVAILABILITY, credentialAvailability);

                    // The prompt is shown only for a real INIT_AUTH, not for INIT_OOB_AUTH and not
                    // for policy checks. Declining returns CANCELED at once, which skips both the
                    // activity and the platform/shared-passkey post-processing.
                    if (!fidoIn.checkPolicyOnly && opID.equals(Message.OperationID.INIT_AUTH) &&
                            "MaybeOnThisDevice".equals(credentialAvailability)) {
                        Boolean tryAnotherDevice = TryFidoUiFactory.getInstance().createTryFidoUiInstance().openUI(fidoIn.getCallerActivityProxy());
                        if (!tryAnotherDevice) {
                            fidoOut.fidoStatus = ResultType.CANCELED;
                            return fidoOut;
                        }
                    }

                    if (!fidoIn.checkPolicyOnly && opID.equals(Message.OperationID.INIT_AUTH) &&
                        "Hybrid".equals(credentialAvailability)) {
                        Boolean tryAnotherDevice = TryFidoUiFactory.getInstance().createTryHybridUiInstance().openUI(fidoIn.getCallerActivityProxy());
                        if (!tryAnotherDevice) {
                            fidoOut.fidoStatus = ResultType.CANCELED;
                            return fidoOut;
                        }
                    }

                    // The request is parsed, filtered and serialized again, and fidoIn.fidoRequest
                    // is overwritten with the result. Only fields modelled by Fido2Request survive
                    // this round trip. A filter mismatch throws NO_MATCH here, before any activity
                    // is launched.
                    fido2Request = new Gson().fromJson(fidoIn.fidoRequest, Fido2Request.class);
                    applyAttachmentFilter(fido2Request, fidoIn);
                    fidoIn.fidoRequest = new Gson().toJson(fido2Request);
                    fido2Intent.putExtra(Fido2Constants.RequestParam.FIDO2_Request.name(), fidoIn.fidoRequest);
                    fido2Intent.putExtra(Fido2Constants.RequestParam.FIDO2_Operation.name(), fidoIn.uafIntent);
                    if (fidoIn.userDisplayName != null) {
                        fido2Intent.putExtra(Fido2Constants.RequestParam.FIDO2_DisplayName.name(), fidoIn.userDisplayName);
                    }
                    if (fidoIn.userName != null) {
                        fido2Intent.putExtra(Fido2Constants.RequestParam.FIDO2_UserName.name(), fidoIn.userName);
                    }
                    if (fidoIn.extensions != null) {
                        fido2Intent.putExtra(Fido2Constants.KEY_EXTENSIONS, new Gson().toJson(fidoIn.extensions.getExtensions()));
                    }

                    // The logged extras include the full serialized request.
                    Logger.i("Fido2AppSDKProxy", "process: " + fido2Intent.getExtras());

                    fidoIn.getCallerActivityProxy().setIntentClass(fido2Intent, Fido2IntentHelperActivity.class);
                    // The result intent is returned directly by this call. A null result leaves
                    // fidoResponse and fidoStatus unset.
                    Intent resultIntent = (Intent) fidoIn.getCallerActivityProxy().startActivityForResult(fido2Intent, null);

                    if (resultIntent != null) {
                        fidoOut.fidoResponse = resultIntent.getStringExtra(Fido2Constants.ResponseParam.FIDO2_Response.name());
                        // The status extra must be the exact name of a ResultType constant, or
                        // valueOf throws.
                        fidoOut.fidoStatus = ResultType.valueOf(resultIntent.getStringExtra(Fido2Constants.ResponseParam.FIDO2_Status.name()));
                        fidoOut.isHybrid = isHybridResponse(fidoOut.fidoResponse);
                        fidoOut.responseParams = resultIntent.getStringExtra(Fido2Constants.ResponseParam.FIDO2_Response_Params.name());
                    }

                    // The helper activity is finished after every launch, whether or not a result
                    // came back.
                    fidoIn.finishActivity();

                    break;
                // List and delete need no FIDO2 interaction here and report SUCCESS with no
                // response.
                case LIST_REG:
                case DELETE_REG:
                    fidoOut.fidoStatus = ResultType.SUCCESS;
                    break;
                default:
                    fidoOut.fidoStatus = ResultType.PROTOCOL_ERROR;
                    break;
            }
            // fidoResponse must be a JSON object here, and parse errors propagate. Only the
            // literal attachment "platform" counts; a missing key, a JSON null or "cross-platform"
            // all leave the flag false.
            String fidoResponse = fidoOut.fidoResponse;
            boolean isPlatformAuthenticator = false;
            if (fidoResponse != null) {
                JsonElement fidoResponseResultElement = JsonParser.parseString(fidoResponse);
                JsonObject fidoResponseResultObject = fidoResponseResultElement.getAsJsonObject().getAsJsonObject("publicKeyCredential");
                if (fidoResponseResultObject != null && fidoResponseResultObject.has("authenticatorAttachment")
                        && !fidoResponseResultObject.get("authenticatorAttachment").isJsonNull()) {
                    isPlatformAuthenticator = fidoResponseResultObject.get("authenticatorAttachment").getAsString().equals("platform");
                }
            }
            fidoOut.isPlatformAuthenticator = isPlatformAuthenticator;

            // fido2Request is non-null only on the launched INIT_* path, so policy-only answers
            // never set isSharedPasskey. A resident key counts as required when requireResidentKey
            // is TRUE, or when residentKey is set to anything other than the discouraged value.
            // For example, "preferred" gives true, while a null residentKey with
            // requireResidentKey false gives false.
            if(isPlatformAuthenticator && fido2Request != null && fido2Request.options != null && fido2Request.options.authenticatorSelection != null) {
                boolean isSharedPasskey = false;
                if (Boolean.TRUE.equals(fido2Request.options.authenticatorSelection.requireResidentKey)) {
                    isSharedPasskey = true;
                } else if (fido2Request.options.authenticatorSelection.residentKey != null &&
                        !fido2Request.options.authenticatorSelection.residentKey.equals(ResidentKeyRequirement.RESIDENT_KEY_DISCOURAGED.toString())) {
                    isSharedPasskey = true;
                }
                fidoOut.isSharedPasskey = isSharedPasskey;
            }

            return fidoOut;
        } finally {
            tabulator.endTimer("Fido2AppSDKProxy:process");
        }
    }
}
