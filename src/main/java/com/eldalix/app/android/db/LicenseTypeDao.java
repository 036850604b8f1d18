/*
 * Room turns these methods into SQL on licenseType; the lookups by licenseMemberCardNumber come
 * both as a one-off List and as LiveData that is queried again after the table changes, and
 * insert, delete and update each act on one LicenseType.
 */
package com.eldalix.app.android.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.eldalix.app.android.vo.LicenseType;

import java.util.List;

@Dao
public interface LicenseTypeDao {

    @Query("select * from licenseType")
    LiveData<List<LicenseType>> load();

    @Query("select * from licenseType")
    List<LicenseType> getLicenses();

    @Insert
    void insert (LicenseType licenseTypes);

    @Delete
    void delete(LicenseType licenseType);

    @Update
    void updateCard(LicenseType licenseType);

    @Query("delete from licenseType")
    void deleteAll();


    @Query("SELECT * FROM licenseType WHERE licenseMemberCardNumber=:licenseMemberCardNumber")
    LiveData<List<LicenseType>> findBusinessLicenses(String licenseMemberCardNumber);

    @Query("SELECT * FROM licenseType WHERE licenseMemberCardNumber=:licenseMemberCardNumber")
    List<LicenseType> getBusinessLicenses(String licenseMemberCardNumber);
}
