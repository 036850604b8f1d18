/*
 * Turns JSON membership records into DigitalCardType objects and license JSON into LicenseType
 * objects, reading fields by the key names held in the nested MemberKeys class. Both parsers start
 * from a new empty value object and fill it field by field inside one try block. On a
 * JSONException they log and return whatever was filled so far, so callers get a non-null object
 * even for null, empty or malformed input. The card parser also stores the caller's token on the
 * card as its hash.
 */
package com.eldalix.app.android.digitalmembership;

import com.eldalix.app.android.vo.DigitalCardType;
import com.eldalix.app.android.vo.LicenseType;
import com.raizlabs.android.coreutils.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseMembershipCard {
    private static final String TAG = ParseMembershipCard.class.getSimpleName();

    public static DigitalCardType ParseJsonObjectToDigitalCardType(JSONObject jsonObject, String digitalMembershipToken){
        DigitalCardType card = new DigitalCardType();
        // A null object skips parsing, so the caller gets a blank card with every field unset.
        if (jsonObject != null){
            card = new DigitalCardType();
            // Each getString, getJSONObject or getBoolean throws when its key is absent, so the
            // first missing required key ends parsing. Setters before it keep their values and
            // later ones never run. For example, a record without "tier" keeps its names, card
            // number and dates, but has no tier, kind, profile id, token or reward data.
            try{
                card.setFirstName(jsonObject.getString(MemberKeys.FIRSTNAME));
                card.setLastName(jsonObject.getString(MemberKeys.LASTNAME));
                card.setMemberCardNumber(jsonObject.getString(MemberKeys.MEMBER_CARD_NUMBER));
                card.setEnrollmentDate(jsonObject.getString(MemberKeys.ENROLLMENT_DATE));
                // Expiration date, business name and member image are optional; has() guards them
                // so their absence does not abort the parse.
                if(jsonObject.has(MemberKeys.EXPIRATION_DATE))
                    card.setExpirationDate(jsonObject.getString(MemberKeys.EXPIRATION_DATE));
                // "tier", "kind" and "memberRole" are nested objects, each read for the shared
                // "name" and "code" keys.
                card.setTierName(jsonObject.getJSONObject(MemberKeys.TIER).getString(MemberKeys.NAME));
                card.setTierCode(jsonObject.getJSONObject(MemberKeys.TIER).getString(MemberKeys.CODE));
                card.setKindCode(jsonObject.getJSONObject(MemberKeys.KIND).getString(MemberKeys.CODE));
                card.setKindName(jsonObject.getJSONObject(MemberKeys.KIND).getString(MemberKeys.NAME));
                card.setProfileId(jsonObject.getString(MemberKeys.PROFILEID));
                // Stored from the parameter, not the JSON, but only if every required key above it
                // was present.
                card.setDmcHash(digitalMembershipToken);
                card.setAutoRenew(jsonObject.getBoolean(MemberKeys.AUTORENEWENABLED));
                if(jsonObject.has(MemberKeys.BUSINESS_NAME))
                    card.setBusinessName(jsonObject.getString(MemberKeys.BUSINESS_NAME));
                if(jsonObject.has(MemberKeys.MEMBER_IMAGE))
                    card.setMemberImage(jsonObject.getString(MemberKeys.MEMBER_IMAGE));
                card.setMemberRoleCode(jsonObject.getJSONObject(MemberKeys.MEMBER_ROLE).getString(MemberKeys.CODE));
                card.setMemberRoleName(jsonObject.getJSONObject(MemberKeys.MEMBER_ROLE).getString(MemberKeys.NAME));
                if(jsonObject.has(MemberKeys.REWARDESTIMATE)){
                    // The flag is set before the nested reads, so if one of the reward keys is
                    // missing it stays true while the later reward fields stay unset.
                    card.setHasRewardEstimate(true);
                    card.setStartDate(jsonObject.getJSONObject(MemberKeys.REWARDESTIMATE).getString(MemberKeys.REWARDSTARTDATE));
                    card.setIssued(jsonObject.getJSONObject(MemberKeys.REWARDESTIMATE).getBoolean(MemberKeys.REWARDISSUED));
                    card.setCurrencyCode(jsonObject.getJSONObject(MemberKeys.REWARDESTIMATE).getString(MemberKeys.REWARDCURRENCYCODE));
                    card.setRewardBalance(jsonObject.getJSONObject(MemberKeys.REWARDESTIMATE).getString(MemberKeys.REWARDBALANCE));
                    card.setLastPurchaseDate(jsonObject.getJSONObject(MemberKeys.REWARDESTIMATE).getString(MemberKeys.LASTPURCHASEDATE));
                }else{
                    card.setHasRewardEstimate(false);
                }
            }catch (JSONException ex){
                // Only a fixed message is logged; the exception and the failing key are not.
                Logger.e(TAG, "error parse digital membership card");
            }
        }
        return card;
    }


    /**
     * The card number comes from the caller and is set first inside the try, so it survives a
     * failure on any later license key. A null or empty object returns a LicenseType with no
     * fields set.
     */
    public static LicenseType ParseJsonObjectToLicenseType(String cardnumber, JSONObject jsonObject){
        LicenseType licenseType = new LicenseType();
        if(jsonObject!=null && jsonObject.length() > 0) {
            try {
                    licenseType.setLicenseMemberCardNumber(cardnumber);
                    licenseType.setLicenseCategory(jsonObject.getString(MemberKeys.LICENSE_CATEGORY));
                    licenseType.setLicenseNumber(jsonObject.getString(MemberKeys.LICENSE_NUMBER));
                    licenseType.setIssuingAgency(jsonObject.getString(MemberKeys.ISSUING_AGENCY));
            } catch (JSONException ex) {
                // Logged under LicenseType's simple name rather than this class's TAG.
                Logger.e(LicenseType.class.getSimpleName(), "error parse License type");
            }
        }
        return licenseType;
    }


    /**
     * JSON field names used by both parsers; the constants are package-private.
     */
    public class MemberKeys {
        static final String FIRSTNAME = "firstName";
        static final String LASTNAME = "lastName";
        static final String MEMBER_CARD_NUMBER = "memberCardNumber";
        static final String ENROLLMENT_DATE = "enrollmentDate";
        static final String EXPIRATION_DATE = "expirationDate";
        static final String TIER = "tier";
        /**
         * Shared by the tier, kind and memberRole objects.
         */
        static final String NAME = "name";
        static final String CODE = "code";
        static final String KIND = "kind";
        static final String PROFILEID = "profileId";
        static final String AUTORENEWENABLED = "autoRenewEnabled";
        static final String BUSINESS_NAME = "businessName";

        static final String MEMBER_ROLE = "memberRole";

        static final String MEMBER_IMAGE = "memberImage";

        /**
         * Names a nested object; keys 91 to 95 are read inside it, not at the top level.
         */
        static final String REWARDESTIMATE = "rewardEstimate";
        static final String REWARDISSUED = "issued";
        static final String REWARDCURRENCYCODE = "currencyCode";
        static final String REWARDBALANCE = "rewardBalance";
        static final String LASTPURCHASEDATE = "lastPurchaseDate";
        static final String REWARDSTARTDATE = "startDate";

        //license data
        static final String LICENSE_CATEGORY = "licenseCategory";
        static final String LICENSE_NUMBER = "licenseNumber";
        static final String ISSUING_AGENCY  = "issuingAgency";

    }
}
