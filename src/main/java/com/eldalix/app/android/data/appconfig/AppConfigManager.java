/*
 * Adds no members of its own and names the AppConfigRepository contract under another type.
 */
package com.eldalix.app.android.data.appconfig;

public interface AppConfigManager extends AppConfigRepository {
}
