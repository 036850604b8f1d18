/*
 * Declares the database access for license records: a blocking insert, a blocking delete of all
 * rows, and a flow of the licenses tied to one member card number. The companion keeps the delete
 * and select text as private constants beside its single instance.
 */
package com.eldalix.app.storage.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.eldalix.app.storage.database.entity.CoreLicenseType;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

@Dao
public interface CoreLicenseTypeDao {
    @NotNull
    CoreLicenseTypeDao.Companion COMPANION = CoreLicenseTypeDao.Companion.INSTANCE;

    /**
     * Default conflict handling aborts, so inserting a row that breaks a key or unique constraint
     * throws.
     */
    @Insert
    void insert(@NotNull CoreLicenseType licenseType);

    @Query("delete from coreLicenseType")
    void deleteAll();

    @NotNull
    @Query("SELECT * FROM coreLicenseType WHERE licenseMemberCardNumber=:licenseMemberCardNumber")
    Flow<List<CoreLicenseType>> getBusinessLicenses(@NotNull String licenseMemberCardNumber);

    public static final class Companion {
        @NotNull
        private static final String DELETE_ALL = "delete from coreLicenseType";
        @NotNull
        private static final String GET_BUSINESS_LICENSES = "SELECT * FROM coreLicenseType WHERE licenseMemberCardNumber=:licenseMemberCardNumber";
        static final CoreLicenseTypeDao.Companion INSTANCE;

        private Companion() {
        }

        static {
            CoreLicenseTypeDao.Companion instance = new CoreLicenseTypeDao.Companion();
            INSTANCE = instance;
        }
    }
}
