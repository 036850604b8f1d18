/*
 * Network and parsing helpers for the digital membership card. validateUrl queues a one-shot
 * Volley GET to the validation URL read from the company reference and reports the JSON reply or
 * any failure through ValidationCallback. getDMCValidationUrl puts the same three values into URL
 * parameters instead of headers. UpdateRewardBalance parses a rewards response and writes each
 * card's balance and last purchase date through MemberShipRepository.
 */
package com.eldalix.app.android.digitalmembership;

import android.app.Application;
import androidx.annotation.Nullable;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.eldalix.app.android.customerservice.CompanyReferenceManager;
import com.eldalix.app.android.repository.MemberShipRepository;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.webservices.VolleyManager;
import com.raizlabs.android.coreutils.logging.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MembershipManager {

    private static final String TAG = MembershipManager.class.getSimpleName();
    /**
     * Timeout in milliseconds given to the retry policy of the validation request.
     */
    private static final int REQUEST_TIMEOUT_TIME = 2000;

    /**
     * Sends a GET to the validation URL with profileId, deviceId and dmcHash as request headers,
     * not query parameters. A TimeoutError, like any other error, reaches onTimeout.
     */
    public static void validateUrl(String profileId, String deviceId, String dmcHash, ValidationCallback callback) {

        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                getBaseDMCValidationUrl(),
                null,
                response -> {
                    Log.d(TAG, "Validation request response: " + response.toString() );
                    callback.onValidationFinished(response);
                },
                error -> {
                    if (error instanceof TimeoutError) {
                        callback.onTimeout();
                        Log.e(TAG, "Validation request timed out.");
                    } else {
                        // No answer says nothing about the card: handled like a timeout.
                        callback.onTimeout();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("profileId", profileId);
                params.put("deviceId", deviceId);
                params.put("dmcHash", dmcHash);
                return params;
            }
        };

        // a negative retry count means the request is never retried
        request.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_TIME,
                -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request runs on the shared Volley queue, so the callback fires later, after this
        // method has returned.
        VolleyManager.getSharedInstance().getRequestQueue().add(request);
    }

    /**
     * Follows the company reference to the configured validation URL; the annotation marks that
     * the URL may be absent.
     */
    @Nullable
    public static String getBaseDMCValidationUrl() {
        return CompanyReferenceManager.getInstance().getCompanyReference()
                .getEcomUrls().getDigitalMembershipValidation().getUrl();
    }

    /**
     * Builds baseUrl with profileId, deviceId and dmcHash added as URL parameters through
     * StringExt.buildUrl.
     */
    public static String getDMCValidationUrl(String baseUrl, String profileId, String dmcHash, String deviceId) {

        Map<String, String> params = new HashMap<>();
        params.put("profileId", profileId);
        params.put("deviceId", deviceId);
        params.put("dmcHash", dmcHash);
        return StringExt.buildUrl(params, baseUrl);

    }

    /**
     * Receives the outcome of validateUrl: the parsed JSON body on success, or onTimeout for a
     * timeout and for every other error.
     */
    public interface ValidationCallback {
        void onValidationFinished(JSONObject result);

        void onTimeout();
    }

    /**
     * Reads the rewardEstimates array from response and, for each entry, updates the stored
     * balance and last purchase date of the card named by memberCardNumber. Null or empty input
     * does nothing; a missing required key or malformed JSON throws JSONException, which is logged
     * and stops the remaining entries.
     */
    public static void UpdateRewardBalance(Application application, String response) {

        if(StringExt.isNullOrEmpty(response)) {
            return;
        }
        try {
            MemberShipRepository repo = new MemberShipRepository(application);
            JSONArray jsonArray;
            JSONObject JsonObject = new JSONObject(response);
            // The array is read as a string and parsed again, so an empty string skips the update.
            String strArray =  JsonObject.getString("rewardEstimates");
            if(!StringExt.isNullOrEmpty(strArray)) {
                jsonArray = new JSONArray(strArray);
                if(jsonArray.length()>0) {
                    // Declared outside the loop, so an entry without rewardBalance or
                    // lastPurchaseDate reuses the value from an earlier entry.
                    String lastPurchaseDate=null;
                    String rewardBalance = null;
                    for (int i=0; i<jsonArray.length(); i++) {
                        String memberNo = jsonArray.getJSONObject(i).getString("memberCardNumber");
                        JSONObject obj = jsonArray.getJSONObject(i).getJSONObject("rewardEstimateDetail");
                        if(obj.has("rewardBalance")) {
                            rewardBalance = obj.getString("rewardBalance");
                        }
                        if(obj.has("lastPurchaseDate")) {
                            lastPurchaseDate =  obj.getString("lastPurchaseDate");
                        }

                        // Writes only when the card number, balance and date are all non-empty.
                        if(!StringExt.isNullOrEmpty(memberNo) && !StringExt.isNullOrEmpty(rewardBalance) && !StringExt.isNullOrEmpty(lastPurchaseDate)) {

                            repo.updateRewardsBalance(rewardBalance, lastPurchaseDate, memberNo);
                        }
                    }
                }


            }

        } catch (JSONException e) {
            Logger.i(TAG, "update Rewards cards balance error");
        }
    }

}
