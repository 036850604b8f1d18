/*
 * Records, per page name, whether its tips have been seen, in a private preferences file.
 */
package com.mivitec.app.storage.Database.sharepreferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class TipsPreferences {

    private SharedPreferences.Editor e;
    private SharedPreferences sharedPref;
    private static final String SHARED = "tips_Preferences";

    @SuppressLint("CommitPrefEdits")
    public TipsPreferences(Context ctx){
        sharedPref = ctx.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
        e = sharedPref.edit();
    }

    public void storeTipsPage(boolean seen, String page){
        // The page string is itself the key, so each page name has its own flag, and an unknown
        // page reads as false.
        e.putBoolean(page, seen);
        e.commit();
    }

    public boolean iTipsPageVisited(String page){
        return sharedPref.getBoolean(page, false);
    }
}
