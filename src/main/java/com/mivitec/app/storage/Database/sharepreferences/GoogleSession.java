/*
 * Saves an access token together with the selected account name in a private preferences file and
 * reads each of them back. A null return means nothing is stored.
 */
package com.mivitec.app.storage.Database.sharepreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class GoogleSession {

    private SharedPreferences.Editor e;
    private SharedPreferences sharedPref;
    private static final String SHARED = "google_Preferences";
    private static final String API_ACCESS_TOKEN = "access_token";
    private static final String GOOGLE_SELECTED_ACCOUNT = "selected";

    public GoogleSession(Context ctx){
        sharedPref = ctx.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
        e = sharedPref.edit();
    }

    public void storeAccessToken(String access_token, String account){
        e.putString(API_ACCESS_TOKEN, access_token);
        e.putString(GOOGLE_SELECTED_ACCOUNT, account);
        // commit writes both values before returning, so a read right after this call sees the new
        // token and account.
        e.commit();
    }

    public void resetAccessToken(){
        // Only the token key is removed; the selected account stays stored and
        // getGoogleSelectedAccount still returns it.
        e.putString(API_ACCESS_TOKEN, null);
        e.commit();
    }

    public String getAccessToken(){
        return sharedPref.getString(API_ACCESS_TOKEN, null);
    }

    public String getGoogleSelectedAccount(){
        return sharedPref.getString(GOOGLE_SELECTED_ACCOUNT, null);
    }
}
