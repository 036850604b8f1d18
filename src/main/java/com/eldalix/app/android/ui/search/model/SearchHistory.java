/*
 * Room entity for the searchHistory table that is also Gson-mapped and Java Serializable. Each row
 * is keyed by historyKey, so storing the same key again targets the same row. Room builds
 * instances through the four-argument constructor.
 */
package com.eldalix.app.android.ui.search.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(tableName = "searchHistory")
public class SearchHistory implements Serializable {

    /**
     * The only column that may be null. The constructor accepts a null value.
     */
    @SerializedName("base-url")
    @ColumnInfo
    private String baseURL;

    /**
     * The primary key must be non-null. What happens when a duplicate key is written depends on
     * the insert strategy of whoever writes the row.
     */
    @SerializedName("history-key")
    @PrimaryKey
    @NonNull
    private String historyKey;

    @SerializedName("text")
    @ColumnInfo
    @NonNull
    private String text;

    /**
     * A primitive long, so it is 0 rather than null when an instance comes from the no-argument
     * constructor.
     */
    @SerializedName("time-stamp")
    @ColumnInfo
    private long timeStamp;

    @Ignore
    public SearchHistory() {
    }

    public SearchHistory(@NonNull String historyKey, long timeStamp,
                         @NonNull String text, String baseURL) {
        this.historyKey = historyKey;
        this.timeStamp = timeStamp;
        this.text = text;
        this.baseURL = baseURL;
    }

    public String getBaseURL() {
        return baseURL;
    }

    @NonNull
    public String getHistoryKey() {
        return historyKey;
    }

    @NonNull
    public String getText() {
        return text;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public void setHistoryKey(@NonNull String historyKey) {
        this.historyKey = historyKey;
    }

    public void setText(@NonNull String text) {
        this.text = text;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
