/*
 * Turns membership data into text for screens and checks a digital card against a server. Card
 * type and expiry text are string resources chosen by the card's kind code, role and tier, and by
 * an expiration counter from MembershipCardUtil. Each card-type lookup also writes the kind code
 * to GeneralPreferences. Reward and payment JSON is parsed into calls on an
 * UpdateMembershipCardDetailsListener, and parse failures go to AnalyticsManager instead of being
 * thrown. Validation sends a Volley GET to the configured URL with the profile, device and hash as
 * headers, and answers through ValidationCallback as valid, invalid or timeout.
 */
package com.eldalix.app.android.ui.digitalmembership;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.eldalix.app.android.R;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.appconfig.AppConfigManager;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.ui.account.model.DigitalCardType;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scoped as a singleton, so the component hands one shared instance to its callers; all its fields
 * are final and set once in the constructor.
 */
@Singleton
public class MembershipManagerImpl implements MembershipManager {

    /**
     * Initial timeout in milliseconds for Volley's DefaultRetryPolicy: 10 * 1000 = 10,000 ms, or
     * 10 seconds per attempt.
     */
    public static final int REQUEST_TIMEOUT_TIME = 10 * 1000;

    private final MembershipCardUtil membershipCardUtil;

    private final VolleyManager volleyManager;

    private final AnalyticsManager analyticsManager;

    private final LocaleManager localeManager;

    private final GeneralPreferences generalPreferences;

    private final AppConfigManager appConfigManager;

    private static final String TAG = MembershipManager.class.getSimpleName();

    private static final String PAYMENTS = "payments";

    /**
     * Boolean read from each payments entry with getBoolean, so an entry without this key throws
     * and ends the whole parse in the catch block.
     */
    private static final String REQUIRED_PAYMENT_ISCCLINKED = "isCCLinked";

    /**
     * Key shared by payments entries and reward estimate entries; a reward entry with an empty
     * value here produces no listener call.
     */
    private static final String REQUIRED_MEMBER_CARD_NUMBER = "memberCardNumber";

    /**
     * Used as an HTTP header name in validation, like DEVICE_ID and DMC_HASH, not as a JSON key.
     */
    private static final String REQUIRED_PROFILE_ID = "profileId";

    private static final String DMC_HASH = "dmcHash";

    private static final String DEVICE_ID = "deviceId";

    private static final String REWARD_ESTIMATES = "rewardEstimates";

    /**
     * Nested object inside each reward estimate entry; getJSONObject throws if it is absent, which
     * aborts parsing of all remaining entries.
     */
    private static final String REWARD_ESTIMATE_DETAIL = "rewardEstimateDetail";

    private static final String REWARD_BALANCE = "rewardBalance";

    private static final String REWARD_START_DATE = "startDate";

    private static final String LAST_PURCHASE_DATE = "lastPurchaseDate";

    @Inject
    public MembershipManagerImpl(
            MembershipCardUtil membershipCardUtil,
            VolleyManager volleyManager,
            AnalyticsManager analyticsManager,
            LocaleManager localeManager,
            GeneralPreferences generalPreferences,
            AppConfigManager appConfigManager) {
        this.membershipCardUtil = membershipCardUtil;
        this.volleyManager = volleyManager;
        this.analyticsManager = analyticsManager;
        this.localeManager = localeManager;
        this.generalPreferences = generalPreferences;
        this.appConfigManager = appConfigManager;
    }

    @Override
    @Nullable
    public String getBaseDMCValidationUrl() {
        // May return null, as the annotation allows, and the value goes straight into the
        // validation GET request as its URL.
        return appConfigManager.getNavigationItemUrlFromDigitalMembershipValidation();
    }

