/*
 * Holds one Room database over the digitalCardType and licenseType tables and hands out their
 * DAOs. getDatabase builds it on the first call and returns that same instance on later calls.
 */
package com.eldalix.app.android.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import android.content.Context;

import com.eldalix.app.android.vo.DigitalCardType;
import com.eldalix.app.android.vo.LicenseType;

@Database(entities = {DigitalCardType.class, LicenseType.class}, version = 6)
public abstract class CostcoDb extends RoomDatabase {
    private static volatile CostcoDb INSTANCE;
    public abstract DigitalCardTypeDao digitalCardTypeDao();
    public abstract LicenseTypeDao licenseTypeDao();
    public static CostcoDb getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (CostcoDb.class) {
                if (INSTANCE == null) {
                    // Double-checked locking lets only one thread build the instance. Queries may
                    // run on the main thread. A version change with no migration drops and
                    // recreates the tables, so stored cards and licenses are lost.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), CostcoDb.class, "CostcoDb").allowMainThreadQueries().fallbackToDestructiveMigration().build();
                }
            }
        }
        return INSTANCE;
    }

}
