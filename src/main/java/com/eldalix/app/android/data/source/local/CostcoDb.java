package com.eldalix.app.android.data.source.local;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.eldalix.app.android.ui.search.model.SearchHistory;

/**
 * Any change to the SearchHistory schema requires raising this version from 25.
 */
@Database(entities = {SearchHistory.class}, version = 25)
public abstract class CostcoDb extends RoomDatabase {
    public static final String DATABASE_NAME = "CostcoDb";

    public abstract SearchHistoryDao searchHistoryDao();
}
