/*
 * Declares an empty final class that has no declared members.
 */
package com.dorrotro.android.client.appsdk_plus.management;

public final class ManagementStub {
}
