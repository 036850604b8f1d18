/*
 * Holds one license of a digital membership card as a Room table row, filled from JSON through
 * Gson names and passed between Android components as a Parcelable. Each row points at its parent
 * card through licenseMemberCardNumber. writeToParcel and the Parcel constructor must handle the
 * same five fields in the same order.
 */
package com.eldalix.app.android.ui.digitalmembership.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Deleting a DigitalMembershipCardData row also deletes every licenseType row whose
 * licenseMemberCardNumber equals that card's memberCardNumber.
 */
@Entity(tableName = "licenseType",

        foreignKeys = {
                @ForeignKey(entity = DigitalMembershipCardData.class,
                        parentColumns = "memberCardNumber",
                        childColumns = "licenseMemberCardNumber",
                        onDelete = ForeignKey.CASCADE)
        })

public class LicenseType implements Parcelable {

    // With autoGenerate, a row inserted with id 0 is given the next key by SQLite.
    @PrimaryKey(autoGenerate = true)
    private int id;

    @SerializedName("licenseCategory")
    @ColumnInfo
    private String licenseCategory = null;

    // @NonNull makes Room declare this column NOT NULL, so inserting a row whose licenseNumber is
    // null fails.
    @SerializedName("licenseNumber")
    @NonNull
    private String licenseNumber;

    @SerializedName("issuingAgency")
    @ColumnInfo
    private String issuingAgency = null;

    // Child column of the foreign key declared on the class; it ties the license to one card.
    @ColumnInfo
    private String licenseMemberCardNumber;

    public LicenseType() {
        // Empty constructor needed
    }
    // Reads in exactly the order writeToParcel writes: id, licenseNumber, licenseCategory,
    // issuingAgency, licenseMemberCardNumber. Swapping any two reads puts values into the wrong
    // fields.
    protected LicenseType(Parcel in) {
        id = in.readInt();
        licenseNumber = in.readString();
        licenseCategory = in.readString();
        issuingAgency = in.readString();
        licenseMemberCardNumber = in.readString();
    }

    // Android looks up this static field by the name CREATOR to rebuild single objects and arrays
    // from a Parcel.
    public static final Creator<LicenseType> CREATOR = new Creator<LicenseType>() {
        @Override
        public LicenseType createFromParcel(Parcel in) {
            return new LicenseType(in);
        }

        @Override
        public LicenseType[] newArray(int size) {
            return new LicenseType[size];
        }
    };

    // Returns 0 because no field holds a file descriptor.
    @Override
    public int describeContents() {
        return 0;
    }


    public int getId() {
        return id;
    }

    public String getIssuingAgency() {
        return issuingAgency;
    }

    public String getLicenseCategory() {
        return licenseCategory;
    }

    public String getLicenseMemberCardNumber() {
        return licenseMemberCardNumber;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIssuingAgency(String issuingAgency) {
        this.issuingAgency = issuingAgency;
    }

    public void setLicenseCategory(String licenseCategory) {
        this.licenseCategory = licenseCategory;
    }

    public void setLicenseMemberCardNumber(String licenseMemberCardNumber) {
        this.licenseMemberCardNumber = licenseMemberCardNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    // The flags argument i is ignored; the write order must match the Parcel constructor.
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(licenseNumber);
        parcel.writeString(licenseCategory);
        parcel.writeString(issuingAgency);
        parcel.writeString(licenseMemberCardNumber);
    }
}
