// Replacement for Raizlabs CoreUtils (no registry serves the library): the members the app calls.
package com.raizlabs.android.coreutils.json;

import org.json.JSONObject;

public interface JSONArrayParserDelegate<T> {
    T parseObject(JSONObject jsonObject);
}
