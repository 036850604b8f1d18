/*
 * Declares an empty final utility class that has no members.
 */
package com.dorrotro.android.client.appsdk.adaptive.register;

public final class RegistrationUtils {
}
