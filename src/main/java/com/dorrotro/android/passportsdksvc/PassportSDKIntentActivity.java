/*
 * Runs a passport SDK request that arrives as a JSON intent extra and returns the outcome as the
 * activity result. On first creation, onCreate gets an id from ActivityTracker, marks an
 * IntentQueue request as started and runs PassportAPIProcessorTask on a proxy of this activity.
 * The task calls the AppSDKPlus method named in the JSON, builds a message string and posts it to
 * the tracker's LiveData for that id. The activity observes that LiveData and, on delivery, ends
 * the request and finishes. The saved id lets a recreated instance observe the same LiveData that
 * the still-running task posts to.
 */
package com.dorrotro.android.passportsdksvc;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusJson;
import com.dorrotro.android.client.appsdk_plus.AuthenticationData;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.ActivityTracker;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.IntentQueue;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PassportSDKIntentActivity extends ComponentActivity {
    /**
     * The literal keys used in doInBackground and postResult match these values, so a change here
     * must be made there too.
     */
    public static final String ADDITIONAL_DATA = "additionalData";
    public static final String INFO_LIST = "infoList";
    public static final String PASSPORT_SDK_PARAMS = "passportsdkparams";
    public static final String PROFILE_DATA = "profileData";
    public static final String RESULT_TYPE = "ResultType";
    public static final String SESSION_DATA = "sessionData";
    public static final String UAF_PROTOCOL_MESSAGE = "uafProtocolMessage";

    /**
     * The only link between this instance, the tracker entry and the task. onSaveInstanceState
     * stores it so a recreated instance reads it back.
     */
    private int activityId;

    /**
     * Called by the LiveData observer on the main thread. The cast relies on postResult posting
     * only Strings. errorCode is always the SUCCESS outcome's code: the actual ResultType travels
     * inside the message.
     */
    private void finishWithResult(Object result) {
        IntentQueue.finishRequest();
        String message = (String) result;
        Intent intent = new Intent();
        intent.putExtra("message", message);
        intent.putExtra("componentName", "com.dorrotro.android.passport2");
        intent.putExtra("errorCode", Outcome.SUCCESS.getUafErrorCode());
        intent.putExtra("UAFIntentType", "UAF_OPERATION_RESULT");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.i("PassportSDKIntentActivity", "onCreate");
        super.onCreate(savedInstanceState);
        // A null bundle means first creation. Starting the request and task only here keeps a
        // recreation, such as a rotation, from issuing a second request.
        if (savedInstanceState == null) { // First run.
            activityId = ActivityTracker.getInstance().onCreateActivity();
            IntentQueue.startRequest();
            // The task gets only the id and a proxy, not the activity, so it holds no reference to
            // an instance that may be destroyed.
            new PassportAPIProcessorTask(activityId).execute(new ActivityProxy[]{ActivityProxy.createFromActivity(this)});
        } else {
            activityId = savedInstanceState.getInt("activityId");
        }
        final PassportSDKIntentActivity passportSDKIntentActivity = this;
        // Registered on every creation, including recreation. LiveData hands the latest value to a
        // new active observer, so a result posted during recreation still reaches the new
        // instance.
        ActivityTracker.getInstance().getLiveData(activityId).observe(this, o -> passportSDKIntentActivity.finishWithResult(o));
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back presses are ignored while the request is being processed.
            }
        };
        // An enabled callback consumes back presses, which keeps the default handling from
        // finishing the activity before a result is set.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTracker.getInstance().onDestroyActivity(activityId, this);
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the getInt call in onCreate.
        outState.putInt("activityId", this.activityId);
    }

    /**
     * A static nested class, so it holds no reference to the activity. result collects the
     * method's output fields, and postResult adds ResultType and wraps it.
     */
    public static class PassportAPIProcessorTask extends BaseTask<ActivityProxy> {
        private final int activityId;
        private final JSONObject result;

        @Override
        protected void doInBackground(ActivityProxy ... activityProxies) {
            Logger.i("PassportSDKIntentActivity", "PassportAPIProcessorTask: doInBackground");
            ActivityProxy activityProxy = activityProxies[0];
            ResultType resultType = ResultType.SUCCESS;
            Intent intent = activityProxy.getIntent();
            try {
                String params = intent.getStringExtra("passportsdkparams");
                Logger.i("PassportSDKIntentActivity", "Incoming passport JSON: " + params);
                // A request with no method reaches the else branch, which throws AppSDKException
                // with PROTOCOL_ERROR.
                AppSdkPlusJson appSdkPlusJson = AppSdkPlusJson.deserialize(params);
                if (appSdkPlusJson.method != null) {
                    // The config comes from the request's URLs and server adapter and is marked
                    // remote with the requested protocol type.
                    AppSDKPlus appSDKPlus = new AppSDKPlus(new AppSdkPlusConfig(appSdkPlusJson.regServerURL, appSdkPlusJson.authServerURL, appSdkPlusJson.serverAdapter, true).setRemote(true).setProtocolType(appSdkPlusJson.protocolType), activityProxy.getApplicationContext());
                    List<String> list = appSdkPlusJson.sessionKeys;
                    if (list != null) {
                        appSDKPlus.setSessionKeys(list);
                    }
                    appSDKPlus.setSendDiscoveryInfo(appSdkPlusJson.sendDiscoveryInfo);
                    // Only register, checkRegPossible, authenticate and transact add fields to
                    // result. Every other case reports nothing but the ResultType.
                    switch (appSdkPlusJson.method) {
                        case register:
                            AuthenticationData register = appSDKPlus.register(activityProxy, appSdkPlusJson.sessionData, appSdkPlusJson.extras);
                            // A null registration, or one without session data, leaves result
                            // holding only what postResult adds.
                            if (register != null) {
                                SessionData sessionData = register.sessionData;
                                if (sessionData != null) {
                                    this.result.put("sessionData", new JSONObject(sessionData.getMap()));
                                }
                                break;
                            }
                            break;
                        case checkRegPossible:
                            AuthenticationData checkRegPossible = appSDKPlus.checkRegPossible(activityProxy, appSdkPlusJson.sessionData, appSdkPlusJson.extras);
                            if (checkRegPossible != null) {
                                JsonObject jsonObject = checkRegPossible.additionalInfo;
                                if (jsonObject != null) {
                                    this.result.put("additionalData", jsonObject);
                                    break;
                                }
                            }
                            break;
                        case authenticate:
                            AuthenticationData authenticate = appSDKPlus.authenticate(activityProxy, appSdkPlusJson.sessionData, appSdkPlusJson.extras);
                            this.result.put("sessionData", new JSONObject(authenticate.sessionData.getMap()));
                            if (authenticate.profileData != null) {
                                this.result.put("profileData", new JSONObject(authenticate.profileData));
                                break;
                            }
                            break;
                        case checkAuthPossible:
                            // With appIDUrl present, the check uses the URL and policy. Otherwise
                            // it uses session data and extras.
                            String appIdUrl = appSdkPlusJson.appIDUrl;
                            if (appIdUrl != null) {
                                appSDKPlus.checkAuthPossible(activityProxy, appIdUrl, appSdkPlusJson.policy);
                                break;
                            } else {
                                appSDKPlus.checkAuthPossible(activityProxy, appSdkPlusJson.sessionData, appSdkPlusJson.extras);
                                break;
                            }
                        case transact:
                            AuthenticationData transact = appSDKPlus.transact(activityProxy, appSdkPlusJson.sessionData, appSdkPlusJson.transactionID, appSdkPlusJson.extras);
                            this.result.put("sessionData", new JSONObject(transact.sessionData.getMap()));
                            if (transact.profileData != null) {
                                this.result.put("profileData", new JSONObject(transact.profileData));
                                break;
                            }
                            break;
                        case checkTransPossible:
                            appSDKPlus.checkTransPossible(activityProxy, appSdkPlusJson.sessionData, appSdkPlusJson.transactionID, appSdkPlusJson.extras);
                            break;
                        case deregister:
                            appSDKPlus.deleteRegistration(activityProxy, appSdkPlusJson.sessionData, appSdkPlusJson.jsonRegAuthrInfo.getString("handle"), appSdkPlusJson.extras);
                            break;
                        case update:
                            appSDKPlus.updateRegistration(activityProxy, appSdkPlusJson.sessionData, appSdkPlusJson.jsonRegAuthrInfo.getString("handle"), appSdkPlusJson.regData, appSdkPlusJson.extras);
                            break;
                        case hasPlatformAuthenticator:
                            appSDKPlus.hasPlatformAuthenticator(activityProxy);
                            break;
                        case clearLocalRegistrations:
                            appSDKPlus.clearLocalRegistrations(activityProxy, appSdkPlusJson.appIDUrl, appSdkPlusJson.aaid);
                            break;
                        default:
                            // A method value with no case here is still answered, as
                            // PROTOCOL_ERROR.
                            resultType = ResultType.PROTOCOL_ERROR;
                            break;
                    }
                } else {
                    throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Unsupported method name provided");
                }
            } catch (AppSDKException e) {
                Logger.e("PassportSDKIntentActivity", "Problem during passport message processing", e);
                resultType = e.getResultType();
            } catch (JSONException e2) {
                Logger.e("PassportSDKIntentActivity", "Problem parsing passport message", e2);
                resultType = ResultType.FAILURE;
            } finally {
                // Runs on success and after either caught exception. A RuntimeException passes
                // through here without reaching postResult.
                activityProxy.finish();
            }
            // Reached after success or a caught exception. A RuntimeException is reported instead
            // through handleException as FAILURE.
            postResult(resultType);
        }

        @Override
        protected void handleException(RuntimeException e, ActivityProxy ... activityProxies) {
            Logger.e("PassportSDKIntentActivity", "passport message processing failed due to RuntimeException", e);
            postResult(ResultType.FAILURE);
        }

        PassportAPIProcessorTask(int activityId) {
            Logger.i("PassportSDKIntentActivity", "PassportAPIProcessorTask: PassportAPIProcessorTask");
            this.activityId = activityId;
            this.result = new JSONObject();
        }

        /**
         * For example, result {"sessionData":{...}} becomes
         * {"uafProtocolMessage":"{\"sessionData\":{...},\"ResultType\":...}","additionalData":""}:
         * the inner object is embedded as an escaped string, not as nested JSON.
         */
        private void postResult(ResultType resultType) {
            String message = "";
            try {
                JSONObject uafMessage = new JSONObject();
                this.result.put("ResultType", resultType.toString());
                uafMessage.put("uafProtocolMessage", this.result.toString());
                uafMessage.put("additionalData", "");
                message = uafMessage.toString();
            } catch (JSONException e) {
                // If encoding fails, the message set before the try is posted, so the observer
                // still fires and the activity still finishes.
                Logger.e("PassportSDKIntentActivity", "Exception during PassportAPIProcessorTask JSON encoding", e);
            }
            // postValue is safe from a background thread and delivers on the main thread. If the
            // tracker has no LiveData for this id, nothing is posted.
            MutableLiveData<Object> liveData = ActivityTracker.getInstance().getLiveData(this.activityId);
            if (liveData != null) {
                liveData.postValue(message);
            }
        }
    }
}
