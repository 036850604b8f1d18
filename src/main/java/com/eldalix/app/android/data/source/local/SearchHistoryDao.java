/*
 * Declares the searchHistory table's operations: insert replaces any row with the same historyKey,
 * delete removes the row matching an entity's key, deleteAll empties the table, and
 * getAllSearchHistory lists rows newest timeStamp first.
 */
package com.eldalix.app.android.data.source.local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.eldalix.app.android.ui.search.model.SearchHistory;

import java.util.List;

@Dao
public interface SearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchHistory searchHistory);

    @Delete
    void delete(SearchHistory searchHistory);

    @Query("delete from searchHistory")
    void deleteAll();

    @Query("select * from searchHistory order by timeStamp desc")
    List<SearchHistory> getAllSearchHistory();
}
