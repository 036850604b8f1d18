/*
 * Holds one digital membership card record as a plain Gson-mapped bean. Each field is filled from
 * the JSON key named in its @SerializedName and is read or replaced through its getter and setter.
 * No method computes, validates or parses anything, so dates, the reward balance and card digits
 * stay as the raw strings received. When a key is absent from the JSON, a string field stays null
 * and a boolean stays false.
 */
package com.eldalix.app.android.ui.digitalmembership.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DigitalCardType {

    @SerializedName("firstName")
    private String firstName = null;

    @SerializedName("lastName")
    private String lastName = null;

    @SerializedName("enrollmentDate")
    private String enrollmentDate = null;

    @SerializedName("memberCardNumber")
    @NonNull
    private String memberCardNumber;

    @SerializedName("expirationDate")
    private String expirationDate = null;

    @SerializedName("memberImage")
    private String memberImage = null;

    /**
     * The wire keys "tiercode" and "tiername" are all lowercase while the fields are camelCase;
     * the annotation alone does the mapping, so renaming a field leaves the JSON key unchanged.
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
     * The generic JSON keys "code" and "name" feed memberRoleCode and memberRoleName, so any other
     * "code" or "name" at this object's level would land here too.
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
     * The key autoRenewEnabled is exposed through isAutoRenew and setAutoRenew, not through a name
     * matching the key.
     */
    @SerializedName("autoRenewEnabled")
    private boolean autoRenew = false;

    /**
     * Kept as a string alongside currencyCode; any arithmetic or formatting must parse it
     * elsewhere, and it may be null when the key is missing.
     */
    @SerializedName("rewardBalance")
    private String rewardBalance = null;

    @SerializedName("currencyCode")
    private String currencyCode = null;

    @SerializedName("lastPurchaseDate")
    private String lastPurchaseDate = null;

    @SerializedName("startDate")
    private String startDate = null;

    @SerializedName("isCCLinked")
    @Nullable
    private boolean isCCLinked;

    @SerializedName("issued")
    private boolean issued = false;

    /**
     * The JSON key rewardEstimate is read as a boolean flag, exposed by isHasRewardEstimate and
     * setHasRewardEstimate.
     */
    @SerializedName("rewardEstimate")
    private boolean hasRewardEstimate = false;

    @SerializedName("userPromoCode")
    @Nullable
    private String userPromoCode = null;

    /**
     * The key "payments" is bound to a primitive boolean, so it reads as false both when absent
     * and when sent as false.
     */
    @SerializedName("payments")
    @Nullable
    private boolean hasPayment = false;

    @SerializedName("ccProductType")
    @Nullable
    private String ccProductType = null;

    @SerializedName("ccDigits")
    @Nullable
    private String ccDigits = null;

    @Nullable
    public String getUserPromoCode() {
        return userPromoCode;
    }

    public void setUserPromoCode(String userPromoCode) {
        this.userPromoCode = userPromoCode;
    }

    /**
     * With this no-argument constructor, Gson builds instances by calling it, so the field
     * initializers above run and supply the defaults for missing keys.
     */
    public DigitalCardType() {
    }

    public boolean isHasRewardEstimate() {
        return hasRewardEstimate;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEnrollmentDate() {
        return enrollmentDate;
    }

    public void setEnrollmentDate(String enrollmentDate) {
        this.enrollmentDate = enrollmentDate;
    }

    /**
     * Can still return null if neither the JSON nor setMemberCardNumber supplied a value.
     */
    @NonNull
    public String getMemberCardNumber() {
        return memberCardNumber;
    }

    public void setMemberCardNumber(String memberCardNumber) {
        this.memberCardNumber = memberCardNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public void setMemberImage(String memberImage) {
        this.memberImage = memberImage;
    }

    public String getTierCode() {
        return tierCode;
    }

    public void setTierCode(String tierCode) {
        this.tierCode = tierCode;
    }

    public String getTierName() {
        return tierName;
    }

    public void setTierName(String tierName) {
        this.tierName = tierName;
    }

    public String getKindCode() {
        return kindCode;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = kindCode;
    }

    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getMemberRoleCode() {
        return memberRoleCode;
    }

    public void setMemberRoleCode(String memberRoleCode) {
        this.memberRoleCode = memberRoleCode;
    }

    public String getMemberRoleName() {
        return memberRoleName;
    }

    public void setMemberRoleName(String memberRoleName) {
        this.memberRoleName = memberRoleName;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getDmcHash() {
        return dmcHash;
    }

    public void setDmcHash(String dmcHash) {
        this.dmcHash = dmcHash;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public String getRewardBalance() {
        return rewardBalance;
    }

    public void setRewardBalance(String rewardBalance) {
        this.rewardBalance = rewardBalance;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getLastPurchaseDate() {
        return lastPurchaseDate;
    }

    public void setLastPurchaseDate(String lastPurchaseDate) {
        this.lastPurchaseDate = lastPurchaseDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * The getter and setter use the CCLinked spelling, while the backing field keeps the is
     * prefix.
     */
    public boolean isCCLinked() {
        return isCCLinked;
    }

    public void setCCLinked(boolean CCLinked) {
        isCCLinked = CCLinked;
    }

    /**
     * Uses a get prefix instead of is, so bean-style tools see a property named "issued" through
     * getIssued.
     */
    public boolean getIssued() {
        return issued;
    }

    public void setIssued(boolean issued) {
        this.issued = issued;
    }

    public void setHasRewardEstimate(boolean hasRewardEstimate) {
        this.hasRewardEstimate = hasRewardEstimate;
    }

    public boolean getHasPayment() {
        return hasPayment;
    }

    public void setHasPayment(boolean hasPayment) {
        this.hasPayment = hasPayment;
    }

    public String getCcProductType() {
        return ccProductType;
    }

    public void setCcProductType(String ccProductType) {
        this.ccProductType = ccProductType;
    }

    public String getCcDigits() {
        return ccDigits;
    }

    public void setCcDigits(String ccDigits) {
        this.ccDigits = ccDigits;
    }
}
