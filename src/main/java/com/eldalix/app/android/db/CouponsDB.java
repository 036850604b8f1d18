/*
 * Holds one Room database, stored in the file "CouponsDB", for coupon image records, and exposes
 * its DAO. getDatabase builds it on the first call under a class lock and returns that instance
 * afterwards.
 */
package com.eldalix.app.android.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import android.content.Context;

import com.eldalix.app.android.vo.CouponImage;

@Database(entities = CouponImage.class, version = 1, exportSchema = false)
public abstract class CouponsDB extends RoomDatabase {
    private static volatile CouponsDB INSTANCE;
    public abstract CouponImageDao couponImageDao();
    public static CouponsDB getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (CouponsDB.class) {
                if (INSTANCE == null) {
                    // Unlike CostcoDb, it neither allows main-thread queries nor drops tables on a
                    // version change.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), CouponsDB.class, "CouponsDB").build();
                }
            }
        }
        return INSTANCE;
    }

}
