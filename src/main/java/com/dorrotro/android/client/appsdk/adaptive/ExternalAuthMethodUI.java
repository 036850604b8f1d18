/*
 * Lets an external authenticator supply the credential for an adaptive method through an
 * IExternalAuthLiveData listener. At init it takes the first available method, reads either error
 * info or user verification data from its data, and asks the listener for a credential for the
 * "userName" extra. The listener answers through processCredential, which stores the credential on
 * that same method and reports OP_UPDATE. Updates map SUCCEEDED to OP_SUCCESS and PENDING to
 * OP_UPDATE, while FAILED asks the listener again with the error info. setLiveData must be called
 * before the init and update callbacks, since both call the listener.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.SessionData;

import java.util.HashMap;
import java.util.List;

public class ExternalAuthMethodUI extends MethodUI {
    /**
     * Set once per instance from the constructor arguments; despite the constant-style names these
     * are not static.
     */
    public final String EXTERNAL_METHOD_TYPE;
    public final String EXTERNAL_METHOD_NAME;
    public static final String USER_VERIFICATION_KEY = "userVerificationData";
    public static final String ERROR_MESSAGE_KEY = "errorMessage";
    private final SessionData sessionData;
    /**
     * Only the "userName" entry is read, cast to String each time it is passed to the listener.
     */
    private final HashMap extras;
    /**
     * Set only by getInitDataUI; both processCredential overloads write into its data, so init
     * must come first.
     */
    private AdaptiveMethod currentMethod;

    private IExternalAuthLiveData liveData;

    public ExternalAuthMethodUI(String EXTERNAL_METHOD_TYPE, String EXTERNAL_METHOD_NAME,
                                HashMap<String, String> extras, SessionData sessionData) {
        this.EXTERNAL_METHOD_TYPE = EXTERNAL_METHOD_TYPE;
        this.EXTERNAL_METHOD_NAME = EXTERNAL_METHOD_NAME;
        this.extras = extras;
        this.sessionData = sessionData;
    }

    @Override
    public SessionData getSessionData() {
        return sessionData;
    }

    @Override
    protected void getInitDataUI(List<AdaptiveMethod> availableMethods) {
        // Only the first method is used; an empty list throws IndexOutOfBoundsException.
        currentMethod = availableMethods.get(0);
        JsonObject errorInfo = null;
        String userVerificationData = null;
        if(currentMethod.data != null){
            // Error info takes precedence: if data holds both keys, userVerificationData stays
            // null and only errorInfo reaches the listener.
            if(currentMethod.data.has("additionalErrorInfo"))
                errorInfo = currentMethod.data.get("additionalErrorInfo").getAsJsonObject();
            else if(currentMethod.data.has(USER_VERIFICATION_KEY))
                userVerificationData = currentMethod.data.get(USER_VERIFICATION_KEY).getAsString();
        }
        liveData.onGetCredential((String) extras.get("userName"), userVerificationData, errorInfo);
    }

    @Override
    protected void getUpdateDataUI(AdaptiveMethod updatedMethod) {

        // Starts as OP_INIT, so any state not listed below is reported as OP_INIT.
        OperationState opState = OperationState.OP_INIT;
        JsonObject errInfo;

        switch(updatedMethod.state){
            case "SUCCEEDED":
                opState = OperationState.OP_SUCCESS;
                onUICompleted(updatedMethod, opState);
                break;
            // FAILED does not complete the UI; the listener is asked for a credential again, with
            // no verification data, and its answer arrives through processCredential on the method
            // stored at init.
            case "FAILED":
                errInfo = null;
                if(updatedMethod.data.has("additionalErrorInfo")){
                    JsonElement errorInfo = updatedMethod.data.get("additionalErrorInfo");
                    errInfo = errorInfo.getAsJsonObject();
                }
                liveData.onGetCredential((String) extras.get("userName"), null, errInfo);
                break;
            case "PENDING":
                opState = OperationState.OP_UPDATE;
                onUICompleted(updatedMethod,opState);
                break;
            default:
                onUICompleted(updatedMethod, opState);
                break;
        }
    }

    @Override
    public void finish(AdaptiveMethod updatedMethod){
        onUICompleted(updatedMethod, OperationState.OP_CANCEL);
    }


    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ExternalAuthMethodUI setLiveData(IExternalAuthLiveData liveData){
        this.liveData = liveData;
        return this;
    }

    /**
     * Never returns normally: it builds {"additionalErrorInfo": {"outcome": "ExternalAuthFailed",
     * "errorMessage": message}} and throws it inside a FAILURE AppSDKException.
     */
    public void onError(String message){
        JsonObject additionalData = new JsonObject();
        JsonObject errorInfo = new JsonObject();
        errorInfo.addProperty("outcome", "ExternalAuthFailed");
        errorInfo.addProperty(ERROR_MESSAGE_KEY, message);
        additionalData.add("additionalErrorInfo", errorInfo);
        throw new AppSDKException(ResultType.FAILURE).setAdditionalData(additionalData);
    }

    public void processCredential(String credential){
        // With no method from init there is nothing to attach the credential to, so the operation
        // is cancelled with a null method.
        if(currentMethod == null){
            onUICompleted(null, OperationState.OP_CANCEL);
            return;
        }
        // Replaces the whole data object, so error info or verification data from init is not sent
        // back.
        JsonObject data = new JsonObject();
        data.addProperty("credential", credential);
        currentMethod.data = data;
        onUICompleted(currentMethod, OperationState.OP_UPDATE);
    }

    /**
     * Same flow as the String overload, but the credential is stored as a nested JSON object
     * instead of a string property.
     */
    public void processCredential(JsonObject jsonCredential){
        if(currentMethod == null){
            onUICompleted(null, OperationState.OP_CANCEL);
            return;
        }
        JsonObject data = new JsonObject();
        data.add("credential", jsonCredential);
        currentMethod.data = data;
        onUICompleted(currentMethod, OperationState.OP_UPDATE);
    }
}
