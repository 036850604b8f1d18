/*
 * Stores one license of a member card as both a Gson model and a Room row in the licenseType
 * table. Each row points at its card through licenseMemberCardNumber, and the cascade on that
 * foreign key means deleting a DigitalCardType row also deletes its licenses.
 */
package com.eldalix.app.android.vo;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "licenseType",
        foreignKeys = {@ForeignKey(entity = DigitalCardType.class, parentColumns = "memberCardNumber"
                , childColumns = "licenseMemberCardNumber", onDelete = ForeignKey.CASCADE)})
public class LicenseType {

    // This foreign-key column must match a memberCardNumber already in digitalCardType for an
    // insert to pass the constraint; a null value is not checked by it.
    @ColumnInfo
    private String licenseMemberCardNumber;

    @SerializedName("licenseCategory")
    @ColumnInfo
    private String licenseCategory = null;

    // @NonNull makes the column NOT NULL, so a license must have a number before it is inserted.
    @SerializedName("licenseNumber")
    @NonNull
    private String licenseNumber;

    @SerializedName("issuingAgency")
    @ColumnInfo
    private String issuingAgency = null;

    @PrimaryKey(autoGenerate = true)
    private int id;

    public String getLicenseCategory() {
        return licenseCategory;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getIssuingAgency() {
        return issuingAgency;
    }

    public void setLicenseCategory(String licenseCategory) {
        this.licenseCategory = licenseCategory;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLicenseNumber(@NonNull String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setIssuingAgency(String issuingAgency) {
        this.issuingAgency = issuingAgency;
    }

    public String getLicenseMemberCardNumber() {
        return licenseMemberCardNumber;
    }

    public void setLicenseMemberCardNumber(String licenseMemberCardNumber) {
        this.licenseMemberCardNumber = licenseMemberCardNumber;
    }
}
