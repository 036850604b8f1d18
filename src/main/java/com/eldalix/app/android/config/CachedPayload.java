/*
 * Stores named JSON payloads as rows of a DBFlow table and reads them back, with a bundled raw
 * resource as the fallback. Each static reader looks the row up by name, the table's primary key,
 * so at most one row exists per name. A found row wins over the resource, and only a missing row
 * sends the reader to the resource. KEYS lists the names payloads are saved under.
 */
package com.eldalix.app.android.config;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import com.eldalix.app.android.util.IOUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CachedPayload extends BaseModel {

    private static final String TAG = "CachedPayload";

    /**
     * Primary key, so saving another payload under the same name replaces the earlier row.
     */
    String name;
    long timestamp;
    String content;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns null, logging only the payload name, when the stored text is not a JSON array;
     * callers get that null as it is.
     */
    private JSONArray getContentAsJsonArray() {
        try {
            return new JSONArray(this.content);
        } catch (JSONException e) {
            Timber.tag(TAG).e("Failed to load cached payload: %s", name);
            return null;
        }
    }

    private JSONObject getContentAsJsonObject() {
        try {
            return new JSONObject(this.content);
        } catch (JSONException e) {
            Timber.tag(TAG).e("Failed to load cached payload: %s", name);
            return null;
        }
    }

    /**
     * Reads only the bundled resource and ignores any cached row.
     */
    public static JSONArray getLocalJsonArray(@NonNull Context context, @RawRes int localJsonArray) {
        return IOUtils.readJSONArrayStream(context.getResources().openRawResource(localJsonArray));
    }

    /**
     * A cached row whose content fails to parse yields null here; the raw resource is read only
     * when no row exists for the name.
     */
    public static JSONArray getLocalPayloadArray(@NonNull Context context, @NonNull String name, @RawRes int localJsonArray) {
        JSONArray jsonArray = null;
        CachedPayload cachedPayload = SQLite.select().from(CachedPayload.class).where(CachedPayload_Table.name.eq(name)).querySingle();
        if (cachedPayload != null) {
            jsonArray = cachedPayload.getContentAsJsonArray();
        } else {
            jsonArray = IOUtils.readJSONArrayStream(context.getResources().openRawResource(localJsonArray));
        }
        return jsonArray;
    }

    /**
     * Same lookup as getLocalPayloadArray, but parsed into a JSONObject, with null on a cached row
     * that is not a JSON object.
     */
    public static JSONObject getLocalPayloadObject(@NonNull Context context, @NonNull String name, @RawRes int localJsonArray) {
        JSONObject jsonObject = null;
        CachedPayload cachedPayload = SQLite.select().from(CachedPayload.class).where(CachedPayload_Table.name.eq(name)).querySingle();
        if (cachedPayload != null) {
            jsonObject = cachedPayload.getContentAsJsonObject();
        } else {
            jsonObject = IOUtils.readJSONObjectStream(context.getResources().openRawResource(localJsonArray));
        }
        return jsonObject;
    }

    /**
     * Returns 0 when nothing is cached under the name, so 0 also means no row.
     */
    public static long getLocalPayloadTimestamp(@NonNull String name) {
        long timestamp = 0;
        CachedPayload cachedPayload = SQLite.select().from(CachedPayload.class).where(CachedPayload_Table.name.eq(name)).querySingle();
        if (cachedPayload != null) {
            timestamp = cachedPayload.getTimestamp();
        }
        return timestamp;
    }

    public void setContent(String content) { this.content = content; }

    public void setName(String name) { this.name = name; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public static class KEYS {
        public static final String APP_CONFIG = "appConfig_v3";
        public static final String COMPANY_REFERENCE = "companyReference";
        public static final String DEPT_LIST_CA = "deptList_CA";
        public static final String DEPT_LIST_FRCA = "deptList_FRCA";
        public static final String DEPT_LIST_US = "deptList_US";

        private KEYS() {}
    }
}
