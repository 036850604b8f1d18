/*
 * Declares Room access to the couponImage table. It can insert one record (replacing any row with
 * the same key), delete or update by url, clear the table, read every row, or look one up by url.
 */
package com.eldalix.app.android.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.eldalix.app.android.vo.CouponImage;

@Dao
public interface CouponImageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertImageInfo(CouponImage couponImages);

    @Delete
    public void delete(CouponImage couponImage);

    @Update
    public void update(CouponImage couponImage);

    @Query("delete from couponImage")
    public void deleteAll();

    /**
     * Returns an empty array rather than null when the table is empty.
     */
    @Query("SELECT * FROM couponImage")
    public CouponImage[] getAll();

    /**
     * Matches imageUrl exactly, including case. No match gives null.
     */
    @Query("SELECT * FROM couponImage WHERE url = :imageUrl")
    public CouponImage findCouponImage(String imageUrl);
}
