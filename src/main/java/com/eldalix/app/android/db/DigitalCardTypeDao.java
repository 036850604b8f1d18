/*
 * Room turns these annotated methods into SQL on the digitalCardType table; List results are read
 * once per call, while LiveData results are queried again after the table changes.
 */
package com.eldalix.app.android.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.eldalix.app.android.vo.DigitalCardType;

import java.util.List;

@Dao
public interface DigitalCardTypeDao {
    /**
     * With a single-object return type, only the first row is mapped, and the value is null when
     * the table is empty.
     */
    @Query("select * from digitalCardType")
    LiveData<DigitalCardType> load();

    @Query("select * from digitalCardType")
    List<DigitalCardType> getCard();

    @Query("select * from digitalCardType")
    LiveData<List<DigitalCardType>> loadAllCards();

    @Insert
    void insert (DigitalCardType digitalCardType);

    @Delete
    void delete(DigitalCardType digitalCardType);

    @Query("delete from digitalCardType")
    void deleteAll();

    @Query("select * from digitalCardType")
    List<DigitalCardType> getAll();

    /**
     * Sets just these two columns on every row whose memberCardNumber matches; when no row
     * matches, nothing changes.
     */
    @Query("update digitalCardType set rewardBalance=:rewardBalance, " +
            "lastPurchaseDate= :lastPurchaseDate WHERE memberCardNumber=:memberCardNumber")
    void update(String rewardBalance, String lastPurchaseDate, String memberCardNumber);

    @Update
    void updateCard(DigitalCardType digitalCardType);

}
