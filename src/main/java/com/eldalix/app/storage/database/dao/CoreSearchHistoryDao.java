/*
 * Declares the database access for search history: an insert that replaces on conflict, a delete
 * of one entry, a delete of all entries, and a flow of every entry with the newest timeStamp
 * first. The query text is kept both as interface constants and as companion constants, equal to
 * the literals in the annotations.
 */
package com.eldalix.app.storage.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.eldalix.app.storage.database.entity.CoreSearchHistory;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface CoreSearchHistoryDao {
    @NotNull
    String ALL_SEARCH_HISTORY = "select * from coreSearchHistory order by timeStamp desc";
    @NotNull
    String DELETE_ALL_SEARCH = "delete from coreSearchHistory";
    @NotNull
    CoreSearchHistoryDao.Companion COMPANION = CoreSearchHistoryDao.Companion.INSTANCE;

    /**
     * 1 is Room's OnConflictStrategy.REPLACE, so inserting an entry whose key already exists
     * overwrites it instead of failing.
     */
    @Insert(
            onConflict = 1
    )
    void insert(@NotNull CoreSearchHistory searchHistory);

    /**
     * Room matches the row to delete by the entity's primary key, not by all of its fields.
     */
    @Delete
    void delete(@NotNull CoreSearchHistory searchHistory);

    @Query("delete from coreSearchHistory")
    void deleteAll();

    @Nullable
    @Query("select * from coreSearchHistory order by timeStamp desc")
    Flow<List<CoreSearchHistory>> getAllSearchHistory();

    public static final class Companion {
        @NotNull
        public static final String ALL_SEARCH_HISTORY = "select * from coreSearchHistory order by timeStamp desc";
        @NotNull
        public static final String DELETE_ALL_SEARCH = "delete from coreSearchHistory";
        static final CoreSearchHistoryDao.Companion INSTANCE;

        private Companion() {
        }
        static {
            CoreSearchHistoryDao.Companion instance = new CoreSearchHistoryDao.Companion();
            INSTANCE = instance;
        }
    }
}
