/*
 * Declares an empty final helper class that has no members.
 */
package com.dorrotro.android.client.appsdk_plus.registration;

public final class FidoRegistrationHelper {
}
