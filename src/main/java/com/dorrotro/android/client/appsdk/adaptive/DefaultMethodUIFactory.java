/*
 * Maps an adaptive method name to the UI object that runs it and to the texts shown for it.
 * createMethodUI builds an OtpMethodUI with a DefaultOtpLiveData for the SMS and email OTP names,
 * a FidoOOBAuthMethodUI with a DefaultOobLiveData for the out-of-band name, and a FidoAuthMethodUI
 * that gets the proxy directly. Title, instruction and icon texts come from UiConfig, looked up by
 * key at config levels chosen by the operation, each lookup also given a string resource id. For
 * the FIDO name, an entry found under policyMap can override the title and supply an icon. The
 * class holds no state, so its methods may be called in any order.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Default MethodUIFactory implementation
 */
public class DefaultMethodUIFactory extends MethodUIFactory {

    /*
    @Deprecated -> please use createMethodUI(ActivityProxy, String, HashMap, SessionData)
     */
    @Deprecated
    @Override
    public IMethodUI createMethodUI(Activity activity, String authenticator, HashMap<String, String> uafExtrasMap) {
        // Forwards with null session data, so the created UI receives no SessionData.
        return createMethodUI(ActivityProxy.find(activity), authenticator, uafExtrasMap,null);
    }

    /**
     * @param proxy {@link ActivityProxy} used to show the method's UI
     * @param authenticator adaptive method name (e.g. FIDO Auth)
     * @param uafExtrasMap extras passed to the method UI
     * @param sessionDataIn session data passed to the method UI
     * @return {@link IMethodUI} implementation
     */
    @Override
    public IMethodUI createMethodUI(ActivityProxy proxy, String authenticator, HashMap<String, String> uafExtrasMap, SessionData sessionDataIn) {
        // Only the application context reaches the OTP and out-of-band UI constructors; the proxy
        // goes to their live-data objects, or straight to FidoAuthMethodUI.
        Context context = proxy.getApplicationContext();
        IMethodUI methodUI;
        // A null authenticator throws NullPointerException from the string switch. Any name
        // outside the four cases throws AppSDKException with ResultType.FAILURE, including the
        // combined "Email OTP|SMS OTP" name that getTitle handles.
        switch (authenticator) {
            case "SMS OTP":
            case "Email OTP":
                // The live data is created after the UI because its constructor takes the UI
                // itself, so it is attached with setLiveData instead of being passed to the
                // constructor.
                methodUI = new OtpMethodUI(context, uafExtrasMap,sessionDataIn);
                ((OtpMethodUI) methodUI).setLiveData(new DefaultOtpLiveData(proxy, (OtpMethodUI) methodUI));
                break;
            case "FIDO OOB Auth":
                methodUI = new FidoOOBAuthMethodUI(context, uafExtrasMap,sessionDataIn);
                ((FidoOOBAuthMethodUI) methodUI).setLiveData(new DefaultOobLiveData(proxy, methodUI));
                break;
            case "FIDO Auth":
                // No live-data object is attached here; this UI takes the proxy and reaches the
                // activity through it.
                methodUI = new FidoAuthMethodUI(sessionDataIn, proxy, uafExtrasMap);
                break;
            default:
                throw new AppSDKException(ResultType.FAILURE, "MethodType not supported");
        }
        return methodUI;
    }

    /**
     * Builds the title from an optional prefix pattern and a method title. Auth and Trans get a
     * prefix and keep LEVELS_SIGN_IN_VIEW for the method title. Reg gets no prefix and reads the
     * method title from LEVELS_SUGGEST_REG_VIEW. A null operation throws NullPointerException from
     * the enum switch.
     */
    @Override
    public String getTitle(String authenticator, Operation operation, Context context) {
        // authentication title
        List<String> titlePrefixLevels = UIConfigTags.LEVELS_SIGN_IN_VIEW;
        String titleResId = null;
        String titlePrefixResId = null;

        // determine prefix and methodType titles
        switch (operation) {
            case Auth:
                titlePrefixLevels = UIConfigTags.LEVELS_SIGN_IN_VIEW;
                titlePrefixResId = UiConfig.getText(context, UIConfigTags.LEVELS_METHODS_VIEW, "method_sign_in_title_prefix", R.string.nnl_appsdk_adaptive_auth_title_prefix);
                break;
            case Trans:
                titlePrefixResId = UiConfig.getText(context, UIConfigTags.LEVELS_METHODS_VIEW, "method_transaction_title_prefix", R.string.nnl_appsdk_adaptive_trans_title_prefix);
                break;
            case Reg:
                titlePrefixLevels = UIConfigTags.LEVELS_SUGGEST_REG_VIEW;
                break;
        }

        // A name not listed below leaves titleResId null.
        switch (authenticator) {
            case "FIDO Auth":
                titleResId = UiConfig.getText(context, titlePrefixLevels, "method_title_fido", R.string.nnl_appsdk_adaptive_fido_auth);
                break;
            case "FIDO OOB Auth":
                titleResId = UiConfig.getText(context, titlePrefixLevels, "method_title_mobile_device", R.string.nnl_appsdk_adaptive_oob);
                break;
            case "SMS OTP":
                titleResId = UiConfig.getText(context, titlePrefixLevels, "method_title_sms", R.string.nnl_appsdk_adaptive_sms);
                break;
            case "Email OTP":
                titleResId = UiConfig.getText(context, titlePrefixLevels, "method_title_email", R.string.nnl_appsdk_adaptive_email);
                break;
            case "Email OTP|SMS OTP":
                titleResId = UiConfig.getText(context, titlePrefixLevels, "method_title_email_or_sms", R.string.nnl_appsdk_adaptive_email_sms);
                break;
        }

        // Example: for Auth and "SMS OTP", if the prefix text is "Sign in with {0}" and the SMS
        // title is "SMS", the result is "Sign in with SMS". With a prefix, an unknown name fills
        // the placeholder with an empty string. Without a prefix (Reg), the method title is
        // returned as is, which is null for an unknown name. MessageFormat treats single quotes in
        // the prefix as quoting.
        if (titlePrefixResId != null && !titlePrefixResId.isEmpty()) {
            return MessageFormat.format(titlePrefixResId, titleResId != null ? titleResId : "");
        } else {
            return titleResId;
        }
    }