    @Override
    @NonNull
    public String getCardTypeDescription(@NonNull Context context, DigitalCardType cardDetails) {
        // Runs before any branch, so every lookup overwrites the saved type code, even when the
        // caller only wants the label.
        generalPreferences.setMembershipTypeCode(cardDetails.getKindCode());
        // Comparisons ignore case and use each MemberCardType's toString; a kind matching AEMP
        // gives the family label for role HOUSEHOULDER or MEMBERADDED and the employee label for
        // any other role.
        if (MemberCardType.AEMP.toString().equalsIgnoreCase(cardDetails.getKindCode())) {
            if (cardDetails.getMemberRoleCode().equalsIgnoreCase(MemberCardType.HOUSEHOULDER.toString()) ||
                    cardDetails.getMemberRoleCode().equalsIgnoreCase(MemberCardType.MEMBERADDED.toString())) {
                return context.getString(R.string.costco_wholesale_family);
            }
            return context.getString(R.string.costco_wholesale_employee);
        }
        // Business kind: a tier matching BASIC maps to the business gold label, and every other
        // tier, including an unknown one, maps to business executive.
        if (MemberCardType.ABUS.toString().equalsIgnoreCase(cardDetails.getKindCode())) {

            if (cardDetails.getTierName().equalsIgnoreCase(MemberCardType.BASIC.toString())) {
                return context.getString(R.string.DigitalMembership_Business_Gold);
            } else {
                return context.getString(R.string.DigitalMembership_Business_Executive);
            }
        }
        // All other kinds end here: only a tier matching EXECUTIVE gives the executive label, and
        // anything else gives gold.
        if (cardDetails.getTierName().equalsIgnoreCase(MemberCardType.EXECUTIVE.toString())) {
            return context.getString(R.string.DigitalMembership_Executive);
        } else {
            return context.getString(R.string.DigitalMembership_Gold);
        }
    }

    @Override
    @NonNull
    public String getMembershipExpiredMessage(@NonNull Context context, int membershipExpiredResult, @NonNull String expiredDate) {
        String expireMessage = "";
        // Computed on every call but printed only in case 1; for example, result 1 with a counter
        // of 12 formats the statement with "12".
        int expirationCounter = membershipCardUtil.getExpirationCounter(expiredDate);
        switch (membershipExpiredResult) {
            case 1:
                expireMessage = context.getString(R.string.membership_expires_statement,
                        Integer.toString(expirationCounter));
                break;
            case 0:
                expireMessage = context.getString(R.string.membership_expires_today);
                break;
            // Any code other than 1 or 0, such as -1, gives the expired message.
            default:
                expireMessage = context.getString(R.string.membership_expired);
                break;
        }
        return expireMessage;
    }

    @Override
    public boolean isMemberExpired(@NonNull String expirationDate, boolean isAutoRenew) {
        int membershipExpiredResult = membershipCardUtil.getExpirationCounter(expirationDate);
        // True only when the counter is at most 90 and auto-renew is off: a counter of 30 gives
        // true without auto-renew and false with it, and 91 gives false either way.
        return membershipExpiredResult <= 90 && !isAutoRenew;
    }

