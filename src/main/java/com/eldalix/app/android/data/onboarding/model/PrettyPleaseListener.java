/*
 * Empty marker type shared by the app-permission and system-permission prompt listeners.
 */
package com.eldalix.app.android.data.onboarding.model;

public interface PrettyPleaseListener {
}
