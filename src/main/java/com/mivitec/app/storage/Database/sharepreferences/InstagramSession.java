package com.mivitec.app.storage.Database.sharepreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in Instagram account's id in "instagram_Preferences".
 */
public class InstagramSession {

    private SharedPreferences sharedPref;
    private static final String SHARED = "instagram_Preferences";
    private static final String API_ID = "id";

    public InstagramSession(Context ctx) {
        sharedPref = ctx.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
    }

    public String getId() {
        return sharedPref.getString(API_ID, null);
    }
}
