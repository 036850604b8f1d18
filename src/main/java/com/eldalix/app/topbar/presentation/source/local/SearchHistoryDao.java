/*
 * Declares the operations on the searchHistory table: add or overwrite an entry, remove one entry,
 * clear the table, and read every entry newest first.
 */
package com.eldalix.app.topbar.presentation.source.local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.eldalix.app.topbar.presentation.source.model.SearchHistory;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface SearchHistoryDao {

    /**
     * An entry whose key already exists replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull SearchHistory searchHistory);

    @Delete
    void delete(@NotNull SearchHistory searchHistory);

    @Query("delete from searchHistory")
    void deleteAll();

    @NotNull
    @Query("select * from searchHistory order by timeStamp desc")
    List<SearchHistory> getAllSearchHistory();
}
