/*
 * Holds one member card both as a Gson model and as a Room row in the digitalCardType table, keyed
 * by the card number. Gson fills the private fields from the JSON keys named in each
 * @SerializedName, and Room stores one column per field, reaching the private fields through the
 * getter and setter pairs below. Every field except the card number starts as null or false, so
 * keys missing from the JSON keep those defaults.
 */
package com.eldalix.app.android.vo;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "digitalCardType")
public class DigitalCardType {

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
     * The JSON keys here are lowercase ("tiercode", "tiername") while the fields are camel case;
     * Room names each column after the field, so the stored column is tierCode, not the JSON key.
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
     * The generic JSON keys "code" and "name" land in the member role fields, so renaming either
     * serialized name changes which response value ends up in these columns.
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
     * The JSON key "autoRenewEnabled" differs from the field name; when the key is missing,
     * auto-renew stays false.
     */
    @SerializedName("autoRenewEnabled")
    private boolean autoRenew = false;

    /**
     * The balance is kept as the raw response string, with no numeric parsing, next to its
     * currency code.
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
     * The JSON flag "rewardEstimate" is kept under the name hasRewardEstimate and read through
     * isHasRewardEstimate above.
     */
    @SerializedName("rewardEstimate")
    private boolean hasRewardEstimate = false;

    public boolean isHasRewardEstimate() {
        return hasRewardEstimate;
    }

    public void setHasRewardEstimate(boolean hasRewardEstimate) {
        this.hasRewardEstimate = hasRewardEstimate;
    }

    /**
     * This is the table's primary key and the parent column that LicenseType rows point at. Room
     * needs a non-null primary key, so a card must have this set before it is stored, and two
     * cards with the same number map to the same row.
     */
    @SerializedName("memberCardNumber")
    @PrimaryKey
    @NonNull
    private String memberCardNumber;

    @NonNull
    public String getMemberCardNumber() {
        return memberCardNumber;
    }

    public String getFirstName() {
        return firstName;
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
     * This boolean getter is named getIssued rather than isIssued, and it returns false when the
     * JSON had no "issued" key.
     */
    public boolean getIssued() {
        return issued;
    }

    public void setIssued(boolean issued) {
        this.issued = issued;
    }

    public String getLastName() {
        return lastName;
    }

    public void setMemberCardNumber(String memberCardNumber) {
        this.memberCardNumber = memberCardNumber;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEnrollmentDate(String enrollmentDate) {
        this.enrollmentDate = enrollmentDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setMemberImage(String memberImage) {
        this.memberImage = memberImage;
    }

    public String getEnrollmentDate() {
        return enrollmentDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getMemberImage() {
        return memberImage;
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

    public String getTierCode() {
        return tierCode;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = kindCode;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public String getKindCode() {
        return kindCode;
    }

    public String getKindName() {
        return kindName;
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

}
