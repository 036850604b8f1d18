package com.eldalix.app.android.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.eldalix.app.android.R;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cached-payload store: rows in SQLite through CachedPayload_Table, the raw resource as fallback. */
@RunWith(RobolectricTestRunner.class)
public class CachedPayloadTest {

    /** An in-memory database holding only the CachedPayload table. */
    public static class PayloadDatabase extends DatabaseDefinition {
        PayloadDatabase(DatabaseHolder holder) {
            holder.putDatabaseForTable(CachedPayload.class, this);
            models.add(CachedPayload.class);
            modelTableNames.put("CachedPayload", CachedPayload.class);
            modelAdapters.put(CachedPayload.class, new CachedPayload_Table(this));
        }

        @Override public Class<?> getAssociatedDatabaseClassFile() { return PayloadDatabase.class; }
        @Override public boolean isForeignKeysSupported() { return false; }
        @Override public boolean backupEnabled() { return false; }
        @Override public boolean areConsistencyChecksEnabled() { return false; }
        @Override public String getDatabaseName() { return "PayloadTest"; }
        @Override public int getDatabaseVersion() { return 1; }
        @Override public boolean isInMemory() { return true; }
    }

    public static class PayloadHolder extends DatabaseHolder {
        public PayloadHolder() {
            new PayloadDatabase(this);
        }
    }

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        FlowManager.init(new FlowConfig.Builder(context).addDatabaseHolder(PayloadHolder.class).build());
    }

    @After
    public void tearDown() {
        FlowManager.destroy();
    }

    private static void store(String name, String content, long timestamp) {
        CachedPayload payload = new CachedPayload();
        payload.setName(name);
        payload.setContent(content);
        payload.setTimestamp(timestamp);
        payload.save();
    }

    @Test
    public void storedRowWinsOverTheRawResourceAndSavingAgainReplacesIt() throws Exception {
        store(CachedPayload.KEYS.COMPANY_REFERENCE, "{\"version\":1}", 10L);
        store(CachedPayload.KEYS.COMPANY_REFERENCE, "{\"version\":2}", 20L);

        JSONObject json = CachedPayload.getLocalPayloadObject(context, CachedPayload.KEYS.COMPANY_REFERENCE, R.raw.company_reference);
        assertEquals(2, json.getInt("version"));
        assertEquals(20L, CachedPayload.getLocalPayloadTimestamp(CachedPayload.KEYS.COMPANY_REFERENCE));
        assertEquals(1L, SQLite.selectCountOf().from(CachedPayload.class).count());
    }

    @Test
    public void withoutARowTheRawResourceIsReadAndTheTimestampIsZero() {
        JSONObject json = CachedPayload.getLocalPayloadObject(context, "it's not stored", R.raw.company_reference);
        assertTrue(json != null && json.length() == 0);
        assertEquals(0L, CachedPayload.getLocalPayloadTimestamp("it's not stored"));
    }

    @Test
    public void anUnparsableRowGivesNullNotTheRawResource() {
        store("it's cached", "not json", 5L);
        assertNull(CachedPayload.getLocalPayloadObject(context, "it's cached", R.raw.company_reference));
        assertEquals(5L, CachedPayload.getLocalPayloadTimestamp("it's cached"));
    }
}
