/*
 * Turns a member JSON object into a DigitalCardType, and a license JSON object into a LicenseType.
 * Both methods return a new object even for null input. A JSONException is logged and swallowed,
 * so whatever setters ran before the failing key stay set and the rest keep their defaults.
 * MemberKeys holds the JSON field names both parsers read.
 */
package com.eldalix.app.android.ui.digitalmembership;

import android.util.Log;

import com.eldalix.app.android.ui.digitalmembership.model.DigitalCardType;
import com.eldalix.app.android.ui.digitalmembership.model.LicenseType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for parsing data to return a MembershipCard object
 */

public class ParseMembershipCard {

    private static final String TAG = "ParseMembershipCard";


    /**
     * parse data into digital card type
     * @param json content
     */
    public static DigitalCardType ParseJsonObjectToDigitalCardType(JSONObject json, String dmcHash) {
        // Returned as-is when json is null, so callers get an unpopulated card rather than null.
        DigitalCardType member = new DigitalCardType();

        if (json != null) {
            try{
                // getString/getJSONObject throw on a missing key, which ends parsing at that
                // point. For example, a missing "tier" leaves names, card number and dates set,
                // but tier, kind, profile, role and reward fields unset.
                member.setFirstName(json.getString(MemberKeys.FIRSTNAME));
                member.setLastName(json.getString(MemberKeys.LASTNAME));
                member.setMemberCardNumber(json.getString(MemberKeys.MEMBER_CARD_NUMBER));
                member.setEnrollmentDate(json.getString(MemberKeys.ENROLLMENT_DATE));

                // Optional key, read only if present.
                if (json.has(MemberKeys.EXPIRATION_DATE)) {
                    member.setExpirationDate(json.getString(MemberKeys.EXPIRATION_DATE));
                }
                // tier, kind and memberRole are nested objects that each need both "code" and
                // "name".
                member.setTierName(json.getJSONObject(MemberKeys.TIER).getString(MemberKeys.NAME));
                member.setTierCode(json.getJSONObject(MemberKeys.TIER).getString(MemberKeys.CODE));
                member.setKindCode(json.getJSONObject(MemberKeys.KIND).getString(MemberKeys.CODE));
                member.setKindName(json.getJSONObject(MemberKeys.KIND).getString(MemberKeys.NAME));
                member.setProfileId(json.getString(MemberKeys.PROFILEID));
                // The hash comes from the caller, not from the JSON.
                member.setDmcHash(dmcHash);
                // Required boolean; org.json also accepts the strings "true"/"false".
                member.setAutoRenew(json.getBoolean(MemberKeys.AUTORENEWENABLED));

                if (json.has(MemberKeys.BUSINESS_NAME)) {
                    member.setBusinessName(json.getString(MemberKeys.BUSINESS_NAME));
                }

                if (json.has(MemberKeys.MEMBER_IMAGE)) {
                    member.setMemberImage(json.getString(MemberKeys.MEMBER_IMAGE));
                }

                if (json.has(MemberKeys.USERPROMOCODE)) {
                    member.setUserPromoCode(json.getString(MemberKeys.USERPROMOCODE));
                }

                member.setMemberRoleCode(json.getJSONObject(MemberKeys.MEMBER_ROLE).getString(MemberKeys.CODE));
                member.setMemberRoleName(json.getJSONObject(MemberKeys.MEMBER_ROLE).getString(MemberKeys.NAME));

                if (json.has(MemberKeys.REWARDESTIMATE)) {
                    // Set before the nested reads, so a missing sub-key still leaves
                    // hasRewardEstimate true with only some reward fields filled.
                    member.setHasRewardEstimate(true);

                    member.setStartDate(json.getJSONObject(MemberKeys.REWARDESTIMATE)
                            .getString(MemberKeys.REWARDSTARTDATE));

                    member.setIssued(json.getJSONObject(MemberKeys.REWARDESTIMATE)
                            .getBoolean(MemberKeys.REWARDISSUED));

                    member.setCurrencyCode(json.getJSONObject(MemberKeys.REWARDESTIMATE)
                            .getString(MemberKeys.REWARDCURRENCYCODE));

                    member.setRewardBalance(json.getJSONObject(MemberKeys.REWARDESTIMATE)
                            .getString(MemberKeys.REWARDBALANCE));

                    member.setLastPurchaseDate(json.getJSONObject(MemberKeys.REWARDESTIMATE)
                            .getString(MemberKeys.LASTPURCHASEDATE));

                } else {
                    member.setHasRewardEstimate(false);
                }

            }catch (JSONException e){
                // Logs a fixed message without the exception, so the missing key is not reported.
                Log.e(TAG, "error parse digital membership card");
            }

        }
        return member;
    }

    /**
     * parse data to licence type object
     * @param json content
     */
    public static LicenseType ParseJsonObjectToLicenseType(String memberCardNumber, JSONObject json) {
        // Built for every call; only a non-empty object fills it.
        LicenseType member = new LicenseType();

        if (json != null) {
            try{
                // An empty object gives a LicenseType without the card number, unlike a populated
                // one.
                if (json.length() > 0) {
                    // Card number comes from the argument and is set before the keys that may
                    // throw.
                    member.setLicenseMemberCardNumber(memberCardNumber);
                    member.setLicenseCategory(json.getString(MemberKeys.LICENSE_CATEGORY));
                    member.setLicenseNumber(json.getString(MemberKeys.LICENSE_NUMBER));
                    member.setIssuingAgency(json.getString(MemberKeys.ISSUING_AGENCY));
                }

            }catch (JSONException e){
                Log.e(LicenseType.class.getSimpleName(), "error parse License type");
            }

        }
        return member;
    }

    /**
     * Define keys
     */
    public class MemberKeys {

        /**
         * Package-private names shared by both parsers.
         */
        static final String MEMBER_CARD_NUMBER = "memberCardNumber";
        static final String DMCHASH = "dmcHash";
        static final String REWARDSTARTDATE = "startDate";
        static final String REWARDCURRENCYCODE = "currencyCode";
        static final String REWARDBALANCE = "rewardBalance";
        static final String REWARDISSUED = "issued";
        static final String LASTPURCHASEDATE = "lastPurchaseDate";
        static final String USERPROMOCODE = "userPromoCode";
        static final String ISSUING_AGENCY = "issuingAgency";
        static final String LICENSE_NUMBER = "licenseNumber";
        static final String LICENSE_CATEGORY = "licenseCategory";
        static final String REWARESTIMATES = "rewardEstimates";
        static final String REWARDESTIMATEDETAIL = "rewardEstimateDetail";
        static final String LASTNAME = "lastName";
        static final String FIRSTNAME = "firstName";
        static final String REWARDESTIMATE = "rewardEstimate";
        static final String EXPIRATION_DATE = "expirationDate";
        static final String ENROLLMENT_DATE = "enrollmentDate";
        static final String CODE = "code";
        static final String BUSINESS_NAME = "businessName";
        static final String MEMBER_IMAGE = "memberImage";
        static final String NAME = "name";
        static final String TIER = "tier";
        static final String KIND = "kind";
        static final String PROFILEID = "profileId";
        static final String DEVICEID = "deviceId";
        static final String AUTORENEWENABLED = "autoRenewEnabled";
        static final String MEMBER_ROLE = "memberRole";
    }
}
