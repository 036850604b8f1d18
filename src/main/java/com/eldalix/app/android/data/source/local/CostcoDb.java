package com.eldalix.app.android.data.source.local;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.eldalix.app.android.data.inbox.model.InboxMessage;
import com.eldalix.app.android.ui.digitalmembership.model.DigitalMembershipCardData;
import com.eldalix.app.android.ui.digitalmembership.model.LicenseType;
import com.eldalix.app.android.ui.inbox.model.NotificationMessage;
import com.eldalix.app.android.ui.search.model.SearchHistory;

/**
 * Any change to the SearchHistory schema requires raising this version from 26.
 * Version 26 adds the tables of the membership card (digitalMembershipCardData, licenseType) and of
 * the inbox (inboxMessage, notificationMessage) that this package's DAOs read; the destructive
 * fallback rebuilds older files.
 */
@Database(entities = {SearchHistory.class, DigitalMembershipCardData.class, LicenseType.class,
        InboxMessage.class, NotificationMessage.class}, version = 26)
public abstract class CostcoDb extends RoomDatabase {
    public static final String DATABASE_NAME = "CostcoDb";

    private static volatile CostcoDb INSTANCE;

    public abstract SearchHistoryDao searchHistoryDao();

    public abstract DigitalCardTypeDao digitalCardTypeDao();

    public abstract LicenseTypeDao licenseTypeDao();

    public abstract InboxMessageDao inboxMessageDao();

    public abstract NotificationMessageDao notificationMessageDao();

    /**
     * The process-wide instance for callers outside the Hilt graph (the older inbox and membership
     * screens), built the way DatabaseModule builds it.
     */
    public static CostcoDb getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (CostcoDb.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), CostcoDb.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