    @Override
    public void updateRewardBalancePaymentLink(@NonNull Context mContext, @NonNull String jsonString, @NonNull UpdateMembershipCardDetailsListener membershipDetailsListener) {
        // Null or empty input returns without calling the listener at all.
        if (StringExt.isNullOrEmpty(jsonString)) {
            return;
        }
        // Any exception below lands in the catch, which reports the raw JSON and makes no further
        // listener calls; calls already made for earlier reward entries still stand.
        try {

            JSONObject mJsonResponse = new JSONObject(jsonString);
            String rewardBalanceStr = "";
            String rewardEstimatesStr = "";
            String startDateStr = "";
            boolean isPaymentsLinked = false;
            boolean isCreditCardLinked = false;
            String memberCardNumber = null;

            if (mJsonResponse.has(REWARD_ESTIMATES)) {
                rewardEstimatesStr = mJsonResponse.getString(REWARD_ESTIMATES);
            }

            if (mJsonResponse.has(PAYMENTS)) {
                // getString renders the value as text whatever its JSON type, and that text is
                // then parsed back into an array.
                if (!StringExt.isNullOrEmpty(mJsonResponse.getString(PAYMENTS))) {
                    String paymentsString = mJsonResponse.getString(PAYMENTS);
                    JSONArray paymentsArray = new JSONArray(paymentsString);
                    if (paymentsArray != null && paymentsArray.length() > 0) {
                        // Linked only means that at least one payments entry exists, whatever the
                        // flags inside it say.
                        isPaymentsLinked = true;
                        // Each entry overwrites the card-linked flag and the card number, so with
                        // several entries the last one's values are passed on.
                        for (int iterator = 0; iterator < paymentsArray.length(); iterator++) {
                            isCreditCardLinked = paymentsArray.getJSONObject(iterator).getBoolean(REQUIRED_PAYMENT_ISCCLINKED);
                            memberCardNumber = paymentsArray.getJSONObject(iterator).getString(REQUIRED_MEMBER_CARD_NUMBER);
                        }
                    }
                }
            }

            // With estimates present, the listener gets one reward call per qualifying entry and
            // updatePaymentLink is never called; without them, only updatePaymentLink runs. An
            // estimates value of [] parses to an empty array and produces no call at all.
            if (!StringExt.isNullOrEmpty(rewardEstimatesStr)) {
                JSONArray rewardEstimateArray = new JSONArray(rewardEstimatesStr);
                if (rewardEstimateArray != null && rewardEstimateArray.length() > 0) {
                    // Declared outside the loop, like the balance and start date, so an entry that
                    // lacks one of these keys reuses the value read from an earlier entry.
                    String lastPurchaseDate = "";
                    for (int iterator = 0; iterator < rewardEstimateArray.length(); iterator++) {
                        String rewardMemberCardNumber = rewardEstimateArray.getJSONObject(iterator).getString(REQUIRED_MEMBER_CARD_NUMBER);

                        JSONObject rewardEstimateDetailObj = rewardEstimateArray.getJSONObject(iterator).getJSONObject(REWARD_ESTIMATE_DETAIL);
                        if (rewardEstimateDetailObj.has(REWARD_BALANCE)) {
                            rewardBalanceStr = rewardEstimateDetailObj.getString(REWARD_BALANCE);
                        }
                        if (rewardEstimateDetailObj.has(LAST_PURCHASE_DATE)) {
                            lastPurchaseDate = rewardEstimateDetailObj.getString(LAST_PURCHASE_DATE);
                        }
                        if (rewardEstimateDetailObj.has(REWARD_START_DATE)) {
                            startDateStr = rewardEstimateDetailObj.getString(REWARD_START_DATE);
                        }
                        // An entry is reported only when its card number and all three values are
                        // non-empty; a balance with no start date in this entry or any earlier one
                        // is skipped.
                        if (!StringExt.isNullOrEmpty(rewardMemberCardNumber) && !StringExt.isNullOrEmpty(rewardBalanceStr) && !StringExt.isNullOrEmpty(lastPurchaseDate) && !StringExt.isNullOrEmpty(startDateStr)) {
                            membershipDetailsListener.updateRewardsBalancePaymentLink(isPaymentsLinked, rewardBalanceStr, lastPurchaseDate, startDateStr, isCreditCardLinked, rewardMemberCardNumber);
                        }
                    }
                }

            } else {
                membershipDetailsListener.updatePaymentLink(isPaymentsLinked, isCreditCardLinked, memberCardNumber);
            }
        } catch (Exception exception) {
            analyticsManager.reportException(TAG + " update DMC parse JSON error: " + jsonString);
        }
    }

    @Override
    public void validateMembershipAndGetResponse(
            @NonNull final String profileId,
            @NonNull final String deviceId,
            @NonNull final String dmcHash, @NonNull ValidationCallback callback) {

        // GET with no body; the URL comes from app config, and the identifying values travel as
        // headers set in getHeaders below.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, getBaseDMCValidationUrl(), null, response -> {
            Log.d(TAG, "Validation request response: " + response.toString());
            try {
                // getString throws JSONException when status is absent, and the catch reports this
                // and maps it to onInvalid.
                String status = response.getString("status");
                // Exact, case-sensitive match: only "valid" passes, and "VALID" or any other value
                // counts as invalid.
                if (status.equals("valid")) {
                    callback.onValid(response);
                } else {
                    callback.onInvalid();

                }
            } catch (JSONException e) {
                analyticsManager.reportException(TAG + " Error on Response," +
                        "validateMembershipAndGetResponse" +
                        ", ProfileId:" + profileId + "response:" + response);
                callback.onInvalid();
            }
        }, error -> {
            if (error instanceof TimeoutError) {
                callback.onTimeout();
                analyticsManager.reportException(TAG + " Time out on " +
                        "validateMembershipAndGetResponse" +
                        ", ProfileId:" + profileId);
            } else {
                // No answer from the server (no connection, server or auth error) says nothing
                // about the card, so it is handled like a timeout rather than as invalid.
                callback.onTimeout();
            }
        }) {
            // Volley reads the headers when it sends the request, so the three captured arguments
            // go out as the only headers set here, named by the constants.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(REQUIRED_PROFILE_ID, profileId);
                params.put(DEVICE_ID, deviceId);
                params.put(DMC_HASH, dmcHash);
                return params;
            }
        };
        // A 10-second timeout, a maximum retry count of -1 so that Volley makes no second attempt
        // after a timeout, and a backoff multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_TIME, -1, 1f));
        // The queue runs the request asynchronously, so this method returns at once and the
        // outcome arrives later through the callback.
        volleyManager.getRequestQueue().add(request);
    }
}