    /**
     * Searches the policyMap config only for "FIDO Auth" with a non-null policy id. A found entry
     * with a "title" key wins; otherwise this falls back to the operation-based title.
     * getAsJsonObject throws IllegalStateException if the found element is not a JSON object.
     */
    @Override
    public String getTitle(String authenticator, String policyId, Operation operation, Context context) {
        JsonElement el = null;
        JsonObject policy = null;
        if (authenticator.equals("FIDO Auth") && policyId != null) {
            if (UiConfig.getJsonWrapper(context) != null) {
                el = UiConfig.getJsonWrapper(context).searchUp("policyMap", policyId);
                if (el != null) {
                    policy = el.getAsJsonObject();
                }
            }
        }
        if (policy != null && policy.has("title")) {
            return policy.get("title").getAsString();
        }
        return getTitle(authenticator, operation, context);
    }

    /**
     * Uses the same policyMap lookup as the policy-aware getTitle. Returns the entry's "icon"
     * string, or null for other methods, a null policy id, no config wrapper, no entry, or no icon
     * key.
     */
    @Override
    public String getIcon(String authenticator, String policyId, Context context) {
        JsonElement el = null;
        JsonObject policy = null;
        if (authenticator.equals("FIDO Auth") && policyId != null) {
            if (UiConfig.getJsonWrapper(context) != null) {
                el = UiConfig.getJsonWrapper(context).searchUp("policyMap", policyId);
                if (el != null) {
                    policy = el.getAsJsonObject();
                }
            }
        }
        if (policy != null && policy.has("icon")) {
            return policy.get("icon").getAsString();
        }
        return null;
    }

    /**
     * Only the two OTP names have instructions, read from LEVELS_ADAPTIVE_VIEW. Every other name,
     * the FIDO ones included, throws IllegalArgumentException, so callers must pick an OTP name
     * first.
     */
    @Override
    public String getInstructions(String authenticator, Context context) {
        switch (authenticator) {
            case "SMS OTP":
                return UiConfig.getText(context, UIConfigTags.LEVELS_ADAPTIVE_VIEW, "register_phone_title", R.string.nnl_appsdk_adaptive_phone_instruction);
            case "Email OTP":
                return UiConfig.getText(context, UIConfigTags.LEVELS_ADAPTIVE_VIEW, "register_email_title", R.string.nnl_appsdk_adaptive_email_instruction);
            default:
                throw new IllegalArgumentException("No Instructions found");
        }
    }

    /**
     * True for exactly the four names createMethodUI can build. The combined OTP name and a
     * null-free unknown name return false.
     */
    @Override
    public boolean isSupported(String authenticator) {
        switch (authenticator) {
            case "SMS OTP":
            case "FIDO OOB Auth":
            case "FIDO Auth":
            case "Email OTP":
                return true;
            default:
                return false;
        }
    }

    /**
     * Each call returns a new list holding one group with the email and SMS OTP methods, email
     * first.
     */
    @NonNull
    @Override
    public List<List<AdaptiveMethod>> getGroups() {
        List<List<AdaptiveMethod>> groups = new ArrayList<>();
        List<AdaptiveMethod> group1 = new ArrayList<>();
        group1.add(new AdaptiveMethod("Email OTP", "OTP Using Email"));
        group1.add(new AdaptiveMethod("SMS OTP", "OTP Using SMS"));
        groups.add(group1);
        return groups;
    }
}
