/*
 * Holds one member's digital card data as Gson parses it from JSON, with each field bound to its
 * JSON key by SerializedName, and offers plain getters and setters with no checks or conversions.
 * Dates, the reward balance and the codes stay raw strings, so callers parse or format them.
 * Fields missing from the JSON keep their start values: null for the strings and false for the
 * booleans.
 */
package com.eldalix.app.ui.account.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DigitalCardType {
    /**
     * Has no initial value, so it stays null when the JSON lacks this key; neither parsing nor the
     * setter assigns or checks a value.
     */
    @SerializedName("memberCardNumber")
    private String memberCardNumber;

    @SerializedName("firstName")
    private String firstName = null;

    @SerializedName("lastName")
    private String lastName = null;

    @SerializedName("enrollmentDate")
    private String enrollmentDate = null;

    @SerializedName("expirationDate")
    private String expirationDate = null;

    @SerializedName("memberImage")
    private String memberImage = null;

    /**
     * The JSON keys for tier and kind are all lower case while the Java fields are camel case;
     * renaming a field leaves parsing unchanged, but changing the annotation value stops existing
     * responses from filling it.
     */
    @SerializedName("tiercode")
    private String tierCode = null;

    @SerializedName("tiername")
    private String tierName = null;

    @SerializedName("kindcode")
    private String kindCode = null;

    @SerializedName("kindname")
    private String kindName = null;

    @SerializedName("businessName")
    private String businessName = null;

    /**
     * Bound to the plain keys code and name, so these role fields take whatever values the card
     * JSON carries under those keys.
     */
    @SerializedName("code")
    private String memberRoleCode = null;

    @SerializedName("name")
    private String memberRoleName = null;


    @SerializedName("profileId")
    private String profileId = null;

    @SerializedName("dmcHash")
    private String dmcHash = null;

    /**
     * The Java name differs from the key autoRenewEnabled; the getter is isAutoRenew.
     */
    @SerializedName("autoRenewEnabled")
    private boolean autoRenew = false;

    /**
     * Kept as text, not a number, so no rounding or locale parsing happens here; formatting,
     * together with currencyCode, is left to callers.
     */
    @SerializedName("rewardBalance")
    private String rewardBalance = null;

    @SerializedName("currencyCode")
    private String currencyCode = null;

    @SerializedName("lastPurchaseDate")
    private String lastPurchaseDate = null;

    @SerializedName("startDate")
    private String startDate = null;

    @SerializedName("issued")
    private boolean issued = false;

    /**
     * Read as a boolean under the key rewardEstimate; a number or object under that key makes Gson
     * fail the parse rather than leaving this false.
     */
    @SerializedName("rewardEstimate")
    private boolean hasRewardEstimate = false;

    @Nullable
    @SerializedName("userPromoCode")
    private String userPromoCode = null;

    /**
     * Primitive with no initial value, so it is false until the JSON or setCCLinked sets it;
     * because the field name already starts with is, the accessors are isCCLinked and setCCLinked.
     */
    @SerializedName("isCCLinked")
    private boolean isCCLinked;

    /**
     * The key payments maps to a yes or no flag, read back through getHasPayment.
     */
    @SerializedName("payments")
    private boolean hasPayment = false;

    @Nullable
    @SerializedName("ccProductType")
    private String ccProductType = null;

    @Nullable
    @SerializedName("ccDigits")
    private String ccDigits = null;

    /**
     * Getters return the stored reference unchanged, so a missing JSON value reaches callers as
     * null.
     */
    public String getBusinessName() {
        return businessName;
    }

    @Nullable
    public String getCcDigits() {
        return ccDigits;
    }

    @Nullable
    public String getCcProductType() {
        return ccProductType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDmcHash() {
        return dmcHash;
    }

    public String getEnrollmentDate() {
        return enrollmentDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public boolean getHasPayment() {
        return hasPayment;
    }

    public boolean getIssued() {
        return issued;
    }

    public String getKindCode() {
        return kindCode;
    }

    public String getKindName() {
        return kindName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastPurchaseDate() {
        return lastPurchaseDate;
    }

    @NonNull
    public String getMemberCardNumber() {
        return memberCardNumber;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public String getMemberRoleCode() {
        return memberRoleCode;
    }

    public String getMemberRoleName() {
        return memberRoleName;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getRewardBalance() {
        return rewardBalance;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTierCode() {
        return tierCode;
    }

    public String getTierName() {
        return tierName;
    }

    @Nullable
    public String getUserPromoCode() {
        return userPromoCode;
    }

    /**
     * Boolean getters use mixed naming (getIssued, getHasPayment, isAutoRenew,
     * isHasRewardEstimate); Gson reads and writes the fields directly, so these names do not
     * affect parsing.
     */
    public boolean isAutoRenew() {
        return autoRenew;
    }

    public boolean isCCLinked() {
        return isCCLinked;
    }

    public boolean isHasRewardEstimate() {
        return hasRewardEstimate;
    }


    /**
     * Setters assign without validation, and the JSON keys come only from the field annotations,
     * so renaming a setter changes nothing in parsing.
     */
    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCCLinked(boolean isCCLinked) {
        this.isCCLinked = isCCLinked;
    }

    public void setCcDigits(@Nullable String ccDigits) {
        this.ccDigits = ccDigits;
    }

    public void setCcProductType(@Nullable String ccProductType) {
        this.ccProductType = ccProductType;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDmcHash(String dmcHash) {
        this.dmcHash = dmcHash;
    }

    public void setEnrollmentDate(String enrollmentDate) {
        this.enrollmentDate = enrollmentDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHasPayment(boolean hasPayment) {
        this.hasPayment = hasPayment;
    }

    public void setHasRewardEstimate(boolean hasRewardEstimate) {
        this.hasRewardEstimate = hasRewardEstimate;
    }

    public void setIssued(boolean issued) {
        this.issued = issued;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = kindCode;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastPurchaseDate(String lastPurchaseDate) {
        this.lastPurchaseDate = lastPurchaseDate;
    }

    public void setMemberCardNumber(String memberCardNumber) {
        this.memberCardNumber = memberCardNumber;
    }

    public void setMemberImage(String memberImage) {
        this.memberImage = memberImage;
    }

    public void setMemberRoleCode(String memberRoleCode) {
        this.memberRoleCode = memberRoleCode;
    }

    public void setMemberRoleName(String memberRoleName) {
        this.memberRoleName = memberRoleName;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setRewardBalance(String rewardBalance) {
        this.rewardBalance = rewardBalance;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTierCode(String tierCode) {
        this.tierCode = tierCode;
    }

    public void setTierName(String tierName) {
        this.tierName = tierName;
    }

    public void setUserPromoCode(@Nullable String userPromoCode) {
        this.userPromoCode = userPromoCode;
    }
}
