/*
 * Runs an out-of-band FIDO authentication that shows a QR code through an IOobLiveData listener.
 * Init replaces the first method's data with a mode request built from the optional "qrType" and
 * "qrWebUrl" parameters. Before an update is passed to the inherited getUpdateData, every update
 * after the first can block briefly on a semaphore that finish() releases. getUpdateDataUI then
 * works by state: it decodes the QR image once and shows it, announces the device once while
 * PENDING, closes the listener on success or cancel, and reports and throws on failure. Once
 * finish() has signalled, every later update cancels. setLiveData must be called before any
 * update, since each state path uses the listener.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class FidoOOBAuthMethodUI extends MethodUI {
    public static final String FIDO_OOB_METHOD_TYPE = "FIDO OOB Auth";
    private final HashMap requestParams;
    private final SessionData sessionData;
    /**
     * Built on the first AWAITING_USER_ACTION update and reused afterwards, so the QR image is
     * decoded and scaled only once.
     */
    private OobInformation oobInformation;
    private final String tag = "FidoOOBAuthMethodUI";
    private IOobLiveData liveData;

    private final Context context;
    /**
     * Becomes true when a wait gets finish()'s permit or is interrupted; from then on
     * getUpdateDataUI cancels.
     */
    private boolean signalReceived = false;
    /**
     * Starts with zero permits, so tryAcquire waits until finish() releases one; each finish()
     * call adds one permit.
     */
    private final Semaphore completionSignal = new Semaphore(0);
    /**
     * Keeps onOobReceived to a single call per instance.
     */
    private boolean deviceNotified = false;
    /**
     * Cleared after the first getUpdateData call, so only the first update skips the wait.
     */
    private boolean firstUpdate = true;

    public FidoOOBAuthMethodUI(final Context context, HashMap<String, String> requestParams, SessionData sessionData) {
        this.context = context;
        this.requestParams = requestParams;
        this.sessionData = sessionData;
    }

    @Override
    public void finish(AdaptiveMethod updatedMethod) {
        completionSignal.release();
    }

    @Override
    protected void getInitDataUI(List<AdaptiveMethod> availableMethods) {
        String qr_type = null, qrWebUrl = null;
        // requestParams may be null or lack either key; a missing value stays null and goes into
        // the request as null.
        if(requestParams != null){
            if (requestParams.containsKey("qrType")) {
                qr_type = (String) requestParams.get("qrType");
            }
            if (requestParams.containsKey("qrWebUrl")) {
                qrWebUrl = (String) requestParams.get("qrWebUrl");
            }
        }
        AdaptiveMethod availableMethod = availableMethods.get(0);
        // The request replaces the first method's data and is reported as OP_INIT; an empty list
        // throws IndexOutOfBoundsException.
        OobModeRequestData oobModeRequestData = new OobModeRequestData(true, true,
                false, qrWebUrl, qr_type);
        availableMethod.data = oobModeRequestData.toJSON();
        onUICompleted(availableMethod, OperationState.OP_INIT);
    }

    @Override
    public SessionData getSessionData() {
        return sessionData;
    }

    @Override
    public OperationState getUpdateData(AdaptiveMethod updatedMethod) {
        // Example: a second PENDING update with no finish() call blocks; tryAcquire then returns
        // false, signalReceived stays false, and the update goes on normally.
        if (!firstUpdate && !signalReceived && !updatedMethod.state.equals("SUCCEEDED"))
            try {
                // wait up to 2 seconds for finish() to signal
                signalReceived = completionSignal.tryAcquire(2000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Logger.e(tag, "FidoOOBAuthMethodUI is interrupted by the system", e);
                // An interrupt is treated like a finish() signal, so updates cancel from then on.
                signalReceived = true;
            }
        // the first update does not wait; once finish() has signalled, later updates cancel the UI
        firstUpdate = false;
        return super.getUpdateData(updatedMethod);
    }

    @Override
    protected void getUpdateDataUI(AdaptiveMethod updatedMethod) {
        // finish() has signalled, so cancel the operation and the UI
        if (signalReceived) {
            // Unlike the CANCELLED state, this path does not call onFinish on the listener.
            liveData.onOperationCompleted(ResultType.CANCELED, null);
            onUICompleted(updatedMethod, OperationState.OP_CANCEL);
            return;
        }
        
        switch (updatedMethod.state) {
            case "CANCELLED":
                liveData.onFinish();
                liveData.onOperationCompleted(ResultType.CANCELED, null);
                onUICompleted(updatedMethod, OperationState.OP_CANCEL);
                break;
            case "SUCCEEDED":
                liveData.onFinish();
                liveData.onOperationCompleted(ResultType.SUCCESS, null);
                onUICompleted(updatedMethod,OperationState.OP_SUCCESS);
                break;
            case "PENDING":
                // The device is announced only once per instance. Data must hold an
                // "additionalInfo" object. A string value is passed as its plain text; other
                // values are passed as their JSON text.
                if (!deviceNotified) {
                    deviceNotified = true;
                    JsonObject oobAdditionalData = updatedMethod.data.getAsJsonObject("additionalInfo");
                    JsonElement deviceJson = oobAdditionalData.get("device");
                    String deviceName=null;
                    if(deviceJson!=null){
                        deviceName = deviceJson.isJsonPrimitive() ? deviceJson.getAsString() : deviceJson.toString();
                    }
                    liveData.onOobReceived(deviceName);
                }
                // Every PENDING update is reported as OP_UPDATE, whether or not the device was
                // announced on it.
                onUICompleted(updatedMethod, OperationState.OP_UPDATE);
                break;
            case "AWAITING_USER_ACTION":
                if (oobInformation == null) {
                    // Round-trips data through Gson's tree to map it onto OobModeResultData.
                    OobModeResultData oobModeResultData = new Gson().fromJson(new Gson().toJsonTree(updatedMethod.data).getAsJsonObject(),
                            OobModeResultData.class);
                    // A missing modeResult, qrCode, qrImage or rawData throws INVALID_QR without
                    // notifying the listener, unlike the decode failures below.
                    if (oobModeResultData == null ||
                            oobModeResultData.modeResult == null
                            || oobModeResultData.modeResult.qrCode == null
                            || oobModeResultData.modeResult.qrCode.qrImage == null
                            || oobModeResultData.modeResult.rawData == null) {
                        throw new AppSDKException(ResultType.INVALID_QR);
                    }

                    byte[] decodedString = Base64.decode(oobModeResultData.modeResult.qrCode.qrImage, Base64.DEFAULT);
                    if (decodedString == null) {
                        liveData.onOperationCompleted(ResultType.INVALID_QR,
                                UiConfig.getText(context, UIConfigTags.GLOBAL_LEVEL, "error_default",
                                        R.string.nnl_result_default));
                        throw new AppSDKException(ResultType.INVALID_QR);
                    }
                    // decodeByteArray returns null when the bytes are not a decodable image.
                    Bitmap src = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    if (src == null) {
                        liveData.onOperationCompleted(ResultType.INVALID_QR,
                                UiConfig.getText(context, UIConfigTags.GLOBAL_LEVEL, "error_default",
                                        R.string.nnl_result_default));
                        throw new AppSDKException(ResultType.INVALID_QR, "Failed to create bitmap");
                    }
                    // The image is always scaled to 600x600 without filtering; for example, a
                    // 200x200 QR is enlarged threefold.
                    int width = 600;
                    int height = 600;
                    Bitmap dest = Bitmap.createScaledBitmap(src, width, height, false);
                    // Keeps the scaled image, the method's lifetime and the raw QR data together
                    // for the listener.
                    oobInformation = new OobInformation(dest, updatedMethod.lifetimeMillis, oobModeResultData.modeResult.rawData);
                }
                // Called on every AWAITING_USER_ACTION update, reusing the cached image after the
                // first.
                liveData.onOperationStarted(oobInformation, OperationType.AUTHENTICATION);
                onUICompleted(updatedMethod, OperationState.OP_UPDATE);
                break;
            case "FAILED":
                // The method's error code is mapped to an AdaptiveStatus and then to a ResultType;
                // the listener gets that type's message before the same type is thrown.
                ResultType resultType = AdaptiveErrorInfoHelper.adaptiveStatus2ResultType(AdaptiveStatus.fromErrorCode(updatedMethod.errorCode));
                liveData.onOperationCompleted(resultType, resultType.getMessage(context));
                throw new AppSDKException(resultType);
            default:
                // Unknown states keep the operation going as OP_UPDATE.
                onUICompleted(updatedMethod,OperationState.OP_UPDATE);
                break;
        }
    }

    public void setLiveData(IOobLiveData liveData){
        this.liveData = liveData;
    }

}
