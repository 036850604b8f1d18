package com.dorrotro.android.client.appsdk.adaptive.suggest;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;

import java.util.HashMap;

/**
 * Keeps the per-user "never ask again" choice for the suggest registration flow.
 */
public class SuggestPlatformAuthenticator {

    /**
     * A private preferences file named after the app's package.
     */
    private final SharedPreferences preferences;

    public SuggestPlatformAuthenticator(Context context) {
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Stores the given value as the active user's "never ask" flag.
     * @param platformAuthenticatorWasNeverAsked value to store
     */
    public void resetSettings(boolean platformAuthenticatorWasNeverAsked) {
        // The key is the active user plus "NeverAsk", e.g. "user1NeverAsk", so each user has a
        // separate flag; a null user gives "nullNeverAsk".
        preferences.edit().putBoolean(AppSDKPlus.getActiveUser() + "NeverAsk", platformAuthenticatorWasNeverAsked).apply();
    }

    /**
     * Removes the active user's "never ask" flag.
     */
    public void resetSettings() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(AppSDKPlus.getActiveUser() + "NeverAsk");
        editor.apply();
    }

    /**
     * Sets the active user's "never ask" flag.
     */
    public void setNeverAskAgain() {
        preferences.edit().putBoolean(AppSDKPlus.getActiveUser() + "NeverAsk", true).apply();
    }

    /**
     * Used to check if the setNeverAskAgain has been called or not
     * @return boolean indicating if the setNeverAskAgain has been called or not
     */
    public boolean isNeverAskChosen() {
        // False when the flag was never stored or has been removed.
        return preferences.getBoolean(AppSDKPlus.getActiveUser() + "NeverAsk", false);
    }

    /**
     * For FIDO2 requests, adds the "reg_platform_only" policy type to the "options" extra.
     * @param protocol of the request
     * @param extras to be updated
     */
    public void addPlatformOnlyIntoExtrasIfFido2(ProtocolType protocol, HashMap<String, String> extras) {
        // Non-FIDO2 requests leave extras unchanged.
        if (!ProtocolType.FIDO2.equals(protocol)) return;

        JsonObject optionsJson;
        if(extras.containsKey("options")) {
            // An existing value must be JSON object text, or parsing throws.
            optionsJson = JsonParser.parseString(extras.get("options")).getAsJsonObject();
        } else {
            optionsJson = new JsonObject();
        }
        // Other keys are kept and policyType is overwritten, e.g. {"a":1} becomes
        // {"a":1,"policyType":"reg_platform_only"}.
        optionsJson.add("policyType", new JsonPrimitive("reg_platform_only"));
        extras.put("options", optionsJson.toString());
    }
}
